/*
 * Replacement span that hides its characters and leaves a blank gap of a fixed width, given in dp.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

import app.ui.res.UiUtils

class FixedWidthSpan(private val width: Float, private val context: Context) : ReplacementSpan() {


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
        // Only reserves horizontal space; nothing is drawn
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // The dp width is converted to pixels on every measure, whatever the covered text is. fm
        // is left alone, so line height follows the surrounding text.
        return UiUtils.dpToPx(context, width)
    }
}
