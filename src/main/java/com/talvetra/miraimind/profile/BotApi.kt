/*
 * Declares suspend Retrofit calls for a bot's profile page. They cover scenario and group lists,
 * settings, comments, sessions, about-me data, deletion and unbinding. Most writes pair with a
 * read: updateScenarioPermission with getScenarioPermission, and updateChatSet with
 * getChatSetInfo. Writes reply with untyped data, so callers can only check the envelope status.
 */
package com.talvetra.miraimind.profile

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.profile.bean.BotInfoContentLevelBean
import com.talvetra.miraimind.profile.bean.BotInfoGroupChatListBean
import com.talvetra.miraimind.profile.bean.BotInfoScenarioListBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Bot profile, settings and session endpoints. Every call takes a CommonParam body named card.
 */
interface BotApi {

    /**
     * Points at the V2 scenario list path, so the response shape follows that version.
     */
    @POST("/miraimind-server/api/app/scenario/botScenarioListV2")
    suspend fun getBotInfoScenarioList(@Body card: CommonParam): ApiResponseEntity<BotInfoScenarioListBean>

    /**
     * Lists public group chats that include the bot.
     */
    @POST("/miraimind-server/api/app/createGroup/botPublicGroupList")
    suspend fun getBotInfoGroupChatList(@Body card: CommonParam): ApiResponseEntity<BotInfoGroupChatListBean>

    /**
     * 获取设置信息
     */
    @POST("/miraimind-server/api/app/bot/setting/getSettingInfo")
    suspend fun getScenarioPermission(@Body card: CommonParam): ApiResponseEntity<SettingValue>

    /**
     * Writes the settings that getScenarioPermission reads, through the bot setting path.
     */
    @POST("/miraimind-server/api/app/bot/setting/updateSetting")
    suspend fun updateScenarioPermission(@Body card: CommonParam): ApiResponseEntity<Any>

    /**
     * 更新评论区设置
     */
    @POST("/miraimind-server/api/app/bot/comment/settingUpdate")
    suspend fun updateComment(@Body card: CommonParam): ApiResponseEntity<Any>

    /**
     * Named for its "more" operation path; it returns content level data rather than an empty
     * envelope.
     */
    @POST("/miraimind-server/api/app/bot/operationMore")
    suspend fun operationMore(@Body card: CommonParam): ApiResponseEntity<BotInfoContentLevelBean>

    /**
     * Starts a new chat session and returns the created conversation in NewConversationBean.
     */
    @POST("/miraimind-server/api/app/session/newSession")
    suspend fun newConversation(@Body card: CommonParam): ApiResponseEntity<NewConversationBean>

    /**
     * Reads the user's about-me data as a BotBean; updateChatSet writes it back.
     */
    @POST("/miraimind-server/api/app/user/aboutMe")
    suspend fun getChatSetInfo(@Body card: CommonParam): ApiResponseEntity<BotBean>

    /**
     * Writes back the about-me data that getChatSetInfo reads; the reply is untyped.
     */
    @POST("/miraimind-server/api/app/user/updateAboutMe")
    suspend fun updateChatSet(@Body card: CommonParam): ApiResponseEntity<Any>

    /**
     * Deletion and unbinding hit different services, bot and createBot, and both reply with
     * untyped data.
     */
    @POST("/miraimind-server/api/app/bot/delete")
    suspend fun deleteBot(@Body card: CommonParam): ApiResponseEntity<Any>

    /**
     * Unbinds through the createBot service, while deleteBot uses the bot service.
     */
    @POST("/miraimind-server/api/app/createBot/unbundleBot")
    suspend fun unbindBot(@Body card: CommonParam): ApiResponseEntity<Any>
}
