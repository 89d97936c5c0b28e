/*
 * Renders a group-chat text message in the item_group_right_text layout and keeps the bound row in
 * step with the message's state. The base class calls bindHolder, onBindExtra and onBindContent.
 * onBindContent records the holder so that resume and setHideUserInfo can update the live row
 * later, and onUnbind clears it. Every avatar update reads the shared hideUserInfo flag, and
 * resume re-runs onBindContent except for share messages.
 */
package app.message.item

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import app.chat.message.BaseItem
import app.chat.message.TextMessage
import app.common2.setSafeClickListener
import app.binding2.ItemGroupRightTextBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import message.item.BaseMessageItemModel
import message.item.Pausable

class GroupRightTextItem(val textMessage: TextMessage) :
    BaseMessageItemModel<GroupRightTextItem.TextItemHolder>(textMessage), Pausable {
    /**
     * Set only in onBindContent and cleared in onUnbind. While it is null, resume and
     * setHideUserInfo change nothing on screen.
     */
    private var holder: TextItemHolder? = null
    /**
     * Stays false until setHideUserInfo is called, so the avatar is visible by default.
     */
    private var hideUserInfo = false

    override fun getLayoutId(): Int = R.layout.item_group_right_text

    override fun getViewHolderCreator(): ViewHolderCreator<TextItemHolder> {
        return ViewHolderFactory()
    }

    override fun bindHolder(holder: TextItemHolder) {
        super.bindHolder(holder)
        // Avatar clicks are consumed without any action.
        holder.binding.avatar.setSafeClickListener { }

        // Read again on every bind, so a changed preference shows the next time the row binds.
        // True gives 16 dip; false or a missing key gives 14 dip.
        val largeText = KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
        holder.binding.normalText.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (largeText) 16f else 14f
        )
        updateAvatarVisibility(holder)
    }

    override fun onBindExtra(holder: TextItemHolder) {
        super.onBindExtra(holder)
        // Uses the spannable when it is present and falls back to the plain text.
        holder.binding.normalText.text = textMessage.spannable ?: textMessage.text
        // The resend control appears only for a failed send. GONE removes it from the layout
        // otherwise.
        holder.binding.resend.visibility = if (textMessage.isSendFail()) View.VISIBLE else View.GONE
    }

    override fun onBindContent(holder: TextItemHolder) {
        // Keeping the holder lets resume and setHideUserInfo redraw this row without the adapter
        // rebinding it.
        this.holder = holder
        holder.binding.normalText.text = textMessage.spannable ?: textMessage.text
        holder.binding.resend.visibility = if (textMessage.isSendFail()) View.VISIBLE else View.GONE

        updateAvatarVisibility(holder)
    }

    override fun resume() {
        val baseItem = message as? BaseItem
        // Share messages are skipped here. A message that is null or not a BaseItem falls through
        // to the rebind.
        if (baseItem?.isShareMsg == true) return
        holder?.let { onBindContent(it) }
    }

    override fun pause() = Unit

    override fun onUnbind(holder: TextItemHolder) {
        super.onUnbind(holder)
        this.holder = null
    }

    fun setHideUserInfo(hide: Boolean) {
        hideUserInfo = hide
        // Writes the inverse onto the message as well, so hide=true sets showUserInfo to false.
        textMessage.showUserInfo = !hide
        // Applies at once only when a row is bound. Otherwise the next bind reads the flag.
        holder?.let { updateAvatarVisibility(it) }
    }

    private fun updateAvatarVisibility(holder: TextItemHolder) {
        holder.binding.avatar.visibility = if (hideUserInfo) View.GONE else View.VISIBLE
    }

    class TextItemHolder(itemView: View) : BaseMessageItemModel.BaseViewHolder(itemView) {
        val binding: ItemGroupRightTextBinding = ItemGroupRightTextBinding.bind(itemView)

        override fun getSelectView(): ImageView = binding.select
        override fun getAvatarView(): ImageView? = binding.avatar
        /**
         * This layout has no status view.
         */
        override fun getStatusView(): ImageView? = null
        override fun getContentView(): View = binding.normalText
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader
        override fun hasUserInfo(): Boolean = true
    }

    class ViewHolderFactory : ViewHolderCreator<TextItemHolder> {
        override fun create(itemView: View): TextItemHolder {
            return TextItemHolder(itemView)
        }
    }
}
