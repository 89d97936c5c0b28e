/*
 * Converts a multi-segment reply message from three sources (streamed flow beans, chat history
 * beans and IM protocol messages) and back into an IM protocol message. Each from* path first
 * fills the shared base fields, then the reply fields (refMsgId, streamStatus, seq, streamTag,
 * replyUserMsgId), and then builds innerMsgList from segment data through convertSegMsgList, which
 * also prepares styled text for non-narration segments. toPhotonIMMessage writes those fields as
 * JSON into a custom body tagged with type 10, and fromPhotonIMMessage reads them back from the
 * decoded map. Setting likeStatus stores it in extra and persists the whole extra map at once.
 */
package app.chat.message

import android.text.TextUtils
import app.util3.StringUtils
import app.log.Logger
import app.util.JsonUtils
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.dd.base.theme.ThemeViews
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvetra.miraimind.message.msg.bean.ChatHistoryMessageBean
import com.talvetra.miraimind.message.msg.bean.FlowMessageBean
import com.talvetra.miraimind.message.msg.bean.MergeMsgInnerData
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum

/**
 * 故事回复消息
 */
class MergeReplyMessage : AbstractSelectableItem() {

    /**
     * Segments in display order; null until a from* factory runs, and each factory assigns a list,
     * possibly empty.
     */
    var innerMsgList: List<InnerMsgData>? = null

    var refMsgId = ""

    var streamStatus = ""

    /**
     * seq and streamTag default to 0 whenever the source lacks them.
     */
    var seq = 0

    var streamTag = 0

    var replyUserMsgId: String? = null

    /**
     * True by default; fromFlowBean turns it off, and the other factories leave the default.
     */
    var autoPlay = true

    /**
     * Only the IM body carries this flag, read and written under the key "hasReWrite".
     */
    var hasRewrite = false

    override fun getMessageType(): Int = 1

