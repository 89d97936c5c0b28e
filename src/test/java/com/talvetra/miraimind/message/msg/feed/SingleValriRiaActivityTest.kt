/*
 * Opens SingleValriRiaActivity for b1 through the SingleValriRiaPage route. getBotInfo is answered
 * with the name Ada, and getSelectedCard with lastChatBotId b1. One test checks the name, the bot
 * id in the info request, and that the close icon finishes the card. The other taps chat and
 * expects a SingleChatActivity for b1 to start and the card to finish. openCard returns only after
 * the name is shown, so each test starts from a loaded card.
 */
package com.talvetra.miraimind.message.msg.feed

import android.app.Activity
import android.widget.TextView
import app.analytics.PageRouter
import app.common2.lastClickTime
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.activity.SingleChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SingleValriRiaActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("/miraimind-server/api/app/session/getBotInfo" to """{"botId":"b1","botName":"Ada"}""",
        "/miraimind-server/api/app/characterSetting/getSelectedCard" to """{"selected":1,"id":"b1","clickGoto":"","lastChatBotId":"b1"}"""))

    /** Opens the card of b1 the way a page's SingleValriRiaPage link does, once its info is shown. */
    private fun openCard(): SingleValriRiaActivity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("SingleValriRiaPage", mapOf("chatWith" to "b1")))
        val card = Robolectric.buildActivity(SingleValriRiaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The safe call chain keeps the condition false while the name view is not yet inflated.
        server.waitFor { card.findViewById<TextView>(R.id.tvBotName)?.text?.toString() == "Ada" }
        return card
    }

    @Test
    fun theSingleCardRouteShowsTheCharacterTheServerDescribesAndCloses() {
        val card = openCard()

        assertEquals("Ada", card.findViewById<TextView>(R.id.tvBotName)!!.text.toString())
        // The info request body must contain the routed chatWith id b1.
        assertTrue(server.bodyOf("/miraimind-server/api/app/session/getBotInfo")!!.contains("b1"))
        // Zeroes the shared click time, so the close tap is not dropped as a repeat of an earlier
        // click.
        lastClickTime = 0
        card.findViewById<android.view.View>(R.id.ivClose)!!.performClick()
        assertTrue(card.isFinishing)
    }

    @Test
    fun chattingFromTheCardOpensTheChatTheServerPointsToAndClosesTheCard() {
        val card = openCard()

        // Reset again here, since openCard leaves no click of its own but earlier tests in the
        // process may.
        lastClickTime = 0
        card.findViewById<android.view.View>(R.id.tvChat)!!.performClick()
        // The chat start waits on the server, so the test polls until a start is recorded. peek
        // leaves it queued for the read below.
        server.waitFor { shadowOf(card).peekNextStartedActivity() != null }
        // Advances the looper clock by 600 ms, so work the tap posted with a delay has run before
        // the card is checked.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)

        val chat = shadowOf(card).nextStartedActivity
        assertEquals(SingleChatActivity::class.java.name, chat.component?.className)
        // The chat intent's extra is read by its literal key chat_with and must hold b1, which
        // both responses name.
        assertEquals("b1", chat.getStringExtra("chat_with"))
        assertTrue(card.isFinishing)
    }
}
