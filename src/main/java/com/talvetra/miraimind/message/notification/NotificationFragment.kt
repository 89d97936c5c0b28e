/*
 * Shows a banner for the latest visitor message and fills it whenever a VisitorMessage event is
 * posted on EventBus. Tapping the banner runs the close callback and, once a message is bound,
 * opens that bot's chat. Registration in initView is undone in onDestroyView.
 */
package com.talvetra.miraimind.message.notification

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.jump.ChatDetailGoto
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseFragment
import app.binding2.NotificationBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.common2.setSafeClickListener
import org.greenrobot.eventbus.ThreadMode

class NotificationFragment : BaseFragment<NotificationBinding>() {

    /**
     * Set only through newInstance; when it is null, taps do not close the banner.
     */
    private var onClose: (() -> Unit)? = null

    companion object {
        fun newInstance(close: () -> Unit): NotificationFragment {
            return NotificationFragment().apply {
                this.onClose = close
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NotificationBinding = NotificationBinding.inflate(inflater)

    override fun initView() {
        EventBus.getDefault().register(this)
        binding.cdNotification.setSafeClickListener {
            onClose?.invoke()
        }
    }

    fun bindMessage(visitorMessage: VisitorMessage) {
        Glide.with(this).load(visitorMessage.avatar).into(binding.ivAvatar)
        binding.tvTitle.text = visitorMessage.botName
        binding.tvContent.text = visitorMessage.text
        // Replaces the close-only listener set in initView, so a tap now also opens the bound
        // bot's chat, tagged with source msg_push.
        binding.cdNotification.setSafeClickListener {
            onClose?.invoke()
            ChatDetailGoto.open(mContext, visitorMessage.botId, source = "msg_push")
        }
    }

    /**
     * Events arrive on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: VisitorMessage) {
        bindMessage(event)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
