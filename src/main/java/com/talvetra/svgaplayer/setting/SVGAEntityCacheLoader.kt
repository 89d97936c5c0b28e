/*
 * Holds one shared map from keys to weakly held SVGAVideoEntity objects, capped by a size taken
 * from SVGAAdapterContainer. Adding an entry evicts the least recently used one, and lookups
 * return null for a missing key or a collected entity.
 */
package com.talvetra.svgaplayer.setting

import com.talvetra.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference

class SVGAEntityCacheLoader private constructor() {

    // access-ordered, so the first entry is the least recently used one
    private var mCache = LinkedHashMap<String, WeakReference<SVGAVideoEntity>>(11, 0.75f, true)
    /**
     * The Int is copied once at construction, so later changes in SVGAAdapterContainer don't reach
     * this instance.
     */
    private var mMaxSize = SVGAAdapterContainer.mMaxSize

    @Synchronized
    fun addCache(key: String, entity: SVGAVideoEntity) {
        this.mCache[key] = WeakReference(entity)
        // Eviction runs once the size reaches the cap, so at most mMaxSize - 1 entries remain;
        // with a cap of 3, adding a third key drops the oldest one and leaves two.
        if (mCache.size >= mMaxSize) {
            val iterator = mCache.entries.iterator()
            val next = iterator.next()
            mCache.remove(next.key)
        }
    }

    @Synchronized
    fun getEntity(key: String): SVGAVideoEntity? {
        if (mCache.size == 0 || mCache[key] == null) {
            return null
        }
        return mCache[key]?.get()
    }

    companion object {

        /**
         * The instance is created lazily, with the null check repeated inside a lock on the class.
         */
        private var instance: SVGAEntityCacheLoader? = null
            get() {
                if (field == null) {
                    synchronized(SVGAEntityCacheLoader::class) {
                        if (field == null) {
                            field = SVGAEntityCacheLoader()
                        }
                    }
                }
                return field
            }

        fun get(): SVGAEntityCacheLoader {
            return this.instance!!
        }

    }

}
