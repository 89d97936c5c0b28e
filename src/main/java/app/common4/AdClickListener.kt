/*
 * Runs a short looping guide animation. startSwipeGuide shows the guide view, slides the arrow up,
 * and resets both when the set ends, while cancelAnimator stops a set the caller kept from
 * onStart. isActive is checked before starting and on every frame, so the caller's state decides
 * how long the guide lives.
 */
package app.common4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.isVisible
import app.util3.DensityUtils

/** The home card's swipe guide: an arrow that slides up over the card, then hides. */
object AdClickListener {

    fun cancelAnimator(set: AnimatorSet?) {
        set?.cancel()
    }

    /**
     * Shows the guide and slides the arrow up three times; it hides at the end, or as soon as
     * isActive turns false. onStart receives the running set so its owner can cancel it.
     */
    fun startSwipeGuide(guide: View, arrow: View, onStart: (AnimatorSet) -> Unit, isActive: () -> Boolean) {
        if (!isActive()) return
        guide.isVisible = true
        val set = AnimatorSet()
        // Moves the arrow from its resting position up by 40 dp; a negative translationY is
        // upward.
        val slide = ObjectAnimator.ofFloat(arrow, View.TRANSLATION_Y, 0f, -DensityUtils.dpToPx(40).toFloat()).apply {
            duration = 800
            // repeatCount 2 means three runs of 800 ms, about 2.4 s in all, and each run restarts
            // from 0.
            repeatCount = 2
            // Cancelling an AnimatorSet also calls onAnimationEnd, so a cancelled guide is hidden
            // and reset as well.
            addUpdateListener { if (!isActive()) set.cancel() }
        }
        set.play(slide)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                guide.isVisible = false
                arrow.translationY = 0f
            }
        })
        onStart(set)
        set.start()
    }
}
