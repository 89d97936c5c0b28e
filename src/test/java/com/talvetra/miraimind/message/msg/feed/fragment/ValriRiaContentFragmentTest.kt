/*
 * Adds ValriRiaContentFragment to a Robolectric activity with native graphics and binds a long
 * description. It taps the description twice and checks that the last height passed to the height
 * callback matches the description and label views within half a line.
 */
package com.talvetra.miraimind.message.msg.feed.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common2.lastClickTime
import com.talvetra.miraimind.user.FriendUserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ValriRiaContentFragmentTest {
    private fun tap(view: View) {
        // lastClickTime is reset before each click, so the second tap is not measured against the
        // first.
        lastClickTime = 0
        view.performClick()
        // Advances the main looper clock by 400 ms, so delayed work from the tap runs.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
    }

    @Test
    fun aCardCollapsedByTapReportsTheHeightItShowsCollapsed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ValriRiaContentFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        val reported = mutableListOf<Int>()
        card.bind(FriendUserInfo().apply {
            botName = "Ada"
            // Long enough to span more lines than a short card shows.
            cardDesc = "Ada keeps the lighthouse on the northern cape and writes down every ship that passes. " +
                "She likes storms, strong tea and long letters, and she answers each one by hand before dawn."
        }, { reported += it }) { _, _, _ -> }
        ShadowLooper.idleMainLooper()

        tap(card.binding.tvBotDes)
        tap(card.binding.tvBotDes)

        val shown = card.binding.tvBotDes.height + card.binding.flLabels.height
        // The half-line delta allows for rounding between the reported value and the laid-out
        // views.
        assertEquals(shown.toFloat(), reported.last().toFloat(), card.binding.tvBotDes.lineHeight / 2f)
    }
}
