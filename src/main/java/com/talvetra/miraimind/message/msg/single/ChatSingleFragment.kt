/*
 * Runs the single chat's message list. It reads the chat id, scene id and source from its
 * arguments and pages messages from MessageChatViewModel into messageAdapter. It also keeps
 * per-message state (pending requests, edits, control offsets, held-back tips) that the hook and
 * EventBus handlers read and write through its public members. Most methods find a row by message
 * id, change its model and call notifyModelChanged, and those that remove rows also delete the
 * messages through MessageDBHelper. An edit takes two steps: sendEditedMessage waits for the
 * server, and completeEditMessageSend later drops the old rows and sends the new text.
 */
package com.talvetra.miraimind.message.msg.single

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.chat.message.StoryTaskMessage
import app.chat.message.TextMessage
import app.chat.message.isStreaming
import app.message.db.MessageDBHelper
import app.message.db.SessionDbHelper
import app.widget.EventObserver
import app.recyclerview.decoration.FadeItemDecoration
import app.util7.ResourceUtils
import chat.single.hook.ChatSingleEventBusHandler
import chat.single.hook.ChatSingleEventHookHandler
import chat.viewmodel.ChatInputViewModel
import chat.viewmodel.ChatViewModel
import chat.viewmodel.MessageChatViewModel
import com.dd.base.im.base.BaseFragment
import com.dd.base.im.bean.BaseMessage
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.mellazo.RewriteContentViewModel
import com.talvetra.miraimind.common.report.CommonReportFragment
import com.talvetra.miraimind.event.MoneyEmptyEvent
import com.talvetra.miraimind.message.bean.ServerChatTipsData
import com.talvetra.miraimind.message.event.ReloadChatMessage
import com.talvetra.miraimind.message.msg.MessageItemHelper
import com.talvetra.miraimind.user.FriendUserInfo
import app.binding2.ChatSingleBinding
import chat.single.hook.moneyEmptyPopupAction
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import message.item.BaseMessageItemModel
import message.item.BaseMultiCandidateDotsItemModel
import message.item.BaseSingleReplyDotsItemModel
import message.item.MergeChatMessage
import message.item.MergeReplyDotsItemModel
import message.item.ReplyTextDotsItemModel
import message.item.StartStoryTaskItemModel
import message.item.BotProfileSnapshot
import org.greenrobot.eventbus.EventBus
import toast.BaseToast
import java.util.concurrent.atomic.AtomicInteger

/**
 * 单聊消息列表：宿主 [ChatComposeFragment] 的 container_chat_list。
 * The list is reverse-laid-out like the group chat: position 0 is the newest message. Item click
 * hooks live in [ChatSingleEventHookHandler], EventBus subscriptions in [ChatSingleEventBusHandler].
 */
class ChatSingleFragment : BaseFragment<ChatSingleBinding>() {

    val chatViewModel by viewModels<MessageChatViewModel>()
    /** The bot's info, shared with the hosting compose page. */
    val userViewModel by viewModels<ChatViewModel>({ requireParentFragment() })
    /**
     * Its inline rewrite results are matched to rows by message id.
     */
    val promptViewModel by viewModels<RewriteContentViewModel>()

    var chatWithId = ""
    var sceneId = "0"
    private var source = ""

    val messageAdapter = ItemAdapter()
    /** Rows shown over the list while an edited message is being replaced. */
    val animMsgAdapter = ItemAdapter()
    val msgActionHelper = MsgActionHelper()
    /**
     * The third argument, reverseLayout, is what makes scrollToPosition(0) land on the newest
     * message.
     */
    private val layoutManager by lazy { LinearLayoutManager(context, RecyclerView.VERTICAL, true) }
    /**
     * Created with the fragment, but registered in initView and unregistered in onDestroyView, so
     * it follows the view's lifetime.
     */
    private val eventBusHandler = ChatSingleEventBusHandler(this)

