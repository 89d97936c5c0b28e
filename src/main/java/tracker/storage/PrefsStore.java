/*
 * Reads and writes simple key-value settings through one private SharedPreferences file shared by
 * every instance. The file handle and its editor sit in static fields, and every put or remove
 * commits at once. getInstance creates the object lazily on first use, and the getters return
 * false, 0 or an empty string for missing keys.
 */
package tracker.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地文件缓存manager
 */
public class PrefsStore {
    public static final String prefsName = "MATSPUtil";
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    public static PrefsStore instance;

    public PrefsStore(Context context) {
        // Each construction reassigns the static prefs and editor fields, which every instance
        // uses.
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsStore(context);
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes to disk synchronously on the calling thread, so the value is persisted
        // when this method returns.
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

}
