/*
 * Routes each long-press menu action on a single-chat message to the fragment, its view models,
 * dialogs, activities or the shared ChatSingleEventHookHandler. Each instance is bound to one list
 * item and its adapter position. Copy, share, delete and similar actions cast that item to
 * BaseMessageItemModel to reach its message. Retalk, dislike, like and rewrite instead test the
 * concrete item type and do nothing for types they don't match. Branching, editing and backtrack
 * deletion refuse to run while a message is still streaming. Confirmations go through dialogs
 * whose callbacks call the private helpers at the end.
 */
package chat.single.hook

import android.graphics.Color
import app.adapter2.CementModel
import app.analytics.SensorLogger
import app.chat.dialog.BtnStyle
import app.chat.message.MergeIntroMessage
import app.chat.message.MergeReplyMessage
import app.chat.message.MultiRoundsMessage
import app.chat.message.FlowTextMessage
import app.chat.message.TextMessage
import app.common2.showDialogSafely
import app.common2.stringOrDefault
import app.common4.ClipboardUtils
import app.common4.StartupGate
import app.util7.ResourceUtils
import chattool.ChatMessageAction
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.mellazo.InputRewriteContentDialog
import com.talvetra.miraimind.account.mellazo.MergeInputRewriteContentDialog
import com.talvetra.miraimind.common.openBotFeedback
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.message.activity.ChatShareActivity
import com.talvetra.miraimind.message.activity.MergeDeletePreviewActivity
import com.talvetra.miraimind.message.event.ReloadChatMessage
import com.talvetra.miraimind.message.msg.single.ChatComposeFragment
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import com.talvetra.miraimind.user.FriendUserInfo
import org.greenrobot.eventbus.EventBus
import message.item.BaseMessageItemModel
import message.item.MergeChatMessage
import message.item.MergeIntroItem
import message.item.MergeReplyDotsItemModel
import message.item.ReplyTextDotsItemModel
import toast.BaseToast

/**
 * 单聊消息长按菜单的回调实现，
 * 具体操作转发给 ChatSingleEventHookHandler。
 */
