/*
 * Applies a rewrite result to a merged chat message after waiting the delay the result specifies.
 * execute takes one of three paths: open the result's goto URL, show a confirmation dialog that
 * leads to the manual rewrite dialog, or write the returned content into the message's multi-round
 * data, save it and refresh the list. In the manual dialog, text changes are discarded, and the
 * edited list goes to the handler's requestRewriteFromUi with the "edit" action.
 */
package chat.single.hook

import android.graphics.Color
import android.text.SpannableString
import android.text.TextUtils
import app.util3.StringUtils
import app.chat.dialog.BtnStyle
import app.common2.showDialogSafely
import app.message.db.MessageDBHelper
import app.router.RouteBuilderFactory
import app.util7.ResourceUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.mellazo.InputRewriteContentDialog
import com.talvetra.miraimind.account.bean.ReWriteApiBean
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import kotlinx.coroutines.delay
import message.item.MergeChatMessage

/**
 * Handles the result of a multi-round retalk rewrite request.
 */
internal object MultiRoundsRetalkAction {
    /**
     * Waits for the result's delay, then opens its goto URL, offers the rewrite dialog,
     * or fills the message with the rewritten content and appends it to the chat.
     */
    suspend fun execute(
        reNowResult: ReWriteApiBean,
        fragment: ChatSingleFragment,
        model: MergeChatMessage,
        list: List<String>,
        handler: ChatSingleEventHookHandler,
    ) {
        // The fragment can be detached while this call is suspended, so the isAdded check must
        // come after the delay and before any UI work.
        delay(reNowResult.delay)
        if (!fragment.isAdded) {
            return
        }
        // The loading indicator is dismissed only when the fragment is still added; the early
        // return above leaves it showing.
        fragment.dismissLoading()
        val data = reNowResult ?: return
        // A non-empty gotoUrl takes priority, so popRewriter and contentArray are ignored in that
        // case.
        if (!TextUtils.isEmpty(data.gotoUrl)) {
            val routerBuilder = RouteBuilderFactory.create(data.gotoUrl, fragment.context)
            routerBuilder.open()
        } else {
            // Only popRewriter equal to 1 shows the confirmation dialog; any other value falls
            // through to applying contentArray.
            if (data.popRewriter == 1) {
                val childFragmentManager = fragment.childFragmentManager
                val title = ResourceUtils.getString(R.string.rewrite_dialog_title)
                val rightT = ResourceUtils.getString(R.string.chat_tool_rewrite)
                val leftT = ResourceUtils.getString(R.string.Cancel)
                val msg = ResourceUtils.getString(R.string.rewrite_dialog_content)
                val style = BtnStyle(
                    com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
                    Color.parseColor("#ff000000"),
                )
                CommonConfirmDialog.show(
                    childFragmentManager,
                    title,
                    rightT,
                    leftT,
                    msg,
                    style,
                ) {
                    // Confirming opens the manual rewrite dialog with the same list passed to
                    // execute.
                    showRewriteDialog(list, fragment, handler, model)
                }
            } else {
                // A null or empty contentArray leaves the message, database and list untouched.
                if (data.contentArray == null || data.contentArray!!.isEmpty()) {
                    return
                }
                // textArray and highlightedTexts stay index-aligned, with one span per content
                // entry; for example, three strings give three spans.
                model.multiRoundsMessage.textArray = data.contentArray
                val arrayList: ArrayList<SpannableString> = ArrayList()

                if (data.contentArray != null) {
                    for (content in data.contentArray!!) {
                        arrayList.add(StringUtils.highLightSpecial(content, Color.parseColor("#99000000")))
                    }
                }
                model.multiRoundsMessage.highlightedTexts = arrayList

                // The voice URL and like status are reset, and voiceTimeLength becomes 0 when the
                // result has no voice.
                model.multiRoundsMessage.voiceUrl = ""

                model.multiRoundsMessage.updateLikeStatus("")

                model.multiRoundsMessage.hasReWrite = true
                model.multiRoundsMessage.voiceTimeLength =
                    data.voice?.voiceTimeLength ?: 0
                // The updated message is saved, then its row is redrawn and the list scrolls to
                // the bottom.
                MessageDBHelper.saveMessage(model.multiRoundsMessage)
                fragment.messageAdapter.notifyModelChanged(model)
                fragment.scrollToBottom(true)
            }
        }
    }

    /**
     * Displays the manual rewrite dialog and hands the edited list to the handler.
     */
    fun showRewriteDialog(
        list: List<String>,
        fragment: ChatSingleFragment,
        handler: ChatSingleEventHookHandler,
        model: MergeChatMessage,
    ) {
        // The text-change callback does nothing, and the edit callback forwards the edited list to
        // the handler.
        val dialog = InputRewriteContentDialog("", { text ->
            ignoreTextChange(text)
        }, 2, list) { editList ->
            sendRewriteEdit(handler, model, editList)
        }
        dialog.showDialogSafely(fragment.childFragmentManager)
    }

    /**
     * Ignores text changes while the rewrite dialog is active.
     */
    fun ignoreTextChange(text: String?) = Unit

    /**
     * Delegates rewrite requests from the dialog to the UI handler.
     */
    fun sendRewriteEdit(handler: ChatSingleEventHookHandler, model: MergeChatMessage, list: List<String>?) {
        // A null list from the dialog is sent as an empty list.
        handler.requestRewriteFromUi("edit", model, list.orEmpty())
    }

}
