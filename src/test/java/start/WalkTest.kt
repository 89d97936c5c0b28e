/*
 * Walks sign-in, each tab and a chat with a Host that touches rather than clicks, and passes only
 * when no control was missed or blocked and no screen on the way showed a fault.
 */
package start

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The walk from the start by touch on a phone of 360x740 dp, with the server stand-in: agree to the terms, sign in with
 * LINE, each tab, a character's chat. Each control touched must show, on the screen, and take a finger's touch on its
 * middle; each screen on the way must show no control or text of 0 px, off the screen or under another view.
 */
@RunWith(StartRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = [SizedWebView::class, UnfedTextureView::class])
class WalkTest {
    @After
    fun forgetServer() {
        // Cleared after the test so no address from this run stays behind for other tests in the
        // same JVM.
        System.clearProperty("miraimind.host")
    }

    @Test
    fun signInTabsAndChatTakeTouches() {
        // With touch, every tap is hit-tested at the control's middle, and a missing control is a
        // fault.
        val host = Host(touch = true, out = File("target/walk"))
        host.launch()
        ("tap tvConfirm; wait 2; tap iv_secondary_icon; wait 1; tap tvConfirm; wait 4; back; wait 2; tap main_tab_img#2; wait 3; " +
            "tap main_tab_img#3; wait 2; back; tap main_tab_img#4; wait 3; tap main_tab_img#5; wait 3; tap main_tab_img#1; wait 2; " +
            "tap tvChat; wait 3").split(';').forEach { host.step(it.trim()) }
        host.finish()
        // Distinct, so a fault found on several screens counts once; the test passes only on an
        // empty list.
        assertEquals(emptyList<String>(), host.faults.distinct())
    }
}
