/*
 * Handles taps on three views of a generated-image chat item: retry, close and the result image.
 * Retry asks the chat view model to regenerate the image when both ids exist. Close shows a
 * confirmation dialog, and the companion helper removes the item on confirm. The result image
 * opens a full preview only when the image is ready and has a URL.
 */
package chat.single.hook

import android.view.View
import app.analytics.SensorLogger
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.message.msg.imgpre.GenerateImagePreviewActivity
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import message.item.GenerateImageItemModel
import message.item.MoreGenerateImageItemModel
import app.adapter2.CementModel
import eventhook.ClickHook

class GenerateImageHook(
    private val fragment: ChatSingleFragment,
    viewHolderClass: Class<GenerateImageItemModel.ViewHolder>,
) : ClickHook<GenerateImageItemModel.ViewHolder>(viewHolderClass) {

    override fun getClickViews(viewHolder: GenerateImageItemModel.ViewHolder): List<View> {
        val binding = viewHolder.binding
        return listOf(binding.tvRetry, binding.ivClose, binding.ivResult)
    }

    override fun onClick(
        view: View,
        viewHolder: GenerateImageItemModel.ViewHolder,
        position: Int,
        rawModel: CementModel<*>
    ) {
        if (rawModel !is GenerateImageItemModel) return
        val binding = viewHolder.binding
        if (view == binding.tvRetry) {
            val data = rawModel.picMessage.pic
            val generateId = data?.generateId
            // Retry needs both generateId and imMsgId; if either is missing the tap is ignored and
            // no event is logged.
            if (generateId != null) {
                val data2 = rawModel.picMessage.pic
                val imMsgId = data2?.imMsgId
                if (imMsgId != null) {
                    SensorLogger.logMc(
                        mapOf("bot_id" to fragment.chatWithId),
                        "chat_moment_reset"
                    )
                    fragment.chatViewModel.clientRegenerateImage(generateId, imMsgId, fragment.chatWithId)
                }
            }
        } else if (view == binding.ivClose) {
            // Missing ids fall back to empty strings, so closing still goes ahead and passes those
            // strings to closeConvoMoment.
            val generateId = rawModel.picMessage.pic?.generateId ?: ""
            val imMsgId = rawModel.picMessage.pic?.imMsgId ?: ""
            CommonConfirmDialog.show(
                fragment.childFragmentManager,
                fragment.getString(R.string.Confirm_to_delete),
                fragment.getString(R.string.Confirm),
                fragment.getString(R.string.Cancel)
            ) { retryGenerateImage(fragment, rawModel, imMsgId, generateId) }
        } else if (view == binding.ivResult) {
            val imageUrl = rawModel.picMessage.pic?.imageUrl
            // Preview opens only when status equals the string "1" and the URL is non-empty; a
            // null pic fails both checks and the tap does nothing.
            if (rawModel.picMessage.pic?.status == "1" && !imageUrl.isNullOrEmpty()) {
                GenerateImagePreviewActivity.Companion.start(
                    fragment.requireContext(),
                    imageUrl,
                    botId = rawModel.picMessage.chatWith ?: "",
                    generateId = rawModel.picMessage.pic?.generateId ?: "",
                    imMsgId = rawModel.picMessage.pic?.imMsgId ?: ""
                )
            }
        }
    }

    companion object {
        // Runs once closing is confirmed: drops the item from the list and notifies the view model.
        private fun retryGenerateImage(
            fragment: ChatSingleFragment,
            model: GenerateImageItemModel,
            imMsgId: String,
            generateId: String
        ) {
            // The model is removed first so the check below sees the list without it.
            fragment.messageAdapter.removeModel(model)
            // Finds the first model that is not a MoreGenerateImageItemModel; if it is not a
            // GenerateImageItemModel, or there is none (null), pending tips are marked shown.
            // Example: [More, Text] gives Text, so tips are marked; [More, GenerateImage] leaves
            // them.
            if (fragment.messageAdapter.models.firstOrNull { it !is MoreGenerateImageItemModel } !is GenerateImageItemModel) {
                fragment.markPendingTipsShown()
            }
            // The view model is notified whether or not tips were marked.
            fragment.chatViewModel.closeConvoMoment(fragment.chatWithId, imMsgId, generateId)
        }
    }
}
