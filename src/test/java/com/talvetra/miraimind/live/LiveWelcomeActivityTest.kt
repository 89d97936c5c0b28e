/*
 * Checks that the LiveRoomPage route opens LiveWelcomeActivity instead of the room when a welcome
 * video URL is stored under LIVE_WELCOME_URL. It also checks that tapping the skip view there
 * starts LiveRoomActivity for the same anchor and source, and then finishes the welcome page. The
 * router is initialised from the application first, so the route can resolve.
 */
package com.talvetra.miraimind.live

import android.app.Activity
import android.view.View
import app.analytics.ClickThrottle
import app.router.RouteBuilderFactory
import com.talvetra.miraimind.MyApplication
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class LiveWelcomeActivityTest {
    @Test
    fun aStoredWelcomeVideoPlaysBeforeTheRoomAndSkippingItOpensTheSameAnchorsRoom() {
        (RuntimeEnvironment.getApplication() as MyApplication).run { initRouter(); initMonitor() }
        // The live tab stores the welcome video the server names.
        KeyValueStore.put("LIVE_WELCOME_URL", "http://localhost/welcome.mp4")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The same route JSON as the live room test; only the stored URL makes the outcome differ.
        RouteBuilderFactory.create("""{"t":"","pageName":"LiveRoomPage","param":{"anchorId":"a1","source":"feed"}}""", from).execute()

        val next = shadowOf(from).nextStartedActivity
        assertEquals(LiveWelcomeActivity::class.java.name, next.component?.className)
        val welcome = Robolectric.buildActivity(LiveWelcomeActivity::class.java, next).setup().get()
        // Zeroes the throttle's last click time, so the skip tap is measured against no earlier
        // click in this process.
        ClickThrottle.lastClickTime = 0
        welcome.findViewById<View>(R.id.llJump)!!.performClick()

        // The room intent is recorded on the welcome activity's shadow, since the welcome page
        // starts it.
        val room = shadowOf(welcome).nextStartedActivity
        assertEquals(LiveRoomActivity::class.java.name, room.component?.className)
        assertEquals("a1", room.getStringExtra(LiveRoomActivity.EXTRA_ANCHOR_ID))
        // The source param feed is carried from the route through the welcome page into the room
        // intent.
        assertEquals("feed", room.getStringExtra(LiveRoomActivity.EXTRA_SOURCE))
        assertTrue(welcome.isFinishing)
    }
}
