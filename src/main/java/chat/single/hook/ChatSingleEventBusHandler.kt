/*
 * Routes EventBus events to one ChatSingleFragment and applies them to its chat screen. Each
 * subscriber runs on the main thread, and most first check that the event's chatWithId (often also
 * its sceneId) matches the fragment. They then either change message models in
 * fragment.messageAdapter and call notifyModelChanged, or hand the work to chatViewModel,
 * promptViewModel or MessageDBHelper. The handler keeps almost no state of its own and reads and
 * writes fields on the fragment instead: the pending request counter, activeStreamingMsg,
 * activeMergeMsg and lastRefreshTime for voice playback, plus pendingTips and pendingEditSend.
 * Merge-reply segment audio is played through ChatAudioPlayHelper under an id made of the message
 * id, the segment tag and the segment id. Nothing is delivered until registerEventBus is called,
 * and unregisterEventBus must be paired with it.
 */
package chat.single.hook

import app.analytics.AppsFlyerLogger
import app.analytics.PageRouter
import app.analytics.SensorLogger
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.chat.util.AudioPlayStatusEvent
import app.chat.util.ChatAudioPlayHelper
import app.chat.util.RefreshChatItemEvent
import app.adapter2.CementModel
import com.dd.base.event.AllEvent
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.event.MessageReceiveEvent
import com.dd.base.im.event.MessageSendEvent
import com.google.gson.Gson
import com.talvetra.framework.storage.kv.KV
import com.talvetra.miraimind.R
import com.talvetra.miraimind.event.EditMsgCompleteToRemoveBotChatEvent
import com.talvetra.miraimind.event.FreeTrailEmptyEvent
import com.talvetra.miraimind.event.GetUserChatPrivilegeEvent
import com.talvetra.miraimind.event.IncrementCountEvent
import com.talvetra.miraimind.event.MessagePicResultEvent
import com.talvetra.miraimind.event.MoneyEmptyEvent
import com.talvetra.miraimind.event.MoreMessagePicResultEvent
import com.talvetra.miraimind.event.RefreshUserChatPrivilegeEvent
import com.talvetra.miraimind.event.SessionUpdateEvent
import com.talvetra.miraimind.event.StoryTaskStatusEvent
import com.talvetra.miraimind.event.UpdateReplyMessageEvent
import com.talvetra.miraimind.message.event.ClientRegenerateImageEvent
import com.talvetra.miraimind.message.event.DeleteChatMessageEvent
import com.talvetra.miraimind.message.event.DeleteGenerateImageEvent
import com.talvetra.miraimind.message.event.InspirationGenerateIdEvent
import com.talvetra.miraimind.message.event.InspirationReplyClickEvent
import com.talvetra.miraimind.message.event.InspirationReplyCloseEvent
import com.talvetra.miraimind.message.event.InspirationReplyVisibilityEvent
import com.talvetra.miraimind.message.event.ReloadChatMessage
import com.talvetra.miraimind.message.event.ServerChatTipsEvent
import com.talvetra.miraimind.message.msg.ChatMessageSender
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.ChatWithHolder
import com.talvetra.miraimind.message.msg.FetchErrorEvent
import com.talvetra.miraimind.message.msg.MessageChatKey
import com.talvetra.miraimind.message.msg.MessageItemHelper
import com.talvetra.miraimind.message.msg.MsgIdCarrier
import com.talvetra.miraimind.message.msg.MsgIdHolder
import com.talvetra.miraimind.message.msg.MsgIdWrapper
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum
import com.talvetra.miraimind.message.msg.single.ChatComposeFragment
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import com.talvetra.miraimind.profile.BotInfoActivity
import app.message.db.MessageDBHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.common2.safeString
import message.item.MergeOcAvatarClickEvent
import message.item.BaseMessageItemModel
import message.item.BaseMultiCandidateDotsItemModel
import message.item.BaseSingleReplyDotsItemModel
import message.item.Checkable
import message.item.GenerateImageItemModel
import message.item.CandidateCardItemModel
import message.item.IntroAudioClickEvent
import message.item.SharedHolder
import message.item.MergeChatMessage
import message.item.MergeIntroItem
import message.item.MergeReplyDotsItemModel
import message.item.MergeSegmentAudioClickEvent
import message.item.MoreGenerateImageItemModel
import message.item.MultiCandidateCloseEvent
import message.item.MultiCandidateRegenerateEvent
import message.item.MultiCandidateRetryEvent
import message.item.MultiCandidateSelectEvent
import message.item.MergeCandidateItemModel
import message.item.NeedFetchRewriteListEvent
import message.item.MoreReplyDotsItemModel
import message.item.ReplyTextDotsItemModel
import message.item.RewardReceiveItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.chat.message.AbstractSelectableItem
import app.chat.message.MergeReplyMessage
import app.chat.message.getStatusText
import app.chat.message.MoreMergeReplyMessage
import app.chat.message.MorePicMessage
import app.chat.message.MoreReplyMessage
import app.chat.message.PicMessage
import app.chat.message.VoiceStreamMessage
import org.greenrobot.eventbus.ThreadMode
import app.params.EventParams
import app.tracking.AnalyticsBridge
import toast.BaseToast
import app.log3.EventTracker

/**
 * EventBus 事件处理器，通过 fragment 字段访问 Fragment 状态。
 */
class ChatSingleEventBusHandler(@JvmField val fragment: ChatSingleFragment) {

    /**
     * Separator inside the message ids used for merge-reply segment playback. For example, message
     * "abc" with segment 3 is played as "abc#merge_seg#3", and parseSegmentId and stripMergeTag
     * take that string apart again.
     */
    @JvmField
    val mergeSegmentTag = "#merge_seg#"

    // ================== Lifecycle ==================

