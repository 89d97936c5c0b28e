/*
 * Caches resource lookups from the app context: colors and pixel sizes in two lazily built LRU
 * caches of 100 entries, and display metrics behind a lock. A cache miss loads the value through
 * create(). clearCaches() empties all three, so later reads reload.
 */
package com.normelix.common.ui

import android.util.DisplayMetrics
import android.util.LruCache
import app.diagnostics.AppContextHolder

/**
 * 资源缓存，实现缓存能力
 * */

object ResCache {

    val colorRes by lazy {
        lruCache<Int, Int>(100) { AppContextHolder.getContext().resources.getColor(it) }
    }
    val dimenRes by lazy {
        lruCache<Int, Int>(100) { AppContextHolder.getContext().resources.getDimensionPixelSize(it) }
    }
    @Volatile
    private var cachedDisplayMetrics: DisplayMetrics? = null

    val displayMetrics: DisplayMetrics
        get() = cachedDisplayMetrics ?: synchronized(this) {
            cachedDisplayMetrics ?: AppContextHolder.getContext().resources.displayMetrics.also {
                cachedDisplayMetrics = it
            }
        }

    fun clearCaches() {
        synchronized(this) {
            cachedDisplayMetrics = null
        }
        colorRes.evictAll()
        dimenRes.evictAll()
    }

    private inline fun <reified K, reified V> lruCache(
        size: Int,
        crossinline function: (K) -> V? = { null }
    ): LruCache<K, V> {
        return object : LruCache<K, V>(size) {
            override fun create(key: K?): V? {
                // A null from function is not stored, so a miss returning null is retried on the
                // next get.
                return key?.let { function(it) }
            }
        }
    }

}
