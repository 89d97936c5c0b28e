/*
 * Implements RemoteRequester over an OkHttp client, sending form-encoded requests that carry a
 * copy of the default headers. postSync blocks the caller and returns the body text. postAsync
 * runs the same request on the IO dispatcher and reports to the callback on the main thread. The
 * four getters each return a fixed path appended to hostName.
 */
package app.common4

import app.bridge2.RemoteRequester
import com.dd.base.user.UserManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody
import app.track.util.Subscribe

/**
 * Bridges [RemoteRequester] calls onto the given OkHttp client.
 */
class RequestBridge constructor(
    private val client: OkHttpClient,
    private val hostName: String
) : RemoteRequester {

    /**
     * setDefaultHeaders replaces this map as a whole and stores the caller's map itself, so later
     * edits to that map show up in later requests.
     */
    private var defaultHeaders: HashMap<String, String> = HashMap()

    override fun postSync(url: String, params: Map<String, String>?): String {
        // The headers are copied on each call so that the initEncrypt entry added for logged-out
        // users never lands in the shared map.
        val headers = HashMap<String, String>(defaultHeaders)
        if (UserManager.getInstance().isLogin.not()) {
            headers["initEncrypt"] = "3"
        }
        val request = Request.Builder().apply {
            if (headers.isNotEmpty()) {
                headers(Headers.Builder().apply {
                    headers.forEach { entry -> if (entry != null) add(entry.key, entry.value) }
                }.build())
            }
            url(url)
            // With null or empty params, post() is never called, so OkHttp sends the request as a
            // GET.
            if (!params.isNullOrEmpty()) {
                val body = FormBody.Builder().apply {
                    params.forEach { entry -> if (entry != null) add(entry.key, entry.value) }
                }.build()
                post(body)
            }
        }.build()
        // Blocks the calling thread. A failed call, or a null body hitting !!, throws to the
        // caller instead of returning.
        return client.newCall(request).execute().body!!.string()
    }

    override fun postAsync(url: String, params: Map<String, String>?, callback: Subscribe.ResultCallback?) {
        CoroutineScope(Dispatchers.IO).launch {
            var body: ResponseBody? = null
            try {
                val headers = HashMap<String, String>(defaultHeaders)
                if (UserManager.getInstance().isLogin.not()) {
                    headers["initEncrypt"] = "3"
                }
                val request = Request.Builder().apply {
                    if (headers.isNotEmpty()) {
                        headers(Headers.Builder().apply {
                            headers.forEach { entry -> if (entry != null) add(entry.key, entry.value) }
                        }.build())
                    }
                    url(url)
                    if (!params.isNullOrEmpty()) {
                        val requestBody = FormBody.Builder().apply {
                            params.forEach { entry -> if (entry != null) add(entry.key, entry.value) }
                        }.build()
                        post(requestBody)
                    }
                }.build()
                val response = client.newCall(request).execute()
                body = response.body
                val string = body!!.string()
                withContext(Dispatchers.Main) {
                    callback?.onSuccess(string)
                }
            } catch (e: Throwable) {
                body?.close()
                withContext(Dispatchers.Main) {
                    callback?.onFailure(e.message)
                }
            }
        }
    }

    override fun getBaseUrl(): String {
        return "${hostName}/point/report/noencrypt/getElements"
    }

    override fun getAppId(): String {
        return "${hostName}/points/validation/register/noencrypt/registerDeviceId"
    }

    override fun getAppSecret(): String {
        return "${hostName}/point/report/noencrypt/save"
    }

    override fun getAppToken(): String {
        return "${hostName}/point/report/saveSchemaBatch/noencrypt/datainf_hellodata_client_point"
    }

    fun setDefaultHeaders(headers: HashMap<String, String>) {
        defaultHeaders = headers
    }

}
