/*
 * Declares a Retrofit service with one POST call to the story page endpoint, which sends a
 * CommonParam and delivers an ApiResponseEntity wrapping a FeedResponse.
 */
package com.talvetra.miraimind.world;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.theme.FeedResponse;

import retrofit2.http.POST;

import nd0.d_2;

import org.jetbrains.annotations.NotNull;

public interface WorldApi {
    /**
     * The leading slash makes the path absolute, so Retrofit resolves it against the host and
     * drops any path segments in the base URL.
     */
    @POST("/miraimind-server/api/app/story/page")
    @d_2
    Object getWorldList(@jj0.a_2 @NotNull CommonParam commonParam,
                        @NotNull o50.a_2<? super ApiResponseEntity<FeedResponse>> continuation);
}
