/*
 * Two tests on the generation result page, each opened through AdvancedImageDetailActivity.start
 * with generateId g1 and bot bot1 against a canned generateResult reply that holds one image. The
 * first checks that the request names g1, and that publishing through the action sheet starts
 * CreateArtworksActivity with the id and the shown image. The second checks that the enhance
 * button starts ImageGenerateActivity with generateFrom 2 and the same id and image. Each test
 * waits on AdvancedImageViewModel before tapping, because the taps use what the reply filled in.
 */
package com.talvetra.miraimind.advancedimage.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dd.base.weight.BottomSheetActionDialog
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.ImageGenerateActivity
import com.talvetra.miraimind.advancedimage.AdvancedImageViewModel
import com.talvetra.miraimind.feed.image.create.CreateArtworksActivity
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
class AdvancedImageDetailActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("generateImage/generateResult" to
        """{"generateId":"g1","generateSource":"2","images":["http://localhost/a.png"],"guids":["x"],"width":3,"height":4,"nsfwEnhance":0}"""))

    @Test
    fun theResultPageLoadsItsGenerationAndPostsTheShownImageAsAnArtwork() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdvancedImageDetailActivity.start(from, "g1", "bot1")
        val page = Robolectric.buildActivity(AdvancedImageDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The page must host exactly one GenerateDetailFragment; single() fails the test if there
        // are none or several.
        val result = page.supportFragmentManager.fragments.filterIsInstance<GenerateDetailFragment>().single()
        server.waitFor { ViewModelProvider(page)[AdvancedImageViewModel::class.java].generateResult.value != null }
        // The quoted id shows that g1, passed to start, reached the request body.
        assertTrue(server.bodyOf("generateImage/generateResult")!!.contains("\"g1\""))

        server.tap(result.binding.tvPublish)
        // Looked up by tag in the result fragment's child manager right after the publish tap.
        val sheet = result.childFragmentManager.findFragmentByTag("BottomSheetActionDialog") as BottomSheetActionDialog
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.rvItem)!!
        // Laid out at 600 by 600 so the sheet's rows exist as views; the assertions below show
        // that the first row is the one that leads to posting.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 600, 600)
        server.tap(rows.getChildAt(0))

        val post = shadowOf(page).nextStartedActivity
        assertEquals(CreateArtworksActivity::class.java.name, post.component?.className)
        assertEquals("g1", post.getStringExtra(CreateArtworksActivity.KEY_GENERATE_ID))
        assertEquals("http://localhost/a.png", post.getStringExtra(CreateArtworksActivity.KEY_IMAGE_URL))
    }

    @Test
    fun enhanceOpensTheShownImageOnTheEnhancePage() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdvancedImageDetailActivity.start(from, "g1", "bot1")
        val page = Robolectric.buildActivity(AdvancedImageDetailActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Waits until transmit is non-empty before enhance is tapped.
        server.waitFor { ViewModelProvider(page)[AdvancedImageViewModel::class.java].transmit.isNotEmpty() }

        server.tap(page.binding.llEnhance)

        val enhance = shadowOf(page).nextStartedActivity
        assertEquals(ImageGenerateActivity::class.java.name, enhance.component?.className)
        // Read with a default of 0, so a missing extra fails the check rather than matching.
        assertEquals(2, enhance.getIntExtra("generateFrom", 0))
        assertEquals("g1", enhance.getStringExtra("generateId"))
        assertEquals("http://localhost/a.png", enhance.getStringExtra("imageUrl"))
    }
}
