/*
 * Watches every touch passing through the layout for a leftward swipe and calls a registered
 * callback once per gesture. The start x is captured on ACTION_DOWN and compared on each
 * ACTION_MOVE, while every event still goes on to normal dispatch.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class GestureFrameLayout : FrameLayout {

    private var leftMoveListener: (() -> Unit)? = null
    private var touchStartX = 0f
    /**
     * Reset on each ACTION_DOWN, so the callback cannot fire again while the same finger keeps
     * moving left.
     */
    private var leftMoveTriggered = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = ev.x
                leftMoveTriggered = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Fire once per gesture when the finger has moved more than 100px to the left
                if (touchStartX - ev.x > 100  && !leftMoveTriggered) {
                    leftMoveListener?.invoke()
                    leftMoveTriggered = true
                }
            }
        }
        // Dispatch continues whether or not the swipe fired, so the listener only observes events
        // and never consumes them.
        return super.dispatchTouchEvent(ev)
    }

    fun setLeftMoveListener(listener: () -> Unit) {
        leftMoveListener = listener
    }
}
