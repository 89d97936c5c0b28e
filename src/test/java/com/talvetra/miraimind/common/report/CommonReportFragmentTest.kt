/*
 * Tests the dislike sheet that CommonReportFragment.show adds under the tag CommonReportFragment
 * for a chat bot. The reply holds one section with two reasons. The first test checks that both
 * reasons appear as rows. The second checks that a reason picked before its section row is bound
 * again still goes into the submit request. Both find the sheet by tag and poll until the reason
 * list has children, because the list fills only after the reply.
 */
package com.talvetra.miraimind.common.report

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import java.util.concurrent.TimeUnit
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class CommonReportFragmentTest {
    @get:Rule
    val server = SignedInServer(mapOf("/miraimind-server/api/app/dislike/bot/options" to
        """[{"title":"Why not?","alias":"bot_reason","options":[{"id":"b1","name":"Dull replies"},{"id":"b2","name":"Not my type"}]}]"""))

    @Test
    fun theDislikeSheetListsTheServersReasons() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommonReportFragment.show(activity.supportFragmentManager, "chat", "bot-1")

        // Assigned inside the wait lambda so that the list found there is kept for the assertion.
        var reasons: RecyclerView? = null
        server.waitFor {
            val sheet = activity.supportFragmentManager.findFragmentByTag("CommonReportFragment")?.view
            // rvDialogue holds the reason rows of the section, while rvReportList below holds the
            // sections.
            reasons = sheet?.findViewById(R.id.rvDialogue)
            (reasons?.childCount ?: 0) > 0
        }

        assertEquals(2, reasons?.childCount)
    }

    @Test
    fun aReasonPickedBeforeItsSectionIsShownAgainIsStillSent() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CommonReportFragment.show(activity.supportFragmentManager, "chat", "bot-1")

        var sheet: View? = null
        server.waitFor {
            sheet = activity.supportFragmentManager.findFragmentByTag("CommonReportFragment")?.view
            (sheet?.findViewById<RecyclerView>(R.id.rvDialogue)?.childCount ?: 0) > 0
        }
        val view = sheet!!
        // Taps the first reason, b1.
        server.tap(view.findViewById<RecyclerView>(R.id.rvDialogue)!!.getChildAt(0))
        // The section row is bound again, as when it is scrolled away and back.
        view.findViewById<RecyclerView>(R.id.rvReportList)!!.adapter!!.notifyItemChanged(0)
        // Gives the rebind 100 ms of main looper time before submit is tapped.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        server.tap(view.findViewById<View>(R.id.tvSubmit)!!)
        server.waitFor { server.bodyOf("dislike/bot/submit") != null }

        // The id picked before the rebind must still be sent as the reasons value b1.
        assertTrue(server.bodyOf("dislike/bot/submit")!!.contains("\"reasons\":\"b1\""))
    }
}
