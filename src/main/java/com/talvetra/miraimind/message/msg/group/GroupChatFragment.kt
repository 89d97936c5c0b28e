/*
 * Shows a group chat's messages in a reversed RecyclerView, where adapter index 0 is the newest
 * message, drawn at the bottom. Messages arrive from three sources: pages from chatViewModel,
 * single items from the activity-scoped groupInfoViewModel, and EventBus events. Send results,
 * replies and reloads are filtered by chatWith and, for most events, also by sceneId. While a
 * reply is awaited, sendState holds 1 and a LoadingItemModel placeholder sits at index 0;
 * cancelSending clears both, along with the pending delayed runnable. initView must run first: it
 * reads the arguments, registers with EventBus and attaches the listeners, and onDestroyView
 * unregisters.
 */
package com.talvetra.miraimind.message.msg.group

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AudioPlayStatusEvent
import app.chat.util.ChatAudioPlayHelper
import app.chat.util.RefreshChatItemEvent
import message.item.BaseMessageItemModel
import message.item.ImageReceiveItemModel
import message.item.Pausable
import message.item.StartStoryTaskItemModel
import message.item.TextReceiveItemModel
import app.chat.message.MergeReplyMessage
import app.chat.message.FlowTextMessage
import app.chat.message.VoiceStreamMessage
import chattool.ChatMessageAction
import com.dd.base.im.base.BaseFragment
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.event.MessageReceiveEvent
import com.dd.base.im.event.MessageSendEvent
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.mellazo.InputRewriteContentDialog
import com.talvetra.miraimind.account.mellazo.RewriteContentDialog
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.dialog.CommonLimitDialog
import com.talvetra.miraimind.event.FreeTrailEmptyEvent
import com.talvetra.miraimind.event.GetUserChatPrivilegeEvent
import com.talvetra.miraimind.event.HideGroupChatLoading
import com.talvetra.miraimind.event.IncrementCountEvent
import com.talvetra.miraimind.event.MoneyEmptyEvent
import com.talvetra.miraimind.event.RefreshUserChatPrivilegeEvent
import com.talvetra.miraimind.event.SessionUpdateEvent
import com.talvetra.miraimind.event.UpdateReplyMessageEvent
import com.talvetra.miraimind.message.bean.ChatUserPrivilegeBean
import com.talvetra.miraimind.message.event.ReloadChatMessage
import com.talvetra.miraimind.message.msg.ChatMessageSender
import com.talvetra.miraimind.message.msg.LongPressDataList
import com.talvetra.miraimind.message.msg.LongPressDialogFragment
import com.talvetra.miraimind.message.msg.MessageItemHelper
import com.talvetra.miraimind.message.msg.bean.ChatToolBean
import com.talvetra.miraimind.message.msg.imgpre.ImagePreAct
import com.talvetra.miraimind.message.msg.message.ImageMessage
import com.talvetra.miraimind.profile.BotInfoActivity
import app.analytics.AppsFlyerLogger
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.util3.StringUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.config.ConfigProvider
import app.binding2.ChatSingleBinding
import app.message.db.MessageDBHelper
import app.message.db.SessionDbHelper
import app.recyclerview.decoration.FadeItemDecoration
import app.evaluation.EvaluationStats
import app.common2.getUserIdOrEmpty
import app.common2.orDefault
import app.common2.showDialogSafely
import app.common2.setSafeClickListener
import app.message.item.GroupLeftTextAudioItemModel
import app.message.item.GroupRightTextItem
import app.common4.StartupGate
import eventhook.ClickHook
import eventhook.LongClickHook
import app.adapter2.ItemAdapter
import app.adapter2.CementModel
import app.widget.EventObserver
import chat.webjump.MkPageNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.router.RouteBuilderFactory
import app.chat.dialog.BtnStyle
import toast.BaseToast
import app.util7.ResourceUtils
import chat.viewmodel.MessageChatViewModel
import app.web.WebUtils
import java.util.concurrent.atomic.AtomicInteger

/**
 * Fragment showing the message list of a group chat.
 */
class GroupChatFragment : BaseFragment<ChatSingleBinding>() {

    /**
     * Fragment-scoped model that loads pages, privileges, audio and rewrite results for this list.
     */
    val chatViewModel by viewModels<MessageChatViewModel>()
    /**
     * Shared with the host activity, so group info, speaker state and loading flags are the same
     * objects the activity sees.
     */
    private val groupInfoViewModel by activityViewModels<GroupChatViewModel>()

    /** Flag representing whether the long-press toolbox popup is visible. */
    private var longPressShowing = false
    /**
     * Time of the last accepted audio tap; taps less than 1000 ms after it are ignored.
     */
    private var lastClickTime: Long = 0

    /** Audio item whose playback was triggered last. */
    private var selectedMessage: GroupLeftTextAudioItemModel? = null

    /**
     * Mirrors whether spacingDecoration is currently added to the RecyclerView; only setSpacingFor
     * changes it.
     */
    private var decorationAttached = false

    /** Long-press state captured when a touch starts; suppresses the following tap handling. */
    private var loadMoreBlocked = false

    /** True while a page of older messages is awaited, so the next page is appended. */
    private var loadingMore = false

    /**
     * Group id for this screen; stays empty until readArguments finds a "chat_with" value, and
     * every event filter compares against it.
     */
    var chatWith = ""
    /**
     * Scene filter for incoming events; stays "0" when the argument is absent.
     */
    var sceneId = "0"

    /**
     * reverseLayout is true, so position 0 is at the bottom; inserting at 0 adds a newest message
     * and scrolling to 0 shows the latest.
     */
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
    private val adapter = ItemAdapter()

    /** 1 while the waiting placeholder is shown, 0 otherwise. */
    private val sendState = AtomicInteger(0)
    /**
     * The decoration is built with 45% of the screen width, e.g. a 1080 px wide screen gives 486.
     */
    private val spacingDecoration = FadeItemDecoration((ResourceUtils.getScreenWidth() * 0.45f).toInt())

    /** Hides the waiting state when the speaker delay runs out. */
    private val cancelSendingRunnable = Runnable {
        // Posted by scrollToBottomWithDelay and removed by cancelSending and onDestroyView, so
        // only one can be pending.
        cancelSending()
    }

    /** Input fragment hosted by the activity. */
    fun inputFragment(): GroupChatInputFragment? {
        // Looked up by tag on the activity's fragment manager; the result is null when there is no
        // activity or no such fragment, and every caller uses a safe call, so the input actions
        // are simply skipped then.
        return activity?.supportFragmentManager?.findFragmentByTag("GroupChatInputFragment") as? GroupChatInputFragment
    }

