/*
 * post answers the response text or null; download writes to destination and answers a success
 * flag, with optional headers and params.
 */
package app.update

import java.io.File

/** The HTTP calls the update code makes: a form post that answers text, and a file download. */
interface Network2 {
    fun post(url: String, params: Map<String, String>, headers: Map<String, String>?): String?

    fun download(url: String, destination: File, headers: MutableMap<String, String>?, params: MutableMap<String, String>?): Boolean
}
