/*
 * Wraps a horizontal RecyclerView of cards and decides page changes itself, instead of leaving
 * them to the list or to an enclosing ViewPager2. On DOWN it records the start point, turns off
 * the pager's swiping and asks every ancestor not to intercept. MOVE events lock in a direction
 * once the finger passes half the touch slop. On UP or CANCEL it restores the pager, forwards the
 * event and, for a horizontal gesture, posts a smooth scroll to the card next to the one nearest
 * the centre. The shared isTouchActive flag is true from DOWN until the gesture ends.
 */
package com.talvetra.miraimind.message.msg.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 多候选卡片包裹容器
 *
 * 水平翻页由容器自行决定：
 *   dispatchTouchEvent 始终消费事件，同时仍通过 super 转发给子 View。
 *   松手/取消时根据滑动方向 smoothScrollToPosition 到相邻位置。
 *
 * 安全措施：
 *   1. DOWN 时重置 moved/horizontal —— 防新事件继承上一状态
 *   2. DOWN 时向所有父容器调 requestDisallowInterceptTouchEvent(true)
 *   3. UP/CANCEL 恢复 ViewPager2 用户输入 —— 防事件序列丢失
 */
class MultiCandidateCardHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Integer half of the system slop, so 16 px gives 8 px; movement beyond this on either axis
     * decides the gesture's direction.
     */
    private val halfSlop = touchSlop / 2

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    /**
     * Set once per gesture by checkMoved; horizontal only matters after moved becomes true, and
     * findTargetPosition acts only when horizontal is true.
     */
    private var moved = false
    private var horizontal = false

    private var viewPager: ViewPager2? = null
    /**
     * Marks that the ancestor search has already run, so its result is reused for later gestures,
     * including a result of no pager.
     */
    private var pagerSearched = false
    /**
     * Pager input state captured at DOWN and written back at UP or CANCEL, so a pager that was
     * already disabled stays disabled.
     */
    private var savedInputEnabled = true

    // ========== dispatchTouchEvent ==========
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y; lastX = ev.x
                moved = false; horizontal = false
                Companion.isTouchActive = true
                disableUserInput()
                requestDisallowIntercept(true)
            }
            MotionEvent.ACTION_MOVE -> { lastX = ev.x; checkMoved(ev.x, ev.y) }
            MotionEvent.ACTION_UP -> {
                lastX = ev.x; checkMoved(ev.x, ev.y)
                val target = findTargetPosition()
                Companion.isTouchActive = false
                restoreUserInput()
                // Children get the event before the scroll is posted, so the list finishes its own
                // UP handling and the posted smooth scroll runs afterwards.
                super.dispatchTouchEvent(ev)
                if (target >= 0) {
                    val rv = findRecyclerView() ?: return true
                    rv.post { rv.smoothScrollToPosition(target) }
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                lastX = ev.x; checkMoved(ev.x, ev.y)
                // 尚未判定为横滑时，水平位移超过阈值也按横滑处理
                if (!horizontal && abs(ev.x - downX) > halfSlop) horizontal = true
                val target = findTargetPosition()
                Companion.isTouchActive = false
                restoreUserInput()
                super.dispatchTouchEvent(ev)
                if (target >= 0) {
                    val rv = findRecyclerView() ?: return true
                    rv.post { rv.smoothScrollToPosition(target) }
                }
                return true
            }
        }
        super.dispatchTouchEvent(ev)
        // Always reporting the event as handled keeps this view as the gesture's target in its
        // parent, so it keeps receiving MOVE, UP and CANCEL whatever the children return.
        return true
    }

    /**
     * Returns the adapter position to settle on, or -1 to leave the list alone; a leftward drag
     * moves forward. With the centre card at 2 and five items, lastX below downX gives 3. At the
     * last card (4) the result is clamped to 4, equals the centre and yields -1. Without an
     * adapter maxPos is 0.
     */
    private fun findTargetPosition(): Int {
        if (!horizontal) return -1
        val rv = findRecyclerView() ?: return -1
        val lm = rv.layoutManager as? LinearLayoutManager ?: return -1
        val centerIdx = findCenterChild(rv, lm)
        if (centerIdx == -1) return -1
        val maxPos = (rv.adapter?.itemCount ?: 1) - 1
        val target = (if (lastX - downX < 0) centerIdx + 1 else centerIdx - 1).coerceIn(0, maxPos)
        return if (target != centerIdx) target else -1
    }

    private fun disableUserInput() {
        val vp = findViewPager() ?: return
        savedInputEnabled = vp.isUserInputEnabled
        vp.isUserInputEnabled = false
    }

    private fun restoreUserInput() {
        viewPager?.isUserInputEnabled = savedInputEnabled
    }

    private fun checkMoved(x: Float, y: Float) {
        if (moved) return
        val dx = abs(x - downX); val dy = abs(y - downY)
        // The first axis to pass halfSlop fixes the direction for the rest of the gesture; a tie
        // (dx == dy) counts as vertical.
        if (dx > halfSlop || dy > halfSlop) { moved = true; horizontal = dx > dy }
    }

    private fun requestDisallowIntercept(disallow: Boolean) {
        var parent: ViewParent? = this.parent
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow)
            // Walks up through every ancestor, not just the direct parent, and stops at the first
            // parent that is not a View, such as the view root.
            parent = if (parent is View) parent.parent else null
        }
    }

    private fun findViewPager(): ViewPager2? {
        if (pagerSearched) return viewPager
        pagerSearched = true
        var p: ViewParent? = parent
        while (p != null) {
            if (p is ViewPager2) { viewPager = p; return p }
            p = if (p is View) p.parent else null
        }
        return null
    }

    /**
     * Only direct children are checked, and the first RecyclerView found is used.
     */
    private fun findRecyclerView(): RecyclerView? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is RecyclerView) return child
        }
        return null
    }

    /**
     * Returns the adapter position of the laid-out child whose horizontal midpoint is closest to
     * the list's midpoint, or -1 when nothing is laid out. For example, a width of 1000 gives a
     * centre of 500, and a child spanning 300..700 has distance 0. On a tie the earlier child
     * wins.
     */
    private fun findCenterChild(rv: RecyclerView, lm: LinearLayoutManager): Int {
        val center = rv.width / 2; var best = -1; var minDist = Int.MAX_VALUE
        for (i in 0 until lm.childCount) {
            val child = lm.getChildAt(i) ?: continue
            val dist = abs((child.left + child.right) / 2 - center)
            if (dist < minDist) { minDist = dist; best = lm.getPosition(child) }
        }
        return best
    }

    companion object {
        const val TOUCH_TAG = "MC_Touch"
        /**
         * Readable from anywhere but written only by this class; true between a DOWN and the end
         * of that gesture.
         */
        @JvmStatic
        var isTouchActive: Boolean = false
            private set
    }
}
