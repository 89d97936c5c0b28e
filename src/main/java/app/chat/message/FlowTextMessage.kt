/*
 * Builds streamed-text chat messages from four sources: local creation, a PhotonIM message with a
 * custom body, a flow bean and a chat history bean. It can also write a message back into a
 * PhotonIM custom body. Each received-data factory first fills the shared base fields through a
 * fill helper. It then sets the text, a spannable rendered in the theme's dim colour, and the
 * stream and voice fields, and finally takes the label from extra["type"]. toPhotonIMMessage and
 * fromPhotonIMMessage use the same JSON keys. Only fromFlowBean sets streaming to false.
 */
package app.chat.message

import android.text.SpannableString
import android.text.TextUtils
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.dd.base.theme.ThemeViews
import com.dd.base.user.UserManager
import com.talvetra.miraimind.message.msg.bean.ChatHistoryMessageBean
import com.talvetra.miraimind.message.msg.bean.FlowMessageBean
import app.util3.StringUtils
import app.common2.getUserIdOrEmpty
import app.util.JsonUtils
import java.util.UUID

/**
 * Text message built from streamed (flow) chat data.
 */
class FlowTextMessage : VoiceStreamMessage() {
    var text: String = ""

    // text rendered to a spannable in advance
    var spannable: SpannableString? = null

    var refMsgId: String = ""

    var streamStatus: String = ""

    var streamTag: Int = 0

    var seq: Int = 0

    var flowId = "0"

    var streaming = true

    var visible = true

    /**
     * True only when extra["insert_message_type"] is exactly "helloText"; a missing key gives
     * false.
     */
    fun getHelloText(): Boolean {
        return extra?.get("insert_message_type") == "helloText"
    }

