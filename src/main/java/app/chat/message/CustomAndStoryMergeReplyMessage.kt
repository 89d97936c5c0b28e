/*
 * Converts a reply message that carries several candidate answers between three forms: an incoming
 * PhotonIM custom body, a pulled history bean, and this in-memory model. fromPhotonMessage decodes
 * the JSON body into a loose map and reads the scalar fields from it. It passes the raw
 * "candidates" value through parseCandidates, which feeds toCandidateList. fromPullBean fills the
 * base fields through fillFromPullBean and then uses the same toCandidateList. Both paths end with
 * display-ready candidate data that holds spannable text. toPhotonMessage goes the other way,
 * serializing the fields under REPLY_CODE after it clears the segment spannables.
 */
package app.chat.message

import android.text.TextUtils
import app.util3.StringUtils
import app.log.Logger
import app.util.JsonUtils
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.bean.fillBaseMessage
import com.dd.base.im.bean.fillPhotonIMMessage
import com.dd.base.theme.ThemeViews
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvetra.miraimind.message.bean.MultiCandidateItemBean
import com.talvetra.miraimind.message.bean.MultiCandidatePullBean
import com.talvetra.miraimind.message.msg.message.CustomAndStoryMergeCandidateMsgData
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum

/**
 * getMessageType returns 1, the same value PicMessage and StoryTaskMessage2 return, so the
 * REPLY_CODE stored in arg1 is what marks the body as this kind.
 */
class CustomAndStoryMergeReplyMessage : AbstractSelectableItem() {

    override fun getMessageType(): Int = 1

    var refMsgId: String = ""

    var streamStatus: String = ""

    var seq: Int = 0

    var streamTag: Int = 0

    var replyUserMsgId: String? = null

    var hasReWrite: Boolean = false

    var candidates: List<CustomAndStoryMergeCandidateMsgData>? = null

    /**
     * fromPhotonMessage overwrites this default with an empty string when extra has no flowId, and
     * fromPullBean leaves it at "0".
     */
    var flowId: String = "0"

    /**
     * fromPullBean sets this to false, so only messages built from a PhotonIM message or created
     * directly keep the default true.
     */
    var canRewrite: Boolean = true

