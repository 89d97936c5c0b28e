/*
 * Decides whether a URL string can be opened on this device by asking the package manager for
 * activities that accept a VIEW intent for it. Blank strings are rejected before any lookup.
 */
package app.jsbridge

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.diagnostics.AppContextHolder
import app.util3.StringUtils

fun isOpenableUrl(url: String): Boolean {
    return canHandleUrl(url)
}

/**
 * Whether any installed activity can handle a VIEW intent for the given URL.
 */
@SuppressLint("WrongConstant")
fun canHandleUrl(url: String): Boolean {
    if (!StringUtils.isBlank(url)) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager: PackageManager = AppContextHolder.getContext().packageManager
        val appList = packageManager.queryIntentActivities(intent, 32)
        // A non-null, non-empty result means at least one installed activity matched the intent.
        if (appList != null && appList.size > 0) {
            return true
        }
    }
    return false
}
