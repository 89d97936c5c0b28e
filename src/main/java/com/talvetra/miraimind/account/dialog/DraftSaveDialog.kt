/*
 * Shows a non-cancelable dialog with a title and two labelled actions, each reporting to its own
 * callback. The companion show builds the fragment, stores the texts and callbacks in fields, then
 * shows it. initViews later copies those fields into the inflated views. Confirm and cancel run
 * their callback and then dismiss, while the close icon only dismisses.
 */
package com.talvetra.miraimind.account.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.DraftSaveDialogBinding
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import com.dd.base.weight.BaseDialogFragment

class DraftSaveDialog : BaseDialogFragment<DraftSaveDialogBinding>() {

    private var confirmCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    private var title: String = ""
    private var confirmText: String = ""
    private var cancelText: String = ""

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            confirmText: String,
            cancelText: String,
            confirmCallback: () -> Unit,
            cancelCallback: () -> Unit,
        ) {
            DraftSaveDialog().apply {
                this@apply.title = title
                this@apply.confirmText = confirmText
                this@apply.cancelText = cancelText
                this@apply.confirmCallback = confirmCallback
                this@apply.cancelCallback = cancelCallback
                dialog?.setCanceledOnTouchOutside(false)
                // With isCancelable false, back presses and outside touches cannot close the
                // dialog, so only the buttons can.
                this@apply.isCancelable = false
            }.showDialogSafely(fragmentManager)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DraftSaveDialogBinding.inflate(inflater)

    override fun initViews() {
        viewBinding.tvTitle.text = title
        viewBinding.tvConfirm.text = confirmText
        viewBinding.tvCancel.text = cancelText

        // Intercepts clicks on the root view without any action.
        viewBinding.llRoot.setSafeClickListener { }

        // The callback runs first and then the dialog is dismissed.
        viewBinding.tvConfirm.setSafeClickListener {
            confirmCallback?.invoke()
            dismissSafely()
        }

        viewBinding.tvCancel.setSafeClickListener {
            cancelCallback?.invoke()
            dismissSafely()
        }

        // Closing this way calls neither callback.
        viewBinding.ivClose.setSafeClickListener {
            dismissSafely()
        }
    }
}
