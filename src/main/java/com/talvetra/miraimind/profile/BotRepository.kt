/*
 * Wraps bot-related BotApi calls as suspend functions, and each one follows the same path. It
 * builds a CommonParam from a map of request fields, looks up the BotApi service through NetLib,
 * and hands the response to ApiResponses.unwrap, returning whatever that yields. The class keeps
 * no state between calls. Several endpoints share a settingKey and settingValue shape. follow and
 * updateChatSet send an identical map to the same updateChatSet endpoint.
 */
package com.talvetra.miraimind.profile

import com.dd.base.CommonParam
import com.talvetra.miraimind.profile.bean.BotInfoContentLevelBean
import com.talvetra.miraimind.profile.bean.BotInfoGroupChatListBean
import com.talvetra.miraimind.profile.bean.BotInfoScenarioListBean
import app.net4.ApiResponses
import app.netlib.NetLib

/**
 * Has no fields; the service is fetched from NetLib again inside every method instead of being
 * held here.
 */
class BotRepository {

    /**
     * 解绑
     */
    suspend fun unbindBot(
        botId: String,
        source: String
    ) {
        val param = CommonParam(
            mapOf(
                "botId" to botId,
                "source" to source
            )
        )
        val net = NetLib.getService(BotApi::class.java)
        // The value of unwrap is discarded, so only what unwrap does with the response matters to
        // callers.
        ApiResponses.unwrap(net.unbindBot(param))
    }

    suspend fun updateComment(
        botId: String,
        commentValue: String
    ) {
        // The comment switch is written as a generic bot setting under the key
        // comment_area_switch, with commentValue passed through unchanged as a string.
        val param = CommonParam(
            mapOf(
                "botId" to botId,
                "settingKey" to "comment_area_switch",
                "settingValue" to commentValue
            )
        )
        val net = NetLib.getService(BotApi::class.java)
        ApiResponses.unwrap(net.updateComment(param))
    }

    /**
     * 获取剧情底板是否展示
     */
    suspend fun getScenarioVisibility(
        botId: String
    ): String {
        // Only the key is sent, without a settingValue, so this request reads the setting;
        // updateScenarioVisibility sends the same key plus a value.
        val param = CommonParam(
            mapOf(
                "botId" to botId,
                "settingKey" to "scenario_permission_setting"
            )
        )
        val net = NetLib.getService(BotApi::class.java)
        // The unwrapped response is reduced to its scenario_permission_setting field, so callers
        // get the raw string rather than the response object.
        return ApiResponses.unwrap(net.getScenarioPermission(param)).scenario_permission_setting
    }

    /**
     * 更改剧情底板是否展示
     */
    suspend fun updateScenarioVisibility(
        botId: String,
        visibility: String
    ) {
        val param = CommonParam(
            mapOf(
                "botId" to botId,
                "settingKey" to "scenario_permission_setting",
                "settingValue" to visibility
            )
        )
        val net = NetLib.getService(BotApi::class.java)
        ApiResponses.unwrap(net.updateScenarioPermission(param))
    }

    /**
     * 重要信息或更多
     */
    suspend fun operationMore(
        itemId : String,
        category: String = "album"
    ): BotInfoContentLevelBean {
        // category defaults to album, so operationMore(id) sends category album together with
        // itemId id.
        val param = CommonParam(
            mapOf(
                "category" to category,
                "itemId" to itemId
            )
        )
        val net = NetLib.getService(BotApi::class.java)
        return ApiResponses.unwrap(net.operationMore(param))
    }

    /**
     * 获取好剧情列表
     */
    suspend fun getBotInfoScenarioList(
        transmit: String,
        botId: String
    ): BotInfoScenarioListBean {
        // type is fixed at 0 and sent as an Int, while transmit is forwarded as given, as it also
        // is in getGroupChatList.
        val param = CommonParam(
            mapOf(
                "transmit" to transmit,
                "botId" to botId,
                "type" to 0
            )
        )
        val net = NetLib.getService(BotApi::class.java)
        return ApiResponses.unwrap(net.getBotInfoScenarioList(param))
    }

    /**
     * 获取群聊列表
     */
    suspend fun getGroupChatList(
        transmit: String,
        botSessionId: String
    ): BotInfoGroupChatListBean {
        // Unlike the other requests, the group chat list is keyed by botSessionId rather than
        // botId.
        val param = CommonParam(
            mapOf(
                "transmit" to transmit,
                "botSessionId" to botSessionId,
            )
        )
        val net = NetLib.getService(BotApi::class.java)
        return ApiResponses.unwrap(net.getBotInfoGroupChatList(param))
    }


    /**
     * 获取编辑状态
     */
    suspend fun getChatSetInfo(
        botId: String,
        sceneId: String,
    ): BotBean {
        // Reads the state for one bot within one scene; updateChatSet and follow write to the same
        // botId and sceneId pair.
        val param = CommonParam(
            mapOf(
                "botId" to botId,
                "sceneId" to sceneId
            )
        )
        val net = NetLib.getService(BotApi::class.java)
        return ApiResponses.unwrap(net.getChatSetInfo(param))
    }

    /**
     * 保存编辑状态
     */
    suspend fun updateChatSet(
        botId: String,
        sceneId: String,
        userName: String,
        pronoun: Int,
        intro: String
    ) = ApiResponses.unwrap(
        NetLib.getService(BotApi::class.java).updateChatSet(
            CommonParam(
                mapOf(
                    "botId" to botId,
                    "sceneId" to sceneId,
                    "userName" to userName,
                    "pronoun" to pronoun,
                    "intro" to intro
                )
            )
        )
    )

    /**
     * 创建会话
     */
    suspend fun newConversation(
        botId: String,
        enabled: Boolean
    ): NewConversationBean{
        // The bot id is sent as originalId with idType bot, and enabled becomes restart, encoded
        // as 1 or 0; for example, newConversation(id, false) sends restart 0.
        val params = CommonParam(
            mapOf(
                "originalId" to botId,
                "idType" to "bot",
                "restart" to if (enabled) 1 else 0
            )
        )
        return ApiResponses.unwrap(
            NetLib.getService(BotApi::class.java).newConversation(params)
        )
    }

    suspend fun deleteBot(
        botId: String,
        source: String
    ) {
        // Takes the same botId and source pair as unbindBot but targets the deleteBot endpoint,
        // and the unwrapped value is discarded.
        ApiResponses.unwrap(
            NetLib.getService(BotApi::class.java).deleteBot(
                CommonParam(
                    mapOf(
                        "botId" to botId,
                        "source" to source
                    )
                )
            )
        )
    }

    /**
     * 关注，与保存编辑状态走同一个接口
     */
    suspend fun follow(
        botId: String,
        sceneId: String,
        userName: String,
        pronoun: Int,
        intro: String
    ) = ApiResponses.unwrap(
        NetLib.getService(BotApi::class.java).updateChatSet(
            CommonParam(
                mapOf(
                    "botId" to botId,
                    "sceneId" to sceneId,
                    "userName" to userName,
                    "pronoun" to pronoun,
                    "intro" to intro
                )
            )
        )
    )
}
