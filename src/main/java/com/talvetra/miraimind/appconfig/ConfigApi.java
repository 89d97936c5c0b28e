/*
 * Declares one Retrofit POST endpoint for app config that sends a CommonParam body and delivers
 * its data as an untyped Map through the continuation argument.
 */
package com.talvetra.miraimind.appconfig;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import coroutines.Continuation2;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ConfigApi {

	@POST("/miraimind-server/api/app/common/appConfig")
	@Nullable
	Object postV2(
			@Body @NotNull CommonParam ubtParam,
			@NotNull Continuation2<? super ApiResponseEntity<Map<?,?>>> continuation);

}
