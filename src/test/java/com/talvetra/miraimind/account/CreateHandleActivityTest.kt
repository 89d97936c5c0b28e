/*
 * Opens CreateHandleActivity through CreateCharacterRoute.openCreateCharacter with tag tag7 and
 * the home source, and checks the entrance dialog it hosts. The first test sees the tag sent in
 * the createBot/templates request and the host finishing when the dialog's close button is tapped.
 * The second taps quick create and expects QuickCreateActivity to start at a
 * quicklyCreateCharacter.html page. In both, the rule reports the ugcBotNumThreshold check as
 * available.
 */
package com.talvetra.miraimind.account

import androidx.fragment.app.FragmentActivity
import app.chat.jump.CreateCharacterRoute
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
class CreateHandleActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("createBot/ugcBotNumThreshold" to """{"reachLimitLevel":0,"reachLimitMsg":"","ugcGoto":"","isAvailable":true}"""))

    @Test
    fun theCreateRouteOpensTheEntranceForItsTagAndClosingTheEntranceLeaves() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CreateCharacterRoute.openCreateCharacter(from, "tag7", CreateCharacterRoute.HOME_CREATE_SOURCE)
        val host = Robolectric.buildActivity(CreateHandleActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The host is expected to have added the entrance under the tag createEntrance by the end
        // of setup.
        val entrance = host.supportFragmentManager.findFragmentByTag("createEntrance") as CreateEntranceDialog
        server.waitFor { server.bodyOf("createBot/templates") != null }
        assertTrue(server.bodyOf("createBot/templates")!!.contains("\"tag7\""))

        server.tap(entrance.binding.ivClose)
        server.waitFor { host.isFinishing }
        assertTrue(host.isFinishing)
    }

    @Test
    fun quickCreateOpensTheQuickCreatePageWhenTheServerAllowsIt() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CreateCharacterRoute.openCreateCharacter(from, "tag7", CreateCharacterRoute.HOME_CREATE_SOURCE)
        val host = Robolectric.buildActivity(CreateHandleActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val entrance = host.supportFragmentManager.findFragmentByTag("createEntrance") as CreateEntranceDialog

        server.tap(entrance.binding.llQuickCreate)
        // peekNextStartedActivity leaves the intent queued, so the wait does not use it up before
        // nextStartedActivity reads it below.
        server.waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val page = shadowOf(host).nextStartedActivity
        assertEquals(QuickCreateActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("param_start_url")!!.contains("quicklyCreateCharacter.html"))
    }
}
