/*
 * Lazily creates one shared instance on the first getInstance call; it carries a settable tag.
 */
package app.tracking2;

public class ConfigHolder {
    public static ConfigHolder instance;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }

    public String tag;
}
