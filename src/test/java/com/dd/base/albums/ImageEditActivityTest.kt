/*
 * Drives ImageEditActivity in Robolectric under the SignedInServer rule. One test writes a real
 * 300 by 500 PNG and opens the editor with a 3:5 ratio and upload off. It waits for crop info,
 * taps submit and checks that the result intent names a new, non-empty file. The other checks that
 * startEditor launches the editor for a result with the crop request code.
 */
package com.dd.base.albums

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import app.avatar.RequestCode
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
class ImageEditActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun aLocalImageIsCroppedAndTheCropFileHandedBack() {
        val picked = File.createTempFile("picked", ".png").apply {
            // A real image file gives the editor something to load; 300 by 500 is exactly the 3:5
            // ratio passed below.
            outputStream().use { Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // As the local-image picker's crop manager opens the editor.
        val intent = Intent(RuntimeEnvironment.getApplication(), ImageEditActivity::class.java)
            .putExtra("CorpPath", picked.path).putExtra("hasUpload", false).putExtra("ration", Pair(3, 5))
        val page = Robolectric.buildActivity(ImageEditActivity::class.java, intent).setup().get()
        server.waitFor { page.binding.imageCropView.getCroppedInfo() != null }

        server.tap(page.binding.ivEditSubmit)

        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        val crop = File(shadowOf(page).resultIntent.getStringExtra(ImageEditActivity.key)!!)
        // The crop must be a separate file with content, not the picked path passed back.
        assertTrue(crop.length() > 0 && crop.path != picked.path)
    }

    @Test
    fun theEditorOpenedThroughItsHelperHandsItsCropBackToTheCaller() {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()

        ImageEditActivity.startEditor(from, "/sdcard/picked.png")

        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(ImageEditActivity::class.java.name, started.intent.component?.className)
        // The caller matches the returned crop by this request code.
        assertEquals(RequestCode.CropRequestCode.code, started.requestCode)
    }
}
