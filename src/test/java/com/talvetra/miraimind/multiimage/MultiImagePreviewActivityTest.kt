/*
 * Opens the preview of album a1 of bot1 and waits for the permission answer to show price 0 and
 * the free button. It then taps that button and expects the set-background state. The rule answers
 * the permission call with an unlocked, free album that is not yet the background, and answers the
 * set call with true.
 */
package com.talvetra.miraimind.multiimage

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talvetra.miraimind.R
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
class MultiImagePreviewActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf(
        "album/checkPermissionForSettingBackground" to """{"owner":"u2","albumId":"a1","albumUrl":"http://localhost/a.png","auditStatus":"1","price":0,"unlocked":true,"setBackground":false,"unlockType":"free"}""",
        "album/setAlbumAsBackground" to "true"))

    @Test
    fun anUnlockedAlbumIsSetAsTheChatBackground() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        MultiImagePreviewActivity.start(from, "bot1", "a1", "album")
        val page = Robolectric.buildActivity(MultiImagePreviewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val binding = page.binding
        // The price text "0" comes from price 0 in the permission answer.
        server.waitFor { binding.price.text.toString() == "0" && binding.freeBtn.visibility == View.VISIBLE }
        assertTrue(server.bodyOf("checkPermissionForSettingBackground")!!.contains("\"a1\""))

        server.tap(binding.freeBtn)
        // The unable button becoming visible marks the end of the set call; its text is then
        // compared with the background_set string.
        server.waitFor { binding.unableBtn.visibility == View.VISIBLE }
        assertEquals(page.getString(R.string.background_set), binding.unableBtn.text.toString())
        // The set request must name the character, bot1.
        assertTrue(server.bodyOf("album/setAlbumAsBackground")!!.contains("\"bot1\""))
    }
}
