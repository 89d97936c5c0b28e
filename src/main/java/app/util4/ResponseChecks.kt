package app.util4

import java.io.IOException

/** The response text of a request; a request that brought back no body throws. */
@Throws(IOException::class)
fun checkResponse(response: String?): String = response ?: throw IOException("empty response")
