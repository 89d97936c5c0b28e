/*
 * Runs a long-press listener on a linear layout after a finger stays down for 500 ms within a
 * 10-pixel box around the down point. The layout sees every touch in dispatchTouchEvent. DOWN
 * starts a Timer, MOVE updates withinSlop, and UP or CANCEL tears the timer down. The timer thread
 * reads withinSlop and posts the listener call to the UI thread, which records whether the press
 * was handled. A handled press swallows the release so children do not see it.
 */
package ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import java.util.Timer
import java.util.TimerTask

class LongPressLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var longPressTask: TimerTask? = null
    private var longPressTimer: Timer? = null
    private var downTime: Long = 0
    private var downX = 0f
    private var downY = 0f
    var onLongPressedListener: View.OnLongClickListener? = null
    /**
     * These flags are written on the UI thread and read from the timer thread, hence volatile.
     */
    @Volatile
    private var longPressTriggered = false
    @Volatile
    private var withinSlop = true

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                withinSlop = true
                downTime = 0
                longPressTask?.cancel()
                longPressTask = null
                longPressTimer?.cancel()
                longPressTimer = null
                // A handled long press consumes the release
                if (longPressTriggered) {
                    longPressTriggered = false
                    return true
                }
            }
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                longPressTriggered = false
                downTime = System.currentTimeMillis()
                // A new DOWN cancels any pending timer, so a fresh press never fires an old task.
                longPressTimer?.cancel()
                val timer = Timer()
                // Fires the long press after 500 ms unless the pointer left the slop area
                val timerTask = object :TimerTask(){
                    override fun run() {
                        // withinSlop is checked only when the timer fires, so leaving the box and
                        // returning before 500 ms still triggers.
                        if (withinSlop) {
                            post {
                                longPressTriggered =
                                    onLongPressedListener?.onLongClick(this@LongPressLayout) ?: false
                            }
                        }
                    }
                }
                timer.schedule(timerTask, 500)
                longPressTask = timerTask
                longPressTimer = timer
            }
            MotionEvent.ACTION_MOVE -> {
                // Each axis must stay under 10 pixels. Moving from (100,100) to (108,95) stays
                // within, but moving to (111,100) does not.
                withinSlop = Math.abs(event.x - downX) < 10 && Math.abs(event.y - downY) < 10
            }
        }
        // All events, including DOWN and MOVE, still reach the children.
        return super.dispatchTouchEvent(event)
    }


}
