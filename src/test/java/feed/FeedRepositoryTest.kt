/*
 * Tests FeedRepository paging against an OkHttp interceptor that records every request and answers
 * with one canned page, so no socket is opened. firstPage with a tag source must hit the label
 * endpoint with tagId in the body, keep only the themes that have a cell, and report remain.
 * loadMore must then send the transmit cursor that the first reply carried.
 */
package feed

import app.net3.NetConfig
import app.netlib.NetLib
import com.talvetra.miraimind.feed.bean.FeedSource
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedRepositoryTest {
    @Test
    fun aTagPageIsAskedOfTheLabelApiAndTheNextPageCarriesTheServersCursor() {
        val sent = mutableListOf<Request>()
        // The server's part: one page holding a character card (theme 5) and a theme no cell knows.
        val server = Interceptor { chain ->
            sent += chain.request()
            // Every request gets this same reply: an ec/em envelope around data with transmit
            // cursor-2 and remain 1.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"ec":0,"em":"","data":{"transmit":"cursor-2","page":1,"count":10,"len":2,"remain":1,
                    "list":[{"theme":5,"source":{"id":"bot-1","name":"Ada"}},{"theme":99,"source":{}}]}}"""
                    .toResponseBody("application/json".toMediaType()))
                .build()
        }
        NetLib.init(NetConfig().withBaseUrl("http://localhost/").withInterceptors(server))
        val repository = FeedRepository()
        val params = mapOf<String, Any>("nativeSource" to "source_feed_tab_tag", "tagId" to "7")

        // The third destructured value is not checked.
        val (remain, themes, _) = runBlocking { repository.firstPage(params) }
        runBlocking { repository.loadMore(params) }

        assertEquals(1, remain)
        // Theme 99 is dropped, which leaves only the character card.
        assertEquals(listOf(5), themes.map { it.theme })
        assertEquals("bot-1", (themes[0].source as FeedSource).id)
        assertEquals("/miraimind-server/api/app/discover/group/label", sent[0].url.encodedPath)
        // Request bodies are written into an okio Buffer so they can be read as UTF-8 text.
        val first = Buffer().also { sent[0].body!!.writeTo(it) }.readUtf8()
        val second = Buffer().also { sent[1].body!!.writeTo(it) }.readUtf8()
        assertTrue(first, first.contains("tagId") && first.contains("7"))
        // The first page carries no cursor; only the loadMore request sends cursor-2.
        assertFalse(first, first.contains("cursor-2"))
        assertTrue(second, second.contains("cursor-2"))
    }
}
