/*
 * Backs a chat screen by turning repository calls and local message database reads into LiveData
 * updates and main-thread callbacks. Remote history is pulled page by page into historyMessages,
 * converted, saved to the database, and then signalled through newMessagesAvailable. Local pages
 * are read through filterChatMessages or filterGroupShareMessages, which share the paging state
 * lastMsgId, hasMore and lastTimeStamp. refreshMsgList resets that state and loadCommonHistory
 * continues from it, so a refresh must come before paging. Voice, image, story task, branch and
 * multi-candidate requests report through callbacks or their own LiveData.
 */
package chat.viewmodel

import android.os.CountDownTimer
import android.os.SystemClock
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dd.base.CommonParam
import com.dd.base.api.ApiException
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ReWriteApiBean
import com.talvetra.miraimind.account.bean.RetryApiBean
import com.talvetra.miraimind.message.bean.ChatMemoBean
import com.talvetra.miraimind.message.bean.ChatTipsLockBean
import com.talvetra.miraimind.message.bean.ChatUserPrivilegeBean
import com.talvetra.miraimind.message.bean.MultiCandidatePullBean
import com.talvetra.miraimind.message.bean.VoiceApiBean
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.ChatWithHolder
import com.talvetra.miraimind.message.msg.bean.ChatHistoryMessageBean
import com.talvetra.miraimind.message.msg.bean.FlowMessageBean
import com.talvetra.miraimind.message.msg.bean.MergeMsgInnerData
import com.talvetra.miraimind.message.msg.message.StartStoryTaskData
import com.talvetra.miraimind.message.notification.VisitorMessage
import app.chat.MessageChatRepository
import app.chat.util.BranchMessageCopyHelper
import app.chat.message.FlowTextMessage
import app.chat.message.MergeReplyMessage
import app.chat.message.MoreMergeReplyMessage
import app.chat.message.MoreReplyMessage
import app.chat.message.NoticeData
import app.chat.message.NoticeMessage
import app.chat.message.TextMessage
import app.chat.message.CustomAndStoryMergeReplyMessage
import app.message.db.MessageDBHelper
import app.message.db.SessionDbHelper
import org.greenrobot.eventbus.EventBus
import app.im.bridge.MessageConverterProxy
import app.evaluation.EvaluationStats
import app.params.EventParams
import app.log.Logger
import app.log3.EventTracker
import app.util7.ResourceUtils
import app.widget.Resource
import session.repository.SessionRepository
import im.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Each request runs inside launchApi from the base class; results go out through postValue or
 * through callbacks wrapped in withContext(Dispatchers.Main).
 */
class MessageChatViewModel : BaseViewModel() {
    internal val repository = MessageChatRepository()
    val messagesResult = MutableLiveData<Resource<List<BaseMessage>>>()
    /**
     * Ten minutes, 600,000 ms; markAsDeleted hides a message's timestamp when it lies within this
     * span of lastTimeStamp.
     */
    private val timeStampWindowMs = 10 * 60 * 1000
    /**
     * Time of the message that last showed a timestamp; 0 means no anchor yet. Only refreshMsgList
     * resets it, so later pages keep comparing against the previous page's anchor.
     */
    private var lastTimeStamp = 0L

    var flowMessage = MutableLiveData<FlowMessageBean>()
    var retryState = MutableLiveData<RetryApiBean?>()
    var memoState = MutableLiveData<Pair<ChatMemoBean?, Boolean>>()

    val imageUrl: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Overwritten by each successful voice fetch in getMergeAudioMedia or getReplyAudio, so it
     * holds the most recent one.
     */
    var voiceId = ""

    /**
     * At most one timer is held; startRefreshTimer cancels the old one before replacing it.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Receives a msgId when getAllMessage gets a response without refMsgId or fails outright.
     */
    var failedMsgId: MutableLiveData<String> = MutableLiveData<String>()

    /**
     * Up to five recent message ids set by filterMessages and sent by getRemoteMessage as the
     * history array.
     */
    val msgIdList = MutableLiveData<List<String>>()

    /**
     * Filled by refreshMsgList and loadCommonHistory, while messagesResult is filled by the
     * anchor-based fetches.
     */
    val pagedMessages = MutableLiveData<Resource<List<BaseMessage>>>()

    val storyTaskLive = MutableLiveData<StartStoryTaskData?>()
    val storyTaskState = MutableLiveData<Pair<Boolean, String>>()

    val privilegeLive = MutableLiveData<ChatUserPrivilegeBean>()

    val multiCandidateLive = MutableLiveData<MultiCandidatePullBean>()

