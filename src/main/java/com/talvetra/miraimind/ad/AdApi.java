/*
 * Declares Retrofit POST endpoints for the start-app ad: fetching its config, reporting an
 * exposure with a CommonParam body, and reporting an ad close. Each method delivers its
 * ApiResponseEntity through the continuation argument instead of returning it.
 */
package com.talvetra.miraimind.ad;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import coroutines.Continuation2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdApi {

	@POST("/miraimind-server/api/app/startAppAd/getStartAppAdConfig")
	@Nullable
	Object getStartAppAdConfig(
			@NotNull Continuation2<? super ApiResponseEntity<StartAppAdConfigResponse>> continuation);

	@POST("/miraimind-server/api/app/startAppAd/expose")
	@Nullable
	Object reportStartAppAdExpose(
			@Body @NotNull CommonParam ubtParam,
			@NotNull Continuation2<? super ApiResponseEntity<StartAppAdExposeResponse>> continuation);


	/**
	 * Unlike the two start-app calls, this one sends no request body.
	 */
	@POST("/miraimind-server/api/app/ad/v1/close")
	@Nullable
	Object reportAdClose(@NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

}
