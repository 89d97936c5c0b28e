/*
 * Checks the artwork tab against a canned home image reply. Its category 1 FeedArtworksFragment
 * must list the one artwork f1, and the request must ask for category 1. The artworks lambda
 * searches the child fragments again on each call and returns null until the fragment, its view
 * and an ItemAdapter all exist.
 */
package com.talvetra.miraimind.feed.image

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ItemAdapter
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
class FeedImageTabFragmentTest {
    @get:Rule
    val server = SignedInServer(mapOf("/miraimind-server/api/app/discover/home/image" to
        """{"remain":0,"transmit":"","list":[{"theme":1,"source":{"theme":1,"feedId":"f1","feedName":"Sunset","feedImage":"",
           "creatorId":"c1","creatorName":"Ann","creatorAvatar":"","feedLikeCount":"3","userLikeStatus":"0","imageRatio":"3:4",
           "themeColor":"#222222","clickGoto":"","logMap":""}}]}"""))

    @Test
    fun theArtworkFeedListsTheDiscoveredArtworksOnItsFirstPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = FeedImageTabFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val artworks = { tab.childFragmentManager.fragments.filterIsInstance<FeedArtworksFragment>().firstOrNull { it.category == "1" }
            ?.view?.findViewById<RecyclerView>(R.id.rvArtworks)?.adapter as? ItemAdapter }

        // Waits for an artwork model, not just an adapter, since the adapter can exist before the
        // reply arrives.
        server.waitFor { artworks()?.models.orEmpty().any { it is FeedArtworksItemModel } }

        assertEquals(listOf("f1"), artworks()!!.models.filterIsInstance<FeedArtworksItemModel>().map { it.artworksBean.feedId })
        // The category is sent as the string "1" in the request JSON.
        assertTrue(server.bodyOf("/miraimind-server/api/app/discover/home/image")!!.contains("\"category\":\"1\""))
    }
}
