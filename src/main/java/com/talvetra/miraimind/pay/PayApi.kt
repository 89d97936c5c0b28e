package com.talvetra.miraimind.pay

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit endpoint for reporting store charges; a suspend function.
 */
interface PayApi {
    /**
     * Sends Google Play purchase data to the server, which replies with UploadGoogleChargeBean.
     */
    @POST("/miraimind-server/api/app/payment/uploadGoogleCharge")
    suspend fun uploadGoogleCharge(@Body body: CommonParam): ApiResponseEntity<UploadGoogleChargeBean>
}
