/*
 * Handles taps on a character's reply-text item: audio play or stop, edit, re-talk, fast-forward,
 * segment paging, avatar and image generation. Audio uses message3.streamSeq as the item's state.
 * The code sets it to 1 when playback starts, to 2 while audio is being requested and to 0 on stop
 * or failure. The fragment's activeStreamingMsg, activeMergeMsg and lastRefreshTime are shared
 * between taps, so one item's audio tap resets other items. Edit, re-talk and advance go through
 * the handler with the same offline and privilege checks as merged messages.
 */
package chat.single.hook

import android.view.View
import app.analytics.SensorLogger
import app.chat.util.ChatAudioPlayHelper
import app.common2.safeString
import app.common2.showDialogSafely
import app.common4.StartupGate
import app.adapter2.CementModel
import com.talvetra.miraimind.account.mellazo.InputRewriteContentDialog
import com.talvetra.miraimind.event.UpdateReplyMessageEvent
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import com.talvetra.miraimind.profile.BotInfoActivity
import eventhook.ClickHook
import org.greenrobot.eventbus.EventBus
import message.item.BaseMessageItemModel
import message.item.ReplyTextDotsItemModel
import message.item.ReplyTextDotsItemModel.ReplyTextDotsViewHolder
import toast.BaseToast

/**
 * 回复文本点击 Hook
 * 处理角色回复文本的交互
 */
