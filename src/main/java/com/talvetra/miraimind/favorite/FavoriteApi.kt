/*
 * A single suspend call that posts a CommonParam body to change a favourite's state; its reply
 * data is untyped.
 */
package com.talvetra.miraimind.favorite

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body
import retrofit2.http.POST

interface FavoriteApi {
    /**
     * 更新收藏状态
     */
    @POST("/miraimind-server/api/app/user/updateFavorite")
    suspend fun updateFavorite(@Body commonParam: CommonParam): ApiResponseEntity<Any>
}
