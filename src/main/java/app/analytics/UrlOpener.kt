package app.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link in the app that handles it (a browser for web links); nothing when none does. */
object UrlOpener {
    /**
     * Resolving first means no ActivityNotFoundException when no app handles the url; the call
     * then does nothing. NEW_TASK is added for non-activity contexts.
     */
    @JvmStatic
    fun open(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
    }
}
