/*
 * Declares Retrofit POST calls for bot data and the discover feed. Each sends a CommonParam body
 * and is typed through its c_2 parameter to an ApiResponseEntity of the matching bean.
 */
package com.talvetra.miraimind.user;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.message.msg.bean.BotRealTimeStatus;
import com.talvetra.miraimind.user.bean.BotInfoBean;
import com.talvetra.miraimind.user.bean.HomeFeedBean;

import h50.c_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserApi {
    /**
     * Despite the getUser name, this posts to the session getBotInfo path and is typed to
     * FriendUserInfo, while getBotInfo below uses the bot profile path and BotInfoBean.
     */
    @POST("/miraimind-server/api/app/session/getBotInfo")
    @Nullable
    public Object getUser(@Body @NotNull CommonParam paramsMap, @NotNull c_2<? super ApiResponseEntity<FriendUserInfo>> continuation);

    @POST("/miraimind-server/api/app/bot/profile")
    @Nullable
    public Object getBotInfo(@Body @NotNull CommonParam paramsMap, @NotNull c_2<? super ApiResponseEntity<BotInfoBean>> continuation);

    @POST("/miraimind-server/api/app/session/getBotRealTimeStatus")
    @Nullable
    public Object getBotRealTimeStatus(@Body @NotNull CommonParam paramsMap, @NotNull c_2<? super ApiResponseEntity<BotRealTimeStatus>> continuation);

    @POST("/miraimind-server/api/app/discover/home/sampling")
    @Nullable
    public Object getHomeFeed(@Body @NotNull CommonParam paramsMap, @NotNull c_2<? super ApiResponseEntity<HomeFeedBean>> continuation);

    /**
     * The response payload is typed as plain Object, so callers get no typed fields beyond the
     * ApiResponseEntity wrapper.
     */
    @POST("/miraimind-server/api/app/discover/exposure")
    @Nullable
    public Object exposureFeed(@Body @NotNull CommonParam paramsMap, @NotNull c_2<? super ApiResponseEntity<Object>> continuation);
}
