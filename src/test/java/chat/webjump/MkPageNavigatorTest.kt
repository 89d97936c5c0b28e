/*
 * Tests MkPageNavigator's web pages end to end. A navigation call starts MKCommonActivity, and
 * openedPage builds that activity from the recorded intent. post feeds JSON into the page's JS
 * interface the way the page script would. The assertions read the shadow web view's last loaded
 * URL and its last evaluated JavaScript, which is where the answers to bridge calls appear.
 */
package chat.webjump

import android.app.Activity
import android.net.Uri
import android.os.Looper
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.mk.activity.MKCommonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pay.PayGuard
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class MkPageNavigatorTest {
    @get:Rule
    val server = SignedInServer()

    /**
     * A plain activity set up fresh before each test; it acts as the launcher whose started
     * intents are inspected.
     */
    private lateinit var from: Activity

    @Before
    fun setUp() {
        from = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** Opens the page the last navigation started and returns its web view. */
    private fun openedPage(): MKWebView {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(MKCommonActivity::class.java.name, intent.component?.className)
        // Building and setting up MKCommonActivity with the recorded intent is the step that loads
        // the page into its web view.
        return Robolectric.buildActivity(MKCommonActivity::class.java, intent).setup().get().webView!!
    }

    /** What the page's script sends through window.mk.postMessage. */
    private fun post(page: MKWebView, message: String) {
        val mk = shadowOf(page).getJavascriptInterface(MKWebView.JS_INTERFACE_NAME)
        // postMessage is found by reflection and made accessible so it can be called directly. The
        // main looper is then idled so any posted answer runs before the assertions.
        mk.javaClass.getDeclaredMethod("postMessage", String::class.java).apply { isAccessible = true }.invoke(mk, message)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWebPageLoadsItsUrlAndAnswersTheBridgeCallsItMakes() {
        MkPageNavigator.openNotifications(from, 1)
        val page = openedPage()

        // The loaded URL is passed as the assertion message, so a failure shows what was actually
        // loaded.
        assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.contains("notifications.html?"))
        post(page, """{"module":"action","action":"setNativeToKV","params":{"key":"k1","value":"v1"}}""")
        // The value stored under k1 by the previous call must come back through the callback named
        // in _callback, as cb({"result":"v1"}).
        post(page, """{"module":"action","action":"getNativeFromKV","params":{"key":"k1","_callback":"cb"}}""")
        assertEquals("cb({\"result\":\"v1\"})", shadowOf(page).lastEvaluatedJavascript)
    }

    @Test
    fun aNonMemberIsSentToTheVipPlanWhereAPurchaseIsAnsweredUnpaidWithoutTheStore() {
        // PayGuard.check is expected to return false here and to start the VIP plan page, which
        // openedPage then opens.
        assertFalse(PayGuard.check(from))
        val page = openedPage()
        assertTrue(shadowOf(page).lastLoadedUrl.contains("vipPlan.html?"))

        // The name given in the callback param is the one the answer must call: paid(.
        post(page, """{"module":"action","action":"doPay","params":{"productType":"inapp","productId":"vip_month","appToken":"a1","source":"test","callback":"paid"}}""")

        val answer = shadowOf(page).lastEvaluatedJavascript
        // The answer must carry status "2" and the localised PayEnvError text.
        assertTrue(answer, answer.startsWith("paid(") && answer.contains("\"status\":\"2\"") &&
            answer.contains(from.getString(R.string.PayEnvError)))
    }
    @Test
    fun theFollowersPageGetsTheWholeNameEvenWithAnAmpersandOrHash() {
        MkPageNavigator.openFollowers(from, "u1", 1, 0, "Tom & Jerry #1")
        val page = openedPage()

        // getQueryParameter decodes the value. An unencoded & or # in the URL would cut the name
        // short, so only proper encoding gives back the whole name.
        assertEquals("Tom & Jerry #1", Uri.parse(shadowOf(page).lastLoadedUrl).getQueryParameter("username"))
    }
}
