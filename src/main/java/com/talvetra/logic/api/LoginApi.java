/*
 * Declares the login and user-setting endpoints as a Retrofit interface; every method is a POST,
 * and the trailing Continuation parameter is the compiled form of a Kotlin suspend function, so
 * callers invoke them from coroutines. Each result arrives wrapped in ApiResponseEntity with a
 * typed data payload, except logout, which uses the base entity without data. Callers are expected
 * to check isSuccessful on the wrapper before reading data. Endpoints that send a CommonParam body
 * serialize it as the request body; the rest post with no body.
 */
package com.talvetra.logic.api;

import com.dd.base.CommonParam;
import com.dd.base.bean.user.LoginBean;
import com.talvetra.logic.AgeTipsListData;
import com.talvetra.logic.bean.VisitorPreferenceLabelBean;
import com.talvetra.logic.fragments.PreferenceListData;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * This method and loginByVisitor are the only ones that add the initEncrypt:1 header; both
     * return a LoginBean.
     */
    @Headers("initEncrypt:1")
    @POST("/miraimind-server/api/app/user/loginWeb")
    @Nullable
    Object login(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<LoginBean>> continuation);

    /**
     * Returns only the code, message and timestamp, with no data field.
     */
    @POST("/miraimind-server/api/app/user/logOut")
    @Nullable
    Object logout(@NotNull Continuation<? super ApiResponseNonDataWareEntity> continuation);

    @POST("/miraimind-server/api/app/user/ageRangeTips")
    @Nullable
    Object ageRangeTips(@NotNull Continuation<? super ApiResponseEntity<AgeTipsListData>> continuation);

    @POST("/miraimind-server/api/app/user/upSetting")
    @Nullable
    Object upSetting(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Posts to the settingList path and returns the same PreferenceListData type as settingConfig.
     */
    @POST("/miraimind-server/api/app/user/settingList")
    @Nullable
    Object sexList(@NotNull Continuation<? super ApiResponseEntity<PreferenceListData>> continuation);

    @POST("/miraimind-server/api/app/user/cancelUser")
    @Nullable
    Object deleteAccount(@NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    @Headers("initEncrypt:1")
    @POST("/miraimind-server/api/app/user/loginGuest")
    @Nullable
    Object loginByVisitor(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<LoginBean>> continuation);

    @POST("/miraimind-server/api/app/common/settingConfig")
    @Nullable
    Object settingConfig(@NotNull Continuation<? super ApiResponseEntity<PreferenceListData>> continuation);

    /**
     * Unlike the other endpoints, the data payload here is a list of labels.
     */
    @POST("/miraimind-server/api/app/common/getGenderPreferenceConfig")
    @Nullable
    Object getGenderPreferenceConfig(@Body @NotNull CommonParam commonParam,
            @NotNull Continuation<? super ApiResponseEntity<List<VisitorPreferenceLabelBean>>> continuation);

    @POST("/miraimind-server/api/app/user/updateGenderPreference")
    @Nullable
    Object updateGenderPreference(@Body @NotNull CommonParam commonParam, @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);
}
