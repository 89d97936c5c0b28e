/*
 * Hosts one sheet child that the user can drag downward with ViewDragHelper; on release it either
 * springs back or slides out to close. setCaptureView must be called first, because it records the
 * sheet's resting left, top and height, and every clamp, threshold and settle target is measured
 * from those values. Touches flow from onInterceptTouchEvent and onTouchEvent into the helper,
 * whose callback clamps the sheet, decides which touches may start a drag and picks close or
 * restore on release. computeScroll drives the settle frame by frame and fires onClose when a
 * closing slide stops.
 */
package com.talvetra.miraimind.weights

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.galravan.mdlog.MDLog
import app.util3.DensityUtils
import ui.widget.RefreshableConstraintLayout

// 可下拉关闭的底部面板，拖动未超过阈值时回到原位
class BottomDragLayout : RefreshableConstraintLayout {
    /**
     * The only child the drag helper may capture; while it is null, tryCaptureView matches no
     * child.
     */
    private var captureView: View? = null
    /**
     * Resting top of the sheet: the highest position the clamp allows and the zero point of the
     * close threshold.
     */
    private var captureTop = 0
    private var captureHeight = 0
    private var captureLeft = 0
    /**
     * Last clamped top during a drag, compared with captureTop on release.
     */
    private var currentTop = 0

    /**
     * Set when a close slide begins and cleared by computeScroll, which then calls onClose.
     */
    private var closing = false
    var preCloseCallback: (() -> Unit)? = null
    /**
     * Asked on a tap above the sheet; returning true keeps the sheet open, while null or false
     * closes it.
     */
    var clickEmpty: (() -> Boolean)? = null
    var onClose: (() -> Unit)? = null
    private var canDragCallback: (() -> Boolean)? = null
    /**
     * While it returns true, no drag can start: tryCaptureView refuses and the drag range is 0.
     */
    var intercept: (() -> Boolean)? = null
    /**
     * Height in pixels of a band starting at the sheet's resting top; when positive, a drag may
     * start only after an ACTION_DOWN inside that band has set canMove.
     */
    var topTouchArea: (() -> Int)? = null
    /**
     * Set by an ACTION_DOWN in the topTouchArea band and cleared on release or on touches above
     * the sheet, so each drag needs a fresh down in the band.
     */
    var canMove = false

    /**
     * Distance in pixels, converted from 100 dp, that the sheet must travel below its resting top
     * for a release to close it.
     */
    private val threshold = DensityUtils.dpToPx(100)

    fun setCaptureView(view: View) {
        captureView = view
        // Read in a posted task rather than now, since before layout top, height and left are 0;
        // until it runs, the fields keep their old values.
        view.post {
            view.apply {
                captureTop = top
                captureHeight = height
                captureLeft = left
            }
        }
    }

    /**
     * Only stores the predicate that getViewVerticalDragRange consults; nothing moves here.
     */
    fun setTop(canDrag: (() -> Boolean)?) {
        canDragCallback = canDrag
    }

    fun getCanDrag(): (() -> Boolean)? {
        return canDragCallback
    }

    private var dragHelper: ViewDragHelper? =
        ViewDragHelper.create(this, 1.0f, object : ViewDragHelper.Callback() {
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                // Lets the sheet move down freely but never above its resting top: with captureTop
                // 400, a proposed top of 350 becomes 400, while 520 stays 520.
                currentTop = if (top < captureTop) {
                    captureTop
                } else {
                    top
                }
                return currentTop
            }

            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                MDLog.i("zhangsan", "tryCaptureView child:$child")
                if (intercept?.invoke() == true) {
                    return false
                }
                // With a top band set, the sheet is captured only after a down in that band;
                // otherwise any touch on the sheet can capture it.
                return if (topTouchArea?.invoke() ?: 0 > 0) {
                    child == captureView && canMove
                } else {
                    child == captureView
                }
            }

