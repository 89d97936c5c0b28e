/*
 * RecyclerView whose touch scrolling can be switched off through canScroll or setEnableScroll.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ControlRecycleView : RecyclerView {
    var canScroll = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // When disabled, touches are neither handled nor consumed; interception still runs as
        // usual, since only onTouchEvent is overridden.
        return if (canScroll) {
            super.onTouchEvent(e)
        } else {
            false
        }
    }

    fun setEnableScroll(enable: Boolean) {
        canScroll = enable
    }
}
