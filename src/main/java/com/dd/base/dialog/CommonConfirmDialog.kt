/*
 * Shows a confirm dialog on a fresh instance that show fills with texts, an optional button style,
 * a ready hook and a confirm callback before adding it to the fragment manager. initViews copies
 * those fields into the binding and hides the cancel button when its text is empty. It then wires
 * the taps: confirm runs the callback and dismisses, cancel dismisses, and a tap on the root
 * dismisses only while dismissOnOutsideTouch is true.
 */
package com.dd.base.dialog

import app.analytics.ClickThrottle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dd.base.weight.BaseDialogFragment
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import app.binding.DialogCommonBinding
import app.style2.BtnStyle

class CommonConfirmDialog : BaseDialogFragment<DialogCommonBinding>() {
    private var buttonStyle: BtnStyle? = null
    /**
     * Invoked last in initViews with the dialog itself, so a caller can change views or
     * dismissOnOutsideTouch after the defaults are applied.
     */
    private var onReady: ((CommonConfirmDialog) -> Unit)? = null

    private var onConfirm: (() -> Unit)? = null
    private var title: String = ""
    private var content: String = ""
    private var confirmText: String = ""
    private var cancelText: String = ""
    /**
     * Read when the root is tapped rather than at setup, so changing it from onReady or later
     * still takes effect.
     */
    var dismissOnOutsideTouch = true

    companion object {
        fun show(
            fm: FragmentManager,
            title: String,
            confirm: String,
            cancel: String,
            content: String = "",
            buttonStyle: BtnStyle? = null,
            onReady: ((CommonConfirmDialog) -> Unit)? = null,
            confirmCallback: () -> Unit,
        ) {
            CommonConfirmDialog().apply {
                this.title = title
                this.content = content
                this.confirmText = confirm
                this.cancelText = cancel
                this.buttonStyle = buttonStyle
                this.onReady = onReady
                onConfirm = confirmCallback
                // All fields are assigned before this call, so they are already set when initViews
                // reads them.
                showDialogSafely(fm)
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogCommonBinding {
        return DialogCommonBinding.inflate(inflater)
    }

    internal class SingleClickListener : View.OnClickListener {

            /**
             * Its body only calls ClickThrottle.isFastClick; setting any click listener makes the
             * view clickable, which is what keeps taps from passing through.
             */
            override fun onClick(view: View?) {
                ClickThrottle.isFastClick()
            }

    }
    override fun initViews() {
        // A dialog recreated by the system has lost its fields and callback, so it closes instead.
        // Its dialog is not showing yet here, so dismissSafely would leave it open.
        if (onConfirm == null) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.tvTitle.text = title
        viewBinding.tvConfirm.text = confirmText
        viewBinding.tvCancel.text = cancelText
        viewBinding.tvCancel.visibility = if (cancelText.isNotEmpty()) View.VISIBLE else View.GONE
        buttonStyle?.let {
            viewBinding.flConfirm.setBackgroundResource(it.btnBg)
            viewBinding.tvConfirm.setTextColor(it.btnTextColor)
        }
        // Empty content leaves the content view's visibility as the layout defines it.
        if (!TextUtils.isEmpty(content)) {
            viewBinding.tvContent.visibility = View.VISIBLE
            viewBinding.tvContent.text = content
        }
        // Consumes clicks on the content so they do not reach the root's dismiss handler
        viewBinding.llRoot.setOnClickListener    ( SingleClickListener())
        viewBinding.root.setSafeClickListener {
            if (dismissOnOutsideTouch) {
                dismissSafely()
            }
        }
        viewBinding.tvConfirm.setSafeClickListener {
            // The callback runs before dismissing, so it executes while the dialog is still
            // attached.
            onConfirm?.invoke()
            dismissSafely()
        }
        viewBinding.tvCancel.setSafeClickListener { dismissSafely() }
        onReady?.invoke(this)
    }

}
