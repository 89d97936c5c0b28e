/*
 * Wraps one process-wide SharedPreferences file in a singleton: init must run before any getter,
 * put or remove, since they all dereference the static sharedPreferences field. Each write opens a
 * fresh editor, with the plain methods using apply and the Sync variants using commit.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class PreferenceHelper {
    public static final String PREFS_NAME = "sharedpreference";
    public static Context appContext;
    /**
     * INSTANCE exists from class load, but the preferences it reads stay null until init is
     * called.
     */
    public static PreferenceHelper INSTANCE = new PreferenceHelper();
    public static SharedPreferences sharedPreferences = null;

    public PreferenceHelper() {
    }

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    public List<String> getAllKeys() {
        // The keys are copied into a new list, so changing it does not touch the stored
        // preferences.
        return new ArrayList<>(sharedPreferences.getAll().keySet());
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public void init(Context context) {
        // Only the first init takes effect, and later contexts are ignored.
        if (sharedPreferences == null) {
            // MODE_PRIVATE limits the file to this app, and the name matches PREFS_NAME.
            sharedPreferences = context.getSharedPreferences("sharedpreference", Context.MODE_PRIVATE);
        }
    }

    public void remove2(String key) {
        // apply queues the disk write and returns at once, while commit in removeSync blocks until
        // written.
        sharedPreferences.edit().remove(key).apply();
    }

    public void removeSync(String key) {
        sharedPreferences.edit().remove(key).commit();
    }

    public void put(String key, Object param) {
        // Only String, Boolean and Integer values are stored; any other type, such as Long, or a
        // null value is ignored without error.
        if (param instanceof String) {
            sharedPreferences.edit().putString(key, (String) param).apply();
        } else if (param instanceof Boolean) {
            sharedPreferences.edit().putBoolean(key, ((Boolean) param).booleanValue()).apply();
        } else if (param instanceof Integer) {
            sharedPreferences.edit().putInt(key, ((Integer) param).intValue()).apply();
        }
    }

    public void putSync(String key, Object param) {
        if (param instanceof String) {
            sharedPreferences.edit().putString(key, (String) param).commit();
        } else if (param instanceof Boolean) {
            sharedPreferences.edit().putBoolean(key, ((Boolean) param).booleanValue()).commit();
        } else if (param instanceof Integer) {
            sharedPreferences.edit().putInt(key, ((Integer) param).intValue()).commit();
        }
    }
}
