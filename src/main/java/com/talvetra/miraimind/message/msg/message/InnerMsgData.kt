package com.talvetra.miraimind.message.msg.message

import android.text.SpannableString
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 内层消息体数据结构
 */
@Keep
data class InnerMsgData(
    @SerializedName("roleId")
    var roleId: String? = null, // 角色id
    @SerializedName("nickName")
    var nickName: String? = null, // 角色昵称
    @SerializedName("text")
    var text: String? = null, // 消息
    @SerializedName("contentSpannableString")
    var contentSpannableString: SpannableString? = null,
    @SerializedName("avatar")
    var avatar: String? = null, // 头像地址
    @SerializedName("segId")
    var segId: Int = 0,  // 对话段落id（某个人的整个回复组成的一个分段）
    @SerializedName("segType")
    var segType: Int = 0,  // 类型1:旁白；2:NPC；3:BOT；4:用户
    @SerializedName("voice")
    var voice: String? = null,  // 音频地址
    @SerializedName("voiceTimeLength")
    var voiceTimeLength: Int = 0,  // 语音时长
    @SerializedName("state")
    var state: Int = 0,  // 消息发送状态
    @SerializedName("voiceType")
    var voiceType: Int = 0,   // 0: onlyText 1: onlyVoice 2: voice+text
    /**
     * 是否支持语音消息 0:不支持 1:支持
     */
    @SerializedName("supportVoice")
    var supportVoice: Int = 1,
)
