/*
 * A NestedScrollView whose bottom fade length comes from XML; without a positive length it scrolls
 * with no added fading edge.
 */
package com.talvetra.miraimind.message.msg.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.talvetra.miraimind.R

/** The scrolling body of a reply card: its content fades out at the bottom edge only, over bottomFadeEdgeLength. */
class CardNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CardNestedScrollView)
        val length = array.getDimensionPixelSize(R.styleable.CardNestedScrollView_bottomFadeEdgeLength, 0)
        // The TypedArray is recycled as soon as the one value is read, before that value is used.
        array.recycle()
        // An absent attribute reads as 0, which leaves the fading edge settings the parent already
        // had.
        if (length > 0) {
            isVerticalFadingEdgeEnabled = true
            setFadingEdgeLength(length)
        }
    }

    /**
     * The framework scales each edge's fade by this strength, so 0 removes the top fade while the
     * bottom keeps its normal strength.
     */
    override fun getTopFadingEdgeStrength() = 0f
}
