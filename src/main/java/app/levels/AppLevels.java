/*
 * Defines three integer levels, 0, 2 and 4, as interface constants and again on a nested holder
 * class with one shared instance.
 */
package app.levels;

public interface AppLevels {
    int LEVEL_NONE = 0;
    int LEVEL_LOW = 2;
    int LEVEL_HIGH = 4;
    LevelHolder holder = LevelHolder.INSTANCE;

    final class LevelHolder {
        public static final int NONE = 0;

        public static final int LOW = 2;

        public static final int HIGH = 4;

        public static final LevelHolder INSTANCE = new LevelHolder();
    }
}
