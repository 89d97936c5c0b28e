/*
 * Declares two suspend POST calls; Retrofit builds the implementation, and the interface holds no
 * state.
 */
package com.talvetra.miraimind.appconfig

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Both reports post tracking parameters and expect a response with no data payload.
 */
interface AppReportApi {

	/**
	 * The general app report; its content is whatever the caller puts into CommonParam.
	 */
	@POST("/miraimind-server/api/app/common/appReport")
	suspend fun appReport(@Body ubtParam: CommonParam): ApiResponseNonDataWareEntity

	/**
	 * The ad tag report is sent to the ad path, although it lives in this interface.
	 */
	@POST("/miraimind-server/api/app/ad/v1/reportAdTag")
	suspend fun reportAdTag(@Body ubtParam: CommonParam): ApiResponseNonDataWareEntity
}
