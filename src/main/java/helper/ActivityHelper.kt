/*
 * A single helper that sets an intent's data URI from a page URL, leaving the intent unchanged
 * when the URL is null or blank.
 */
package helper

import android.content.Intent
import android.net.Uri

object ActivityHelper {

    /** Attaches the page's URL to the intent that opens its screen, as the intent's data. */
    @JvmStatic
    fun prepareIntent(intent: Intent, url: String?) {
        if (!url.isNullOrBlank()) intent.data = Uri.parse(url)
    }
}
