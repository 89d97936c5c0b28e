/*
 * The crop is recomputed whenever the frame or the drawable changes, since both feed the scale.
 * MATRIX scale type is set in init so the computed imageMatrix is the one drawn.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Image view that fills its bounds and crops the image at the bottom and sides, keeping the top edge. */
open class TopCropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // The frame is applied first, so applyTopCrop reads the new width and height.
        val changed = super.setFrame(l, t, r, b)
        applyTopCrop()
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyTopCrop()
    }

    private fun applyTopCrop() {
        val d = drawable ?: return
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom
        // Returns early for a zero-sized view or a drawable with no intrinsic size, which reports
        // -1. The previous matrix is left in place.
        if (w <= 0 || h <= 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        // The larger ratio fills both dimensions. Example: view 300x600, image 600x600. The ratios
        // are 0.5 and 1.0, so the scale is 1.0 and the image stays 600 wide. The shift is
        // (300-600)/2 = -150, cropping 150 px from each side with the top kept at 0.
        val scale = maxOf(w.toFloat() / d.intrinsicWidth, h.toFloat() / d.intrinsicHeight)
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate((w - d.intrinsicWidth * scale) / 2f, 0f)
        }
    }
}
