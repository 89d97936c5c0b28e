/*
 * Builds a reusable confirm dialog with a title, an optional plain or styled body, confirm and
 * cancel buttons, and optional styling. show and showStyled only fill private fields on a new
 * instance before showDialogSafely, and initViews copies those fields into the views. The fields
 * are not saved as arguments, so they exist only in the instance the factory created. Button
 * callbacks run before the dialog is dismissed. onCreated runs last, so a caller can adjust the
 * finished dialog, for example by changing dismissOnClickOutside.
 */
package com.talvetra.miraimind.dialog

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.binding2.DialogCommonBinding
import com.dd.base.weight.BaseDialogFragment
import app.common2.dismissSafely
import app.common2.setFakeBold
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import app.chat.dialog.BtnStyle

class CommonConfirmDialog : BaseDialogFragment<DialogCommonBinding>() {

    companion object {

        /**
         * With the default empty content the scroll area is left as the layout sets it, and an
         * empty cancel string hides the cancel button, which gives a single-button dialog.
         */
        fun show(
            fm: FragmentManager,
            title: String,
            confirm: String,
            cancel: String,
            content: String = "",
            style: BtnStyle? = null,
            onCreated: ((CommonConfirmDialog) -> Unit)? = null,
            cancelCallback: (() -> Unit)? = null,
            confirmCallback: (() -> Unit)
        ) {
            CommonConfirmDialog().apply {
                this.title = title
                this.content = content
                confirmText = confirm
                cancelText = cancel
                this.style = style
                onCreatedCallback = onCreated
                this.confirmCallback = confirmCallback
                this.cancelCallback = cancelCallback
            }.showDialogSafely(fm)
        }

        /**
         * The styled variant leaves content as "", so only styledContent fills tvContent,
         * left-aligned.
         */
        fun showStyled(
            fm: FragmentManager,
            title: String,
            confirm: String,
            cancel: String,
            styledContent: SpannableStringBuilder? = null,
            style: BtnStyle? = null,
            onCreated: ((CommonConfirmDialog) -> Unit)? = null,
            cancelCallback: (() -> Unit)? = null,
            confirmCallback: (() -> Unit)
        ) {
            CommonConfirmDialog().apply {
                this.title = title
                this.styledContent = styledContent
                this.confirmText = confirm
                this.cancelText = cancel
                this.style = style
                this.onCreatedCallback = onCreated
                this.confirmCallback = confirmCallback
                this.cancelCallback = cancelCallback
            }.showDialogSafely(fm)
        }

    }


    private var styledContent: SpannableStringBuilder? = null
    private var style: BtnStyle? = null
    private var onCreatedCallback : ((CommonConfirmDialog) -> Unit)? = null
    private var confirmCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null
    private var title : String = ""
    private var content : String = ""
    private var confirmText : String = ""
    private var cancelText : String = ""
    /**
     * Public so that onCreated can change it; it is read when the outside area is tapped, so a
     * change made after initViews still applies.
     */
    var dismissOnClickOutside : Boolean = true

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommonBinding {
        return DialogCommonBinding.inflate(inflater)
    }

    override fun initViews() {
        // A dialog recreated by the system has lost its fields and callbacks, so it closes instead.
        if (confirmCallback == null) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.tvTitle.text = title
        viewBinding.tvTitle.setFakeBold(true)
        viewBinding.tvCancel.setFakeBold(true)
        viewBinding.tvConfirm.setFakeBold(true)

        viewBinding.tvConfirm.text = confirmText
        viewBinding.tvCancel.text = cancelText
        viewBinding.tvCancel.isVisible = cancelText.isNotEmpty()
        // The style replaces the confirm button's background and text colour; without one the
        // layout's defaults remain.
        style?.let {
            viewBinding.flConfirm.setBackgroundResource(it.btnBg)
            viewBinding.tvConfirm.setTextColor(it.btnTextColor)
        }
        // Plain content is applied after this block, so if both were set the plain text would
        // replace the styled text but the LEFT gravity would stay.
        styledContent?.let {
            viewBinding.scrollView.visibility = View.VISIBLE
            viewBinding.tvContent.text = it
            viewBinding.tvContent.gravity = Gravity.LEFT
        }
        if (!TextUtils.isEmpty(content)) {
            viewBinding.scrollView.visibility = View.VISIBLE
            viewBinding.tvContent.text = content
        }
        // The empty listener consumes taps on llRoot, so they never reach the root listener below,
        // which dismisses the dialog.
        viewBinding.llRoot.setSafeClickListener {  }
        viewBinding.root.setSafeClickListener {
            if (dismissOnClickOutside) {
                dismissSafely()
            }
        }
        // The callback runs before dismissSafely, so it executes while the dialog is still
        // attached.
        viewBinding.tvConfirm.setSafeClickListener {
            confirmCallback?.invoke()
            dismissSafely()
        }
        viewBinding.tvCancel.setSafeClickListener {
            cancelCallback?.invoke()
            dismissSafely()
        }
        // Called only after every view and listener is set up, so the caller's changes override
        // the values above; a recreated dialog returns early and never reaches this line.
        onCreatedCallback?.invoke(this)
    }
}
