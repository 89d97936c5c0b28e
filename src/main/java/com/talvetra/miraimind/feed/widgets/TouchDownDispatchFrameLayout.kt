/*
 * Wraps a FrameLayout so that a listener runs on each up, cancel or move event before the event
 * reaches the normal dispatch to children. Down events never invoke it.
 */
package com.talvetra.miraimind.feed.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 自定义 FrameLayout，在 MotionEvent.ACTION_UP、ACTION_CANCEL、ACTION_MOVE 时触发指定动作。
 */
class TouchDownDispatchFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 当触摸事件发生时触发的监听器。
     */
    var onTouchDownListener: (() -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The listener runs before super, so it fires even when a child consumes the event. A drag
        // fires it once per move event.
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL || ev.actionMasked == MotionEvent.ACTION_MOVE) {
            onTouchDownListener?.invoke()
        }
        // Returns the result of super unchanged, so the listener does not affect consumption.
        return super.dispatchTouchEvent(ev)
    }
}
