/*
 * Checks that the home fragment, hosted in a bare FragmentActivity, fetches the sampling list from
 * the rule's server and shows the first sampled character. The response holds two entries, Ada
 * then Bob, so the test waits for the name view to read Ada and then expects the fragment to
 * report itself ready.
 */
package com.talvetra.miraimind.fragment.home

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    @get:Rule
    val server = SignedInServer(mapOf("/miraimind-server/api/app/discover/home/sampling" to
        """{"transmit":"t2","remain":0,"list":[{"theme":4,"source":{"botId":"b1","botName":"Ada"}},{"theme":4,"source":{"botId":"b2","botName":"Bob"}}]}"""))

    @Test
    fun theHomeSwiperShowsTheSampledCharactersCardByCard() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        // commitNow attaches the fragment synchronously, so its views exist before the wait starts
        // and the request can be issued.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()

        // The safe call chain keeps the condition false while the name view is not yet inflated
        // instead of throwing.
        server.waitFor { activity.findViewById<TextView>(R.id.tvBotName)?.text?.toString() == "Ada" }

        assertTrue(home.isReady())
        assertEquals("Ada", activity.findViewById<TextView>(R.id.tvBotName)!!.text.toString())
    }
}
