/*
 * Drives the role preview page under Robolectric. A plain activity calls
 * RoleImagePreviewActivity.start, the intent it fired is replayed into a real
 * RoleImagePreviewActivity, and the views in its binding are checked, all inside the
 * SignedInServer rule.
 */
package com.talvetra.miraimind.profile

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talvetra.miraimind.multiimage.bean.BotInfoRoleInfoItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class RoleImagePreviewActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun aRolePreviewShowsItsAnimatedImageAndTheFilledInfoEntries() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The image URL ends in an upper-case .GIF followed by a query string, and the middle info
        // item has an empty name and value.
        RoleImagePreviewActivity.start(from, "http://localhost/role.GIF?w=1", infoList = listOf(
            BotInfoRoleInfoItem("Name", "Ann"), BotInfoRoleInfoItem("", ""), BotInfoRoleInfoItem("Mood", "calm")))
        val page = Robolectric.buildActivity(RoleImagePreviewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        // The GIF view is shown and the still preview hidden for this URL.
        assertEquals(View.VISIBLE, page.binding.previewGif.visibility)
        assertEquals(View.GONE, page.binding.preview.visibility)
        // Only the two filled items appear, each as name, a full-width colon and value, and each
        // ends with a newline.
        assertEquals("Name：Ann\nMood：calm\n", page.binding.infoText.text.toString())
    }
}
