/*
 * Renders a message carrying a title, a body and a navigation target as a chat row that opens that
 * target when tapped. The adapter takes the layout id and holder factory from this model, then
 * calls bindHolder. bindHolder fills both text views from the message data and installs the click
 * handler. The holder exposes only its root as content and returns null for the avatar, selection,
 * timestamp and status views.
 */
package message.item

import android.view.View
import android.widget.ImageView
import app.adapter2.ViewHolderCreator
import app.analytics.PageRouter
import app.analytics.findActivity
import app.binding2.InnerMonologueBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.AdMessage
import app.common2.setSafeClickListener
import app.common2.textOrDefault
import com.talvetra.miraimind.R

class InnerMonologueItemModel(val innerMonologueMessage: AdMessage) : BaseMessageItemModel<InnerMonologueItemModel.InnerMonologueViewHolder>(innerMonologueMessage) {

        override fun getLayoutId(): Int = R.layout.item_inner_monologue

        override fun getViewHolderCreator(): ViewHolderCreator<InnerMonologueViewHolder> {
            return InnerMonologueViewHolderFactory()
        }

        class InnerMonologueViewHolder(itemView: View) : BaseViewHolder(itemView) {
            val binding = InnerMonologueBinding.bind(itemView)
            override fun getAvatarView(): ImageView? = null
            override fun getContentView(): View = binding.root
            override fun getSelectView(): ImageView? = null
            // 此类型无需时间戳和送达状态
            override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding? = null
            override fun getStatusView(): ImageView? = null
        }

        override fun bindHolder(holder: InnerMonologueViewHolder) {
            holder.binding.tvTitle.text = innerMonologueMessage.data?.title.textOrDefault()
            holder.binding.tvContent.text = innerMonologueMessage.data?.text.textOrDefault()
            holder.binding.root.setSafeClickListener {
                // The activity is looked up at tap time from the root view's context; if none is
                // found, the tap does nothing.
                val activity = findActivity(holder.binding.root.context) ?: return@setSafeClickListener
                // A missing data block or goto is not skipped: it is passed through textOrDefault
                // and still handed to PageRouter.
                val goto = innerMonologueMessage.data?.goto.textOrDefault()
                PageRouter.navigateTo(activity, goto)
            }
        }

        class InnerMonologueViewHolderFactory : ViewHolderCreator<InnerMonologueViewHolder> {
            override fun create(view: View): InnerMonologueViewHolder {
                return InnerMonologueViewHolder(view)
            }
        }
    }
