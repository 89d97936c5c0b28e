/*
 * Replacement span that hides the characters it covers and draws its own constructor string in its
 * own color and text size. It saves the paint's color and size before drawing and puts them back
 * afterwards.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class ColoredTextSpan(
    private val text: String,
    private val textColor: Int,
    private val textSize: Float
) : ReplacementSpan() {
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
        val originalColor = paint.color
        val originalTextSize = paint.textSize
        paint.color = textColor
        paint.textSize = textSize
        // Draws this.text, not the covered range, on the line's baseline y, so the covered
        // characters never appear.
        canvas.drawText(this.text, x, y.toFloat(), paint)
        paint.color = originalColor
        paint.textSize = originalTextSize
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        paint.textSize = textSize
        // Measures the constructor string at the span's text size, so the space reserved in layout
        // matches the drawn width. fm is not touched, so line height follows the surrounding text.
        return paint.measureText(this.text).toInt()
    }
}
