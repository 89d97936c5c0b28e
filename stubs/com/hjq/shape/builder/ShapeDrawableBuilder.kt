// Stands in for the ShapeView library's (com.hjq.shape, not served) drawable builder: solid colour,
// gradient, stroke and corner radius of a shape view's background, drawn with a GradientDrawable.
package com.hjq.shape.builder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.hjq.shape.drawable.ShapeGradientOrientation

class ShapeDrawableBuilder(private val view: View) {
    private var solidColor = Color.TRANSPARENT
    private var gradientColors: IntArray? = null
    private var orientation = ShapeGradientOrientation.LEFT_TO_RIGHT
    private var strokeColor = Color.TRANSPARENT
    private var strokeSize = 0
    private val radii = FloatArray(8)

    fun setSolidColor(color: Int): ShapeDrawableBuilder = apply { solidColor = color; gradientColors = null }

    fun setSolidGradientColors(vararg colors: Int): ShapeDrawableBuilder = apply { gradientColors = colors }

    fun setSolidGradientOrientation(orientation: ShapeGradientOrientation): ShapeDrawableBuilder = apply { this.orientation = orientation }

    fun setStrokeColor(color: Int): ShapeDrawableBuilder = apply { strokeColor = color }

    fun setStrokeSize(size: Int): ShapeDrawableBuilder = apply { strokeSize = size }

    fun setRadius(radius: Float): ShapeDrawableBuilder = setRadius(radius, radius, radius, radius)

    fun setRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float): ShapeDrawableBuilder = apply {
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft).copyInto(radii)
    }

    /**
     * This is a plain GradientDrawable; the library builds its own ShapeDrawable, with shadows and
     * per-state colours.
     */
    fun buildBackgroundDrawable(): GradientDrawable = GradientDrawable().apply {
        val colors = gradientColors
        if (colors != null && colors.size > 1) {
            orientation = this@ShapeDrawableBuilder.orientation.value
            this.colors = colors
        } else {
            setColor(colors?.firstOrNull() ?: solidColor)
        }
        cornerRadii = radii.copyOf()
        if (strokeSize > 0) setStroke(strokeSize, strokeColor)
    }

    fun intoBackground() {
        view.background = buildBackgroundDrawable()
    }
}
