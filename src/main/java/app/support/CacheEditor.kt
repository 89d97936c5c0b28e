/*
 * Every mutator returns the editor so writes chain, e.g. putLong(k, 1).remove(j).apply(); each
 * read takes the value to fall back on.
 */
package app.support

/**
 * A key-value cache whose writes are staged until commit or apply (SharedPrefsCacheEditor).
 */
interface CacheEditor {
    fun putLong(key: String, value: Long): CacheEditor
    fun getString(key: String, defValue: String?): String?
    fun putString(key: String, value: String): CacheEditor
    fun getLong(key: String, defValue: Long): Long
    fun remove(key: String): CacheEditor
    fun commit(): CacheEditor
    fun apply(): CacheEditor
}
