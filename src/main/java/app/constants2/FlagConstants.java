/*
 * Declares the values 0, 2 and 4 twice: as interface constants and again in FlagValues, whose
 * single INSTANCE is exposed as HOLDER. Both sets match.
 */
package app.constants2;

public interface FlagConstants {
    int ZERO_FLAG = 0;
    int TWO_FLAG = 2;
    int FOUR_FLAG = 4;
    FlagValues HOLDER = FlagValues.INSTANCE;

    /**
     * 存放标志值的内部类
     */
    final class FlagValues {

        public static final int ZERO_FLAG = 0;
        public static final int TWO_FLAG= 2;
        public static final int FOUR_FLAG = 4;
        // 单例实例
        public static final FlagValues INSTANCE = new FlagValues();
    }
}
