/*
 * Checks the generation list page opened through GenerateDetailActivity.start. It must show the
 * single generation from the list reply, and tapping that row must open
 * AdvancedImageDetailActivity for generateId g1. The row's gotoResultAction is built with
 * PageRouter.buildPageJson and then quoted, so it sits in the reply as a JSON string and not as a
 * nested object.
 */
package com.talvetra.miraimind.advancedimage.activity

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.analytics.PageRouter
import com.talvetra.miraimind.advancedimage.detail.AdvancedImageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class GenerateDetailActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("generateImage/list" to
        """{"generateImageList":[{"generateId":"g1","title":"t","gotoResultAction":${org.json.JSONObject.quote(PageRouter.buildPageJson("GenerateResult", mapOf("generateId" to "g1", "botId" to "bot1")))},"generateSource":1,"dateTimeString":"now","generateStatus":1,"images":["http://localhost/a.png"]}]}"""))

    @Test
    fun theGenerationListShowsTheUsersGenerationsAndARowOpensItsResult() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        GenerateDetailActivity.start(from)
        val page = Robolectric.buildActivity(GenerateDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val rows = page.binding.recyclerView
        server.waitFor { rows.adapter!!.itemCount == 1 }

        // Measured and laid out by hand at 600 by 1200 so the RecyclerView creates a row view;
        // without a layout pass getChildAt(0) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 600, 1200)
        server.tap(rows.getChildAt(0))
        val next = shadowOf(page).nextStartedActivity
        assertEquals(AdvancedImageDetailActivity::class.java.name, next.component?.className)
        // The id sent in the row's page json, g1, must come through as the JUMP_GENERATE_ID extra.
        assertEquals("g1", next.getStringExtra("JUMP_GENERATE_ID"))
    }
}
