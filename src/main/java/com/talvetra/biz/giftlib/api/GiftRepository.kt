/*
 * Singleton wrapping GiftApi that runs each request on Dispatchers.IO and builds the URL at call
 * time. fetchGiftTabList unwraps the result with extractData. sendGift returns the raw
 * ApiResponseEntity, so its caller must read the outcome itself.
 */
package com.talvetra.biz.giftlib.api

import app.net4.extractData
import kotlinx.coroutines.withContext
import app.netlib.NetLib
import kotlinx.coroutines.Dispatchers

object GiftRepository {
    /**
     * 礼物相关接口定义
     */
    @JvmStatic
    val giftApi: GiftApi = NetLib.getService(GiftApi::class.java)

    /**
     * 获取礼物列表
     * @param category 礼物列表类型
     */
    @JvmStatic
    suspend fun fetchGiftTabList(
        category: String
    ) = withContext(Dispatchers.IO) {
        // The URL is read on every call, so a changed GiftApi.baseUrl takes effect on the next
        // request.
        val url = GiftApi.baseUrl + GiftApi.tabListPath
        val resp = giftApi.getGiftTabList(
            url,
            category
        )
        resp.extractData()
    }

    /**
     * 赠送礼物接口
     */
    @JvmStatic
    suspend fun sendGift(
        remoteId: String,
        category: String,
        giftId: String,
        sceneId: String,
        num: Int,
        isPackage: Int,
        isMulti: Int,
        ext: String = ""
    ) = withContext(Dispatchers.IO) {
        // Arguments are positional: ext is last here but sixth in GiftApi.sendGift, so the order
        // below must follow the interface.
        val url = GiftApi.baseUrl + GiftApi.sendGiftPath
        val resp = giftApi.sendGift(
            url,
            remoteId,
            category,
            giftId,
            sceneId,
            ext,
            num,
            isPackage,
            isMulti
        )
        resp
    }
}
