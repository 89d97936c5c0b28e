/*
 * Checks TabIndicatorHelper.slideIndicatorTo against a real three-tab MomoTabLayout laid out in a
 * Robolectric activity. The indicator image's TranslateAnimation must start at the window x of the
 * previously selected tab. The in-memory IndexSelector must then have its last index moved to the
 * new selection. The test reads the selector's fields back after the call.
 */
package app.common3

import android.os.Looper
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.MomoTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TabIndicatorHelperTest {
    @Test
    fun theSlideStartsAtTheTabSelectedBeforeAndRecordsTheNewOne() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set before setup() so the theme is in place when the activity and the tab layout are
        // built.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val activity = controller.setup().get()
        val tabs = MomoTabLayout(activity).apply { tabMode = MomoTabLayout.MODE_FIXED }
        repeat(3) { i -> tabs.addTab(tabs.newTab().setCustomView(TextView(activity).apply { text = "Tab $i" })) }
        val bg = ImageView(activity)
        activity.setContentView(LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; addView(tabs); addView(bg) })
        // Idling the main looper runs the pending layout passes, so the tabs have window
        // positions.
        shadowOf(Looper.getMainLooper()).idle()
        // Three tabs; the second was selected and the user picks the first.
        val selector = object : IndexSelector {
            // last = 1 and selected = 0 model a move from the second tab to the first.
            var last = 1
            var selected = 0
            override fun getCount() = 3
            override fun getSelectedIndex() = selected
            override fun setSelectedIndex(index: Int) { selected = index }
            override fun getLastSelectedIndex() = last
            override fun setLastSelectedIndex(index: Int) { last = index }
        }
        // The second tab's x is above 0 because the first tab sits to its left in fixed mode.
        val secondTabX = IntArray(2).also { tabs.getTabAt(1)!!.customView!!.getLocationInWindow(it) }[0]
        assertTrue(secondTabX > 0)

        TabIndicatorHelper.slideIndicatorTo(tabs, bg, selector)

        // TranslateAnimation keeps its start value in a private field, so reflection reads it from
        // the animation set on bg.
        val from = TranslateAnimation::class.java.getDeclaredField("mFromXValue").apply { isAccessible = true }
            .getFloat(bg.animation)
        assertEquals(secondTabX.toFloat(), from)
        // After the slide, last holds the new selection, 0.
        assertEquals(0, selector.last)
    }
}
