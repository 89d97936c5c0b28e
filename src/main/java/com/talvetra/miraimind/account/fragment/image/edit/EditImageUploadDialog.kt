/*
 * A bottom sheet that offers two ways to add a reference image. In initView, each option's click
 * runs its callback and then dismisses the sheet. The callbacks are read at tap time, so an unset
 * callback just closes the sheet.
 */
package com.talvetra.miraimind.account.fragment.image.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import app.analytics.ClickThrottle
import app.binding2.EditImageUploadBinding
import com.dd.base.dialog.NewBaseBottomSheetDialogFragment

/**
 * 编辑生图-上传参考图底部弹层
 */
class EditImageUploadDialog : NewBaseBottomSheetDialogFragment<EditImageUploadBinding>(true) {

    /** 选择「URL图片」回调 */
    var onUrlOption: (() -> Unit)? = null

    /** 选择「相册上传」回调 */
    var onAlbumOption: (() -> Unit)? = null


    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): EditImageUploadBinding {
        return EditImageUploadBinding.inflate(inflater, parent, false)
    }

    override fun initView() {
        // When ClickThrottle reports a fast repeat tap, the handler returns early, so rapid taps
        // cannot trigger a callback or a dismiss twice.
        binding.ivClose.setOnClickListener { if (ClickThrottle.isFastClick()) return@setOnClickListener; dismiss() }

        binding.llOptionUrl.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The callback runs before dismiss, while the dialog is still attached.
            onUrlOption?.invoke()
            dismiss()
        }

        binding.llOptionAlbum.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            onAlbumOption?.invoke()
            dismiss()
        }
    }

}
