/*
 * Converts a multi-candidate reply message between an incoming PhotonIMMessage with a JSON custom
 * body, a pulled history record (MultiCandidatePullBean) and an outgoing PhotonIMMessage. Each
 * reader first fills the shared BaseMessage fields through a helper, then copies this type's own
 * fields. Candidate lists from either source pass through toCandidates, which also builds each
 * item's highlighted text. Messages read from pulled records get enabled = false, while those from
 * fromPhotonMessage keep the default true. toPhotonMessage writes the candidates back without
 * their highlighted text.
 */
package app.chat.message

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
import com.talvetra.miraimind.message.msg.message.CandidateMsgData
import app.util3.StringUtils
import app.log.Logger
import app.util.JsonUtils

class MoreReplyMessage : AbstractSelectableItem() {

    override fun getMessageType(): Int = 1

    /** 第几轮 */
    var round: Int = 0

    /** 总共几轮 */
    var totalRounds: Int = 0

    /** 候选列表 */
    var candidates: List<CandidateMsgData>? = null

    /** 所回复的用户消息 ID */
    var replyUserMsgId: String? = null

    /** 是否已改写 */
    var hasReWrite: Boolean = false

    /** 消息分段序列号 */
    var seq: Int = 0

    /** 引用原消息ID */
    var refMsgId: String = ""

    var streamStatus: String = ""

    var streamTag: Int = 0

    /** 消息上下文对应的流程ID */
    var flowId: String = "0"

    /**
     * 候选项是否可操作
     * 由拉取记录生成的消息为 false
     */
    var enabled = true

