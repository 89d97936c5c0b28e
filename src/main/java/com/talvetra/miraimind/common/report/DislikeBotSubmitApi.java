/*
 * Declares one suspend-style Retrofit endpoint that posts a CommonParam body carrying bot dislike
 * feedback and returns DislikeBotSubmitResponseBean inside ApiResponseEntity.
 */
package com.talvetra.miraimind.common.report;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DislikeBotSubmitApi {

    /**
     * Kotlin callers await this as a suspend function.
     */
    @mi0.o_2("/miraimind-server/api/app/dislike/bot/submit")
    @Nullable
    Object submitDislikeBotFeedback(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation<? super ApiResponseEntity<DislikeBotSubmitResponseBean>> continuation);
}