    /** Replies requested and not answered yet; the input waits while it is above 0. */
    val pendingRequestCount = AtomicInteger(0)
    val pendingMsgIds = mutableSetOf<String>()
    val pendingEditIndexes = mutableMapOf<String, Int>()
    /**
     * For each control message, the candidate offset waiting on the server's select result; the
     * selectState observer removes it and applies it only on success.
     */
    val pendingControlOffsets = mutableMapOf<String, Int>()
    /** Server tips that arrived while their message was streaming: message id to tips. */
    var pendingTips: Pair<String, ServerChatTipsData>? = null
    var pendingEditSend: PendingEditSend? = null
    /**
     * Called with true and cleared when an edit completes; while it is set, showPage always
     * replaces the list instead of appending.
     */
    var pendingAfterRefresh: ((Boolean) -> Unit)? = null
    var activeStreamingMsg: ReplyTextDotsItemModel? = null
    var activeMergeMsg: MergeReplyDotsItemModel? = null
    var lastRefreshTime = 0L
    /**
     * While true, scrollToBottom moves only when forced; setInteractionListener's second callback
     * clears it.
     */
    var longPressShowing = false
    /**
     * When false, applyServerTips does nothing.
     */
    var useInlineTips = true
    var isAtBottom = true
    /** Set while the user has scrolled away from the newest message. */
    var isAnchorLocked = false
    /**
     * Mirrors whether spacingDecoration is attached, so the decoration is never added twice.
     */
    private var bottomDecoration = false
    /**
     * On a screen 1080 px wide the gap is 1080 × 0.45 = 486 px.
     */
    private val spacingDecoration = FadeItemDecoration((ResourceUtils.getScreenWidth() * 0.45f).toInt())

    /**
     * Null when the parent is not a ChatComposeFragment or has no input fragment.
     */
    val chatInputFragment: ChatInputFragment?
        get() = (parentFragment as? ChatComposeFragment)?.getChatInputFragment()

    /** The edited message and the new text, kept until the server confirms the edit. */
    class PendingEditSend(val anchorRef: BaseMessage, val text: String)