    companion object {
        const val BODY_TYPE = 11

        /**
         * Used as the log tag for parse failures in this companion.
         */
        var TYPE_NAME = "MoreReplyMessage"

        /**
         * Copies the common fields from a pulled record onto the given message and returns that
         * same instance. The message id is taken from the bean's refMsgId, and missing values fall
         * back to "", 0, 0L or 1.
         */
        internal fun <T : BaseMessage> fillFromPullBean(
            message: T,
            bean: MultiCandidatePullBean,
        ): T {
            message.apply {
                id = bean.refMsgId ?: ""
                chatWith = bean.chatWith ?: ""
                time = bean.time ?: 0L
                chatType = bean.chatType ?: 1
                // isMeSend is true only when the record's sender equals the logged-in user's id.
                isMeSend = bean.from == UserManager.getInstance().userId
                // 状态 5 视为已读
                isRead = bean.status == 5
                status = bean.status ?: 0
                from = bean.from ?: ""
                to = bean.to ?: ""


                // The bean's extra entries are merged into the message's extra before sceneId is
                // read. A pulled "arg2" therefore decides sceneId, and "0" is used when the key is
                // absent.
                bean.extra?.let {
                    extra.putAll(it)
                }
                sceneId = this.extra.getOrDefault("arg2", "0")
                showUserInfo = !isSingleChat()
                // A null remainHistory counts as false.
                remainHistory = bean.remainHistory == true
            }
            return message
        }

        /**
         * Maps raw candidate items one-to-one, so three input items give three CandidateMsgData
         * values. Null or empty input returns an empty list. Any exception while mapping discards
         * the whole list and returns an empty one.
         */
        internal fun toCandidates(list: List<MultiCandidateItemBean>?): List<CandidateMsgData> {
            if (list.isNullOrEmpty()) {
                return emptyList()
            }
            return try {
                buildList(10) {
                    for (it in list) {
                        add(
                            CandidateMsgData(
                                index = it.index,
                                text = it.text,
                                contentSpannableString = StringUtils.highLightSpecial(it.text, ThemeViews.getBaseDimColor()),
                                id = it.id,
                                status = it.status,
                                voice = it.voice,
                                voiceTimeLength = it.voiceTimeLength,
                                voiceType = it.voiceType,
                                supportVoice = it.supportVoice,
                            )
                        )
                    }
                }
            } catch (ex: Exception) {
                Logger.errorWithStack(TYPE_NAME, "解析 segMsgList 失败", ex)
                emptyList()
            }
        }

        /**
         * 从 data 的 segMsgList 解析 candidates
         * 失败时返回空列表。
         */
        internal fun parseCandidates(raw: Any?): List<CandidateMsgData> {
            if (raw == null) return emptyList()
            return try {
                val jsonStr = JsonUtils.toJson(raw).orEmpty()
                // If serialization yields nothing or the literal "null", the result is an empty
                // list and Gson is not called.
                if (jsonStr.isEmpty() || jsonStr == "null") return emptyList()

                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // MultiCandidateItemBean objects instead of maps.
                val type = object : TypeToken<List<MultiCandidateItemBean>>() {}.type
                val segList: List<MultiCandidateItemBean> = Gson().fromJson(jsonStr, type)

                toCandidates(segList)
            } catch (e: Exception) {
                Logger.errorWithStack(TYPE_NAME, "解析 data.segMsgList 失败", e)
                emptyList()
            }
        }

        fun fromPhotonMessage(photonIMMessage: PhotonIMMessage): MoreReplyMessage {
            val msg = fillBaseMessage(MoreReplyMessage(), photonIMMessage)
            // These locals hold the defaults that apply when the body is not a PhotonIMCustomBody.
            // In that case replyUserMsgId stays null, whereas a custom body without the key gives
            // "".
            var refMsgId = ""
            var streamStatus = ""
            var seq = 0
            var replyUserMsgId: String? = null
            var hasReWrite = false
            var round = 0
            var totalRounds = 0
            var candidates: List<CandidateMsgData> = emptyList()
            var from = ""

            val body = photonIMMessage.body
            if (body is PhotonIMCustomBody) {
                val string = String(body.data)
                val map = JsonUtils.fromJson(string, Map::class.java)
                try {
                    refMsgId = map?.get("refMsgId") as? String ?: ""
                    streamStatus = map?.get("streamStatus") as? String ?: ""
                    // The parsed map holds numbers as Double, which are truncated here; for
                    // example 3.0 becomes 3. A value that is not a Double falls back to 0.
                    seq = (map?.get("seq") as? Double ?: 0.0).toInt()
                    hasReWrite = map?.get("hasReWrite") as? Boolean ?: false
                    replyUserMsgId = map?.get("replyUserMsgId") as? String ?: ""
                    round = (map?.get("round") as? Double ?: 0.0).toInt()
                    totalRounds = (map?.get("totalRounds") as? Double ?: 0.0).toInt()
                    candidates = parseCandidates(map?.get("candidates"))
                    from = map?.get("from") as? String ?: ""
                } catch (e: Exception) {
                }
            }

            msg.refMsgId = refMsgId

            msg.streamStatus = streamStatus
            msg.seq = seq
            msg.replyUserMsgId = replyUserMsgId
            msg.round = round
            msg.totalRounds = totalRounds
            msg.candidates = candidates
            msg.hasReWrite = hasReWrite
            // A non-empty "from" in the body replaces the chatWith set by fillBaseMessage.
            if (from.isNotEmpty()) {
                msg.chatWith = from
            }

            msg.label = msg.extra["type"] as? String ?: ""
            // streamTag and showTypewriter come from the extra map as strings, not from the body.
            // For example "7" gives 7, while "abc" or a missing key gives 0.
            msg.streamTag = (msg.extra["streamTag"] as? String)?.toIntOrNull() ?: 0
            msg.showTypewriter = (msg.extra["showTypewriter"] as? String)?.toIntOrNull() ?: 0

            // A missing flowId yields "" here, not the field's default "0".
            msg.flowId = msg.extra["flowId"] as? String ?: ""


            return msg
        }

        /**
         * Builds a message from a pulled history record. Its candidates are marked as not
         * operable.
         */
        fun fromPullBean(bean: MultiCandidatePullBean): MoreReplyMessage {
            val msg = fillFromPullBean(MoreReplyMessage(), bean)
            try {
                msg.refMsgId = bean.refMsgId ?: ""
                msg.streamStatus = bean.streamStatus ?: ""
                msg.seq = bean.seq
                msg.streamTag = bean.streamTag
                msg.replyUserMsgId = bean.replyUserMsgId ?: ""
                if (bean.from?.isNotEmpty() == true) {
                    msg.chatWith = bean.from
                }
            } catch (e: Exception) {
            }
            // round, totalRounds and candidates are assigned outside the try block, so they are
            // set even if an earlier assignment throws.
            msg.round = bean.round
            msg.totalRounds = bean.totalRounds
            msg.candidates = toCandidates(bean.candidates)

            msg.label = msg.extra["type"] as? String ?: ""

            msg.enabled = false
            return msg
        }

        /**
         * Serializes the type-specific fields into a custom body tagged with BODY_TYPE; the common
         * fields are filled by fillPhotonIMMessage.
         */
        fun toPhotonMessage(baseMessage: MoreReplyMessage): PhotonIMMessage {
            val list = baseMessage.candidates.orEmpty()
            // 序列化时不带高亮文本
            val candidates = list.map { it.copy(contentSpannableString = null) }
            val msg = fillPhotonIMMessage(baseMessage)
            msg.body = PhotonIMCustomBody().apply {
                arg1 = BODY_TYPE
                // The map is turned into JSON and then into bytes. If toJson returns null, data is
                // set to null.
                data = JsonUtils.toJson(
                    mapOf(
                        "refMsgId" to baseMessage.refMsgId,

                        "streamStatus" to baseMessage.streamStatus,
                        "streamTag" to baseMessage.streamTag,
                        "seq" to baseMessage.seq,
                        "replyUserMsgId" to baseMessage.replyUserMsgId.orEmpty(),
                        "hasReWrite" to baseMessage.hasReWrite,
                        "round" to baseMessage.round,
                        "totalRounds" to baseMessage.totalRounds,
                        "candidates" to candidates,
                    )
                )?.toByteArray()
            }

            return msg
        }
    }
}
