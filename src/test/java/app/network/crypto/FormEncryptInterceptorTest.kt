/*
 * Sends one JSON POST through FormEncryptInterceptor. The NetConfigProvider is a fake whose
 * getToken records its input and returns it unchanged. A final interceptor answers every call with
 * a fixed 200 JSON body, so no network is used. This shows what plain text the interceptor handed
 * over for encryption.
 */
package app.network.crypto

import app.netlib.NetConfigProvider
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormEncryptInterceptorTest {
    @Test
    fun aJsonBodyIsEncryptedWithItsOwnFields() {
        var encrypted = ""
        val cipher = object : NetConfigProvider {
            override fun getAppId() = "app"
            override fun getSignature(str: String) = ""
            override fun getToken(str: String) = str.also { encrypted = it }
        }
        val interceptor = FormEncryptInterceptor(cipher).apply { aesKey = "key" }
        // OkHttp runs application interceptors in the order they were added, so the encrypting one
        // sees the request before this stub answers it.
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"ec":0}""".toResponseBody("application/json".toMediaType())).build()
        }.build()

        client.newCall(Request.Builder().url("http://localhost/chat/send")
            .post("""{"text":"Hello Aiko"}""".toRequestBody("application/json".toMediaType())).build()).execute().close()

        // Passes only if the body's own text reached getToken; on failure the message is the
        // recorded string.
        assertTrue(encrypted, encrypted.contains("Hello Aiko"))
    }
}
