/*
 * Keeps one replaceable sliding indicator for MomoTabLayout, which is a no-op by default, and
 * animates a background ImageView between tabs. slideIndicatorTo reads the window x of the custom
 * view on the previously selected tab and on the newly selected tab from the IndexSelector. It
 * then runs a 600 ms horizontal translate that shows the image only while it plays, and records
 * the new index as the last selected one. setSlidingIndicator affects only layouts that are passed
 * to applyIndicator afterwards.
 */
package app.common3

import android.graphics.Canvas
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import com.google.android.material.tabs.MomoTabLayout
import app.annotations.MemberMarker

object TabIndicatorHelper {
    /**
     * Draws nothing, so a layout shows no sliding indicator until a real one is set.
     */
    private val NoOpSlidingIndicator: MomoTabLayout.ISlidingIndicator = object : MomoTabLayout.ISlidingIndicator {
        override fun onDraw(canvas: Canvas?, l: Int, t: Int, r: Int, b: Int, rate: Float) = Unit
    }

    private var slidingIndicator: MomoTabLayout.ISlidingIndicator = NoOpSlidingIndicator

    @MemberMarker
    fun applyIndicator(layout: MomoTabLayout) {
        layout.setSelectedTabSlidingIndicator(slidingIndicator)
    }

    @MemberMarker
    fun slideIndicatorTo(tabLayout: MomoTabLayout, mIvBg: ImageView, iTabSelect: IndexSelector) {
        // A missing tab or custom view gives x = 0 through getViewX.
        val from = tabLayout.getTabAt(iTabSelect.getLastSelectedIndex())?.customView.getViewX().toFloat()
        val to: Float
        // The end point is offset by the image width back toward the source: moving right to a tab
        // at x 300 with width 40 gives to = 260, and moving left to a tab at x 100 gives 140.
        if (iTabSelect.getLastSelectedIndex() < iTabSelect.getSelectedIndex()) {
            to = (tabLayout.getTabAt(iTabSelect.getSelectedIndex())?.customView.getViewX() - mIvBg.width).toFloat()
        } else {
            to = (tabLayout.getTabAt(iTabSelect.getSelectedIndex())?.customView.getViewX() + mIvBg.width).toFloat()
        }
        // Start y and end y are equal, so the image moves only horizontally, at pivotY minus its
        // own height.
        val height = tabLayout.pivotY - mIvBg.height
        val translateAnimation =
            TranslateAnimation(from, to, height, height)
        translateAnimation.interpolator = PathInterpolator(0.3f, 0.6f, 0f, 1f)
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
                mIvBg.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                mIvBg.visibility = View.GONE
            }
        })
        // Set last, so this overshoot curve is the one the animation plays with.
        translateAnimation.interpolator = OvershootInterpolator()
        translateAnimation.duration = 600
        mIvBg.animation = translateAnimation
        mIvBg.startAnimation(translateAnimation)
        // Runs last so the next slide starts from the tab selected now.
        iTabSelect.setLastSelectedIndex(iTabSelect.getSelectedIndex())
    }

    fun getSlidingIndicator(): MomoTabLayout.ISlidingIndicator = slidingIndicator

    /**
     * Returns 0 for a null view, because the location array stays zeroed.
     */
    private fun View?.getViewX(): Int {
        val location = IntArray(2)
        this?.getLocationInWindow(location)
        return location[0]
    }

    fun setSlidingIndicator(indicator: MomoTabLayout.ISlidingIndicator) {
        slidingIndicator = indicator
    }
}
