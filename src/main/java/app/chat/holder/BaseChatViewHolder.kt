/*
 * Binds the sender avatar shared by the chat message rows; subclasses call bind first and then
 * fill their own views. When hideAvatar is set the avatar is hidden. Otherwise the sender's
 * account JSON, stored under fromUid, is parsed for an avatar URL that loads with a default
 * placeholder, and a throttled tap reports isSelf to the callback.
 */
package app.chat.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickThrottle
import app.analytics.ImageLoader2
import app.util3.StringUtils
import com.dd.base.bean.user.UserInfoBean
import com.dd.base.im.event.MessageChatBean
import com.google.gson.Gson
import com.talvetra.vchat.module_login_logic.R
import message.adapter.MessageChatAdapter.ChatCallBack
import prefs.KeyValueStore

open class BaseChatViewHolder(
    var rootView: View,
    var context: Context,
    var isSelf: Boolean,
    var listener: ChatCallBack?,
    var hideAvatar: Boolean = false
) : RecyclerView.ViewHolder(rootView) {
    var avatarView: ImageView? = rootView.findViewById(com.talvetra.miraimind.R.id.msg_chat_pic_avatar)

    /**
     * Subclasses override this and call super first, so the avatar work runs before any
     * row-specific binding.
     */
    open fun bind(data: MessageChatBean) {
        if (hideAvatar) {
            avatarView?.setVisibility(View.GONE)
        } else {
            // Stored account JSON of the sender, used for the avatar
            val userJsonStr = KeyValueStore.getString(data.fromUid, "")
            // With no stored JSON no image load is made and the view keeps its current image, but
            // the click listener is still set.
            if (StringUtils.isNotEmpty(userJsonStr)) {
                val user = Gson().fromJson(
                    userJsonStr, UserInfoBean.UserAccountDTO::class.java
                )
                ImageLoader2.loadContextUrlPlaceholder(
                    context,
                    user.avatar,
                    avatarView,
                    R.drawable.avatar_default_all_nan
                )
            }
            // Each bind replaces the previous listener, since a View holds one OnClickListener.
            avatarView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ClickThrottle.isFastClick()) return
                    listener?.onPlayStateChanged(isSelf)
                }
            })
        }
    }
}
