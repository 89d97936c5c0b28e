/*
 * Hosts QuickReplyFragment for bot b1 and checks it against the canned quickReplyList answer. The
 * answer should produce two labels titled Hi and Bye, and a count of remainCount over totalCount,
 * 3/5. Tapping the second label must send a chat/quickReply request whose body carries its id q2.
 */
package com.talvetra.miraimind.message.msg

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class QuickReplyFragmentTest {
    @get:Rule
    val server = SignedInServer(mapOf(
        "chat/quickReplyList" to """{"totalCount":5,"remainCount":3,"list":[{"quickReplyId":"q1","title":"Hi","icon":"","content":"Hi!"},
            {"quickReplyId":"q2","title":"Bye","icon":"","content":"Bye!"}]}""",
        "chat/quickReply" to "{}"))

    @Test
    fun theServersQuickRepliesShowAsLabelsAndATapSendsOneToTheBot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = QuickReplyFragment.newInstance("b1")
        // commitNow attaches the fragment at once, so its binding exists for the reads below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        val labels = page.binding.labelView
        // The labels are added once the list arrives, so the wait is on the label view's child
        // count.
        server.waitFor { labels.childCount == 2 }
        assertEquals(listOf("Hi", "Bye"), (0 until labels.childCount).map { (labels.getChildAt(it) as TextView).text.toString() })
        assertEquals("3/5", page.binding.tvCount.text.toString())

        // Child index 1 is the Bye label, from the second list entry, q2.
        server.tap(labels.getChildAt(1))
        server.waitFor { server.bodyOf("chat/quickReply") != null }
        // The body is only searched for the id text, not parsed.
        assertTrue(server.bodyOf("chat/quickReply")!!.contains("q2"))
    }
}
