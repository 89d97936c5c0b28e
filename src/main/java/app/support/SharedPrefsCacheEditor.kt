/*
 * Adapts SharedPreferences to CacheEditor. Reads go straight to appCache, while writes and
 * removals are staged on one Editor. Staged changes reach the store only when commit or apply
 * runs, and reads made before that do not see them.
 */
package app.support

import android.content.SharedPreferences

internal class SharedPrefsCacheEditor(
    val appCache: SharedPreferences
) : CacheEditor {
    /**
     * A single editor is created per instance, so staged changes pile up across calls until they
     * are committed or applied.
     */
    private val editor: SharedPreferences.Editor = appCache.edit()

    override fun putLong(key: String, value: Long): CacheEditor {
        editor.putLong(key, value)
        return this
    }

    override fun getString(key: String, defValue: String?): String? {
        return appCache.getString(key, defValue)
    }

    override fun putString(key: String, value: String): CacheEditor {
        editor.putString(key, value)
        return this
    }

    override fun getLong(key: String, defValue: Long): Long {
        return appCache.getLong(key, defValue)
    }

    override fun remove(key: String): CacheEditor {
        editor.remove(key)
        return this
    }

    /**
     * commit writes synchronously and its boolean result is discarded, while apply below queues
     * the write in the background.
     */
    override fun commit(): CacheEditor {
        editor.commit()
        return this
    }

    override fun apply(): CacheEditor {
        editor.apply()
        return this
    }

}
