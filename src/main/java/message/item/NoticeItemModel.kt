/*
 * Shows a notice message as a single text bubble. On each bind, bindHolder gives the text a
 * theme-built background and the notice's text. The holder exposes the layout as the content view
 * and the date header as the timestamp view, and returns null for the avatar, select and status
 * views.
 */
package message.item

import android.view.View
import android.widget.ImageView
import app.adapter2.ViewHolderCreator
import app.binding2.MessagesItemDateHeaderBinding
import app.binding2.NoticeBinding
import app.chat.message.NoticeMessage
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R

class NoticeItemModel(
    val noticeMessage: NoticeMessage,
) : BaseMessageItemModel<NoticeItemModel.NoticeViewHolder>(noticeMessage) {
    override fun getLayoutId(): Int = R.layout.item_notice
    override fun getViewHolderCreator(): ViewHolderCreator<NoticeViewHolder> {
        return NoticeViewHolderCreator()
    }
    override fun bindHolder(holder: NoticeViewHolder) {
        val context = holder.itemView.context
        // The background is built again on every bind through ThemeViews, with 14f as its size
        // argument.
        holder.binding.noticeText.background = ThemeViews.createNoticeBackground(context, 14f)
        // When notice is null, the text is set to null and the TextView shows nothing.
        holder.binding.noticeText.text = noticeMessage.notice?.text
    }

    class NoticeViewHolder(view: View) : BaseMessageItemModel.BaseViewHolder(view) {
        val binding: NoticeBinding = NoticeBinding.bind(view)

        override fun getAvatarView(): ImageView? = null

        override fun getContentView(): View {
            return binding.normalMsgLayout
        }

        override fun getSelectView(): ImageView?= null

        /**
         * Unlike the intro list, this holder returns a real header, so timestamp handling in the
         * base model can show a date above the notice.
         */
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding {
            return binding.timestampHeader
        }

        override fun getStatusView(): ImageView? = null
    }

    class NoticeViewHolderCreator : ViewHolderCreator<NoticeViewHolder> {
        override fun create(view: View): NoticeViewHolder {
            return NoticeViewHolder(view)
        }
    }
}
