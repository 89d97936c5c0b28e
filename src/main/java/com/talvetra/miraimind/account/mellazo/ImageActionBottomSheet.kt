/*
 * Shows a bottom sheet with two image actions, each tied to a nullable callback field that the
 * caller sets on the instance before showing it. Tapping an action runs its callback and then
 * dismisses the sheet. The close icon only dismisses. newInstance takes no arguments, so the sheet
 * carries no state beyond the two callbacks.
 */
package com.talvetra.miraimind.account.mellazo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.ClickThrottle
import app.binding2.DialogImageActionBinding
import app.common2.dismissSafely
import com.dd.base.dialog.BaseBottomSheetDialogFragment

class ImageActionBottomSheet : BaseBottomSheetDialogFragment<DialogImageActionBinding>() {
    var onPromptClick: (() -> Unit)? = null      // 以图生提示词
    var onRefImageClick: (() -> Unit)? = null     // 参考图

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogImageActionBinding {
        return DialogImageActionBinding.inflate(inflater, parent, false)
    }

    override fun setupViews() {
        // Each tap is dropped when ClickThrottle reports a fast click, so a double tap cannot
        // dismiss twice or fire a callback twice.
        binding.ivClose.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            dismissSafely()
        }
        binding.llImageToPrompt.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The callback runs before dismissal. If no callback was assigned, the tap still
            // closes the sheet.
            onPromptClick?.invoke()
            dismissSafely()
        }
        binding.llRefImage.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            onRefImageClick?.invoke()
            dismissSafely()
        }
    }

    companion object {
        fun newInstance() = ImageActionBottomSheet()
    }
}
