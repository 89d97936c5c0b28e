/*
 * Follows the stage panel into StageInfoActivity. The panel fragment is shown in a host and its
 * device-info view is tapped. The started activity is then built from the recorded intent and its
 * text is read.
 */
package com.dd.base.stage

import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class StageInfoActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun theStagePanelsDeviceInfoShowsTheAppAndTheSignedInUser() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val panel = StageTestFragment().apply { show(host.supportFragmentManager, "StageTestFragment") }
        // Idling commits the show, so the panel's view binding exists before the tap.
        ShadowLooper.idleMainLooper()

        server.tap(panel.viewBinding.tvDeviceInfo)
        val info = Robolectric.buildActivity(StageInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        // The info page's first content child is expected to be a single TextView; the cast fails
        // otherwise.
        val text = (info.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView).text.toString()
        // The text is also the assertion message, so a failure shows what the page displayed.
        assertTrue(text, text.contains("user: u1") && text.contains("app: "))
    }
}
