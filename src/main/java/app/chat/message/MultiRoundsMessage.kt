/*
 * Reads and writes a multi-round reply as a PhotonIMMessage custom body tagged with BODY_TYPE 2,
 * adding a text list to the voice fields inherited from VoiceStreamMessage. fromPhotonMessage
 * fills the base fields, collects the string texts, builds a highlighted SpannableString for each
 * one, then reads the voice and reply fields. toPhotonMessage writes the texts and voice fields
 * back but not the highlighted list, which is rebuilt on every read.
 */
package app.chat.message

import android.graphics.Color
import android.text.SpannableString
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import app.util3.StringUtils
import app.util.JsonUtils

/**
 * 多轮对话回复消息
 */
class MultiRoundsMessage : VoiceStreamMessage() {

    /**
     * 文本列表
     */
    var textArray: List<String>? = null

    /**
     * 用于高亮显示的文本列表，与 textArray 等价，但为 SpannableString 形式
     */
    var highlightedTexts: List<SpannableString>? = null

    companion object {
        /**
         * 自定义消息类型标识
         */
        const val BODY_TYPE = 2

        fun fromPhotonMessage(photonIMMessage: PhotonIMMessage): MultiRoundsMessage {
            val msg = fillBaseMessage(MultiRoundsMessage(), photonIMMessage)

            // Only String elements are kept, so ["a", 1, "b"] yields ["a", "b"].
            val collection = ArrayList<String>()
            val body = photonIMMessage.body
            if (body is PhotonIMCustomBody) {
                val json = String(body.data)
                val map = JsonUtils.fromJson(json, Map::class.java)
                val list = map?.get("textArray")
                if (list is List<*>) {
                    list.forEach {
                        if (it is String) {
                            collection.add(it)
                        }
                    }
                    // textArray is assigned only when "textArray" is a JSON list; otherwise it
                    // stays null and highlightedTexts becomes an empty list.
                    msg.textArray = collection
                }

                //  设置高亮
                val highlightedList = mutableListOf<SpannableString>()
                // The highlighted list matches textArray in order and length.
                msg.textArray?.forEach { text ->
                    highlightedList.add(StringUtils.highLightSpecial(text, Color.parseColor("#99000000")))
                }
                msg.highlightedTexts = highlightedList

                try {
                    msg.voiceUrl = map?.get("voice") as? String ?: ""
                    msg.hasReWrite = map?.get("hasReWrite") as? Boolean ?: false
                    msg.voiceType = (map?.get("voiceType") as? Double ?: 0.0).toInt()
                    msg.voiceTimeLength = (map?.get("voiceTimeLength") as? Double
                        ?: 0.0).toInt()
                    // A missing or non-Double supportVoice defaults to 2, unlike the other numeric
                    // fields, which default to 0.
                    msg.supportVoice = (map?.get("supportVoice") as? Double ?: 2.0).toInt()
                    msg.replyUserMsgId = map?.get("replyUserMsgId") as? String ?: ""
                } catch (e: Exception) {
                }
            }

            // label is read from the extra map even when the body is not a custom body.
            msg.label = msg.extra["type"] as? String ?: ""
            return msg
        }

        fun toPhotonMessage(baseMessage: MultiRoundsMessage): PhotonIMMessage {
            val msg = fillPhotonIMMessage(baseMessage)
            msg.body = PhotonIMCustomBody().apply {
                arg1 = BODY_TYPE
                data = JsonUtils.toJson(
                    mapOf(
                        "textArray" to (baseMessage.textArray?.toTypedArray() ?: emptyArray()),
                        "voice" to baseMessage.voiceUrl.orEmpty(),
                        "voiceTimeLength" to baseMessage.voiceTimeLength,
                        "replyUserMsgId" to baseMessage.replyUserMsgId.orEmpty(),
                        "hasReWrite" to baseMessage.hasReWrite,
                        "voiceType" to baseMessage.voiceType,
                        "supportVoice" to baseMessage.supportVoice,
                    )
                )?.toByteArray()
            }
            return msg
        }


    }
}
