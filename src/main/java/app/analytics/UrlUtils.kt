/*
 * Other parameters keep their order and repeated values, while the key's old values are dropped
 * and the new one is appended last. For example, "a?x=1&k=2&y=3" with k set to 9 becomes
 * "a?x=1&y=3&k=9". A null value is written as empty.
 */
package app.analytics

import android.net.Uri

object UrlUtils {

    /** Returns [url] with the query parameter [key] set to [value] (an earlier value is replaced). */
    @JvmStatic
    fun setQueryParam(url: String?, value: String?, key: String?): String? {
        // A null or empty url or key returns url as it came.
        if (url.isNullOrEmpty() || key.isNullOrEmpty()) return url
        val uri = Uri.parse(url)
        val builder = uri.buildUpon().clearQuery()
        uri.queryParameterNames.filter { it != key }.forEach { name ->
            uri.getQueryParameters(name).forEach { builder.appendQueryParameter(name, it) }
        }
        return builder.appendQueryParameter(key, value.orEmpty()).build().toString()
    }
}
