/*
 * Checks posting a generated image. The CreateOrEditArtworks route opens CreateArtworksActivity
 * with id g1 and the image URL. Publishing is refused until a title is typed and the gallery tab
 * is picked. The publish body must then carry the title Dusk, feedType 1, the id and the URL, and
 * the page must finish.
 */
package com.talvetra.miraimind.feed.image.create

import androidx.fragment.app.FragmentActivity
import app.analytics.PageRouter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class CreateArtworksActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("feed/publish" to """{"action":""}"""))

    @Test
    fun aGeneratedImageIsPostedToTheGalleryWithItsTitleOnceATabIsPicked() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("CreateOrEditArtworks",
            mapOf("generateId" to "g1", "imageUrl" to "http://localhost/a.png", "imagePromptEnable" to "1")))
        val page = Robolectric.buildActivity(CreateArtworksActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val info = page.supportFragmentManager.fragments.filterIsInstance<CreateArtworksInfoFragment>().single()
        // Waits until the info fragment holds the image URL passed through the route.
        server.waitFor { info.getImageUrl().isNotEmpty() }
        // No title and no tab yet, so publishing must not be allowed.
        assertFalse(info.canPublish())

        info.binding.etInputName.setText("Dusk")
        server.tap(info.binding.tvGallery)
        server.tap(info.binding.tvPublish)
        server.waitFor { page.isFinishing }

        val sent = JSONObject(server.bodyOf("feed/publish")!!).getJSONObject("param")
        // feedType 1 follows from the tvGallery tap, and the id and URL are the ones passed
        // through the route.
        assertEquals(listOf("Dusk", "1", "g1", "http://localhost/a.png"),
            listOf(sent.getString("title"), sent.getString("feedType"), sent.getString("generateId"), sent.getString("imageUrl")))
        assertTrue(page.isFinishing)
    }
}
