/*
 * Rebuilds a request body with extra params, choosing how by the body's type; an IOException from
 * reading the body reaches the caller.
 */
package app.net4

import java.io.IOException
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

object RequestBodyMerger {
    /**
     * The body with the params added: as fields of a form, or as keys of a JSON object (a missing
     * body becomes one). A multipart body, or one that is no JSON object, is kept as it is.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun mergeRequestBody(body: RequestBody?, params: Map<String, String>?): RequestBody {
        if (body is FormBody) {
            val builder = FormBody.Builder()
            // Existing fields are copied already encoded, then params are added and encoded after
            // them; a repeated name appears twice.
            for (i in 0 until body.size) builder.addEncoded(body.encodedName(i), body.encodedValue(i))
            params?.forEach { (key, value) -> builder.add(key, value) }
            return builder.build()
        }
        if (body is MultipartBody) return body
        val buffer = Buffer()
        body?.writeTo(buffer)
        val text = buffer.readUtf8()
        val json = try {
            // A null or empty body reads as blank and becomes {}; a JSON array or plain text
            // throws, and the original body is returned, never null there since blank text does
            // not throw.
            if (text.isBlank()) JSONObject() else JSONObject(text)
        } catch (e: JSONException) {
            return body!!
        }
        // put replaces existing keys and values go in as strings: {"a":1} with b=2 gives
        // {"a":1,"b":"2"}.
        params?.forEach { (key, value) -> json.put(key, value) }
        // The body's own content type is kept; the JSON type applies only when the body was null
        // or had none.
        return json.toString().toRequestBody(body?.contentType() ?: "application/json; charset=utf-8".toMediaType())
    }
}