    var errorMsgId: MutableLiveData<String> = MutableLiveData()
    var loadingMore = MutableLiveData<Boolean>()
    var emptyState = MutableLiveData<Boolean>()
    val historyLoaded = MutableLiveData<Boolean>()
    var errorState = MutableLiveData<Boolean>()
    var newMessagesAvailable = MutableLiveData<Boolean>()

    /**
     * Copied from the second element of each database page pair, and reset to false before a fresh
     * load.
     */
    var hasMore = false
    /**
     * Passed to every local message query made here.
     */
    var sceneId = "0"

    /**
     * Paging cursor: the id of the first element of the raw database page, before reversal.
     */
    private var lastMsgId = ""

    val branchLive = MutableLiveData<BranchChatOpenParams>()

    val selectState = MutableLiveData<Pair<Boolean, String>>()
    val regenerateState = MutableLiveData<Pair<Boolean, String>>()
    val reTalkState = MutableLiveData<Pair<Boolean, String>>()

    /**
     * Collects remote pages across recursive getRemoteMessage calls. Only clearHistory empties it,
     * so a later sync publishes earlier entries again unless it is cleared first.
     */
    private val historyMessages = arrayListOf<ChatHistoryMessageBean>()

    /**
     * Treats a failed pull the same way as a response without refMsgId: both end in failedMsgId,
     * after a debug event is reported.
     */
    private fun pullMessageError(msgId: String, it: ApiException) {
        EventTracker.create("MiraiMind-basic").module("pull_save_debug")
            .event("pull_api_error")
            .params(EventParams.ofErrorMessage("msgId:$msgId,error:${it.message}")).report()
        failedMsgId.postValue(msgId)
    }

    /**
     * Posts null paired with false; the exception itself is not read.
     */
    private fun postMemoFailure(it: ApiException) {
        memoState.postValue(null to false)
    }

    fun clearHistory() = historyMessages.clear()

    /**
     * Pulls remote history page by page. The transmit cursor from each response feeds the next
     * call, and pages accumulate in historyMessages until the server signals no remainder.
     */
    fun getRemoteMessage(
        chatWith: String,
        transmit: String = "",
    ) {
        launchApi({
            // Built from the current msgIdList value, so it is an empty array if filterMessages
            // has not posted anything yet.
            val historyArray = JSONArray().apply {
                msgIdList.value.orEmpty().forEach { put(it) }
            }
            val response = repository.getRemoteMessage(chatWith, transmit, historyArray)
            val newList = response.list.orEmpty()
            if (newList.isNotEmpty()) {
                historyMessages += newList
                // A remain of 1 starts another getRemoteMessage with the returned transmit; any
                // other value publishes everything gathered so far.
                if (response.remain.equals(1)) {
                    getRemoteMessage(chatWith, response.transmit)
                } else {
                    publishHistory(chatWith)
                }
            } else {
                // An empty page after earlier non-empty ones still publishes them; emptyState is
                // set only when nothing at all was gathered.
                if (historyMessages.isNotEmpty()) {
                    publishHistory(chatWith)
                } else {
                    emptyState.postValue(true)
                }
            }
        }, {
            // Pages already gathered stay in historyMessages when a later page fails.
            errorState.postValue(true)
        })
    }

    /**
     * Converts gathered history into message objects by dataType. "301" becomes a merge reply when
     * segments exist and a flow text otherwise, "302" becomes a text message, and the else branch
     * yields null, which mapNotNull drops.
     */
    private fun publishHistory(chatWith: String) {
        if (historyMessages.isEmpty()) return
        val viewPagerMessageList = historyMessages.mapNotNull {
            val msgType = it.messageData?.dataType
            when (msgType) {
                "301" -> {
                    // Merged replies carry segments; without them the history item is a plain flow text
                    val converter = if (it.messageData?.innerData?.segMsgList.isNullOrEmpty()) {
                        FlowTextMessage.fromHistoryBean(it)
                    } else {
                        MergeReplyMessage.fromHistoryBean(it)
                    }
                    MessageConverterProxy.toPhotonMessage(converter)
                }
                "302" -> {
                    val converter = TextMessage.fromHistory(it)
                    MessageConverterProxy.toPhotonMessage(converter)
                }
                else -> null
            }
        }
        // If every item had another dataType, nothing is saved and newMessagesAvailable is not
        // posted.
        if (viewPagerMessageList.isNotEmpty()) {
            MessageDBHelper.saveMessages(viewPagerMessageList, chatWith)
            newMessagesAvailable.postValue(true)
        }
    }

