/*
 * Starts the character page for bot1 with a rule that has no canned answers. It checks that the
 * page still builds its four tabs and stays open.
 */
package com.talvetra.miraimind.profile

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class BotInfoActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun theCharacterPageShowsItsFourTabsWhenItsInfoCannotBeLoaded() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        BotInfoActivity.start(from, "bot1")

        // The page is built from the intent that BotInfoActivity.start recorded on the launching
        // activity.
        val page = Robolectric.buildActivity(BotInfoActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Idles so that work posted during setup, including the failed info load, has run before
        // the checks.
        ShadowLooper.idleMainLooper()

        assertEquals(4, page.findViewById<TabLayout>(R.id.tabLayout)!!.tabCount)
        // A failed info load must not close the page.
        assertFalse(page.isFinishing)
    }
}
