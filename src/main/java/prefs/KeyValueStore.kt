/*
 * A static facade for Java callers. Every writer funnels into KV.putSystemValue and every reader
 * into the matching typed KV getter, so all the differently named variants share one store.
 */
package prefs

import com.talvetra.framework.storage.kv.KV

/**
 * The app's key-value settings: the system space of [KV].
 */
object KeyValueStore {
    /**
     * Returns the object itself, so Java code written as KeyValueStore.getInstance() reaches the
     * same static methods.
     */
    @JvmStatic val instance get() = this

    @JvmStatic fun put(key: String, value: Any?) = KV.putSystemValue(key, value)
    @JvmStatic fun putString(key: String, value: String?) = put(key, value)
    /**
     * putString, setString and saveString perform the same write under different names.
     */
    @JvmStatic fun setString(key: String, value: String?) = put(key, value)
    @JvmStatic fun saveString(key: String, value: String?) = put(key, value)
    @JvmStatic fun putBoolean(key: String, value: Boolean) = put(key, value)
    @JvmStatic fun putInt(key: String, value: Int) = put(key, value)
    @JvmStatic fun putLong(key: String, value: Long) = put(key, value)
    @JvmStatic fun remove(key: String) = KV.clearSystemKey(key)

    // Left as the platform type, so callers with a non-null default read a String.
    @JvmStatic fun getString(key: String, defValue: String?) = KV.getSystemString(key, defValue)
    /**
     * Performs the same read as getString, but declares the result as nullable.
     */
    @JvmStatic fun get(key: String, defValue: String?): String? = getString(key, defValue)
    @JvmStatic fun getBoolean(key: String, defValue: Boolean) = KV.getSystemBoolean(key, defValue)
    @JvmStatic fun getInt(key: String, defValue: Int) = KV.getSystemInt(key, defValue)
    @JvmStatic fun getLong(key: String, defValue: Long) = KV.getSystemLong(key, defValue)
}