    /**
     * Starts a new anchor-based read. The cursor is cleared first, so the query starts at
     * anchorId; lastTimeStamp is not reset here.
     */
    fun fetchChatHistory(chatWith: String, anchorId: String, count: Int, chatType: Int = 1) {
        lastMsgId = ""
        hasMore = false
        launchApi({
            val messages = MessageDBHelper.findShareChatMsgList(
                chatWith,
                lastMsgId,
                count,
                anchorId,
                sceneId,
                chatType,
            )
            messagesResult.postValue(Resource(filterChatMessages(messages)))
        })
    }

    /**
     * Same read as fetchChatHistory, but the result goes through filterGroupShareMessages, which
     * keeps streaming replies.
     */
    fun fetchGroupShareMsgList(chatWith: String, anchorId: String, count: Int, chatType: Int = 1) {
        lastMsgId = ""
        hasMore = false
        launchApi({
            val temp = MessageDBHelper.findShareChatMsgList(chatWith, lastMsgId, count, anchorId, sceneId, chatType)
            messagesResult.postValue(Resource(filterGroupShareMessages(temp)))
        })
    }

    private fun isStreamingTail(message: List<BaseMessage>) =
        message.hasStreamingMessage()

    /**
     * Looks only at the last message of the five reply types and checks whether it is streaming.
     * Example: [FlowText streaming, TextMessage] gives true, because TextMessage is not one of
     * those types and is skipped.
     */
    private fun List<BaseMessage>.hasStreamingMessage(): Boolean {
        val lastMessage = lastOrNull { message ->
            message is FlowTextMessage ||
                message is MergeReplyMessage ||
                message is MoreReplyMessage ||
                message is MoreMergeReplyMessage ||
                message is CustomAndStoryMergeReplyMessage
        }
        return when (lastMessage) {
            is FlowTextMessage -> lastMessage.streamStatus == ChatStreamStatusEnum.STREAMING.status
            is MergeReplyMessage -> lastMessage.streamStatus == ChatStreamStatusEnum.STREAMING.status
            is MoreReplyMessage -> lastMessage.streamStatus == ChatStreamStatusEnum.STREAMING.status
            is MoreMergeReplyMessage -> lastMessage.streamStatus == ChatStreamStatusEnum.STREAMING.status
            is CustomAndStoryMergeReplyMessage -> lastMessage.streamStatus == ChatStreamStatusEnum.STREAMING.status
            else -> false
        }
    }

    /**
     * Recalls on the server first. If doRecall throws, the local deleteMessagesAround and the
     * callback are skipped.
     */
    fun rollback(
        msg: BaseMessage,
        groupId: String = "",
        size: Int = 1,
        removeOldSession: Boolean = false,
        call: () -> Unit,
    ) {
        launchApi({
            repository.doRecall(msg.id, groupId)
            MessageDBHelper.deleteMessagesAround(msg, size, removeOldSession)
            // call runs on the main dispatcher, only after both the server recall and the local
            // delete finish.
            withContext(Dispatchers.Main) {
                call.invoke()
            }
        })
    }

    /**
     * Sends the edited or re-sent content to the repository and hands the returned ReWriteApiBean
     * to success on the main dispatcher; any failure calls errorCall.
     */
    fun reTalk(
        msgId: String,
        type: String,
        text: String,
        groupId: String,
        success: (ReWriteApiBean) -> Unit,
        chatType: Int = 1,
        textArray: List<String> = emptyList(),
        source: String = "",
        segMsgList: List<MergeMsgInnerData> = emptyList(),
        errorCall: () -> Unit,
    ) {
        launchApi({
            val localTextArray = repository.reTalk(
                msgId,
                type,
                text,
                groupId,
                chatType,
                textArray,
                segMsgList,
                source,
            )
            withContext(Dispatchers.Main) {
                success.invoke(localTextArray)
            }
        }, {
            errorCall.invoke()
        })
    }

    /**
     * Single-chat variant; the returned ChatTipsLockBean goes to success on main, and failure goes
     * to errorCall.
     */
    fun advanceTalk(
        chatWith: String,
        sceneId: String,
        source: String = "",
        success: (ChatTipsLockBean) -> Unit,
        errorCall: () -> Unit,
    ) {
        launchApi({
            val localTextArray = repository.advanceTalk(chatWith, sceneId, source)
            withContext(Dispatchers.Main) {
                success.invoke(localTextArray)
            }
        }, {
            errorCall.invoke()
        })
    }

    /**
     * Group variant of advanceTalk that also names the bot with botId.
     */
    fun groupAdvanceTalk(
        chatWith: String,
        sceneId: String,
        botId: String,
        source: String = "",
        success: (ChatTipsLockBean) -> Unit,
        errorCall: () -> Unit,
    ) {
        launchApi({
            val localTextArray = repository.groupAdvanceTalk(chatWith, sceneId, botId, source)
            withContext(Dispatchers.Main) {
                success.invoke(localTextArray)
            }
        }, {
            errorCall.invoke()
        })
    }

