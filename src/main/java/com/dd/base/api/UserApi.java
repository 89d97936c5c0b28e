/*
 * Retrofit interface for two user calls that send their map entries as form-encoded POST fields
 * and suspend through a Continuation until the response is parsed.
 */
package com.dd.base.api;

import com.dd.base.bean.user.UserInfoBean;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户接口
 */
public interface UserApi {

    @POST(value = "/mdp/app/user/queryHomeInfo")
    @FormUrlEncoded
    @Nullable
    Object getUserInfo(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super ApiResponseEntity<UserInfoBean>> continuation);

    /**
     * This call carries no data payload, so it uses ApiResponseNonDataWareEntity rather than an
     * entity that wraps a bean.
     */
    @POST(value = "/mdp/app/user/renewDeviceInfo")
    @FormUrlEncoded
    @Nullable
    Object renewDeviceInfo(@FieldMap @NotNull Map<String, String> params, @NotNull Continuation<? super ApiResponseNonDataWareEntity> continuation);

}
