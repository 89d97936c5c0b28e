/*
 * Checks that tapping a locked chapter on the world detail screen queries the unlock-condition
 * endpoint and answers with one CommonConfirmDialog. The stub returns a single locked chapter c1
 * for story detail and a condition for chapterUnlockCond. The test opens WorldDetailActivity
 * through its start intent, waits for row 0 to be bound, clicks it and waits for the dialog.
 */
package com.talvetra.miraimind.world

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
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
class WorldDetailActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf(
        "/miraimind-server/api/app/story/detail" to """{"transmit":"","remain":0,"page":1,"count":1,"len":1,
            "list":[{"theme":11,"source":{"chapterId":"c1","readStatus":"locked","name":"Chapter 1","backgroundColor":"#333333"}}],
            "extra":{"backgroundColor":"#123456"}}""",
        "/miraimind-server/api/app/story/chapterUnlockCond" to """{"type":1,"conditionId":"k1","conditionDesc":"Finish the prologue"}"""))

    @Test
    fun tappingALockedChapterShowsWhatUnlocksIt() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        WorldDetailActivity.start(from, "s1", "Sea", "")
        val world = Robolectric.buildActivity(WorldDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val list = world.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The wait is for a bound view holder, not just an adapter count, so there is a real row
        // view to click.
        server.waitFor { list.findViewHolderForAdapterPosition(0) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        server.waitFor { world.supportFragmentManager.fragments.any { it is CommonConfirmDialog } }

        // The request body must carry the tapped chapter's id c1, which ties the call to the row's
        // data.
        assertTrue(server.bodyOf("/miraimind-server/api/app/story/chapterUnlockCond")!!.contains("c1"))
        // Exactly one dialog is expected; a second one shown for the same tap would make the count
        // 2.
        assertEquals(1, world.supportFragmentManager.fragments.count { it is CommonConfirmDialog })
    }
}
