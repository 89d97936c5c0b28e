/*
 * start only calls prepare. Both turn remote WebView debugging on or off for the whole process
 * from the same flag.
 */
package webframework

import android.webkit.WebView
import app.mk.AppInfo

/** Readies the web engine for the container's pages: page debugging is open in debug setups only. */
object WebFramework {

    @JvmStatic
    fun prepare() {
        WebView.setWebContentsDebuggingEnabled(AppInfo.isDebug())
    }

    @JvmStatic
    fun start() = prepare()
}
