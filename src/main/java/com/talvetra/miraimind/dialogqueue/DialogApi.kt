/*
 * Suspend calls of the server's notify queue, each posting a CommonParam body; pulling returns a
 * PriorityDialogWrapper, while marking a dialog shown returns untyped data.
 */
package com.talvetra.miraimind.dialogqueue

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body
import retrofit2.http.POST

interface DialogApi {

    /**
     * 拉取未看弹窗
     */
    @POST("/miraimind-server/api/app/notify/queue/pull")
    suspend fun pullDialog(@Body param: CommonParam): ApiResponseEntity<PriorityDialogWrapper>

    /**
     * 弹出弹窗
     */
    @POST("/miraimind-server/api/app/notify/queue/look")
    suspend fun lookDialog(@Body param: CommonParam): ApiResponseEntity<Any>
}
