/*
 * Wraps the GroupApi service, which is created lazily from NetLib on first use, with one suspend
 * method per group endpoint. Each method packs its arguments into a CommonParam map. groupInfo
 * reads the entity's data directly and writes it to GroupInfoCache. getChatGoto and
 * selectMemberToSpeak go through ApiResponses.unwrap, while copyGroup and exposure discard the
 * response.
 */
package com.talvetra.miraimind.message.msg.group

import app.net4.ApiResponses
import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.message.bean.ChatGotoBeanBean

class GroupRepository {

    private val apiHolder = lazy { createApi() }

    private fun createApi(): GroupApi {
        return NetLib.getService(GroupApi::class.java)
    }

    private val api: GroupApi get() = apiHolder.value

    suspend fun groupInfo(groupId: String) : GroupInfoBean {
        val result = api.groupInfo(CommonParam(mapOf("groupId" to groupId)))
        // Takes data straight from the entity without ApiResponses.unwrap, and a result of any
        // other type throws ClassCastException.
        val data = (result as ApiResponseEntity<GroupInfoBean>).data
        GroupInfoCache.saveLocalInfo(data)
        return data
    }

    suspend fun getChatGoto(id: String): ChatGotoBeanBean {
        return ApiResponses.unwrap(api.getChatGoto(CommonParam(mapOf(
            "botId" to "",
            "groupId" to id
        ))))
    }

    suspend fun selectMemberToSpeak(
        groupId: String,
        botId: String = "",
        userText: String = "",
        userTextMsgId: String = ""
    ): GroupSpeakAfterBean {
        // Every key is sent, even when its argument keeps the empty-string default.
        val map = CommonParam(mapOf(
            "botId" to botId,
            "groupId" to groupId,
            "userText" to userText,
            "userTextMsgId" to userTextMsgId
        ))
        return ApiResponses.unwrap(api.selectMemberToSpeak(map))
    }

    suspend fun copyGroup(groupId: String) {
        api.copyGroup(CommonParam(mapOf(
            "groupId" to groupId
        )))
    }

    suspend fun exposure(groupId: String, action:String) {
        api.exposure(CommonParam(mapOf(
            "groupId" to groupId,
            "action" to action
        )))
    }
}
