/*
 * A base class of empty callbacks for page progress, title and icon, page start and finish,
 * request interception, load and SSL errors, render process loss, URL overriding, and JavaScript
 * console and dialog events. Subclasses override only the hooks they need. Every boolean hook
 * returns false and both interception hooks return null unless overridden.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * Declared abstract although it has no abstract methods, so it can only be used through a
 * subclass.
 */
public abstract class WebChromeClientBase {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    /*webViewClient*/
    public void onPageFinished(WebView view, String url) {
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returns no response unless a subclass builds one.
        return null;
    }

    /**
     * Same default as shouldInterceptRequest, kept as a separate hook so the two can be overridden
     * independently.
     */
    public WebResourceResponse shouldInterceptRequestLegacy(WebView view, String url) {
        return null;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * The default neither proceeds nor cancels through the handler.
     */
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    }

    public void onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
    }

    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return false;
    }

    /*jsCallback*/
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return false;
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        return false;
    }

}
