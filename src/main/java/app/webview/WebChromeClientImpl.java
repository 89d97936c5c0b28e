/*
 * Makes shouldOverrideUrlLoading abstract, so every concrete subclass must implement URL
 * overriding itself.
 */
package app.webview;

import android.webkit.WebView;

import org.jetbrains.annotations.Nullable;

public abstract class WebChromeClientImpl extends WebChromeClientBase {

    @Override
    public abstract boolean shouldOverrideUrlLoading(@Nullable WebView webView, @Nullable String url);
}
