/*
 * Declares Retrofit POST endpoints for advanced generated images: fetching a generation result,
 * listing images, deleting one and regenerating one. Every call posts a CommonParam as its request
 * body and delivers an ApiResponseEntity-wrapped result through the continuation argument rather
 * than returning it.
 */
package com.talvetra.miraimind.advancedimage;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.account.bean.AdvancedImageWrapper;
import com.talvetra.miraimind.advancedimage.detail.AdvancedGenerateImageResult;
import com.talvetra.miraimind.advancedimage.detail.RegenerateImageResult;

import coroutines.Continuation2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdvancedImageApi {

	@POST("/miraimind-server/api/app/generateImage/generateResult")
	@Nullable
	Object generateImageResult(@NotNull @Body CommonParam ubtParam,
	                           @NotNull Continuation2<? super ApiResponseEntity<AdvancedGenerateImageResult>> continuation);

	/**
	 * Despite its name, this returns an AdvancedImageWrapper listing from the images endpoint
	 * rather than starting a generation.
	 */
	@POST("/miraimind-server/api/app/generateImage/images")
	@Nullable
	Object generateImageList(@NotNull @Body CommonParam ubtParam,
	                           @NotNull Continuation2<? super ApiResponseEntity<AdvancedImageWrapper>> continuation);

	/**
	 * The response data is typed only as Object, so callers get no specific payload type back.
	 */
	@POST("/miraimind-server/api/app/generateImage/delete")
	@Nullable
	Object deleteAdvancedImage(@NotNull @Body CommonParam ubtParam,
	                           @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

	@POST("/miraimind-server/api/app/generateImage/regenerate")
	@Nullable
	Object regenerateAdvancedImage(@NotNull @Body CommonParam ubtParam,
	                           @NotNull Continuation2<? super ApiResponseEntity<RegenerateImageResult>> continuation);
}
