/*
 * Checks that the map passed as httpGetBytes' third argument ends up in the request's query next
 * to the URL's own parameter. It swaps the shared manager's OkHttp client for one whose
 * interceptor records the outgoing URL and answers 200 without any network. The value's &, # and +
 * must come back whole after decoding.
 */
package com.talvetra.miraimind.mk.routerimp

import app.net3.HttpClientManager
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MKHttpRequesterImpTest {
    @Test
    fun headerValuesReachTheQueryWhole() {
        val manager = HttpClientManager.getManager()
        val oldClient = manager.okHttpClient
        var sent: HttpUrl? = null
        // The interceptor answers itself and never calls proceed, so only the URL the requester
        // built is seen.
        manager.okHttpClient = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            sent = chain.request().url
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("ok".toResponseBody()).build()
        }).build()
        try {
            MKHttpRequesterImp().httpGetBytes("http://localhost/page?from=feed", null, mapOf("title" to "Tom & Jerry #1+2"))

            assertEquals("feed", sent!!.queryParameter("from"))
            assertEquals("Tom & Jerry #1+2", sent!!.queryParameter("title"))
        } finally {
            // Puts the original client back even if an assertion fails, since the manager is
            // shared by other tests.
            manager.okHttpClient = oldClient
        }
    }
}
