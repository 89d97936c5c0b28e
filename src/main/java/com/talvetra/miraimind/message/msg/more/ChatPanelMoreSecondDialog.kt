/*
 * Bottom sheet that hosts the chat more panel. create stores the options and callback, and
 * setupViews logs a page view, embeds a ChatPanelMoreFragment into flMoreSecond and colours the
 * content area. The embedded fragment gets a copy of the options with mode set to more, so the
 * caller's instance keeps its own mode. Picks from the fragment go to the callback, and a bean
 * with popUpStyle "1" also closes the sheet before the callback runs.
 */
package com.talvetra.miraimind.message.msg.more

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.ChatSendHelper
import app.analytics.SensorLogger
import app.binding2.DialogChatPanelMoreSecondBinding
import app.common2.dismissSafely
import app.common2.parseColorOrDefault
import app.common2.setSafeClickListener
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.example.baselibrary.R

class ChatPanelMoreSecondDialog : BaseBottomSheetDialogFragment<DialogChatPanelMoreSecondBinding>() {

    private var callback: ((ChatPanelMoreBean) -> Unit)? = null
    private var options: ChatPanelMoreOptions? = null

    override fun isDraggable(): Boolean = false
    override fun getThemeResId(): Int = R.style.TransCustomBottomSheetDialogTheme

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogChatPanelMoreSecondBinding {
        return DialogChatPanelMoreSecondBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        //上报pv
        SensorLogger.logPv(
            options?.chatWith?.ifEmpty { null }?.let { mapOf("bot_id" to it) },
            "more_page_show"
        )

        ChatSendHelper.addFragment(
            this,
            ChatPanelMoreFragment.create(
                (options ?: ChatPanelMoreOptions()).copy().apply { mode = ChatPanelMoreOptions.TYPE_MORE }
            ) { bean ->
                if (bean.popUpStyle == "1") {
                    dismissSafely()
                }
                callback?.invoke(bean)
            },
            com.talvetra.miraimind.R.id.flMoreSecond
        )

        binding.ivClose.setSafeClickListener {
            dismissSafely()
        }
        //背景色取自 options，缺省为 #424F87
        binding.flContent.setBackgroundColor(options?.backgroundColor?.ifEmpty { null }.parseColorOrDefault("#424F87"))

    }

    companion object {
        fun create(
            options: ChatPanelMoreOptions,
            callback: ((ChatPanelMoreBean) -> Unit)? = null
        ): ChatPanelMoreSecondDialog {
        return ChatPanelMoreSecondDialog().apply {
            this.options = options
            this.callback = callback
        }
    }
    }
}
