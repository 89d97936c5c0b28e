/*
 * Retrofit user endpoints, both suspend functions that must be called from a coroutine, each
 * sending its params map as url-encoded form fields.
 */
package com.dd.base.api

import com.dd.base.bean.user.UserInfoBean
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 用户接口
 */
interface UserApi {

    /**
     * Each map entry becomes one form field; the reply's data is a UserInfoBean.
     */
    @POST(value = "/mdp/app/user/queryHomeInfo")
    @FormUrlEncoded
    suspend fun getUserInfo(@FieldMap params: Map<String, String>): ApiResponseEntity<UserInfoBean>

    /**
     * Same form encoding as getUserInfo, but the reply is the non-data entity type.
     */
    @POST(value = "/mdp/app/user/renewDeviceInfo")
    @FormUrlEncoded
    suspend fun renewDeviceInfo(@FieldMap params: Map<String, String>): ApiResponseNonDataWareEntity
}
