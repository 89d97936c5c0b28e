/*
 * Carries out the long-press actions for one row of a GroupChatFragment, using that fragment's
 * view model, helpers and context. model and reply are read again on every call. reply is set only
 * when the row's message is a FlowTextMessage, and otherwise re-talk, like, dislike and rewrite
 * return without doing anything.
 */
package com.talvetra.miraimind.message.msg.group

import app.adapter2.CementModel
import app.chat.message.FlowTextMessage
import app.chat.message.TextMessage
import app.common2.showDialogSafely
import app.common4.ClipboardUtils
import app.common4.StartupGate
import chattool.ChatMessageAction
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.mellazo.InputRewriteContentDialog
import com.talvetra.miraimind.common.openBotFeedback
import com.talvetra.miraimind.message.activity.GroupChatShareActivity
import com.talvetra.miraimind.message.event.ReloadChatMessage
import message.item.BaseMessageItemModel
import org.greenrobot.eventbus.EventBus
import toast.BaseToast

/**
 * What the group chat's long-press menu does with the pressed row (the entries that
 * GroupChatFragment.buildToolItems lists; delete, edit and branch are single-chat entries).
 */
class LongPressMessageAction(
    private val fragment: GroupChatFragment,
    private val item: CementModel<*>,
    private val position: Int
) : ChatMessageAction {

    /**
     * The cast throws for a row that isn't a BaseMessageItemModel, so this action may only be
     * built for message rows.
     */
    private val model get() = item as BaseMessageItemModel<*>
    private val reply get() = model.message as? FlowTextMessage

    override fun share() {
        // Hands the share page the row's adapter position together with the message id.
        GroupChatShareActivity.startActivity(fragment.mContext, fragment.chatWith, fragment.sceneId, model.message.id, position, false)
    }

    /** Rolls the group back to this message (chat type 2) and reloads the list. */
    override fun deleteSubsequentMessages() {
        // The reload event is posted from rollback's callback, not right after the call.
        fragment.chatViewModel.rollback(model.message, fragment.chatWith, 2) {
            EventBus.getDefault().post(ReloadChatMessage(fragment.chatWith, fragment.sceneId))
        }
    }

    override fun retalk() {
        val reply = reply ?: return
        // With no free re-talk left the gold guide decides, as for the row's re-talk button.
        if (fragment.chatViewModel.privilegeLive.value?.reTalkCount == 0 &&
            !StartupGate.shouldShowGoldGuide(fragment.mContext, "groupRetalk")) return
        // Sends the reply's own text again as a reTalk, passing the row model and the tag
        // "msg_press".
        fragment.sendMessageWithScene("reTalk", reply.text, reply, model, "msg_press")
    }

    override fun copy() {
        // Uses the FlowTextMessage text first, then a TextMessage's text, and passes null for any
        // other message; the toast shows in every case.
        ClipboardUtils.copyText(reply?.text ?: (model.message as? TextMessage)?.text)
        BaseToast.show(fragment.getString(R.string.Copyed))
    }

    override fun like() {
        reply?.let { fragment.likeMessage(it) }
    }

    override fun dislike() {
        reply?.let { fragment.likeOrDislike(it) }
    }

    override fun advance() {
        // Blocked only when the privilege is loaded, its fastForwardCount is exactly 0 and the
        // gold guide declines; a null privilege lets the advance through.
        if (fragment.chatViewModel.privilegeLive.value?.fastForwardCount == 0 &&
            !StartupGate.shouldShowGoldGuide(fragment.mContext, "groupSpeed")) return
        fragment.advanceMessage(model, "msg_press")
    }

    override fun rewrite() {
        val reply = reply ?: return
        // The dialog starts with the reply's text and sends the result as an "edit" of that reply.
        InputRewriteContentDialog(reply.text, { text ->
            fragment.sendMessageWithScene("edit", text, reply, model)
        }).showDialogSafely(fragment.childFragmentManager)
    }

    override fun delete() {}

    override fun edit() {}

    override fun createBranchConversation() {}

    override fun report() {
        // The feedback uses the message's sender as botId and the group id as groupId.
        openBotFeedback(
            fragment.mContext,
            mapOf("type" to "text", "source" to "groupChat", "botId" to model.message.from, "groupId" to fragment.chatWith, "msgId" to model.message.id)
        )
    }
}
