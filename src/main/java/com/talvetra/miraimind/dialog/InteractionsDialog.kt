/*
 * Shows a confirmation dialog with a title, a description, and a left and a right entry, each an
 * icon plus a label taken from an `InteractionDataBean`. `show` sets every field before the dialog
 * appears, and `initViews` copies them into the views. Confirming runs the supplied callback and
 * then dismisses. A click on the root view dismisses without calling it.
 */
package com.talvetra.miraimind.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.InteractionsDialogBinding
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import com.dd.base.weight.BaseDialogFragment
import com.talvetra.miraimind.bean.InteractionDataBean

class InteractionsDialog : BaseDialogFragment<InteractionsDialogBinding>() {

    private var title = ""
    private var description = ""
    private var confirmCallback: (() -> Unit)? = null
    /**
     * Nullable because the fields are filled after construction. `show` always supplies both, and
     * `initViews` skips any side that is still null.
     */
    private var leftData: InteractionDataBean? = null
    private var rightData: InteractionDataBean? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): InteractionsDialogBinding {
        return InteractionsDialogBinding.inflate(inflater)
    }

    companion object {
        fun show(
            fm: FragmentManager,
            title: String,
            desc: String,
            left: InteractionDataBean,
            right: InteractionDataBean,
            confirmCallback: () -> Unit,
        ) {
            InteractionsDialog().apply {
                this.title = title
                this.description = desc
                this.leftData = left
                this.rightData = right
                this.confirmCallback = confirmCallback
            }.showDialogSafely(fm)
        }
    }

    override fun initViews() = viewBinding.run {
        tvTitle.text = title
        tvContent.text = description
        leftData?.let { data ->
            tvLeft.text = data.title
            // `url` is passed to `setImageResource`, so it holds a drawable resource id, not a web
            // address.
            ivLet.setImageResource(data.url)
        }
        rightData?.let { data ->
            tvRight.text = data.title
            ivRight.setImageResource(data.url)
        }

        // A click on the root layout that no child view consumes closes the dialog without running
        // `confirmCallback`.
        root.setSafeClickListener {
            dismissSafely()
        }

        tvConfirm.setSafeClickListener {
            // The callback runs before dismissal is requested, so it executes while the dialog is
            // still showing.
            confirmCallback?.invoke()
            dismissSafely()
        }

    }

}
