/*
 * Checks PopupTitleView's drop-down. setOptions takes the shown title, the option list and a
 * listener. showPopup opens a PopupWindow whose list is laid out by hand before its second row is
 * clicked.
 */
package com.dd.base.weight.spinner

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PopupTitleViewTest {
    @Test
    fun anOptionPickedFromTheDropDownGoesToTheCallerAndClosesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PopupTitleView(activity)
        activity.setContentView(view)
        val picked = mutableListOf<String>()
        view.setOptions("Latest", listOf("Latest", "Message count")) { picked.add(it) }

        view.showPopup()
        // The popup is found through the application shadow's latest popup window rather than
        // through the view.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        val list = popup.contentView as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 600, 600)
        assertEquals(2, list.childCount)
        // Clicking child 1 should pass "Message count" to the listener exactly once and close the
        // popup.
        list.getChildAt(1).performClick()

        assertEquals(listOf("Message count"), picked)
        assertFalse(popup.isShowing)
        // The title stays "Latest": picking an option reports it to the caller without changing
        // the shown title.
        assertEquals("Latest", view.getTitle())
    }
}
