/*
 * Draws an indicator view by handing measuring, layout and drawing to an IndicatorDrawer built on
 * the options object inherited from the base view. The init block reads XML attributes into those
 * options and creates the drawer. onInitialize rebuilds the drawer before calling the base, and
 * setIndicatorOptions passes new options on to it. The canvas is rotated for orientations 1 and 3
 * before each draw.
 */
package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.indicator.base.BaseIndicatorView
import app.indicator.drawer.IndicatorDrawer
import app.indicator.option.IndicatorAttrs
import app.indicator.option.IndicatorOptions

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    BaseIndicatorView(context, attrs, defStyle) {

    override fun onInitialize() {
        drawer = IndicatorDrawer(mIndicatorOptions)
        super.onInitialize()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rotateCanvas(canvas)
        drawer.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        drawer.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size comes entirely from the drawer and replaces whatever the base measure
        // set.
        val size = drawer.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(size.width, size.height)
    }

    override fun setIndicatorOptions(options: IndicatorOptions) {
        super.setIndicatorOptions(options)
        drawer.updateOptions(options)
    }

    fun setOrientation(orientation: Int) {
        // Only changes the options, so the new orientation shows on the next draw.
        mIndicatorOptions.orientation = orientation
    }

    // Rotates the canvas according to the orientation set in the options.
    private fun rotateCanvas(canvas: Canvas) {
        if (mIndicatorOptions.orientation == 1) {
            canvas.rotate(90f, width / 2f, width / 2f)
        } else if (mIndicatorOptions.orientation == 3) {
            // Orientation 3 turns the drawing upside down about the view's center. Any orientation
            // other than 1 or 3 leaves the canvas unrotated.
            canvas.rotate(180f, width / 2f, height / 2f)
        }
    }

    lateinit var drawer: IndicatorDrawer

    init {
        IndicatorAttrs.applyAttrs(context, attrs, mIndicatorOptions)
        drawer = IndicatorDrawer(mIndicatorOptions)
    }
}
