/*
 * Declares two Retrofit suspend calls that post a CommonParam: one reports the system notification
 * switch state and one binds a push token. Both resume with ApiResponseNonDataWareEntity rather
 * than a generic ApiResponseEntity, so no bean type is attached to either result.
 */
package com.talvetra.miraimind.push;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The two paths sit in different server modules, notify/v1 for the switch report and user for the
 * token. Each must track its own route.
 */
public interface PushApi {
    /**
     * 系统通知权限状态上传
     *
     * @param body 上传的参数体
     * @return com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
     */
    @POST("/miraimind-server/api/app/notify/v1/reportSysPushSwitch")
    @Nullable
    Object reportSysPushSwitch(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseNonDataWareEntity> continuation);

    /**
     * 绑定推送通道Token
     *
     * @param body 上传的参数体
     * @return com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
     */
    @POST("/miraimind-server/api/app/user/bindPushToken")
    @Nullable
    Object bindPushToken(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseNonDataWareEntity> continuation);
}
