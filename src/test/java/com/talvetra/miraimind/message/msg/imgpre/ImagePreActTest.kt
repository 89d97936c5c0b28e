/*
 * Drives the image preview activity through its public start call with two image addresses and a
 * starting index of 1, then builds the activity from the intent the caller recorded. The preview
 * draws inside a dialog, so its views are reached through the latest dialog rather than the
 * activity. The test checks the pager's page count and current page, then taps close.
 */
package com.talvetra.miraimind.message.msg.imgpre

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class ImagePreActTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun thePreviewPagesThroughTheGivenImagesFromTheTappedOneAndItsCloseButtonEndsIt() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ImagePreAct.start(from, arrayListOf("http://localhost/a.png", "http://localhost/b.png"), 1)
        // The intent comes from the launching activity's shadow, so start must run first or
        // nextStartedActivity is null.
        val page = Robolectric.buildActivity(ImagePreAct::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // The casts assume a fixed layout order: the content root's first child is a group whose
        // own first child is the pager.
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val pager = root.getChildAt(0) as ViewPager
        assertEquals(2, pager.adapter!!.count)
        // Current item 1 is the second of the two addresses, matching the index passed to start.
        assertEquals(1, pager.currentItem)

        server.tap(root.findViewById<android.view.View>(R.id.iv_close)!!)
        assertTrue(page.isFinishing)
    }
}
