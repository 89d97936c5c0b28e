/*
 * Contract for a key-value store: typed reads take a caller-supplied default to return instead of
 * a stored value, and writes, single or batched, report success as a boolean.
 */
package app.storage;

import android.content.ContentValues;

import androidx.annotation.Nullable;

import java.util.Set;

public interface KvStore {

    boolean containsKey(String key);

    boolean getBoolean(String key, boolean defValue);

    double getDouble(String key, Double defValue);

    float getFloat(String key, Float defValue);

    int getInt(String key, int defValue);

    String[] getAllKeys();

    long getLong(String key, Long defValue);

    String getString(String key, @Nullable String defValue);

    Set<String> getStringSet(String key, @Nullable Set<String> defValue);

    void remove(String key);

    boolean saveAll(@Nullable ContentValues values);

    boolean saveValue(String key, @Nullable Object value);
}
