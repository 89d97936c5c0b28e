/*
 * Hosts a web page that talks to the app through a JavaScript bridge. Messages from the page are
 * parsed on the bridge thread and dispatched on the main thread to bridgeProcessor by module and
 * action. Answers go back through callJs or sendEvent, which also post to the main thread before
 * running script. The WebViewClient set in init passes loading events to the interceptors.
 */
package com.normelix.mk.business.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webview.WebChromeClientBase
import bridgehandler.BridgeHandler
import org.json.JSONObject

/**
 * The web page container: a WebView whose page talks to the app through the bridges registered on
 * [bridgeProcessor]. The page sends `window.mk.postMessage(JSON.stringify({module, action, params}))`;
 * an answer calls the page's global function named by the call's `_callback` (or `callback`).
 * Loading passes through the interceptors added with [addInterceptor], in the order added.
 */
@SuppressLint("SetJavaScriptEnabled")
open class MKWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    /**
     * getCallbackId prefers "_callback" and falls back to "callback"; null params or neither key
     * gives "", which callJs ignores, and {"callback":"cb1"} gives "cb1".
     */
    companion object {
        const val JS_INTERFACE_NAME = "mk"

        /** The name of the page function that answers a call. */
        @JvmStatic
        fun getCallbackId(params: JSONObject?): String =
            params?.optString("_callback").takeUnless { it.isNullOrEmpty() } ?: params?.optString("callback").orEmpty()
    }

    val bridgeProcessor = BridgeHandler()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val interceptors = mutableListOf<WebChromeClientBase>()

    /** While set, the page keeps running when its screen pauses. */
    private var interceptPause = false

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        addJavascriptInterface(PageMessages(), JS_INTERFACE_NAME)
        webViewClient = object : WebViewClient() {
            // any stops at the first interceptor that returns true, so the later ones never see
            // that URL.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                interceptors.any { it.shouldOverrideUrlLoading(view, request.url.toString()) }

            // The first non-null response is served and the later interceptors are not asked; all
            // nulls let the WebView load normally.
            override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? =
                interceptors.firstNotNullOfOrNull { it.shouldInterceptRequestLegacy(view, request.url.toString()) }

            // Unlike the URL hooks, page start and finish reach every interceptor.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) =
                interceptors.forEach { it.onPageStarted(view, url, favicon) }

            override fun onPageFinished(view: WebView, url: String?) =
                interceptors.forEach { it.onPageFinished(view, url) }
        }
    }

    fun addInterceptor(interceptor: WebChromeClientBase) {
        interceptors.add(interceptor)
    }

    fun setInterceptPause(intercept: Boolean) {
        interceptPause = intercept
    }

    override fun onPause() {
        // Skipping super.onPause keeps the page from being paused along with its host.
        if (!interceptPause) super.onPause()
    }

    /** Calls the page function [functionName] with [data] (a JSON text) as its argument. */
    fun callJs(functionName: String?, data: String?) {
        if (functionName.isNullOrEmpty()) return
        // Posted to the main looper because WebView calls belong on the UI thread and callers may
        // be elsewhere; ("cb", "{\"ok\":1}") runs cb({"ok":1}), and null data becomes the literal
        // null.
        mainHandler.post { evaluateJavascript("$functionName(${data ?: "null"})", null) }
    }

    fun invokeCallback(callback: String?, data: String?) = callJs(callback, data)

    /** Fires the DOM event [name] on the page with [data] (a JSON text) as its detail. */
    fun sendEvent(name: String, data: String?, url: String?) {
        // Name "resume" with null data runs window.dispatchEvent(new
        // CustomEvent('resume',{detail:null})).
        mainHandler.post { evaluateJavascript("window.dispatchEvent(new CustomEvent('$name',{detail:${data ?: "null"}}))", null) }
    }

    private inner class PageMessages {
        @JavascriptInterface
        fun postMessage(message: String?) {
            // JavascriptInterface methods run on a WebView background thread; text that is not a
            // JSON object is dropped without any answer.
            val json = runCatching { JSONObject(message.orEmpty()) }.getOrNull() ?: return
            // Dispatch is posted so that bridges run on the main thread; a missing module or
            // action arrives as an empty string.
            mainHandler.post { bridgeProcessor.dispatch(json.optString("module"), json.optString("action"), json.optJSONObject("params")) }
        }
    }
}
