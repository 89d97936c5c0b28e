/*
 * Registers the test on the default EventBus and counts RefreshInputToolsEvent posts. Three quick
 * dispatches give one event at once and one more after DEBOUNCE_MILLIS of main-looper time.
 */
package app.chat.util

import com.talvetra.miraimind.event.RefreshInputToolsEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RefreshInputToolsDispatcherTest {
    private var received = 0

    @Subscribe
    fun onRefresh(event: RefreshInputToolsEvent) {
        received++
    }

    @Test
    fun aBurstOfRefreshesReachesThePanelsOnceAtOnceAndOnceAtTheWindowsEnd() {
        EventBus.getDefault().register(this)
        try {
            repeat(3) { RefreshInputToolsDispatcher.dispatch() }
            assertEquals(1, received)
            // Advancing the paused main looper by the window runs the single trailing post.
            ShadowLooper.idleMainLooper(RefreshInputToolsDispatcher.DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
            assertEquals(2, received)
        } finally {
            EventBus.getDefault().unregister(this)
        }
    }
}
