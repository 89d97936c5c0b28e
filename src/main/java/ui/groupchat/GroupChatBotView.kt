/*
 * A FrameLayout that inflates a group chat bot layout into itself and shows one member's bot name
 * and avatar. Every constructor calls initView to inflate and bind the layout, and setData then
 * fills the name and either hides the avatar or loads it through Glide with AvatarTransform.
 */
package ui.groupchat

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.GroupChatMember
import app.analytics.AvatarTransform
import app.binding2.GroupChatBotBinding

class GroupChatBotView : FrameLayout {
    @JvmField
    var binding: GroupChatBotBinding? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int) : super(context,attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * A null context skips inflation, so binding stays null and setData's safe calls do nothing.
     */
    fun initView(context:Context?){
        if (context == null) {
            return
        }
        // Inflating with this as root attaches the layout as this view's children, and the binding
        // wraps that root.
        binding = GroupChatBotBinding.bind(
            LayoutInflater.from(
                getContext()
            ).inflate(R.layout.view_group_chat_bot, this)
        )
    }

    fun setData(bean: GroupChatMember){
        binding?.tvName?.text=bean.botName
        // TextUtils.isEmpty is true for both null and empty strings, and either one hides the
        // avatar.
        if (TextUtils.isEmpty(bean.botAvatar)) {
            binding?.ivAvatar?.visibility = GONE
        } else {
            // Visibility is set back to VISIBLE so that an earlier call that hid the avatar does
            // not keep it hidden.
            binding?.ivAvatar?.visibility = VISIBLE
            binding?.ivAvatar?.run {
                Glide.with(this).load(bean.botAvatar).transform(AvatarTransform()).into(this)
            }
        }
    }
}
