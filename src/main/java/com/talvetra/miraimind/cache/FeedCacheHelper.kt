/*
 * Races a network call against a one-second timer so a list can show cached data first when the
 * network is slow. raceWithCacheDelay runs the call in a child coroutine and, if no non-null
 * result arrives in time, runs a callback and keeps waiting for the same call. withCacheAfterDelay
 * uses that callback to decode stored JSON and pass it to onCache, then saves the network result
 * under the key.
 */
package com.talvetra.miraimind.cache

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull
import app.storage.KvDelegate

/**
 * 列表读缓存通用策略：
 * - 主流程：发起网络请求，1s 内返回则直接使用；
 * - 超时且有缓存：先通过回调交付缓存数据，并在网络返回后覆盖缓存；
 * - 超时且无缓存：继续等待网络返回；
 * - 成功后：把网络返回结果写入缓存，便于下次首屏秒出。
 */
internal object FeedCacheHelper {
    const val CACHE_DELAY_MS = 1000L

    fun readCache(key: String): String {
        return KvDelegate.getInstance().getString(key, "")
    }

    fun writeCache(key: String, value: String) {
        try {
            KvDelegate.getInstance().saveValue(key, value)
        } catch (e: Exception) {
        }
    }

    /**
     * 1s 内返回非空结果则直接使用；否则先执行 [onTimeout]，再继续等待 [apiBlock] 的结果。
     */
    suspend inline fun <T> raceWithCacheDelay(
        noinline apiBlock: suspend () -> T,
        crossinline onTimeout: suspend () -> Unit
    ): T {
        return coroutineScope {
            val deferred = async { apiBlock() }
            // The timeout cancels only this await, not deferred, so the call keeps running; a null
            // result counts as a timeout.
            val fast = withTimeoutOrNull(CACHE_DELAY_MS) { deferred.await() }
            if (fast != null) {
                fast
            } else {
                // onTimeout finishes before the final await, so cached data is delivered first.
                onTimeout()
                deferred.await()
            }
        }
    }

    /**
     * 1s 内返回网络数据则直接使用；超时后若有缓存，读取缓存并通过 [onCache] 回调。
     * 网络返回后会写入缓存。
     */
    suspend inline fun <T> withCacheAfterDelay(
        key: String,
        crossinline fromJson: (String) -> T?,
        crossinline toJson: (T) -> String,
        noinline onCache: (T) -> Unit,
        noinline apiBlock: suspend () -> T
    ): T {
        return coroutineScope {
            val apiResult = raceWithCacheDelay(apiBlock) {
                val cacheJson = readCache(key)
                // An empty string is the default for a missing key, so it means no cache.
                if (cacheJson.isNotEmpty()) {
                    try {
                        val cached = fromJson(cacheJson)
                        if (cached != null) {
                            onCache(cached)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // Reached only if apiBlock succeeds, so a failed call leaves the old cache in place.
            writeCache(key, toJson(apiResult))
            apiResult
        }
    }
}
