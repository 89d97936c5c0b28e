/*
 * Declares a typed key-value store contract: reads take a fallback default, single and bulk writes
 * report success as a boolean, and keys can be checked, removed or listed.
 */
package app.kv;

import android.content.ContentValues;

import androidx.annotation.Nullable;

import java.util.Set;

public interface KeyValueStore {
    /**
     * Bulk write; the batch itself may be null.
     */
    boolean putAll(@Nullable ContentValues values);

    boolean putValue(String key, @Nullable Object object);

    boolean putBoolean2(String key, boolean value);

    int getInt(String key, int defaultValue);

    long getLong(String key, Long defaultValue);

    float getFloat(String key, Float defaultValue);

    double getDouble(String key, Double defaultValue);

    String getString(String key, @Nullable String defaultValue);

    Set<String> getStringSet(String key, @Nullable Set<String> defaultValue);

    boolean contains(String key);

    void remove(String key);

    String[] getAllKeys();
}
