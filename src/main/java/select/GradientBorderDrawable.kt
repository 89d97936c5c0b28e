/*
 * Draws a rounded rectangle filled with one color and outlined by a stroke whose color follows a
 * linear gradient. onBoundsChange fits the shape inside the bounds and builds the gradient, and
 * draw paints the fill and then the stroke on the shared rectangle. The stroke's shader is set
 * only in onBoundsChange, so the gradient exists only after bounds are assigned.
 */
package select

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * The fraction parameters place the gradient's ends relative to the inset rectangle: 0,0 to 1,1
 * runs from corner to corner.
 */
class GradientBorderDrawable(
    private val strokeWidth: Float,
    private val cornerRadius: Float,
    private val gradientColors: IntArray,
    private val gradientPositions: FloatArray? = null,
    private val fillColor: Int = Color.TRANSPARENT,
    private val startXFraction: Float = 0f,
    private val startYFraction: Float = 0f,
    private val endXFraction: Float = 1f,
    private val endYFraction: Float = 1f
) : Drawable() {

    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradientBorderDrawable.strokeWidth
    }

    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = fillColor
    }

    private val bounds: RectF = RectF()

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint)
    }

    override fun setAlpha(alpha: Int) {
        strokePaint.alpha = alpha
        fillPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        strokePaint.colorFilter = colorFilter
        fillPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Insets by half the stroke width because a stroke is centered on its path, which keeps the
     * border inside the bounds; e.g. 100x40 bounds with stroke 4 give a rectangle from (2,2) to
     * (98,38), and the default fractions run the gradient along that diagonal.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds.set(bounds)
        val halfStrokeWidth = strokeWidth / 2f
        this.bounds.inset(halfStrokeWidth, halfStrokeWidth)

        val startX = this.bounds.left + this.bounds.width() * startXFraction
        val startY = this.bounds.top + this.bounds.height() * startYFraction
        val endX = this.bounds.left + this.bounds.width() * endXFraction
        val endY = this.bounds.top + this.bounds.height() * endYFraction

        strokePaint.shader = LinearGradient(
            startX, startY, endX, endY, gradientColors, gradientPositions, Shader.TileMode.CLAMP
        )
    }
}