class ChatSingleLongClickHook(
    private val fragment: ChatSingleFragment,
    private val item: CementModel<*>,
    private val position: Int,
    private val handler: ChatSingleEventHookHandler
) : ChatMessageAction {

    /**
     * 重新生成消息
     */
    override fun createBranchConversation() {
        // 检查是否有正在输出的消息
        if (fragment.hasStreamingMsgs("callCreateBranch")) {
            // The toast and return come before the progress dialog is shown, so a blocked request
            // never leaves a spinner behind.
            toast.BaseToast.show(fragment.getString(R.string.please_wait_for_message_output_to_complete))
            return
        }
        fragment.showProgressDialog()
        // An unchecked cast, so an item that is not a BaseMessageItemModel throws
        // ClassCastException here.
        val baseMsg = (item as BaseMessageItemModel).message
        val friendInfo: FriendUserInfo? = fragment.userViewModel.userInfo.value
        // The bot name is sent as the branch greeting; it falls back to an empty string while user
        // info has not loaded.
        val greetings = friendInfo?.botName ?: ""
        // The branch is keyed by this bot message's id and timestamp within the current chat and
        // scene.
        fragment.chatViewModel.createBranchFromBotMessage(
            fragment.chatWithId,
            baseMsg.id,
            fragment.sceneId,
            greetings,
            baseMsg.time
        )
    }

    /**
     * 编辑消息内容
     */
    override fun edit() {
        // 检查是否有正在输出的消息
        if (fragment.hasStreamingMsgs("callEdit")) {
            toast.BaseToast.show(fragment.getString(R.string.please_wait_for_message_output_to_complete))
            return
        }
        val baseMsg = (item as BaseMessageItemModel).message
        // Only TextMessage is editable; other message types pass the streaming check and then
        // silently do nothing.
        if (baseMsg is TextMessage) {
            // 父 fragment 是 ChatComposeFragment
            fragment.chatInputFragment?.startEditingMessage(baseMsg)
        }
    }

    /**
     * 复制消息内容
     */
    override fun copy() {
        // Read up front only to fill the chat_mode field of the analytics event below.
        val hookedFriendInfo: FriendUserInfo? = fragment.userViewModel.userInfo.value
        val baseMsg2 = (item as BaseMessageItemModel).message
        // The when has no else branch, so a message of any other type copies nothing, yet the
        // toast and log below still run.
        when (val baseMsg = baseMsg2) {
            is TextMessage -> {
                ClipboardUtils.copyText(baseMsg.text)
            }
            is FlowTextMessage -> {
                ClipboardUtils.copyText(baseMsg.text)
            }
            is MultiRoundsMessage -> {
                // Rounds are joined by newlines: ["Hi", "There"] becomes "Hi\nThere". A null array
                // copies an empty string.
                ClipboardUtils.copyText(baseMsg.textArray?.joinToString("\n") ?: "")
            }
            is MergeReplyMessage -> {
                // Copies only the text selected inside the item, not the whole merged reply; a
                // failed safe cast yields null, which goes through stringOrDefault.
                ClipboardUtils.copyText(
                    (item as? MergeReplyDotsItemModel)?.getSelectedText().stringOrDefault()
                )
            }
            is MergeIntroMessage -> {
                ClipboardUtils.copyText(
                    (item as? MergeIntroItem)?.getPressedText().stringOrDefault()
                )
            }
        }
        // Shown after every branch of the when, including the no-match case.
        BaseToast.show(fragment.resources.getString(R.string.Copyed))
        // Logs a msg_copy event with the bot id, message id, chat mode and a fixed chat_type of
        // "bot".
        SensorLogger.logMc(
            mapOf(
                "bot_id" to fragment.chatWithId,
                "msg_id" to baseMsg2.id,
                "chat_mode" to (hookedFriendInfo?.userChatModeSetting?.chatModeName.stringOrDefault()),
                "chat_type" to "bot"
            ),
            "msg_copy"
        )
    }

    /**
     * 分享消息
     */
    override fun share() {
        // The !! throws NullPointerException if the fragment is no longer attached to an activity.
        val activity = fragment.activity!!
        val baseMsg = (item as BaseMessageItemModel).message
        val hookedFriendInfo: FriendUserInfo? = fragment.userViewModel.userInfo.value
        val friendHelloText = hookedFriendInfo?.helloText ?: ""
        // True when the hello text is non-empty or prologue segments exist. For example, helloText
        // "" with one segment gives true. Null user info makes both checks empty, so the result is
        // false.
        val prologue = !(hookedFriendInfo?.helloText.isNullOrEmpty()) ||
                !(hookedFriendInfo?.prologueSegments.isNullOrEmpty())
        com.talvetra.miraimind.message.activity.ChatShareActivity.start(
            activity,
            fragment.chatWithId,
            fragment.sceneId,
            baseMsg.id,
            position,
            friendHelloText,
            prologue
        )
        SensorLogger.logMc(
            mapOf(
                "bot_id" to fragment.chatWithId,
                "chat_mode" to (hookedFriendInfo?.userChatModeSetting?.chatModeName.stringOrDefault()),
                "msg_id" to baseMsg.id,
                "chat_type" to "bot"
            ),
            "msg_share"
        )
    }

    /**
     * 举报消息
     */
    override fun report() {
        // Runs the interface's own report handling before the feedback page is opened.
        super.report()
        // The feedback page gets a map tagged type "text" and source "botChat", plus the bot and
        // message ids.
        com.talvetra.miraimind.common.openBotFeedback(
            fragment.getHostContext(),
            mutableMapOf(
                "type" to "text",
                "source" to "botChat",
                "botId" to fragment.chatWithId,
                "msgId" to (item as BaseMessageItemModel).message.id
            )
        )
    }

    /**
     * 重新思考
     */
    override fun retalk() {
        // True only when privilege info has loaded and reTalkCount is exactly 0. A null value
        // gives false, so retalk skips the gate.
        val hasReTalkToday =
            fragment.chatViewModel.privilegeLive.value
                ?.let { it.reTalkCount == 0 } ?: false
        if (hasReTalkToday) {
            val goldenCall = app.common4.StartupGate.shouldShowGoldGuide(fragment.getHostContext(), "singleRetalk")
            // When no retalks remain, StartupGate decides; a false result cancels the retalk
            // entirely.
            if (!goldenCall) return
            // The three type checks are independent ifs, not else-ifs, so an item matching more
            // than one type would trigger each matching request.
            if (item is ReplyTextDotsItemModel) {
                handler.requestRegenerateFromUi(
                    "reTalk",
                    item.message3.text,
                    item,
                    "msg_press"
                )
            }
            if (item is MergeReplyDotsItemModel) {
                // Merged replies are retalked with empty text and an empty rewrite list.
                handler.requestMergeRewrite(
                    "reTalk",
                    "",
                    item,
                    rewriteText = emptyList<String>(),
                    videoSource = "msg_press"
                )
            }
            if (item is MergeChatMessage) {
                // A null textArray is replaced by an empty list before the request.
                handler.requestRewriteFromUi(
                    "reTalk",
                    item,
                    item.multiRoundsMessage.textArray ?: emptyList(),
                    "msg_press"
                )
            }
            // Without this return, the ungated dispatch below would send every request a second
            // time.
            return
        }

        // Reached when retalks remain or privilege info is not loaded; the same requests go out
        // with no gate.
        if (item is ReplyTextDotsItemModel) {
            handler.requestRegenerateFromUi(
                "reTalk",
                item.message3.text,
                item,
                "msg_press"
            )
        }
        if (item is MergeReplyDotsItemModel) {
            handler.requestMergeRewrite(
                "reTalk",
                "",
                item,
                rewriteText = emptyList<String>(),
                videoSource = "msg_press"
            )
        }
        if (item is MergeChatMessage) {
            handler.requestRewriteFromUi(
                "reTalk",
                item,
                item.multiRoundsMessage.textArray ?: emptyList(),
                "msg_press"
            )
        }
    }

    /**
     * 点踩
     */
    override fun dislike() {
        // Merge reply items use dislikeMessageFromUi on mergeMessage.
        if (item is ReplyTextDotsItemModel) {
            // Plain replies and multi-round items go through dislikeReplyFromUi, while merged
            // replies use dislikeMessageFromUi on their mergeMessage.
            handler.dislikeReplyFromUi(item.message3)
        }
        if (item is MergeChatMessage) {
            handler.dislikeReplyFromUi(item.multiRoundsMessage)
        }
        if (item is MergeReplyDotsItemModel) {
            handler.dislikeMessageFromUi(item.mergeMessage)
        }
    }

    /**
     * 重写内容
     */
    override fun rewrite() {
        if (item is ReplyTextDotsItemModel) {
            // The dialog opens prefilled with the reply's current text; the edited text is
            // resubmitted as an "edit" regeneration.
            val dialog = InputRewriteContentDialog(
                item.message3.text,
                { submitEditedText(handler, item, it) }
            )
            dialog.showDialogSafely(fragment.parentFragmentManager)
        }

        if (item is MergeChatMessage) {
            // Multi-round rewrite passes an empty text, a no-op text callback and mode 2 with the
            // current rounds; only the list callback submits anything.
            val dialog = InputRewriteContentDialog(
                "",
                { },
                2,
                item.multiRoundsMessage.textArray,
                { submitEditedList(handler, item, it) }
            )
            dialog.showDialogSafely(fragment.parentFragmentManager)
        }

        if (item is MergeReplyDotsItemModel) {
            // A null innerMsgList opens the dialog with an empty list.
            val dialog = MergeInputRewriteContentDialog(
                item.mergeMessage.innerMsgList ?: emptyList(),
                { submitMergedEdit(handler, item, it) }
            )
            dialog.showDialogSafely(fragment.parentFragmentManager)
        }
    }

    /**
     * 快进
     */
    override fun advance() {
        // reTalkCount and fastForwardCount are separate counts, so fast-forward is gated only by
        // its own count, even though the flag shares its name with retalk.
        val hasReTalkToday =
            fragment.chatViewModel.privilegeLive.value
                ?.let { it.fastForwardCount == 0 } ?: false
        // Both branches make the same call; the gate can only cancel the fast-forward, never
        // change it.
        if (hasReTalkToday) {
            val goldenCall = app.common4.StartupGate.shouldShowGoldGuide(fragment.getHostContext(), "singleSpeed")
            if (!goldenCall) return
            // The cast throws ClassCastException for items that are not BaseMessageItemModel.
            handler.fastForwardFromUi(item as BaseMessageItemModel, "msg_press")
        } else {
            handler.fastForwardFromUi(item as BaseMessageItemModel, "msg_press")
        }
    }

    /**
     * 点赞
     */
    override fun like() {
        if (item is ReplyTextDotsItemModel) {
            handler.likeReplyFromUi(item.message3)
        }
        if (item is MergeChatMessage) {
            handler.likeReplyFromUi(item.multiRoundsMessage)
        }
        if (item is MergeReplyDotsItemModel) {
            handler.likeMessageFromUi(item.mergeMessage)
        }
    }

    /**
     * 删除消息
     */
    override fun delete() {
        // 合并回复消息进入删除预览页，其它消息弹窗确认后删除
        val mergeItem = item as? MergeReplyDotsItemModel
        // Merged replies return after opening the preview page, so they never reach the confirm
        // dialog below.
        if (mergeItem != null) {
            val friendInfo: FriendUserInfo? = fragment.userViewModel.userInfo.value
            // The title shown on the preview page is the alias when it is non-empty, otherwise the
            // bot name.
            val aliasName = friendInfo?.aliasName.stringOrDefault()
            MergeDeletePreviewActivity.start(
                fragment.activity!!,
                fragment.chatWithId,
                fragment.sceneId,
                mergeItem.mergeMessage.id,
                if (aliasName.isEmpty()) friendInfo?.botName.stringOrDefault() else aliasName,
                friendInfo?.avatar.stringOrDefault(),
                friendInfo?.customBackgroundPicUrl.stringOrDefault(),
                friendInfo?.backgroundColor.stringOrDefault()
            )
            return
        }
        // Only the confirm callback deletes; cancelling the dialog does nothing in this class.
        CommonConfirmDialog.show(
            fragment.childFragmentManager,
            fragment.getString(R.string.Confirm_to_delete),
            fragment.getString(R.string.Confirm),
            ResourceUtils.getString(R.string.Cancel),
            "",
            confirmCallback = { confirmDelete(fragment, item) }
        )
    }

    /**
     * 回溯删除
     */
    override fun deleteSubsequentMessages() {
        // 检查是否有正在输出的消息
        if (fragment.hasStreamingMsgs("on history callback")) {
            toast.BaseToast.show(fragment.getString(R.string.please_wait_for_message_output_to_complete))
            return
        }
        val hookedFriendInfo: FriendUserInfo? = fragment.userViewModel.userInfo.value
        // The dialog body is the per-bot backtrack text from user info, read at the moment the
        // dialog opens.
        val backTrackPopupText = hookedFriendInfo?.backTrackPopupText.stringOrDefault()
        val positiveBtn = fragment.getString(R.string.Delete)
        val negativeBtn = ResourceUtils.getString(R.string.Cancel)
        // Uses a gradient button drawable with black text for the destructive confirm.
        CommonConfirmDialog.show(
            fragment.childFragmentManager,
            backTrackPopupText,
            positiveBtn,
            negativeBtn,
            style = BtnStyle(
                com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
                Color.parseColor("#ff000000")
            ),
            confirmCallback = { deleteMessageIfConfirmed(position, fragment, item) }
        )
    }

    /**
     * 确认回溯后执行删除，第一条消息不处理
     */
    private fun deleteMessageIfConfirmed(position: Int, fragment: ChatSingleFragment, item: CementModel<*>) {
        // Position 0 is the first item in the list; confirming there does nothing, with no
        // rollback and no input reset.
        if (position != 0) {
            // Rolls the conversation back to this message; when rollback completes, a
            // ReloadChatMessage event for this chat and scene is posted on the default EventBus.
            fragment.chatViewModel.rollback(
                (item as BaseMessageItemModel).message,
                call = {
                    EventBus.getDefault().post(ReloadChatMessage(fragment.chatWithId, fragment.sceneId))
                }
            )
            // Runs right after the rollback is requested, without waiting for its completion
            // callback.
            fragment.chatInputFragment?.resetInputState()
        }
    }

    /**
     * 确认删除消息
     */
    private fun confirmDelete(fragment: ChatSingleFragment, item: CementModel<*>) {
        // Both the success and the failure callbacks dismiss this dialog.
        fragment.showProgressDialog()
        fragment.chatViewModel.deleteChatMessage(
            (item as BaseMessageItemModel).message,
            {
                fragment.dismissProgressDialog()
                // On success the item is removed from the adapter, pending tips are marked shown,
                // and the fragment is told the deleted message id.
                fragment.messageAdapter.removeModel(item)
                fragment.markPendingTipsShown()
                fragment.onMsgDeletedLocally(item.message.id)
            },
            { _ ->
                fragment.dismissProgressDialog()
            }
        )
    }

    private fun submitEditedText(handler: ChatSingleEventHookHandler, item: ReplyTextDotsItemModel, text: String) {
        // Unlike the reTalk call, this edit request passes no video source argument.
        handler.requestRegenerateFromUi("edit", text, item)
    }

    private fun submitEditedList(handler: ChatSingleEventHookHandler, item: MergeChatMessage, list: List<String>) {
        // The edited rounds list replaces the originals in an "edit" rewrite request.
        handler.requestRewriteFromUi("edit", item, list)
    }

    private fun submitMergedEdit(
        handler: ChatSingleEventHookHandler,
        item: MergeReplyDotsItemModel,
        editedArray: List<String>
    ) {
        // Sends empty text with the edited inner texts as rewriteText, and still tags the video
        // source "msg_press".
        handler.requestMergeRewrite("edit", "", item, rewriteText = editedArray, videoSource = "msg_press")
    }
}
