/*
 * Checks the album path of the enhance upload page. Opening the page starts an ACTION_PICK request
 * for a result. A PNG written to a temp file is fed back as that result, and the URL from the
 * upload reply must then reach bus subscribers as an EnhanceUploadImageEvent before the page
 * finishes. The test class subscribes itself on the default EventBus, and handedOn is the only
 * channel from the bus back to the assertions.
 */
package com.talvetra.miraimind.account

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.talvetra.miraimind.event.EnhanceUploadImageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
class EnhanceImageUploadActivityTest {
    @get:Rule
    val server = SignedInServer(mapOf("upload/uploadByType" to
        """{"thumbnail":"","width":"300","url":"http://localhost/up.jpg","icon":"","height":"500","filename":"up.jpg","extension":"jpg","index":0}"""))

    /**
     * Stays null until an EnhanceUploadImageEvent is posted; the wait below polls it.
     */
    private var handedOn: EnhanceUploadImageEvent? = null

    @Subscribe
    fun onEvent(event: EnhanceUploadImageEvent) { handedOn = event }

    @Test
    fun anImagePickedFromTheAlbumIsUploadedAndHandedToTheEnhancePage() {
        // Granted before the page is built, so no permission request comes between opening the
        // page and the album pick asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val picked = File.createTempFile("picked", ".png").apply {
            // A real 300 by 500 PNG, matching the width and height in the canned upload reply, so
            // the page gets decodable image data.
            outputStream().use { Bitmap.createBitmap(300, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Registered before the page exists, so no event posted during setup or upload is missed;
        // the test unregisters once the event has arrived.
        EventBus.getDefault().register(this)
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the enhance page's empty image frame opens it.
        val page = Robolectric.buildActivity(EnhanceImageUploadActivity::class.java, Intent(from, EnhanceImageUploadActivity::class.java)).setup().get()
        val album = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, album.intent.action)

        // Delivers the picked file's URI as the album result under the same intent the page
        // started, and that result is what leads to the upload.
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        server.waitFor { handedOn != null }
        EventBus.getDefault().unregister(this)

        assertEquals("http://localhost/up.jpg", handedOn!!.result.url)
        assertTrue(page.isFinishing)
    }
}
