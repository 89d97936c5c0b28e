/*
 * Sets up two MKWebViews in one activity with WebBridgeInstaller. One registers a listener for
 * logOut and the other posts logOut. The test then checks that the app's EventBus gets an AllEvent
 * whose msg is the info JSON, and that the listening page is called back with the whole event
 * object.
 */
package app.jsbridge

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.web.MiraiMindConfigurator
import com.dd.base.event.AllEvent
import com.normelix.mk.business.base.ui.MKWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EventBridgeTest {
    /**
     * Collects every AllEvent posted on the default bus.
     */
    class Received {
        val events = mutableListOf<AllEvent>()

        @Subscribe
        fun onEvent(event: AllEvent) {
            events += event
        }
    }

    @Test
    fun aPagesPostedEventReachesTheAppAndItsListeningPages() {
        val app: Application = RuntimeEnvironment.getApplication()
        MiraiMindConfigurator.init(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = MKWebView(activity)
        val listener = MKWebView(activity)
        activity.setContentView(android.widget.FrameLayout(activity).apply { addView(page); addView(listener) })
        WebBridgeInstaller.install(activity, page, page.bridgeProcessor)
        WebBridgeInstaller.install(activity, listener, listener.bridgeProcessor)
        val received = Received().also { EventBus.getDefault().register(it) }

        assertTrue(listener.bridgeProcessor.dispatch("event", "addEventListener", JSONObject("{\"eventName\":\"logOut\",\"callback\":\"onLogOut\"}")))
        assertTrue(page.bridgeProcessor.dispatch("event", "postEvent", JSONObject("{\"eventName\":\"logOut\",\"info\":{\"source\":\"flutter\"}}")))
        // The callbacks reach the page through the main looper, so it is drained before checking.
        shadowOf(Looper.getMainLooper()).idle()

        val event = received.events.single { it.name == "logOut" }
        assertEquals("flutter", JSONObject(event.msg!!).getString("source"))
        // The callback named at registration is called with the event name and info together as
        // its one argument.
        assertEquals("onLogOut({\"eventName\":\"logOut\",\"info\":{\"source\":\"flutter\"}})", shadowOf(listener).lastEvaluatedJavascript)
        EventBus.getDefault().unregister(received)
    }
}
