/*
 * Declares two Retrofit POST endpoints, a general app report and an ad tag report, both sending a
 * CommonParam body and delivering an ApiResponseNonDataWareEntity through the continuation
 * argument.
 */
package com.talvetra.miraimind.appconfig;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity;

import coroutines.Continuation2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AppReportApi {

	@POST("/miraimind-server/api/app/common/appReport")
	@Nullable
	Object appReport(
			@Body @NotNull CommonParam ubtParam,
			@NotNull Continuation2<? super ApiResponseNonDataWareEntity> continuation);

	@POST("/miraimind-server/api/app/ad/v1/reportAdTag")
	@Nullable
	Object reportAdTag(
			@Body @NotNull CommonParam ubtParam,
			@NotNull Continuation2<? super ApiResponseNonDataWareEntity> continuation);
}
