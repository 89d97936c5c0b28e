/*
 * Custom indicator view that hands measuring, layout and drawing to an IndicatorDrawer built from
 * the base class's options. The options are filled from XML attributes at construction. The drawer
 * is rebuilt in onInitialize and is given new options through setIndicatorOptions. Before each
 * draw, the canvas is rotated according to the orientation value.
 */
package com.talvetra.biz.giftlib.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.view.IndicatorDrawer
import app.indicator.base.BaseIndicatorView
import app.options.IndicatorAttributes
import app.indicator.option.IndicatorOptions

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseIndicatorView(context, attrs, defStyleAttr) {
    /**
     * Reassigned in onInitialize, so it is built from whatever mIndicatorOptions holds at the
     * latest rebuild.
     */
    private var drawer: IndicatorDrawer

    init {
        IndicatorAttributes.parse(context, attrs, mIndicatorOptions)
        drawer = IndicatorDrawer(mIndicatorOptions)
    }

    override fun onInitialize() {
        drawer = IndicatorDrawer(mIndicatorOptions)
        super.onInitialize()
    }

    fun setOrientation(orientation: Int) {
        // Only stores the value; the rotation in onDraw reads it on the next draw.
        mIndicatorOptions.orientation = orientation
    }

    fun rotateForOrientation(canvas: Canvas) {
        // Orientation 1 turns 90 degrees about (width/2, width/2), and 3 turns 180 degrees about
        // the center. For a 200x40 view, orientation 1 pivots at (100, 100). Any other value
        // leaves the canvas unrotated.
        if (mIndicatorOptions.orientation == 1) {
            canvas.rotate(90f, width / 2f, width / 2f)
        } else if (mIndicatorOptions.orientation == 3) {
            canvas.rotate(180f, width / 2f, height / 2f)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rotation comes after super.onDraw, so only the drawer's output is rotated.
        rotateForOrientation(canvas)
        drawer.draw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        drawer.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measuredDimension = drawer.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The drawer's size replaces whatever size super.onMeasure recorded.
        setMeasuredDimension(measuredDimension.width, measuredDimension.height)
    }

    override fun setIndicatorOptions(options: IndicatorOptions) {
        super.setIndicatorOptions(options)
        drawer.setOptions(options)
    }
}