            override fun getViewVerticalDragRange(child: View): Int {
                // 这里的范围影响tryCaptureView触摸点的区域，必须为正数才生效，但取多少无所谓
                if (intercept?.invoke() == true) {
                    return 0
                } else {
                    var shouldCheckTopArea = true
                    if (getCanDrag() != null) {
                        // 只有设置了这个才需要关心topTouchArea的判断
                        val canDrag = getCanDrag()?.invoke() ?: false
                        // A positive top band always allows the range and leaves the band check to
                        // tryCaptureView; without a band, the canDrag predicate decides.
                        shouldCheckTopArea =
                            if ((topTouchArea?.invoke() ?: 0) > 0) {
                                true
                            } else {
                                canDrag
                            }
                    }
                    // The sheet height gives a positive range so the helper can capture the sheet;
                    // otherwise the Callback default of 0 applies.
                    return if (child == captureView && shouldCheckTopArea) {
                        captureView?.height ?: super.getViewVerticalDragRange(child)
                    } else {
                        super.getViewVerticalDragRange(child)
                    }
                }
            }

            override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
                super.onViewReleased(releasedChild, xvel, yvel)
                // Closes only past the threshold, strictly: with threshold 300 and captureTop 400,
                // a release at top 750 closes (350 > 300), while one at 650 springs back.
                closing = isDraggedPastThreshold()
                if (closing) {
                    // 关键：需要拖出屏幕时，传的Y轴是复原位置的顶部加上Sheet的高度
                    preCloseCallback?.invoke()
                    dragHelper?.settleCapturedViewAt(captureLeft, captureTop + captureHeight)
                } else {
                    dragHelper?.settleCapturedViewAt(captureLeft, captureTop)
                }
                // Starts the computeScroll loop that advances the settle animation.
                invalidate()
                canMove = false
            }
        })

    /**
     * Each frame advances the settle; once it stops with closing set, the flag is cleared before
     * onClose runs, so onClose fires once per close.
     */
    override fun computeScroll() {
        if (dragHelper?.continueSettling(true) == true) {
            ViewCompat.postInvalidateOnAnimation(this)
            invalidate()
        } else {
            if (closing) {
                closing = false
                onClose?.invoke()
            }
        }
    }

    fun handleEmptyClick() {
        if (clickEmpty?.invoke() != true) {
            // 没拦截则关闭
            startClose()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        try {
            // Null events are never intercepted; an exception from the helper is logged and counts
            // as no interception.
            return event != null && dragHelper?.shouldInterceptTouchEvent(event) == true
        } catch (e: Throwable) {
            MDLog.printErrStackTrace("BottomDragLayout", e)
        }

        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            try {
                // 有一个顶部任意区域可以滑动的开关
                if ((topTouchArea?.invoke() ?: 0) > 0 && event.y > captureTop && event.y < captureTop + topTouchArea!!.invoke() && event.action == MotionEvent.ACTION_DOWN) {
                    canMove = true
                }
                // Touches above the sheet reach the drag helper only while a drag is in progress.
                // Otherwise an ACTION_UP there counts as a tap on the empty area.
                if (event.y < captureTop && dragHelper?.viewDragState != ViewDragHelper.STATE_DRAGGING) {
                    canMove = false
                    if (event.action == MotionEvent.ACTION_UP) {
                        // 点击空白区域
                        handleEmptyClick()
                    }
                } else {
                    // 滑动区
                    dragHelper?.processTouchEvent(it)
                }
            } catch (e: Throwable) {
                MDLog.printErrStackTrace("BottomDragLayout", e)
            }
        }
        // Always consumes the event, so the rest of the gesture keeps reaching this layout.
        return true
    }

    /**
     * Calls preCloseCallback before the slide, as the release path does, then slides the sheet
     * down by its own height; computeScroll calls onClose when the slide ends.
     */
    fun startClose() {
        preCloseCallback?.invoke()
        closing = true
        captureView?.let { sheet ->
            dragHelper?.smoothSlideViewTo(
                sheet,
                captureLeft,
                captureTop + captureHeight
            )
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }

    private fun isDraggedPastThreshold(): Boolean {
        // For example, a top of 700 with captureTop 400 and threshold 300 is exactly 300, which is
        // not past the threshold.
        return currentTop - captureTop > threshold
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )
}
