/*
 * Runs the call synchronously on the shared client, so it blocks the calling thread and throws on
 * network failure; a missing body gives null.
 */
package app.analytics

import app.net3.HttpClientManager
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts a log payload to its upload address with the given headers; returns the response body. */
class PostSender {
    fun send(url: String, headers: Map<String?, String?>, body: ByteArray): String? {
        val request = Request.Builder().url(url).post(body.toRequestBody())
        // Headers with a null name or value are skipped, and header replaces an earlier header of
        // the same name.
        headers.forEach { (name, value) -> if (name != null && value != null) request.header(name, value) }
        return HttpClientManager.getManager().okHttpClient.newCall(request.build()).execute().use { it.body?.string() }
    }
}
