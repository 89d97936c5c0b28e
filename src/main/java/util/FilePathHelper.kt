/*
 * Builds an OkHttp upload body from a file, taking its media type from URLConnection's guess by
 * file name. The body reads the file when it is sent.
 */
package util

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.net.URLConnection

object FilePathHelper {

    /** A request body that streams [file], typed from its name (octet-stream when unknown). */
    fun createRequestBody(file: File): RequestBody =
        file.asRequestBody((URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream").toMediaTypeOrNull())
}
