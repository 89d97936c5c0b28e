/*
 * Checks that the chat panel's view model turns a toolbar answer into tool items and a panel red
 * dot. An OkHttp interceptor takes the place of the network: it records each request and gives
 * every one the same JSON answer, so the assertions see both what was parsed and what was sent.
 * The load finishes off the main thread, so the test polls the LiveData while draining the main
 * looper.
 */
package com.talvetra.miraimind.message.msg.more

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
class ChatPanelViewModelTest {
    @Test
    fun thePanelShowsTheServersToolsAndAnUnknownOneOpensItsLink() {
        val sent = mutableListOf<Request>()
        // These fields are shared by both tools and spliced into each JSON object below; the raw
        // string ends with an empty storeArea value.
        val tool = """"title":"T","openTitle":"","closeTitle":"","icon":"i","openIcon":"","closeIcon":"","switchStatus":0,"storeArea":"""""
        // The interceptor never calls proceed, so no connection is opened; every request gets code
        // 200 and this body.
        val server = Interceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"ec":0,"em":"","data":{"redDot":"1","toolbarBos":[
                    {"key":"share",$tool,"clickGoto":"","redDot":1,"popUpStyle":0},
                    {"key":"gift",$tool,"clickGoto":"goto://gift","redDot":0,"popUpStyle":1}]}}"""
                    .toResponseBody("application/json".toMediaType()))
                .build()
        }
        // NetLib is set up with the interceptor before the view model exists, so the view model's
        // request passes through it.
        NetLib.init(NetConfig().withBaseUrl("http://localhost/").withInterceptors(server))
        val viewModel = ChatPanelViewModel()

        viewModel.getToolbars("bot-1", "single", "chat")
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s. Each pass sleeps 10 ms for the background work, then idles the
        // paused main looper so posted LiveData values are delivered.
        while (viewModel.toolbarsLiveData.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val (tools, redDot) = viewModel.toolbarsLiveData.value!!
        // Key share comes back as SHARE and gift as OTHER. The numeric redDot values 1 and 0
        // become true and false, and popUpStyle 1 comes back as the string "1".
        assertEquals(listOf(ChatPanelMoreEnum.SHARE, ChatPanelMoreEnum.OTHER), tools.map { it.type })
        assertEquals(listOf(true, false), tools.map { it.showRed })
        assertEquals("goto://gift", tools[1].clickGoto)
        assertEquals("1", tools[1].popUpStyle)
        assertEquals("1", redDot)
        // Copies the one recorded request body into an okio Buffer to read it as text; single()
        // also fails if more than one request was sent.
        val body = Buffer().also { sent.single().body!!.writeTo(it) }.readUtf8()
        assertTrue(body, body.contains("bot-1") && body.contains("single"))
    }
}
