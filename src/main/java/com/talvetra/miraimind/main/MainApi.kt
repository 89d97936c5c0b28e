/*
 * Retrofit builds the implementation from these annotations: each suspend method POSTs a
 * CommonParam body to its path and returns the reply parsed into the bean named in its signature.
 * A path or return type changed here takes effect with no other code. Because the methods suspend,
 * every call must run inside a coroutine.
 */
package com.talvetra.miraimind.main

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.main.bean.AbConfigBean
import com.talvetra.miraimind.main.bean.CommonConfigBean
import com.talvetra.miraimind.main.bean.GoogleAdBean
import com.talvetra.miraimind.main.bean.MainGotoBean
import com.talvetra.miraimind.multiimage.bean.GenerateFloatBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Endpoints used by the main screen. All are POST calls completed through the continuation, so
 * they must be invoked from a coroutine.
 */
interface MainApi {

    /**
     * Reads the count from the generatingCount route into GenerateFloatBean, the same bean
     * pageExposure reuses.
     */
    @POST("/miraimind-server/api/app/generateImage/generatingCount")
    suspend fun getGenerateData(@Body request: CommonParam): ApiResponseEntity<GenerateFloatBean>

    /**
     * General config comes back as CommonConfigBean. A/B settings come from the separate abConfig
     * route through getAbConfig.
     */
    @POST("/miraimind-server/api/app/common/getConfig")
    suspend fun getCommonConfig(@Body request: CommonParam): ApiResponseEntity<CommonConfigBean>


    /**
     * 拉取生成状态
     */
    @POST("/miraimind-server/api/app/convoMoment/generate/pull")
    suspend fun pullGenerateStatus(@Body request: CommonParam): ApiResponseEntity<Any>

    /**
     * The reply payload is untyped, so callers can act only on the ApiResponseEntity wrapper.
     */
    @POST("/miraimind-server/api/app/user/dismissRedDot")
    suspend fun dismissRedDot(@Body request: CommonParam): ApiResponseEntity<Any>

    /**
     * The main screen's goto target is read as MainGotoBean. The chat screen reads its own goto
     * from a different route, getChatGoto in MessageChatApi.
     */
    @POST("/miraimind-server/api/app/common/getOutGoto")
    suspend fun getOutGoto(@Body request: CommonParam): ApiResponseEntity<MainGotoBean>

    /**
     * Resumes with Unit, not ApiResponseEntity, so the response body is ignored and no server
     * error code reaches the caller.
     */
    @POST("/miraimind-server/api/app/chat/TrackResumeForeground")
    suspend fun logAppEnterOrExit(@Body request: CommonParam)

    /**
     * 拉取ab实验配置
     */
    @POST("/miraimind-server/api/app/common/abConfig")
    suspend fun getAbConfig(@Body param: CommonParam): ApiResponseEntity<AbConfigBean>

    /**
     * Reports a page exposure but reuses the GenerateFloatBean response type; changing that type
     * changes how the reply is parsed.
     */
    @POST("/miraimind-server/api/app/common/page/exposure")
    suspend fun pageExposure(@Body request: CommonParam): ApiResponseEntity<GenerateFloatBean>

    /**
     * Asks the server to show a live push; the reply payload is untyped.
     */
    @POST("/miraimind-server/api/app/live/pushShow")
    suspend fun requestPush(@Body request: CommonParam): ApiResponseEntity<Any>


    /**
     * Ad configuration comes back as GoogleAdBean.
     */
    @POST("/miraimind-server/api/app/ad/v1/adConfig")
    suspend fun getGoogleAdBean(@Body request: CommonParam): ApiResponseEntity<GoogleAdBean>
}
