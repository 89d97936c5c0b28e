/*
 * Opens ChatShareActivity on a bot chat of ten stored messages, m1 to m10 in time order, with m5
 * as the chosen message. It checks that the selection hint reports seven messages preselected.
 * Before that, the bot is stored as a friend named Mia, and the media player shadow is given media
 * info for every source.
 */
package com.talvetra.miraimind.message.activity

import android.app.Activity
import android.widget.TextView
import app.message.db.MessageDBHelper
import app.user.FriendUserManager
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMTextBody
import com.talvetra.miraimind.R
import com.talvetra.miraimind.user.FriendUserInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class ChatShareActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun sharingAChatPreselectsTheSevenMessagesAroundTheChosenOne() {
        // Any media source gets duration 0 and preparation delay -1, as in the single chat test,
        // so a player the page prepares has info to use.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(0, -1) }
        // The friend store is updated inside runBlocking, so the bot's entry exists before the
        // page opens.
        runBlocking { FriendUserManager.update(listOf(FriendUserInfo().apply { botId = "bot2"; botName = "Mia" })) }
        MessageDBHelper.saveMessages((1..10).map { i ->
            PhotonIMMessage().apply {
                id = "m$i"; time = i * 1000L; chatWith = "bot2"; chatType = 1; messageType = 2; from = "bot2"; to = "u1"
                body = PhotonIMTextBody().apply { content = "line $i" }
            }
        }, "bot2")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // m5 is passed with the index 5; the remaining arguments are an empty string and false.
        ChatShareActivity.start(from, "bot2", "0", "m5", 5, "", false)

        val share = Robolectric.buildActivity(ChatShareActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val hint = share.findViewById<TextView>(R.id.tv_select_msg)!!
        // The hint is set once the messages load, so the wait keys on its leading count before the
        // exact text is compared.
        server.waitFor { hint.text.startsWith("7") }

        assertEquals("7 messages selected", hint.text.toString())
    }
}
