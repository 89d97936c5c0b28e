/*
 * Declares the live-room HTTP endpoints as Retrofit POST calls: room cover info, room interior
 * info, gift configuration, live reservation, chat messages, and two admin actions on messages and
 * users. Every call except getLiveGiftConfig sends a CommonParam as the request body. Each call
 * ends with a Continuation2 whose type argument fixes how the response is parsed, always as an
 * ApiResponseEntity envelope around the named bean.
 */
package com.talvetra.miraimind.live.repository;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.live.bean.CardRoomInfoBean;
import com.talvetra.miraimind.live.bean.GiftDetailList;
import com.talvetra.miraimind.live.bean.LiveOrderBean;
import com.talvetra.miraimind.live.bean.LiveRoomInfoBean;

import coroutines.Continuation2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveApi {


    @POST("/miraimind-server/api/app/live/getRoomCoverInfo")
    @Nullable
    public Object getCardRoomInfo(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<CardRoomInfoBean>> continuation);

    @POST("/miraimind-server/api/app/live/getRoomInsideInfo")
    @Nullable
    public Object getLiveRoomInfo(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<LiveRoomInfoBean>> continuation);

    @POST("/miraimind-server/api/app/gift/getLiveGiftConfig")
    @Nullable
    public Object getLiveGiftConfig(@NotNull Continuation2<? super ApiResponseEntity<GiftDetailList>> continuation);

    @POST("/miraimind-server/api/app/live/appointmentLive")
    @Nullable
    public Object orderLive(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<LiveOrderBean>> continuation);

    /**
     * The payload is typed as Object for sendMsg, delMsg and muteUser alike, so callers read only
     * the envelope and get no typed data.
     */
    @POST("/miraimind-server/api/app/live/sendMsg")
    @Nullable
    Object sendMsg(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/live/admin/delMsg")
    @Nullable
    Object delMsg(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/live/admin/muteUser")
    @Nullable
    Object muteUser(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);
}
