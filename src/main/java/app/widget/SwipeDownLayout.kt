/*
 * FrameLayout that watches the touches passing through it and calls a listener when a gesture ends
 * far below where it started. Children still receive every event, since dispatch always continues
 * to the superclass.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class SwipeDownLayout : FrameLayout {

    /**
     * The down point is stored truncated to whole pixels.
     */
    private var downX: Int = 0

    private var downY: Int = 0

    private var onDownListener: (() -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
            }

            MotionEvent.ACTION_UP -> {
                val _x = ev.x
                val _y = ev.y
                val offsetX = Math.abs(_x - downX)
                // Positive means the finger ended lower than it started. Horizontal movement does
                // not affect the decision.
                val distanceY = (_y - downY)
                // A downward swipe of more than 800px triggers the listener
                if (distanceY > 800f) {
                    // The listener fires on release only, and the UP event is still dispatched to
                    // children.
                    onDownListener?.invoke()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setOnDownListener(callBack: () -> Unit) {
        // Replaces any earlier listener; only one is held at a time.
        onDownListener = callBack
    }

}
