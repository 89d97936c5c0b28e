/*
 * Two tests on the group feed page started by FeedDetailActivity.start with group g1. The first
 * checks that the page request carries g1, that the title shows groupName from the extra, and that
 * the list holds the one character b1. The second swaps the reply for a second page and calls the
 * load-more listener, expecting b2 to be added after b1. The replies map is mutable and is passed
 * to the server rule, so changing an entry changes what the next request receives.
 */
package com.talvetra.miraimind.feed

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.miraimind.R
import feed.cell.detail.FeedListItem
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
class FeedDetailActivityTest {
    /**
     * Keyed by request path; the second test rewrites this entry during the test so that load-more
     * receives page 2.
     */
    private val replies = mutableMapOf("/miraimind-server/api/app/discover/group/page" to
        """{"transmit":"","page":1,"count":1,"len":1,"remain":0,"list":[{"theme":5,"source":{"id":"b1","name":"Ada","labelList":[]}}],
           "extra":{"groupId":"g1","groupName":"Cats","groupCharacterCountDescr":"1 character","groupLabelMsgCntDescr":"9 chats"}}""")

    @get:Rule
    val server = SignedInServer(replies)

    @Test
    fun aGroupFeedShowsTheGroupsNameAndCharactersFromItsPage() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeedDetailActivity.start(from, "g1")

        val page = Robolectric.buildActivity(FeedDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The page's own title (the rows hold titles of that id too).
        val title = { (list.parent as ViewGroup).children.first { it.id == R.id.tv_title } as TextView }
        // The lambda searches again on each call, so every poll sees the title view as it is at
        // that moment.
        server.waitFor { title().text.toString() == "Cats" }

        assertEquals("Cats", title().text.toString())
        assertTrue(server.bodyOf("/miraimind-server/api/app/discover/group/page")!!.contains("g1"))
        val rows = list.adapter as app.adapter2.ItemAdapter
        // Only FeedListItem models are mapped, so any other models in the adapter are skipped.
        assertEquals(listOf("b1"), rows.models.filterIsInstance<FeedListItem>().map { it.feedBean.source.id })
    }

    @Test
    fun scrollingToTheEndAddsTheNextPageBelowTheCharactersAlreadyShown() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        FeedDetailActivity.start(from, "g1")
        val page = Robolectric.buildActivity(FeedDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val rows = page.binding.recyclerView.adapter as app.adapter2.ItemAdapter
        val shown = { rows.models.filterIsInstance<FeedListItem>().map { it.feedBean.source.id } }
        server.waitFor { shown().isNotEmpty() }

        // Replaced only after the first page is shown, so the first load received b1; this reply
        // carries page 2 and no group extra.
        replies["/miraimind-server/api/app/discover/group/page"] =
            """{"transmit":"t2","page":2,"count":1,"len":1,"remain":0,"list":[{"theme":5,"source":{"id":"b2","name":"Ben","labelList":[]}}]}"""
        // Calls the listener directly instead of scrolling, which starts the next page request.
        page.binding.recyclerView.onLoadMoreListener.onLoadMore()
        server.waitFor { "b2" in shown() }

        // Order matters: b2 must come after b1, and b1 must not be dropped.
        assertEquals(listOf("b1", "b2"), shown())
    }
}
