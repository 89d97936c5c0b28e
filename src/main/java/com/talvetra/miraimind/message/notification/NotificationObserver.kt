/*
 * Uses a vertical two-page ViewPager2 as a short-lived notification banner. Page 0 holds
 * NotificationFragment, and page 1 is the hidden resting state. start() registers with EventBus,
 * installs the adapter, makes the pager transparent and moves to page 1 after one second. Each
 * VisitorMessage shows page 0, vibrates and schedules a return to page 1 after five seconds.
 * Reaching page 1 cancels that pending return and sets the pager GONE. stop() unregisters from
 * EventBus and should follow start().
 */
package com.talvetra.miraimind.message.notification

import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.fragment.FragmentListAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationObserver(private val parentFragment: Fragment, private val vp: ViewPager2) {
    /**
     * The lambda given to NotificationFragment scrolls to page 1, so the page listener then hides
     * the pager.
     */
    private val fragments: List<Fragment> = listOf(
        NotificationFragment.newInstance { vp.setCurrentItem(1, true) },
        NotificationPlaceFragment()
    )

    private fun setupPageListener() {
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 1) {
                    vp.removeCallbacks(switchRunnable)
                    vp.visibility = View.GONE
                }
            }
        })
    }

    fun start() {
        EventBus.getDefault().register(this)
        vp.orientation = ViewPager2.ORIENTATION_VERTICAL
        vp.adapter = FragmentListAdapter(parentFragment, fragments)
        setupPageListener()
        // Zero alpha keeps page 0 from showing during the first second, before the jump to page 1
        // makes the pager GONE.
        vp.alpha = 0f
        vp.postDelayed({
            vp.setCurrentItem(1, false)
        }, 1000)
    }

    fun stop() {
        EventBus.getDefault().unregister(this)
    }

    fun show() {
        // show() has to restore the alpha and visibility itself, because start() and the page
        // listener both hide the pager.
        vp.alpha = 1f
        vp.isVisible = true
        vp.post {
            vp.setCurrentItem(0, true)
        }
        val vibrator = (parentFragment.context?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator)
        val pattern = longArrayOf(100, 100)
        // A repeat index of -1 plays the pattern once: a 100 ms wait, then a 100 ms buzz.
        vibrator?.vibrate(pattern, -1)
        viewPagerPostSwitch()
    }

    private fun viewPagerPostSwitch() {
        vp.postDelayed(switchRunnable, 5 * 1000)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceived(event: VisitorMessage) {
        show()
    }

    private val switchRunnable = Runnable {
        vp.setCurrentItem(1, true)
    }

}
