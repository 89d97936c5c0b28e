/*
 * Four POSTs over generated images: fetch one generation's result, list images, delete and
 * regenerate. They share no state, and each takes its request fields from the CommonParam passed
 * in.
 */
package com.talvetra.miraimind.advancedimage

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.account.bean.AdvancedImageWrapper
import com.talvetra.miraimind.advancedimage.detail.AdvancedGenerateImageResult
import com.talvetra.miraimind.advancedimage.detail.RegenerateImageResult

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Endpoints for advanced image generation. Every call posts the given CommonParam as the body and
 * suspends through the continuation.
 */
interface AdvancedImageApi {

	/**
	 * Reads the result of a generation as AdvancedGenerateImageResult.
	 */
	@POST("/miraimind-server/api/app/generateImage/generateResult")
	suspend fun generateImageResult(@Body ubtParam: CommonParam): ApiResponseEntity<AdvancedGenerateImageResult>

	/**
	 * The image list comes wrapped in AdvancedImageWrapper rather than as a bare list.
	 */
	@POST("/miraimind-server/api/app/generateImage/images")
	suspend fun generateImageList(@Body ubtParam: CommonParam): ApiResponseEntity<AdvancedImageWrapper>

	/**
	 * The delete response payload is untyped. Callers can only rely on the wrapper's status.
	 */
	@POST("/miraimind-server/api/app/generateImage/delete")
	suspend fun deleteAdvancedImage(@Body ubtParam: CommonParam): ApiResponseEntity<Any>

	/**
	 * Returns a RegenerateImageResult rather than the full generate result.
	 */
	@POST("/miraimind-server/api/app/generateImage/regenerate")
	suspend fun regenerateAdvancedImage(@Body ubtParam: CommonParam): ApiResponseEntity<RegenerateImageResult>
}
