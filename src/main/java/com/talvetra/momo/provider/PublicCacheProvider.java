/*
 * Serves SharedPreferences to other components through ContentProvider.call. The method argument
 * names the preferences file and arg names the key. The extras carry an int "action_type" and, for
 * get and put, a Serializable value under that same key. The query, insert, update, delete and
 * getType hooks do nothing. Opened files are cached by name in preferenceCache, which onCreate
 * creates before calls arrive. A get returns a Bundle holding the result under the key; put,
 * remove and clear write with apply and return the base call's result.
 */
package com.talvetra.momo.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class PublicCacheProvider extends ContentProvider {

    /**
     * Values of the "action_type" extra that pick the operation in call.
     */
    public static final int CALL_GET = 0;
    public static final int CALL_PUT = 1;
    public static final int CALL_REMOVE = 2;
    public static final int CALL_CLEAR = 3;

    public Context context;
    /**
     * Keyed by preferences file name; an entry is added on first use and dropped on clear.
     */
    public HashMap<String, SharedPreferences> preferenceCache;

    public void clearAll(SharedPreferences sp) {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.apply();
    }

    public float getFloat(SharedPreferences sp, String key, Float value) {
        return sp.getFloat(key, value);
    }

    public int getInt(SharedPreferences sp, String key, Integer value) {
        return sp.getInt(key, value);
    }

    public long getLong(SharedPreferences sp, String key, Long value) {
        // Returns the default if the read throws, for instance when the key holds a value of
        // another type.
        try {
            return sp.getLong(key, value);
        } catch (Exception e) {
            return value;
        }
    }

    public String getString(SharedPreferences sp, String key, String value) {
        return sp.getString(key, value);
    }

    public boolean getBoolean(SharedPreferences sp, String key, Boolean value) {
        return sp.getBoolean(key, value);
    }

    public void removeKey(SharedPreferences sp, String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    public void putValue(SharedPreferences sp, String key, Object value) {
        // A null value writes nothing, so a put request without a value in extras leaves the key
        // as it was.
        if (value == null) {
            return;
        }
        if (value instanceof Long) {
            putLong(sp, key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(sp, key, (Float) value);
        } else if (value instanceof String) {
            putString(sp, key, (String) value);
        } else if (value instanceof Integer) {
            putInt(sp, key, (Integer) value);
        } else if (value instanceof Boolean) {
            putBoolean(sp, key, (Boolean) value);
        } else {
            // 其他类型统一转成String类型
            putString(sp, key, value.toString());
        }
    }

    public void putFloat(SharedPreferences sp, String key, float value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public void putInt(SharedPreferences sp, String key, int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(SharedPreferences sp, String key, long value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putString(SharedPreferences sp, String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putBoolean(SharedPreferences sp, String key, boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * The default's runtime type picks the getter, so a caller wanting a long must send a Long
     * default. A null default or any other type leaves the Bundle empty. An exception inside a
     * getter is swallowed and also leaves the key out.
     */
    public Bundle getValueBundle(SharedPreferences sp, String key, Object value) {
        Bundle bundle = new Bundle();
        try {
            if (value instanceof Long) {
                bundle.putLong(key, getLong(sp, key, (Long) value));
            } else if (value instanceof Float) {
                bundle.putFloat(key, getFloat(sp, key, (Float) value));
            } else if (value instanceof String) {
                bundle.putString(key, getString(sp, key, (String) value));
            } else if (value instanceof Integer) {
                bundle.putInt(key, getInt(sp, key, (Integer) value));
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, getBoolean(sp, key, (Boolean) value));
            }
        } catch (Exception ignored) {

        }
        return bundle;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public boolean onCreate() {
        // call uses both fields without null checks, so they must be set here before the first
        // request.
        context = getContext();
        preferenceCache = new HashMap<>();
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        SharedPreferences sharedPreferences = preferenceCache.get(method);
        if (sharedPreferences == null) {
            // The file opened here is reused for every later call with the same method name until
            // a clear removes it.
            sharedPreferences = context.getSharedPreferences(method, Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
            preferenceCache.put(method, sharedPreferences);
        }
        // A missing "action_type" reads as 0, which is CALL_GET.
        int actionType = extras.getInt("action_type");
        if (actionType == CALL_GET) {
            // The caller's value under arg is the default and fixes the type read back. For
            // example, extras {action_type=0, "count"=5} returns {"count"=stored int, or 5 if
            // unset}.
            return getValueBundle(sharedPreferences, arg, extras.getSerializable(arg));
        } else if (actionType == CALL_PUT) {
            putValue(sharedPreferences, arg, extras.getSerializable(arg));
        } else if (actionType == CALL_REMOVE) {
            removeKey(sharedPreferences, arg);
        } else if (actionType == CALL_CLEAR) {
            clearAll(sharedPreferences);
            // Removing the cache entry makes the next call for this file fetch it again from the
            // context.
            preferenceCache.remove(method);
        }
        // Every action except get returns the base ContentProvider result, which by default is
        // null.
        return super.call(method, arg, extras);
    }
}