    /** Updates rows in place when a message they show changes. */
    inner class MsgActionHelper {
        fun updateItem(item: BaseMessageItemModel<*>, message: BaseMessage) {
            // The row's message is replaced only when acceptsIncoming returns false; the row is
            // redrawn in both cases.
            if (!item.acceptsIncoming(message)) item.message = message
            messageAdapter.notifyModelChanged(item)
        }

        /** The stream's status is already stored on the message; the row is drawn again from it. */
        fun setStreaming(item: BaseMessageItemModel<*>, streaming: Boolean) {
            // Clears activeStreamingMsg only when it is this same row object; a different active
            // stream is kept.
            if (!streaming) activeStreamingMsg = activeStreamingMsg?.takeIf { it !== item }
            messageAdapter.notifyModelChanged(item)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ChatSingleBinding.inflate(inflater, container, false)

    override fun initView() {
        chatWithId = arguments?.getString("chat_with").orEmpty()
        sceneId = arguments?.getString("key_sceneId") ?: "0"
        source = arguments?.getString("chat_source").orEmpty()
        chatViewModel.sceneId = sceneId
        binding.msgRecyclerView.layoutManager = layoutManager
        // No item animator, so rows changed in place redraw without the change animation.
        binding.msgRecyclerView.itemAnimator = null
        binding.msgRecyclerView.adapter = messageAdapter
        binding.animMsgRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        binding.animMsgRecyclerView.adapter = animMsgAdapter
        ChatSingleEventHookHandler(this).registerEventHooks()
        binding.msgRecyclerView.setOnLoadMoreListener {
            // Loads PAGE_SIZE older messages while hasMore is true; otherwise it only ends the
            // loading indicator.
            if (chatViewModel.hasMore) chatViewModel.loadCommonHistory(chatWithId, count = PAGE_SIZE) else binding.msgRecyclerView.setLoadComplete()
        }
        binding.msgRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val first = layoutManager.findFirstVisibleItemPosition()
                // The anchor locks as soon as position 0 is not the first visible row, and the
                // jump button appears once the first visible position is above 10, for example 11.
                isAnchorLocked = first > 0
                binding.ivScrollBottom.isVisible = first > 10
            }
        })
        binding.ivScrollBottom.setOnClickListener { scrollToBottom(true) }
        // Adds the bottom gap at start; later calls with the same value are ignored.
        updateBottomDecoration(true)
        eventBusHandler.registerEventBus()
        refreshMessageList()
        chatViewModel.getUserChatPrivilege(1)
    }

    override fun observeViewModel() {
        // Each page goes through showPage, which decides whether to append or replace.
        chatViewModel.pagedMessages.observe(this, EventObserver { list -> showPage(list) })
        // Any change to the bot info redraws every row with the new profile.
        userViewModel.userInfo.observe(this) { refreshAvatarDisplay() }
        chatViewModel.selectState.observe(this) { (success, controlMsgId) ->
            val offset = pendingControlOffsets.remove(controlMsgId) ?: return@observe
            if (success) applyControlOffset(controlMsgId, offset) else BaseToast.show(getString(R.string.net_error))
        }
        promptViewModel.inlineResultLiveData.observe(this) { result ->
            (findItem(result.messageId) as? BaseSingleReplyDotsItemModel)?.let {
                it.setRewriteList(result.list)
                messageAdapter.notifyModelChanged(it)
            }
        }
        // A story task ready to start shows as its card; starting it marks the card started.
        chatViewModel.storyTaskLive.observe(this) { task ->
            task ?: return@observe
            // A task already shown as a card is not added again.
            if (messageAdapter.models.any { (it as? StartStoryTaskItemModel)?.storyTaskMessage?.data?.taskId == task.taskId }) return@observe
            eventBusHandler.addMessage(StoryTaskMessage.create(chatWithId, false, sceneId, System.currentTimeMillis(), task))
            scrollToBottom(true)
        }
        chatViewModel.storyTaskState.observe(this) { (started, taskId) ->
            dismissProgressDialog()
            if (!started) {
                BaseToast.show(getString(R.string.net_error))
                return@observe
            }
            messageAdapter.models.filterIsInstance<StartStoryTaskItemModel>().filter { it.storyTaskMessage.data?.taskId == taskId }.forEach {
                it.storyTaskMessage.data?.status = "progress"
                messageAdapter.notifyModelChanged(it)
            }
        }
    }

    /** A first page replaces the list; a later one (older messages) goes after the rows shown. */
    private fun showPage(list: List<BaseMessage>) {
        binding.msgRecyclerView.setLoadComplete()
        val items = MessageItemHelper.createItems(list)
        items.forEach { bindUserInfo(it, userViewModel.userInfo.value) }
        // Appends only when no edit refresh is pending, rows are already shown, the page's first
        // message is not in the list yet, and the page is no larger than the list. For example, a
        // 20-message page with a new first id over 20 shown rows is appended, while the same page
        // over 5 rows replaces them.
        if (pendingAfterRefresh == null && messageAdapter.models.isNotEmpty() && list.isNotEmpty() &&
            findItem(list.first().id) == null && list.size <= messageAdapter.models.size) {
            messageAdapter.addModels(items)
        } else {
            messageAdapter.setModels(items)
            // Every replace also jumps to the newest message, even while a long press is showing.
            scrollToBottom(true)
        }
    }

    fun refreshMessageList() {
        chatViewModel.refreshMsgList(chatWithId, PAGE_SIZE)
    }

    fun refreshAvatarDisplay() {
        messageAdapter.models.forEach {
            bindUserInfo(it, userViewModel.userInfo.value)
            // Redraws every row, not only the ones that changed.
            messageAdapter.notifyModelChanged(it)
        }
    }

    /** Hands the bot's profile to a row (names, avatars, the "hide my avatar" setting). */
    fun bindUserInfo(item: CementModel<*>, info: FriendUserInfo?) {
        // Without info, the row keeps its old profile.
        info ?: return
        (item as? BaseMessageItemModel<*>)?.onProfileUpdated(
            BotProfileSnapshot(info, info.botName.orEmpty(), info.avatar.orEmpty(), info.userAvatar.orEmpty())
        )
    }

    /** How many messages the user has sent in this chat. */
    fun getMessageList(): Int =
        messageAdapter.models.count { (it as? BaseMessageItemModel<*>)?.message?.isMeSend == true }

    fun scrollToBottom(force: Boolean = false) {
        // Nothing to scroll before the view exists or while the list is empty.
        if (!isBindingInitialized || messageAdapter.itemCount == 0) return
        if (!longPressShowing || force) {
            isAnchorLocked = false
            binding.msgRecyclerView.scrollToPosition(0)
        }
    }

    fun clearScrollState() {
        isAnchorLocked = false
        isAtBottom = true
    }

    /**
     * True while the bottom gap is not attached.
     */
    fun getIsScrollToBottomEnabled(): Boolean = !bottomDecoration

    /** The gap below the newest message (45% of the screen width), as in the group chat. */
    fun updateBottomDecoration(show: Boolean) {
        if (bottomDecoration == show) return
        if (show) binding.msgRecyclerView.addItemDecoration(spacingDecoration)
        else binding.msgRecyclerView.removeItemDecoration(spacingDecoration)
        bottomDecoration = show
    }

    fun incrementRequestCount() {
        pendingRequestCount.incrementAndGet()
    }

    fun decrementRequestCount() {
        // Never goes below 0: one decrement too many resets the count to 0 instead of -1.
        if (pendingRequestCount.decrementAndGet() < 0) pendingRequestCount.set(0)
    }

    /** True while a reply is being generated, with a toast-free check the callers name by reason. */
    fun isGenerating(reason: String): Boolean = pendingRequestCount.get() > 0 || hasStreamingMsgs(reason)

    @Suppress("UNUSED_PARAMETER")
    fun hasStreamingMsgs(reason: String): Boolean =
        messageAdapter.models.any { (it as? BaseMessageItemModel<*>)?.isStreaming() == true }

    private fun findItem(msgId: String): BaseMessageItemModel<*>? =
        messageAdapter.models.firstOrNull { (it as? BaseMessageItemModel<*>)?.message?.id == msgId } as? BaseMessageItemModel<*>

    fun findSentMsg(msgId: String): BaseMessageItemModel<*>? = findItem(msgId)

    fun findMergeMsg(msgId: String): MergeReplyDotsItemModel? = findItem(msgId) as? MergeReplyDotsItemModel

    fun findControlMsg(controlMsgId: String): BaseMultiCandidateDotsItemModel<*>? =
        findItem(controlMsgId) as? BaseMultiCandidateDotsItemModel<*>

    /** The newest reply that carries server tips. */
    fun findInspirationTipsModel(): BaseSingleReplyDotsItemModel<*>? =
        messageAdapter.models.firstOrNull { (it as? BaseSingleReplyDotsItemModel<*>)?.serverChatTips != null } as? BaseSingleReplyDotsItemModel<*>

    fun applyServerTips(item: BaseMessageItemModel<*>, tips: ServerChatTipsData) {
        // With inline tips off, the tips are neither stored on the row nor drawn.
        if (!useInlineTips) return
        (item as? BaseSingleReplyDotsItemModel<*>)?.updateTips(tips)
        messageAdapter.notifyModelChanged(item)
    }

    /** Tips held back while streaming are shown once their message has finished. */
    fun markPendingTipsShown() {
        val (msgId, tips) = pendingTips ?: return
        val item = findItem(msgId) ?: return
        // Still streaming, so the tips stay pending for a later call.
        if (item.message.isStreaming()) return
        pendingTips = null
        applyServerTips(item, tips)
    }

    fun removeStreamingTips() {
        pendingTips = null
        messageAdapter.models.filterIsInstance<BaseSingleReplyDotsItemModel<*>>().filter { it.serverChatTips != null }.forEach {
            it.clearTips()
            messageAdapter.notifyModelChanged(it)
        }
    }

    fun clearInspiration(msgId: String) {
        // Drops the held tips only when they belong to this message; the row is not redrawn here.
        if (pendingTips?.first == msgId) pendingTips = null
        (findItem(msgId) as? BaseSingleReplyDotsItemModel<*>)?.clearTips()
    }

    fun applyControlOffset(controlMsgId: String, offset: Int) {
        // An offset of 0 removes the entry and any other value records it; the row is redrawn in
        // both cases.
        if (offset == 0) pendingControlOffsets.remove(controlMsgId) else pendingControlOffsets[controlMsgId] = offset
        findControlMsg(controlMsgId)?.let { messageAdapter.notifyModelChanged(it) }
    }

    fun onControlMsgRemoved(controlMsgId: String) {
        pendingControlOffsets.remove(controlMsgId)
        findControlMsg(controlMsgId)?.let { messageAdapter.removeModel(it) }
        // The row leaves both the list and the database, after its pending offset is forgotten.
        MessageDBHelper.deleteMessages(chatWithId, listOf(controlMsgId))
    }

    /** After rows are removed the newest remaining message must still show its time. */
    fun onMessageRemoved() {
        (messageAdapter.models.lastOrNull() as? BaseMessageItemModel<*>)?.let {
            it.message.showTimeStamp = true
            messageAdapter.notifyModelChanged(it)
        }
        // Posted after every removal.
        EventBus.getDefault().post(com.talvetra.miraimind.event.SessionUpdateEvent())
    }

    fun onMessageDeleted(msgId: String) {
        findItem(msgId)?.let { messageAdapter.removeModel(it) }
        // The pending id and edit index are dropped even when no row is found.
        pendingMsgIds.remove(msgId)
        pendingEditIndexes.remove(msgId)
    }

    fun onMsgDeletedLocally(msgId: String) {
        onMessageDeleted(msgId)
        // Removes the row, deletes the message from the database, then updates the time stamp and
        // the session.
        MessageDBHelper.deleteMessages(chatWithId, listOf(msgId))
        onMessageRemoved()
    }

    fun setInteractionListener(item: MergeChatMessage) {
        // The first callback scrolls to the newest message; the second clears longPressShowing.
        item.setActionCallbacks({ scrollToBottom(true) }, { longPressShowing = false })
    }

    fun updateStoryTaskStatus(userId: String) {
        // An empty user id skips the story task request.
        if (userId.isNotEmpty()) chatViewModel.getStoryTask(chatWithId)
    }

    fun showDislikeSheet() {
        CommonReportFragment.show(childFragmentManager, "chat", chatWithId)
    }

    fun showMoneyEmptyDialog(event: MoneyEmptyEvent) {
        // Launched in lifecycleScope, so it is cancelled together with the fragment's lifecycle.
        lifecycleScope.launch { moneyEmptyPopupAction(this@ChatSingleFragment, event) }
    }

    fun dismissLoading() = dismissProgressDialog()

    /** Edits a sent message: the server is told first, the new text goes out when it confirms. */
    fun sendEditedMessage(anchor: BaseMessage, text: String) {
        showProgressDialog()
        // The progress dialog closes on both paths; on error the message is shown as a toast and
        // nothing is kept pending.
        chatViewModel.editChatMessageApiOnly(anchor, onSuccess = {
            dismissProgressDialog()
            pendingEditSend = PendingEditSend(anchor, text)
        }, onError = { msg, _ ->
            dismissProgressDialog()
            BaseToast.show(msg)
        })
    }

    /** The edited message and everything after it leave the list, then the new text is sent. */
    fun completeEditMessageSend() {
        val edit = pendingEditSend ?: return
        pendingEditSend = null
        // Position 0 is the newest row, so indexes 0 through anchorIndex are the anchor and
        // everything after it; for example, an anchor at index 2 removes three rows.
        val anchorIndex = messageAdapter.models.indexOfFirst { (it as? BaseMessageItemModel<*>)?.message?.id == edit.anchorRef.id }
        if (anchorIndex >= 0) {
            // take copies the rows before removal starts, so the loop never walks the list it is
            // shrinking.
            val removed = messageAdapter.models.take(anchorIndex + 1)
            removed.forEach { messageAdapter.removeModel(it) }
            MessageDBHelper.deleteMessages(chatWithId, removed.mapNotNull { (it as? BaseMessageItemModel<*>)?.message?.id })
        }
        // Runs even when the anchor is no longer in the list.
        pendingAfterRefresh?.invoke(true)
        pendingAfterRefresh = null
        // Sent with type "edit" through ChatInputViewModel, using this fragment's chat id and
        // scene id.
        ChatInputViewModel.createAndSendMessage(edit.text, chatWithId, sceneId, "edit")
    }

    override fun onResume() {
        super.onResume()
        // The session is marked read both on resume and on pause.
        lifecycleScope.launch { SessionDbHelper.setSessionRead(chatWithId) }
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch { SessionDbHelper.setSessionRead(chatWithId) }
    }

    override fun onDestroyView() {
        // Unregistered before the view goes, pairing with the registration in initView.
        eventBusHandler.unregisterEventBus()
        super.onDestroyView()
    }

    companion object {
        /**
         * The number of messages for the first load and for each older page.
         */
        const val PAGE_SIZE = 20
    }
}