    companion object {
        const val REPLY_CODE = 13

        var tag: String = "CustomAndStoryMergeReplyMessage"

        fun fromPhotonMessage(photonIMMessage: PhotonIMMessage): CustomAndStoryMergeReplyMessage {
            // fillBaseMessage fills the shared fields first, so the "from" value below can replace
            // the chatWith it set.
            val byteArrayMessage = fillBaseMessage(CustomAndStoryMergeReplyMessage(), photonIMMessage)

            var parsedCandidates: List<CustomAndStoryMergeCandidateMsgData> = emptyList()

            val body = photonIMMessage.body as? PhotonIMCustomBody
            if (body != null) {
                val data = body.data
                @Suppress("UNCHECKED_CAST")
                val dataMap = JsonUtils.fromJson(String(data), Map::class.java) as? Map<String, Any>

                // If this block throws, the fields after the failing one keep their defaults, and
                // the candidates stay as the empty list set above.
                try {
                    byteArrayMessage.refMsgId = dataMap?.get("refMsgId") as? String ?: ""
                    byteArrayMessage.streamStatus = dataMap?.get("streamStatus") as? String ?: ""
                    // seq is read only when the map holds it as a Double, so 7.0 becomes 7, and a
                    // string "7" or a missing key gives 0.
                    byteArrayMessage.seq = (dataMap?.get("seq") as? Double)?.toInt() ?: 0
                    byteArrayMessage.hasReWrite = (dataMap?.get("hasReWrite") as? Boolean) ?: false
                    byteArrayMessage.replyUserMsgId = dataMap?.get("replyUserMsgId") as? String ?: ""
                    val candidatesValue = dataMap?.get("candidates")
                    parsedCandidates = parseCandidates(candidatesValue)
                    val fromValue = dataMap?.get("from") as? String ?: ""
                    // chatWith is replaced only by a non-empty sender, so a missing "from" keeps
                    // the value fillBaseMessage set.
                    if (!TextUtils.isEmpty(fromValue)) {
                        byteArrayMessage.chatWith = fromValue
                    }
                } catch (_: Exception) {
                }
            }
            // label, streamTag, showTypewriter and flowId come from the message extra, not from
            // the body map. This runs even when the body is not a custom body.
            val type = byteArrayMessage.extra["type"] as? String
            byteArrayMessage.label = type ?: ""
            val streamTagString = byteArrayMessage.extra["streamTag"] as? String
            // A non-numeric tag such as "x" gives 0 through toIntOrNull, while "2" gives 2.
            byteArrayMessage.streamTag = streamTagString?.toIntOrNull() ?: 0
            val showTypewrite = byteArrayMessage.extra["showTypewriter"] as? String
            byteArrayMessage.showTypewriter = showTypewrite?.toIntOrNull() ?: 0
            val flowId = byteArrayMessage.extra["flowId"] as? String
            byteArrayMessage.flowId = flowId ?: ""
            byteArrayMessage.candidates = parsedCandidates
            return byteArrayMessage
        }

        fun fromPullBean(bean: MultiCandidatePullBean): CustomAndStoryMergeReplyMessage {
            val message = fillFromPullBean(CustomAndStoryMergeReplyMessage(), bean)

            try {
                message.refMsgId = bean.refMsgId ?: ""
                message.streamStatus = bean.streamStatus ?: ""
                message.seq = bean.seq
                message.streamTag = bean.streamTag
                message.replyUserMsgId = bean.replyUserMsgId ?: ""
                val from = bean.from ?: ""
                if (!TextUtils.isEmpty(from)) {
                    message.chatWith = from
                }
            } catch (_: Exception) {
            }
            // The candidates are converted outside the try, and toCandidateList catches its own
            // errors.
            message.candidates = toCandidateList(bean.candidates)
            val type = message.extra["type"] as? String
            message.label = type ?: ""
            message.canRewrite = false
            return message
        }

        fun <T : BaseMessage> fillFromPullBean(
            message: T,
            bean: MultiCandidatePullBean,
        ): T {
            // The pulled bean's refMsgId becomes the message id as well as refMsgId.
            message.id = bean.refMsgId ?: ""
            message.chatWith = bean.chatWith ?: ""
            message.time = bean.time ?: 0L
            // A null chatType defaults to 1, and isRead is true only for status 5, so a null
            // status gives false here and 0 below.
            message.chatType = bean.chatType ?: 1
            message.isMeSend = bean.from == UserManager.instance.userId
            message.isRead = bean.status == 5
            message.status = bean.status ?: 0
            message.from = bean.from ?: ""
            message.to = bean.to ?: ""
            // extra has to be merged before sceneId is read, because sceneId comes from its "arg2"
            // entry, with "0" when that key is absent.
            if (bean.extra != null) {
                message.extra.putAll(bean.extra)
            }
            message.sceneId = message.extra.getOrDefault("arg2", "0")
            // showUserInfo is the inverse of isSingleChat, so it depends on the chatType set
            // above.
            message.showUserInfo = !message.isSingleChat()
            message.remainHistory = bean.remainHistory == true
            return message
        }

        fun toCandidateList(candidates: List<MultiCandidateItemBean>?): List<CustomAndStoryMergeCandidateMsgData> {
            // A null or empty list returns an empty list without touching the theme colors.
            if (candidates.isNullOrEmpty()) return emptyList()
            return try {
                candidates.map { it ->
                    val modelType = it.modelType ?: 0
                    val modelName = it.modelName
                    val index = it.index
                    val text = it.text
                    val id = it.id
                    val status = it.status
                    val voice = it.voice
                    val voiceTimeLength = it.voiceTimeLength
                    val voiceType = it.voiceType
                    val supportVoice = it.supportVoice
                    // Only candidates of modelType 0 with non-empty text get a spannable, so a
                    // null modelType counts as 0, and modelType 1 or empty text leaves it null.
                    val spannableString = if (modelType == 0 && !text.isNullOrEmpty()) {
                        StringUtils.toSpannable(text, ThemeViews.getBaseDimColor())
                    } else null
                    // The segments are copied into a new ArrayList, and onEach then sets a
                    // spannable on every segment that is not narration.
                    val segMsgList = it.segMsgList?.mapTo(arrayListOf()) { itInner ->
                        InnerMsgData(
                            roleId = itInner.roleId,
                            nickName = itInner.nickName,
                            text = itInner.text,
                            avatar = itInner.avatar,
                            segId = itInner.segId,
                            segType = itInner.segType,
                            voice = itInner.voice,
                            voiceTimeLength = itInner.voiceTimeLength,
                            voiceType = itInner.voiceType,
                            supportVoice = itInner.supportVoice,
                        )
                    }?.onEach {
                        it.contentSpannableString = if (it.segType == MergeMsgTypeEnum.NARRATION.code) null else {
                            StringUtils.toSpannable(it.text, ThemeViews.getBaseDimColor())
                        }
                    }

                    CustomAndStoryMergeCandidateMsgData(
                        modelType = modelType,
                        modelName = modelName,
                        index = index,
                        text = text,
                        contentSpannableString = spannableString,
                        id = id,
                        status = status,
                        voice = voice,
                        voiceTimeLength = voiceTimeLength,
                        voiceType = voiceType,
                        supportVoice = supportVoice,
                        segMsgList = segMsgList
                    )
                }
            } catch (e: Exception) {
                // One bad candidate or segment makes the whole result empty, not just that entry.
                Logger.errorWithStack(tag, "解析 segMsgList 失败", e)
                emptyList()
            }
        }

        fun toPhotonMessage(baseMessage: CustomAndStoryMergeReplyMessage): PhotonIMMessage {

            // Spannable content is dropped before the candidates are serialized
            val candidates = baseMessage.candidates?.map { candidate ->
                candidate.copy(
                    segMsgList = candidate.segMsgList?.mapTo(arrayListOf()) { seg ->
                        seg.copy(contentSpannableString = null)
                    }
                )
            } ?: emptyList()

            // fillPhotonIMMessage supplies the envelope, and the custom body then replaces
            // whatever body it set.
            return fillPhotonIMMessage(baseMessage).apply {
                val body = PhotonIMCustomBody()
                body.arg1 = REPLY_CODE
                // The body carries streamTag, while fromPhotonMessage reads streamTag from extra.
                // flowId, label and showTypewriter are not written into this map.
                body.data = JsonUtils.toJson(
                    mapOf(
                        "refMsgId" to baseMessage.refMsgId,
                        "streamStatus" to baseMessage.streamStatus,
                        "streamTag" to baseMessage.streamTag,
                        "seq" to baseMessage.seq,
                        "replyUserMsgId" to (baseMessage.replyUserMsgId ?: ""),
                        "hasReWrite" to baseMessage.hasReWrite,
                        "candidates" to candidates,
                    )
                )?.toByteArray()
                this.body = body
            }
        }

        fun parseCandidates(candidatesValue: Any?): List<CustomAndStoryMergeCandidateMsgData> {
            // A missing "candidates" key gives an empty list.
            if (candidatesValue == null) return emptyList()
            return try {
                // The loose map value is serialized back to JSON so Gson can rebuild it as typed
                // MultiCandidateItemBean items. A JSON null gives the text "null", which counts as
                // empty.
                val json = JsonUtils.toJson(candidatesValue) ?: ""
                if (json.isEmpty() || json == "null") return emptyList()
                val type = object : TypeToken<List<MultiCandidateItemBean>>() {}.type
                val list = Gson().fromJson<List<MultiCandidateItemBean>>(json, type)
                return toCandidateList(list)
            } catch (e: Exception) {
                Logger.errorWithStack(tag, "[parseMoreMsgListByData] 解析失败", e)
                emptyList()
            }
        }
    }

}
