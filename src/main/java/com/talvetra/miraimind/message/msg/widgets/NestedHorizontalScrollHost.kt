/*
 * Guards a horizontally scrolling child inside an enclosing ViewPager2 and any vertical ancestors.
 * At DOWN it switches off the pager's swiping and stops every ancestor from intercepting, so
 * horizontal drags reach the child. If the first movement past half the touch slop turns out
 * vertical, it gives input back to the pager and lets ancestors intercept again. UP or CANCEL
 * always restores the pager's saved state, and every event is still forwarded to the children.
 */
package com.talvetra.miraimind.message.msg.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 水平守卫容器
 *
 * DOWN 时禁用 ViewPager2 用户输入并请求父容器不拦截；
 * MOVE 中检测到纵向滑动时恢复 ViewPager2 用户输入并调用
 * requestDisallowInterceptTouchEvent(false)，把事件交还父容器。
 * 所有事件都通过 super 转发，子 View 收到完整的事件序列。
 */
class NestedHorizontalScrollHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val halfSlop = touchSlop / 2

    private var downX = 0f
    private var downY = 0f
    private var moved = false
    private var horizontal = false
    private var viewPager: ViewPager2? = null
    private var pagerSearched = false
    private var savedInputEnabled = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y
                moved = false; horizontal = false
                disableUserInput()
                requestDisallowIntercept(true)
            }
            MotionEvent.ACTION_MOVE -> {
                checkMoved(ev.x, ev.y)
                // Runs on each MOVE once the direction is locked as vertical; checkMoved never
                // revisits that choice, so later sideways drift does not take the gesture back.
                if (moved && !horizontal) {
                    restoreUserInput()
                    requestDisallowIntercept(false)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!moved && abs(ev.x - downX) > halfSlop) horizontal = true
                restoreUserInput()
            }
            else -> {}
        }
        super.dispatchTouchEvent(ev)
        // Returning true keeps this view as the gesture's target whatever the children return.
        return true
    }

    private fun disableUserInput() {
        val vp = findViewPager() ?: return
        savedInputEnabled = vp.isUserInputEnabled
        vp.isUserInputEnabled = false
    }
    private fun restoreUserInput() {
        // Does nothing when no pager was found; otherwise writes back the value saved at DOWN.
        viewPager?.isUserInputEnabled = savedInputEnabled
    }
    private fun checkMoved(x: Float, y: Float) {
        if (moved) return
        val dx = abs(x - downX); val dy = abs(y - downY)
        if (dx > halfSlop || dy > halfSlop) { moved = true; horizontal = dx > dy }
    }
    private fun requestDisallowIntercept(disallow: Boolean) {
        var parent: ViewParent? = this.parent
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow)
            parent = if (parent is View) parent.parent else null
        }
    }
    private fun findViewPager(): ViewPager2? {
        // The ancestor search runs only once, and a null result is cached as well.
        if (pagerSearched) return viewPager
        pagerSearched = true
        var p: ViewParent? = parent
        while (p != null) { if (p is ViewPager2) { viewPager = p; return p }; p = if (p is View) p.parent else null }
        return null
    }
}
