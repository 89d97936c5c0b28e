package com.talvetra.miraimind.common.report

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.miraimind.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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

        var reasons: RecyclerView? = null
        server.waitFor {
            val sheet = activity.supportFragmentManager.findFragmentByTag("CommonReportFragment")?.view
            reasons = sheet?.findViewById(R.id.rvDialogue)
            (reasons?.childCount ?: 0) > 0
        }

        assertEquals(2, reasons?.childCount)
    }
}
