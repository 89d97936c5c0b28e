/*
 * Declares Retrofit suspend endpoints for a bot's profile page. These cover scenario and public
 * group lists, reading and updating settings, comment settings, extra operations, starting a new
 * session, the user's about-me data, and deleting or unbinding a bot. Every method posts a
 * CommonParam named card and resumes with an ApiResponseEntity. The update, delete and unbind
 * calls carry an untyped Object payload. The methods share no state.
 */
package com.talvetra.miraimind.profile;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.profile.bean.BotInfoContentLevelBean;
import com.talvetra.miraimind.profile.bean.BotInfoGroupChatListBean;
import com.talvetra.miraimind.profile.bean.BotInfoScenarioListBean;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BotApi {

    /**
     * Retrofit sends the botScenarioListV2 path verbatim, so the suffix must match the server
     * route exactly.
     */
    @POST("/miraimind-server/api/app/scenario/botScenarioListV2")
    @Nullable
    Object getBotInfoScenarioList(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<BotInfoScenarioListBean>> continuation);

    @POST("/miraimind-server/api/app/createGroup/botPublicGroupList")
    @Nullable
    Object getBotInfoGroupChatList(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<BotInfoGroupChatListBean>> continuation);

    /**
     * 获取设置信息
     */
    @POST("/miraimind-server/api/app/bot/setting/getSettingInfo")
    @Nullable
    Object getScenarioPermission(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<SettingValue>> continuation);

    /**
     * This pairs with getScenarioPermission by path (getSettingInfo and updateSetting). It resumes
     * with an untyped Object, so a caller that wants the resulting SettingValue must read it
     * again.
     */
    @POST("/miraimind-server/api/app/bot/setting/updateSetting")
    @Nullable
    Object updateScenarioPermission(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * 更新评论区设置
     */
    @POST("/miraimind-server/api/app/bot/comment/settingUpdate")
    @Nullable
    Object updateComment(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * This is the only call here that returns BotInfoContentLevelBean.
     */
    @POST("/miraimind-server/api/app/bot/operationMore")
    @Nullable
    Object operationMore(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<BotInfoContentLevelBean>> continuation);

    /**
     * NewConversationBean, and BotBean in the next method, are resolved from this package because
     * they have no import.
     */
    @POST("/miraimind-server/api/app/session/newSession")
    @Nullable
    Object newConversation(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<NewConversationBean>> continuation);

    @POST("/miraimind-server/api/app/user/aboutMe")
    @Nullable
    Object getChatSetInfo(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<BotBean>> continuation);

    @POST("/miraimind-server/api/app/user/updateAboutMe")
    @Nullable
    Object updateChatSet(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/bot/delete")
    @Nullable
    Object deleteBot(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);

    /**
     * Unlike deleteBot, this path lives under createBot, so the two are separate server operations
     * despite the same Object result.
     */
    @POST("/miraimind-server/api/app/createBot/unbundleBot")
    @Nullable
    Object unbindBot(@Body @NotNull CommonParam card,
            @NotNull Continuation<? super ApiResponseEntity<Object>> continuation);
}
