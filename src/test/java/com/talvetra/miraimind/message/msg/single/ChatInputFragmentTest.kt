/*
 * Opens a chat for bot1 while the server rule answers voiceCall/check with a goto whose value is
 * itself an escaped JSON string naming a page and its params. Tapping the voice button should send
 * that check with the bot id. It should then open the page the goto names, with the params passed
 * as intent extras.
 */
package com.talvetra.miraimind.message.msg.single

import android.content.Intent
import com.talvetra.miraimind.account.MoreRoleChooseVoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer
import testsupport.openedChat

/** The chat input's voice button: the call check, and the page its answer names. */
@RunWith(RobolectricTestRunner::class)
class ChatInputFragmentTest {
    @get:Rule
    val server = SignedInServer(mapOf("voiceCall/check" to
        """{"goto":"{\"pageName\":\"MoreRoleChooseVoice\",\"param\":{\"botId\":\"bot1\",\"openVoiceCall\":\"1\"}}","toast":null}"""))

    @Test
    fun theVoiceButtonAsksForTheCallAndOpensThePageTheAnswerNames() {
        val chat = openedChat("bot1")
        val compose = chat.supportFragmentManager.fragments.filterIsInstance<ChatComposeFragment>().single()

        server.tap(compose.getChatInputFragment()!!.binding.flVoiceChat)
        var page: Intent? = null
        // nextStartedActivity removes each intent it returns, so the last one seen is kept in page
        // across polls until it names the voice page.
        server.waitFor { page = shadowOf(chat).nextStartedActivity ?: page; page?.component?.className == MoreRoleChooseVoiceActivity::class.java.name }

        assertTrue(server.bodyOf("voiceCall/check").orEmpty().contains("\"botId\":\"bot1\""))
        // The goto's botId bot1 and openVoiceCall "1" arrive as the BOT_ID and OPEN_VOICE_CALL
        // extras.
        assertEquals(listOf("bot1", "1"), listOf(page?.getStringExtra("BOT_ID"), page?.getStringExtra("OPEN_VOICE_CALL")))
    }
}
