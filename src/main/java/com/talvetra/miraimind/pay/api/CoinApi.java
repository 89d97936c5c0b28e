/*
 * Declares Retrofit suspend endpoints for coin balance, free chat turns, the red-point and
 * coin-claim tasks, VIP info, and editing chat tips. Most methods take only the Continuation and
 * send no CommonParam. Of the nine, only the exposure log and the two chat-tip edits carry one.
 * Each call is independent and shares no state.
 */
package com.talvetra.miraimind.pay.api;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.message.bean.FreeTrailData;
import com.talvetra.miraimind.pay.bean.GetGoldCoinBean;
import com.talvetra.miraimind.pay.bean.PayCoinLeftBean;
import com.talvetra.miraimind.pay.bean.PayRedPointBean;
import com.talvetra.miraimind.pay.bean.UserVipInfoBean;
import com.talvetra.miraimind.pay.bean.VipDiscountInfoBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CoinApi {

    @POST("/miraimind-server/api/app/mall/getUserBalance")
    @Nullable
    Object getCoinLeftCount(@NotNull Continuation<? super ApiResponseEntity<PayCoinLeftBean>> continuation);

    /**
     * Resumes with Unit rather than an ApiResponseEntity. The caller gets back only completion or
     * a thrown error, with no server status or data.
     */
    @POST("/miraimind-server/api/app/chat/trackImChatPageExposure")
    @Nullable
    Object logEnterExitEvent(@Body @NotNull CommonParam body, @NotNull Continuation<? super Unit> continuation);

    @POST("/miraimind-server/api/app/mall/getGuestChatTurns")
    @Nullable
    Object getFreeTrial(@NotNull Continuation<? super ApiResponseEntity<FreeTrailData>> continuation);

    /**
     * 获取新人礼包红点数据
     * */
    @POST("/miraimind-server/api/app/mall/checkPendingTask")
    @Nullable
    Object getRedPoint(@NotNull Continuation<? super ApiResponseEntity<PayRedPointBean>> continuation);

    /**
     * 领取金币
     * */
    @POST("/miraimind-server/api/app/mall/receiveChatCoinPrivilege")
    @Nullable
    Object getGoldCoin(@NotNull Continuation<? super ApiResponseEntity<GetGoldCoinBean>> continuation);

    /**
     * 获取vip信息
     * */
    @POST("/miraimind-server/api/app/mall/getUserVipInfo")
    @Nullable
    Object getUserVipInfo(@NotNull Continuation<? super ApiResponseEntity<UserVipInfoBean>> continuation);

    /**
     * 首月vip折扣数据
     * */
    @POST("/miraimind-server/api/app/firstMonthVipDiscount/info")
    @Nullable
    Object getVipDiscountInfo(@NotNull Continuation<? super ApiResponseEntity<VipDiscountInfoBean>> continuation);

    /**
     * The two chat-tip paths differ only in the chat versus groupchat segment. Both take a
     * CommonParam and resume with an untyped Object payload, so the caller picks the method by
     * chat kind.
     */
    @POST("/miraimind-server/api/app/chat/editChatTips")
    @Nullable
    Object editChatTips(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/groupchat/editChatTips")
    @Nullable
    Object editGroupChatTips(@Body @NotNull CommonParam body,
            @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);
}
