/*
 * Covers the two voice pickers opened through PageRouter. The single-voice page posts
 * createBot/customVoice with the voice, model and bot ids it was opened with. The multi-role page
 * loads createBot/voiceListV2, opens on the role named by roleId, and posts every role's selected
 * voice in one createBot/customVoices call. Both tests tap the confirm button and then wait on the
 * rule until the page finishes.
 */
package com.talvetra.miraimind.account

import androidx.fragment.app.FragmentActivity
import app.analytics.PageRouter
import com.talvetra.miraimind.account.fragment.ChooseVoiceFragment
import com.talvetra.miraimind.account.fragment.MoreRoleChooseVoiceFragment
import org.json.JSONArray
import org.json.JSONObject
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
class ChooseVoiceActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("createBot/customVoice" to "{}", "createBot/customVoices" to "{}", "createBot/voiceListV2" to """{"roles":[
        {"roleId":"r1","roleName":"Ann","avatar":"","gender":2,"selectedVoice":{"voiceId":"v1","modelId":"m1","tabType":"female"}},
        {"roleId":"r2","roleName":"Bo","avatar":"","gender":1,"selectedVoice":{"voiceId":"v2","modelId":"m2","tabType":"male"}}],
        "tabs":[{"tabType":"male","list":[]},{"tabType":"female","list":[]}]}"""))

    @Test
    fun confirmingTheCharactersVoiceSavesItForTheCharacterAndClosesThePage() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("ChooseVoice", mapOf("voiceId" to "v1", "voiceModel" to "m1", "botId" to "bot1")))
        val page = Robolectric.buildActivity(ChooseVoiceActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // The confirm button is reached through the one ChooseVoiceFragment the page hosts;
        // single() fails the test if there is none or more than one.
        server.tap((page.supportFragmentManager.fragments.filterIsInstance<ChooseVoiceFragment>().single()).binding.tvOk)
        server.waitFor { page.isFinishing }

        val sent = JSONObject(server.bodyOf("createBot/customVoice")!!).getJSONObject("param")
        assertEquals(listOf("v1", "m1", "bot1"), listOf(sent.getString("voiceId"), sent.getString("modelId"), sent.getString("botId")))
        assertTrue(page.isFinishing)
    }

    @Test
    fun aCharacterWithSeveralRolesOpensOnTheAskedRoleAndSavesEveryRolesVoice() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("MoreRoleChooseVoice", mapOf("botId" to "bot1", "roleId" to "r2")))
        val page = Robolectric.buildActivity(MoreRoleChooseVoiceActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val voices = page.supportFragmentManager.fragments.filterIsInstance<MoreRoleChooseVoiceFragment>().single()
        val role = voices.binding.tvSelectCharacter
        // The role name comes from the voiceListV2 reply, so the test waits until it shows Bo, the
        // name of the requested role r2.
        server.waitFor { role.text.toString() == "Bo" }
        assertEquals("Bo", role.text.toString())

        server.tap(voices.binding.tvOk)
        server.waitFor { page.isFinishing }

        val sent = JSONObject(server.bodyOf("createBot/customVoices")!!).getJSONObject("param")
        // roleVoices arrives as a JSON array encoded inside a string, so it is parsed a second
        // time. Comparing as a set ignores role order, and r1:v1 and r2:v2 are each role's
        // selectedVoice from the reply.
        val picks = JSONArray(sent.getString("roleVoices"))
        assertEquals(setOf("r1:v1", "r2:v2"), (0 until picks.length()).map { picks.getJSONObject(it).let { v -> v.getString("roleId") + ":" + v.getString("voiceId") } }.toSet())
        assertTrue(page.isFinishing)
    }
}
