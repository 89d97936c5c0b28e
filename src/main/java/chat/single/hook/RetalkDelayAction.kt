/*
 * After a rewrite request, waits the delay given in the ReWriteApiBean and then acts on it for a
 * reply row. A non-empty gotoUrl routes away. If popRewriter is 1, a confirm dialog opens an edit
 * dialog, and the edited text goes back through the handler as an "edit" regenerate request.
 * Otherwise a reTalk type removes the old reply, and any other type updates the reply in place
 * with the rewritten content. If the fragment is no longer added when the delay ends, nothing
 * happens.
 */
package chat.single.hook

import android.graphics.Color
import android.text.TextUtils
import app.util3.StringUtils
import app.chat.dialog.BtnStyle
import app.common2.showDialogSafely
import app.message.db.MessageDBHelper
import app.router.RouteBuilderFactory
import app.util7.ResourceUtils
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.mellazo.InputRewriteContentDialog
import com.talvetra.miraimind.account.bean.ReWriteApiBean
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import message.item.NeedFetchRewriteListEvent
import message.item.ReplyTextDotsItemModel

suspend fun retalkDelayAction(
    rewrite: ReWriteApiBean,
    fragment: ChatSingleFragment,
    type: String,
    message: ReplyTextDotsItemModel,
    handler: ChatSingleEventHookHandler,
    content: String
) {

    // The value is taken as milliseconds, as kotlinx delay expects.
    delay(rewrite.delay)
    // The fragment can be detached during the wait; returning here also leaves its progress dialog
    // undismissed.
    if (!fragment.isAdded) return
    fragment.dismissProgressDialog()
    if (rewrite == null) {
        return
    }
    if (!TextUtils.isEmpty(rewrite.gotoUrl)) {
        RouteBuilderFactory.create(
            rewrite.gotoUrl,
            fragment.context
        ).navigate()
        return
    } else if (rewrite.popRewriter != null && rewrite.popRewriter == 1) {
        CommonConfirmDialog.show(
            fragment.childFragmentManager,
            ResourceUtils.getString(R.string.rewrite_dialog_title),
            ResourceUtils.getString(R.string.chat_tool_rewrite),
            ResourceUtils.getString(R.string.Cancel),
            ResourceUtils.getString(R.string.rewrite_dialog_content),
            BtnStyle(com.example.baselibrary.R.drawable.iv_bg_gradient_btn, Color.parseColor("#ff000000"))
        ) {
            showRewriteDialog(content, fragment, handler, message)
        }
        return

    } else {
        if (type == "reTalk") {
            // 重新发送的时候删除原来的消息
            fragment.pendingMsgIds.add(message.message.id)
            MessageDBHelper.deleteMessages(
                fragment.chatWithId,
                listOf(message.message.id)
            )
            fragment.messageAdapter.removeModel(message)
            handler.deleteMessagesFromUi(message.message.id)
            fragment.scrollToBottom(true)
        } else {
            // Other types ask EventBus subscribers to refetch the rewrite list for message3's id,
            // even when the content is empty.
            EventBus.getDefault()
                .post(
                    NeedFetchRewriteListEvent(
                        message.message3.id,
                        false
                    )
                )
            // With empty content the reply row keeps its current text.
            if(!TextUtils.isEmpty(rewrite.content)){
                message.message3.text = rewrite.content.toString()
                message.message3.spannable = StringUtils.colorize(
                    rewrite.content.toString(),
                    ThemeViews.getDimColor()
                )
                message.message3.hasReWrite = true
                // Voice length becomes 0 when voice or its voiceTimeLength is null.
                message.message3.voiceTimeLength =
                    if (rewrite.voice != null && rewrite.voice!!.voiceTimeLength != null) rewrite.voice!!.voiceTimeLength!! else 0
                // The updated message3 is stored first, and then its row is redrawn and the list
                // scrolls down.
                MessageDBHelper.saveMessage(message.message3)
                fragment.messageAdapter.notifyModelChanged(message)
                fragment.scrollToBottom(true)
            }
        }
    }
}

/**
 * Shows the free-text rewrite dialog built from content; the text it returns is handed to
 * sendEditedRewrite.
 */
private fun showRewriteDialog(
    content: String,
    fragment: ChatSingleFragment,
    handler: ChatSingleEventHookHandler,
    message: ReplyTextDotsItemModel
) {
    val dialog = InputRewriteContentDialog(content, {
        sendEditedRewrite(handler, message, it)
    })
    dialog.showDialogSafely(fragment.childFragmentManager)

}


/**
 * Sends the edited text back through the handler as an "edit" regenerate request for the same
 * reply row.
 */
private fun sendEditedRewrite(
    handler: ChatSingleEventHookHandler,
    message: ReplyTextDotsItemModel,
    it: String
) {
    handler.requestRegenerateFromUi("edit", it, message)

}
