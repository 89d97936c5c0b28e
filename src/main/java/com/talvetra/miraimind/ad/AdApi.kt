/*
 * Three POST calls around the app-start ad: read its config, report that it was shown, and report
 * a close.
 */
package com.talvetra.miraimind.ad

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit-style endpoints for the app-start ad. Each method suspends through the trailing
 * continuation and resolves to the server's response wrapper.
 */
interface AdApi {

	/**
	 * Sends no body and returns the start-ad config wrapped in ApiResponseEntity.
	 */
	@POST("/miraimind-server/api/app/startAppAd/getStartAppAdConfig")
	suspend fun getStartAppAdConfig(): ApiResponseEntity<StartAppAdConfigResponse>

	/**
	 * The body carries the tracking parameters for this exposure.
	 */
	@POST("/miraimind-server/api/app/startAppAd/expose")
	suspend fun reportStartAppAdExpose(@Body ubtParam: CommonParam): ApiResponseEntity<StartAppAdExposeResponse>


	/**
	 * No request body is sent. The response payload is untyped.
	 */
	@POST("/miraimind-server/api/app/ad/v1/close")
	suspend fun reportAdClose(): ApiResponseEntity<Any>
}