    /**
     * Fire-and-forget request with loading shown; no result is read.
     */
    fun cancelServerChatTips() {
        launchApi({
            repository.cancelServerChatTips()
        }, showLoading = true)
    }

    /**
     * Fetches voice for one segment of a merge reply. A non-empty gotoUrl means playback must not
     * proceed: stop runs and the message is neither changed nor saved.
     */
    fun getMergeAudioMedia(
        mergeReplyMessage: MergeReplyMessage,
        segId: Int,
        botId: String,
        groupId: String,
        function: (VoiceApiBean) -> Unit,
        stop: () -> Unit,
        error: (String?) -> Unit,
        saveCondition: ((String) -> Boolean)? = null,
    ) {
        launchApi({
            val localVoiceBean = repository.getVoiceByMsgid(
                mergeReplyMessage.id,
                groupId,
                mergeReplyMessage.chatType,
                segId,
            )
            if (!TextUtils.isEmpty(localVoiceBean.gotoUrl)) {
                withContext(Dispatchers.Main) {
                    stop.invoke()
                }
                return@launchApi
            }
            voiceId = localVoiceBean.voiceId
            // Only the segment with a matching segId gets the voice. If none matches, the message
            // is still saved unchanged.
            mergeReplyMessage.innerMsgList?.find {
                it.segId == segId
            }?.voice = localVoiceBean.voice
            // With no saveCondition the message is always saved; otherwise the predicate decides,
            // based on the message id.
            if (saveCondition == null || saveCondition.invoke(mergeReplyMessage.id)) {
                MessageDBHelper.saveMessage(mergeReplyMessage)
            }
            withContext(Dispatchers.Main) {
                function.invoke(localVoiceBean)
            }
        }, {
            error.invoke(it.errorMessage)
        })
    }

    /**
     * Posts the returned gotoUrl to imageUrl; a null gotoUrl posts nothing.
     */
    fun clientGenerateImage(botId: String, imMsgId: String) {
        launchApi({
            val clientGenerateImageBean = repository.clientGenerateImage(botId, imMsgId)
            clientGenerateImageBean.gotoUrl?.let {
                imageUrl.postValue(it)
            }
        })
    }

    /**
     * Same flow as clientGenerateImage, but it asks the repository to regenerate from generateId.
     */
    fun clientRegenerateImage(
        generateId: String,
        imMsgId: String,
        botId: String,
    ) {
        launchApi({
            val clientGenerateImageBean =
                repository.clientRegenerateImage(generateId, imMsgId, botId)
            clientGenerateImageBean.gotoUrl?.let {
                imageUrl.postValue(it)
            }
        })
    }

    /**
     * Fire-and-forget close request with loading shown.
     */
    fun closeConvoMoment(botId: String, imMsgId: String, generateId: String) {
        launchApi({
            repository.closeConvoMoment(botId, imMsgId, generateId)
        }, showLoading = true)
    }

    /**
     * Considers only the first task in the list and posts it only when its status is "unstart"; an
     * empty or null list posts nothing.
     */
    fun getStoryTask(chatWith: String) {
        launchApi({
            repository.getStoryTask(chatWith).list?.firstOrNull()?.let {
                if (it.status == "unstart") {
                    storyTaskLive.postValue(it)
                }
            }
        }, showLoading = true)
    }

    /**
     * A false result and a thrown error both post false paired with taskId, so observers can tell
     * which task failed.
     */
    fun startStoryTask(chatWith: String, taskId: String) {
        launchApi({
            if (repository.startStoryTask(chatWith, taskId)) {
                storyTaskState.postValue(true to taskId)
            } else {
                storyTaskState.postValue(false to taskId)
            }
        }, {
            storyTaskState.postValue(false to taskId)
        })
    }

    /**
     * Posts the privilege bean for the given chatType; failures post nothing.
     */
    fun getUserChatPrivilege(
        chatType: Int,
    ) {
        launchApi({
            repository.getUserChatPrivilege(chatType).also { data ->
                privilegeLive.postValue(data)
            }
        })
    }

    /**
     * A null retryState signals failure, since success posts the returned bean.
     */
    fun flowRetry(msgId: String) {
        launchApi({
            repository.flowRetry(msgId).also { data ->
                retryState.postValue(data)
            }
        }, {
            retryState.postValue(null)
        })
    }

