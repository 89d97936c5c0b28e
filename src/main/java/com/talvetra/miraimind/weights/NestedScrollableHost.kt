/*
 * Works only by toggling the parent's disallow-intercept flag. Every ACTION_DOWN sets it, so the
 * outer pager cannot steal the touch before the direction is known. Once the finger passes touch
 * slop, it stays set only while the drag is mostly horizontal and the first child can still scroll
 * that way. Only the first child is checked, so the inner pager must be this frame's first child.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds a pager that sits inside another pager of the same direction: while the inner one can still
 * move the way the finger drags, the outer one is kept from taking the gesture; at the inner one's
 * end, and for vertical drags, the outer one takes it.
 */
class NestedScrollableHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // With no child there is nothing to protect, so the frame falls back to FrameLayout's own
        // handling.
        val inner = if (childCount > 0) getChildAt(0) else return super.onInterceptTouchEvent(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                if (abs(dx) > touchSlop || abs(dy) > touchSlop) {
                    // Example: slop 16, dx = +40, dy = 10. The drag is horizontal and moves right,
                    // so the check is canScrollHorizontally(-1), toward the start. On the inner
                    // pager's first page that is false, and the outer pager may take the gesture.
                    // A vertical drag always gives false.
                    val innerMoves = abs(dx) > abs(dy) && inner.canScrollHorizontally(if (dx > 0) -1 else 1)
                    parent?.requestDisallowInterceptTouchEvent(innerMoves)
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
