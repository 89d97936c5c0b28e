/*
 * A bottom sheet with delete and cancel actions. show stores the caller's delete callback on a new
 * instance and then displays it. Tapping delete closes the sheet and opens a confirmation dialog,
 * and the stored callback runs only when that dialog is confirmed. Tapping cancel just closes the
 * sheet.
 */
package com.talvetra.miraimind.advancedimage.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding2.AdvancedImageMoreDialogBinding
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import app.util7.ResourceUtils
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog

class AdvancedImageMoreDialog : BaseBottomSheetDialogFragment<AdvancedImageMoreDialogBinding>() {

    /**
     * This is set only through show. If it is null, confirming the delete does nothing.
     */
    private var deleteCallback : (() -> Unit)? = null

    companion object {
        fun show(fm: FragmentManager, deleteInvoke : () -> Unit) {
            val dialog = AdvancedImageMoreDialog()
            dialog.deleteCallback = deleteInvoke
            dialog.showDialogSafely(fm, "AdvancedImageMoreDialog")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AdvancedImageMoreDialogBinding {
        return AdvancedImageMoreDialogBinding.inflate(inflater)
    }

    override fun setupViews() {
        this.binding.tvDelete.setSafeClickListener {
            onDeleteClick(it)
        }

        this.binding.tvCancel.setSafeClickListener {
            onCancelClick(it)
        }
    }

    private fun onDeleteClick(view : View) {
        val activity = this.activity
        // If the sheet is no longer attached to an activity, it returns without dismissing and
        // without asking for confirmation.
        val fm = activity?.supportFragmentManager ?: return
        dismissSafely()

        val message = ResourceUtils.getString(R.string.Confirm_to_delete)
        val delText = ResourceUtils.getString(R.string.Delete)
        val cancelText = ResourceUtils.getString(R.string.Cancel)
        // The method reference keeps this instance, so the stored callback can still run after the
        // sheet has been dismissed.
        CommonConfirmDialog.show(fm, message, delText, cancelText, confirmCallback = this::invokeDeleteCallback)
    }

    private fun invokeDeleteCallback() {
        deleteCallback?.invoke()
    }

    private fun onCancelClick(view : View) {
        dismissSafely()
    }
}
