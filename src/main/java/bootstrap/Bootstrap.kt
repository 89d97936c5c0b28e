/*
 * Turns on cookie acceptance in the process-wide CookieManager that all web views share.
 */
package bootstrap

import android.webkit.CookieManager

/** The web container's first start step: pages keep the cookies their sites set. */
object Bootstrap {

    @JvmStatic
    fun start() {
        CookieManager.getInstance().setAcceptCookie(true)
    }
}
