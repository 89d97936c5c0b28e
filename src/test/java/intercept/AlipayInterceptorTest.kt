/*
 * Feeds two URLs to AlipayInterceptor.shouldOverrideUrlLoading on a WebView inside a real
 * activity. Both are claimed as handled. Only the line-scheme URL starts an ACTION_VIEW intent
 * carrying it; the alipayconnect one starts nothing.
 */
package intercept

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlipayInterceptorTest {
    @Test
    fun payLinksAreKeptFromThePageAndOnlyWhitelistedOnesOpenTheirApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        val interceptor = AlipayInterceptor()

        assertTrue(interceptor.shouldOverrideUrlLoading(webView, "line://app/pay?id=1"))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("line://app/pay?id=1", opened.dataString)

        assertTrue(interceptor.shouldOverrideUrlLoading(webView, "alipayconnect://pay?x=1"))
        // nextStartedActivity takes the recorded intent off the queue, so null here means the
        // second URL started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
