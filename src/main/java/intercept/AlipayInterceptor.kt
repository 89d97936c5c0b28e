/*
 * Handles payment-app links that a page tries to open inside the WebView. Any URL containing an
 * intercept entry is kept out of the WebView. Only URLs that also contain a whitelist entry are
 * passed to Android as an ACTION_VIEW intent. Both sets start with built-in entries and are
 * extended from ConfigPrefs while the object is constructed.
 */
package intercept

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import config2.ConfigPrefs
import app.webview.WebChromeClientBase

class AlipayInterceptor : WebChromeClientBase() {

    private val interceptSchemes = mutableSetOf(
        "alipayconnect://", // 支付宝
        "intent://payment",

        "paypay://payment",
        "octopus://payment",
        "ascendmoney://open",
        "market://details?id=th.co.truemoney",

        "kplus.payment://applink",
        "alipayhk://platformapi",
        "shopeeth://reactPath",
        "shopeeth://main",
        "line://app/",
        "jkos://OnlinePay",

        "market://details?id=com.jkos.app",
        "market://details?id=jp.ne.paypay"
    )

    init {
        try {
            ConfigPrefs.getInstance().mkInterceptScheme.split(",").forEach {
                if (it.isNotBlank()) {
                    interceptSchemes.add(it)
                }
            }
        } catch (e: Throwable) {
        }
    }

    private val intentWhitelist = mutableSetOf(
        "octopus://payment",
        "ascendmoney://open",
        "market://details?id=th.co.truemoney",

        "kplus.payment://applink",
        "alipayhk://platformapi",
        "shopeeth://reactPath",
        "shopeeth://main",
        "line://app/",
        "jkos://OnlinePay",

        "market://details?id=com.jkos.app",
        "market://details?id=jp.ne.paypay"
    )

    init {
        try {
            ConfigPrefs.getInstance().mkSchemeIntentWhitelist.split(",").forEach {
                if (it.isNotBlank()) {
                    intentWhitelist.add(it)
                }
            }
        } catch (e: Throwable) {
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        interceptSchemes.forEach {
            if (url.contains(it)) {
                intentWhitelist.forEach { white ->
                    if (url.contains(white)) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            view.context.startActivity(intent)
                        } catch (e: Throwable) {
                        }
                    }
                }
                return true
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
