/*
 * Tests getShortUrl end to end through NetLib, with an OkHttp interceptor standing in for the
 * server. The interceptor records the outgoing request and returns a fixed JSON reply. The test
 * can therefore check both what is sent (method, path, timeZone header, body) and that
 * data.shortUrl is read from the reply.
 */
package app.share2

import app.net3.NetConfig
import app.netlib.NetLib
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShortUrlFetcherTest {
    @Test
    fun aShortUrlIsAskedOfTheShareApiThroughNetLibAndReadFromTheReply() {
        // The interceptor fills this in. It stays null if no request is made, and the !! below
        // then fails the test.
        var sent: Request? = null
        // The server's part: answers every call here, so nothing leaves the machine.
        val server = Interceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"ec":0,"em":"","data":{"shortUrl":"http://s.test/ab"}}""".toResponseBody("application/json".toMediaType()))
                .build()
        }
        // NetLib is initialised before the call so that the request goes through this interceptor.
        NetLib.init(NetConfig().withBaseUrl("http://localhost/").withInterceptors(server))

        val shortUrl = runBlocking { getShortUrl("http://localhost/long/page", "card") }

        assertEquals("http://s.test/ab", shortUrl)
        val request = sent!!
        assertEquals("POST", request.method)
        // The base URL adds only the root path, so the whole path checked here is the API's own
        // route.
        assertEquals("/miraimind-server/api/app/feed/shortUrl", request.url.encodedPath)
        assertNotNull(request.header("timeZone"))
        // The request body is written into an okio Buffer and read as text. It must name the
        // longUrl field and carry the "card" argument.
        val body = Buffer().also { request.body!!.writeTo(it) }.readUtf8()
        assertTrue(body, body.contains("longUrl") && body.contains("card"))
    }
}
