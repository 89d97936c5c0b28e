/*
 * Converts multi-candidate merged replies between three forms: a pulled MultiCandidatePullBean, a
 * PhotonIM message whose custom body carries a UTF-8 JSON map, and this in-memory message. Both
 * inbound paths end in convertCandidates, which builds MergeCandidateMsgData and display
 * spannables. fromPhotonIM reaches it through parseCandidates, after an untyped map parse of the
 * body. toPhotonIM writes the body fields back as JSON without spannables and tags the body with
 * MERGE_REPLY_TYPE. Parsing failures are caught, so the affected fields keep their defaults and
 * the message is still built.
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
import com.talvetra.miraimind.message.bean.MultiCandidateItemBean
import com.talvetra.miraimind.message.bean.MultiCandidatePullBean
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.message.msg.message.MergeCandidateMsgData
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum

/**
 * 多候选合并消息实体类
 * 
 * 归并后的消息体，包含多个候选消息
 * 
 */
class MoreMergeReplyMessage : AbstractSelectableItem() {

    companion object {
        /**
         * toPhotonIM writes this value to the custom body's arg1 to mark the body as a merged
         * reply.
         */
        const val MERGE_REPLY_TYPE = 12

        var messageName = "MoreMergeReplyMessage"

        /**
         * 转换候选消息数据（MultiCandidateItemBean -> MergeCandidateMsgData）
         */
        fun convertCandidates(multiCandidateList: List<MultiCandidateItemBean>?): List<MergeCandidateMsgData> {
            // Null and empty input both give an empty list, so callers get a non-null list from
            // this method.
            if (multiCandidateList.isNullOrEmpty()) {
                return emptyList()
            }
            // An exception while mapping any item drops every candidate, not just the faulty one.
            // The whole call logs the error and returns an empty list.
            return try {
                multiCandidateList.map { item ->
                    val segMsgList = item.segMsgList?.map { msgItem ->
                        InnerMsgData(
                            roleId = msgItem.roleId,
                            nickName = msgItem.nickName,
                            text = msgItem.text,
                            avatar = msgItem.avatar,
                            segId = msgItem.segId,
                            segType = msgItem.segType,
                            voice = msgItem.voice,
                            voiceTimeLength = msgItem.voiceTimeLength,
                            voiceType = msgItem.voiceType,
                            supportVoice = msgItem.supportVoice
                        )
                    }
                    
                    // Narration segments get a null spannable. Every other segment type gets its
                    // text colored with the theme's dim color. A null segMsgList stays null and
                    // skips this step.
                    segMsgList?.forEach {
                        if (it.segType != MergeMsgTypeEnum.NARRATION.code) {
                            it.contentSpannableString = StringUtils.toColoredSpannable(it.text, ThemeViews.getBaseDimColor())
                        } else {
                            it.contentSpannableString = null
                        }
                    }
                    
                    // Passes index, text, id and status from the bean by position, then the
                    // converted segments.
                    MergeCandidateMsgData(
                        item.index,
                        item.text,
                        item.id,
                        item.status,
                        segMsgList
                    )
                }
            } catch (e: Exception) {
                Logger.errorWithStack(messageName, "解析 segMsgList 失败", e)
                emptyList()
            }
        }

        /**
         * 解析候选消息数组（从 Any 类型的 candidates 字段解析为 List<MergeCandidateMsgData>）
         */
        fun parseCandidates(candidatesData: Any?): List<MergeCandidateMsgData> {
            if (candidatesData == null) {
                return emptyList()
            }
            return try {
                // The candidates value comes from a generic map parse, so it is serialized back to
                // JSON. It is then reread with a TypeToken to get typed MultiCandidateItemBean
                // instances.
                val jsonCandidates = JsonUtils.toJson(candidatesData) ?: ""

                // A null result from toJson, an empty string or the literal JSON null all yield no
                // candidates, and Gson is not called.
                if (jsonCandidates.isEmpty() || jsonCandidates == "null") {
                    emptyList()
                } else {
                    val gson = com.google.gson.Gson()
                    val type = object : com.google.gson.reflect.TypeToken<List<MultiCandidateItemBean>>() {}.type
                    val multiCandidateList = gson.fromJson<List<MultiCandidateItemBean>>(jsonCandidates, type)
                    
                    convertCandidates(multiCandidateList)
                }
            } catch (e: Exception) {
                Logger.errorWithStack(messageName, "[parseMoreMsgListByData] 解析失败", e)
                emptyList()
            }
        }

        /**
         * 从MultiCandidatePullBean填充BaseMessage的基础字段
         */
        fun <T : BaseMessage> fillBaseFields(message: T, messagePullBean: MultiCandidatePullBean): T {
            // Missing pull-bean values fall back to empty strings, time 0, chatType 1 and status
            // 0.
            message.id = messagePullBean.refMsgId ?: ""
            message.chatWith = messagePullBean.chatWith ?: ""
            message.time = messagePullBean.time ?: 0
            message.chatType = messagePullBean.chatType ?: 1
            // isMeSend is true only when the sender equals the current user's id.
            message.isMeSend = messagePullBean.from == UserManager.instance.userId
            message.isRead = messagePullBean.status == 5
            message.status = messagePullBean.status ?: 0
            message.from = messagePullBean.from ?: ""
            message.to = messagePullBean.to ?: ""
            // Extra entries are merged into the message's existing extra map, and equal keys are
            // overwritten. This runs before sceneId is read here and before fromPullBean reads
            // label from extra.
            messagePullBean.extra?.let { extra ->
                message.extra.putAll(extra)
            }
            // sceneId comes from the arg2 entry, or "0" when that key is absent.
            message.sceneId = message.extra.getOrDefault("arg2", "0") as String
            // Computed after chatType is set, since isSingleChat() depends on it.
            message.showUserInfo = !message.isSingleChat()
            // A null remainHistory counts as false.
            message.remainHistory = messagePullBean.remainHistory == true
            return message
        }

        /**
         * 从MultiCandidatePullBean构造MoreMergeReplyMessage消息
         * 直接从 MultiCandidatePullBean 读取候选消息数据，不需要解析 data 数组
         */
        fun fromPullBean(messagePullBean: MultiCandidatePullBean): MoreMergeReplyMessage {
            // Base fields are set first, so the block below can replace chatWith with the sender
            // when one is present.
            val mergeReplyMessage = fillBaseFields(MoreMergeReplyMessage(), messagePullBean)
            
            // If a step in this block fails, its remaining fields keep their defaults. round,
            // totalRounds and candidates are still set after it.
            try {
                mergeReplyMessage.refMsgId = messagePullBean.refMsgId ?: ""
                mergeReplyMessage.streamStatus = messagePullBean.streamStatus ?: ""
                mergeReplyMessage.seq = messagePullBean.seq
                mergeReplyMessage.streamTag = messagePullBean.streamTag
                mergeReplyMessage.replyUserMsgId = messagePullBean.replyUserMsgId ?: ""
                val chatWith = messagePullBean.from ?: ""
                if (!TextUtils.isEmpty(chatWith)) {
                    mergeReplyMessage.chatWith = chatWith
                }
            } catch (e: Exception) {
                // ignore
            }

            mergeReplyMessage.round = messagePullBean.round
            mergeReplyMessage.totalRounds = messagePullBean.totalRounds
            
            // 转换候选消息数据
            mergeReplyMessage.candidates = convertCandidates(messagePullBean.candidates)
            
            // 从 extra 中读取 label
            mergeReplyMessage.label = mergeReplyMessage.extra["type"] as String? ?: ""
            // Messages built from a pull bean start non-interactive.
            mergeReplyMessage.enabled = false
            
            return mergeReplyMessage
        }

        fun fromPhotonIM(photonIMMessage: PhotonIMMessage): MoreMergeReplyMessage {
            // fillBaseMessage runs first, so its extra map is ready for the reads below. The
            // body's from value can then replace the chatWith it set.
            val mergeReplyMessage = MoreMergeReplyMessage().fillBaseMessage(photonIMMessage)

            // Parsed values are held in locals and copied onto the message only after parsing. A
            // body that is missing, is not a custom body or fails midway still gives every field a
            // defined value, and values read before a failure are kept.
            var candidates: List<MergeCandidateMsgData> = emptyList()
            var refMsgId = ""
            var streamStatus = ""
            var seq = 0
            var replyUserMsgId: String? = null
            var round = 0
            var totalRounds = 0
            var hasReWrite = false
            
            (photonIMMessage.body as? PhotonIMCustomBody)?.let {
                val jsonString = String(it.data, Charsets.UTF_8)

                val data = JsonUtils.fromJson(jsonString, MutableMap::class.java)
                
                try {
                    refMsgId = data?.get("refMsgId") as? String ?: ""
                    streamStatus = data?.get("streamStatus") as? String ?: ""
                    // Numbers are expected to arrive from the map parse as Double, so 3.0 becomes
                    // 3. A missing value, or one of another type, falls back to 0.
                    seq = (data?.get("seq") as? Double)?.toInt() ?: 0
                    replyUserMsgId = data?.get("replyUserMsgId") as? String ?: ""
                    hasReWrite = data?.get("hasReWrite") as? Boolean ?: false
                    round = (data?.get("round") as? Double)?.toInt() ?: 0
                    totalRounds = (data?.get("totalRounds") as? Double)?.toInt() ?: 0
                    
                    // 解析候选消息数组
                    candidates = parseCandidates(data?.get("candidates"))

                    val chatWith = data?.get("from") as? String ?: ""
                    if (!TextUtils.isEmpty(chatWith)) {
                        mergeReplyMessage.chatWith = chatWith
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
            
            mergeReplyMessage.label = mergeReplyMessage.extra["type"] as String? ?: ""
            // streamTag, showTypewriter and flowId are read as strings from the extra map, not
            // from the body JSON. A non-numeric string gives 0, and a missing flowId gives an
            // empty string rather than the field's "0" default.
            mergeReplyMessage.streamTag = (mergeReplyMessage.extra["streamTag"] as String?)?.toIntOrNull() ?: 0
            mergeReplyMessage.showTypewriter = (mergeReplyMessage.extra["showTypewriter"] as String?)?.toIntOrNull() ?: 0
            mergeReplyMessage.flowId = mergeReplyMessage.extra["flowId"] as String? ?: ""

            mergeReplyMessage.refMsgId = refMsgId
            mergeReplyMessage.streamStatus = streamStatus
            mergeReplyMessage.seq = seq
            mergeReplyMessage.replyUserMsgId = replyUserMsgId
            mergeReplyMessage.round = round
            mergeReplyMessage.totalRounds = totalRounds
            mergeReplyMessage.candidates = candidates
            mergeReplyMessage.hasReWrite = hasReWrite
            return mergeReplyMessage
        }

        /**
         * Writes the fields that fromPhotonIM reads from the body into one JSON map. Candidates
         * are remapped with null spannables, which convertCandidates rebuilds when the message is
         * read back. A null candidates list is stored as an empty array.
         */
        fun toPhotonIM(baseMessage: MoreMergeReplyMessage): PhotonIMMessage {
            // 将candidates转换为JSON，并清理不需要保存的数据
            val candidatesJson = baseMessage.candidates?.map { item ->
                item.copy(
                    segMsgList = item.segMsgList?.map { msgItem ->
                        msgItem.copy(
                            contentSpannableString = null // 不需要存储 SpannableString
                        )
                    }
                )
            } ?: emptyList()
            
            // 合并所有字段到一个 Map 中
            val dataMap = mapOf(
                "refMsgId" to baseMessage.refMsgId,
                "streamStatus" to baseMessage.streamStatus,
                "streamTag" to baseMessage.streamTag,
                "seq" to baseMessage.seq,
                "replyUserMsgId" to (baseMessage.replyUserMsgId ?: ""),
                "hasReWrite" to baseMessage.hasReWrite,
                "round" to baseMessage.round,
                "totalRounds" to baseMessage.totalRounds,
                "candidates" to candidatesJson
            )
            
            // Base fields are filled onto the PhotonIM message first, then the custom body
            // replaces whatever body it carried.
            val photonIMMessage = baseMessage.fillPhotonIMMessage()
            val customBody = PhotonIMCustomBody().apply {
                arg1 = MERGE_REPLY_TYPE
                
                // 将 Map 转换为 JSON 字符串保存到 data 字段
                val dataString = JsonUtils.toJson(dataMap)
                // If JSON conversion returns null, the body data is left null.
                data = dataString?.toByteArray(Charsets.UTF_8)
            }
            photonIMMessage.body = customBody
            return photonIMMessage
        }
    }

    override fun getMessageType(): Int = 1

    /**
     * 关联的user消息的refMsgId
     */
    var refMsgId: String = ""

    /**
     * 多轮流状态
     */
    var streamStatus: String = ""

    /**
     * 消息分片的序列号，标识回复分片的顺序
     */
    var seq: Int = 0

    /**
     * 快速切换的标记
     */
    var streamTag: Int = 0

    /**
     * 多轮流
     */
    var flowId: String = "0"

    /**
     * 是否已重写 是否被其他候选项重写
     */
    var hasReWrite: Boolean = false

    /**
     * 回复的用户消息ID
     */
    var replyUserMsgId: String? = null

    /**
     * 当前轮次
     */
    var round: Int = 0

    /**
     * 总轮数
     */
    var totalRounds: Int = 0

    /**
     * 多轮流，合并的候选消息列表
     */
    var candidates: List<MergeCandidateMsgData>? = null

    /**
     * 是否可以交互，默认 true
     */
    var enabled: Boolean = true
}
