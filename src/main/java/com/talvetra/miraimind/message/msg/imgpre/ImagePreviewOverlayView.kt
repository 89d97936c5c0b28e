/*
 * Inflates the single-button preview overlay. Its close button notifies
 * ImagePreviewClickListener.onPreviewClicked.
 */
package com.talvetra.miraimind.message.msg.imgpre

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.ViewImagePreviewPosterOverlayBinding
import app.analytics.ClickThrottle

/**
 * 悬浮窗内容视图
 */
class ImagePreviewOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until the host assigns it, and taps do nothing until then.
     */
    var callback: ImagePreviewClickListener? = null

    init {
        val binding =
                ViewImagePreviewPosterOverlayBinding.inflate(LayoutInflater.from(context), null, false)
        addView(binding.root)
        // 关闭按钮，点击后通知回调
        binding.ivClose.setOnClickListener {
            // Quick repeated taps are dropped, so one double tap notifies only once.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            callback?.onPreviewClicked()
        }
    }
}
