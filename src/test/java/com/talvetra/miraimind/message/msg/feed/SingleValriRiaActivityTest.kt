package com.talvetra.miraimind.message.msg.feed

import android.app.Activity
import android.widget.TextView
import app.analytics.PageRouter
import com.talvetra.miraimind.MyApplication
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.FakeServer

@RunWith(RobolectricTestRunner::class)
class SingleValriRiaActivityTest {
    @get:Rule
    val server = FakeServer(mapOf("/miraimind-server/api/app/session/getBotInfo" to """{"botId":"b1","botName":"Ada"}"""))

    @Test
    fun theSingleCardRouteShowsTheCharacterTheServerDescribesAndCloses() {
        (RuntimeEnvironment.getApplication() as MyApplication).run { initRouter(); initMonitor() }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("SingleValriRiaPage", mapOf("chatWith" to "b1")))

        val card = Robolectric.buildActivity(SingleValriRiaActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        server.waitFor { card.findViewById<TextView>(R.id.tvBotName)?.text?.toString() == "Ada" }

        assertEquals("Ada", card.findViewById<TextView>(R.id.tvBotName)!!.text.toString())
        assertTrue(server.body("/miraimind-server/api/app/session/getBotInfo").contains("b1"))
        card.findViewById<android.view.View>(R.id.ivClose)!!.performClick()
        assertTrue(card.isFinishing)
    }
}
