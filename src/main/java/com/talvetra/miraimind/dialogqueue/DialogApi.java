/*
 * Popup queue calls: pullDialog fetches pending dialogs as a PriorityDialogWrapper, and lookDialog
 * reports one to the server, returning an untyped payload.
 */
package com.talvetra.miraimind.dialogqueue;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both methods are Kotlin suspend functions in Continuation form and POST a CommonParam body.
 */
public interface DialogApi {

    /**
     * 拉取未看弹窗
     */
    @POST("/miraimind-server/api/app/notify/queue/pull")
    @Nullable
    Object pullDialog(@Body @NotNull CommonParam param,
            @NotNull Continuation<? super ApiResponseEntity<PriorityDialogWrapper>> continuation);

    /**
     * 弹出弹窗
     */
    @POST("/miraimind-server/api/app/notify/queue/look")
    @Nullable
    Object lookDialog(@Body @NotNull CommonParam param,
            @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);
}
