/*
 * Follows the same steps as the single-reply rewrite, but for a merged reply row. After the
 * rewrite delay it routes to gotoUrl if one is set. If popRewriter is 1, it offers a confirm
 * dialog and then a merge edit dialog. Otherwise it deletes the old row for reTalk, or passes the
 * result to the handler to insert segments.
 */
package chat.single.hook

import android.graphics.Color
import android.text.TextUtils
import app.chat.dialog.BtnStyle
import app.common2.showDialogSafely
import app.message.db.MessageDBHelper
import app.router.RouteBuilderFactory
import app.util7.ResourceUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.mellazo.MergeInputRewriteContentDialog
import com.talvetra.miraimind.account.bean.ReWriteApiBean
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import kotlinx.coroutines.delay
import message.item.MergeReplyDotsItemModel

suspend fun retalkMergeDelayAction(
    rewrite: ReWriteApiBean,
    fragment: ChatSingleFragment,
    type: String,
    message: MergeReplyDotsItemModel,
    handler: ChatSingleEventHookHandler,
    content: String
) {
    delay(rewrite.delay)
    // If the fragment was detached during the wait, nothing runs, including dismissing the
    // progress dialog.
    if (!fragment.isAdded) return
    fragment.dismissProgressDialog()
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
            showMergeRewriteDialog(message, fragment, handler, content)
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
            // Any type other than reTalk passes the merged row and the result to the handler,
            // which inserts the segments.
            if (!handler.insertSegmentsFromResult(message, rewrite)) return
        }
    }
}

private fun showMergeRewriteDialog(
    message: MergeReplyDotsItemModel,
    fragment: ChatSingleFragment,
    handler: ChatSingleEventHookHandler,
    content: String
) {
    // The edit dialog is built from the merged message's inner list, or from an empty list when
    // that list is null.
    val dialog = MergeInputRewriteContentDialog(message.mergeMessage.innerMsgList ?: emptyList()) {
        sendEditedMerge(handler, message, content, it)
    }

    dialog.showDialogSafely(fragment.childFragmentManager)
}

private fun sendEditedMerge(
    handler: ChatSingleEventHookHandler,
    message: MergeReplyDotsItemModel,
    content: String,
    it: List<String>
) {
    // The edited segment list goes out as rewriteText on an "edit" merge rewrite request, with an
    // empty string as the second argument.
    handler.requestMergeRewrite("edit", "", message, rewriteText = it)


}
