/*
 * Saves three sessions straight into the session store, loads them through the view model and
 * checks their order: pinned first, then by last message time, newest first. The load finishes off
 * the main thread, so the test polls the LiveData while idling the main looper.
 */
package com.talvetra.miraimind.message.session

import android.os.Looper
import app.message.db.SessionDbHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.ImSessionModel
import session.Session

@RunWith(RobolectricTestRunner::class)
class SessionListViewModelTest {
    @Test
    fun theConversationListShowsPinnedSessionsFirstThenTheLatest() {
        // runBlocking makes all three saves finish before the view model is created.
        runBlocking {
            // The times are 1000, 2000 and 3000 ms. Without pinning the order would be new,
            // pinned, old; pinning moves pinned ahead of new.
            listOf(Triple("old", 1_000L, false), Triple("pinned", 2_000L, true), Triple("new", 3_000L, false))
                .forEach { (who, time, pinned) ->
                    SessionDbHelper.saveSession(ImSessionModel().apply { chatWith = who; lastMsgTime = time; sticky = pinned })
                }
        }
        val viewModel = SessionListViewModel()

        viewModel.loadSessions("firstLoad")
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.getSessionList().value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The store is shared with other tests in this process: only these three sessions are compared.
        val shown = viewModel.getSessionList().value?.map { (it as Session).chatWith }
        assertEquals(listOf("pinned", "new", "old"), shown?.filter { it in setOf("pinned", "new", "old") })
    }
}
