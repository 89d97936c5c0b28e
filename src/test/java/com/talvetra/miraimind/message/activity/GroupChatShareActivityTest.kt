/*
 * Mirrors the single chat share test for a group. Ten text messages, g1 to g10, are saved to group
 * g2 with rising times, GroupChatShareActivity is opened on g5, and the selection hint must read
 * seven messages selected. Unlike the single chat, each message is saved on its own as a
 * TextMessage model, and no friend entry is set up.
 */
package com.talvetra.miraimind.message.activity

import android.app.Activity
import android.widget.TextView
import app.chat.message.TextMessage
import app.message.db.MessageDBHelper
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class GroupChatShareActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun sharingAGroupChatPreselectsTheSevenMessagesAroundTheChosenOne() {
        (1..10).forEach { i ->
            MessageDBHelper.saveMessage(TextMessage().apply {
                // Times of i times 1000 put g1 first and g10 last, with g5 in the middle.
                id = "g$i"; chatWith = "g2"; chatType = 2; from = "u1"; to = "g2"; time = i * 1000L; text = "line $i"
            })
        }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        GroupChatShareActivity.startActivity(from, "g2", "0", "g5", 5, false)

        val share = Robolectric.buildActivity(GroupChatShareActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val hint = share.findViewById<TextView>(R.id.tv_select_msg)!!
        // The messages are read after the page starts, so the wait is for the count to appear in
        // the hint.
        server.waitFor { hint.text.startsWith("7") }

        assertEquals("7 messages selected", hint.text.toString())
    }
}