class ReplyTextClickHook(
    private val fragment: ChatSingleFragment,
    private val handler: ChatSingleEventHookHandler,
    clazz: Class<ReplyTextDotsViewHolder>
) : ClickHook<ReplyTextDotsViewHolder>(clazz) {

    /**
     * These eight views are the ones the when in onClick matches by identity.
     */
    override fun getClickViews(viewHolder: ReplyTextDotsViewHolder): List<View> {
        return listOf(
            viewHolder.binding.audio,
            viewHolder.binding.rewrite,
            viewHolder.binding.retalk,
            viewHolder.binding.advance,
            viewHolder.binding.moreLeft,
            viewHolder.binding.moreRight,
            viewHolder.binding.avatar,
            viewHolder.binding.generateImage
        )
    }

    override fun onClick(
        view: View,
        viewHolder: ReplyTextDotsViewHolder,
        position: Int,
        rawModel: CementModel<*>
    ) {
        // Models that are not a ReplyTextDotsItemModel are ignored.
        val model = rawModel as? ReplyTextDotsItemModel ?: return
        when (view) {
            viewHolder.binding.audio -> {
                // Another item still marked active is set back to 0 and redrawn. The tapped item
                // keeps its state, because the toggle below depends on it.
                fragment.activeStreamingMsg?.let {
                    val previous = if (it == model) null else it
                    previous?.let { prev ->
                        prev.message3.streamSeq = 0
                        fragment.messageAdapter.notifyModelChanged(prev)
                    }
                }
                // The active merge message has its segments reset on every audio tap.
                fragment.activeMergeMsg?.let {
                    it.resetSegments()
                    fragment.messageAdapter.notifyModelChanged(it)
                }
                val nowNet = System.currentTimeMillis()
                // Taps within 1000 ms of the last accepted one are dropped; for example,
                // lastRefreshTime 5000 and a tap at 5800 returns. The resets above still happen
                // for a dropped tap.
                if (nowNet - fragment.lastRefreshTime < 1000) return
                fragment.lastRefreshTime = nowNet
                // The tapped item becomes active even if no branch below starts audio.
                fragment.activeStreamingMsg = model
                val voiceUrl = model.message3.voiceUrl
                // hasReWrite forces a fresh audio request unless the item is already playing
                // (streamSeq 1), in which case the tap stops it.
                val needsRefresh = model.message3.hasReWrite

                //有语音 && (无需刷新 || 正在播放)
                if (!voiceUrl.isNullOrEmpty() && (!needsRefresh || model.message3.streamSeq == 1)) {
                    // With usable voice, a tap starts playback from any state other than 1, and a
                    // tap at 1 stops it.
                    if (model.message3.streamSeq != 1) {
                        //没有开始播放， 开始播放音频
                        model.message3.streamSeq = 1
                        fragment.messageAdapter.notifyModelChanged(rawModel)
                        val userInfo = fragment.userViewModel.userInfo.value
                        //sensorlogger: msg_tts_play
                        SensorLogger.logMc(hashMapOf("bot_id" to safeString( userInfo?.originBotId())), "msg_tts_play")
                        ChatAudioPlayHelper.play(fragment.chatWithId, model.message3.id, model.message3.voiceUrl ?: "", model) {
                        }
                    } else if (model.message3.streamSeq == 1) {
                        //正在播放， 停止播放音频
                        model.message3.streamSeq = 0
                        fragment.messageAdapter.notifyModelChanged(rawModel)
                        // release stops the shared player. The item is redrawn as idle first.
                        ChatAudioPlayHelper.release()
                    }
                } else if (model.message3.streamSeq != 2) {
                    if(viewHolder.binding.audio.visibility==View.VISIBLE){//有语音才会开始播放语音
                        model.message3.streamSeq = 2
                        fragment.messageAdapter.notifyModelChanged(rawModel)

                        // The current playback is stopped before fetching, so two clips don't
                        // overlap.
                        ChatAudioPlayHelper.release()
                        fragment.chatViewModel.getReplyAudio(model.message3, fragment.chatWithId, "", { replyMessage ->
                            if (fragment.isResumed && !replyMessage.toastText.isNullOrEmpty()) {
                                BaseToast.show(replyMessage.toastText)
                            }
                            // If the fragment paused, or the state left 2 while waiting (for
                            // example another tap reset it to 0), the fetched audio is dropped and
                            // the item goes back to idle.
                            if (!fragment.isResumed || model.message3.streamSeq != 2) {
                                model.message3.streamSeq = 0
                                fragment.messageAdapter.notifyModelChanged(rawModel)
                                return@getReplyAudio
                            }
                            model.message3.streamSeq = 1
                            // The state change is broadcast through UpdateReplyMessageEvent
                            // carrying message3, not redrawn through the adapter here.
                            EventBus.getDefault().post(UpdateReplyMessageEvent(model.message3))
                            val userInfo = fragment.userViewModel.userInfo.value
                            //sensorlogger: msg_tts_play
                            SensorLogger.logMc(hashMapOf("bot_id" to safeString( userInfo?.originBotId())), "msg_tts_play")
                            ChatAudioPlayHelper.play(fragment.chatWithId, model.message3.id, safeString(replyMessage.voice), model) {
                            }
                        }, {
                            // Both failure callbacks clear the pending state and redraw, so the
                            // item can be tapped again.
                            model.message3.streamSeq = 0
                            fragment.messageAdapter.notifyModelChanged(rawModel)
                        }, { code ->
                            model.message3.streamSeq = 0
                            fragment.messageAdapter.notifyModelChanged(rawModel)
                        }, { msgId ->
                            return@getReplyAudio if (!fragment.isAdded) false else fragment.pendingMsgIds.contains(msgId) == false
                        })
                    }
                }
            }
            viewHolder.binding.rewrite -> {
                val user = fragment.userViewModel.userInfo.value
                if (user?.isOffline() == true) return
                // The dialog starts with the current text, and its rewriteClick input goes to the
                // handler as an "edit" regenerate request.
                val dialog = InputRewriteContentDialog(
                    originContent = model.message3.text,
                    rewriteClick = { input ->
                        handler.requestRegenerateFromUi("edit", input, model)
                    }
                )
                dialog.showDialogSafely(fragment.parentFragmentManager)
            }
            viewHolder.binding.retalk -> {
                val user = fragment.userViewModel.userInfo.value
                if (user?.isOffline() == true) return
                // With zero re-talks left, the request goes through only when shouldShowGoldGuide
                // allows "singleRetalk"; with a null privilege value it always goes through.
                if (fragment.chatViewModel.privilegeLive.value?.reTalkCount == 0 ) {
                    if (StartupGate.shouldShowGoldGuide(fragment.getHostContext(), "singleRetalk")) {
                        handler.requestRegenerateFromUi("reTalk", model.message3.text, model)
                    }
                } else {
                    handler.requestRegenerateFromUi("reTalk", model.message3.text, model)
                }
            }
            viewHolder.binding.advance -> {
                val user = fragment.userViewModel.userInfo.value
                if (user?.isOffline() == true) return
                // Fast-forward uses the same gate with fastForwardCount and "singleSpeed".
                if (fragment.chatViewModel.privilegeLive.value?.fastForwardCount == 0 ) {
                    if (StartupGate.shouldShowGoldGuide(fragment.getHostContext(), "singleSpeed")) {
                        handler.fastForwardFromUi(rawModel as BaseMessageItemModel)
                    }
                } else {
                    handler.fastForwardFromUi(rawModel as BaseMessageItemModel)
                }
            }
            viewHolder.binding.moreLeft -> {
                // The left arrow passes -1 and the right arrow passes 1 to the same handler
                // method.
                handler.checkAndSelectSegmentFromUi(model, -1)
            }
            viewHolder.binding.moreRight -> {
                handler.checkAndSelectSegmentFromUi(model, 1)
            }
            viewHolder.binding.avatar -> {
                // There is nothing to start from when the fragment has no activity.
                val activity = fragment.activity ?: return
                // A missing role_id passes null, so the profile opens without scrolling to a role.
                val roleId = model.message3.extra["role_id"] as String?
                BotInfoActivity.start(activity, fragment.chatWithId, fragment.sceneId, source = "chat_avatar", scrollToRoleId = roleId)
            }
            viewHolder.binding.generateImage -> {
                //sensorlogger: chat_moment_click
                SensorLogger.logMc(hashMapOf("botId" to fragment.chatWithId), "chat_moment_click")
                // Image generation is requested for this reply's message id. No offline check is
                // made, unlike the edit and re-talk branches.
                fragment.chatViewModel.clientGenerateImage(fragment.chatWithId,model.message3.id)
            }
            else -> return
        }
    }
}
