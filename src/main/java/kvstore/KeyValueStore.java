/*
 * Contract for a typed key-value store. init takes a context first. Reads return the given default
 * for absent keys, and each write, including putValues for a batch, returns a boolean.
 */
package kvstore;

import android.content.ContentValues;
import android.content.Context;

/** The web container's key-value store, handed in by the app (MkKeyValueStore). */
public interface KeyValueStore {
    void init(Context context);

    boolean containsKey(String key);

    void clearKey(String key);

    int getInt(String key, int defaultValue);

    boolean putInt(String key, int value);

    boolean getBoolean(String key, boolean defaultValue);

    boolean putBoolean(String key, boolean value);

    long getLong(String key, long defaultValue);

    boolean putLong(String key, long value);

    String getString(String key, String defaultValue);

    boolean putString(String key, String value);

    boolean putValues(ContentValues contentValues);
}
