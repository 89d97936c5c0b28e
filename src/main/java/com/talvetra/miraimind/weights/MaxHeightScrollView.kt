/*
 * Caps the height this scroll view measures itself at to maxHeight, read from XML or set in code.
 * It does so by shrinking the incoming height spec before the normal NestedScrollView measurement.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.talvetra.miraimind.R

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.core.widget.NestedScrollView(context, attrs, defStyleAttr) {

    private var maxHeight: Int

    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        // Without the attribute the cap is Int.MAX_VALUE, which no spec size exceeds, so the view
        // measures like a plain NestedScrollView.
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, Int.MAX_VALUE)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var adjustedHeightMeasureSpec = heightMeasureSpec
        // A cap of zero or less turns the limit off.
        if (maxHeight > 0) {
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            if (heightSize > maxHeight) {
                // Keeps the parent's mode and only lowers the size: AT_MOST 1200 with maxHeight
                // 600 becomes AT_MOST 600.
                adjustedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode)
            }
        }
        super.onMeasure(widthMeasureSpec, adjustedHeightMeasureSpec)
    }

    fun setMaxHeight(height: Int) {
        maxHeight = height
        requestLayout()
    }
}
