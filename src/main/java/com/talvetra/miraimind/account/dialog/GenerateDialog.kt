/*
 * Shows a non-cancelable dialog with a title, a confirm action that runs one callback, and a
 * cancel action that only dismisses. The companion show stores the texts and the callback in
 * fields before showing. initViews copies them into the views once the binding exists.
 */
package com.talvetra.miraimind.account.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.GenerateDialogBinding
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import com.dd.base.weight.BaseDialogFragment

class GenerateDialog : BaseDialogFragment<GenerateDialogBinding>() {

    private var confirmCallback: (() -> Unit)? = null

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
        ) {
            GenerateDialog().apply {
                this@apply.title = title
                this@apply.confirmText = confirmText
                this@apply.cancelText = cancelText
                this@apply.confirmCallback = confirmCallback
                dialog?.setCanceledOnTouchOutside(false)
                // Back presses and outside touches cannot close it, so the user must pick one of
                // the two actions.
                this@apply.isCancelable = false
            }.showDialogSafely(fragmentManager)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        GenerateDialogBinding.inflate(inflater)

    override fun initViews() {
        viewBinding.titleText.text = title
        viewBinding.confirmText.text = confirmText
        viewBinding.cancelText.text = cancelText

        // Intercepts clicks on the root view without any action.
        viewBinding.rootLayout.setSafeClickListener { }

        // The callback runs before dismissal, and cancel never calls back at all.
        viewBinding.confirmText.setSafeClickListener {
            confirmCallback?.invoke()
            dismissSafely()
        }

        viewBinding.cancelText.setSafeClickListener {
            dismissSafely()
        }
    }
}
