/*
 * Follows a voice call from the chat page. The test routes to the voice choice page with
 * openVoiceCall 1 and confirms the choice. It expects the chat activity, not the voice page, to
 * start the call activity. The rule answers the custom voice and check calls with empty objects,
 * and the prepare call with a conversation, a remaining count, a role name and an RTC config.
 */
package com.talvetra.miraimind.message.msg.single

import android.content.Intent
import app.analytics.PageRouter
import com.talvetra.miraimind.account.MoreRoleChooseVoiceActivity
import com.talvetra.miraimind.account.fragment.MoreRoleChooseVoiceFragment
import com.talvetra.miraimind.voicecall.VoiceCallActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer
import testsupport.openedChat

@RunWith(RobolectricTestRunner::class)
class ChatVoiceCallTest {
    @get:Rule
    val server = SignedInServer(mapOf("createBot/customVoices" to "{}", "voiceCall/check" to "{}",
        "voiceCall/prepare" to """{"conversationId":"c1","insufficientGoto":"","remaining":180,"roleName":"Ann",
            "voiceCallConfig":{"rtc_auth_token":"t","ai_agent_instance_id":"i","ai_agent_user_id":"u","channel_id":"ch"}}"""))

    @Test
    fun confirmingTheVoicesOpenedForACallStartsTheCallFromTheChatPage() {
        val chat = openedChat("bot1")

        // Routing from the chat records the voice page's intent on the chat's shadow, and that
        // intent is then built into a live activity.
        PageRouter.navigateTo(chat, PageRouter.buildPageJson("MoreRoleChooseVoice", mapOf("botId" to "bot1", "openVoiceCall" to "1")))
        val voices = Robolectric.buildActivity(MoreRoleChooseVoiceActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        // The voice choice is confirmed on the page's only voice fragment.
        server.tap(voices.supportFragmentManager.fragments.filterIsInstance<MoreRoleChooseVoiceFragment>().single().binding.tvOk)
        var call: Intent? = null
        // The call intent is looked for on the chat's shadow. Because nextStartedActivity removes
        // what it returns, the last intent is kept until it is the call activity.
        server.waitFor { call = shadowOf(chat).nextStartedActivity ?: call; call?.component?.className == VoiceCallActivity::class.java.name }

        assertEquals(VoiceCallActivity::class.java.name, call?.component?.className)
        // BOT_NAME must carry the roleName Ann from the prepare answer.
        assertEquals(listOf("bot1", "Ann"), listOf(call?.getStringExtra("BOT_ID"), call?.getStringExtra("BOT_NAME")))
    }
}
