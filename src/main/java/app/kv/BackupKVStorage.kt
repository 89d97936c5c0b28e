/*
 * Keeps key-value settings in two layers: an in-memory MemoryCache and a SharedPreferences file,
 * both named by the uid. Writes go to both layers and succeed only when both succeed. Reads ask
 * the cache first and fall back to the preferences only when the cache answers with the caller's
 * default. The value read from the preferences is then copied into the cache, so later reads stay
 * in memory. Key listing, contains and remove cover both layers.
 */
package app.kv

import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences

import com.galravan.mdlog.MDLog

class BackupKVStorage(context: Context, uid: String) : KeyValueStore {
    private val prefs: SharedPreferences
    private val cache: MemoryCache

    init {
        this.cache = MemoryCache(uid)
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file belongs to this app alone.
        this.prefs = context.getSharedPreferences(uid, 0)
    }

    override fun getAllKeys(): Array<String> {
        // Cache keys, treated as empty when the cache returns null, are joined with the preference
        // keys and passed through a set, so a key held in both layers is listed once.
        var preprocessKeys: Array<String>? = this.cache.getAllKeys()
        if (preprocessKeys == null) {
            preprocessKeys = arrayOf<String>()
        }
        val spKeys: MutableSet<String> = this.prefs.getAll().keys
        val spKeyArray = spKeys.toTypedArray<String>()
        return preprocessKeys.plus(spKeyArray).toSet().toTypedArray()
    }

    override fun getString(key: String, defaultValue: String?): String? {
        MDLog.i(TAG, "getString key = %s, defValue = %s", key, defaultValue)
        var value: String? = this.cache.getString(key, defaultValue)
        // A cache hit cannot be told apart from a miss when the stored value equals the default,
        // so for example with default "" and "" cached, the preferences are still queried.
        if (value == defaultValue) {
            value = this.prefs.getString(key, defaultValue)
            // A missing preference returns the default without caching it, unlike the numeric
            // getters, which cache whatever the preferences return, the default included.
            if (value == null) {
                return defaultValue
            }
            this.cache.putValue(key, value)
        }
        return value
    }

    override fun putValue(key: String, value: Any?): Boolean {
        MDLog.i(TAG, "save key = %s, value = %s", key, value)
        val cacheRes = this.cache.putValue(key, value)

        // Stays false for any type not matched below, such as Short or a List, so putValue reports
        // failure even though the cache call above has already run.
        var spRes = false
        if (value is Int) {
            spRes = this.prefs.edit().putInt(key, (value as Int?)!!).commit()
        } else if (value is Long) {
            spRes = this.prefs.edit().putLong(key, (value as Long?)!!).commit()
        } else if (value is Float) {
            spRes = this.prefs.edit().putFloat(key, (value as Float?)!!).commit()
        } else if (value is Double) {
            // SharedPreferences has no Double type, so a Double is narrowed to Float here, and
            // readDouble reads it back through getFloat.
            spRes = this.prefs.edit().putFloat(key, (value as Double?)!!.toFloat()).commit()
        } else if (value is Boolean) {
            spRes = this.prefs.edit().putBoolean(key, (value as Boolean?)!!).commit()
        } else if (value is String) {
            spRes = this.prefs.edit().putString(key, value as String?).commit()
        } else if (value is MutableSet<*>) {
            spRes = this.prefs.edit().putStringSet(key, value as MutableSet<String?>?).commit()
        } else if (value == null) {
            // A null value deletes the key from the preferences instead of storing anything.
            spRes = this.prefs.edit().remove(key).commit()
        }
        return cacheRes && spRes
    }

    override fun putBoolean2(key: String, defaultValue: Boolean): Boolean {
        MDLog.i(TAG, "getBool key = %s, defValue = %s", key, defaultValue)
        // Reads a boolean: the cache answer, then the preference value when the cache gives the
        // default, and that value is cached whether or not the key exists.
        var value = this.cache.putBoolean2(key, defaultValue)
        if (value == defaultValue) {
            value = this.prefs.getBoolean(key, defaultValue)
            this.cache.putValue(key, value)
        }
        return value
    }

    override fun putAll(values: ContentValues?): Boolean {
        if (values == null) {
            return false
        }

        // Entries after the first failed write are skipped.
        var putAllRes = true
        // A null ContentValues gives false, while an empty one gives true because the loop never
        // runs.
        for (entry in values.valueSet()) {
            val key = entry.key
            val value = entry.value
            putAllRes = putAllRes && this.putValue(key, value)
        }
        return putAllRes
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        MDLog.i(TAG, "getInt key = %s, defValue = %s", key, defaultValue)
        var value = this.cache.getInt(key, defaultValue)
        if (value == defaultValue) {
            value = this.prefs.getInt(key, defaultValue)
            this.cache.putValue(key, value)
        }
        return value
    }

    override fun getStringSet(key: String, defaultValue: MutableSet<String?>?): MutableSet<String?>? {
        MDLog.i(TAG, "getStringSet key = %s, defValue = %s", key, defaultValue)
        var value = this.cache.getStringSet(key, defaultValue)
        if (value == defaultValue) {
            value = this.prefs.getStringSet(key, defaultValue)
            if (value == null) {
                return defaultValue
            }
            this.cache.putValue(key, value)
        }
        return value
    }

    override fun contains(key: String): Boolean {
        return this.cache.contains(key) || this.prefs.contains(key)
    }

    override fun remove(key: String) {
        this.cache.remove(key)
        this.prefs.edit().remove(key).commit()
    }

    private fun readFloat(key: String, defaultValue: Float): Float {
        MDLog.i(TAG, "getFloat key = %s, defValue = %s", key, defaultValue)
        var value = this.cache.getFloat(key, defaultValue)
        if (value == defaultValue) {
            value = this.prefs.getFloat(key, defaultValue)
            this.cache.putValue(key, value)
        }
        return value
    }

    private fun readDouble(key: String, defaultValue: Double): Double {
        MDLog.i(TAG, "getDouble key = %s, defValue = %s", key, defaultValue)
        var value = this.cache.getDouble(key, defaultValue)
        if (value == defaultValue) {
            // The stored Float is widened back to Double, so a value saved as 0.1 comes back as
            // about 0.10000000149.
            value = this.prefs.getFloat(key, defaultValue.toFloat()).toDouble()
            this.cache.putValue(key, value)
        }
        return value
    }

    private fun readLong(key: String, defaultValue: Long): Long {
        MDLog.i(TAG, "getLong key = %s, defValue = %s", key, defaultValue)
        var value = this.cache.getLong(key, defaultValue)
        if (value == defaultValue) {
            value = this.prefs.getLong(key, defaultValue)
            this.cache.putValue(key, value)
        }
        return value
    }

    override fun getFloat(key: String, defValue: Float): Float {
        return this.readFloat(key, defValue)
    }

    override fun getDouble(key: String, defValue: Double): Double {
        return this.readDouble(key, defValue)
    }

    override fun getLong(key: String, defValue: Long): Long {
        return this.readLong(key, defValue)
    }

    companion object {
        private const val TAG = "SPBackupKVStorage"
    }
}
