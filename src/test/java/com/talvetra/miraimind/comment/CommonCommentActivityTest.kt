/*
 * Checks the comment round trip for a web page. A page opened through PageRouter gets a
 * showInputView action posted to its JavaScript bridge, which starts CommonCommentActivity. Typing
 * Nice and confirming must finish that screen and evaluate the named callback in the web view with
 * the content and a confirm state.
 */
package com.talvetra.miraimind.comment

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.analytics.PageRouter
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.mk.activity.MKCommonActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.SignedInServer

@RunWith(RobolectricTestRunner::class)
class CommonCommentActivityTest {
    @get:Rule
    val server = SignedInServer()

    @Test
    fun aCommentTypedForAWebPageIsHandedBackToThatPage() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PageRouter.navigateTo(from, PageRouter.buildPageJson("WKWebController", mapOf("url" to "http://localhost/post.html")))
        val page = Robolectric.buildActivity(MKCommonActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Gets the object registered on the web view under MKWebView.JS_INTERFACE_NAME, the one
        // that page scripts call.
        val mk = shadowOf(page.webView!!).getJavascriptInterface(MKWebView.JS_INTERFACE_NAME)
        // Calls postMessage by reflection, as a script would through the bridge; isAccessible is
        // set so the call works even if the method is not public.
        mk.javaClass.getDeclaredMethod("postMessage", String::class.java).apply { isAccessible = true }
            .invoke(mk, """{"module":"action","action":"showInputView","params":{"placeholder":"Say something","maxCount":50,"callback":"onComment"}}""")
        // Runs any main-thread work the message posted, so the start of the comment screen is
        // recorded before it is read.
        ShadowLooper.idleMainLooper()
        val comment = Robolectric.buildActivity(CommonCommentActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()

        comment.binding.comment.setText("Nice")
        // An enter key-up and a tap on the root are both sent; the assertions show only that
        // together they finish the screen and send a confirm.
        comment.binding.comment.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        server.tap(comment.binding.root)

        assertTrue(comment.isFinishing)
        // The callback name onComment comes from the message params, and its argument is a JSON
        // object holding content and state.
        assertEquals("""onComment({"content":"Nice","state":"confirm"})""", shadowOf(page.webView!!).lastEvaluatedJavascript)
    }
}
