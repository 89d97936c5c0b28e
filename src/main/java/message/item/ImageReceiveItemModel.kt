/*
 * Receive-side image row. Both the share bind path and the normal bind path call bindImageContent,
 * which sizes the frame from the message's width-to-height ratio and loads the best available
 * image, transformed when locked. The view holder exposes no avatar or status view and keeps the
 * default hasUserInfo, so prepareSender does no user lookup and the status branch does nothing.
 */
package message.item

import android.view.View
import android.widget.ImageView
import app.common2.appDpToPx
import app.binding2.ChatImageReceiveBinding
import app.binding2.MessagesItemDateHeaderBinding
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.message.ImageMessage
import app.adapter2.ViewHolderCreator
import com.bumptech.glide.request.RequestOptions
import imagetransform.LockedImageTransformation

class ImageReceiveItemModel(val imageMessage: ImageMessage) :
    BaseMessageItemModel<ImageReceiveItemModel.ImageReceiveViewHolder>(imageMessage) {

    override fun onBindExtra(holder: ImageReceiveViewHolder) {
        bindImageContent(holder)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_chat_image_receive
    }

    override fun onBindContent(holder: ImageReceiveViewHolder) {
        bindImageContent(holder)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ImageReceiveViewHolder> {
        return ImageReceiveViewHolderFactory()
    }

    /**
     * Width is fixed at 160dp. With a positive ratio, height is the width divided by it; otherwise
     * the frame is square. For example, with 160dp at 480px and a ratio of 2, height is 240px.
     * Missing layout params throw.
     */
    fun bindImageContent(holder: ImageReceiveViewHolder) {
        if (imageMessage.whRatio > 0) {
            holder.binding.flayoutMsgRoot.apply {
                val params = layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                params.width = appDpToPx(160f).toInt()
                params.height = (appDpToPx(160f).toInt() / imageMessage.whRatio).toInt()
                layoutParams = params
            }
        } else {
            holder.binding.flayoutMsgRoot.apply {
                val params = layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                params.width = appDpToPx(160f).toInt()
                params.height = appDpToPx(160f).toInt()
                layoutParams = params
            }
        }
        // Source order is local file, then thumbnail, then the full url. If all are null, Glide
        // gets an empty string.
        val displayUrl = when {
            !imageMessage.localFileUrl.isNullOrEmpty() -> imageMessage.localFileUrl ?: ""
            !imageMessage.thumbImageUrl.isNullOrEmpty() -> imageMessage.thumbImageUrl ?: ""
            else -> imageMessage.url ?: ""
        }
        holder.binding.ivLock.visibility = if (imageMessage.isLock) View.VISIBLE else View.GONE

        // Locked images load through LockedImageTransformation(25), with the lock icon shown over
        // them.
        if (imageMessage.isLock) {
            Glide.with(holder.binding.ivPic).load(displayUrl)
                .apply(RequestOptions.bitmapTransform(LockedImageTransformation(25)))
                .into(holder.binding.ivPic)
        } else {
            Glide.with(holder.binding.ivPic).load(displayUrl).into(holder.binding.ivPic)
        }
    }

    /**
     * Binds the layout once per holder. The getters return its views, with null for avatar and
     * status.
     */
    class ImageReceiveViewHolder(itemView: View) : BaseMessageItemModel.BaseViewHolder(itemView) {
        val binding: ChatImageReceiveBinding = ChatImageReceiveBinding.bind(itemView)

        override fun getContentView(): View {
            return binding.flayoutMsgRoot
        }

        override fun getSelectView(): ImageView {
            return binding.ivSelect
        }

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding {
            return binding.timestampHeader
        }

        override fun getStatusView(): ImageView? {
            return null
        }

        override fun getAvatarView(): ImageView? {
            return null
        }
    }
}
