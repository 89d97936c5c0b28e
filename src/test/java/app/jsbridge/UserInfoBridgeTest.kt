/*
 * Checks that UserInfoBridge refuses getUserInfo for a remote https page and answers it for a file
 * URL inside the app's files directory.
 */
package app.jsbridge

import android.app.Application
import android.net.Uri
import android.os.Looper
import app.web.MiraiMindConfigurator
import com.normelix.mk.business.base.ui.MKWebView
import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserInfoBridgeTest {
    @Test
    fun onlyTheAppsOwnLocalPagesGetTheUserInfoTheRouterGives() {
        val app: Application = RuntimeEnvironment.getApplication()
        MiraiMindConfigurator.init(app)
        val page = MKWebView(app)
        val bridge = UserInfoBridge(page)
        val params = JSONObject("{\"callback\":\"cb\"}")

        // A remote page makes handle return false, so no callback runs.
        page.loadUrl("https://site.example/index.html")
        assertFalse(bridge.handle("action", "getUserInfo", params))

        // The file is created first, then loaded through its file URL.
        page.loadUrl(Uri.fromFile(File(app.filesDir, "index.html").apply { createNewFile() }).toString())
        assertTrue(bridge.handle("action", "getUserInfo", params))
        shadowOf(Looper.getMainLooper()).idle()
        // The callback named in the params is called with the router's user info, which is an
        // empty object in this setup.
        assertEquals("cb({})", shadowOf(page).lastEvaluatedJavascript)
    }
}
