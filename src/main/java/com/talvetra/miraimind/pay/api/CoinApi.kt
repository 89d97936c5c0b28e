/*
 * Declares suspend Retrofit calls for balance, trial turns, pending tasks, coin claims, VIP data
 * and chat tips. All of them use absolute paths on the same server prefix. Every call except
 * logEnterExitEvent returns the shared ApiResponseEntity envelope. Calls without parameters carry
 * no per-call data, so they depend only on what the shared client sends.
 */
package com.talvetra.miraimind.pay.api

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.message.bean.FreeTrailData
import com.talvetra.miraimind.pay.bean.GetGoldCoinBean
import com.talvetra.miraimind.pay.bean.PayCoinLeftBean
import com.talvetra.miraimind.pay.bean.PayRedPointBean
import com.talvetra.miraimind.pay.bean.UserVipInfoBean
import com.talvetra.miraimind.pay.bean.VipDiscountInfoBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Coin, VIP and chat-tip endpoints. Methods without a Body send a POST with no request body.
 */
interface CoinApi {

    /**
     * Reads the user's coin balance into PayCoinLeftBean.
     */
    @POST("/miraimind-server/api/app/mall/getUserBalance")
    suspend fun getCoinLeftCount(): ApiResponseEntity<PayCoinLeftBean>

    /**
     * Completes with Unit, so the response body is not parsed into a result.
     */
    @POST("/miraimind-server/api/app/chat/trackImChatPageExposure")
    suspend fun logEnterExitEvent(@Body body: CommonParam)

    /**
     * FreeTrailData comes from the message package, so changes there affect this call.
     */
    @POST("/miraimind-server/api/app/mall/getGuestChatTurns")
    suspend fun getFreeTrial(): ApiResponseEntity<FreeTrailData>

    /**
     * 获取新人礼包红点数据
     * */
    @POST("/miraimind-server/api/app/mall/checkPendingTask")
    suspend fun getRedPoint(): ApiResponseEntity<PayRedPointBean>

    /**
     * 领取金币
     * */
    @POST("/miraimind-server/api/app/mall/receiveChatCoinPrivilege")
    suspend fun getGoldCoin(): ApiResponseEntity<GetGoldCoinBean>

    /**
     * 获取vip信息
     * */
    @POST("/miraimind-server/api/app/mall/getUserVipInfo")
    suspend fun getUserVipInfo(): ApiResponseEntity<UserVipInfoBean>

    /**
     * 首月vip折扣数据
     * */
    @POST("/miraimind-server/api/app/firstMonthVipDiscount/info")
    suspend fun getVipDiscountInfo(): ApiResponseEntity<VipDiscountInfoBean>

    /**
     * Single-chat and group-chat tips use separate server paths with the same request and response
     * shape.
     */
    @POST("/miraimind-server/api/app/chat/editChatTips")
    suspend fun editChatTips(@Body body: CommonParam): ApiResponseEntity<Any>

    /**
     * Group chat counterpart of editChatTips, with the same body and untyped reply.
     */
    @POST("/miraimind-server/api/app/groupchat/editChatTips")
    suspend fun editGroupChatTips(@Body body: CommonParam): ApiResponseEntity<Any>
}
