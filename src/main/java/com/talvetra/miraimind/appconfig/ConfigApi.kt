/*
 * One suspend POST that returns the app config.
 */
package com.talvetra.miraimind.appconfig

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Fetches the V2 app config. The result is a raw map, which callers split by handler mark.
 */
interface ConfigApi {

	/**
	 * Map<*, *> leaves keys and values untyped, so callers must cast each entry.
	 */
	@POST("/miraimind-server/api/app/common/appConfig")
	suspend fun postV2(@Body ubtParam: CommonParam): ApiResponseEntity<Map<*, *>>
}
