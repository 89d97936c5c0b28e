/*
 * Declares three Retrofit POST endpoints under createBot as Kotlin suspend functions, each taking
 * a CommonParam as the request body. Retrofit resumes the Continuation with an ApiResponseEntity
 * holding the typed payload, and the Object return type leaves room for the coroutine suspension
 * marker.
 */
package com.talvetra.miraimind.account.dialog;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.account.bean.MellaZoResultBean;
import com.talvetra.miraimind.account.bean.PersonalityLabelBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CharactersApi {
    @POST("/miraimind-server/api/app/createBot/config/list")
    @Nullable
    Object fetchLabel(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<PersonalityLabelBean>> continuation);

    /**
     * The payload is typed Object, so callers get no typed data here, only the ApiResponseEntity
     * wrapper.
     */
    @POST("/miraimind-server/api/app/createBot/pickImage")
    @Nullable
    Object pickImage(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Returns MellaZoResultBean, whose image list may be null.
     */
    @POST("/miraimind-server/api/app/createBot/generateImage")
    @Nullable
    Object getMellaZoResult(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<MellaZoResultBean>> continuation);
}
