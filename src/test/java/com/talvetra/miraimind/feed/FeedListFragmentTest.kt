/*
 * Checks the premium tab list built by FeedListFragment.newInstance with source_feed_tab_premium.
 * Tapping the first card from the paidBot reply must start SingleValriRiaActivity with chatWith
 * set to that card's id, bot-1.
 */
package com.talvetra.miraimind.feed

import androidx.fragment.app.FragmentActivity
import app.binding2.FeedListFragmentBinding
import com.talvetra.miraimind.message.msg.feed.SingleValriRiaActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class FeedListFragmentTest {
    @get:Rule
    val server = SignedInServer(mapOf("/miraimind-server/api/app/discover/group/paidBot" to
        """{"transmit":"","page":1,"count":10,"len":1,"remain":0,"list":[{"theme":30,"source":{"id":"bot-1","name":"Ada"}}]}"""))

    @Test
    fun tappingACharacterCardOpensThatCharactersCardPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FeedListFragment.newInstance("source_feed_tab_premium")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = FeedListFragmentBinding.bind(page.requireView()).recyclerView

        // Waits for a real child view, since the tap needs a laid-out row.
        server.waitFor { list.childCount > 0 }
        server.tap(list.getChildAt(0))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SingleValriRiaActivity::class.java.name, started.component?.className)
        // The extra carries the id from the card's source, bot-1.
        assertEquals("bot-1", started.getStringExtra("chatWith"))
    }
}
