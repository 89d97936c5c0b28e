/*
 * Binds a received plain text message into a chat row that has a timestamp header and a content
 * container. Besides the layout and holder factory, it overrides two hooks. applyTextSize runs the
 * base sizing and then sets the text size from a stored preference. onBindContent sets the message
 * text. The avatar, selection and status views are null for this row.
 */
package message.item

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import app.adapter2.ViewHolderCreator
import app.binding2.ChatTextReceiveBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.TextMessage
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import com.talvetra.miraimind.R

class TextReceiveItemModel(val textMessage: TextMessage) : BaseMessageItemModel<TextReceiveItemModel.TextReceiveViewHolder>(textMessage) {

        override fun applyTextSize(holder: TextReceiveViewHolder) {
            // The base call runs first, so the preference-based size set below is the one that
            // remains.
            super.applyTextSize(holder)
            val isLarge = KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
            // With the large flag stored as true the text is 16dp; otherwise, including when the
            // flag was never stored, it is 14dp.
            holder.binding.tvNormalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isLarge) 16f else 14f)
        }

        override fun onBindContent(holder: TextReceiveViewHolder) {
            holder.binding.tvNormalText.text = textMessage.text
        }

        override fun getLayoutId(): Int = R.layout.item_chat_text_receive

        override fun getViewHolderCreator(): ViewHolderCreator<TextReceiveViewHolder> {
            return TextReceiveViewHolderFactory()
        }

        class TextReceiveViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val binding = ChatTextReceiveBinding.bind(itemView)
            override fun getAvatarView(): ImageView? = null
            override fun getContentView(): View = binding.rootMsgNormal
            override fun getSelectView(): ImageView? = null
            override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader
            override fun getStatusView(): ImageView? = null
        }

        class TextReceiveViewHolderFactory : ViewHolderCreator<TextReceiveViewHolder> {
            override fun create(view: View): TextReceiveViewHolder = TextReceiveViewHolder(view)
        }
    }
