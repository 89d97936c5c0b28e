/*
 * Sizes and draws the drawable from its current bounds and does not change the line's font
 * metrics, so the line height is not adjusted for it.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** An ImageSpan drawn centred on the text line, after marginStart pixels and moved down by marginTop; marginEnd pixels follow it. */
class CenteredImageSpan(drawable: Drawable, private val marginStart: Int = 0, private val marginTop: Int = 0, private val marginEnd: Int = 0) :
    ImageSpan(drawable) {

    /**
     * The width is the bounds' right edge plus both margins.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return drawable.bounds.right + marginStart + marginEnd
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val fm = paint.fontMetricsInt
        // (descent + ascent) / 2 is the text's middle relative to baseline y; e.g. ascent -28,
        // descent 8 and height 40 give y - 30, which puts the drawable's centre 10px above the
        // baseline.
        val transY = y + (fm.descent + fm.ascent) / 2 - drawable.bounds.height() / 2 + marginTop
        canvas.save()
        canvas.translate(x + marginStart, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
