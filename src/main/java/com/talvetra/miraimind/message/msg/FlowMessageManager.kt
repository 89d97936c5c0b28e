/*
 * Tracks streaming chat replies per conversation so partial updates are ordered, duplicates and
 * late chunks are dropped, and a stalled stream falls back to a full-message lookup. Decoded
 * updates pass through applyStreamUpdate, which either records the conversation's active stream or
 * marks it completed, and restarts a timeout coroutine on each non-terminal chunk. When a timer
 * fires and the same stream is still active, the message is looked up in the local database: a hit
 * is reposted as MessageReceiveEvent, a miss posts MessageChatKey, and an exception marks the
 * stream FAILED. Three concurrent maps hold the shared state: activeStreams (at most one entry per
 * chatWith), completedStreams (keyed "chatWith_refMsgId") and timeoutJobs (keyed by refMsgId). The
 * object registers with EventBus on first access so full messages arriving as
 * FlowMessageReceiveEvent can settle active streams.
 */
package com.talvetra.miraimind.message.msg

import android.annotation.SuppressLint
import android.text.TextUtils
import app.analytics.SensorLogger
import app.chat.message.CustomAndStoryMergeReplyMessage
import app.chat.message.FlowTextMessage
import app.chat.message.MergeReplyMessage
import app.chat.message.MoreMergeReplyMessage
import app.chat.message.MoreReplyMessage
import app.diagnostics.AppContextHolder
import app.common2.orDefault
import app.im.bridge.MessageConverterProxy
import app.message.db.MessageDBHelper
import app.util3.NetUtils
import app.config.ConfigProvider
import com.galravan.photon.im.PhotonIMMessage
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.event.FlowMessageReceiveEvent
import com.dd.base.im.event.MessageReceiveEvent
import com.dd.base.user.UserManager
import config2.ConfigPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

object FlowMessageManager {

    /**
     * Used for FlowTextMessage updates and whenever the configured timeout is not positive.
     */
    private const val DEFAULT_TIMEOUT_MS = 5000L

    /** chatWith -> FlowMsgBean*/
    private val activeStreams = ConcurrentHashMap<String, FlowMsgBean>()

    /** streamCompositeKey -> FlowMsgBean*/
    private val completedStreams = ConcurrentHashMap<String, FlowMsgBean>()

    /**
     * SupervisorJob keeps one failing timeout coroutine from cancelling its siblings; the database
     * lookup inside is moved to IO separately.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** referMsgId -> Job */
    private val timeoutJobs = ConcurrentHashMap<String, Job>()

    init {
        // Runs on first access of the object, so onFLowMessageReceive only receives events posted
        // after that.
        EventBus.getDefault().register(this)
    }

    /** 构建 completedStreams 的 key */
    private fun buildStreamKey(chatWith: String, referMsgId: String) = "${chatWith}_$referMsgId"

    /**
     * 判断消息是否为流式消息，若是则记录为活跃流 FlowMsgBean
     */
    fun trackStreamMessage(msg: BaseMessage?) {
        // Null and non-stream messages return here without touching any map.
        val message = msg.takeIf { isStreamMessage(it) } ?: return
        val payload = toFlowPayload(message) ?: return

        activeStreams[message.chatWith] = FlowMsgBean(
            chatWith = message.chatWith,
            referMsgId = payload.refMsgId,
            flowStatus = payload.streamStatus,
            flowId = payload.flowId,
            seq = payload.seq,
            message = message
        )
        // Clears a completed marker so the re-tracked stream is not discarded by
        // applyStreamUpdate; the key uses message.id, which applyStreamUpdate sets to refMsgId,
        // and falls back to refMsgId when id is null.
        completedStreams.remove(buildStreamKey(message.chatWith, message.id ?: payload.refMsgId))
    }

    /**
     * 补拉完整消息
     */
    private suspend fun fetchCompleteMessage(messageId: String, chatWith: String) {
        try {
            // The database read runs on IO; the rest continues on the caller's dispatcher, Default
            // when reached from a timeout.
            val photonMsg = withContext(Dispatchers.IO) {
                queryPhotonMessage(messageId, chatWith)
            }
            if (photonMsg != null) {
                // Found locally: repost it, then complete the stream with isFinished true so
                // moveToCompleted does not write the streaming snapshot.
                onMessageReceived(photonMsg)
                removeChatStream(chatWith, true)
            } else {
                // Not found: request the message through an event, stop the timer, and complete
                // the stream with isFinished false, which may persist the streaming snapshot.
                publishMessageFetch(messageId, chatWith)
                cancelTimeoutJob(messageId)
                removeChatStream(chatWith)
            }
        } catch (e: Exception) {
            // Any Exception here, including a CancellationException if the timer job is cancelled
            // during the IO lookup, leads to the failure path.
            onFetchFailed(messageId, chatWith)
        }
    }

