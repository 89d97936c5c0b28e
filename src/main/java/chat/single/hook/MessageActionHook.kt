/*
 * Routes taps on the six action buttons of a merged reply item: rewrite, retalk, fast-forward,
 * left and right arrows, and generate image. Most go to the shared ChatSingleEventHookHandler;
 * generate image goes straight to the chat view model. Rewrite, retalk and fast-forward are
 * ignored for offline users. Retalk and fast-forward pass through the gold-guide gate when their
 * privilege count is exactly zero.
 */
package chat.single.hook

import android.view.View
import app.analytics.SensorLogger
import app.common2.showDialogSafely
import app.common4.StartupGate
import com.talvetra.miraimind.account.mellazo.MergeInputRewriteContentDialog
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import message.item.MergeReplyDotsItemModel
import app.adapter2.CementModel
import eventhook.ClickHook

class MessageActionHook(
    private val fragment: ChatSingleFragment,
    private val handler: ChatSingleEventHookHandler,
    viewHolderClass: Class<MergeReplyDotsItemModel.MergeReplyViewHolder>,
) : ClickHook<MergeReplyDotsItemModel.MergeReplyViewHolder>(viewHolderClass) {

    override fun getClickViews(viewHolder: MergeReplyDotsItemModel.MergeReplyViewHolder): List<View> {
        val binding = viewHolder.binding
        return listOf(binding.ivRewrite, binding.ivRetalk, binding.ivAdvance, binding.ivMoreLeft, binding.ivMoreRight, binding.ivGenerateImage)
    }

    override fun onClick(
        view: View,
        viewHolder: MergeReplyDotsItemModel.MergeReplyViewHolder,
        position: Int,
        rawModel: CementModel<*>
    ) {
        if (rawModel !is MergeReplyDotsItemModel) return
        val binding = viewHolder.binding
        if (view == binding.ivRewrite) {
            if (fragment.userViewModel.userInfo.value?.isOffline() == true) return
            // Looks up the current model for this message id from the fragment instead of using
            // the clicked model; if none is found, no dialog opens.
            val foundMsg = fragment.findMergeMsg(rawModel.mergeMessage.id) ?: return
            // The dialog edits the inner message list, or an empty list if it is null; the edited
            // strings come back through onRewriteEdited.
            val dialog = MergeInputRewriteContentDialog(foundMsg.mergeMessage.innerMsgList ?: emptyList()) { editedArray ->
                onRewriteEdited(handler, foundMsg, editedArray)
            }
            dialog.showDialogSafely(fragment.parentFragmentManager)
        } else if (view == binding.ivRetalk) {
            if (fragment.userViewModel.userInfo.value?.isOffline() != true) {
                // A null privilege value or count is not 0, so it skips the gate and requests the
                // retalk directly.
                if (fragment.chatViewModel.privilegeLive.value?.reTalkCount == 0) {
                    if (StartupGate.shouldShowGoldGuide(fragment.getHostContext(), "singleRetalk")) {
                        // A retalk request sends empty text, index 0 and no edited lines.
                        handler.requestMergeRewrite("reTalk", "", rawModel, 0, emptyList())
                    }
                } else {
                    handler.requestMergeRewrite("reTalk", "", rawModel, 0, emptyList())
                }
            }
        } else if (view == binding.ivAdvance) {
            if (fragment.userViewModel.userInfo.value?.isOffline() != true) {
                // Uses the same zero-count gate as FastForwardClickHook, under the "singleSpeed"
                // key.
                if (fragment.chatViewModel.privilegeLive.value?.fastForwardCount == 0) {
                    if (StartupGate.shouldShowGoldGuide(fragment.getHostContext(), "singleSpeed")) {
                        handler.fastForwardFromUi(rawModel)
                    }
                } else {
                    handler.fastForwardFromUi(rawModel)
                }
            }
        } else if (view == binding.ivMoreLeft) {
            // The left arrow passes -1 and the right arrow passes 1 to the same handler call;
            // neither checks offline state.
            handler.checkAndSelectMessageFromUi(rawModel, -1)
        } else if (view == binding.ivMoreRight) {
            handler.checkAndSelectMessageFromUi(rawModel, 1)
        } else if (view == binding.ivGenerateImage) {
            // Generate image is not gated by offline state or privilege counts.
            SensorLogger.logMc(mapOf("botId" to fragment.chatWithId), "chat_moment_click")
            fragment.chatViewModel.clientGenerateImage(fragment.chatWithId, rawModel.mergeMessage.id)
        }
    }

    companion object {
        /**
         * Turns the dialog's edited lines into an "edit" request against the looked-up model, with
         * empty text and index 0.
         */
        private fun onRewriteEdited(handler: ChatSingleEventHookHandler, foundMsg: MergeReplyDotsItemModel, editedArray: List<String>) {
            handler.requestMergeRewrite("edit", "", foundMsg, 0, editedArray)
        }
    }
}
