/*
 * Declares one suspend-style Retrofit endpoint that posts a CommonParam body and yields a list of
 * bot dislike options wrapped in ApiResponseEntity.
 */
package com.talvetra.miraimind.common.report;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Body;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DislikeBotOptionsApi {

    /**
     * Returns Object because of the Kotlin coroutine convention: Kotlin callers simply await the
     * result.
     */
    @mi0.o_2("/miraimind-server/api/app/dislike/bot/options")
    @Nullable
    Object getDislikeBotOptions(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation<? super ApiResponseEntity<List<DislikeBotOptionsResponseBean>>> continuation);
}
