/*
 * Caches gift details in a memory map and in key-value storage, and refreshes them from the remote
 * gift config. saveGifts fills the map at once and writes each gift as JSON on a background IO
 * scope. getGiftById tries memory, then stored JSON, then a full remote refresh through
 * getGiftByName. getGiftByName and clearGifts both refetch the whole config and save it.
 * clearGifts removes nothing. Fetch failures are only logged, so callers get whatever memory still
 * holds.
 */
package app.live

import kotlinx.coroutines.Dispatchers
import app.live3.LiveRepository
import app.storage.KvDelegate
import app.util.JsonUtils
import com.galravan.mdlog.MDLog
import com.talvetra.miraimind.live.bean.GiftDetailBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

class LiveGiftCache : GiftDataSource {
    private val remoteService by lazy { LiveRepository() }
    /**
     * Keyed by giftId; a synchronized map, not limited in size.
     */
    private val memoryCache = Collections.synchronizedMap(LinkedHashMap<String, GiftDetailBean>())

    /**
     * SupervisorJob keeps one failed background write from cancelling the scope or later launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO.plus(SupervisorJob()))
    private val keyPrefix = "kv_gift_"
    private fun prefixedKey(key: String): String {
        return keyPrefix + key
    }

    override suspend fun saveGifts(gifts: List<GiftDetailBean>?) {
        // A null list gives an empty batch, so nothing is saved. When giftIds repeat, associateBy
        // keeps the last gift for that id.
        val batch = gifts?.associateBy { it.giftId } ?: emptyMap()
        memoryCache.putAll(batch)
        // Fire-and-forget: the caller returns before the storage writes finish, but memory already
        // holds the batch, so lookups see it at once.
        scope.launch {
            batch.forEach { (_, gift) ->
                KvDelegate.getInstance().saveValue(prefixedKey(gift.giftId), JsonUtils.toJson(gift))
            }
        }
    }

    override suspend fun clearGifts() {
        // Runs the fetch on the IO scope's context. Any exception is caught and logged, so the
        // caller never sees a failure.
        withContext(scope.coroutineContext) {
            try {
                val cacheDataBean =
                    remoteService.getLiveGiftConfig()
                saveGifts(cacheDataBean.giftList)
            } catch (e: Exception) {
                MDLog.e("UserCache", e.message)
            }
        }
    }

    override suspend fun getGiftById(giftId: String): GiftDetailBean? {
        // An empty id returns null without touching storage or the network.
        if (giftId.isEmpty()) return null
        var gift = memoryCache[giftId]
        if (gift == null) {
            gift = withContext(scope.coroutineContext) {
                val localGift = JsonUtils.fromJson(
                    KvDelegate.getInstance().getString(prefixedKey(giftId), ""),
                    GiftDetailBean::class.java
                )
                // With nothing usable stored, this falls back to a remote refresh that may issue a
                // network request.
                if (localGift == null) {
                    return@withContext getGiftByName(giftId)
                }
                // Promotes the stored hit into memory so the next lookup skips storage and JSON
                // parsing.
                memoryCache[giftId] = localGift
                localGift
            }
        }
        return gift
    }

    override suspend fun getGiftByName(name: String): GiftDetailBean? {
        return withContext(scope.coroutineContext) {
            try {
                val cacheDataBean =
                    remoteService.getLiveGiftConfig()
                saveGifts(cacheDataBean.giftList)
            } catch (e: Exception) {
                MDLog.e("UserCache", e.message)
            }
            // Read even after a failed fetch, so an entry cached earlier can still be returned.
            memoryCache[name]
        }
    }
}
