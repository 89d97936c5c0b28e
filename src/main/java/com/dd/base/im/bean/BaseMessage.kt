/*
 * Holds the common fields of a chat message and maps its numeric status onto send states: 2
 * sending, 3 failed, 4 delivered, 5 read. setSendResult and setRead write status, and
 * getStatusString reads it through the is* checks, which only count messages the current user
 * sent.
 */
package com.dd.base.im.bean

abstract class BaseMessage {

    var id: String = ""

    var chatWith: String = ""
    var time: Long = 0

    var chatType: Int = 1

    var isMeSend: Boolean = false

    var from: String = ""
    var to: String = ""

    var extra: MutableMap<String, String> = mutableMapOf()

    var isRead: Boolean = false

    var status: Int = 0

    var remainHistory = false

    var sceneId: String = "0"

    abstract fun getMessageType(): Int

    var showTimeStamp: Boolean = false

    var showUserInfo: Boolean = false

    var showTypewriter: Int = 0


    /**
     * 设置发送结果
     */
    fun setSendResult(isSuccess: Boolean) {
        status = if (isSuccess) 4 else 3

    }

    /**
     * 设置已读
     */
    fun setRead() {
        // Sets both fields together so status 5 and isRead agree, matching how fillBaseMessage
        // derives isRead from status.
        status = 5
        isRead = true
    }


    /**
     * 获取消息发送状态
     * 发送中、发送失败、已送达、已读
     */
    fun getStatusString(): String {
        return when {
            isSending() -> "发送中"

            isSendFail() -> "发送失败"

            isSendSuccess() -> "已送达"

            else -> {
                // Reached for statuses 0, 5 or any other; a received message never passes the is*
                // checks, so it always lands here and shows delivered.
                if (isMeSend && isRead) "已读" else "已送达"
            }
        }
    }


    /**
     * 是否发送失败
     */
    fun isSendFail() = isMeSend && status == 3


    /**
     * 是否发送成功
     */
    fun isSendSuccess() = isMeSend && status == 4



    /**
     * 是否发送中
     */
    fun isSending() = isMeSend && status == 2


    /**
     * 是否单聊
     */
    fun isSingleChat() = chatType == 1


}
