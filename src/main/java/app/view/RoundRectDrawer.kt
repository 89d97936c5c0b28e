/*
 * Draws the base drawer's current rect as a rounded rectangle with its paint and the given radii.
 */
package app.view

import android.graphics.Canvas
import options.IndicatorOptions

class RoundRectDrawer(indicatorOptions: IndicatorOptions): BaseIndicatorDrawer(indicatorOptions) {
    override fun drawRoundRect(canvas: Canvas, rx: Float, ry: Float) {
        canvas.drawRoundRect(rect, rx, ry, mPaint)
    }
}
