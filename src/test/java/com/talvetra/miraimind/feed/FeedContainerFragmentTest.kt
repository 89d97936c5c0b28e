/*
 * Checks the characters page against a banner reply whose theme 22 entry lists two sources. The
 * page must build one tab per source and select the one marked "1", here Ranking at index 1. It
 * must also show rankTagFrame and add a RankingFragment as a child. Views are read through
 * FeedContainerBinding.bind on the fragment's root.
 */
package com.talvetra.miraimind.feed

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding2.FeedContainerBinding
import com.talvetra.miraimind.fragment.ranking.RankingFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class FeedContainerFragmentTest {
    @get:Rule
    val server = SignedInServer(mapOf("/miraimind-server/api/app/discover/home/banner" to
        """{"list":[{"theme":22,"source":{"list":[{"id":"hotTags","name":"Tags","selected":"0"},{"id":"rankingList","name":"Ranking","selected":"1"}]}}]}"""))

    @Test
    fun theCharactersPageShowsTheServersTabsAndOpensOnTheRankingItMarks() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = FeedContainerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val binding = FeedContainerBinding.bind(page.requireView())

        // Tab count and frame visibility are waited on together, because both depend on the reply.
        server.waitFor { binding.tabs.tabCount == 2 && binding.rankTagFrame.visibility == View.VISIBLE }

        assertEquals(2, binding.tabs.tabCount)
        assertEquals(1, binding.tabs.selectedTabPosition)
        assertEquals(View.VISIBLE, binding.rankTagFrame.visibility)
        // The RankingFragment child can be added after the tabs appear, so it gets its own wait.
        server.waitFor { page.childFragmentManager.fragments.any { it is RankingFragment } }
        assertEquals(true, page.childFragmentManager.fragments.any { it is RankingFragment })
    }
}
