/*
 * Sends a map of parameters to a host, as GET query parameters or POST form fields, over one
 * shared OkHttpClient whose events go to SubmitEventListenerFactory, and returns the body text or
 * null. A non-2xx status throws IOException; post first invalidates the strategy held by
 * StrategyFetcher.
 */
package app.metrics

import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpSubmitter : ApiSelector {

  val client = OkHttpClient.Builder()
    .eventListenerFactory(SubmitEventListenerFactory())
    .build()

  override fun get(hostName: String, params: MutableMap<String, String>): String? {
    // toHttpUrl throws IllegalArgumentException unless hostName is a full http or https URL.
    val url = hostName.toHttpUrl().newBuilder().apply {
      params.forEach {
        addQueryParameter(it.key, it.value)
      }
    }.build()

    val request = Request.Builder()
      .url(url)
      .get()
      .build()

    client.newCall(request).execute().use { res ->
      if (!res.isSuccessful)
        throw IOException("Unexpected code $res")

      // Only the params entry keyed url appears in the listener message.
      res.body?.string().also {
        MetricsRuntime.errorListener?.onMessage(
          "suscces submit url:$hostName \n \tparam: ${params["url"] ?: ""} \n response: $it"
        )
      }?.let { respBody ->
        return respBody
      }

      return null
    }
  }

  override fun post(hostName: String, params: MutableMap<String, String>): String? {

    val fb = FormBody.Builder()

    params.entries.forEach {
      fb.add(it.key, it.value)
    }

    val body = fb.build()

    val req = Request.Builder()
      .url(hostName)
      .post(body)
      .build()

    // execute() blocks the calling thread until the response arrives.
    val res = client.newCall(req).execute()

    res.use { response ->
      if (!response.isSuccessful) {

        // a failed submit invalidates the current strategy
        StrategyFetcher.strategyRef.get().invalidate()

        throw IOException("Unexpected code $response")
      }

      return response.body?.string()
    }
  }

}
