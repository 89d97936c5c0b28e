/*
 * Runs ImageCustomSizeEditActivity from start to result. A temporary 300 by 500 PNG is opened
 * through the activity's start helper. The 1:1 size is tapped, then submit. After the page
 * finishes, the result intent must hold a non-empty crop file and the chosen ratio.
 */
package com.dd.base.albums

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageCustomSizeEditActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun anImageCroppedToTheChosenRatioIsHandedBackWithThatRatio() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val picked = File.createTempFile("picked", ".png").apply {
            // A real PNG with pixels is written, not an empty file, so the page has an image to
            // decode and crop.
            outputStream().use { Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the local-image picker opens it for a free-size crop.
        ImageCustomSizeEditActivity.start(from, picked.path)
        // Under Robolectric the start call only records the intent on the launching activity, so
        // the page is built from that intent.
        val page = Robolectric.buildActivity(ImageCustomSizeEditActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()

        server.tap(page.binding.llSize1_1)
        server.tap(page.binding.ivEditSubmit)
        // The result is read only after the page reports that it is finishing.
        server.waitFor { page.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val result = shadowOf(page).resultIntent
        assertTrue(File(result.getStringExtra("CorpPath")!!).length() > 0)
        // The ratio comes back as a serialized Pair, so the equality check covers both numbers.
        assertEquals(Pair(1, 1), result.getSerializableExtra("cropRation"))
    }
}
