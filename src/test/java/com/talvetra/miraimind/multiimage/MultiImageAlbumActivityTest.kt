/*
 * Starts the album page for bot1 on tab 2. It checks the counters from getCounter (all 3, unlocked
 * 1, convoMoment 2) and that the fragment at index 2 lists the one album from getBotAlbums.
 */
package com.talvetra.miraimind.multiimage

import androidx.fragment.app.FragmentActivity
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
class MultiImageAlbumActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf(
        "album/getCounter" to """{"all":3,"unlocked":1,"convoMoment":2}""",
        "album/getBotAlbums" to """{"owner":"u2","albums":[{"id":"a1","albumPid":"a1","url":"http://localhost/a.png","unlockType":"free","awardUnlockMethod":"","albumText":"","levelIcon":"","colors":[],"unlocked":1,"price":0,"auditStatus":"1"}]}"""))

    @Test
    fun theAlbumPageOpensOnTheAskedTabWithTheCountsAndAlbumsOfTheCharacter() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MultiImageAlbumActivity.start(from, "bot1", 2)
        val page = Robolectric.buildActivity(MultiImageAlbumActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val collection = page.getFragments()[2]
        // The collection fragment's binding is read only once its view exists; until then the
        // count counts as 0 and the wait goes on.
        server.waitFor { page.binding.tvAll.text.endsWith(" 3") && (collection.view?.let { collection.binding.recyclerView.adapter!!.itemCount } ?: 0) == 1 }

        assertEquals(2, page.binding.vpImage.currentItem)
        // unlocked 1 shows in tvCollect and convoMoment 2 in tvConvoMoment, each after a space.
        assertTrue(page.binding.tvCollect.text.endsWith(" 1"))
        assertTrue(page.binding.tvConvoMoment.text.endsWith(" 2"))
        assertEquals(1, collection.binding.recyclerView.adapter!!.itemCount)
        // calls holds path and body pairs; the album request for this tab must carry
        // chatCollection.
        assertTrue(server.calls.any { it.first.endsWith("album/getBotAlbums") && it.second.contains("chatCollection") })
    }
}