    /**
     * 从本地数据库补拉消息
     */
    private fun queryPhotonMessage(messageId: String, chatWith: String): PhotonIMMessage? {
        return MessageDBHelper.findMessage2(chatWith, messageId)
    }

    /**
     * 在本地数据库查询不到消息后，发出补拉事件
     */
    private fun publishMessageFetch(messageId: String, chatWith: String) {
        EventBus.getDefault().post(MessageChatKey(messageId, chatWith))
    }

    /**
     * 过期时间内没有更新完整消息，则再次拉取。
     */
    private suspend fun refetchCompleteMessage(messageId: String, chatWith: String) {
        // Drops this job's own entry first so cancel calls made during the fetch do not target the
        // running coroutine.
        timeoutJobs.remove(messageId)
        fetchCompleteMessage(messageId, chatWith)
    }

    /**
     * 补拉请求失败处理
     */
    private fun onFetchFailed(messageId: String, chatWith: String) {
        val currentBean = activeStreams[chatWith]
        if (currentBean != null) {
            // Both the bean and the message are set to FAILED before saving, so the stored copy
            // shows the failed state.
            currentBean.flowStatus = ChatStreamStatusEnum.FAILED.status
            toFlowPayload(currentBean.message)?.updateStreamStatus?.invoke(ChatStreamStatusEnum.FAILED.status)
            MessageDBHelper.saveMessage(currentBean.message)
        }
        EventBus.getDefault().post(FetchErrorEvent(messageId, chatWith))
        // The bean is now FAILED rather than STREAMING, so moveToCompleted skips its database
        // branch and only records the completed key.
        removeChatStream(chatWith)
    }

    /**
     * 补拉请求成功处理
     */
    private fun onMessageReceived(photonMsg: PhotonIMMessage) {
        val bmessage = MessageConverterProxy.toBaseMessage(photonMsg)
        // Messages that convert to a non-stream type are dropped without any event.
        if (isStreamMessage(bmessage)) {
            toFlowPayload(bmessage)
            EventBus.getDefault().post(MessageReceiveEvent(bmessage))
        }
    }

    /**
     * 收到inner回包消息
     * @param contentType： inner回包类型注册里的contentType, 用于区分其他来源 MergeReplyMessage 如MoreMergeReplyMessage
     */
    @SuppressLint("SuspiciousIndentation")
    fun convertByType(photonMsg: PhotonIMMessage, contentType: Int = 0): BaseMessage? {
        // An unlisted contentType, including the default 0, or a decoder returning null makes the
        // whole call return null.
        val baseMessage = when (contentType) {
            4045 -> MergeReplyMessage.decoder.parse(photonMsg)
            4048 -> MoreReplyMessage.decoder.parse(photonMsg)
            4049 -> MoreMergeReplyMessage.decoder.parse(photonMsg)
            4053 -> CustomAndStoryMergeReplyMessage.decoder.parse(photonMsg)
            else -> null
        } ?: return null

       return applyStreamUpdate(baseMessage)
    }

    /**
     * 收到正文消息
     */
    @SuppressLint("SuspiciousIndentation")
    fun convertWithDecoder(photonMsg: PhotonIMMessage): BaseMessage? {
        // Body messages go through the same stream bookkeeping as the reply types in
        // convertByType.
        val flowTextMessage = FlowTextMessage.decoder.parse(photonMsg) ?: return null
        return applyStreamUpdate(flowTextMessage)
    }

