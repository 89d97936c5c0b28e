/*
 * Opens CreatorActivity for another user, u2, through PageRouter and checks that
 * creator/creatorInfo is requested for that user. It then checks that the reply fills the page:
 * currentBotNum 7 and currentArtworkNum 2 end the first two tab titles, and the more button and
 * the tab bar are visible.
 */
package com.talvetra.miraimind.account

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.analytics.PageRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class CreatorActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("creator/creatorInfo" to
        """{"creatorInfo":{"userName":"Cy"},"currentBotNum":"7","currentArtworkNum":"2","userBlockStatus":0}"""))

    @Test
    fun anotherUsersCreatorPageCountsTheirWorksInTheTabsAndOffersToBlockThem() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("creator_detail", mapOf("userId" to "u2", "source" to "rankings")))
        val page = Robolectric.buildActivity(CreatorActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val tabs = page.binding.tabLayout
        // Tab titles are filled from the reply later, so the test waits until the first tab ends
        // with (7) before checking the rest.
        server.waitFor { (tabs.getTabAt(0)?.customView as? TextView)?.text?.endsWith("(7)") == true }

        assertTrue(server.bodyOf("creator/creatorInfo")!!.contains("\"u2\""))
        assertTrue((tabs.getTabAt(1)!!.customView as TextView).text.endsWith(" (2)"))
        assertEquals(View.VISIBLE, page.binding.ivMore.visibility)
        assertEquals(View.VISIBLE, tabs.visibility)
    }
}
