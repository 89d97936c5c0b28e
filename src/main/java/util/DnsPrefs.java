/*
 * Static access to one SharedPreferences file chosen by an id. Reads fall back to the caller's
 * default and writes report false instead of throwing. openPrefs must run with a non-empty id
 * before any read or write reaches a file. Until then prefs is null, so getters return the default
 * and putters return false.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import httpdns.HttpDnsResolver;

public class DnsPrefs {

    /**
     * Holds a format-style placeholder until openPrefs replaces it with "dns_" plus the id, or
     * with null.
     */
    public static String prefsName = "u_%s";

    public static SharedPreferences prefs;

    public static float getFloat(String key, float defaultValue) {
        // Catches the NullPointerException raised when prefs is not yet opened, and the
        // ClassCastException SharedPreferences throws when the key holds another type.
        try {
            return prefs.getFloat(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            return prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long getLong(String key, long defaultValue) {
        try {
            return prefs.getLong(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public static String getString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }


    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static void openPrefs(String momoId) {
        // An empty id only clears prefsName; a file opened earlier stays in prefs and keeps
        // serving reads and writes.
        if (TextUtils.isEmpty(momoId)) {
            prefsName = null;
        } else {
            prefsName = "dns_" + momoId;
            prefs = HttpDnsResolver.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
    }


    public static boolean putFloat(String key, float val) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putFloat(key, val);
            // commit writes synchronously and returns whether the write reached storage. Any
            // Throwable, such as prefs being null, becomes false.
            return editor.commit();
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean putInt(String key, int val) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, val);
            return editor.commit();
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean putLong(String key, long val) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(key, val);
            return editor.commit();
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean putString(String key, String val) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, val);
            return editor.commit();
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean putBoolean(String key, boolean val) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, val);
            return editor.commit();
        } catch (Throwable e) {
            return false;
        }
    }

}
