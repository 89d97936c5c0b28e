/*
 * Runs AdvancedImageViewModel against an OkHttp interceptor that stands in for the server. A body
 * naming cursor-2 gets the last page, with g2 and b.png; any other body gets the first page, with
 * g1, a.png and cursor-2. The test loads, loads more, clears imageList and loads again. The reload
 * must put the first page back in imageList while moreImageList still holds the second page.
 */
package com.talvetra.miraimind.advancedimage

import android.os.Looper
import app.net3.NetConfig
import app.netlib.NetLib
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdvancedImageViewModelTest {
    /**
     * Polls every 10 ms for up to ten seconds, running main-thread work each time; on timeout it
     * returns quietly and leaves the failure to the asserts.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun reloadingTheGeneratedImagesAfterTheLastPageShowsTheFirstPageAgain() {
        val server = Interceptor { chain ->
            val body = Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            val page = if (body.contains("cursor-2")) "\"transmit\":\"\",\"remain\":0,\"list\":[{\"generateId\":\"g2\",\"urlList\":[\"b.png\"]}]"
                else "\"transmit\":\"cursor-2\",\"remain\":1,\"list\":[{\"generateId\":\"g1\",\"urlList\":[\"a.png\"]}]"
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"ec":0,"em":"","data":{$page}}""".toResponseBody("application/json".toMediaType()))
                .build()
        }
        // NetLib is set up before the view model is made, with the stub as its interceptor.
        NetLib.init(NetConfig().withBaseUrl("http://localhost/").withInterceptors(server))
        val viewModel = AdvancedImageViewModel()

        viewModel.generatedImageList()
        waitFor { viewModel.imageList.value != null }
        // loadMore gets the b.png page only if it sends cursor-2 from the first answer.
        viewModel.loadMore()
        waitFor { viewModel.moreImageList.value != null }
        // Clearing imageList lets the next wait see the reload's result instead of the old value.
        viewModel.imageList.value = null
        viewModel.generatedImageList()
        waitFor { viewModel.imageList.value != null }

        assertEquals(listOf("b.png"), viewModel.moreImageList.value?.map { it.imageUrl })
        assertEquals(listOf("a.png"), viewModel.imageList.value?.map { it.imageUrl })
    }
}
