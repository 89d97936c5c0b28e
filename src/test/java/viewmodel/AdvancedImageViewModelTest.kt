/*
 * Runs AdvancedImageViewModel against an OkHttp interceptor that answers every call with one page
 * of a story list, to check the first load and the next page. The test waits for LiveData values
 * set from background calls. It then checks the first page's themes, the colour taken from extra,
 * the second page's item, that no more pages remain, and that the second request carried the
 * cursor and the story id.
 */
package viewmodel

import android.os.Looper
import app.net3.NetConfig
import app.netlib.NetLib
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdvancedImageViewModelTest {
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aStoryWorldShowsItsCellsInTheServersColourAndTheNextPageCarriesTheCursor() {
        val sent = mutableListOf<Request>()
        val server = Interceptor { chain ->
            sent += chain.request()
            // Request 1 gets transmit "cursor-2", remain 1 and chapterId "c-1". Request 2 gets an
            // empty transmit, remain 0 and chapterId "c-2".
            val page = if (sent.size == 1) "\"transmit\":\"cursor-2\",\"remain\":1" else "\"transmit\":\"\",\"remain\":0"
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"ec":0,"em":"","data":{$page,"page":1,"count":1,"len":1,
                    "list":[{"theme":11,"source":{"chapterId":"c-${sent.size}"}}],"extra":{"backgroundColor":"#123456"}}}"""
                    .toResponseBody("application/json".toMediaType()))
                .build()
        }
        NetLib.init(NetConfig().withBaseUrl("http://localhost/").withInterceptors(server))
        val viewModel = AdvancedImageViewModel()

        viewModel.loadDetail("story-1", "")
        // Once hasMoreData is set, the first reply has been handled, so loadMore asks for the next
        // page only after it.
        waitFor { viewModel.hasMoreData().value != null }
        viewModel.loadMore("story-1")
        waitFor { viewModel.moreData().value != null }

        assertEquals(listOf(11), viewModel.detailData().value?.map { it.theme })
        assertEquals("#123456", viewModel.themeColor())
        assertEquals("c-2", viewModel.moreData().value?.single()?.source?.chapterId)
        assertEquals(false, viewModel.hasMoreData().value)
        // sent[1] is the second request. Its body is written into a Buffer to be read as text, and
        // that text is also the assertion message if the check fails.
        val second = Buffer().also { sent[1].body!!.writeTo(it) }.readUtf8()
        assertTrue(second, second.contains("cursor-2") && second.contains("story-1"))
    }
}
