/*
 * Shows a full-width dialog at the bottom of the screen with pin or unpin, delete, an optional
 * rename and cancel actions for a chat session, all driven by a SessionMoreOptions. The
 * constructor inflates and binds the layout, applies the window settings, then sets labels and
 * click handlers from the options. Each action runs its callback before dismissing, so the
 * callback runs while the dialog is still showing.
 */
package app.chat.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.talvetra.vchat.module_login_logic.R
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.DeleteSessionDialogBinding
import app.common2.setSafeClickListener

class SessionMoreDialog(activity: Activity, val options: SessionMoreOptions) :
    Dialog(activity, R.style.cardDialog) {
    private lateinit var binding: DeleteSessionDialogBinding

    init {
        val view = LayoutInflater.from(context).inflate(com.talvetra.miraimind.R.layout.dialog_delete_session, null)
        binding = DeleteSessionDialogBinding.bind(view)
        setContentView(view)
        configureWindow()
        bindActions()
    }

    private fun bindActions() {
        // isSticky true shows Unpin and false shows pin_chat, but both cases call chatCallBack, so
        // the callback itself must choose the direction.
        binding.pinChat.text = UiUtils.getString(
            if (options.isSticky) com.talvetra.miraimind.R.string.Unpin else com.talvetra.miraimind.R.string.pin_chat
        )
        // The rename row stays hidden unless isSetName is true, which defaults to false.
        binding.setName.isVisible = options.isSetName

        binding.pinChat.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            options.chatCallBack.invoke()
            dismiss()
        }
        binding.pinDelete.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            options.deleteCallback.invoke()
            dismiss()
        }
        // This row relies on setSafeClickListener rather than ClickThrottle; if setNameCallback is
        // null, the click only dismisses.
        binding.setName.setSafeClickListener {
            options.setNameCallback?.invoke()
            dismiss()
        }
        binding.cancel.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
    }

    private fun configureWindow() {
        val params = window?.attributes
        window?.setGravity(Gravity.BOTTOM)
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        setCanceledOnTouchOutside(true)
        // Dims the screen behind the dialog at half strength.
        window?.setDimAmount(0.5f)
    }

    override fun show() {
        super.show()
    }
}
