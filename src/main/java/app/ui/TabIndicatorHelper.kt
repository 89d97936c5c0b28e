/*
 * Shares one sliding indicator across TabLayout2 instances and slides a background image between
 * tabs when the selection changes. The indicator starts as a drawer that paints nothing, so
 * setIndicator must run before applyIndicator. animateTabSlide reads the last and selected indices
 * from the listener and measures tab x positions with getViewOffset. It then animates the image
 * and stores the selected index as the last one.
 */
package app.ui

import android.graphics.Canvas
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import app.syvobex.TabLayout2
import app.syvobex.TabSelectListener

object TabIndicatorHelper {
    private object EmptyTabIndicator : TabLayout2.SlidingIndicator {
        override fun onDraw(canvas: Canvas?, left: Int, top: Int, right: Int, bottom: Int, bottom2: Float) {
        }
    }

    private var indicator: TabLayout2.SlidingIndicator = TabIndicatorHelper.EmptyTabIndicator

    fun getIndicator(): TabLayout2.SlidingIndicator = indicator

    fun setIndicator(indicator: TabLayout2.SlidingIndicator) {
        this.indicator = indicator
    }

    @JvmStatic
    fun applyIndicator(layout: TabLayout2) {
        layout.setSelectedTabSlidingIndicator(indicator)
    }

    // Slides the background image from the previously selected tab towards the newly selected one.
    @JvmStatic
    fun animateTabSlide(tabLayout: TabLayout2, ivBg: ImageView, iTabSelect: TabSelectListener) {
        val currentTab = tabLayout.getTabAt(iTabSelect.getLastSelectedIndex())

        val startX = getViewOffset(currentTab?.getView()).toFloat()
        // Moving right stops one image width short of the target tab, and moving left stops one
        // width past it; for example, a target at x=400 with a 100px image ends at 300 going right
        // and at 500 going left.
        val endX = if (iTabSelect.getLastSelectedIndex() < iTabSelect.getSelectedIndex()) {
            val tab = tabLayout.getTabAt(iTabSelect.getSelectedIndex())
            getViewOffset(tab?.getView()) - ivBg.width
        } else {
            val tab = tabLayout.getTabAt(iTabSelect.getSelectedIndex())
            getViewOffset(tab?.getView()) + ivBg.width
        }

        val y = (tabLayout.pivotY - ivBg.height).toFloat()

        val animation = TranslateAnimation(startX, endX.toFloat(), y, y)
        animation.interpolator = PathInterpolator(0.3f, 0.6f, 0.0f, 1.0f)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(anim: Animation) {
                // 0 and 8 are View.VISIBLE and View.GONE, so the image shows only while it slides.
                ivBg.visibility = 0
            }

            override fun onAnimationEnd(anim: Animation) {
                ivBg.visibility = 8
            }

            override fun onAnimationRepeat(anim: Animation) {
            }
        })
        animation.interpolator = OvershootInterpolator()
        animation.duration = 600L
        ivBg.animation = animation
        ivBg.startAnimation(animation)
        // Must come after the animation is set up so that the next call starts from this tab.
        iTabSelect.setLastSelectedIndex(iTabSelect.getSelectedIndex())
    }

    /**
     * Returns the view's x position in its window; a null view leaves the zeroed array, which
     * gives 0.
     */
    fun getViewOffset(view: View?): Int {
        val locations = IntArray(2)
        view?.getLocationInWindow(locations)
        return locations[0]
    }
}