    /**
     * 更新本地加载桶状态
     */
    private fun applyStreamUpdate(flowMessage: BaseMessage): BaseMessage? {
        val payload = toFlowPayload(flowMessage) ?: return null

        // Sets the type-specific flag chosen in toFlowPayload (streaming, autoPlay, enabled or
        // canRewrite) to false on every processed update.
        payload.updateIsIMMsg(false)
        val key = buildStreamKey(flowMessage.chatWith, payload.refMsgId)
        // 已完成的，丢弃
        if (completedStreams.containsKey(key)) return null

        val existedBean = activeStreams[flowMessage.chatWith]
        // seq 倒退，丢弃本次更新
        if (existedBean != null && existedBean.referMsgId == payload.refMsgId && payload.seq < existedBean.seq) return null

        // 新的流取代旧的流时，旧流移入 completedStreams
        if (existedBean != null && existedBean.referMsgId != payload.refMsgId) {
            // The superseded stream is recorded as completed so its late chunks are dropped; its
            // timer is not cancelled here, but when it fires the active referMsgId differs, so no
            // refetch happens.
            demoteStream(flowMessage.chatWith, existedBean.referMsgId)
        }
        // Every update of one stream then carries refMsgId as its id, which onFLowMessageReceive
        // compares against the active bean.
        flowMessage.id = payload.refMsgId

        val msgBean = FlowMsgBean(
            chatWith = flowMessage.chatWith,
            referMsgId = payload.refMsgId,
            flowStatus = payload.streamStatus,
            flowId = payload.flowId,
            seq = payload.seq,
            message = flowMessage
        )

        // Stored first and removed below when terminal, so a terminal bean ends up only in
        // completedStreams.
        activeStreams[flowMessage.chatWith] = msgBean
        if (payload.streamStatus == ChatStreamStatusEnum.FINISHED.status ||
            payload.streamStatus == ChatStreamStatusEnum.FAILED.status ||
            payload.streamStatus == ChatStreamStatusEnum.CANCEL.status) {
            completedStreams[key] = msgBean
            activeStreams.remove(flowMessage.chatWith)
            cancelTimeoutJob(payload.refMsgId)
        } else {
            // Non-terminal updates restart the timer, so the timeout measures silence since the
            // latest chunk rather than since the stream began.
            val timeoutMs = resolveTimeoutMillis(flowMessage)
            scheduleTimeoutCheck(payload.refMsgId, flowMessage.chatWith, timeoutMs)
        }

        // Reports only when the switch is 1, on the seq 1 chunk, with a non-empty flowId.
        if (ConfigPrefs.getInstance().streamImTimeLogSwitch == 1 &&
            payload.seq == 1 && !TextUtils.isEmpty(payload.flowId)) {
            try {
                // The text before the first "&&" is read as epoch milliseconds; if it is 1200 ms
                // before now the cost is 1200. A non-numeric segment throws and is ignored.
                val decodeTs = payload.flowId.split("&&")[0].toLong()
                val timeCost =  System.currentTimeMillis() - decodeTs
                reportFirstRender(
                    textLength = payload.displayText.length,
                    firstRenderCostMs = timeCost,
                    msgId = payload.refMsgId,
                    traceId = payload.flowId
                )
            } catch (e: Exception) {
                //ignore
            }
        }
        return flowMessage
    }

    /**
     * 根据 flowMessage 的类型返回不同的超时限制
     */
    private fun resolveTimeoutMillis(flowMessage: BaseMessage): Long {
        // Only FlowTextMessage among the stream types reaches the default here; the four reply
        // types use the configured value.
        val simpleText = flowMessage !is MergeReplyMessage && flowMessage !is MoreReplyMessage
                && flowMessage !is MoreMergeReplyMessage &&flowMessage !is CustomAndStoryMergeReplyMessage
        if (simpleText)return DEFAULT_TIMEOUT_MS
        val localMs = ConfigProvider.getInstance().getStreamTimeoutSeconds()
        // Example: configured 8 gives 8000 ms; 0 or a negative value gives 5000 ms.
        val timeoutMs = if (localMs > 0) localMs * 1000L else DEFAULT_TIMEOUT_MS
        return timeoutMs
    }

    /**
     * 是否为需要跟踪流式状态的消息类型
     */
    private fun isStreamMessage(msg: BaseMessage?): Boolean {
        return msg is FlowTextMessage || msg is MergeReplyMessage || msg is MoreReplyMessage
                || msg is MoreMergeReplyMessage || msg is CustomAndStoryMergeReplyMessage
    }

