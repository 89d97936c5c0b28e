/*
 * Two suspend Retrofit calls that report push state to the server, each posting a CommonParam
 * body. One sends whether system notifications are allowed, the other binds the push channel
 * token. Both replies use the non-data entity type.
 */
package com.talvetra.miraimind.push

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity

import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {
    /**
     * 系统通知权限状态上传
     *
     * @param body 上传的参数体
     * @return com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
     */
    @POST("/miraimind-server/api/app/notify/v1/reportSysPushSwitch")
    suspend fun reportSysPushSwitch(@Body body: CommonParam): ApiResponseNonDataWareEntity

    /**
     * 绑定推送通道Token
     *
     * @param body 上传的参数体
     * @return com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity
     */
    @POST("/miraimind-server/api/app/user/bindPushToken")
    suspend fun bindPushToken(@Body body: CommonParam): ApiResponseNonDataWareEntity
}