    /** Asks for a memo of the chosen messages; the result arrives through [memoState]. */
    fun generateMemo(msgIds: List<String>, botId: String) {
        // Errors are routed to postMemoFailure, which posts null paired with false.
        launchApi({ GenerateMemoLambda(msgIds, this, botId).run() }, { postMemoFailure(it) })
    }

    /**
     * Sends the ids as a JSON array to repository.generateMemo and posts the returned memo paired
     * with true; failure posts null paired with false.
     */
    fun removeBotMessages(
        msgIds: List<String>,
        botId: String,
    ) {
        launchApi({
            val memo = repository.generateMemo(JSONArray(msgIds), botId)
            memoState.postValue(memo to true)
        }, {
            postMemoFailure(it)
        })
    }

    /**
     * Deletes on the server one id at a time. The first failure stops the loop and posts
     * historyLoaded false, even if earlier ids were already deleted.
     */
    fun deleteBotMessages(
        botId: String,
        msgIds: List<String>,
    ) {
        launchApi({
            msgIds.forEach { repository.deleteChatMessage(it) }
            historyLoaded.postValue(true)
        }, {
            historyLoaded.postValue(false)
        }, true)
    }

    /**
     * duration is in seconds and is multiplied by 1000, so 30 becomes 30,000 ms. With both id
     * lists empty it returns before cancelling, so any running timer keeps going.
     */
    fun startRefreshTimer(
        duration: Long,
        regularMsgIds: List<String>,
        multiCandidateMsgIds: List<String> = emptyList(),
    ) {
        if (regularMsgIds.isEmpty() && multiCandidateMsgIds.isEmpty()) return
        cancelCountDown()
        countDownTimer = FlowCountDownTimer(
            regularMsgIds,
            multiCandidateMsgIds,
            this,
            duration * 1000,
        )
        countDownTimer?.start()
    }

