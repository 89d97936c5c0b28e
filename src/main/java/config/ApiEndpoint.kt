package config

import app.http2.HttpRequester
import app.imageloader.ImageLoader2
import app.webview.WebViewUrlHandler
import download.MKDownLoader
import globalevent.MKGlobalEvent
import host.HostResolver
import hostfilter.HostFilter
import interceptor.RequestInterceptor
import kvstore.KeyValueStore
import webbridge.WebBridge

/** The services the business router hands the web container, one instance of each per setup. */
class ApiEndpoint(
    val httpRequester: HttpRequester,
    val imageLoader: ImageLoader2?,
    val loginProvider: KeyValueStore?,
    val requestHandler: MKDownLoader,
    val pageLoader: MKGlobalEvent,
    val eventListener: FeatureFlagSet?,
    val navigationHandler: HostFilter?,
    val uriHandler: WebViewUrlHandler?,
    val analyticsTracker: WebBridge?,
    val pushProvider: HostResolver?,
    val requestInterceptor: RequestInterceptor?
)
