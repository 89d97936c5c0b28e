/*
 * Inflates the poster overlay and forwards taps on its three buttons to the ImagePreviewer
 * callback. Close calls onPreviewHidden, save calls onPreviewRetry and share calls onPreviewShown.
 * Every tap is dropped while ClickThrottle reports a fast click.
 */
package com.talvetra.miraimind.message.msg.imgpre

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.ViewImageMsgPreviewPosterOverlayBinding
import app.analytics.ClickThrottle

/**
 * 大图预览悬浮窗，带关闭、保存、分享按钮
 */
class ImageMsgPreviewOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by the host. While it is null, taps do nothing.
     */
    var callback: ImagePreviewer? = null

    init {
        // Inflated without a parent and then added, so the layout root becomes this FrameLayout's
        // only child.
        val binding = ViewImageMsgPreviewPosterOverlayBinding.inflate(LayoutInflater.from(context), null, false)
        addView(binding.root)
        binding.ivClose.setOnClickListener {
            // Repeated taps within the ClickThrottle window are dropped so a callback does not
            // fire twice.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            callback?.onPreviewHidden()
        }
        binding.ivSave.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The save button is routed to onPreviewRetry.
            callback?.onPreviewRetry()
        }
        binding.ivShare.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            callback?.onPreviewShown()
        }
    }
}
