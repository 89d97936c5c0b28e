/*
 * Sends the SDK's HTTP calls through the OkHttp client from the SDK config and adds a cosmosAppId
 * header to each request. The request functions use the public get and post wrappers, which
 * delegate to doGet or doPost. If anything is thrown, they report a NET exception event with the
 * method, URL and parameters, then rethrow. postBytes and uploadFile call OkHttp directly without
 * that reporting and reject non-2xx responses, while doGet and doPost return the body whatever the
 * status code.
 */
package app.cylara.api

import cylara.CylaRaSDK
import app.log3.EventTracker
import app.params.EventParams
import com.talvetra.android.audio_room_link.statistics.Biz
import java.io.File
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object HttpClient {
    /**
     * Taken from the SDK config once, on first use of this object, so a client swapped into that
     * config later is not picked up here.
     */
    val client: OkHttpClient = CylaRaSDK.config.mOkHttpClient

    fun get(url: String, params: Map<String , String>): String? {
        return try {
            doGet(url, params)
        } catch (e: Throwable) {
            EventTracker.create("yo").biz(Biz.Exception.value)
                .action("NET")
                .param(EventParams.method("get"))
                .param(EventParams.url(url))
                .param(EventParams.data(params.toString()))
                .report()
            // Rethrown after reporting, so callers still see the original failure.
            throw e
        }
    }

    fun post(url: String, params: Map<String, String?>): String? {
        return try {
            doPost(url, params)
        } catch (e: Throwable) {
            EventTracker.create("yo").biz(Biz.Exception.value)
                .action("NET")
                .param(EventParams.method("post"))
                .param(EventParams.url(url))
                .param(EventParams.data(params.toString()))
                .report()
            throw e
        }
    }

    @Throws(IOException::class)
    fun postBytes(url: String , headers: Map<String ,String>? , postData: ByteArray): String? {
        val requestBody: RequestBody = RequestBody.create("application/octet-stream".toMediaType(), postData)
        val builder = Request.Builder()
            .url(url)
            .addHeader("cosmosAppId", CylaRaSDK.config.commonInfo.method)
            .post(requestBody)
        // initEncrypt is added only inside this loop, so a null or empty headers map sends no
        // initEncrypt header.
        headers?.forEach {
            builder.addHeader(it.key, it.value)
            builder.addHeader("initEncrypt", "3")
        }
        val request = builder.build()
        val response = client.newCall(request).execute()
        // use closes the response; a 2xx reply with no body yields null.
        return response.use {
            if (it.isSuccessful) {
                it.body?.string()
            } else {
                throw IOException("Unexpected code $it")
            }
        }
    }


    @Throws(IOException::class)
    private fun doGet(url: String, params: Map<String , String>): String? {
        // A malformed url makes toHttpUrl throw here, which get reports and rethrows.
        val httpUrl = url.toHttpUrl().newBuilder()
        // addQueryParameter encodes each key and value, so callers pass them raw.
        params.forEach { (key, value) ->
            httpUrl.addQueryParameter(key, value)
        }
        val request = Request.Builder()
            .url(httpUrl.build())
            .get()
            .addHeader("cosmosAppId", CylaRaSDK.config.commonInfo.method)
            .build()
        // The body is returned for any status code, leaving error detection to the caller's
        // handling of the response text.
        val response = client.newCall(request).execute()
        return response.body?.string()
    }

    @Throws(IOException::class)
    private fun doPost(url: String, params: Map<String , String?>): String? {
        val formBodyBuilder = FormBody.Builder()
        // Null values are skipped, so those keys are left out of the form.
        params.forEach { (key, value) ->
            if (value != null) {
                formBodyBuilder.add(key, value)
            }
        }
        val request = Request.Builder()
            .url(url)
            .addHeader("cosmosAppId",CylaRaSDK.config.commonInfo.method)
            .post(formBodyBuilder.build())
            .build()
        val response = client.newCall(request).execute()

        return response.body?.string()
    }

    /**
     * 上传文件到服务器
     * @param url 服务器地址
     * @param headers 请求头
     * @param file 要上传的文件
     * @return 服务器响应
     */
    @Throws(IOException::class)
    fun uploadFile(url: String, headers: Map<String, String>, file: File): String? {
        // The file goes in a single multipart part named logFile, sent under its own file name.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("logFile", file.name, RequestBody.create("application/octet-stream".toMediaType(), file))
            .build()

        val builder = Request.Builder()
            .url(url)
            .addHeader("cosmosAppId", CylaRaSDK.config.commonInfo.method)
            .post(requestBody)
        headers.forEach { builder.addHeader(it.key, it.value) }
        val request = builder.build()

        val response = client.newCall(request).execute()
        return response.use {
            if (it.isSuccessful) {
                it.body?.string()
            } else {
                throw IOException("Unexpected code $it")
            }
        }
    }
}
