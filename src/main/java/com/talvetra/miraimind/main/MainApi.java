/*
 * Declares the main-screen HTTP endpoints as Retrofit POST calls covering generation count and
 * status, common and A/B configuration, red-dot dismissal, outgoing goto targets, foreground
 * tracking, page exposure, live push display and ad configuration. Each method takes a CommonParam
 * sent as the request body. Each also takes a Continuation2 whose type argument decides how the
 * response is read; all except logAppEnterOrExit receive it inside an ApiResponseEntity envelope.
 */
package com.talvetra.miraimind.main;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.main.bean.AbConfigBean;
import com.talvetra.miraimind.main.bean.CommonConfigBean;
import com.talvetra.miraimind.main.bean.GoogleAdBean;
import com.talvetra.miraimind.main.bean.MainGotoBean;
import com.talvetra.miraimind.multiimage.bean.GenerateFloatBean;

import coroutines.Continuation2;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MainApi {

    @POST("/miraimind-server/api/app/generateImage/generatingCount")
    @Nullable
    public Object getGenerateData(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<GenerateFloatBean>> continuation);

    /**
     * Fills CommonConfigBean, which holds the app-wide switches and texts; fields the response
     * leaves out stay at their unset values.
     */
    @POST("/miraimind-server/api/app/common/getConfig")
    @Nullable
    public Object getCommonConfig(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<CommonConfigBean>> continuation);


    /**
     * 拉取生成状态
     */
    @POST("/miraimind-server/api/app/convoMoment/generate/pull")
    @Nullable
    public Object pullGenerateStatus(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/user/dismissRedDot")
    @Nullable
    public Object dismissRedDot(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/common/getOutGoto")
    @Nullable
    public Object getOutGoto(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<MainGotoBean>> continuation);

    /**
     * The continuation is typed with Unit rather than ApiResponseEntity, so the response body is
     * not handed back to the caller. Only whether the call completes matters here.
     */
    @POST("/miraimind-server/api/app/chat/TrackResumeForeground")
    @Nullable
    public Object logAppEnterOrExit(@Body @NotNull CommonParam request, @NotNull Continuation2<? super Unit> continuation);

    /**
     * 拉取ab实验配置
     */
    @POST("/miraimind-server/api/app/common/abConfig")
    @Nullable
    public Object getAbConfig(@Body @NotNull CommonParam param, @NotNull Continuation2<? super ApiResponseEntity<AbConfigBean>> continuation);

    @POST("/miraimind-server/api/app/common/page/exposure")
    @Nullable
    Object pageExposure(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<GenerateFloatBean>> continuation);

    /**
     * The payload is typed as Object, so callers act only on the envelope.
     */
    @POST("/miraimind-server/api/app/live/pushShow")
    @Nullable
    Object requestPush(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);


    @POST("/miraimind-server/api/app/ad/v1/adConfig")
    @Nullable
    Object getGoogleAdBean(@Body @NotNull CommonParam request, @NotNull Continuation2<? super ApiResponseEntity<GoogleAdBean>> continuation);
}
