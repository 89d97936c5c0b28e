/*
 * Declares the live feature's endpoints for Retrofit: room cover and inside info, gift config,
 * booking, and message send and moderation. Every call except the gift config posts a CommonParam
 * body built by the caller.
 */
package com.talvetra.miraimind.live.repository

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.live.bean.CardRoomInfoBean
import com.talvetra.miraimind.live.bean.GiftDetailList
import com.talvetra.miraimind.live.bean.LiveOrderBean
import com.talvetra.miraimind.live.bean.LiveRoomInfoBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Endpoints of the live feature. Each method is a suspend call.
 */
interface LiveApi {


    /**
     * Fetches the room info shown on a card cover, as opposed to the room's inside info below.
     */
    @POST("/miraimind-server/api/app/live/getRoomCoverInfo")
    suspend fun getCardRoomInfo(@Body request: CommonParam): ApiResponseEntity<CardRoomInfoBean>

    /**
     * Fetches the room info used inside the room, such as its status and pull stream, which the
     * room fragments read through LiveRoomViewModel.
     */
    @POST("/miraimind-server/api/app/live/getRoomInsideInfo")
    suspend fun getLiveRoomInfo(@Body request: CommonParam): ApiResponseEntity<LiveRoomInfoBean>

    /**
     * Takes no request body, unlike the other calls here, so no CommonParam is sent for the gift
     * config.
     */
    @POST("/miraimind-server/api/app/gift/getLiveGiftConfig")
    suspend fun getLiveGiftConfig(): ApiResponseEntity<GiftDetailList>

    /**
     * Books a live session and returns a LiveOrderBean with the result.
     */
    @POST("/miraimind-server/api/app/live/appointmentLive")
    suspend fun orderLive(@Body request: CommonParam): ApiResponseEntity<LiveOrderBean>

    /**
     * Message calls return ApiResponseEntity<Object> because callers only check success; the
     * payload is not typed.
     */
    @POST("/miraimind-server/api/app/live/sendMsg")
    suspend fun sendMsg(@Body request: CommonParam): ApiResponseEntity<Any>

    /**
     * The admin path segment marks delete and mute as moderator actions; the server decides who
     * may call them.
     */
    @POST("/miraimind-server/api/app/live/admin/delMsg")
    suspend fun delMsg(@Body request: CommonParam): ApiResponseEntity<Any>

    /**
     * Like delMsg, this returns an untyped body, so callers can only tell success from failure.
     */
    @POST("/miraimind-server/api/app/live/admin/muteUser")
    suspend fun muteUser(@Body request: CommonParam): ApiResponseEntity<Any>
}
