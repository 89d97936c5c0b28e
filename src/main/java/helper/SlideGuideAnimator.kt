/*
 * Runs the hand-slide hint on the caller's views. start builds an AnimatorSet and passes it to
 * onStarted, so the caller can keep it and later hand it to cancel, and only then starts it. The
 * set's listener shows the container when the set starts and hides it when the set ends.
 */
package helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The chat page's swipe hint: shows [container] and slides [hand] left and back three times, then
 * hides the container. [isAlive] is checked before each step so a detached page stops the hint.
 */
object SlideGuideAnimator {
    fun start(container: View, hand: View, onStarted: (AnimatorSet) -> Unit, isAlive: () -> Boolean) {
        // 60 dp converted to pixels and made negative: at density 3 the hand moves to -180 px and
        // back.
        val distance = -container.resources.displayMetrics.density * 60
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(hand, View.TRANSLATION_X, 0f, distance, 0f).apply {
            duration = 900L
            // repeatCount 2 means three passes, 2.7 s in all.
            repeatCount = 2
        })
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // If the page is gone when the set starts, the set is cancelled; cancelling still
                // leads to onAnimationEnd.
                if (isAlive()) container.visibility = View.VISIBLE else set.cancel()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Skipped for a page that is gone, so its views are not touched.
                if (isAlive()) container.visibility = View.GONE
            }
        })
        onStarted(set)
        set.start()
    }

    fun cancel(set: AnimatorSet?) {
        set?.cancel()
    }
}
