/*
 * Declares the login service's calls as Retrofit suspend POSTs under one path prefix, resolved
 * against the Retrofit instance's base URL. Parameters travel in a CommonParam body. Results come
 * wrapped in ApiResponseEntity, except logout, which uses the wrapper without data. Only the two
 * calls that create a session, login and guest login, carry the initEncrypt header.
 */
package com.talvetra.logic.api

import com.dd.base.CommonParam
import com.dd.base.bean.user.LoginBean
import com.talvetra.logic.AgeTipsListData
import com.talvetra.logic.bean.VisitorPreferenceLabelBean
import com.talvetra.logic.fragments.PreferenceListData
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginApi {

    @Headers("initEncrypt:1")
    @POST("/miraimind-server/api/app/user/loginWeb")
    suspend fun login(@Body commonParam: CommonParam): ApiResponseEntity<LoginBean>

    @POST("/miraimind-server/api/app/user/logOut")
    suspend fun logout(): ApiResponseNonDataWareEntity

    @POST("/miraimind-server/api/app/user/ageRangeTips")
    suspend fun ageRangeTips(): ApiResponseEntity<AgeTipsListData>

    @POST("/miraimind-server/api/app/user/upSetting")
    suspend fun upSetting(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Posts to settingList and returns the same PreferenceListData type as settingConfig.
     */
    @POST("/miraimind-server/api/app/user/settingList")
    suspend fun sexList(): ApiResponseEntity<PreferenceListData>

    @POST("/miraimind-server/api/app/user/cancelUser")
    suspend fun deleteAccount(): ApiResponseEntity<Any>

    @Headers("initEncrypt:1")
    @POST("/miraimind-server/api/app/user/loginGuest")
    suspend fun loginByVisitor(@Body commonParam: CommonParam): ApiResponseEntity<LoginBean>

    @POST("/miraimind-server/api/app/common/settingConfig")
    suspend fun settingConfig(): ApiResponseEntity<PreferenceListData>

    /**
     * Unlike the other config calls, it takes a body and returns a bare list of labels.
     */
    @POST("/miraimind-server/api/app/common/getGenderPreferenceConfig")
    suspend fun getGenderPreferenceConfig(@Body commonParam: CommonParam): ApiResponseEntity<List<VisitorPreferenceLabelBean>>

    @POST("/miraimind-server/api/app/user/updateGenderPreference")
    suspend fun updateGenderPreference(@Body commonParam: CommonParam): ApiResponseEntity<Any>
}