    /**
     * 将各类流式消息统一抽取为 FlowPayload，其它消息返回 null
     */
    private fun toFlowPayload(msg: BaseMessage?): FlowPayload? {
        // Each branch captures msg in its lambdas, so the payload's setters change the original
        // message; displayText concatenates texts, treating null text as empty.
        return when (msg) {
            is FlowTextMessage -> FlowPayload(
                msg.refMsgId, msg.streamStatus, msg.seq, msg.streamTag, msg.flowId, msg.text,
                { status -> msg.streamStatus = status },
                { isIMMsg -> msg.streaming = isIMMsg }
            )

            is MergeReplyMessage -> FlowPayload(
                msg.refMsgId, msg.streamStatus, msg.seq, msg.streamTag, msg.flowId,
                msg.innerMsgList.orEmpty().joinToString(separator = "") { it.text ?: "" },
                { status -> msg.streamStatus = status },
                { isIMMsg -> msg.autoPlay = isIMMsg }
            )

            is MoreReplyMessage -> FlowPayload(
                msg.refMsgId, msg.streamStatus, msg.seq, msg.streamTag, msg.flowId,
                msg.candidates.orEmpty().joinToString(separator = "") { it.text ?: "" },
                { status -> msg.streamStatus = status },
                { isIMMsg -> msg.enabled = isIMMsg }
            )

            is MoreMergeReplyMessage -> FlowPayload(
                msg.refMsgId, msg.streamStatus, msg.seq, msg.streamTag, msg.flowId,
                msg.candidates.orEmpty().flatMap { it.segMsgList.orEmpty() }
                    .joinToString(separator = "") { it.text ?: "" },
                { status -> msg.streamStatus = status },
                { isIMMsg -> msg.enabled = isIMMsg }
            )

            is CustomAndStoryMergeReplyMessage -> FlowPayload(
                msg.refMsgId, msg.streamStatus, msg.seq, msg.streamTag, msg.flowId,
                msg.candidates.orEmpty().joinToString(separator = "") { candidate ->
                    if (candidate.modelType == 0) {
                        // modelType 0 contributes its own text; any other modelType contributes
                        // its segments joined.
                        candidate.text ?: ""
                    } else {
                        candidate.segMsgList.orEmpty().joinToString(separator = "") { it.text ?: "" }
                    }
                },
                { status -> msg.streamStatus = status },
                { isIMMsg -> msg.canRewrite = isIMMsg }
            )

            else -> null
        }
    }

    /**
     * Values are copied at creation and do not follow later changes to the message; only the two
     * setters write back.
     */
    data class FlowPayload(
        val refMsgId: String,
        val streamStatus: String,
        val seq: Int,
        val streamTag: Int,
        val flowId: String,
        val displayText: String,
        val updateStreamStatus: (String) -> Unit,
        val updateIsIMMsg: (Boolean) -> Unit,
    )

    fun removeChatStream(chatWith: String, isFinished: Boolean = false) {
        /**
         * With no active stream for chatWith this does nothing, including no timer cancellation.
         */
        val flowBean = activeStreams.remove(chatWith) ?: return
        // 取消超时任务
        cancelTimeoutJob(flowBean.referMsgId)
        // 移入 completedStreams
        moveToCompleted(flowBean, isFinished)
    }

    private fun moveToCompleted(
        flowBean: FlowMsgBean,
        isFinished: Boolean
    ) {
        // 非正常结束且状态仍为 STREAMING 时，按需将消息写入数据库
        if (!isFinished && flowBean.flowStatus == ChatStreamStatusEnum.STREAMING.status) {
            val storeMsg = queryPhotonMessage(flowBean.message.id, flowBean.chatWith)
            if (storeMsg == null) {
                // 本地数据库不存在消息，流加载中的状态立即写入数据库
                MessageDBHelper.saveMessage(flowBean.message)
            } else {
                // 本地数据库有消息，若已是完成状态则不修改
                val chatMessage = MessageConverterProxy.toBaseMessage(storeMsg)
                val storePayload = toFlowPayload(chatMessage)
                // Since isStreamMessage implies a non-null payload, this overwrites the stored
                // copy when it is a stream type with non-zero streamTag and is not already
                // FINISHED.
                if (isStreamMessage(chatMessage) && (storePayload == null || storePayload.streamTag != 0) &&
                    storePayload?.streamStatus != ChatStreamStatusEnum.FINISHED.status) {
                    MessageDBHelper.saveMessage(flowBean.message)
                }
            }
        }
        val key = buildStreamKey(flowBean.chatWith, flowBean.referMsgId)
        // Recorded as completed whether or not a database write happened, so later chunks of this
        // stream are dropped.
        completedStreams[key] = flowBean
    }

    private fun cancelTimeoutJob(messageId: String) {
        // When the key exists the entry is removed whether or not the job was still active; a
        // missing key does nothing.
        timeoutJobs[messageId]?.also {
            if (it.isActive) {
                it.cancel()
            }
        }?.also {
            timeoutJobs.remove(messageId)
        }
    }