    companion object {

        /**
         * Written to the custom body's arg1 by toPhotonIMMessage as a format marker.
         */
        const val FLOW_VERSION = 1
        fun <T : BaseMessage> fillFromFlowBean(target: T, flowMessageBean: FlowMessageBean): T {
            // The bean's refMsgId becomes the message id, so beans with the same refMsgId produce
            // messages with the same id; null becomes "".
            target.id = flowMessageBean.refMsgId ?: ""
            target.chatWith = flowMessageBean.chatWith ?: ""
            target.time = flowMessageBean.time ?: 0
            target.chatType = flowMessageBean.chatType ?: 1
            // The sender is compared with the current user id to decide which side the message
            // shows on.
            target.isMeSend = flowMessageBean.from == UserManager.getInstance().userId
            // Status 5 alone counts as read. The raw status is still copied, with null stored as
            // 0.
            target.isRead = flowMessageBean.status == 5
            target.status = flowMessageBean.status ?: 0
            target.from = flowMessageBean.from ?: ""
            target.to = flowMessageBean.to ?: ""
            flowMessageBean.extra?.let {
                target.extra.putAll(it)
            }
            // Read after the bean's extra is merged, so "arg2" from the bean wins; without it
            // sceneId is "0".
            target.sceneId = target.extra.getOrDefault("arg2", "0")
            target.showUserInfo = !target.isSingleChat()
            // Only an explicit true counts; a null remainHistory gives false.
            target.remainHistory = flowMessageBean.remainHistory == true
            return target
        }


        fun <T : BaseMessage> fillFromHistoryBean(
            target: T,
            messageBean: ChatHistoryMessageBean
        ): T {
            target.id = messageBean.id
            target.chatWith = messageBean.fr
            target.time = messageBean.time ?: 0
            // Message type 10 maps to chatType 1; any other value passes through, for example 2
            // stays 2.
            target.chatType = if (messageBean.messageType == 10) {
                1
            } else {
                messageBean.messageType
            }
            target.isMeSend = messageBean.fr == UserManager.getInstance().userId
            // History entries are always marked read with status 0, whatever the server state.
            target.isRead = true
            target.status = 0
            target.from = messageBean.fr
            target.to = messageBean.to
            messageBean.extra?.let {
                target.extra.putAll(it)
            }
            target.sceneId = target.extra.getOrDefault("arg2", "0")
            target.showUserInfo = !target.isSingleChat()
            return target
        }

        fun createMessage(
            chatWithId: String,
            meSend: Boolean,
            sence: String,
            time: Long,
            text: String,
            voiceUrl: String,
            voiceTimeLength: Int,
            manualInsert: String = "1",
            voiceType: Int = 0,
            supportVoice: Int = 1,
            botId: String = "",
            chatType: Int = 1,
            extra: Map<String, String>? = null
        ): FlowTextMessage {

            // chatType is set before isSingleChat() is consulted below, so from, to and
            // showUserInfo depend on it being assigned first.
            val answerMessage = FlowTextMessage()
            answerMessage.chatType = chatType
            answerMessage.text = text

            answerMessage.voiceUrl = voiceUrl
            answerMessage.voiceTimeLength = voiceTimeLength
            // Locally built messages get a fresh random id, status 4 and label "1", which is
            // mirrored into extra["type"].
            answerMessage.id = UUID.randomUUID().toString()
            answerMessage.time = time
            answerMessage.status = 4
            answerMessage.chatWith = chatWithId
            answerMessage.isMeSend = meSend
            answerMessage.sceneId = sence
            answerMessage.spannable = StringUtils.toSpannable(text, ThemeViews.getDimColor())
            answerMessage.label = "1"
            answerMessage.extra["type"] = answerMessage.label
            if (meSend) {
                answerMessage.from = getUserIdOrEmpty()
                answerMessage.to = chatWithId
            } else {
                // For a received single chat, the partner is the sender and the current user the
                // recipient. In group chats, botId sends to chatWithId.
                answerMessage.from = if (answerMessage.isSingleChat()) chatWithId else botId
                answerMessage.to = if (answerMessage.isSingleChat()) getUserIdOrEmpty() else chatWithId
            }
            // manual_insert is written before the caller's extra is merged, so a caller entry can
            // override it, and also "type".
            answerMessage.extra["manual_insert"] = manualInsert
            extra?.let { answerMessage.extra.putAll(it) }
            answerMessage.voiceType = voiceType
            answerMessage.supportVoice = supportVoice
            answerMessage.showUserInfo = !answerMessage.isSingleChat()
            return answerMessage
        }

        fun toPhotonIMMessage(flowMessage: FlowTextMessage): PhotonIMMessage {
            val photonIMMessage = fillPhotonIMMessage(flowMessage)

            val body = PhotonIMCustomBody()
            body.arg1 = FLOW_VERSION
            // Null voiceUrl and replyUserMsgId are sent as "". fromPhotonIMMessage reads these
            // same keys back, apart from streamTag, which it takes from extra.
            val map = mapOf<String, Any?>(
                "refMsgId" to flowMessage.refMsgId,
                "streamStatus" to flowMessage.streamStatus,
                "streamTag" to flowMessage.streamTag,
                "seq" to flowMessage.seq,
                "text" to flowMessage.text,
                "voice" to (flowMessage.voiceUrl ?: ""),
                "voiceTimeLength" to flowMessage.voiceTimeLength,
                "supportVoice" to flowMessage.supportVoice,
                "replyUserMsgId" to (flowMessage.replyUserMsgId ?: ""),
                "hasReWrite" to flowMessage.hasReWrite,
                "voiceType" to flowMessage.voiceType
            )
            // If toJson returns null, body.data is left null rather than set to an empty array.
            body.data = JsonUtils.toJson( map)?.toByteArray()
            photonIMMessage.body = body
            return photonIMMessage
        }

        fun fromPhotonIMMessage(photonIMMessage: PhotonIMMessage): FlowTextMessage {

            val flowMessage = fillBaseMessage(FlowTextMessage(), photonIMMessage)

            // A non-custom body leaves only the base fields, plus the values read from extra
            // below.
            if (photonIMMessage.body is PhotonIMCustomBody) {
                val body = photonIMMessage.body as PhotonIMCustomBody
                val data = body.data
                val jsonObj = JsonUtils.fromJson(String(data), Map::class.java)
                // Text and spannable are set before the guarded block, so a failure reading later
                // fields still leaves the text in place.
                flowMessage.text = jsonObj?.get("text") as? String ?: ""
                flowMessage.spannable = StringUtils.toSpannable(flowMessage.text, ThemeViews.getDimColor())
                try {
                    flowMessage.refMsgId = jsonObj?.get("refMsgId") as? String ?: ""
                    flowMessage.streamStatus = jsonObj?.get("streamStatus") as? String ?: ""
                    // Numbers are expected as Double after parsing and truncated with toInt, for
                    // example 3.0 becomes 3. A value of any other type falls back to the default.
                    flowMessage.seq = (jsonObj?.get("seq") as? Double ?: 0.0).toInt()
                    flowMessage.voiceUrl = jsonObj?.get("voice") as? String ?: ""
                    flowMessage.hasReWrite = jsonObj?.get("hasReWrite") as? Boolean ?: false
                    flowMessage.voiceType = (jsonObj?.get("voiceType") as? Double ?: 0.0).toInt()
                    // supportVoice defaults to 1, not 0, when absent.
                    flowMessage.supportVoice = (jsonObj?.get("supportVoice") as? Double ?: 1.0).toInt()
                    flowMessage.voiceTimeLength = (jsonObj?.get("voiceTimeLength") as? Double ?: 0.0).toInt()
                    flowMessage.replyUserMsgId = jsonObj?.get("replyUserMsgId") as? String ?: ""
                    // A non-empty "from" key in the JSON overrides chatWith. The map written by
                    // toPhotonIMMessage has no such key.
                    val chatWith = jsonObj?.get("from") as? String ?: ""
                    if (!TextUtils.isEmpty(chatWith)) {
                        flowMessage.chatWith = chatWith
                    }
                } catch (e: Exception) {
                }
            }
            flowMessage.label = flowMessage.extra["type"] ?: ""
            // streamTag, showTypewriter and flowId come from extra, not the body. Non-numeric text
            // gives 0, and a missing flowId gives "".
            flowMessage.streamTag = flowMessage.extra["streamTag"]?.toIntOrNull() ?: 0
            flowMessage.showTypewriter = flowMessage.extra["showTypewriter"]?.toIntOrNull() ?: 0
            flowMessage.flowId = flowMessage.extra["flowId"] ?: ""

            return flowMessage
        }

        fun fromFlowBean(flowMessageBean: FlowMessageBean): FlowTextMessage {

            // The base fill already set id from refMsgId. This path also copies refMsgId, seq and
            // streamTag into the stream fields.
            val answerMessage = fillFromFlowBean(FlowTextMessage(), flowMessageBean)
            answerMessage.text = flowMessageBean.text ?: ""
            answerMessage.spannable = StringUtils.toSpannable(answerMessage.text, ThemeViews.getDimColor())
            try {
                answerMessage.refMsgId = flowMessageBean.refMsgId ?: ""
                answerMessage.streamStatus = flowMessageBean.streamStatus ?: ""
                answerMessage.seq = flowMessageBean.seq ?: 0
                answerMessage.streamTag = flowMessageBean.streamTag ?: 0

                answerMessage.voiceType = flowMessageBean.voiceType ?: 0
                answerMessage.supportVoice = flowMessageBean.supportVoice ?: 1
                answerMessage.voiceTimeLength = flowMessageBean.voiceTimeLength ?: 0
                answerMessage.replyUserMsgId = flowMessageBean.replyUserMsgId ?: ""
                // As with the PhotonIM path, a non-empty sender replaces chatWith.
                val chatWith = flowMessageBean.from ?: ""
                if (!TextUtils.isEmpty(chatWith)) {
                    answerMessage.chatWith = chatWith
                }
            } catch (e: Exception) {
            }

            answerMessage.label = answerMessage.extra["type"] ?: ""

            // A bean-built message is treated as complete, so streaming is cleared here only.
            answerMessage.streaming = false
            return answerMessage
        }

        fun fromHistoryBean(messageBean: ChatHistoryMessageBean): FlowTextMessage {
            val answerMessage = fillFromHistoryBean(FlowTextMessage(), messageBean)
            // A missing messageData or innerData yields empty text and default stream values, with
            // supportVoice at 1. chatWith stays the history sender.
            answerMessage.text = messageBean.messageData?.innerData?.text ?: ""
            answerMessage.spannable = StringUtils.toSpannable(answerMessage.text, ThemeViews.getDimColor())
            try {
                answerMessage.refMsgId = messageBean.messageData?.innerData?.refMsgId ?: ""
                answerMessage.streamStatus = messageBean.messageData?.innerData?.streamStatus ?: ""
                answerMessage.seq = messageBean.messageData?.innerData?.seq ?: 0
                answerMessage.streamTag = messageBean.messageData?.innerData?.streamTag ?: 0
                answerMessage.voiceType = messageBean.messageData?.innerData?.voiceType ?: 0
                answerMessage.supportVoice = messageBean.messageData?.innerData?.supportVoice ?: 1
                answerMessage.voiceTimeLength = messageBean.messageData?.innerData?.voiceTimeLength ?: 0
                answerMessage.replyUserMsgId = messageBean.messageData?.innerData?.replyUserMsgId ?: ""
            } catch (e: Exception) {
            }

            answerMessage.label = answerMessage.extra["type"] ?: ""
            return answerMessage
        }
    }
}
