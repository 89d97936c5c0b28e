/*
 * Key names under which KvDelegate stores the chosen language code and its display name.
 */
package app.common;

public interface LanguageKeys {
    public static final String KEY_CURRENT_LOCAL = "current_local";
    public static final String KEY_CURRENT_LONG_LANG = "current_long_lang";
}
