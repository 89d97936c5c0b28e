/*
 * A custom Android indicator view that hands measuring, layout and drawing to an IndicatorRenderer
 * built from the base view's mIndicatorOptions. XML attributes are copied into those options
 * before the first renderer is made, and onInitialize rebuilds the renderer. Each draw rotates the
 * canvas according to orientation before the renderer paints.
 */
package ui.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import app.indicator.base.BaseIndicatorView
import annotations.ConstructorHint
import ui.view.IndicatorRenderer
import app.indicator.option.IndicatorOptions
import view.indicator.IndicatorViewAttrs

class IndicatorView @ConstructorHint @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseIndicatorView(context, attrs, defStyle) {

    lateinit var renderer: IndicatorRenderer

    init {
        // Must run before the renderer is constructed so that the renderer starts from the options
        // set in XML.
        IndicatorViewAttrs.applyAttributes(context, attrs, mIndicatorOptions)
        renderer = IndicatorRenderer(mIndicatorOptions)
    }

    private fun rotateCanvas(canvas: Canvas) {
        when(mIndicatorOptions.orientation) {
            // Orientation 1 turns the canvas 90 degrees about (width/2, width/2), which is (20,
            // 20) for a view 40 pixels wide. Orientation 3 turns it 180 degrees about the centre,
            // and any other value draws unrotated.
            1 -> canvas.rotate(90F, width / 2F, width / 2F)
            3 -> canvas.rotate(180F, width / 2F, height / 2F)
        }
    }
    override fun onInitialize() {
        renderer = IndicatorRenderer(mIndicatorOptions)
        super.onInitialize()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.run {
            rotateCanvas(this)
            renderer.draw(this)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        renderer.layout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This call comes after super.onMeasure, so the renderer's size replaces the one the base
        // class set.
        renderer.onMeasure(widthMeasureSpec, heightMeasureSpec).run {
            setMeasuredDimension(width, height)
        }
    }

    override fun setIndicatorOptions(options: IndicatorOptions) {
        super.setIndicatorOptions(options)
        renderer.setIndicatorOptions(options)
    }

    /**
     * 设置指示器的方向
     */
    fun setOrientation(orientation: Int) {
            // Only updates the options; rotateCanvas reads the new value on the next onDraw.
            mIndicatorOptions.orientation = orientation
    }

}
