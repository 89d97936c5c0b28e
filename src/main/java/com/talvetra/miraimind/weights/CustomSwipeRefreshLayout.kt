/*
 * SwipeRefreshLayout that withholds its pull gesture while a touch moves more sideways than
 * vertically, or while a linked ViewPager2 is being dragged or settling.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeRefreshLayout(context: Context?, attrs: AttributeSet?) : SwipeRefreshLayout(context!!, attrs) {
    private var initialX = 0f
    private var initialY = 0f
    private var isHorizontalMove = false
    private var viewPager: ViewPager2? = null

    /** While this pager is being dragged or settles, pull-to-refresh stays off. */
    fun setViewPager(pager: ViewPager2) {
        viewPager = pager
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                isHorizontalMove = false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = ev.x - initialX
                val deltaY = ev.y - initialY
                // Once any move is more horizontal than vertical, the flag stays set until up or
                // cancel; a move of dx 30 and dy 10 blocks refresh for the rest of that gesture.
                if (abs(deltaX) > abs(deltaY)) {
                    isHorizontalMove = true
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isHorizontalMove = false
            }
        }
        // Without a pager, the scroll state counts as idle, so only the horizontal check applies.
        return !isHorizontalMove && (viewPager?.scrollState ?: ViewPager2.SCROLL_STATE_IDLE) == ViewPager2.SCROLL_STATE_IDLE &&
            super.onInterceptTouchEvent(ev)
    }
}
