/*
 * Implements the gift data source by forwarding every call to a LiveGiftCache chosen by the
 * current user id. getDelegate reads the id on each call, so after an account switch calls reach
 * that user's cache, and earlier users' caches stay in the map.
 */
package app.live

import app.common2.getUserIdOrEmpty
import com.talvetra.miraimind.live.bean.GiftDetailBean

/**
 * 直播间 礼物 管理
 */
object LiveGiftManager : GiftDataSource {

  private val managers = mutableMapOf<String, GiftDataSource>()

  override suspend fun saveGifts(giftList: List<GiftDetailBean>?) {
    getDelegate().saveGifts(giftList)
  }

  override suspend fun clearGifts() {
    getDelegate().clearGifts()
  }

  override suspend fun getGiftById(giftId: String): GiftDetailBean? {
    return getDelegate().getGiftById(giftId)
  }

  override suspend fun getGiftByName(giftName: String): GiftDetailBean? {
    return getDelegate().getGiftByName(giftName)
  }

  private fun getDelegate(): GiftDataSource {
    val userId = getUserIdOrEmpty()
    return managers[userId] ?: LiveGiftCache().also { managers[userId] = it }
  }

}
