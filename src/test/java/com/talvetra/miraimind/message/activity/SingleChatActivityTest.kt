/*
 * Opens SingleChatActivity for bot1 through its startSingleChat helper, with a SignedInServer
 * given no routes. It checks that the compose fragment is attached with a view and that the
 * activity stays open.
 */
package com.talvetra.miraimind.message.activity

import android.app.Activity
import com.talvetra.miraimind.message.msg.single.ChatComposeFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class SingleChatActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun openingAChatWithACharacterShowsItsChatPage() {
        // The background video never finishes loading here (no network).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(0, -1) }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SingleChatActivity.startSingleChat(from, "bot1", source = "test")

        val chat = Robolectric.buildActivity(SingleChatActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Idles the main looper, so fragment transactions posted during setup run before the
        // fragment list is read.
        ShadowLooper.idleMainLooper()

        // single() also fails if more than one compose fragment was added.
        val page = chat.supportFragmentManager.fragments.filterIsInstance<ChatComposeFragment>().single()
        assertNotNull(page.view)
        assertFalse(chat.isFinishing)
    }
}
