/*
 * Checks the Me tab against a canned profile reply. The name is shown as sent, the UID label is
 * "UID:" plus userId, and the bio comes from the bioFrame field. The first tab's title ends with
 * the bot count in parentheses, and tapping the name starts CreatorActivity for that user's id.
 */
package com.talvetra.miraimind.account.fragment

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.talvetra.miraimind.account.CreatorActivity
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
class MineFragmentTest {
    @get:Rule
    val server = SignedInServer(mapOf("user/getUserInfo" to
        """{"userId":"u1","userName":"Ann Lee","bioFrame":"Hello there","currentBotNum":"4"}"""))

    @Test
    fun theMeTabShowsTheLoadedProfileAndTheNameOpensTheUsersCreatorPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val name = page.binding.nameText
        // The reply arrives asynchronously, so every field is read only after the name shows it.
        server.waitFor { name.text.toString() == "Ann Lee" }
        assertEquals("Ann Lee", name.text.toString())
        assertEquals("UID:u1", page.binding.uidText.text.toString())
        assertEquals("Hello there", page.binding.bioText.text.toString())
        val firstTab = page.binding.tabLayout.getTabAt(0)!!
        // currentBotNum arrives as the string "4" and must appear as " (4)" at the end of the tab
        // text; the text before it is not checked.
        assertTrue((firstTab.customView as TextView).text.endsWith(" (4)"))

        server.tap(name)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(CreatorActivity::class.java.name, next.component?.className)
        // The extra carries the userId u1 from the loaded profile.
        assertEquals("u1", next.getStringExtra(CreatorActivity.EXTRA_CREATOR_ID))
    }
}