    fun registerEventBus() {
        // Subscribes every @Subscribe method below. The bus keeps a reference to this handler, and
        // through it to the fragment, until unregisterEventBus is called.
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    // ================== Helpers ==================

    fun parseSegmentId(messageId: String): Int? {
        // Returns null when the tag is absent or the text after it is not an integer. For example,
        // "abc#merge_seg#3" gives 3, while "abc#merge_seg#x" gives null through toIntOrNull.
        if (!messageId.contains(mergeSegmentTag)) return null
        return messageId.substringAfter(mergeSegmentTag, "").toIntOrNull()
    }

    fun stripMergeTag(messageId: String): String {
        // When the tag is missing, substringBefore returns its fallback, the whole id, so plain
        // message ids come back unchanged. "abc#merge_seg#3" gives "abc".
        return messageId.substringBefore(mergeSegmentTag, messageId)
    }

    fun autoSelectNextVoiceSegment(item: MergeReplyDotsItemModel, lastSegId: Int?) {
        // A null segment list is treated as empty, so nothing is posted.
        val segments = item.mergeMessage.innerMsgList ?: emptyList()
        if (segments.isEmpty()) return
        // indexOfFirst returns -1 when lastSegId is null or not found, so the search then starts
        // at index 0. With segIds [5, 7, 9] and lastSegId 7, lastIndex is 1 and only index 2 is
        // considered.
        val lastIndex = segments.indexOfFirst { it.segId == lastSegId }
        // Picks the first playable bot segment after the last one. If there is none, playback
        // chaining stops without posting anything.
        val next = segments.withIndex().firstOrNull { (index, segment) ->
            index > lastIndex && isPlayableBotSegment(segment)
        } ?: return
        // Goes back through the bus instead of calling the handler directly, so an auto-advance
        // takes the same fetch-or-play path in onMergeSegmentAudioClick as a tap. The trailing
        // true is the fourth constructor argument and marks the event as coming from auto-play.
        EventBus.getDefault().post(
            MergeSegmentAudioClickEvent(
                item.mergeMessage.id,
                next.value.segId,
                next.index,
                true
            )
        )
    }

    /**
     * Only segments of the BOT merge type with supportVoice equal to 1 and a positive voice length
     * count. This is the same voice check that onMergeSegmentAudioClick applies before it plays
     * anything.
     */
    fun isPlayableBotSegment(segment: InnerMsgData): Boolean {
        return segment.segType == MergeMsgTypeEnum.BOT.code &&
            segment.supportVoice == 1 &&
            segment.voiceTimeLength > 0
    }

    fun buildMergeSegmentMsgId(messageId: String, segId: Int): String {
        return "$messageId$mergeSegmentTag$segId"
    }

    fun reportTtsPlayEvent(timeLengthMs: Int, msgId: String) {
        // Voice id fallback order: the chat view model's voiceId, then the current user info's
        // voiceId, then an empty string when either the user info or its voiceId is null.
        val voiceId = if (TextUtils.isEmpty(fragment.chatViewModel.voiceId)) {
            val userInfo = fragment.userViewModel.userInfo.value
            if (userInfo != null) userInfo.voiceId ?: "" else ""
        } else {
            fragment.chatViewModel.voiceId
        }
        // Every value in the bundle is a string. Duration is sent as the millisecond count it was
        // given, and the message id is sent under session_id.
        AnalyticsBridge.logEvent("msg_tts_play", Bundle().apply {
            putString("voice_id", voiceId)
            putString("duration", timeLengthMs.toString())
            putString("session_id", msgId)
            val userInfo = fragment.userViewModel.userInfo.value
            // bot_id comes from the user info's originBotId. safeString turns a missing user into
            // a string value instead of leaving the field out.
            putString("bot_id", userInfo?.originBotId().safeString())
        })
    }

    // ================== Flow Retry ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowRetryEvent(event: MsgIdCarrier) {
        // Every retry request from the bus goes through retryFlow, so its generating guard applies
        // to all of them.
        retryFlow(event.msgId)
    }

    fun retryFlow(msgId: String) {
        // A retry is refused while a reply is still being generated. The user gets a toast, and no
        // dialog is shown and no request is made.
        if (fragment.isGenerating("on retry")) {
            BaseToast.show(fragment.getString(R.string.message_is_being_generated_please_wait))
            return
        }
        // The progress dialog is shown before flowRetry is called. This handler never dismisses
        // it.
        fragment.showProgressDialog()
        fragment.chatViewModel.flowRetry(msgId)
    }