    /** Initializes RecyclerView adapters and listeners. */
    private fun initRecyclerView() {
        // Paging stays off until the first page reports chatViewModel.hasMore.
        adapter.setHasMore(false)
        // With reverseLayout already filling from the bottom, stackFromEnd is left off.
        layoutManager.stackFromEnd = false
        binding.msgRecyclerView.layoutManager = layoutManager
        setSpacingFor(true)
        // With no item animator, the frequent notifyModelChanged calls rebind in place without
        // change animations.
        binding.msgRecyclerView.itemAnimator = null
        binding.msgRecyclerView.adapter = adapter
        binding.msgRecyclerView.setOnDownListener(object : LoadMoreRecyclerView.OnDownListener {

            // Any drag removes the spacing, if present, and resets the input area.
            override fun onMoved() {
                if (decorationAttached) {
                    setSpacingFor(false)
                }
                inputFragment()?.resetInputState()
            }

            // The tap that closed a long-press menu is ignored, because onPressed recorded the
            // open menu in loadMoreBlocked.
            override fun onClick() {
                if (loadMoreBlocked) return
                // Spacing is toggled only when neither the keyboard nor a panel or tip is showing;
                // otherwise the tap just resets the input.
                if (inputFragment()?.isKeyboardShown() != true && inputFragment()?.isPanelOrTipsVisible() != true) {
                    setSpacingFor(!decorationAttached)
                }
                inputFragment()?.resetInputState()
            }

            // The menu state is read before the dialog is dismissed, so the following onClick
            // still knows a menu was open.
            override fun onPressed() {
                loadMoreBlocked = longPressShowing
                dismissLongPressDialog()
            }

            override fun onReleased() {

            }
        })
        binding.msgRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The jump-to-bottom button appears once the first visible position passes 10,
                // e.g. at position 11 it shows and at 10 it hides.
                binding.ivScrollBottom.isVisible = layoutManager.findFirstVisibleItemPosition() > 10
            }
        })
        // Requests older history entries.
        binding.msgRecyclerView.setOnLoadMoreListener {
            // Set before the request so that the pagedMessages observer sends the returned page to
            // showOlderMessages instead of replacing the list.
            loadingMore = true
            chatViewModel.loadCommonHistory(chatWith, count = PAGE_SIZE, chatType = 2)
        }
        binding.msgRecyclerView.setOnSlideListener(object : LoadMoreRecyclerView.OnSlideListener {
            override fun onSlideUp() {
                activity?.let {
                    // An upward slide opens the group view for this chat, when an activity is
                    // attached.
                    GroupViewLauncher.openGroupView(it, chatWith)
                }
            }

            override fun onSlideDown() {
            }
        })
    }

    /** Adds click and state listeners shared across adapters. */
    private fun initListeners() {
        binding.ivScrollBottom.setSafeClickListener {
            // Position 0 is the newest message in the reversed list.
            binding.msgRecyclerView.smoothScrollToPosition(0)
        }
        // The adapter and layout manager are attached here, before the event hooks below are
        // registered on the adapter.
        initRecyclerView()
        // Spacing is removed only when the keyboard opens while the fragment is resumed.
        inputFragment()?.setKeyboardListener { visible ->
            if (isResumed && visible) {
                setSpacingFor(false)
            }
        }
        inputFragment()?.setTipsShowListener {
            setSpacingFor(false)
        }

        // region Left audio message interactions
        adapter.addEventHook(object :
            ClickHook<GroupLeftTextAudioItemModel.GroupLeftTextAudioViewHolder>(GroupLeftTextAudioItemModel.GroupLeftTextAudioViewHolder::class.java) {
            // Six views of a left audio bubble route to the when branches below.
            override fun getClickViews(viewHolder: GroupLeftTextAudioItemModel.GroupLeftTextAudioViewHolder): List<View> {
                return listOf(
                    viewHolder.binding.llayoutAudio,
                    viewHolder.binding.ivRewrite,
                    viewHolder.binding.ivRetalk,
                    viewHolder.binding.ivAdvance,
                    viewHolder.binding.ivMore,
                    viewHolder.binding.ivAvatar
                )
            }

            override fun onClick(
                view: View,
                viewHolder: GroupLeftTextAudioItemModel.GroupLeftTextAudioViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // The hook can fire for other models that use the same holder class, so the model
                // type is checked before acting.
                if (rawModel is GroupLeftTextAudioItemModel) {
                    val model = rawModel
                    when (view) {
                        viewHolder.binding.llayoutAudio -> {
                            // A different, previously tapped item is reset to 0 and rebound first;
                            // this runs even when the debounce below rejects the tap.
                            selectedMessage?.takeIf { it != model }?.let {
                                it.replyMessage.streamSeq = 0
                                adapter.notifyModelChanged(it)
                            }
                            val nowMills = System.currentTimeMillis()
                            // Debounce: a tap 400 ms after the last accepted one returns here
                            // without changing the selection.
                            if (nowMills - lastClickTime < 1000) {
                                return
                            }
                            lastClickTime = nowMills
                            selectedMessage = model
                            // streamSeq works as a play state here: 1 playing, 2 fetching audio, 0
                            // idle. With a URL, the tap toggles between 1 and 0.
                            if (!model.replyMessage.voiceUrl.isNullOrEmpty()) {
                                if (model.replyMessage.streamSeq != 1) {
                                    model.replyMessage.streamSeq = 1
                                    adapter.notifyModelChanged(rawModel)
                                    SensorLogger.logMc(
                                        mapOf("bot_id" to rawModel.replyMessage.from),
                                        "msg_tts_play"
                                    )
                                    // Playback is tied to chatWith and the message id; these are
                                    // the values AudioPlayStatusEvent handling later compares
                                    // through ChatAudioPlayHelper.
                                    ChatAudioPlayHelper.play(
                                        chatWith,
                                        model.replyMessage.id,
                                        model.replyMessage.voiceUrl ?: "",
                                        model
                                    ) {}
                                } else if (model.replyMessage.streamSeq == 1) {
                                    model.replyMessage.streamSeq = 0
                                    adapter.notifyModelChanged(rawModel)
                                    ChatAudioPlayHelper.release()
                                }
                            } else if (model.replyMessage.streamSeq != 2) {
                                model.replyMessage.streamSeq = 2
                                adapter.notifyModelChanged(rawModel)
                                ChatAudioPlayHelper.release()
                                chatViewModel.getReplyAudio(
                                    model.replyMessage,
                                    "",
                                    chatWith,
                                    {
                                        // The server's toast text is shown only while the fragment
                                        // is resumed.
                                        if (isResumed) {
                                            if (!it.toastText.isNullOrEmpty()) {
                                                BaseToast.show(it.toastText)
                                            }
                                        }
                                        // Playback starts only if the item is still in state 2; a
                                        // tap on another item or a refresh may have reset it to 0
                                        // in the meantime.
                                        if (isResumed && model.replyMessage.streamSeq == 2) {
                                            model.replyMessage.streamSeq = 1
                                            // The bubble is rebound through the
                                            // UpdateReplyMessageEvent handler below, which finds
                                            // the item by id, copies the message and notifies the
                                            // adapter.
                                            EventBus.getDefault().post(UpdateReplyMessageEvent(model.replyMessage))
                                            SensorLogger.logMc(
                                                mapOf("bot_id" to model.replyMessage.from),
                                                "msg_tts_play"
                                            )
                                            ChatAudioPlayHelper.play(
                                                chatWith,
                                                model.replyMessage.id,
                                                model.replyMessage.voiceUrl ?: "",
                                                model
                                            ) {}
                                        } else {
                                            // A fetch that finishes while paused, or after the
                                            // state changed, leaves the item idle.
                                            model.replyMessage.streamSeq = 0
                                            adapter.notifyModelChanged(rawModel)
                                        }
                                    },
                                    {
                                        // Both failure callbacks reset the item to idle so it can
                                        // be tapped again.
                                        model.replyMessage.streamSeq = 0
                                        adapter.notifyModelChanged(rawModel)
                                    },
                                    { _ ->
                                        model.replyMessage.streamSeq = 0
                                        adapter.notifyModelChanged(rawModel)
                                    })
                            }
                        }
                        viewHolder.binding.ivRewrite -> {
                            // Rewrite, retalk, advance and more all return early while the group
                            // is offline.
                            if (groupInfoViewModel.groupInfoLiveData.value?.isOffline() == true) return
                            // The edited text is sent as an "edit" scene against the same reply
                            // message and bubble.
                            InputRewriteContentDialog(model.replyMessage.text, { text ->
                                sendMessageWithScene("edit", text, model.replyMessage, model)
                            }).showDialogSafely(fragmentManager!!)
                        }
                        viewHolder.binding.ivRetalk -> {
                            if (groupInfoViewModel.groupInfoLiveData.value?.isOffline() == true) return
                            // When reTalkCount is 0 the retalk proceeds only if
                            // StartupGate.shouldShowGoldGuide returns true; with no privilege
                            // loaded yet it always proceeds.
                            val privilege = chatViewModel.privilegeLive.value
                            if (privilege != null && privilege.reTalkCount == 0) {
                                if (StartupGate.shouldShowGoldGuide(mContext, "groupRetalk")) {
                                    sendMessageWithScene(
                                        "reTalk",
                                        rawModel.replyMessage.text,
                                        rawModel.replyMessage,
                                        rawModel
                                    )
                                }
                            } else {
                                sendMessageWithScene(
                                    "reTalk",
                                    rawModel.replyMessage.text,
                                    rawModel.replyMessage,
                                    rawModel
                                )
                            }
                        }
                        viewHolder.binding.ivAdvance -> {
                            if (groupInfoViewModel.groupInfoLiveData.value?.isOffline() == true) return
                            // The advance runs inside openGroupChat's result callback, with the
                            // same zero-count gate on fastForwardCount; otherAction only resets
                            // the input.
                            groupInfoViewModel.openGroupChat(chatWith, result = {
                                val privilege = chatViewModel.privilegeLive.value
                                if (privilege != null && privilege.fastForwardCount == 0) {
                                    if (StartupGate.shouldShowGoldGuide(mContext, "groupSpeed")) {
                                        advanceMessage(rawModel)
                                    }
                                } else {
                                    advanceMessage(rawModel)
                                }
                            }, otherAction = {
                                inputFragment()?.resetInputState()
                            })
                        }
                        viewHolder.binding.ivMore -> {
                            if (groupInfoViewModel.groupInfoLiveData.value?.isOffline() == true) return
                            // The dialog callback overwrites the reply only for non-empty content;
                            // clearing voiceUrl makes the next audio tap fetch fresh audio, and
                            // resetting the like status drops the old rating before the message is
                            // saved.
                            RewriteContentDialog(
                                rawModel.message.from,
                                rawModel.replyMessage.id,
                                chatWith
                            ) {
                                if (!TextUtils.isEmpty(it.content)) {
                                    rawModel.replyMessage.text = it.content.toString()
                                    rawModel.replyMessage.spannable = StringUtils.colorize(it.content, Color.parseColor("#99000000"))
                                    rawModel.replyMessage.voiceTimeLength = it.voice?.voiceTimeLength ?: 0
                                    rawModel.replyMessage.voiceUrl = ""
                                    rawModel.replyMessage.updateLikeStatus("")
                                    adapter.notifyModelChanged(rawModel)
                                    MessageDBHelper.saveMessage(rawModel.replyMessage)
                                }
                            }.showDialogSafely(fragmentManager!!)
                        }
                        // Bot info opens only for a non-empty sender id.
                        viewHolder.binding.ivAvatar -> {
                            if (model.message.from.isNotEmpty()) {
                                activity?.let {
                                    BotInfoActivity.start(it, rawModel.message.from.orDefault(), source = "chat_page")
                                }
                            }
                        }
                    }
                }
            }
        })
        // endregion

        adapter.addEventHook(object :
            ClickHook<ImageReceiveItemModel.ImageReceiveViewHolder>(ImageReceiveItemModel.ImageReceiveViewHolder::class.java) {
            // The content view is the click target for received images.
            override fun onBind(viewHolder: ImageReceiveItemModel.ImageReceiveViewHolder): View = viewHolder.getContentView()

            override fun onClick(view: View, viewHolder: ImageReceiveItemModel.ImageReceiveViewHolder, position: Int, rawModel: CementModel<*>) {
                // A locked image is not previewed.
                val image = (rawModel as? ImageReceiveItemModel)?.imageMessage?.takeIf { !it.isLock } ?: return
                // A preview opens with the single image URL; a null URL does nothing.
                image.url?.let { ImagePreAct.start(mContext, arrayListOf(it)) }
            }
        })

        // region Long press tool menu
        adapter.addEventHook(object :
            LongClickHook<BaseMessageItemModel.BaseViewHolder>(BaseMessageItemModel.BaseViewHolder::class.java) {
            // The long press is bound to each message's content view.
            override fun onBind(viewHolder: BaseMessageItemModel.BaseViewHolder): View {
                return viewHolder.getContentView()
            }

            // Returning true consumes the long press only when a menu is actually shown; every
            // other path returns false.
            override fun onLongClick(
                view: View,
                viewHolder: BaseMessageItemModel.BaseViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ): Boolean {
                // No menu appears while the group is offline or for non-message models.
                if (groupInfoViewModel.groupInfoLiveData.value?.isOffline() == true) {
                    return false
                }
                if (rawModel !is BaseMessageItemModel<*>) {
                    return false
                }
                // A menu requires the GroupChatActivity host with its input visible and neither
                // intro nor speaker active.
                val chatActivity = activity as? GroupChatActivity
                if (chatActivity != null && chatActivity.isInputVisible && !groupInfoViewModel.isIntroOrSpeakerActive) {
                    // Menu type: 0 full reply menu, 1 delete/copy/rate, 2 copy, 3 copy with advance, 4 own merged reply
                    var type: Int? = null
                    // Example: a FlowTextMessage with label "1" and selected gets type 3; with an
                    // empty label but not selected it gets 1.
                    val message = rawModel.message
                    if (message is FlowTextMessage) {
                        type = if (message.label.isEmpty() && message.selected) {
                            0
                        } else if (message.label == "1") {
                            if (message.selected) 3 else 2
                        } else 1
                    } else if ((rawModel.message as? MergeReplyMessage)?.isMeSend == true) {
                        // A merged reply sent by the user gets the copy/share-only type.
                        type = 4
                    } else if ((rawModel.message as? ImageMessage)?.isMeSend == false) {
                        // A received image gets type 1; any other message leaves type null, and no
                        // menu is shown.
                        type = 1
                    }
                    // No second menu opens while one is already showing.
                    if (type != null && !longPressShowing) {
                        showLongPressMenu(
                            type,
                            rawModel.message,
                            LongPressMessageAction(this@GroupChatFragment, rawModel, position)
                        )
                        // Spacing is removed while the menu is open.
                        setSpacingFor(false)
                        return true
                    }
                }
                return false
            }
        })
        // endregion

        // region Start story task item interactions
        adapter.addEventHook(object :
            ClickHook<StartStoryTaskItemModel.StartStoryTaskViewHolder>(StartStoryTaskItemModel.StartStoryTaskViewHolder::class.java) {
            // Only the start button of a story task bubble is clickable.
            override fun getClickViews(viewHolder: StartStoryTaskItemModel.StartStoryTaskViewHolder): List<View> {
                return listOf(viewHolder.binding.start)
            }

            override fun onClick(
                view: View,
                viewHolder: StartStoryTaskItemModel.StartStoryTaskViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                if (rawModel is StartStoryTaskItemModel) {
                    when (view) {
                        viewHolder.binding.start -> {
                            // Only tasks with status "unstart" can be started; the progress dialog
                            // is shown before the request goes out.
                            if (rawModel.storyTaskMessage.data?.status == "unstart") {
                                showProgressDialog()
                                chatViewModel.startStoryTask(
                                    chatWith,
                                    rawModel.storyTaskMessage.data?.taskId.orDefault()
                                )
                            }
                        }
                    }
                }
            }
        })
        // endregion

        // region Right text message interactions
        adapter.addEventHook(object :
            ClickHook<GroupRightTextItem.TextItemHolder>(GroupRightTextItem.TextItemHolder::class.java) {
            // Only the resend button of an own text bubble is hooked.
            override fun getClickViews(viewHolder: GroupRightTextItem.TextItemHolder): List<View> {
                return listOf(viewHolder.binding.resend)
            }

            override fun onClick(
                view: View,
                viewHolder: GroupRightTextItem.TextItemHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // After confirmation, the text is re-sent through the activity, the old message is
                // removed from the database and from the adapter, in that order.
                if (rawModel is GroupRightTextItem && view == viewHolder.binding.resend) {
                    CommonConfirmDialog.show(
                        childFragmentManager,
                        ResourceUtils.getString(R.string.resend_message),
                        ResourceUtils.getString(R.string.resend),
                        ResourceUtils.getString(R.string.Cancel),
                        "",
                        BtnStyle(com.example.baselibrary.R.drawable.iv_bg_gradient_btn, Color.parseColor("#ff000000")),
                        confirmCallback = {
                            (activity as? ChatMessageSender)?.sendTextMessage(
                                viewHolder.binding.normalText.text.toString(),
                                "normal",
                                true
                            )
                            MessageDBHelper.deleteMessages(
                                chatWith,
                                listOf(rawModel.message.id),
                                2
                            )
                            adapter.removeModel(rawModel)
                        }
                    )
                }
            }
        })
        // endregion
    }

    /** Creates the view binding for this fragment. */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChatSingleBinding =
        ChatSingleBinding.inflate(inflater, container, false)

    /** Parses arguments provided when instantiating the fragment. */
    fun readArguments(bundle: Bundle?) {
        // A null bundle keeps the defaults "" and "0".
        if (bundle != null) {
            chatWith = bundle.getString("chat_with") ?: ""
            sceneId = bundle.getString("key_sceneId") ?: "0"
            // The view model gets the same sceneId used by this fragment's event filters.
            chatViewModel.sceneId = sceneId
        }
    }

    /** Bootstraps runtime resources once the fragment view is ready. */
    override fun initView() {
        // Arguments are read first because the listeners and requests that follow use chatWith;
        // the EventBus registration here is undone in onDestroyView.
        readArguments(arguments)
        EventBus.getDefault().register(this)
        initListeners()
        loadChatPrivilege()
    }

    /** Reloads chat privilege data to update toolbox availability. */
    fun loadChatPrivilege() {
        // The same privilege request is repeated by the privilege events below.
        chatViewModel.getUserChatPrivilege(1)
    }

    /** Hooks up LiveData observers from the view models. */
    override fun observeViewModel() {
        // Each group info emission updates avatar visibility; the message list is refreshed only
        // when the bean's hasLoadMsg is set.
        groupInfoViewModel.groupInfoLiveData.observe(this) { bean ->
            if (bean.hasLoadMsg) {
                chatViewModel.refreshMsgList(chatWith, PAGE_SIZE, chatType = 2)
            }
            updateRightAvatarVisibility(bean.hideMyAvatar == 1)
        }
        // This observer handles both paging and full refreshes, depending on loadingMore.
        chatViewModel.pagedMessages.observe(this, EventObserver { list ->
            if (loadingMore) {
                showOlderMessages(list)
                return@EventObserver
            }
            // A fresh full page ends any waiting state and removes the placeholder.
            if (sendState.get() > 0) {
                cancelSending()
            }
            val groupInfo = groupInfoViewModel.groupInfoLiveData.value
            // An empty list for a non-local group clears the adapter and toggles the intro; an
            // empty local group falls to the else branch and gets an empty model list.
            if (list.isEmpty() && groupInfo != null && !groupInfo.isLocal()) {
                adapter.clearModels()
                groupInfoViewModel.toggleIntro()
            } else {
                // Index 0 is the newest message; if it is a left audio item, its reply is marked
                // selected.
                val items = MessageItemHelper.createItems(list)
                (items.firstOrNull() as? GroupLeftTextAudioItemModel)?.replyMessage?.selected = true
                val hideAvatar = groupInfoViewModel.groupInfoLiveData.value?.hideMyAvatar == 1
                items.forEach {
                    (it as? GroupRightTextItem)?.setHideUserInfo(hideAvatar)
                }
                adapter.setModels(items)
                // Paging is enabled or disabled from the view model's hasMore after every refresh.
                adapter.setHasMore(chatViewModel.hasMore)
            }
        })
        observeGroupInfo()
    }

    /** Appends a page of older messages (the list is reversed, so they show above). */
    private fun showOlderMessages(list: List<BaseMessage>) {
        // The flag is cleared first so the next emission is treated as a full refresh.
        loadingMore = false
        run {
            val items = MessageItemHelper.createItems(ArrayList(list))
            val hideAvatar = groupInfoViewModel.groupInfoLiveData.value?.hideMyAvatar == 1
            items.forEach {
                (it as? GroupRightTextItem)?.setHideUserInfo(hideAvatar)
            }
            // The load-more footer is completed before the items are appended.
            binding.msgRecyclerView.setLoadComplete()
            // Appending at the end of the reversed list places the older messages above the
            // existing ones.
            adapter.addModels(items)
            adapter.setHasMore(chatViewModel.hasMore)
        }
    }

    private fun observeGroupInfo() {
        // A single message pushed by the group model is inserted as the newest item and scrolled
        // to.
        groupInfoViewModel.msgLiveData.observe(viewLifecycleOwner, EventObserver { message ->
            adapter.addModel(0, MessageItemHelper.createItem(message))
            scrollToBottom()
        })
        // When the pair's first value is true, a placeholder with the speaker text is shown, the
        // list is force-scrolled, and cancelSending is scheduled after speakDelay; cancelSending
        // posts a false pair, which this observer ignores.
        groupInfoViewModel.speakerLiveData.observe(viewLifecycleOwner) { pair ->
            if (pair.first) {
                sendTextMessage(pair.second.orDefault())
                scrollToBottom(true)
                scrollToBottomWithDelay()
            }
        }
        // The shared loading flag maps directly to the progress dialog.
        groupInfoViewModel.loadingLiveData.observe(this) { loading ->
            if (loading) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
    }

    /** Applies the "hide my avatar" setting to all own text bubbles. */
    fun updateRightAvatarVisibility(hide: Boolean) {
        // Sets the hide flag on each own text bubble currently in the adapter.
        for (item in adapter.models) {
            (item as? GroupRightTextItem)?.setHideUserInfo(hide)
        }
    }

    // region Toolbox integration
    fun dismissLongPressDialog() {
        // The tag matches the one used in showLongPressMenu; the flag is cleared here and also by
        // the dialog's dismiss callback.
        if (longPressShowing) {
            val dialog = childFragmentManager.findFragmentByTag("LongPressDialogFragment") as? LongPressDialogFragment
            dialog?.dismissAllowingStateLoss()
            longPressShowing = false
        }
    }

    /** Produces the long-press menu groups for the given menu type. */
    fun buildToolItems(selectType: Int, msg: BaseMessage, chatUserPrivilegeBean: ChatUserPrivilegeBean?): List<LongPressDataList> {
        // Only VoiceStreamMessage carries a like status; for other messages both icons show
        // unselected.
        val likeDislike = when (msg) {
            is VoiceStreamMessage -> msg.getLikeStatus()
            else -> ""
        }
        val like = if (likeDislike == "like") R.drawable.ic_chat_tool_like_select else R.drawable.ic_chat_tool_like
        val dislike = if (likeDislike == "dislike") R.drawable.ic_chat_tool_dislike_select else R.drawable.ic_chat_tool_unlike
        // Each inner list is one menu group. Counts and prices fall back to -1 when no privilege
        // has been loaded.
        val groups: List<MutableList<ChatToolBean>> = when (selectType) {
            0 -> listOf(
                mutableListOf(
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_rewrite),
                        R.drawable.ic_chat_tool_rewrite
                    ),
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_retalk),
                        R.drawable.ic_chat_tool_reload,
                        chatUserPrivilegeBean?.reTalkCount ?: -1,
                        chatUserPrivilegeBean?.reTalkPrice ?: -1,
                        reTalkText = chatUserPrivilegeBean?.reTalkText.orDefault()
                    ),
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_advance),
                        R.drawable.ic_chat_tool_speed,
                        fastForwardCount = chatUserPrivilegeBean?.fastForwardCount ?: -1,
                        fastForwardPrice = chatUserPrivilegeBean?.fastForwardPrice ?: -1
                    )
                ),
                mutableListOf(
                    ChatToolBean(
                        resources.getString(R.string.back_delete_subsequent_messages),
                        R.drawable.ic_chat_tool_recall
                    )
                ),
                mutableListOf(
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_copy),
                        R.drawable.ic_chat_tool_copy
                    ),
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_share),
                        R.drawable.ic_chat_tool_share
                    )
                ),
                mutableListOf(
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_like),
                        like
                    ),
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_dislike),
                        dislike
                    )
                )
            )
            // Type 1 omits the rewrite, retalk and advance group of type 0.
            1 -> listOf(
                mutableListOf(
                    ChatToolBean(
                        resources.getString(R.string.back_delete_subsequent_messages),
                        R.drawable.ic_chat_tool_recall
                    )
                ),
                mutableListOf(
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_copy),
                        R.drawable.ic_chat_tool_copy
                    ),
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_share),
                        R.drawable.ic_chat_tool_share
                    )
                ),
                mutableListOf(
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_like),
                        like
                    ),
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_dislike),
                        dislike
                    )
                )
            )
            // Types 2 and 3 share copy and share; type 3 also appends advance.
            2, 3 -> listOf(
                mutableListOf(
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_copy),
                        R.drawable.ic_chat_tool_copy
                    ),
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_share),
                        R.drawable.ic_chat_tool_share
                    )
                ).apply {
                    if (selectType == 3) {
                        add(
                            ChatToolBean(
                                resources.getString(R.string.chat_tool_advance),
                                R.drawable.ic_chat_tool_speed,
                                fastForwardCount = chatUserPrivilegeBean?.fastForwardCount ?: -1,
                                fastForwardPrice = chatUserPrivilegeBean?.fastForwardPrice ?: -1
                            )
                        )
                    }
                }
            )
            // Type 4 has copy and share only.
            4 -> listOf(
                mutableListOf(
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_copy),
                        R.drawable.ic_chat_tool_copy
                    ),
                    ChatToolBean(
                        resources.getString(R.string.chat_tool_share),
                        R.drawable.ic_chat_tool_share
                    )
                )
            )
            else -> emptyList()
        }
        // A report entry is added to the last group for messages not sent by the current user; for
        // an unknown type the list is empty and nothing is added.
        if (msg.from != getUserIdOrEmpty()) {
            groups.lastOrNull()?.add(
                ChatToolBean(
                    resources.getString(R.string.Report),
                    R.drawable.ic_report
                )
            )
        }
        // Example: type 2 on a bot message yields one group of copy, share and report.
        return groups.filter { it.isNotEmpty() }.map { data ->
            LongPressDataList(data)
        }
    }
    // endregion

    // region Lifecycle + event subscriptions
    /** Cleans up subscriptions and callbacks when the view is destroyed. */
    override fun onDestroyView() {
        // Removing the pending runnable stops cancelSending from touching the binding after the
        // view is gone.
        super.onDestroyView()
        binding.root.removeCallbacks(cancelSendingRunnable)
        // Balances the registration in initView.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Priority 1 orders this subscriber before default-priority subscribers of the same event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onFreeTrailEmptyEvent(event: FreeTrailEmptyEvent) {
        // Running out of free trials ends the waiting state.
        cancelSending()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onGetUserChatPrivilegeEvent(event: GetUserChatPrivilegeEvent) {
        // Privilege is reloaded whenever this event is posted, with no chat filter.
        chatViewModel.getUserChatPrivilege(1)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMoneyEmptyEvent(event: MoneyEmptyEvent) {
        // The waiting state always ends; navigation follows only when popUp is 1, goto is
        // non-empty and the fragment is resumed.
        cancelSending()
        if (event.popUp == 1 && !TextUtils.isEmpty(event.goto) && isResumed) {
            RouteBuilderFactory.create(event.goto, activity).navigate()
        }
    }

    /** Stops playback and restores spacing when the fragment leaves the foreground. */
    override fun onPause() {
        // Leaving the foreground closes the menu, pauses visible playable items, marks the session
        // read and restores spacing.
        super.onPause()
        dismissLongPressDialog()
        updateAudioPlayback(true)
        saveSessionRead()
        setSpacingFor(true)
    }

    /** Resumes playback when returning. */
    override fun onResume() {
        super.onResume()
        // Resuming restarts visible pausable items and marks the session read again.
        updateAudioPlayback(false)
        saveSessionRead()
    }

    fun saveSessionRead() {
        // The read flag is written inside lifecycleScope, so the coroutine is cancelled if the
        // fragment's lifecycle ends first.
        lifecycleScope.launch { SessionDbHelper.setSessionRead(chatWith, 2) }
    }

    /** Applies pause/resume to the visible pausable items. */
    fun updateAudioPlayback(isPause: Boolean) {
        // Only visible items are paused or resumed.
        val models = adapter.models
        if (models.isEmpty()) return
        // A NO_POSITION result of -1 is raised to 0.
        val first = layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val last = layoutManager.findLastVisibleItemPosition().coerceAtLeast(0)
        // Example: with 20 models and positions 3..7 visible, items 3 to 7 are handled; if the
        // last position is at or beyond the model count, nothing is.
        if (first < models.size && last < models.size) {
            for (i in first..last) {
                val model = models.getOrNull(i)
                if (model is Pausable) {
                    if (isPause) {
                        model.pause()
                    } else {
                        model.resume()
                    }
                }
            }
        }
    }

    /** Called when playback of the current chat stops without a click. */
    fun onRefreshItemTimeout(playPosition: Int, currentMessageId: String) {
    }

    /** Receives audio playback status changes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: AudioPlayStatusEvent) {
        // Reacts only when playback for this chat has stopped.
        if (chatWith == ChatAudioPlayHelper.currentChatId && !event.isPlaying) {
            onRefreshItemTimeout(
                ChatAudioPlayHelper.playPosition,
                ChatAudioPlayHelper.currentMessageId
            )
        }
    }

    /** Handles incoming messages targeted at the current chat. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: MessageReceiveEvent) {
        // Messages for other chats or scenes are ignored, as are events arriving while the
        // activity is missing or finishing.
        if (event.message.chatWith != chatWith || event.message.sceneId != sceneId) return
        if (activity == null || activity!!.isFinishing) return
        // A message from someone else ends the waiting state; the user's own messages leave it in
        // place.
        if (!event.message.isMeSend) {
            cancelSending()
        }
        // appendMessage skips ids already shown, so a message delivered by both send and receive
        // events appears once.
        appendMessage(event.message)
        // Session lists are told to update after every accepted message.
        EventBus.getDefault().post(SessionUpdateEvent())
    }

    /** Resets the play state of a refreshed item. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshItem(event: RefreshChatItemEvent) {
        (event.item as? GroupLeftTextAudioItemModel)?.replyMessage?.streamSeq = 0
        // Left audio items are reset to idle before rebinding; other items are only rebound.
        adapter.notifyModelChanged(event.item)
        if (isResumed && !event.fromClick) {
            (event.item as? GroupLeftTextAudioItemModel)?.replyMessage?.let {
                // For a refresh not caused by a click, the hook receives seq converted with a
                // factor of 1000, e.g. seq 5 gives 5000.
                onRefreshItemTimeout(it.seq * 1000, it.id)
            }
        }
    }

    /** Reloads chat privilege when requested for this chat type. */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onRefreshUserChatPrivilegeEvent(event: RefreshUserChatPrivilegeEvent) {
        // Only requests with chatType 1 trigger a reload.
        if (event.chatType == 1) {
            chatViewModel.getUserChatPrivilege(1)
        }
    }

    /** Reloads chat messages when requested. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMsg(event: ReloadChatMessage) {
        // A reload for this chat and scene ends the waiting state and asks the group model to
        // refresh now.
        if (event.chatWith != chatWith || event.sceneId != sceneId) return
        cancelSending()
        groupInfoViewModel.refreshNow(chatWith)
    }

    /** Appends the sending bubble or updates the send state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendResult(event: MessageSendEvent) {
        // Only results for this chat and scene touch the list.
        if (event.chatWith == chatWith && event.message.sceneId == sceneId) {
            // Code -2 means the event carries a bubble to show, so it is appended rather than
            // looked up.
            if (event.code == -2) {
                appendMessage(event.message)
            } else {
                context?.apply {
                    AppsFlyerLogger.logChatClick(this, event.chatWith)
                }
                // The first item with a matching id gets status 4 on success or 3 on failure; a
                // failure also ends the waiting state.
                for (item in adapter.models) {
                    if (item is BaseMessageItemModel<*>) {
                        if (item.message.id == event.id) {
                            item.message.status = if (event.sendSuccess) 4 else 3
                            if (event.sendSuccess) {
                                adapter.notifyModelChanged(item)
                            } else {
                                cancelSending()
                                adapter.notifyModelChanged(item)
                            }
                            break
                        }
                    }
                }
            }
        }
        // A successful send posts a session update even when the chat does not match.
        if (event.sendSuccess) {
            EventBus.getDefault().post(SessionUpdateEvent())
        }
    }

    /** Inserts a new message at the bottom unless it is already shown. */
    fun appendMessage(message: BaseMessage) {
        // A message whose id is already shown is dropped.
        if (adapter.models.firstOrNull { (it as? BaseMessageItemModel<*>)?.message?.id == message.id } != null) return
        // Only one reply can be selected, so every selected left audio item is cleared and rebound
        // first.
        adapter.models.filter { it is GroupLeftTextAudioItemModel && it.replyMessage.selected }.forEach {
            (it as? GroupLeftTextAudioItemModel)?.let { item ->
                item.replyMessage.selected = false
                adapter.notifyModelChanged(item)
            }
        }
        // The new FlowTextMessage is selected only when no reply is awaited, its label is empty
        // and the input is visible.
        val model = MessageItemHelper.createItem(message)
        (model.message as? FlowTextMessage)
            ?.takeIf {
                // The same three conditions as the long-press menu's type 0 path.
                sendState.get() <= 0 && it.label.isEmpty() &&
                    (activity as? GroupChatActivity)?.isInputVisible == true
            }
            ?.selected = true
        (model as? GroupRightTextItem)?.setHideUserInfo(groupInfoViewModel.groupInfoLiveData.value?.hideMyAvatar == 1)
        // The previous message is the newest existing message item whose extra lacks manual_insert
        // "1", so manually inserted items do not affect timestamps.
        val previous = adapter.models.firstOrNull {
            it is BaseMessageItemModel<*> &&
                (it as? BaseMessageItemModel<*>)?.message?.extra?.get("manual_insert") != "1"
        } as? BaseMessageItemModel<*>
        val previousMessage = previous?.message
        // Example: previous time 1,000,000 and new time 1,200,000 give a gap of 200,000, at least
        // 180,000, so the time is shown.
        message.showTimeStamp = previousMessage == null || message.time - previousMessage.time >= 180000L
        // Inserted at index 0, the newest position.
        adapter.addModel(0, model)
        // The placeholder is removed once a message lands during a wait, but sendState stays 1
        // until cancelSending.
        removeTempMessagesWhileSending()
        scrollToBottom()
    }

    /** Hides the loading indicator for this group. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMsg(event: HideGroupChatLoading) {
        // This overload hides the waiting state when the event's group id equals chatWith.
        if (event.groupId == chatWith) {
            cancelSending()
        }
    }

    /** Shows the waiting placeholder when the counter is incremented. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: IncrementCountEvent) {
        // An empty-content placeholder is shown only while resumed.
        if (isResumed) {
            sendTextMessage()
        }
    }

    /** Updates existing bubble content when a reply message changes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: UpdateReplyMessageEvent) {
        // Updates apply only to this chat and scene and only while the activity is alive.
        if (event.message.chatWith != chatWith || event.message.sceneId != sceneId) return
        if (activity == null || activity!!.isFinishing) return
        // The bubble is found by the VoiceStreamMessage id.
        val item = adapter.models.firstOrNull {
            ((it as? BaseMessageItemModel<*>)?.message as? VoiceStreamMessage)?.id == event.message.id
        }
        // The stored message copies the event's message, then the bubble is rebound.
        if (item != null) {
            ((item as? BaseMessageItemModel<*>)?.message as? VoiceStreamMessage)?.copyFrom(event.message)
            adapter.notifyModelChanged(item)
        }
    }
    // endregion

    // region Toolbox callbacks

    /** Toggles the dislike state of a reply. */
    fun likeOrDislike(msg: FlowTextMessage) {
        // Clearing an existing dislike sends comment action 2; setting a new dislike sends no
        // action here and opens the feedback page instead.
        val dislike = msg.getLikeStatus() == "dislike"
        msg.updateLikeStatus(if (dislike) "" else "dislike")
        if (dislike) {
            chatViewModel.commentAction(chatWith, sceneId, msg.id, 2, chatType = 2, botId = msg.from)
        } else {
            MkPageNavigator.openBotFeedback(
                mContext,
                "",
                msg.id,
                if (EvaluationStats.INSTANCE.isTaskRunning()) 1 else 0,
                chatWith,
                "dislike"
            )
        }
        // Posting the update rebinds the bubble through the UpdateReplyMessageEvent handler.
        EventBus.getDefault().post(UpdateReplyMessageEvent(msg))
    }

    /** Toggles the like state of a reply and opens the feedback page if configured. */
    fun likeMessage(msg: FlowTextMessage) {
        // Toggling off sends action 2 and toggling on sends action 1; either way the bubble is
        // rebound through the posted event.
        val like = msg.getLikeStatus() == "like"
        msg.updateLikeStatus(if (like) "" else "like")
        chatViewModel.commentAction(chatWith, sceneId, msg.id, if (like) 2 else 1, chatType = 2, botId = msg.from)
        EventBus.getDefault().post(UpdateReplyMessageEvent(msg))
        // The feedback page opens only when a like was just added and likeFeedbackMode is 1; the
        // group id is appended to the URL.
        if (ConfigProvider.getInstance().likeFeedbackMode == 1 && !like) {
            PageRouter.navigateTo(mContext, PageRouter.buildPageJson(
                "WKWebController",
                mapOf("url" to "${buildLikeFeedbackUrl(
                    msg.from,
                    sceneId,
                    msg.id,
                    if (EvaluationStats.INSTANCE.isTaskRunning()) 1 else 0
                )}&groupId=$chatWith", "showType" to "present", "pTopH" to 88)
            ))
        }
    }

    /**
     * Builds the like feedback URL.
     */
    fun buildLikeFeedbackUrl(botId: String, sceneId: String, msgId: String, evaluation: Int): String {
        // The channel prefix is resolved from the current context.
        val appChannel = WebUtils.getChannelFor(mContext)
        // botId, sceneId and msgId fill the %s slots and evaluation fills %d.
        return "$appChannel${String.format(
            "/miraimind/miraimind-mk/likeFeedback.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=0&_clsL=1&botId=%s&sceneId=%s&msgId=%s&evaluation=%d",
            botId, sceneId, msgId, evaluation
        )}"
    }
    // endregion

    // region Sending helpers
    /** Shows the waiting placeholder item. */
    fun sendTextMessage(content: String = "") {
        // The state is set before the placeholder exists; old placeholders are removed first so at
        // most one is shown.
        sendState.set(1)
        removeTempMessages()
        // An empty content marks the placeholder through its third argument.
        adapter.addModel(0, LoadingItemModel(content, sceneId, content.isEmpty()))
    }

    /** Schedules hiding the waiting state after the speaker delay. */
    fun scrollToBottomWithDelay() {
        // Any earlier pending cancel is removed first, so only the newest delay counts; speakDelay
        // is used as milliseconds.
        binding.root.removeCallbacks(cancelSendingRunnable)
        binding.root.postDelayed(cancelSendingRunnable, groupInfoViewModel.speakDelay.toLong())
    }

    /** Scrolls to the newest message unless the long-press menu is open. */
    fun scrollToBottom(force: Boolean = false) {
        // force bypasses the open-menu check; nothing scrolls when the adapter is empty.
        if (adapter.itemCount > 0 && (!longPressShowing || force)) {
            binding.msgRecyclerView.scrollToPosition(0)
        }
    }

    /**
     * True when any model, including a placeholder, is present.
     */
    fun hasMessages() = adapter.models.isNotEmpty()

    /** Finds a message authored by the bot. */
    fun findLastBotMessage(): BaseMessage? {
        // Returns the left audio item at the highest adapter index; because index 0 is the newest,
        // that is the oldest one loaded.
        val list = adapter.models.filterIsInstance<GroupLeftTextAudioItemModel>().map { it.message }
        return if (list.isEmpty()) null else list.last()
    }

    /** Clears the waiting state. */
    fun cancelSending() {
        // Resets the counter, drops the pending runnable, posts a false speaker pair and removes
        // placeholders; calling it with no wait in progress just repeats these resets.
        sendState.set(0)
        binding.root.removeCallbacks(cancelSendingRunnable)
        groupInfoViewModel.speakerLiveData.postValue(Pair(false, ""))
        removeTempMessages()
    }

    /** Removes the waiting placeholder items. */
    fun removeTempMessages() {
        // filterIsInstance returns a new list, so removing models while iterating over it does not
        // touch the list being iterated.
        adapter.models.filterIsInstance<LoadingItemModel>().forEach {
            adapter.removeModel(it)
        }
    }

    fun removeTempMessagesWhileSending() {
        // Placeholders are removed only during a wait and only when the adapter has items.
        if (sendState.get() > 0 && adapter.models.isNotEmpty()) {
            removeTempMessages()
        }
    }

    /** Rebinds all message bubbles. */
    fun refreshMessageItems() {
        // Only the four bubble types are rebound; placeholders and task items are left alone.
        for (item in adapter.models) {
            when (item) {
                is ImageReceiveItemModel, is TextReceiveItemModel, is GroupRightTextItem, is GroupLeftTextAudioItemModel -> {
                    adapter.notifyModelChanged(item)
                }
            }
        }
    }

    /** Requests the next reply in advance for the given item. */
    fun advanceMessage(item: BaseMessageItemModel<*>, from: String = "msg_bottom") {
        // The request is built from the item's own chat, scene and sender.
        chatViewModel.groupAdvanceTalk(
            item.message.chatWith,
            item.message.sceneId,
            item.message.from,
            from,
            { bean ->
                val level = bean.reachLimitLevel
                // A limit level other than null or 1 shows the limit dialog when a message is
                // present and ends the wait; otherwise the reply is deselected and a placeholder
                // carrying the sender id is shown.
                if (level != null && level != 1) {
                    fragmentManager?.let { manager ->
                        bean.reachLimitMsg?.let { msg ->
                            CommonLimitDialog.show(manager, msg, level, "lackre_pop")
                        }
                    }
                    cancelSending()
                } else {
                    (item as? GroupLeftTextAudioItemModel)?.let {
                        // The advanced reply loses its selection, so its toolbar no longer
                        // applies.
                        it.replyMessage.selected = false
                        adapter.notifyModelChanged(it)
                    }
                    sendTextMessage(item.message.from)
                    scrollToBottom(true)
                }
            },
            {
                // A failed advance ends the waiting state.
                cancelSending()
            }
        )
    }

    /** Rewrites or re-talks a reply and updates the bubble with the result. */
    fun sendMessageWithScene(
        scene: String,
        contentForRequest: String,
        msgForScene: FlowTextMessage,
        ui: BaseMessageItemModel<*>,
        from: String = "msg_bottom"
    ) {
        // The progress dialog is dismissed first in the success callback and in errorCall.
        showProgressDialog(getString(R.string.loading))
        chatViewModel.reTalk(
            msgForScene.id,
            scene,
            contentForRequest,
            chatWith,
            { data ->
                dismissProgressDialog()
                // A non-empty gotoUrl wins: the router navigates and the message is not changed.
                if (!TextUtils.isEmpty(data.gotoUrl)) {
                    RouteBuilderFactory.create(data.gotoUrl, context).navigate()
                } else if (data.popRewriter != 1) {
                    // Unless popRewriter is 1, non-empty content replaces the text, clears the
                    // voice and rating, marks the message rewritten, saves it and rebinds; empty
                    // content changes nothing.
                    if (!TextUtils.isEmpty(data.content)) {
                        msgForScene.text = data.content.toString()
                        msgForScene.spannable = StringUtils.colorize(data.content.toString(), Color.parseColor("#99000000"))
                        msgForScene.voiceUrl = ""
                        msgForScene.updateLikeStatus("")
                        msgForScene.hasReWrite = true
                        msgForScene.voiceTimeLength = data.voice?.voiceTimeLength ?: 0
                        MessageDBHelper.saveMessage(msgForScene)
                        adapter.notifyModelChanged(ui)
                        scrollToBottom(true)
                    }
                } else {
                    // When popRewriter is 1, a confirm dialog leads to the edit dialog, which
                    // calls this method again with the "edit" scene.
                    CommonConfirmDialog.show(
                        childFragmentManager,
                        ResourceUtils.getString(R.string.rewrite_dialog_title),
                        ResourceUtils.getString(R.string.chat_tool_rewrite),
                        ResourceUtils.getString(R.string.Cancel),
                        ResourceUtils.getString(R.string.rewrite_dialog_content),
                        BtnStyle(com.example.baselibrary.R.drawable.iv_bg_gradient_btn, Color.parseColor("#ff000000")),
                        confirmCallback = {
                            InputRewriteContentDialog(contentForRequest, { text ->
                                sendMessageWithScene("edit", text, msgForScene, ui)
                            }).showDialogSafely(childFragmentManager)
                        }
                    )
                }
            },
            chatType = 2,
            source = from,
            errorCall = {
                dismissProgressDialog()
            }
        )
    }
    // endregion

    // region Spacing helpers
    /** Adds or removes the bottom spacing decoration; repeated calls are ignored. */
    fun setSpacingFor(enable: Boolean) {
        // Repeated calls with the same value are ignored, so the decoration is never added twice.
        if (decorationAttached == enable) return
        if (enable) {
            binding.msgRecyclerView.addItemDecoration(spacingDecoration)
        } else {
            binding.msgRecyclerView.removeItemDecoration(spacingDecoration)
        }
        decorationAttached = enable
    }
    // endregion

    fun showLongPressMenu(
        msgType: Int,
        msg: BaseMessage,
        action: ChatMessageAction
    ) {
        // Uses the privilege value current at press time; a null value yields -1 counts.
        val toolItems = buildToolItems(msgType, msg, chatViewModel.privilegeLive.value)
        val dialog = LongPressDialogFragment.newInstance(toolItems) { bean ->
            likeOrDislikeChosen(bean, action)
        }
        // The flag is set before the dialog shows and cleared by its dismiss callback, which is
        // what scrollToBottom and onPressed read.
        longPressShowing = true
        dialog.setOnDismissCallback {
            longPressShowing = false
        }
        dialog.show(childFragmentManager, "LongPressDialogFragment")

        // Logs each time the menu is shown, with chatWith as bot_id.
        SensorLogger.logMv(
            mapOf(
                "bot_id" to chatWith,
                "msg_id" to msg.id,
                "chat_type" to "group"
            ),
            "msg_longpress_show"
        )
    }

    /** Dispatches the selected tool item to the message action. */
    fun likeOrDislikeChosen(bean: ChatToolBean, action: ChatMessageAction) {
        // Items are matched by title against the same string resources used in buildToolItems, so
        // a title changed in only one place silently does nothing.
        when (bean.title) {
            resources.getString(R.string.chat_tool_share) -> {
                action.share()
            }
            resources.getString(R.string.back_delete_subsequent_messages) -> {
                action.deleteSubsequentMessages()
            }
            resources.getString(R.string.chat_tool_retalk) -> {
                action.retalk()
            }
            resources.getString(R.string.chat_tool_copy) -> {
                action.copy()
            }
            resources.getString(R.string.chat_tool_like) -> {
                action.like()
            }
            resources.getString(R.string.chat_tool_dislike) -> {
                action.dislike()
            }
            resources.getString(R.string.chat_tool_advance) -> {
                action.advance()
            }
            resources.getString(R.string.chat_tool_rewrite) -> {
                action.rewrite()
            }
            resources.getString(R.string.Report) -> {
                action.report()
            }
        }
    }

    companion object {
        const val TAG = "GroupChatFragment"
        /**
         * Used as the page size for both full refreshes and loading older pages.
         */
        const val PAGE_SIZE = 20
    }
}
