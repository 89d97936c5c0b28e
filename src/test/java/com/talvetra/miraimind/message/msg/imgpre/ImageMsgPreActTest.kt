/*
 * Stores four image messages from bot1, with scenes s1, s1, s2 and s1 and only m2 locked. It then
 * opens ImageMsgPreAct on scene s1 at m4. The viewer shows its pager inside a dialog. The unlocked
 * s1 images, m1 and m4, must appear as two pages, with m4 current.
 */
package com.talvetra.miraimind.message.msg.imgpre

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMImageBody
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class ImageMsgPreActTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun theViewerShowsTheUnlockedImagesOfTheTappedMessagesSceneFromThatMessage() {
        // The index gives times 1 to 4, so m1 is the oldest and m4 the newest.
        listOf("m1" to "s1", "m2" to "s1", "m3" to "s2", "m4" to "s1").forEachIndexed { i, (id, scene) ->
            PhotonIMDatabase.getInstance().saveOrUpdateMessage(PhotonIMMessage().apply {
                this.id = id; chatWith = "bot1"; from = "bot1"; to = "u1"; chatType = 1; messageType = 3; time = i + 1L
                // arg2 carries the scene id, and lock is the string true for m2 and false for the
                // rest.
                extra = mutableMapOf("arg2" to scene, "lock" to (id == "m2").toString())
                body = PhotonIMImageBody().apply { url = "http://localhost/$id.png" }
            })
        }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ImageMsgPreAct.launch(from, "bot1", "s1", "m4")
        val page = Robolectric.buildActivity(ImageMsgPreAct::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The pager lives in a dialog, so the wait is for that dialog to be shown.
        server.waitFor { ShadowDialog.getLatestDialog() != null }

        // Takes the first child of the dialog's content, whose own first child must be the
        // ViewPager; the casts fail if that layout changes.
        val root = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val pager = root.getChildAt(0) as ViewPager
        // The view model's list is filtered to unlocked items, the set the pager is expected to
        // hold.
        val shown = ViewModelProvider(page)[ImagePreViewModel::class.java].imageList.value!!.filter { !it.isLock }
        assertEquals(setOf("m1", "m4"), shown.map { it.id }.toSet())
        assertEquals(2, pager.adapter!!.count)
        // Indexing the filtered list by the pager's current item relies on the pages following
        // that list's order.
        assertEquals("m4", shown[pager.currentItem].id)
    }
}