    /**
     * Sets showTimeStamp on each message, walking the list in order against lastTimeStamp.
     * Messages marked manual_insert "1" are left out and keep their flags untouched. firstMessage
     * holds the page's first message until a later rule decides that it shows a timestamp.
     */
    fun markAsDeleted(list: List<BaseMessage>) {
        val filteredMessages = list.filter { message ->
            message.extra["manual_insert"] != "1"
        }
        var firstMessage: BaseMessage? = null
        filteredMessages.forEachIndexed { index, message ->
            if (index == 0 && lastTimeStamp == 0L && firstMessage == null) {
                lastTimeStamp = message.time
                if (filteredMessages.size == 1 && !hasMore) {
                    message.showTimeStamp = true
                }
                firstMessage = message
            } else {
                // Example with anchor 1,000,000: a message at 500,000 is greater than 400,000 and
                // is hidden; one at 300,000 is shown and becomes the new anchor.
                if (message.time > lastTimeStamp - timeStampWindowMs) {
                    message.showTimeStamp = false
                } else {
                    message.showTimeStamp = true
                    lastTimeStamp = message.time
                    // If the second message already breaks the window, the held first message also
                    // shows its timestamp.
                    if (index == 1 && firstMessage != null) {
                        firstMessage?.showTimeStamp = true
                        firstMessage = null
                    }
                }
                // When no more pages exist, the last message always shows a timestamp and becomes
                // the anchor.
                if (index == filteredMessages.size - 1 && !hasMore) {
                    message.showTimeStamp = true
                    lastTimeStamp = message.time
                    if (index == 1) {
                        // For a two-message page, the first message shows only when the last is at
                        // least ten minutes older than it.
                        firstMessage?.takeIf { time ->
                            message.time <= time.time - timeStampWindowMs
                        }?.let { item ->
                            item.showTimeStamp = true
                            firstMessage = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Skips entirely while the newest reply is streaming. Otherwise it keeps non-blank ids of text
     * and reply messages, excluding manual_insert flow texts, and posts them. Example:
     * [a,b,a,c,d,e] is taken to [a,b,a,c,d], made distinct as [a,b,c,d], and reversed to
     * [d,c,b,a], so fewer than five ids are possible.
     */
    fun filterMessages(messages: List<BaseMessage>) {
        if (isStreamingTail(messages)) return
        val ids = messages.mapNotNull { message ->
            when (message) {
                is TextMessage -> message.id.takeIf { it.isNotBlank() }
                is FlowTextMessage -> message.id.takeIf { message.extra["manual_insert"] != "1" && it.isNotBlank() }
                is MergeReplyMessage -> message.id.takeIf { it.isNotBlank() }
                is MoreReplyMessage -> message.id.takeIf { it.isNotBlank() }
                is MoreMergeReplyMessage -> message.id.takeIf { it.isNotBlank() }
                is CustomAndStoryMergeReplyMessage -> message.id.takeIf { it.isNotBlank() }
                else -> null
            }
        }.take(5).distinct().reversed()
        msgIdList.postValue(ids)
    }

    /**
     * Public page filter for shared group messages. It updates hasMore and the cursor, reverses
     * the page, applies timestamp flags, and drops only the local history notice.
     */
    fun filterGroupShareMessages(pair: Pair<List<BaseMessage>, Boolean>): List<BaseMessage> {
        val list = pair.first.toMutableList()
        hasMore = pair.second
        if (list.isNotEmpty()) {
            lastMsgId = list.first().id
        }
        val messages = list.reversed()
        // Timestamps are assigned on the reversed list before the filter below runs.
        markAsDeleted(messages)
        return messages.filter { message ->
            // Drop the locally inserted history notice
            if (message is NoticeMessage && message.extra["manual_insert"] == "1" &&
                message.notice?.text == ResourceUtils.getString(R.string.chat_ai_notice_history)
            ) {
                return@filter false
            }
            true
        }
    }

    /**
     * Same steps as filterGroupShareMessages, but it also removes flow text and merge replies that
     * are not finished.
     */
    private fun filterChatMessages(pair: Pair<List<BaseMessage>, Boolean>): List<BaseMessage> {
        val list = pair.first.toMutableList()
        hasMore = pair.second
        if (list.isNotEmpty()) {
            lastMsgId = list.first().id
        }
        val messages = list.reversed()
        markAsDeleted(messages)
        return messages.filter { message ->
            // Drop the locally inserted history notice
            if (message is NoticeMessage && message.extra["manual_insert"] == "1" &&
                message.notice?.text == ResourceUtils.getString(R.string.chat_ai_notice_history)
            ) {
                return@filter false
            }
            // Drop replies that are still streaming or not finished yet
            if (message is FlowTextMessage &&
                (message.streamStatus == ChatStreamStatusEnum.STREAMING.status ||
                    message.streamTag == 1 && message.streamStatus != ChatStreamStatusEnum.FINISHED.status)
            ) {
                return@filter false
            }
            if (message is MergeReplyMessage &&
                (message.streamStatus == ChatStreamStatusEnum.STREAMING.status ||
                    message.streamTag == 1 && message.streamStatus != ChatStreamStatusEnum.FINISHED.status)
            ) {
                return@filter false
            }
            true
        }
    }

    /**
     * Safe to call with no timer; clearing the field lets startRefreshTimer create a fresh one.
     */
    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Pulls the full message for msgId and logs a debug event with its key fields. An empty
     * refMsgId goes to failedMsgId instead of flowMessage.
     */
    fun getAllMessage(
        msgId: String,
    ) {
        launchApi({
            val bean = repository.getAllMessage(msgId)

            EventTracker.create("MiraiMind-basic").module("pull_save_debug")
                .event("pull_api_response")
                .params(EventParams.ofMessage("msgId:$msgId,refMsgId:${bean.refMsgId},beanStatus:${bean.streamStatus},segSize:${bean.segMsgList?.size},beanFrom:${bean.from},beanChatWith:${bean.chatWith}")).report()

            if (TextUtils.isEmpty(bean.refMsgId)) {
                failedMsgId.postValue(msgId)
            } else {
                flowMessage.postValue(bean)
            }
        }, {
            pullMessageError(msgId, it)
        })
    }

    /**
     * On failure the controlMsgId is posted to errorMsgId so the caller can tell which request
     * failed.
     */
    fun pullMultiCandidate(controlMsgId: String) {
        launchApi({
            repository.pullMultiCandidate(controlMsgId).also { data ->
                multiCandidateLive.postValue(data)
            }
        }, {
            errorMsgId.postValue(controlMsgId)
        })
    }

    /**
     * Clears the cursor, hasMore and the timestamp anchor, then reads the newest page with an
     * empty cursor. On failure only a debug event is reported, and pagedMessages is not posted.
     */
    fun refreshMsgList(
        chatWith: String,
        count: Int = 1,
        chatType: Int = 1,
    ) {
        lastMsgId = ""
        hasMore = false
        lastTimeStamp = 0L

        launchApi({
            val messages = MessageDBHelper.findChatMsgList(chatWith, "", count, sceneId, chatType)
            pagedMessages.postValue(Resource(filterChatMessages(messages)))
        }, {
            reportLoadError(chatWith, it)
        })
    }

    /**
     * Continues from lastMsgId, which the previous filterChatMessages set; no error handler is
     * passed here.
     */
    fun loadCommonHistory(
        chatWith: String,
        linksLimit: Boolean = false,
        count: Int = 1,
        chatType: Int = 1,
    ) {
        launchApi({
            val messages = MessageDBHelper.findChatMsgList(chatWith, lastMsgId, count, sceneId, chatType)
            pagedMessages.postValue(Resource(filterChatMessages(messages)))
        })
    }

    /**
     * Limits errorMessage to 200 characters; a null message appears as "null" in the template.
     */
    private fun reportLoadError(chatWith: String, exception: ApiException) {
        val errorMessage =
            "chatWith:$chatWith,sceneId:$sceneId,ec:${exception.errorCode},em:${exception.errorMessage?.take(200)}"
        EventTracker.create("MiraiMind-basic").module("chat_load_debug")
            .event("refreshMsgList_error")
            .params(EventParams.ofMessage(errorMessage)).report()
    }

    /**
     * Builds the evaluation payload. botId is chatWithId when chatType is 1 and the botId argument
     * otherwise, and groupId is chatWithId only when chatType is 2. sceneId.toInt throws
     * NumberFormatException for a non-numeric value.
     */
    fun commentAction(
        chatWithId: String,
        sceneId: String,
        msgId: String,
        operate: Int,
        itemIds: String = "",
        reason: String = "",
        chatType: Int = 1,
        botId: String = "",
    ) {
        launchApi({
            val id = if (chatType == 1) chatWithId else botId
            val data = mapOf(
                "botId" to id,
                "groupId" to if (chatType == 2) chatWithId else "",
                "sceneId" to sceneId.toInt(),
                "operate" to operate,
                "subject" to "text",
                "msgId" to msgId,
                "evaluation" to if (EvaluationStats.INSTANCE.isTaskRunning()) 1 else 0,
                "itemIds" to itemIds,
                "reason" to reason,
            )
            val realData = CommonParam(data)
            val task = repository.commentAction(realData)
            // A null hitCate compares as false, so the result is stored only for a non-empty
            // hitCate.
            if (task.hitCate?.isNotEmpty() == true) {
                //把结果设置给Statas
                EvaluationStats.result = task
            }
        }, null, showLoading = true)
    }

    /**
     * Creates a branch session and fails early if branchBotId or msgIdSuffix is missing. It then
     * waits for readiness, copies messages up to the branch point, saves a notice into the branch,
     * and posts branchLive.
     */
    fun createBranchFromBotMessage(
        sourceBotSessionId: String,
        branchMsgId: String,
        sceneId: String,
        sourceBotName: String,
        windowMs: Long,
    ) {
        launchApi({
            val session = repository.createBranchSession(sourceBotSessionId, branchMsgId)
            val branchBotId = session.branchBotId
                ?: throw ApiException(ResourceUtils.getString(com.example.baselibrary.R.string.ServiceException), -1)
            val suffix = session.msgIdSuffix
                ?: throw ApiException(ResourceUtils.getString(com.example.baselibrary.R.string.ServiceException), -1)
            // A readyTimeoutMs of zero or below falls back to 10,000 ms.
            val timeoutMs = session.readyTimeoutMs.takeIf { it > 0 } ?: 10_000L
            val hint =
                ResourceUtils.getString(
                    R.string.branch_conversation_created_from_a,
                    sourceBotName,
                )
            val readyDeadlineMs = SystemClock.elapsedRealtime() + timeoutMs
            // Poll until the branch session is ready, failed or the deadline passes
            while (SystemClock.elapsedRealtime() < readyDeadlineMs) {
                // Status 1 ends the wait and status 2 removes the branch and fails; other values
                // sleep for up to 2,000 ms. Example with a 5,000 ms timeout: polls at about 0,
                // 2,000 and 4,000 ms, then one 1,000 ms sleep. The loop ends on status 1 or at the
                // deadline, and both paths continue to the copy.
                when (repository.getBranchSessionStatus(branchBotId).status) {
                    1 -> break
                    2 -> {
                        removeCreatedBranchSession(branchBotId)
                        throw ApiException(ResourceUtils.getString(com.example.baselibrary.R.string.ServiceException), -1)
                    }
                    else -> {
                        val remainingMs = readyDeadlineMs - SystemClock.elapsedRealtime()
                        if (remainingMs <= 0) break
                        delay(minOf(2_000L, remainingMs))
                    }
                }
            }
            BranchMessageCopyHelper.copyMessagesThroughBranchPoint(sourceBotSessionId, sceneId, branchMsgId, branchBotId, suffix)

            MessageDBHelper.saveMessage(
                NoticeMessage.create(
                    branchBotId,
                    false,
                    sceneId,
                    windowMs + 1,
                    NoticeData(hint, hint),
                )
            )

            branchLive.postValue(BranchChatOpenParams(branchBotId, sceneId, "branch"))
        }, {
            // Any failure in this flow, including the ApiExceptions thrown above, posts emptyState
            // true.
            emptyState.postValue(true)
        })
    }

    /**
     * Removes local messages and the session row first, then tries the server delete, whose
     * failure is only logged. The EventBus post runs either way.
     */
    private suspend fun removeCreatedBranchSession(branchBotId: String) {
        VisitorMessage.removeMessage(branchBotId)
        SessionDbHelper.deleteSession(branchBotId, 1)
        runCatching {
            SessionRepository().sessionDelete(branchBotId)
        }.onFailure { throwable ->
            Logger.errorWithStack("MessageChatViewModel", "branch sessionDelete failed botId=$branchBotId ${throwable.message}")
        }
        EventBus.getDefault().post(ChatWithHolder(1, branchBotId))
    }

    /**
     * Fetches voice for a flow text reply, using chatType 1 when groupId is empty and 2 otherwise.
     * A non-empty gotoUrl calls stop without saving, and saveCondition works as in
     * getMergeAudioMedia.
     */
    fun getReplyAudio(
        replyTextAudioMessage: FlowTextMessage,
        botId: String,
        groupId: String,
        function: (VoiceApiBean) -> Unit,
        stop: () -> Unit,
        error: (String?) -> Unit,
        saveCondition: ((String) -> Boolean)? = null,
    ) {
        launchApi({
            val data = repository.getVoiceByMsgid(replyTextAudioMessage.id, groupId, if (groupId.isEmpty()) 1 else 2)
            if (!TextUtils.isEmpty(data.gotoUrl)) {
                withContext(Dispatchers.Main) {
                    stop.invoke()
                }
                return@launchApi
            }
            voiceId = data.voiceId
            replyTextAudioMessage.voiceUrl = data.voice
            if (saveCondition == null || saveCondition.invoke(replyTextAudioMessage.id)) {
                MessageDBHelper.saveMessage(
                    replyTextAudioMessage,
                )
            }
            withContext(Dispatchers.Main) {
                function.invoke(data)
            }
        }, {
            error.invoke(it.errorMessage)
        })
    }

    /**
     * Posts the boolean result paired with controlMsgId; failure posts false with the same id.
     */
    fun regenerateMultiCandidate(controlMsgId: String) {
        launchApi({
            val result = repository.regenerateMultiCandidate(controlMsgId)
            regenerateState.postValue(result to controlMsgId)
        }, {
            regenerateState.postValue(false to controlMsgId)
        })
    }

    /**
     * Same pattern as regenerateMultiCandidate, reported through reTalkState.
     */
    fun retryMultiCandidate(controlMsgId: String) {
        launchApi({
            val result = repository.retryMultiCandidate(controlMsgId)
            reTalkState.postValue(result to controlMsgId)
        }, {
            reTalkState.postValue(false to controlMsgId)
        })
    }

    /**
     * Same pattern, reported through selectState; candidateId is sent but is not part of the
     * posted pair.
     */
    fun selectMultiCandidate(controlMsgId: String, candidateId: String) {
        launchApi({
            val result = repository.selectMultiCandidate(controlMsgId, candidateId)
            selectState.postValue(result to controlMsgId)
        }, {
            selectState.postValue(false to controlMsgId)
        })
    }

    /**
     * Deletes on the server first, then from the local database on the IO dispatcher, then calls
     * onSuccess on main. A server failure skips the local delete.
     */
    fun deleteChatMessage(
        message: BaseMessage,
        onSuccess: () -> Unit,
        onError: (String) -> Unit = {},
    ) {
        launchApi({
            repository.deleteChatMessage(message.id)
            withContext(Dispatchers.IO) {
                MessageDBHelper.deleteMessages(message.chatWith, listOf(message.id), message.chatType)
            }
            withContext(Dispatchers.Main) {
                onSuccess.invoke()
            }
        }, {
            onError.invoke(it.errorMessage)
        })
    }

    /**
     * Only calls the server; the local database is not touched. Failures pass both the message and
     * the error code to onError.
     */
    fun editChatMessageApiOnly(
        message: BaseMessage,
        onSuccess: () -> Unit,
        onError: (String, Int) -> Unit = { _, _ -> },
    ) {
        launchApi({
            repository.editChatMessage(message.id)
            withContext(Dispatchers.Main) {
                onSuccess.invoke()
            }
        }, {
            onError.invoke(it.errorMessage, it.errorCode)
        })
    }
}
