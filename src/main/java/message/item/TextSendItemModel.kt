/*
 * Binds a sent text message into a chat row with a themed bubble, a resend indicator, a text size
 * preference and the user's avatar. bindHolder does the full setup. onBindContent refreshes the
 * bubble, the text, the avatar and the content margin. onUnbind drops the holder. The model keeps
 * a weak reference to the last bound holder, so setAvatar, also reached through onProfileUpdated,
 * can repaint the avatar after binding. With no holder attached it only stores the url and hide
 * flag, and the next bind applies them.
 */
package message.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.adapter2.ViewHolderCreator
import app.binding2.ChatTextSendBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.TextMessage
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import com.bumptech.glide.Glide
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.EditUserProfileActivity
import java.lang.ref.WeakReference

class TextSendItemModel(val textMessage: TextMessage) : BaseMessageItemModel<TextSendItemModel.TextSendViewHolder>(textMessage) {

    /**
     * Weak so the model does not keep a recycled view alive; cleared on unbind, so later avatar
     * updates are skipped.
     */
    private var viewHolderRef: WeakReference<TextSendViewHolder>? = null
    private var avatarUrl: String? = null
    private var lastAvatarUrl: String? = null  // 缓存上一次的头像URL
    private var hideAvatar: Boolean = false  // 是否隐藏头像

    override fun getLayoutId(): Int = R.layout.item_chat_text_send

    override fun getViewHolderCreator(): ViewHolderCreator<TextSendViewHolder> {
        return TextSendViewHolderFactory()
    }

    override fun bindHolder(holder: TextSendViewHolder) {
        // Recorded before updateAvatar runs, so that call's default argument resolves to this
        // holder.
        viewHolderRef = WeakReference(holder)
        val ctx = holder.itemView.context

        // 设置默认灰色头像背景
        val placeholder = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#C6C6C6"))
        }
        holder.binding.ivAvatar.background = placeholder

        holder.binding.tvNormalText.background = ThemeViews.createRoundedBackground(
            ThemeViews.resolveColorAttr(ctx, com.example.baselibrary.R.attr.colorChatBubbleSendBg)
        )

        // 重发按钮状态（发送失败时显示）
        holder.binding.ivResend.visibility = if (textMessage.isSendFail()) View.VISIBLE else View.GONE

        // The coloured spannable wins when set; raw text is the fallback.
        holder.binding.tvNormalText.text = textMessage.spannable ?: textMessage.text

        // 应用字体大小设置
        val isLarge = KvDelegate.getInstance().getBoolean(
            AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE,
            false
        )
        // 16dp when the stored large-text flag is true, 14dp otherwise, matching the receive row.
        holder.binding.tvNormalText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isLarge) 16f else 14f)

        // 设置头像
        updateAvatar()
    }

    override fun onBindContent(holder: TextSendViewHolder) {
        // Re-recorded so later setAvatar calls target the holder currently showing this message.
        viewHolderRef = WeakReference(holder)
        val ctx = holder.itemView.context

        // 更新气泡圆角背景
        holder.binding.tvNormalText.background = ThemeViews.createRoundedBackground(
            ThemeViews.resolveColorAttr(ctx, com.example.baselibrary.R.attr.colorChatBubbleSendBg)
        )

        holder.binding.tvNormalText.text = textMessage.spannable ?: textMessage.text

        // 更新头像
        updateAvatar(holder)

        // 回收复用时重置 marginStart
        (holder.binding.llContent.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            params.marginStart = 0
            // Reassigning layoutParams makes the view apply the cleared margin; if the params are
            // not margin params, the reset is skipped.
            holder.binding.llContent.layoutParams = params
        }
    }

    override fun onUnbind(holder: TextSendViewHolder) {
        super.onUnbind(holder)
        // After this, setAvatar only stores values until the next bind.
        viewHolderRef = null
    }

    // 更新头像
    @SuppressLint("CheckResult")
    private fun updateAvatar(holder: TextSendViewHolder? = viewHolderRef?.get()) {
        // With no live holder, values set through setAvatar wait for the next bind.
        if (holder == null) return

        // 如果需要隐藏头像，则隐藏头像
        if (hideAvatar) {
            holder.binding.ivAvatar.visibility = View.GONE
            // A hidden avatar returns before Glide, so no image request is made.
            return
        }

        // 显示头像
        holder.binding.ivAvatar.visibility = View.VISIBLE

        // An empty or null url resets the cache to null; a different non-empty url replaces it.
        if (avatarUrl.isNullOrEmpty()) {
            lastAvatarUrl = null
        } else if (lastAvatarUrl != avatarUrl) {
            lastAvatarUrl = avatarUrl
        }

        // Loaded even when avatarUrl is null; Glide shows the error drawable (a default avatar) then.
        Glide.with(holder.binding.ivAvatar)
            .load(avatarUrl)
            .error(EditUserProfileActivity.randomDefaultAvatarRes())
            .into(holder.binding.ivAvatar)
    }

    // 设置头像URL
    fun setAvatar(avatar: String?, isHideAvatar: Boolean = false) {
        // Stored first, so a later bind applies them even if no holder is attached now.
        this.avatarUrl = avatar
        this.hideAvatar = isHideAvatar
        updateAvatar()
    }

    /**
     * hideMyAvatar equal to 1 hides the avatar; any other value, such as 0, shows it.
     */
    override fun onProfileUpdated(profile: BotProfileSnapshot) {
        setAvatar(
            profile.userAvatarUrl,
            profile.profileUserInfo.hideMyAvatar == 1
        )
    }

    class TextSendViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ChatTextSendBinding.bind(itemView)
        override fun getAvatarView(): ImageView? = null
        /**
         * Content is the text view itself and selection uses ivSelect, while the receive row
         * returns null for selection.
         */
        override fun getContentView(): View = binding.tvNormalText
        override fun getSelectView(): ImageView = binding.ivSelect
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader
        override fun getStatusView(): ImageView? = null
    }

    class TextSendViewHolderFactory : ViewHolderCreator<TextSendViewHolder> {
        override fun create(view: View): TextSendViewHolder {
            return TextSendViewHolder(view)
        }
    }
}
