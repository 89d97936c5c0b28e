/*
 * Replacement span that draws its covered text as a pill: a rounded rectangle of fixed height,
 * centered on the line, filled with a solid color or a horizontal gradient, with the text centered
 * inside. Sizes arrive in dp and are converted to pixels once, when the span is built. getSize
 * sets the text size and rewrites the font metrics, so the line is tall enough for the pill. draw
 * repeats the same width math, so the box it paints fills exactly the space that was reserved.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.style.ReplacementSpan

import app.ui.res.UiUtils
import app.common2.parseColorOrDefault

class FixedHeightRoundedSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val textSizeDp: Float,
    private val bold: Boolean,
    private val paddingDp: Float,
    private val heightDp: Float,
    private val radiusDp: Float,
    private val context: Context,
    private val gradientColors: List<String>? = null,
) : ReplacementSpan() {

    /**
     * paddingPx stays an Int while the other sizes become floats; each value is converted once
     * here, not on every draw.
     */
    private val paddingPx = UiUtils.dpToPx(context, paddingDp)
    private val heightPx = UiUtils.dpToPx(context, heightDp).toFloat()
    private val radiusPx = UiUtils.dpToPx(context, radiusDp).toFloat()
    private val textSizePx = UiUtils.dpToPx(context, textSizeDp).toFloat()

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        val originColor = paint.color
        val originTextSize = paint.textSize
        val originFakeBold = paint.isFakeBoldText

        // Only the covered range [start, end) is drawn, so one span can badge part of a longer
        // string.
        val spanText = text.subSequence(start, end).toString()

        paint.textSize = textSizePx
        paint.isFakeBoldText = bold

        val textWidth = paint.measureText(spanText)
        val fm = paint.fontMetrics
        val textHeight = fm.descent - fm.ascent
        val centerY = (top + bottom) / 2f
        // Centers the glyph box on the line's vertical center. Example: ascent -20, descent 5
        // gives textHeight 25; with centerY 50 the baseline is 50 - 12.5 + 20 = 57.5, so the
        // glyphs span 37.5..62.5 around 50.
        val baseline = centerY - textHeight / 2f - fm.ascent

        // Width is the text plus padding on both sides, which matches getSize's return value.
        // Height is heightPx, centered on the line whatever its real height.
        val rectF = RectF(
            x,
            centerY - heightPx / 2f,
            x + paddingPx * 2 + textWidth,
            centerY + heightPx / 2f
        )

        // A non-empty color list takes priority over backgroundColor. Each string goes through
        // parseColorOrDefault, and the gradient runs from the left edge to the right edge of the
        // pill.
        if (!gradientColors.isNullOrEmpty()) {
            val originShader = paint.shader
            val colors = gradientColors.map {
                parseColorOrDefault(it)
            }.toMutableList()
            // A gradient needs at least two colors
            if (colors.size == 1) {
                colors.add(colors[0])
            }
            val shader = LinearGradient(
                x,
                centerY - heightPx / 2f,
                x + paddingPx * 2 + textWidth,
                centerY + heightPx / 2f,
                colors.toIntArray(),
                null,
                Shader.TileMode.CLAMP,
            )
            paint.shader = shader
            canvas.drawRoundRect(rectF, radiusPx, radiusPx, paint)
            // The caller's shader is restored right after the fill, so the text below is drawn in
            // plain textColor rather than the gradient.
            paint.shader = originShader
        } else {
            paint.color = backgroundColor
            canvas.drawRoundRect(rectF, radiusPx, radiusPx, paint)
        }

        // Text is drawn after the background so it sits on top, and it starts paddingPx in from
        // the left edge.
        paint.color = textColor
        canvas.drawText(spanText, x + paddingPx, baseline, paint)

        paint.color = originColor
        paint.textSize = originTextSize
        paint.isFakeBoldText = originFakeBold
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        paint.textSize = textSizePx
        val textWidth = paint.measureText(text.subSequence(start, end).toString())

        fm?.let {
            val padding = (heightPx - textSizePx) / 2f
            it.ascent = -heightPx.toInt() + padding.toInt()
            it.descent = padding.toInt()
            it.top = it.ascent
            it.bottom = it.descent
        }

        return (textWidth + paddingPx * 2).toInt()
    }
}
