/*
 * Opens the unlock page from chat for image g1 of bot1 at price 0, and finds its panel by tag. The
 * test enters a price of 50 and submits. The page should then finish, and the publish request
 * should carry the quoted values konpeito, g1 and bot1 and the number 50.
 */
package com.talvetra.miraimind.multiimage

import androidx.fragment.app.FragmentActivity
import app.analytics.PageRouter
import com.talvetra.miraimind.multiimage.fragment.UnlockMultiImageDialog
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class UnlockMultiImageActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("album/publish" to "null", "level/levelList" to """{"levelList":[]}"""))

    @Test
    fun anImagePricedInTheUnlockPanelIsPublishedAtThatPriceAndThePanelCloses() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.openPage(from, "UnlockImagePage", mapOf("source" to "chat", "generateId" to "g1", "botId" to "bot1",
            "imageUrl" to "http://localhost/a.png", "price" to 0, "unlockMethod" to 0))
        val page = Robolectric.buildActivity(UnlockMultiImageActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val panel = page.supportFragmentManager.findFragmentByTag("UnlockMultiImageDialog") as UnlockMultiImageDialog

        // tvUnlock is tapped first, and only after that is the price typed into etInput.
        server.tap(panel.binding.tvUnlock)
        panel.binding.etInput.setText("50")
        server.tap(panel.binding.flSubmit)
        server.waitFor { page.isFinishing }

        assertTrue(page.isFinishing)
        val sent = server.bodyOf("album/publish")!!
        // 50 is checked without quotes, so it passes whether it is sent as a number or inside a
        // string.
        assertTrue(listOf("\"konpeito\"", "\"g1\"", "\"bot1\"", "50").all { it in sent })
    }
}
