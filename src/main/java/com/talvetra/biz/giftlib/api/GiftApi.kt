/*
 * Retrofit service for the gift backend: one call loads the gift tab list and one sends a gift.
 * Both are form-encoded POSTs returning an ApiResponseEntity. Neither has a fixed path: the caller
 * passes the full URL through @Url, built from the companion's baseUrl plus a path constant.
 */
package com.talvetra.biz.giftlib.api

import com.talvetra.biz.giftlib.bean.GiftListResponse
import com.talvetra.biz.giftlib.bean.SendGiftResponse
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface GiftApi {

    /**
     * 礼物列表数据
     */
    @POST
    @FormUrlEncoded
    suspend fun getGiftTabList(
        @Url url: String,
        @Field("category") category: String
    ): ApiResponseEntity<GiftListResponse>

    /**
     * 赠送礼物
     */
    @POST
    @FormUrlEncoded
    suspend fun sendGift(
        @Url url: String,
        @Field("remoteIdList") remoteIdList: String,
        @Field("category") category: String,
        @Field("giftId") giftId: String,
        @Field("sceneId") sceneId: String,
        @Field("ext") ext: String,
        @Field("num") num: Int,
        @Field("isPackage") isPackage: Int,
        @Field("isMulti") isMulti: Int
    ): ApiResponseEntity<SendGiftResponse>

    /**
     * baseUrl is a var while the paths are fixed. A new baseUrl applies to the next URL built from
     * it, e.g. baseUrl + tabListPath.
     */
    companion object {

        /**
         * 接口公共url地址
         */
        var baseUrl = "https://backend.example" //base url

        /**
         * 礼物列表数据
         * 接口方法： POST
         */
        val tabListPath = "/gift/v1/getGiftTabListV2"

        /**
         * 赠送礼物
         * 接口方法： POST
         */
        val sendGiftPath = "/gift/v1/sendGift"
    }
}
