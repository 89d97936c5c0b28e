/*
 * Plays a one-shot fake drag on a ViewPager2 as a swipe hint. An offset animates from 0 up to a
 * quarter of the width and back down. Each frame's change is fed to fakeDragBy, and
 * onActiveChanged reports true at the start and false when the animation ends.
 */
package guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2

/**
 * The chat pager's swipe hint: a fake drag a quarter of the page toward the next page and back.
 * Returns false, showing nothing, when the pager can't start a fake drag.
 */
object SwipeGuideHelper {
    fun show(pager: ViewPager2, onActiveChanged: (Boolean) -> Unit): Boolean {
        // A pager that is not yet laid out has width 0, so the hint would move nothing;
        // beginFakeDrag returns false when a drag cannot begin.
        if (pager.width == 0 || !pager.beginFakeDrag()) return false
        onActiveChanged(true)
        var last = 0f
        ValueAnimator.ofFloat(0f, pager.width / 4f, 0f).apply {
            duration = 1200L
            addUpdateListener {
                val value = it.animatedValue as Float
                // Negative offsets drag toward the next page.
                if (pager.isFakeDragging) pager.fakeDragBy(last - value)
                last = value
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The drag is ended only if it is still fake-dragging, yet
                    // onActiveChanged(false) is always sent.
                    if (pager.isFakeDragging) pager.endFakeDrag()
                    onActiveChanged(false)
                }
            })
            start()
        }
        return true
    }
}
