/*
 * Shows a guide notice as a chat row with a themed background, the notice text, an icon loaded
 * through Glide, and a tap that opens the notice's target route. The holder creator wraps each
 * inflated view in a holder that binds its views once. bindHolder then fills that holder from the
 * message's data every time the row is bound. A click passes the throttle check first and
 * navigates only when the target string is non-empty. The holder gives the base class the content
 * view and timestamp header, and returns null for the avatar, select and status views.
 */
package message.item

import android.text.TextUtils
import android.view.View
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.ImageNoticeBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.GuideMessage
import app.chat.message.ModelItem
import app.router.RouteBuilderFactory
import com.bumptech.glide.Glide
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R

class ImageNoticeItemModel(val noticeMessage: GuideMessage) :
    BaseMessageItemModel<ImageNoticeItemModel.ImageNoticeViewHolder>(noticeMessage) {

    override fun getLayoutId() = R.layout.item_image_notice

    override fun getViewHolderCreator() = ImageNoticeHolderCreator()

    class ImageNoticeHolderCreator : ViewHolderCreator<ImageNoticeViewHolder> {
        override fun create(v: View): ImageNoticeViewHolder {
            return ImageNoticeViewHolder(v)
        }
    }

    override fun bindHolder(holder: ImageNoticeViewHolder) {

        // The background drawable is rebuilt on every bind from the holder's current context.
        holder.binding.rootMsgNormal.background = ThemeViews.createNoticeBackground(
            holder.itemView.context,
            14f
        )
        // When data is null, both the text and the image source receive null.
        val noticeContent = noticeMessage.data
        // 设置文案
        holder.binding.tvNotice.text = noticeContent?.text
        // 设置图片
        Glide.with(holder.binding.ivAvatar).load(noticeContent?.icon).into(holder.binding.ivAvatar)
        //添加点击事件
        holder.binding.rootMsgNormal.setOnClickListener(ImageNoticeClickListener(noticeContent, holder))
    }

    /**
     * The listener holds the bound content and holder and only reads them when clicked.
     */
    class ImageNoticeClickListener(private val noticeContent: ModelItem?, private val holder: ImageNoticeViewHolder) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            // 处理点击事件
            if (ClickThrottle.isFastClick()) return
            // TextUtils.isEmpty is true for both null and "", so a missing target does nothing.
            // The route is built with the root view's context.
            if (!TextUtils.isEmpty(noticeContent?.gotoTarget)) {
                RouteBuilderFactory.create(noticeContent?.gotoTarget, holder.binding.root.context).navigate()
            }
        }
    }

    /**
     * ViewHolder 管理所有子视图引用
     */
    class ImageNoticeViewHolder(view: View) : BaseViewHolder(view) {
        val binding = ImageNoticeBinding.bind(view)

        override fun getContentView() = binding.rootMsgNormal
        override fun getAvatarView() = null
        override fun getSelectView() = null
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding {
            return binding.timestampHeader
        }

        override fun getStatusView() = null
    }
}
