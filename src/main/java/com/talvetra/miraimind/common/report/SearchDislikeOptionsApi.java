/*
 * Two calls for search dislike feedback: fetch the selectable options, then submit the chosen
 * ones. Both post a CommonParam body as suspend functions.
 */
package com.talvetra.miraimind.common.report;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Body;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SearchDislikeOptionsApi {

    /**
     * Options reuse DislikeBotOptionsResponseBean, so changes to that bean also reshape this list.
     */
    @mi0.o_2("/miraimind-server/api/app/dislike/search/options")
    @Nullable
    Object getSearchDislikeOptions(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation<? super ApiResponseEntity<List<DislikeBotOptionsResponseBean>>> continuation);

    /**
     * The submit response payload is left as untyped Object.
     */
    @mi0.o_2("/miraimind-server/api/app/dislike/search/submit")
    @Nullable
    Object submitSearchDislikeFeedback(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);
}
