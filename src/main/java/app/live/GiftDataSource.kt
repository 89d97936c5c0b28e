/*
 * All four calls suspend, so callers run them in a coroutine; saveGifts accepts a null list and
 * each lookup's result is nullable.
 */
package app.live

import com.talvetra.miraimind.live.bean.GiftDetailBean

/** Where a live room's gifts are kept and looked up. */
interface GiftDataSource {
    suspend fun saveGifts(giftDetailBeans: List<GiftDetailBean>?)

    suspend fun clearGifts()

    suspend fun getGiftById(id: String): GiftDetailBean?

    suspend fun getGiftByName(name: String): GiftDetailBean?
}
