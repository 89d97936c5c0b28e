/*
 * Static key-value storage over two SharedPreferences files: a fixed system file and a per-user
 * file named after the current KV user id. init must run first unless AppContextHolder already has
 * a context. Each call resolves the context and the file afresh, so a change of user id redirects
 * user reads and writes at once. Writes commit synchronously and return whether they succeeded.
 */
package kv;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvetra.framework.storage.kv.KV;

import app.diagnostics.AppContextHolder;

/**
 * Storage behind KV: a system space shared by all users and a space per user id (KV.getUserId),
 * each a SharedPreferences file.
 */
public class EventBus {

    private static Context context;

    public static void init(Context ctx) {
        // The application context is kept rather than the caller's, so an Activity passed in is
        // not held after it ends.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void initWithBackup(Context ctx, boolean isUseSp) {
        init(ctx);
    }

    /** The app context that AppContextHolder holds; until the app sets it, the one init was given. */
    private static Context context() {
        return AppContextHolder.getContext() != null ? AppContextHolder.getContext() : context;
    }

    private static SharedPreferences system() {
        return context().getSharedPreferences(KV.PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences user() {
        // User id "42" selects the file PREFERENCE_NAME followed by "_42"; in Java a null id
        // concatenates as "_null".
        return context().getSharedPreferences(KV.PREFERENCE_NAME + "_" + KV.getUserId(), Context.MODE_PRIVATE);
    }

    private static boolean put(SharedPreferences prefs, String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null value deletes the key instead of storing anything.
        if (value == null) editor.remove(key);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else if (value instanceof Double) editor.putString(key, value.toString());
        else editor.putString(key, value.toString());
        // commit writes synchronously and returns whether it succeeded, unlike apply.
        return editor.commit();
    }

    private static boolean putAll(SharedPreferences prefs, ContentValues values) {
        boolean result = true;
        for (String key : values.keySet()) {
            // Each key is a separate commit and every key is tried; &= makes the result false if
            // any one commit failed, while earlier keys stay saved.
            result &= put(prefs, key, values.get(key));
        }
        return result;
    }

    public static boolean putSystemValue(String key, Object value) {
        return put(system(), key, value);
    }

    public static boolean putSystemValues(ContentValues values) {
        return putAll(system(), values);
    }

    public static boolean putUserObject(String key, Object value) {
        return put(user(), key, value);
    }

    public static boolean putUserValues(ContentValues values) {
        return putAll(user(), values);
    }

    public static boolean containsSystemKey(String key) {
        return system().contains(key);
    }

    public static boolean containsUserKey(String key) {
        return user().contains(key);
    }

    public static void clearSystemKey(String key) {
        // The result of commit is not returned to the caller.
        system().edit().remove(key).commit();
    }

    public static void clearUserKey(String key) {
        user().edit().remove(key).commit();
    }

    public static boolean getSystemBoolean(String key, boolean defaultValue) {
        return system().getBoolean(key, defaultValue);
    }

    public static float getSystemFloat(String key, float defaultValue) {
        return system().getFloat(key, defaultValue);
    }

    public static int getSystemInt(String key, Integer defaultValue) {
        // The Integer default is unboxed, and a key stored with another type, such as a Long,
        // throws ClassCastException here.
        return system().getInt(key, defaultValue);
    }

    public static long getSystemLong(String key, Long defaultValue) {
        return system().getLong(key, defaultValue);
    }

    public static String getSystemString(String key, String defaultValue) {
        return system().getString(key, defaultValue);
    }

    public static boolean getUserBoolean(String key, boolean defaultValue) {
        return user().getBoolean(key, defaultValue);
    }

    public static double getUserDouble(String key, Double defaultValue) {
        String value = user().getString(key, null);
        // Reads the string form that put stores for a Double; a missing key returns defaultValue.
        return value == null ? defaultValue : Double.parseDouble(value);
    }

    public static float getUserFloat(String key, Float defaultValue) {
        return user().getFloat(key, defaultValue);
    }

    public static int getUserInt(String key, int defaultValue) {
        return user().getInt(key, defaultValue);
    }

    public static long getUserLong(String key, Long defaultValue) {
        return user().getLong(key, defaultValue);
    }

    public static String getUserString(String key, String defaultValue) {
        return user().getString(key, defaultValue);
    }
}
