/*
 * Click hook for sent text rows in the single chat list, bound to the resend icon and the avatar.
 * A resend click asks for confirmation. On confirm, the row's shown text is sent as a new message
 * for the fragment's chat and scene, and the old message is then dropped from the database and the
 * adapter. An avatar click routes to the avatarGoto of the fragment's current user info.
 */
package chat.single.hook

import android.graphics.Color
import android.view.View
import app.chat.dialog.BtnStyle
import chat.viewmodel.ChatInputViewModel
import app.message.db.MessageDBHelper
import app.router.RouteBuilderFactory
import app.util7.ResourceUtils
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import message.item.TextSendItemModel
import message.item.TextSendItemModel.TextSendViewHolder
import app.adapter2.CementModel
import eventhook.ClickHook

class ResendAndAvatarClickHook(val fragment: ChatSingleFragment, c: Class<TextSendViewHolder>) : ClickHook<TextSendViewHolder>(c) {

    override fun getClickViews(viewHolder: TextSendViewHolder): List<View> {
        return mutableListOf(viewHolder.binding.ivResend, viewHolder.binding.ivAvatar)
    }

    override fun onClick(view: View, viewHolder: TextSendViewHolder, position: Int, rawModel: CementModel<*>) {
        // Models other than TextSendItemModel are ignored for both views.
        if (rawModel is TextSendItemModel) {
            if (view === viewHolder.binding.ivResend) {
                // The empty string fills the dialog's body text slot, so only the title and the
                // two buttons carry text.
                CommonConfirmDialog.show(
                    fragment.childFragmentManager,
                    ResourceUtils.getString(R.string.resend_message),
                    ResourceUtils.getString(R.string.resend),
                    ResourceUtils.getString(R.string.Cancel),
                    "",
                    BtnStyle(com.example.baselibrary.R.drawable.iv_bg_gradient_btn, Color.parseColor("#ff000000"))
                ) {
                    resendMessage(viewHolder, fragment, rawModel) // 用户点击“确认”
                }
            }

            // The route is built with fragment.activity, so the click does nothing once the
            // fragment has no activity.
            if (view === viewHolder.binding.ivAvatar && fragment.activity != null) {
                // Falls back to an empty string when the user info or its avatarGoto is null.
                val avatarGoto =
                    (fragment.userViewModel.userInfo.value)?.avatarGoto ?: ""
                RouteBuilderFactory.create(avatarGoto, fragment.activity).navigate()
            }
        }
    }

    companion object {
        private fun resendMessage(
            viewHolder: TextSendViewHolder,
            fragment: ChatSingleFragment,
            rawModel: CementModel<*>
        ) {

            // The text is read back from the row's TextView rather than from the stored message.
            ChatInputViewModel.createAndSendMessage(
                viewHolder.binding.tvNormalText.text.toString(),
                fragment.chatWithId,
                fragment.sceneId
            )
            // After the new send is started, the original message is deleted by its id for this
            // chat, and then its model is removed from the list.
            MessageDBHelper.deleteMessages(
                fragment.chatWithId,
                listOf((rawModel as TextSendItemModel).message.id)
            )
            fragment.messageAdapter.removeModel(rawModel)
        }
    }
}
