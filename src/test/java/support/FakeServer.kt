package support

import android.os.Looper
import app.net3.NetConfig
import app.netlib.NetLib
import com.dd.base.bean.user.LoginBean
import com.dd.base.user.UserManager
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.net.UnknownHostException

/**
 * The server's part in a test (a JUnit rule): each listed path answers its data, every other request
 * fails as with no network. A user is signed in for the test, as the app keeps one after login, and
 * signed out after it.
 */
class FakeServer(private val answers: Map<String, String>) : ExternalResource() {
    val sent = mutableListOf<Request>()

    override fun after() = UserManager.instance.logout()

    override fun before() {
        UserManager.instance.login(LoginBean(sessionId = "s1", imToken = "t1", chatUserId = "u1", userId = "u1",
            avatar = null, nickname = "Ann", register = true, regionName = null, regionCode = null, userType = LoginBean.USER_NORMAL))
        NetLib.init(NetConfig().withBaseUrl("http://localhost/").withInterceptors(Interceptor { chain ->
            val data = answers[chain.request().url.encodedPath] ?: throw UnknownHostException("offline")
            synchronized(sent) { sent += chain.request() }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"ec":0,"em":"","data":$data}""".toResponseBody("application/json".toMediaType())).build()
        }))
    }

    /** The body of the last request sent to [path]. */
    fun body(path: String): String =
        synchronized(sent) { sent.last { it.url.encodedPath == path } }.let { Buffer().also { b -> it.body!!.writeTo(b) }.readUtf8() }

    /** Runs the main looper until [done] holds (the app's requests run on background threads). */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
