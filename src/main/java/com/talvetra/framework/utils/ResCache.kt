/*
 * Process-wide cache of resource values. Colors and pixel dimensions are kept in lazily created
 * LruCaches of 100 entries that load missing ids from the application resources. Display metrics
 * are memoized with double-checked locking. clearCaches empties all three, so the next access
 * reloads them.
 */
package com.talvetra.framework.utils

import android.util.DisplayMetrics
import android.util.LruCache
import app.context.AppContext

/**
 * 资源缓存工具类 [ResCache]
 */
object ResCache {

    /**
     * 展示指标 [displayMetrics]
     */
    @Volatile
    private var displayMetrics: DisplayMetrics? = null
    private val colorCache: Lazy<LruCache<Int, Int>> = lazy {
        object : LruCache<Int, Int>(100) {
            /**
             * On a get miss, LruCache calls create, so each resource is read once and then served
             * from the cache until it is evicted.
             */
            override fun create(key: Int?) = key?.let {
                AppContext.sContext.resources.getColor(key)
            }
        }
    }
    private val dimenCache: Lazy<LruCache<Int, Int>> = lazy {
        object : LruCache<Int, Int>(100) {
            override fun create(key: Int?) = key?.let {
                AppContext.sContext.resources.getDimensionPixelSize(key)
            }
        }
    }

    fun clearCaches() {
        synchronized(ResCache) {
            displayMetrics = null
        }
        // Reading value here creates the lazy caches even if they were never used.
        colorCache.value.evictAll()
        dimenCache.value.evictAll()
    }

    fun getColorCache(): LruCache<Int, Int> = colorCache.value

    fun getDimenCache(): LruCache<Int, Int> = dimenCache.value

    fun <K, V> lruCache(size: Int, onCreate: (key: K) -> V? = { null }) =
        object : LruCache<K, V>(size) {
            // The default onCreate returns null, so a miss stays uncached and get returns null.
            override fun create(key: K?): V? = key?.let(onCreate)
        }

    fun getDisplayMetrics(): DisplayMetrics = displayMetrics ?: synchronized(this) {
        displayMetrics ?: AppContext.sContext.resources.displayMetrics.also {
            displayMetrics = it
        }
    }
}
