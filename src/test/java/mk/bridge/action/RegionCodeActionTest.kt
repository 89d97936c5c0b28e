/*
 * Stores JPY under key_region_code and runs RegionCodeAction for a page whose request names
 * callback70. It then checks that the JavaScript evaluated on the MKWebView calls that function
 * with a regionCode object.
 */
package mk.bridge.action

import android.app.Activity
import android.os.Looper
import app.diagnostics.AppContextHolder
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.KeyValueStore

@RunWith(RobolectricTestRunner::class)
class RegionCodeActionTest {
    @Test
    fun thePageGetsTheStoredRegionCodeInTheCallbackItNamed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppContextHolder.init(activity.application)
        val page = MKWebView(activity)
        KeyValueStore.saveString("key_region_code", "JPY")

        RegionCodeAction().handle(activity, page, JSONObject("{\"_callback\":\"callback70\"}"))
        // Idling the main looper runs any work the action posted before the evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("callback70({\"regionCode\":\"JPY\"})", shadowOf(page).lastEvaluatedJavascript)
    }
}