    // ================== IncrementCount ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(messageEvent: IncrementCountEvent) {
        // Only counts while the fragment is resumed, so a background screen ignores these events.
        if (fragment.isResumed) {
            fragment.incrementRequestCount()
        }
    }

    // ================== Send Result ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendResult(messageEvent: MessageSendEvent) {
        // The UI work runs only for this chat and scene. The SessionUpdateEvent at the end of the
        // method is still posted for every successful send, whichever chat it belongs to.
        if (messageEvent.chatWith == fragment.chatWithId && messageEvent.message.sceneId == fragment.sceneId) {
            // 补做编辑状态收尾
            if (fragment.pendingAfterRefresh != null) {
                // If an edit was waiting on this send, this finishes it: the overlay animation
                // list is hidden, the main list is made fully opaque, the overlay models are
                // cleared, and the pending callback runs with false.
                fragment.binding.animMsgRecyclerView.visibility = View.GONE
                fragment.binding.msgRecyclerView.alpha = 1f

                fragment.animMsgAdapter.clearModels()
                fragment.pendingAfterRefresh?.invoke(false)
            }

            // Code -2 means the event carries a message to show rather than a result for an
            // existing item. The streaming tips are removed, the message is added as a new row,
            // and the request counter is raised.
            if (messageEvent.code == -2) {
                fragment.removeStreamingTips()
                addMessage(messageEvent.message)
                fragment.incrementRequestCount()
            } else {
                // Otherwise the event is a result for an item already in the list, found by
                // messageEvent.id. If no model matches, only the analytics and the control-message
                // refresh below happen.
                fragment.context?.let { AppsFlyerLogger.logChatClick(it, messageEvent.chatWith) }
                val targetItem = fragment.messageAdapter.models.find { item ->
                    if (item is BaseMessageItemModel) item.message.id == messageEvent.id else false
                }
                targetItem?.let { item ->
                    if (item is BaseMessageItemModel) {
                        item.message.setSendResult(messageEvent.sendSuccess)
                        if (messageEvent.sendSuccess) {
                            fragment.messageAdapter.notifyModelChanged(item)
                        } else {
                            // A failed send lowers the request counter before the redraw. A
                            // successful send only redraws.
                            fragment.decrementRequestCount()
                            fragment.messageAdapter.notifyModelChanged(item)
                        }
                    }
                }
                if (messageEvent.sendSuccess) {
                    // After a successful send, multi-candidate control messages are checked again:
                    // finished ones get their offset reset and failed ones are removed.
                    refreshControlMessages()
                }
            }
        }
        // Posted outside the chat filter, so any successful send refreshes the session list.
        if (messageEvent.sendSuccess) {
            EventBus.getDefault().post(SessionUpdateEvent())
        }
    }

    // ================== Receive Message ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(messageEvent: MessageReceiveEvent) {
        // The safe call makes a detached fragment (null activity) compare as null == false, so
        // events are skipped both when detached and when the activity is finishing.
        if (messageEvent.message.chatWith == fragment.chatWithId && messageEvent.message.sceneId == fragment.sceneId &&
            fragment.activity?.isFinishing == false
        ) {
            // A message not sent by the user is a reply, so it lowers the request counter that the
            // send path raised.
            if (!messageEvent.message.isMeSend) {
                fragment.decrementRequestCount()
            }
            val message = messageEvent.message
            val currentItem = fragment.messageAdapter.models.find {
                it is BaseMessageItemModel && it.message.id == message.id
            }
            // A message id that is already listed is updated in place through msgActionHelper,
            // which keeps repeated streaming updates from adding duplicate rows. Only unknown ids
            // are inserted.
            if (currentItem != null && currentItem is BaseMessageItemModel) {
                fragment.msgActionHelper.updateItem(currentItem, message)
            } else {
                addMessage(message)
            }
            // Posted for every accepted message, whether it was updated or inserted.
            EventBus.getDefault().post(SessionUpdateEvent())
        }
    }

    // ================== Message Add & Show ==================

    fun addMessage(message: BaseMessage) {
        // Duplicate ids are ignored, so a message reaching addMessage through both the send and
        // receive paths appears once.
        val existItem = fragment.messageAdapter.models.find {
            if (it is BaseMessageItemModel) {
                it.message?.id == message.id
            } else {
                false
            }
        }
        if (existItem != null) {
            return
        }
        // A new picture message clears every selection. Each Checkable is unchecked, any server
        // tips on single-reply items are dropped together with their inspiration state, and the
        // chat view model's countdown is cancelled.
        if (message is PicMessage) {
            fragment.messageAdapter.models.filterIsInstance<Checkable>().forEach {
                it.setChecked(false)
                val item = it as? BaseSingleReplyDotsItemModel<*>
                if (item != null && item.serverChatTips != null) {
                    item.serverChatTips = null
                    fragment.clearInspiration(item.message.id)
                }
                // This relies on every Checkable in the adapter also being a CementModel. The cast
                // throws for any other kind.
                fragment.messageAdapter.notifyModelChanged(it as CementModel<*>)
            }
            fragment.chatViewModel.cancelCountDown()
        }

        // From here on the model type decides the extra work: selection, timestamp, analytics and
        // candidate cleanup.
        val newItem = MessageItemHelper.createItem(message)
        val msg = newItem.message as? AbstractSelectableItem
        if (msg != null) {
            // A selectable message is preselected only when no request is pending, its label is
            // empty, and the parent compose fragment reports its input as visible. If there is no
            // such parent, the comparison with true fails.
            if (fragment.pendingRequestCount.get() <= 0 && msg.label.isEmpty() &&
                (fragment.parentFragment as? ChatComposeFragment)?.isInputVisible() == true
            ) {
                msg.selected = true
            }
        }

        // 最新一条非手动插入的消息，用于判断是否显示时间戳
        val lastMessage = (fragment.messageAdapter.models.firstOrNull {
            // The adapter list is newest-first, because new rows are inserted at index 0 below, so
            // firstOrNull finds the most recent message that does not have manual_insert set to
            // "1".
            it is BaseMessageItemModel && it.message?.extra?.get("manual_insert") != "1"
        } as? BaseMessageItemModel)?.message
        // A timestamp is shown for the first message, or when at least 180 × 1000 = 180000 ms have
        // passed since the previous one. A previous time of 1000000 and a new time of 1179999 show
        // none; a new time of 1180000 shows one.
        message.showTimeStamp = lastMessage == null || message.time - lastMessage.time >= 180 * 1000

        (newItem as? MergeChatMessage)?.pendingRefresh = true
        // User info is bound before the model is inserted, so its first draw already has it.
        fragment.bindUserInfo(newItem, fragment.userViewModel.userInfo.value)

        // Inserting at the head keeps the newest-first order that the timestamp lookup and the
        // scroll below rely on.
        fragment.messageAdapter.addModel(0, newItem)

        // Picker-type models log a picker impression keyed by bot and message. The candidate guide
        // card logs its own event.
        if (newItem is MergeCandidateItemModel || newItem is MoreReplyDotsItemModel) {
            SensorLogger.logMv(
                mapOf("bot_id" to fragment.chatWithId, "msg_id" to message.id),
                "msg_pick_show"
            )
        }
        if (newItem is CandidateCardItemModel) {
            SensorLogger.logMv(null, "chatmodel_guide_show")
        }

        // When a reply-type message arrives, older multi-candidate controls are settled. Those
        // whose status is FAILED are removed from the adapter and from the database, and every
        // remaining one except the new item has its control offset reset to 0.
        if (message is VoiceStreamMessage || message is MergeReplyMessage
            || message is MoreReplyMessage || message is MoreMergeReplyMessage
        ) {
            val candidates = fragment.messageAdapter.models.filterIsInstance<BaseMultiCandidateDotsItemModel<*>>()
            candidates.filter {
                it.message.getStatusText() == ChatStreamStatusEnum.FAILED.status
            }.forEach {
                fragment.messageAdapter.removeModel(it)
                MessageDBHelper.deleteMessages(fragment.chatWithId, listOf(it.message.id))
            }
            // The !== check leaves the newly inserted item alone, so only earlier candidate
            // controls are reset.
            fragment.messageAdapter.models.mapNotNull {
                if (it !== newItem) {
                    (it as? BaseMultiCandidateDotsItemModel<*>)?.message?.id
                } else {
                    null
                }
            }.forEach {
                fragment.applyControlOffset(it, 0)
            }
        }

        // A new message breaks any locked scroll anchor, so the saved scroll state is cleared
        // before the scroll to the bottom.
        if (fragment.isAnchorLocked) {
            fragment.clearScrollState()
        }

        // 延迟刷新
        fragment.binding.msgRecyclerView.post {
            // Posting to the RecyclerView defers the scroll until the current main-thread work is
            // done, after the insertion has been handed to the list.
            fragment.scrollToBottom()
        }
    }

    // ================== UpdateReply ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(messageEvent: UpdateReplyMessageEvent) {
        // Uses the same chat, scene and finishing-activity filter as
        // onReceiveMessage(MessageReceiveEvent).
        if (messageEvent.message.chatWith == fragment.chatWithId && messageEvent.message.sceneId == fragment.sceneId &&
            fragment.activity?.isFinishing == false
        ) {
            val messageId = messageEvent.message.id
            // Only VoiceStreamMessage items are matched. An id that belongs to another message
            // type, or is not listed, changes nothing.
            val currentItem = fragment.messageAdapter.models.find {
                ((it as? BaseMessageItemModel)?.message as? VoiceStreamMessage)?.id == messageId
            }
            if (currentItem != null) {
                val message = (currentItem as? BaseMessageItemModel)?.message as? VoiceStreamMessage
                // The new fields are copied into the existing message object rather than replacing
                // the model, so the model's identity in the adapter stays the same, and then the
                // row is redrawn.
                message?.copyFrom(messageEvent.message)
                fragment.messageAdapter.notifyModelChanged(currentItem)
            }
        }
    }

    // ================== RefreshChatItem ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshItem(refreshChatItemEvent: RefreshChatItemEvent) {
        (refreshChatItemEvent.item as? ReplyTextDotsItemModel)?.let {
            // In this class streamSeq works as an audio state: 0 is idle, 2 means audio is being
            // fetched, and 1 means it is playing. A refresh puts it back to idle.
            it.message3.streamSeq = 0
        }
        (refreshChatItemEvent.item as? MergeChatMessage)?.let {
            it.multiRoundsMessage.streamSeq = 0
        }

        // The intro item is reset whichever item the event names, so its play state never outlives
        // a refresh.
        val introItem = fragment.messageAdapter.models.firstOrNull { it is MergeIntroItem }
        if (introItem != null) {
            (introItem as? MergeIntroItem)?.resetAndRefresh()
        }

        // Merge-reply items clear every segment's state before the redraw. For other model types
        // mergeItem is null and this does nothing.
        val mergeItem = refreshChatItemEvent.item as? MergeReplyDotsItemModel
        mergeItem?.resetSegments()
        fragment.messageAdapter.notifyModelChanged(refreshChatItemEvent.item)

        // Play reports are sent only while resumed and only for refreshes that did not come from a
        // click. voiceTimeLength is multiplied by 1000, so a length of 12 is reported as 12000.
        if (fragment.isResumed && !refreshChatItemEvent.fromClick) {
            (refreshChatItemEvent.item as? ReplyTextDotsItemModel)?.let { item ->
                item.message3.let { reportTtsPlayEvent(it.voiceTimeLength * 1000, it.id) }
            }
            (refreshChatItemEvent.item as? MergeChatMessage)?.let { item ->
                val innerMessage = item.multiRoundsMessage
                if (innerMessage != null) {
                    reportTtsPlayEvent(innerMessage.voiceTimeLength * 1000, innerMessage.id)
                }
            }
            mergeItem?.let { item ->
                val autoSeg = parseSegmentId(ChatAudioPlayHelper.currentMessageId)
                autoSeg?.let { segId ->
                    item.findSegment(segId)?.let { seg ->
                        reportTtsPlayEvent(seg.voiceTimeLength * 1000, item.mergeMessage.id)
                    }
                    // The next segment plays automatically only when isAtBottom is set and the
                    // CHOOSE_VOICE_AUTO_CHECK setting is on. onMergeSegmentAudioClick sets
                    // isAtBottom to true for auto-play events and false for taps, so a manual tap
                    // ends the chain.
                    if (fragment.isAtBottom && KV.getSystemBoolean("CHOOSE_VOICE_AUTO_CHECK", false)) {
                        autoSelectNextVoiceSegment(item, segId)
                    }
                }
            }
        }
    }

    // ================== ReloadMsg ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadMsg(message: ReloadChatMessage) {
        // Reload applies only to this chat and scene. After the list is rebuilt, the request
        // counter is set to 0 and then decrementRequestCount is called.
        if (message.chatWith == fragment.chatWithId && message.sceneId == fragment.sceneId) {
            fragment.refreshMessageList()
            fragment.pendingRequestCount.set(0)
            fragment.decrementRequestCount()
        }
    }

    // ================== FetchError ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun flowOverTimeFetchErrorEvent(event: FetchErrorEvent) {
        // Matched by chat only, not by scene. The streaming flag is cleared on the message found
        // by findSentMsg, and nothing happens if it is not found.
        if (event.chatWith == fragment.chatWithId) {
            fragment.findSentMsg(event.msgId)?.let {
                fragment.msgActionHelper.setStreaming(it, false)
            }
        }
    }

    // ================== ChatWith ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(holder: ChatWithHolder) {
        // Any ChatWithHolder for this chat rebuilds the whole list.
        if (holder.chatWith == fragment.chatWithId) {
            fragment.refreshMessageList()
        }
    }

    // ================== StoryTaskStatus ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceive(event: StoryTaskStatusEvent) {
        // Only the "start" status triggers anything. The story task is fetched 1000 ms later
        // through a delayed post on the root view.
        if (event.chatWith == fragment.chatWithId && event.status == "start") {
            val container = fragment.binding.root
            container.postDelayed({
                fragment.chatViewModel.getStoryTask(fragment.chatWithId)
            }, 1000L)
        }
    }

    // ================== MsgIdHolder (Voice AutoPlay) ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoPlayAudioEvent(holder: MsgIdHolder) {
        // Auto-play requests from the bus and direct calls go through the same checks in
        // autoPlayReplyVoice.
        autoPlayReplyVoice(holder.msgId)
    }

    fun autoPlayReplyVoice(messageId: String) {
        // Auto-play is opt-in through the CHOOSE_VOICE_AUTO_CHECK system setting, which defaults
        // to false.
        val chooseVoiceAutoCheck = KV.getSystemBoolean("CHOOSE_VOICE_AUTO_CHECK", false)
        val item = fragment.messageAdapter.models.find { item ->
            (item as? ReplyTextDotsItemModel)?.message3?.id == messageId
        }
        // Three conditions must all hold: the setting is on, a ReplyTextDotsItemModel with this id
        // is listed, and the fragment is resumed. The item's clickRetryIfVisible then decides
        // whether anything plays.
        if (chooseVoiceAutoCheck && item != null) {
            if (fragment.isResumed) {
                (item as ReplyTextDotsItemModel).clickRetryIfVisible()
            }
        }
    }

    // ================== Merge AutoPlay ==================

    fun autoPlayMergeVoice(messageId: String) {
        // Uses the same CHOOSE_VOICE_AUTO_CHECK setting as autoPlayReplyVoice. Nothing happens
        // when it is off or when the fragment is in the background.
        if (!KV.getSystemBoolean("CHOOSE_VOICE_AUTO_CHECK", false)) return
        if (!fragment.isResumed) return

        // Passing null as the last segment makes autoSelectNextVoiceSegment start at the first
        // playable segment.
        val item = fragment.findMergeMsg(messageId)
        if (item != null) {
            autoSelectNextVoiceSegment(item, null)
        }
    }

    // ================== MsgIdWrapper (Merge AutoPlay) ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAutoPlayMergeAudioEvent(holder: MsgIdWrapper) {
        // Merge auto-play requests arrive wrapped in MsgIdWrapper, while plain replies use
        // MsgIdHolder.
        autoPlayMergeVoice(holder.msgId)
    }

    // ================== VoiceBroadcast ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMergeAudioReleaseEvent(event: SharedHolder) {
        // Any SharedHolder event stops current playback, whichever chat posted it.
        ChatAudioPlayHelper.release()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: AudioPlayStatusEvent) {
        // Only playback belonging to this chat is reported, and only when it stops. The tag is
        // stripped, so "abc#merge_seg#3" is reported under "abc" with the helper's playPosition as
        // the duration.
        if (fragment.chatWithId == ChatAudioPlayHelper.currentChatId) {
            if (!event.isPlaying) {
                reportTtsPlayEvent(
                    ChatAudioPlayHelper.playPosition,
                    stripMergeTag(ChatAudioPlayHelper.currentMessageId)
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIntroAudioClick(event: IntroAudioClickEvent) {
        // Offline users get no intro audio. The method returns before any state changes.
        if (fragment.userViewModel.userInfo.value?.isOffline() == true) {
            return
        }

        val item = event.replyItem
        val introItem = event.introItem

        // A different intro reply that is still active is reset to idle, and any active merge item
        // has all its segments reset. Both resets happen before the throttle, so even a throttled
        // tap stops the other item's visual state.
        val prev = fragment.activeStreamingMsg
        if (prev != null && prev != item) {
            prev.message3.streamSeq = 0
            fragment.messageAdapter.notifyModelChanged(prev)
        }
        val mergePrev = fragment.activeMergeMsg
        if (mergePrev != null) {
            mergePrev.resetSegments()
            fragment.messageAdapter.notifyModelChanged(mergePrev)
        }

        // Taps within 1000 ms of the last accepted one are dropped. With lastRefreshTime 5000 and
        // now 5600, the difference is 600, so the method returns.
        val now = System.currentTimeMillis()
        if (now - fragment.lastRefreshTime < 1000) return
        fragment.lastRefreshTime = now

        // Recorded so the next intro or merge tap can reset this item.
        fragment.activeStreamingMsg = item

        val message = item.message3
        // Three cases. A cached URL plays when the text is not a hello text. A tap while playing
        // (streamSeq 1) stops playback. Anything else, such as a missing URL, is fetched unless a
        // fetch is already running (streamSeq 2).
        if (!message.voiceUrl.isNullOrEmpty() && (!message.getHelloText() || message.streamSeq == 1)) {
            // Acts as a toggle: from any state other than 1 it starts playing, and from 1 it goes
            // back to idle and releases the player.
            if (message.streamSeq != 1) {
                message.streamSeq = 1
                fragment.messageAdapter.notifyModelChanged(introItem)
                SensorLogger.logMc(
                    mapOf("bot_id" to fragment.userViewModel.userInfo.value?.originBotId().safeString()),
                    "msg_tts_play"
                )
                ChatAudioPlayHelper.play(
                    fragment.chatWithId,
                    message.id,
                    message.voiceUrl ?: "",
                    item
                ) { }
            } else {
                message.streamSeq = 0
                fragment.messageAdapter.notifyModelChanged(introItem)
                ChatAudioPlayHelper.release()
            }
        } else if (message.streamSeq != 2) {
            // Marks the fetch as running so repeated taps fall through both branches and do
            // nothing. Current audio is released before the request.
            message.streamSeq = 2
            fragment.messageAdapter.notifyModelChanged(introItem)
            ChatAudioPlayHelper.release()
            // The three lambdas are the success callback and two error callbacks. Both error
            // callbacks put the state back to idle so the button is usable again.
            fragment.chatViewModel.getReplyAudio(
                message,
                fragment.chatWithId,
                "",
                { response ->
                    if (fragment.isResumed) {
                        // The server's toast text is shown only while the fragment is resumed.
                        if (!response.toastText.isNullOrEmpty()) {
                            BaseToast.show(response.toastText)
                        }
                    }
                    // The fetched audio plays only if the fragment is still resumed and the state
                    // is still 2. If a refresh or another tap has changed it in the meantime, the
                    // result is discarded and the state is set to idle.
                    if (fragment.isResumed && message.streamSeq == 2) {
                        message.streamSeq = 1
                        fragment.messageAdapter.notifyModelChanged(introItem)
                        SensorLogger.logMc(
                            mapOf("bot_id" to fragment.userViewModel.userInfo.value?.originBotId().safeString()),
                            "msg_tts_play"
                        )
                        ChatAudioPlayHelper.play(
                            fragment.chatWithId,
                            message.id,
                            response.voice.safeString(),
                            item
                        ) { }
                    } else {
                        message.streamSeq = 0
                        fragment.messageAdapter.notifyModelChanged(introItem)
                    }
                },
                {
                    message.streamSeq = 0
                    fragment.messageAdapter.notifyModelChanged(introItem)
                },
                {
                    message.streamSeq = 0
                    fragment.messageAdapter.notifyModelChanged(introItem)
                }
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMergeSegmentAudioClick(event: MergeSegmentAudioClickEvent) {
        // Offline users cannot play segments, and no state is touched.
        if (fragment.userViewModel.userInfo.value?.isOffline() == true) {
            return
        }

        // Taps on merge messages that are no longer listed are ignored.
        val item = fragment.findMergeMsg(event.messageIdString) ?: return

        // An intro reply that is playing or fetching (streamSeq 1 or 2) is put back to idle so two
        // players never show as active at once.
        val prevItem = fragment.activeStreamingMsg
        if (prevItem != null && (prevItem.message3.streamSeq == 1 || prevItem.message3.streamSeq == 2)) {
            prevItem.message3.streamSeq = 0
            fragment.messageAdapter.notifyModelChanged(prevItem)
        }
        val prevMergeItem = fragment.activeMergeMsg
        // Segments of a different merge item are reset. For the same item, the segment branches
        // below reset them.
        if (prevMergeItem != null && prevMergeItem != item) {
            prevMergeItem.resetSegments()
            fragment.messageAdapter.notifyModelChanged(prevMergeItem)
        }

        val now = System.currentTimeMillis()
        // Auto-play events skip the 1000 ms throttle, so chained segments are not dropped. Every
        // accepted event, including auto-play, still updates lastRefreshTime.
        if (!event.isFromAutoPlay() && now - fragment.lastRefreshTime < 1000) return
        fragment.lastRefreshTime = now

        // Remembered so a later tap on another item or on an intro can reset this one.
        fragment.activeMergeMsg = item

        // Taps set this to false and auto-play sets it to true. onRefreshItem checks it before
        // chaining to the next segment.
        fragment.isAtBottom = event.isFromAutoPlay()

        // The segment is looked up by id first and by index second. If neither finds it, the event
        // is dropped after the state changes above.
        val segment = item.findSegment(event.segmentIdValue)
            ?: item.getSegmentAt(event.segmentIndexValue)
            ?: return

        // Segments without voice support or with zero length are silently ignored.
        if (segment.supportVoice == 1 && segment.voiceTimeLength > 0) {
            // For example, message "abc" with segment id 3 gives "abc#merge_seg#3". onRefreshItem
            // and onReceiveEvent later parse or strip this id.
            val segmentMsgId = buildMergeSegmentMsgId(item.mergeMessage.id, event.segmentIdValue)
            // State 1 means the segment is playing, so the tap acts as stop: all segments are
            // reset and the player is released.
            if (segment.state == 1) {
                item.resetSegments()
                fragment.messageAdapter.notifyModelChanged(item)
                ChatAudioPlayHelper.release()
            } else {
                // Any other state starts this segment. All segments are reset and the player
                // released first, so only one segment is ever marked as playing.
                item.resetSegments()
                ChatAudioPlayHelper.release()
                // With no cached voice, a fetch starts unless one is already running (state 2).
                // The return below ends the method in both cases.
                if (segment.voice.isNullOrEmpty()) {
                    if (segment.state != 2) {
                        segment.state = 2
                        item.updateSegment(segment.segId)
                        fragment.messageAdapter.notifyModelChanged(item)
                        ChatAudioPlayHelper.release()
                        // The callbacks look the segment up again by this id, falling back to the
                        // captured object, so they act on whatever segment the item holds when the
                        // response arrives.
                        val originalSegId = segment.segId

                        fragment.chatViewModel.getMergeAudioMedia(
                            item.mergeMessage,
                            originalSegId,
                            fragment.chatWithId,
                            "",
                            { response ->
                                if (fragment.isResumed) {
                                    if (!response.toastText.isNullOrEmpty()) {
                                        BaseToast.show(response.toastText)
                                    }
                                }
                                // Same guard as the intro path: the voice is stored and played
                                // only if the fragment is resumed and the segment is still in
                                // state 2. Otherwise the segment is set back to 0.
                                val latestSegment = item.findSegment(originalSegId) ?: segment
                                if (fragment.isResumed && latestSegment.state == 2) {
                                    latestSegment.voice = response.voice.safeString()
                                    latestSegment.state = 1
                                    item.updateSegment(originalSegId)
                                    fragment.messageAdapter.notifyModelChanged(item)
                                    SensorLogger.logMc(
                                        mapOf(
                                            "bot_id" to fragment.userViewModel.userInfo.value?.originBotId().safeString(),
                                            "msg_id" to item.mergeMessage.id
                                        ),
                                        "msg_tts_play"
                                    )
                                    ChatAudioPlayHelper.play(
                                        fragment.chatWithId,
                                        segmentMsgId,
                                        latestSegment.voice.safeString(),
                                        item
                                    ) { }
                                } else {
                                    // Covers a stale response, for example when the segment was
                                    // reset by a refresh while the fetch was running.
                                    latestSegment.state = 0
                                    item.updateSegment(originalSegId)
                                    fragment.messageAdapter.notifyModelChanged(item)
                                }
                            },
                            {
                                (item.findSegment(originalSegId) ?: segment).state = 0
                                item.updateSegment(originalSegId)
                                fragment.messageAdapter.notifyModelChanged(item)
                            },
                            {
                                (item.findSegment(originalSegId) ?: segment).state = 0
                                item.updateSegment(originalSegId)
                                fragment.messageAdapter.notifyModelChanged(item)
                            },
                            {
                                // The fourth lambda takes an id and answers true only while the
                                // fragment is added and the id is not in its pendingMsgIds.
                                if (fragment.isAdded) {
                                    !fragment.pendingMsgIds.contains(it)
                                } else {
                                    false
                                }
                            }
                        )
                    }
                    // Without this return, a segment without voice would fall through and try to
                    // play an empty URL.
                    return
                }
                // With a cached voice the segment goes straight to playing, with no fetch.
                segment.state = 1
                item.updateSegment(segment.segId)
                fragment.messageAdapter.notifyModelChanged(item)
                SensorLogger.logMc(
                    mapOf(
                        "bot_id" to fragment.userViewModel.userInfo.value?.originBotId().safeString(),
                        "msg_id" to item.mergeMessage.id
                    ),
                    "msg_tts_play"
                )
                ChatAudioPlayHelper.play(
                    fragment.chatWithId,
                    segmentMsgId,
                    segment.voice.safeString(),
                    item
                ) { }
            }
        }
    }

    // ================== MergeAvatar ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMergeOcAvatarClickEvent(event: MergeOcAvatarClickEvent) {
        // An empty chatWith is accepted as this chat. Only a non-empty id for a different chat is
        // rejected.
        if (event.chatWith.isNotEmpty() && event.chatWith != fragment.chatWithId) {
            return
        }
        // An empty sceneId falls back to the fragment's current scene.
        val scene = if (event.sceneId.isEmpty()) {
            fragment.sceneId
        } else {
            event.sceneId
        }
        // Nothing opens while the fragment has no host activity.
        fragment.hostActivity?.let {
            BotInfoActivity.start(
                it,
                fragment.chatWithId,
                sceneId = scene,
                source = "chat_avatar",
                scrollToRoleId = event.roleId
            )
        }
    }

    // ================== MkEvent (StoryStart + VoiceExchange + RelationshipChange) ==================

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMkEvent(event: AllEvent) {
        // Handled with priority 1. The event's msg is a JSON string that is parsed into a raw Map,
        // and the story status is updated only when botId equals this chat.
        if (event.name == "StoryStart") {
            event.msg?.let { msg ->
                val jsonMap = Gson().fromJson(msg, Map::class.java)
                // Values that are not strings in the JSON turn into null through the as? casts. A
                // null userId reaches updateStoryTaskStatus through safeString.
                val userId = jsonMap["id"] as? String
                val botId = jsonMap["botId"] as? String
                if (botId == fragment.chatWithId) {
                    fragment.updateStoryTaskStatus(userId.safeString())
                }
            }
        }

        // voiceExchange
        if (event.name == "VOICE_EXCHANGE_SUCCESS") {
            event.msg?.let { msg ->
                val jsonMap = Gson().fromJson(msg, Map::class.java)
                val msgId = jsonMap["msgId"] as? String
                val voice = jsonMap["voice"] as? String
                // The segment id may arrive as a string or as a number. Gson reads JSON numbers in
                // a raw Map as Double, so both "3" and 3 (parsed as 3.0) give 3.
                val segIdFromString = jsonMap["segId"] as? String
                val segId = (segIdFromString?.toIntOrNull()) ?: (jsonMap["segId"] as? Double)?.toInt()
                // Only a numeric voiceTimeLength is used. If it is missing or given as a string,
                // the length becomes 0.
                val voiceTimeLength = (jsonMap["voiceTimeLength"] as? Double)?.toInt() ?: 0
                // Without a voice URL the whole event is ignored, both the merge path and the
                // single-reply path.
                if (!TextUtils.isEmpty(voice)) {
                    // The merge-segment path needs both a message id and a segment id. It only
                    // matches MergeReplyDotsItemModel items.
                    if (!msgId.isNullOrEmpty() && segId != null) {
                        val targetItem = fragment.messageAdapter.models
                            .filterIsInstance<MergeReplyDotsItemModel>()
                            .find { TextUtils.equals(msgId, it.mergeMessage.id) }
                        if (targetItem != null) {
                            val segment = targetItem.findSegment(segId)
                            // A segment that is already in state 2 is skipped. Otherwise it goes
                            // to 2, the player is released, the new voice and length are stored
                            // and saved to the database, and because the state is then 2 it moves
                            // to 1 and plays under its segment id.
                            if (segment != null && segment.state != 2) {
                                segment.state = 2
                                ChatAudioPlayHelper.release()
                                segment.voice = voice
                                segment.voiceTimeLength = voiceTimeLength
                                // The merge message is saved with the new voice before playback,
                                // so a reloaded list keeps it.
                                MessageDBHelper.saveMessage(targetItem.mergeMessage)
                                fragment.messageAdapter.notifyModelChanged(targetItem)
                                if (segment.state == 2) {
                                    segment.state = 1
                                    fragment.messageAdapter.notifyModelChanged(targetItem)
                                    SensorLogger.logMc(
                                        mapOf(
                                            "bot_id" to fragment.userViewModel.userInfo.value?.originBotId().safeString(),
                                            "msg_id" to targetItem.mergeMessage.id
                                        ),
                                        "msg_tts_play"
                                    )
                                    ChatAudioPlayHelper.play(
                                        fragment.chatWithId,
                                        buildMergeSegmentMsgId(targetItem.mergeMessage.id, segId),
                                        segment.voice.safeString(),
                                        targetItem
                                    ) { }
                                } else {
                                    segment.state = 0
                                    fragment.messageAdapter.notifyModelChanged(targetItem)
                                    ChatAudioPlayHelper.release()
                                }
                            }
                        }
                    }
                    // This lookup runs whether or not the merge path matched. It matches a reply
                    // text item or a MergeChatMessage whose inner message id equals msgId.
                    val targetItem = fragment.messageAdapter.models.find {
                        when (it) {
                            is ReplyTextDotsItemModel -> TextUtils.equals(msgId, it.message3.id)
                            is MergeChatMessage -> TextUtils.equals(msgId, it.multiRoundsMessage.id)
                            else -> false
                        }
                    }
                    if (targetItem != null) {
                        val voiceMessage: VoiceStreamMessage = if (targetItem is ReplyTextDotsItemModel) {
                            targetItem.message3
                        } else {
                            (targetItem as MergeChatMessage).multiRoundsMessage
                        }
                        // Same progression as the segment path. The message goes to state 2, the
                        // voice is stored and saved, and then it moves to 1 and plays.
                        if (voiceMessage.streamSeq != 2) {
                            voiceMessage.streamSeq = 2
                            ChatAudioPlayHelper.release()
                            voiceMessage.voiceUrl = voice
                            voiceMessage.voiceTimeLength = voiceTimeLength
                            MessageDBHelper.saveMessage(voiceMessage)
                            fragment.messageAdapter.notifyModelChanged(targetItem)
                            if (voiceMessage.streamSeq == 2) {
                                voiceMessage.streamSeq = 1
                                // The posted UpdateReplyMessageEvent reaches onReceiveMessage in
                                // this handler, which copies the message into a matching
                                // VoiceStreamMessage item in this chat.
                                EventBus.getDefault()
                                    .post(UpdateReplyMessageEvent(voiceMessage))
                                SensorLogger.logMc(
                                    mapOf(
                                        "bot_id" to fragment.userViewModel.userInfo.value?.originBotId().safeString(),
                                        "msg_id" to voiceMessage.id
                                    ),
                                    "msg_tts_play"
                                )
                                // The cast holds because both matched model types are checked
                                // above.
                                ChatAudioPlayHelper.play(
                                    fragment.chatWithId,
                                    voiceMessage.id,
                                    voiceMessage.voiceUrl ?: "",
                                    targetItem as BaseMessageItemModel
                                ) { }
                            } else {
                                voiceMessage.streamSeq = 0
                                fragment.messageAdapter.notifyModelChanged(targetItem)
                                ChatAudioPlayHelper.release()
                            }
                        }
                    }
                }
            }
        }
    }

    // ================== DeleteChatMessage ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteChatMessage(messageEvent: DeleteChatMessageEvent) {
        // Both chat and scene must match.
        if (messageEvent.chatWith != fragment.chatWithId || messageEvent.sceneId != fragment.sceneId) {
            return
        }
        val messageItem = fragment.messageAdapter.models.find {
            when (it) {
                is BaseMessageItemModel -> it.message?.id == messageEvent.msgId
                else -> false
            }
        }
        // If the id is not in the adapter, the list is rebuilt instead of guessing which row to
        // remove.
        if (messageItem == null) {
            fragment.refreshMessageList()
            return
        }
        // The model is removed first, then both fragment callbacks run with the deleted id.
        fragment.messageAdapter.removeModel(messageItem)
        fragment.onMessageRemoved()
        fragment.onMessageDeleted(messageEvent.msgId)
    }

    // ================== SendPicResult ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessagePicResult(event: MessagePicResultEvent) {
        // Only this bot's results are applied. The item is matched by the picture's generateId,
        // and the event is ignored when nothing matches.
        if (event.botId != fragment.chatWithId) return
        val item = fragment.messageAdapter.models.find {
            when (it) {
                is GenerateImageItemModel -> it.picMessage?.pic?.generateId == event.generateId
                else -> false
            }
        } as? GenerateImageItemModel ?: return

        (item.message as? PicMessage)?.pic?.let { data ->
            data.status = event.status
            // Status and image URL are written into the listed message's picture data in place,
            // then the row is redrawn.
            data.imageUrl = event.imageUrl
        }
        fragment.messageAdapter.notifyModelChanged(item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreMessagePicResult(event: MoreMessagePicResultEvent) {
        // Dropped when the fragment is detached or the bot differs.
        if (!fragment.isAdded) return
        if (event.botId != fragment.chatWithId) return
        val item = fragment.messageAdapter.models.filterIsInstance<MoreGenerateImageItemModel>().find {
            it.getMoreMessage()?.picData?.imMsgId == event.imMsgId
        }
        // If no multi-image item carries this imMsgId, the list is rebuilt from storage.
        if (item == null) {
            fragment.refreshMessageList()
            return
        }
        // picData is rebuilt from the stored message. If findMessage2 returns null, the row is
        // only redrawn.
        MessageDBHelper.findMessage2(fragment.chatWithId, event.imMsgId)?.let {
            item.getMoreMessage().picData = MorePicMessage.fromPhotonIM(it).picData
        }
        fragment.messageAdapter.notifyModelChanged(item)
    }

    // ================== MultiCandidate ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiCandidateClose(event: MultiCandidateCloseEvent) {
        // Events for control messages that are not listed are ignored.
        val targetMsg = fragment.findControlMsg(event.controlMsgId) ?: return
        if (targetMsg is CandidateCardItemModel) {
            SensorLogger.logMc(null, "chatmodel_guide_close")
        } else {
            SensorLogger.logMv(
                mapOf("bot_id" to fragment.chatWithId, "msg_id" to event.controlMsgId),
                "msg_pick_close"
            )
        }
        val isStreaming = targetMsg.isStreaming()
        // Order of checks: FAILED removes the control, an unfinished or still-streaming one shows
        // a wait toast, and a finished one is closed by selecting the event's candidateId.
        if (event.streamStatus == ChatStreamStatusEnum.FAILED.status) {
            fragment.onControlMsgRemoved(event.controlMsgId)
        } else if (event.streamStatus != ChatStreamStatusEnum.FINISHED.status || isStreaming) {
            BaseToast.show(fragment.getString(R.string.please_wait_for_message_output_to_complete))
        } else {
            fragment.chatViewModel.selectMultiCandidate(event.controlMsgId, event.candidateId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiCandidateRegenerate(event: MultiCandidateRegenerateEvent) {
        val targetMsg = fragment.findControlMsg(event.controlMsgId) ?: return
        // Candidate guide cards are never regenerated, so these events return before logging.
        if (targetMsg is CandidateCardItemModel) return
        SensorLogger.logMv(
            mapOf("bot_id" to fragment.chatWithId, "msg_id" to event.controlMsgId),
            "msg_pick_continue"
        )
        // The progress dialog is shown before the request. This handler does not dismiss it.
        fragment.showProgressDialog()
        fragment.chatViewModel.regenerateMultiCandidate(event.controlMsgId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiCandidateRetry(event: MultiCandidateRetryEvent) {
        // Only checks that the control message exists before retrying.
        fragment.findControlMsg(event.controlMsgId) ?: return
        fragment.showProgressDialog()
        fragment.chatViewModel.retryMultiCandidate(event.controlMsgId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiCandidateSelect(event: MultiCandidateSelectEvent) {
        val targetMsg = fragment.findControlMsg(event.controlMsgId) ?: return
        if (targetMsg is CandidateCardItemModel) {
            // The value is true when the chosen candidate has modelType 1, which is logged as
            // "chat_basic_pro". An index out of range gives null from getOrNull, so the choice is
            // logged as "basic".
            val index = targetMsg.guideMessage.candidates?.getOrNull(
                event.candidateIndex
            )?.modelType == 1
            SensorLogger.logMc(
                mapOf("chat_mode" to if (index) "chat_basic_pro" else "basic"),
                "chatmodel_guide_choose"
            )
        } else {
            // The logged index is 1-based, so candidateIndex 0 is sent as "1".
            SensorLogger.logMv(
                mapOf(
                    "bot_id" to fragment.chatWithId,
                    "index" to (event.candidateIndex + 1).toString(),
                    "msg_id" to event.controlMsgId
                ),
                "msg_pick_success"
            )
        }
        // The chosen index is stored in pendingControlOffsets under the control id before the
        // select request is sent.
        fragment.pendingControlOffsets[event.controlMsgId] = event.candidateIndex
        fragment.chatViewModel.selectMultiCandidate(event.controlMsgId, event.candidateId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNeedFetchRewriteList(event: NeedFetchRewriteListEvent) {
        // The event's message id is passed with an empty string as the third argument.
        fragment.promptViewModel.fetchReWriteListForMessage(
            fragment.chatWithId,
            event.messageId,
            ""
        )
    }

    // ================== MessageChatKey ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun notifyBackendEvent(message: MessageChatKey) {
        // Multi-candidate items pull their candidates. Any other item, and also an id that is not
        // found, fetches all messages for that id.
        val findSentMsg = fragment.findSentMsg(message.messageId)
        if (findSentMsg is BaseMultiCandidateDotsItemModel<*>) {
            fragment.chatViewModel.pullMultiCandidate(message.messageId)
        } else {
            fragment.chatViewModel.getAllMessage(message.messageId)
        }
    }

    // ================== GetUserChatPrivilege ==================

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onGetUserChatPrivilegeEvent(event: GetUserChatPrivilegeEvent) {
        // Priority 1 makes EventBus deliver this before default-priority subscribers on the same
        // thread. The privilege fetch always uses chat type 0.
        fragment.chatViewModel.getUserChatPrivilege(0)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onRefreshUserChatPrivilegeEvent(event: RefreshUserChatPrivilegeEvent) {
        // Only refreshes for chat type 0 are handled here. Other types are ignored.
        if (event.chatType == 0) {
            fragment.chatViewModel.getUserChatPrivilege(0)
        }
    }

    // ================== MoneyEmpty ==================

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMoneyEmptyEvent(moneyEmptyEvent: MoneyEmptyEvent) {
        // The dialog appears after 500 ms. Because the job runs in the fragment's lifecycleScope,
        // it is cancelled if the lifecycle is destroyed first.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            fragment.showMoneyEmptyDialog(moneyEmptyEvent)
        }
    }

    // ================== FreeTrailEmpty ==================

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onFreeTrailEmptyEvent(freeTrailEmptyEvent: FreeTrailEmptyEvent) {
        // Running out of free trials ends the pending request, so the counter is lowered.
        fragment.decrementRequestCount()
    }

    // ================== ServerChatTips ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onServerChatTips(event: ServerChatTipsEvent) {
        // Tips are applied only to an attached fragment, for this bot, on a listed item that is
        // not a multi-candidate control.
        if (!fragment.isAdded) return
        if (event.botId != fragment.chatWithId) return
        val item = fragment.messageAdapter.models
            .find { (it as? BaseMessageItemModel)?.message?.id == event.data.msgId } as? BaseMessageItemModel
        if (item == null) return
        if (item is BaseMultiCandidateDotsItemModel<*>) return
        val status = item.message.getStatusText()
        // While the message is still streaming, the tips are held in the fragment's single
        // pendingTips slot, so newer tips replace older ones. Otherwise they are applied now.
        if (status == ChatStreamStatusEnum.STREAMING.status) {
            fragment.pendingTips = event.data.msgId to event.data
        } else {
            fragment.applyServerTips(item, event.data)
        }
    }

    // ================== InspirationReply Events ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInspirationReplyClick(event: InspirationReplyClickEvent) {
        // Requires the fragment to be both attached and resumed.
        if (!fragment.isAdded || !fragment.isResumed) return
        // 移除内联 tips 卡片
        fragment.removeStreamingTips()
        SensorLogger.logMc(
            mapOf("if_new" to "1", "type" to "click"),
            "auto_tips_reply"
        )
        // The text goes out through the parent compose fragment's input with the source "tips". If
        // there is no such parent or input, nothing is sent.
        val inputFragment = fragment.parentFragment as? ChatComposeFragment
        inputFragment?.getChatInputFragment()?.let {
            it.sendTextMessage(event.text, "tips", false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInspirationReplyVisibility(event: InspirationReplyVisibilityEvent) {
        if (!fragment.isAdded) return
        // Inline tips are used exactly when the panel is not visible.
        fragment.useInlineTips = !event.visible
        // 找到提示卡片的 model，同步可见性
        val tipsModel = fragment.findInspirationTipsModel()
        // Shown: the tips model's view is toggled. Hidden: the tips' generateId, possibly null, is
        // posted before the model dismisses its tips.
        if (event.visible) {
            tipsModel?.toggleTipsView()
        } else {
            // 通知提示关闭
            EventBus.getDefault().post(
                InspirationGenerateIdEvent(tipsModel?.serverChatTips?.generateId)
            )
            tipsModel?.dismissTips()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInspirationReplyClose(event: InspirationReplyCloseEvent) {
        if (!fragment.isAdded) return
        // 移除内联 tips 卡片
        fragment.removeStreamingTips()
        // Both the inline card and any pending server tips request are cancelled.
        fragment.chatViewModel.cancelServerChatTips()
        SensorLogger.logMc(
            mapOf("if_new" to "1", "type" to "close"),
            "auto_tips_reply"
        )
    }

    // ================== ClientRegenerateImage ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClientRegenerateImage(event: ClientRegenerateImageEvent) {
        // Forwarded only for this bot while the fragment is attached.
        if (!fragment.isAdded) return
        if (event.botId != fragment.chatWithId) return
        fragment.chatViewModel.clientRegenerateImage(event.generateId, event.imMsgId, event.botId)
    }

    // ================== DeleteGenerateImage ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteGenerateImage(event: DeleteGenerateImageEvent) {
        if (!fragment.isAdded) return
        // A blank imMsgId cannot match a stored image, so it is ignored.
        if (event.imMsgId.isBlank()) return
        val item = fragment.messageAdapter.models.firstOrNull {
            when (it) {
                is GenerateImageItemModel -> it.picMessage?.pic?.imMsgId == event.imMsgId
                else -> false
            }
        }
        // A single-image message is deleted from the database and removed from the adapter.
        if (item is GenerateImageItemModel) {
            MessageDBHelper.deleteMessages(fragment.chatWithId, listOf(item.picMessage.id))
            fragment.messageAdapter.removeModel(item)
            fragment.onMessageRemoved()
            return
        }
        val moreItem = fragment.messageAdapter.models.filterIsInstance<MoreGenerateImageItemModel>().firstOrNull {
            it.getMoreMessage()?.picData?.imMsgId == event.imMsgId
        } ?: return
        // In a multi-image message, only images with the event's generateId are dropped. With
        // three images and one match, two remain, the message is copied with those two and saved.
        // If none remain, the whole message is deleted and removed.
        val remainingImages = moreItem.getMoreMessage().picData?.images?.toMutableList() ?: return
        remainingImages.removeAll { it.generateId == event.generateId }
        if (remainingImages.isEmpty()) {
            MessageDBHelper.deleteMessages(fragment.chatWithId, listOf(moreItem.getMoreMessage().id))
            fragment.messageAdapter.removeModel(moreItem)
            fragment.onMessageRemoved()
        } else {
            moreItem.getMoreMessage().picData = moreItem.getMoreMessage().picData?.copy(images = remainingImages)
            MessageDBHelper.saveMessage(moreItem.getMoreMessage())
            fragment.messageAdapter.notifyModelChanged(moreItem)
        }
    }

    // ================== EditMsgComplete ==================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEditMsgCompleteToRemoveBotChat(event: EditMsgCompleteToRemoveBotChatEvent) {
        // If the edit request has not returned yet, the event is only tracked and then dropped. It
        // is not queued for later.
        val inFlight = fragment.pendingEditSend
        if (inFlight == null) {
            // API 尚未返回，fragment 还没记录本次的 anchorRef
            EventTracker.create("MiraiMind-basic")
                .category("edit_msg_race")
                .action("4044_set_arrived")
                .extra(EventParams.fromString("timing:before_api,eventBotId:${event.botId},eventMsgId:${event.msgId}"))
                .commit()
            return
        }
        // API 已返回，用最新 anchorRef 匹配
        EventTracker.create("MiraiMind-basic")
            .category("edit_msg_race")
            .action("4044_set_arrived")
            .extra(EventParams.fromString("timing:after_api,eventBotId:${event.botId},eventMsgId:${event.msgId},anchorMsgId:${inFlight.anchorRef.id}"))
            .commit()
        // The event's msgId is compared with the anchor id after removing hyphens, so an anchor
        // "a1-b2" matches "a1b2". A null msgId matches any anchor for this bot.
        if (event.botId != fragment.chatWithId) return
        if (event.msgId != null && event.msgId != inFlight.anchorRef.id.replace("-", "")) return
        // Called only once the edit request has returned, the bot matches and the id matches.
        fragment.completeEditMessageSend()
    }

    // ================== Control Messages ==================

    fun refreshControlMessages() {
        // The loop runs over a copy, so it is not affected if the calls below change the adapter's
        // list.
        val candidates = fragment.messageAdapter.models.toList().filterIsInstance<BaseMultiCandidateDotsItemModel<*>>()
        for (candidate in candidates) {
            val status = candidate.message.getStatusText()
            // A finished control gets its offset reset to 0 unless its model still reports
            // streaming. Either way it is never removed.
            if (status == ChatStreamStatusEnum.FINISHED.status) {
                if (!candidate.isStreaming()) {
                    fragment.applyControlOffset(candidate.message.id, 0)
                }
                continue
            }
            // Failed controls are removed. Controls in any other status are left as they are.
            if (status == ChatStreamStatusEnum.FAILED.status) {
                fragment.onControlMsgRemoved(candidate.message.id)
            }
        }
    }

}
