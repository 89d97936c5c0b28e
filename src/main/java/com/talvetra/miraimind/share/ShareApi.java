/*
 * Declares one Retrofit POST call to the feed short-URL endpoint, sending a CommonParam as the
 * request body and typed through c_2 to yield ApiResponseEntity<ShortUrl>.
 */
package com.talvetra.miraimind.share;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import h50.c_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShareApi {
    @POST("/miraimind-server/api/app/feed/shortUrl")
    @Nullable
    public Object shortUrl(@Body @NotNull CommonParam paramsMap, @NotNull c_2<? super ApiResponseEntity<ShortUrl>> continuation);
}
