/*
 * Returning false from both touch methods means the pager neither intercepts nor consumes touches,
 * so they go on to the views around it. Page changes come only from code, and the one-argument
 * setCurrentItem always jumps without smooth scrolling.
 */
package com.talvetra.miraimind.weights

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that takes no swipes and turns pages without the scroll animation: its owner moves
 * it with currentItem (taps on the card's left and right halves), and swipes go on to the parent.
 */
class NoScrollAndAnimViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * Only this overload is changed; a direct call to setCurrentItem(item, true) still animates.
     */
    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item, false)
    }
}
