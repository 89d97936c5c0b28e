/*
 * Replacement span that draws a fixed run of periods in place of its covered characters, using the
 * caller's paint unchanged.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class RepeatedDotSpan(private val count: Int) : ReplacementSpan() {

    /**
     * The string is built once. A count of 0 gives an empty string and zero width; a negative
     * count makes repeat throw IllegalArgumentException.
     */
    private val dots = ".".repeat(count)

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint,
    ) {
        canvas.drawText(dots, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Width is the dot string's width at the current paint, so draw and layout agree.
        return paint.measureText(dots).toInt()
    }
}
