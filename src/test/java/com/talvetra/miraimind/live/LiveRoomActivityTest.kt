/*
 * Follows the LiveRoomPage route into the live room while every request fails. The router, set up
 * from the application, turns the route JSON into a start of LiveRoomActivity with the anchor id.
 * The room cannot load its info, so it is expected to toast the failure string and finish. An
 * OkHttp interceptor records each request path and then throws IOException, so no request ever
 * reaches a server.
 */
package com.talvetra.miraimind.live

import android.app.Activity
import android.widget.TextView
import app.net3.NetConfig
import app.netlib.NetLib
import app.router.RouteBuilderFactory
import com.talvetra.miraimind.MyApplication
import com.talvetra.miraimind.R
import java.io.IOException
import okhttp3.Interceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class LiveRoomActivityTest {
    @Test
    fun theLiveRoomRouteOpensTheAnchorsRoomWhichClosesWithANoticeWhenItsInfoCannotBeLoaded() {
        // The router as the app sets it up once the privacy terms are agreed; the server can't be reached.
        (RuntimeEnvironment.getApplication() as MyApplication).run { initRouter(); initMonitor() }
        // Paths of every request that reached the interceptor. It must be non-empty at the end,
        // which shows the room really tried to load.
        val asked = mutableListOf<String>()
        NetLib.init(NetConfig().withBaseUrl("http://localhost/").withInterceptors(Interceptor { chain ->
            asked += chain.request().url.encodedPath
            throw IOException("offline")
        }))
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The route JSON names the page and its params. execute resolves it through the router
        // initialised above and starts the page from the given activity.
        RouteBuilderFactory.create("""{"t":"","pageName":"LiveRoomPage","param":{"anchorId":"a1","source":"feed"}}""", from).execute()

        val next = shadowOf(from).nextStartedActivity
        assertEquals(LiveRoomActivity::class.java.name, next.component?.className)
        assertEquals("a1", next.getStringExtra(LiveRoomActivity.EXTRA_ANCHOR_ID))
        // The room is built from the recorded intent, so it starts with anchor a1 as the route
        // passed it.
        val room = Robolectric.buildActivity(LiveRoomActivity::class.java, next).setup().get()
        // Polls for up to 100 rounds of 50 ms, about 5 seconds. The sleep lets the network threads
        // fail, and idling the main looper then runs their callbacks. The loop stops as soon as
        // the room is finishing.
        for (i in 0 until 100) {
            if (room.isFinishing) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertTrue(asked.isNotEmpty())
        // Other requests still running in this test process may fail against the offline server and toast too.
        val notices = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
            .map { it.view!!.findViewById<TextView>(R.id.tv_toast_message)!!.text.toString() }
        // The toast texts are the assertion message, so a miss lists what was shown. Membership
        // rather than equality allows the extra toasts noted above.
        assertTrue(notices.toString(), room.getString(R.string.failed_to_load_please_exit_and_return) in notices)
        assertTrue(room.isFinishing)
    }
}
