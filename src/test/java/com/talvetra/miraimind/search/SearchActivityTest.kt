/*
 * Checks the search flow end to end. The stub server answers the search endpoint with one
 * character card, theme 5 with id b1. The test launches SearchActivity through its start intent,
 * types a keyword and fires the IME search action. It then waits until the character tab's adapter
 * holds a FeedListItem. Finally it asserts which card id was listed and that the body sent to the
 * endpoint carried both the keyword and the character search type.
 */
package com.talvetra.miraimind.search

import android.app.Activity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
class SearchActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("/miraimind-server/api/app/discover/home/search" to
        """{"transmit":"","page":1,"count":1,"len":1,"remain":0,"list":[{"theme":5,"source":{"id":"b1","name":"Cat Ada","labelList":[]}}]}"""))

    @Test
    fun aTypedKeywordIsSearchedAndTheMatchingCharactersAreListed() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SearchActivity.start(from)
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        search.findViewById<EditText>(R.id.etInput)!!.run { setText("cat"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // This is a lambda rather than a value because the fragments appear only after the search
        // runs, so each call looks them up again. It yields null until exactly one
        // SearchTabFragment holds exactly one SearchCharacterFragment.
        val characters = { search.supportFragmentManager.fragments.filterIsInstance<SearchTabFragment>().singleOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<SearchCharacterFragment>()?.singleOrNull() }
        server.waitFor { characters()?.adapter?.models.orEmpty().any { it is FeedListItem } }

        assertEquals(listOf("b1"), characters()!!.adapter.models.filterIsInstance<FeedListItem>().map { it.feedBean.source.id })
        val sent = server.bodyOf("/miraimind-server/api/app/discover/home/search")!!
        // The body is passed as the assertion message, so a failure prints what was actually sent.
        assertTrue(sent, sent.contains("cat") && sent.contains(SearchType.CHARACTER.type))
    }
}