    companion object {

        const val LIKE_STATUS_NONE = 0
        const val LIKE_STATUS_LIKED = 1
        const val LIKE_STATUS_DISLIKED = 2

        /**
         * Tag used when segment parsing fails and the error is logged.
         */
        var logTag = "NewStoryReplyMessage"

        const val LIKE_VALUE = "like"
        const val DISLIKE_VALUE = "dislike"

        /**
         * Written to the custom body's arg1 by toPhotonIMMessage, and mapped to chatType 1 for
         * history entries.
         */
        const val MESSAGE_TYPE_MERGE_REPLY = 10

        /**
         * Null bean fields fall back to defaults: time 0, chatType 1, status 0 and empty strings
         * for the ids. The bean extras are merged before sceneId is read so that "arg2" can supply
         * it, with "0" as the fallback.
         */
        private fun <T : BaseMessage> fillFromFlowBean(message: T, bean: FlowMessageBean): T {
            message.id = bean.refMsgId ?: ""
            message.chatWith = bean.chatWith ?: ""
            message.time = bean.time ?: 0L
            message.chatType = bean.chatType ?: 1
            message.isMeSend = bean.from == UserManager.getInstance().userId
            // Only status 5 counts as read, e.g. status 4 leaves the message unread.
            message.isRead = bean.status == 5
            message.status = bean.status ?: 0
            message.from = bean.from ?: ""
            message.to = bean.to ?: ""
            bean.extra?.let { message.extra.putAll(it) }
            message.sceneId = message.extra.getOrDefault("arg2", "0") as String
            message.showUserInfo = !message.isSingleChat()
            message.remainHistory = bean.remainHistory == true
            return message
        }

        /**
         * History entries are always marked read with status 0, and the sender fr is used as both
         * chatWith and from.
         */
        private fun <T : BaseMessage> fillFromHistoryBean(message: T, bean: ChatHistoryMessageBean): T {
            message.id = bean.id
            message.chatWith = bean.fr
            message.time = bean.time ?: 0L
            // history entries of the merge reply type are shown as single chat
            message.chatType = if (bean.messageType == MESSAGE_TYPE_MERGE_REPLY) 1 else bean.messageType
            message.isMeSend = bean.fr == UserManager.getInstance().userId
            message.isRead = true
            message.status = 0
            message.from = bean.fr
            message.to = bean.to
            bean.extra?.let { message.extra.putAll(it) }
            message.sceneId = message.extra.getOrDefault("arg2", "0") as String
            message.showUserInfo = !message.isSingleChat()
            return message
        }

        /**
         * Null or empty input gives an empty list. Any exception during mapping or styling is
         * logged and yields an empty list, so one bad segment drops all of them.
         */
        fun convertSegMsgList(list: List<MergeMsgInnerData>?): List<InnerMsgData> {
            if (list.isNullOrEmpty()) return emptyList()
            return try {
                val result = list.map {
                    InnerMsgData(
                        roleId = it.roleId,
                        nickName = it.nickName,
                        text = it.text,
                        avatar = it.avatar,
                        segId = it.segId,
                        segType = it.segType,
                        voice = it.voice,
                        voiceTimeLength = it.voiceTimeLength,
                        voiceType = it.voiceType,
                        supportVoice = it.supportVoice
                    )
                }
                // Styling runs after mapping: narration segments get no styled text, and every
                // other segment gets its text built with the theme's dim color.
                result.forEach { item ->
                    if (item.segType == MergeMsgTypeEnum.NARRATION.code) {
                        item.contentSpannableString = null // 旁白不需要富文本
                    } else {
                        item.contentSpannableString =
                            StringUtils.buildSpannableText(item.text, ThemeViews.getDimColor())
                    }
                }
                result
            } catch (e: Exception) {
                Logger.errorWithStack(logTag, "解析 segMsgList 失败", e)
                emptyList()
            }
        }

        /**
         * The value taken from a decoded map is untyped, so it is turned back into JSON and parsed
         * into the typed list. A null value, empty JSON or the literal "null" gives an empty list.
         */
        private fun parseSegMsgList(segMsgListObj: Any?): List<InnerMsgData> {
            if (segMsgListObj == null) return emptyList()
            return try {
                val json = JsonUtils.toJson(segMsgListObj) ?: ""
                if (json.isEmpty() || json == "null") return emptyList()
                val type = object : TypeToken<List<MergeMsgInnerData>>() {}.type
                val list: List<MergeMsgInnerData> = Gson().fromJson(json, type)
                convertSegMsgList(list)
            } catch (e: Exception) {
                Logger.errorWithStack(logTag, "解析 data.segMsgList 失败", e)
                emptyList()
            }
        }

        /**
         * Missing reply fields become empty strings or 0, and replyUserMsgId becomes "" rather
         * than null. A non-empty bean.from replaces the chatWith set from bean.chatWith.
         */
        fun fromFlowBean(bean: FlowMessageBean): MergeReplyMessage {
            val message = fillFromFlowBean(MergeReplyMessage(), bean)
            try {
                message.refMsgId = bean.refMsgId ?: ""
                message.streamStatus = bean.streamStatus ?: ""
                message.seq = bean.seq ?: 0
                message.streamTag = bean.streamTag ?: 0
                message.replyUserMsgId = bean.replyUserMsgId ?: ""
                val from = bean.from ?: ""
                if (!TextUtils.isEmpty(from)) {
                    message.chatWith = from
                }
            } catch (_: Exception) {
            }
            message.innerMsgList = convertSegMsgList(bean.segMsgList)
            // The label comes from extra "type", or "" when that key is absent.
            message.label = (message.extra["type"] as String?) ?: ""
            message.autoPlay = false
            return message
        }

        /**
         * All reply fields come from messageData.innerData; a null at any level gives the
         * defaults.
         */
        fun fromHistoryBean(bean: ChatHistoryMessageBean): MergeReplyMessage {
            val message: MergeReplyMessage =
                fillFromHistoryBean(MergeReplyMessage(), bean)
            try {
                message.refMsgId = bean.messageData?.innerData?.refMsgId ?: ""
                message.streamStatus = bean.messageData?.innerData?.streamStatus ?: ""
                message.seq = bean.messageData?.innerData?.seq ?: 0
                message.streamTag = bean.messageData?.innerData?.streamTag ?: 0
                message.replyUserMsgId = bean.messageData?.innerData?.replyUserMsgId ?: ""
            } catch (_: Exception) {
            }
            message.innerMsgList = convertSegMsgList(bean.messageData?.innerData?.segMsgList)
            message.label = (message.extra["type"] as String?) ?: ""
            return message
        }

        /**
         * The body is decoded only when it is a custom body. Otherwise the reply fields keep their
         * defaults and innerMsgList stays empty.
         */
        fun fromPhotonIMMessage(photonIMMessage: PhotonIMMessage): MergeReplyMessage {
            val message = fillBaseMessage(MergeReplyMessage(), photonIMMessage)
            var segMsgList: List<InnerMsgData> = emptyList()
            (photonIMMessage.body as? PhotonIMCustomBody)?.let {
                val map = JsonUtils.fromJson(String(it.data, Charsets.UTF_8), Map::class.java)
                try {
                    message.refMsgId = map?.get("refMsgId") as? String ?: ""
                    message.streamStatus = map?.get("streamStatus") as? String ?: ""
                    // Numbers in the decoded map are expected as Double, so a seq of 3 arrives as
                    // 3.0 and toInt gives 3.
                    message.seq = (map?.get("seq") as? Double)?.toInt() ?: 0
                    message.hasRewrite = (map?.get("hasReWrite") as? Boolean) ?: false
                    message.replyUserMsgId = map?.get("replyUserMsgId") as? String ?: ""
                    segMsgList = parseSegMsgList(map?.get("segMsgList"))
                    val from = map?.get("from") as? String ?: ""
                    if (!TextUtils.isEmpty(from)) {
                        message.chatWith = from
                    }
                } catch (_: Exception) {

                }
            }
            message.label = (message.extra["type"] as String?) ?: ""
            // These values come from extra as strings, e.g. streamTag "2" gives 2 and a
            // non-numeric value gives 0. A missing flowId becomes "" rather than the field default
            // "0".
            message.streamTag = (message.extra["streamTag"] as String?)?.toIntOrNull() ?: 0
            message.showTypewriter = (message.extra["showTypewriter"] as String?)?.toIntOrNull() ?: 0
            message.flowId = (message.extra["flowId"] as String?) ?: ""

            message.innerMsgList = segMsgList
            return message
        }

        /**
         * 转换成 IM 协议消息对象
         */
        fun toPhotonIMMessage(baseMessage: MergeReplyMessage): PhotonIMMessage {
            // the spannable text is left out of the serialized copy
            val segMsgList = (baseMessage.innerMsgList ?: emptyList()).map { it.copy(contentSpannableString = null) }
            // Base fields are copied first. The segments go into the JSON with their styled text
            // cleared, so only the plain fields are sent.
            val message = fillPhotonIMMessage(baseMessage)
            val body = PhotonIMCustomBody().apply {
                arg1 = MESSAGE_TYPE_MERGE_REPLY
            }
            val json = JsonUtils.toJson(mapOf(
                "refMsgId" to baseMessage.refMsgId,
                "streamStatus" to baseMessage.streamStatus,
                "streamTag" to baseMessage.streamTag,
                "seq" to baseMessage.seq,
                "replyUserMsgId" to (baseMessage.replyUserMsgId ?: ""),
                "hasReWrite" to baseMessage.hasRewrite,
                "segMsgList" to segMsgList
            ))
            // If serialization yields null, the body data is left null.
            body.data = json?.toByteArray(Charsets.UTF_8)
            message.body = body
            return message
        }
    }

    /**
     * Defaults to "0" and is replaced by fromPhotonIMMessage.
     */
    var flowId = "0"

    /**
     * 点赞状态
     */
    var likeStatus: String
        set(likeStatus) {
            // Each assignment writes the value into extra and saves the whole extra map for this
            // chatWith and id under chat type 1. The getter returns "" when no status is stored.
            extra["like_status"] = likeStatus
            PhotonIMDatabase.getInstance().updateMessageExtra(1, chatWith, id, extra)
        }
        get() {
            return extra["like_status"] as String? ?: ""
        }
}
