/*
 * Describes a chat character card: display text, Int-coded flags and optional pre-dialogue groups.
 */
package com.talvetra.miraimind.message.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Every nested type is Serializable too, so a whole card can be serialized. Only currentGroupId
 * and lastChatBotId are var, and they change as the conversation moves between groups.
 */
@Keep
data class ChatSelectCardBean(
    val selected: Int,
    val id: String, //聊天对象id
    val showPopups: Int,
    val clickGoto: String?,
    val type: Int,
    val gender: Int,
    val status: Int, //角色状态
    val showInputBox: Int,
    val avatar: String, //头像
    val name: String, //账号名
    val identity: String,
    val relation: String,
    val description: String,
    val prelude: String,
    val pronoun: String,
    val callUserName: String,
    val preDialogueListV2: List<ChatPreDialogueListBeanV2>?,
    val answerWaitTime: Long? = 0,
    var currentGroupId: String? = null,//记录当前所处对话问题组别id
    var lastChatBotId: String? = null,//记录当前所处对话botGroup id
) : Serializable
