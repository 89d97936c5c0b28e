/*
 * Prepares, inside the test's process, the app state a signed-in test needs, and routes every
 * NetLib call to an OkHttp interceptor instead of a network. All of this happens in the
 * constructor, so a rule created as a field is ready before the test method runs. answer records
 * each call and builds its reply; bodyOf and waitFor let a test read calls made on background
 * threads; tap clicks a view and runs what it posted. current is the one instance the interceptor
 * reaches.
 */
package testsupport

import android.os.Looper
import android.view.View
import app.analytics.ClickThrottle
import app.analytics.PreferenceHelper
import app.context.AppContext
import app.diagnostics.AppContextHolder
import app.im.bridge.MessageConverterProxy
import app.net3.NetConfig
import app.netlib.NetLib
import com.dd.base.bean.user.LoginBean
import com.dd.base.user.UserManager
import com.galravan.photon.im.PhotonIMDatabase
import com.talvetra.miraimind.MyApplication
import com.talvetra.miraimind.message.msg.MessageConvertIml
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app as a signed-in user has it once the privacy terms are agreed (contexts, router, message converter), talking
 * to a stand-in server (a JUnit rule): a call whose path ends with a key of [replies] gets that data, any other a
 * server error. Every call is kept as (path, body). As a rule, it signs the user out after the test.
 */
class SignedInServer(private val replies: Map<String, String> = emptyMap()) : ExternalResource() {
    /**
     * A synchronized list because calls are recorded from background threads. bodyOf holds its
     * lock while searching.
     */
    val calls: MutableList<Pair<String, String>> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppContext.setContext(app)
        PreferenceHelper.getInstance().init(app)
        (app as MyApplication).run { initRouter(); initMonitor() }
        MessageConverterProxy.delegate = MessageConvertIml()
        // The IM store lives as long as the process: each test starts with an empty one.
        listOf("sessions", "messages").forEach { (PhotonIMDatabase::class.java.getDeclaredField(it).apply { isAccessible = true }.get(PhotonIMDatabase.getInstance()) as MutableMap<*, *>).clear() }
        // Every test starts signed in as the same fixed user, "u1".
        UserManager.instance.login(LoginBean(sessionId = "s1", imToken = "t1", chatUserId = "u1", userId = "u1",
            avatar = null, nickname = "Ann", register = true, regionName = null, regionCode = null, userType = LoginBean.USER_NORMAL))
        // The interceptor reads current on each call rather than keeping this instance, so the
        // newest rule answers.
        current = this
        NetLib.init(NetConfig().withBaseUrl("http://localhost/").withInterceptors(Interceptor { current!!.answer(it) }))
    }

    override fun after() = UserManager.instance.logout()

    /** Answers a call as this test's server; a service that a repository kept from an earlier test's client answers here too. */
    private fun answer(chain: Interceptor.Chain): Response {
        val path = chain.request().url.encodedPath
        // The request body is copied into a Buffer to be read as UTF-8 text. A call with no body
        // is kept with "".
        calls += path to Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
        // The first key in the map's order that ends the path wins. For example, with keys "list"
        // then "user/list", the path "/api/user/list" gets the "list" reply.
        val data = replies.entries.firstOrNull { path.endsWith(it.key) }?.value
        // Always HTTP 200; the outcome is in ec. For example, replies "/profile" to {"n":1} gives
        // {"ec":0,"em":"","data":{"n":1}}, and an unmatched path gets ec 500 with null data.
        return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body((if (data == null) """{"ec":500,"em":"","data":null}""" else """{"ec":0,"em":"","data":$data}""").toResponseBody("application/json".toMediaType())).build()
    }

    /** The body of the last call whose path ends with [pathEnd], or null. */
    fun bodyOf(pathEnd: String): String? = synchronized(calls) { calls.lastOrNull { it.first.endsWith(pathEnd) }?.second }

    /** Runs the main looper until [done] holds (the calls run on background threads), for at most 10 s. */
    fun waitFor(done: () -> Boolean) {
        // At the deadline the loop just ends; the test's own assertions then report what is
        // missing.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A tap as a user makes it, past the double-tap guards. */
    fun tap(view: View) {
        // Both last-click times are reset, so two taps in a row are not taken as one double tap.
        // Idling afterwards runs what the click posted to the main looper.
        ClickThrottle.lastClickTime = 0
        app.common2.lastClickTime = 0
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private companion object {
        /**
         * One rule at a time: each new rule replaces the last one here.
         */
        var current: SignedInServer? = null
    }
}
