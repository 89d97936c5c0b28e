/*
 * Writes a three-byte file into the cache directory and asks UploadImageAction to upload it for
 * callback cb1. The stub answers upload/uploadByType with an image URL. The test waits until the
 * page evaluates any JavaScript, then checks that it calls cb1 with ec 0, an empty em and the
 * returned url.
 */
package mk.bridge.action

import android.app.Activity
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UploadImageActionTest {
    @get:Rule
    val server = SignedInServer(mapOf("upload/uploadByType" to
        """{"thumbnail":"","width":"1","url":"http://localhost/i/1.png","icon":"","height":"1","filename":"a","extension":"png","index":0}"""))

    @Test
    fun aPagesLocalImageIsUploadedAndThePageGetsItsAddress() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = MKWebView(activity)
        // The bytes are arbitrary; only the file's path is handed to the action.
        val image = File(activity.cacheDir, "a.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        UploadImageAction().handle(activity, page, JSONObject(mapOf("_callback" to "cb1", "filePath" to image.path)))
        server.waitFor { shadowOf(page).lastEvaluatedJavascript != null }

        // ec arrives as the string "0" inside the callback argument.
        assertEquals("cb1({\"ec\":\"0\",\"em\":\"\",\"url\":\"http://localhost/i/1.png\"})", shadowOf(page).lastEvaluatedJavascript)
    }
}
