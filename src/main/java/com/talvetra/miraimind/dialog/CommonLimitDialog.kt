/*
 * Shows a modal limit notice whose title is `content` and whose buttons depend on `limitType`. The
 * companion helpers set the private fields before showing the dialog, and `initViews` reads them
 * when it builds the view. Confirming either opens the VIP plan page with `source` or just closes.
 * An optional callback runs once when the dialog goes away.
 */
package com.talvetra.miraimind.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.CommonLimitDialogBinding
import common.canShowLimit
import app.common2.showDialogSafely
import chat.webjump.MkPageNavigator
import com.dd.base.weight.BaseDialogFragment
import com.talvetra.miraimind.R

class CommonLimitDialog : BaseDialogFragment<CommonLimitDialogBinding>() {
    private var content = ""
    private var source = ""
    /**
     * -1 is only the field default; both helpers pass 1 unless the caller gives another value, and
     * 5 is the one value the code handles differently.
     */
    private var limitType = -1

    /**
     * Set only by `showWithCallback`. Whichever of the dismiss listener or `onDestroyView` runs
     * first invokes it and then clears it, so it fires at most once.
     */
    private var onDismissCallback: (() -> Unit)? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        CommonLimitDialogBinding.inflate(inflater)

    companion object {
        // The fields are assigned inside `apply` before `showDialogSafely`, so they are already
        // set when `initViews` runs.
        fun show(fm: FragmentManager, content: String = "", limitType: Int = 1, source: String) {
            CommonLimitDialog().apply {
                this.content = content
                this.limitType = limitType
                this.source = source
            }.showDialogSafely(fm)
        }

        fun showWithCallback(
            fm: FragmentManager,
            content: String = "",
            limitType: Int = 1,
            source: String,
            dismissInvoke: () -> Unit
        ) {
            CommonLimitDialog().apply {
                this.content = content
                this.limitType = limitType
                this.source = source
                onDismissCallback = dismissInvoke
            }.showDialogSafely(fm)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDismissCallback?.invoke()
        onDismissCallback = null
    }

    override fun initViews() {
        // Touching outside the dialog does not close it.
        dialog?.setCanceledOnTouchOutside(false)
        viewBinding.tvTitle.text = content

        // With `limitType` 5 the dialog is a plain notice with no cancel button and an "OK" label.
        // Any other value, such as the default 1, shows the VIP icon, a cancel button and the
        // Subscribe label.
        if (limitType == 5) {
            viewBinding.tvCancel.isVisible = false
            viewBinding.tvConfirm.text = "OK"
        } else {
            viewBinding.tvCancel.isVisible = true
            viewBinding.ivVip.isVisible = true
            viewBinding.tvConfirm.text = UiUtils.getString(R.string.Subscribe)
        }

        viewBinding.llOk.setOnClickListener {
            // A click that `ClickThrottle.isFastClick()` flags is ignored and does not dismiss
            // either.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (limitType != 5) {
                // Navigation happens only for types other than 5, when `canShowLimit()` is true
                // and a context is still attached. Every click that passes the throttle dismisses
                // the dialog.
                if (canShowLimit()) {
                    context?.let {
                        MkPageNavigator.openVipPlan(it, source)
                    }
                }
            }
            dismiss()
        }
        viewBinding.tvCancel.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismiss()
        }
        dialog?.setOnDismissListener {
            onDismissCallback?.invoke()
            onDismissCallback = null
        }
    }
}
