/*
 * Opens the multi-image page for bot1 as a level reward (jumpFrom 3, award level 5, reward source
 * level). The test switches to generated images and picks the one the rule returns, g1. After the
 * confirmation dialog is confirmed, the page should finish. The publish request must then contain
 * award, bot1, g1 and level as quoted strings.
 */
package com.talvetra.miraimind.multiimage

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.analytics.PageRouter
import com.talvetra.miraimind.R
import com.talvetra.miraimind.multiimage.fragment.MultiImageGenerateFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class CreateMultiImageActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf(
        "generateImage/images" to """{"transmit":"","remain":0,"list":[{"generateId":"g1","urlList":["http://localhost/a.png"]}]}""",
        "album/publish" to "null"))

    @Test
    fun aGeneratedImagePickedAsALevelRewardIsPublishedAsThatLevelsAwardAndClosesThePage() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.openPage(from, "MultiImagePage", mapOf("botId" to "bot1", "jumpFrom" to 3, "awardLevel" to 5, "rewardSource" to "level"))
        val page = Robolectric.buildActivity(CreateMultiImageActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        server.tap(page.binding.generated)
        lateinit var tab: MultiImageGenerateFragment
        // Keeps the generated tab fragment once it exists; the wait ends only when its adapter
        // holds the one image from the rule's list.
        server.waitFor { page.supportFragmentManager.fragments.filterIsInstance<MultiImageGenerateFragment>().firstOrNull()?.also { tab = it }?.adapter?.itemCount == 1 }

        val grid = tab.binding.rvGeneratedPic
        // Measuring and laying out at 600 by 600 makes the first grid cell exist as a child view.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 600, 600)
        server.tap(grid.getChildAt(0).findViewById<View>(R.id.flSelect)!!)
        // Tapping flSelect in the first cell must register a selection before tvPick is used.
        assertTrue(tab.hasSelection())
        server.tap(tab.binding.tvPick)
        // The confirmation must be the only DialogFragment in the tab's child manager; single()
        // fails on none or several.
        val confirm = tab.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        server.tap(confirm.requireView().findViewById<View>(R.id.tvConfirm)!!)
        server.waitFor { page.isFinishing }

        assertTrue(page.isFinishing)
        val sent = server.bodyOf("album/publish")!!
        // Each word is checked wrapped in double quotes, so it must appear as a whole JSON string
        // and not as part of a longer one.
        assertTrue(listOf("award", "bot1", "g1", "level").all { "\"$it\"" in sent })
    }
}