    /**
     * 注册定时任务，在 timeoutMs 后检查 STREAMING 消息是否还在。
     * 若在，重新拉取一次；
     * 若不在，无操作。
     */
    private fun scheduleTimeoutCheck(messageId: String, chatWith: String, timeoutMs: Long) {
        // Replaces any earlier timer for the same refMsgId.
        cancelTimeoutJob(messageId)
        val job = scope.launch {
            try {
                delay(timeoutMs)
                val currentBean = activeStreams[chatWith]
                // A stream that was superseded, completed or reset by now is skipped.
                if (currentBean?.referMsgId == messageId) {
                    // 过期时间内未更新，重新拉取完整消息
                    refetchCompleteMessage(messageId, chatWith)
                }
            } catch (e: Exception) {
            }
        }
        timeoutJobs[messageId] = job
    }


    /**
     * 处理完整消息回包：对应的活跃流若已超时则移入 completedStreams，
     * 本地数据库已有此消息时覆盖保存
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFLowMessageReceive(event: FlowMessageReceiveEvent) {
        val msg = event.message
        if (isStreamMessage(msg)) {
            val activeBean = activeStreams[msg.chatWith]
            // 消息对应当前活跃流
            if (activeBean?.referMsgId == msg.id) {
                val activeJob = timeoutJobs[msg.id]
                // 当前流已过期
                if (activeJob == null || !activeJob.isActive) {
                    demoteStream(msg.chatWith, msg.id)
                }
            }
            // 收到完整消息，直接更新 View
            EventBus.getDefault().post(MessageReceiveEvent(msg))
        }

        // Runs for every event on the main thread; saves only when a local copy with the same id
        // already exists.
        val storeMsg = queryPhotonMessage(msg.id, msg.chatWith)
        // 源数据中确实存在此消息
        if (storeMsg != null && storeMsg.id == msg.id) {
            // 覆盖本地数据库消息
            MessageDBHelper.saveMessage(msg)
        }
    }

    /**
     * 将 chatWith 的活跃流移入 completedStreams
     */
    private fun demoteStream(chatWith: String, oldMessageId: String) {
        // Removes whatever stream is active for chatWith, even if its refMsgId differs from
        // oldMessageId, and files it under the oldMessageId key.
        val conflictBean = activeStreams.remove(chatWith) ?: return
        completedStreams[buildStreamKey(chatWith, oldMessageId)] = conflictBean
    }

    /**
     * 清空所有流式加载状态
     */
    fun resetAllStreams() {
        // Also clears completedStreams, so chunks for previously finished refMsgIds are accepted
        // again afterwards.
        timeoutJobs.values.forEach {
            if (it.isActive) {
                it.cancel()
            }
        }
        timeoutJobs.clear()
        // Also cancels coroutines whose map entries were already removed, such as a timer running
        // its refetch.
        scope.coroutineContext.cancelChildren()
        activeStreams.clear()
        completedStreams.clear()
    }

    /**
     * 取消所有超时任务，并将活跃流全部移入 completedStreams
     */
    fun clearAllStreams() {
        // Timers are cancelled before the streams are moved, so none fires for a stream that is
        // being completed.
        timeoutJobs.values.forEach {
            if (it.isActive) {
                it.cancel()
            }
        }
        timeoutJobs.clear()
        scope.coroutineContext.cancelChildren()

        // Unlike resetAllStreams, completed markers are kept and each STREAMING snapshot may be
        // written to the database.
        activeStreams.values.forEach {
            moveToCompleted(it, false)
        }
        activeStreams.clear()
    }

    /**
     * 上报首次流式渲染耗时
     */
    fun reportFirstRender(
        textLength: Int,
        firstRenderCostMs: Long = 0L,
        msgId: String,
        traceId: String
    ) {
        val loginInfo = UserManager.getInstance().loginInfo
        // Values are strings; region goes through orDefault when loginInfo or its regionCode is
        // null.
        val map = hashMapOf(
            "region" to loginInfo?.regionCode.orDefault(),
            "client_type" to "android",
            "message_id" to msgId,
            "trace_id" to traceId,
            "point_id" to "client_first_stream_render",
            "first_render_cost" to firstRenderCostMs.toString(),
            "text_length" to textLength.toString(),
            "network_type" to NetUtils.getNetworkType()
        )
        SensorLogger.logMc(map, pageName = "client_first_stream_render")
    }
}
