/*
 * Configures the OkHttp connection factory used by the okdownload library and records network
 * timing for each download request. A DownloadEventListener attached to the client receives OkHttp
 * call, DNS, connect and TLS events. It stamps SystemClock.uptimeMillis() into a per-URL record
 * that CdnInfoManager keys by the full request URL string. It also copies the latest resolved
 * domain, socket address and proxy details into this object's shared properties. buildInfo later
 * copies those shared values, together with a game id and URL, into an Info value, so its result
 * reflects whichever call last reached the DNS and connect stages.
 */
package com.talvetra.mdp.netlib.download

import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.Keep
import app.net3.HttpClientManager
import app.net4.ApiConfig
import app.net4.CdnInfoManager
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.OkHttpClient
import okhttp3.Protocol
import app.annotations.MemberMarker
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

object DownloadConnection {

    /**
     * Set by dnsEnd of any call made through a client built here and shared by concurrent
     * downloads, so the last writer wins; it stays empty until a DNS lookup completes.
     */
    var domain = ""
        private set
        get() {
            return field
        }

    /**
     * Set by connectStart, so a call that tries several routes leaves the address of its last
     * attempt.
     */
    var socketAddress = ""
        private set
        get() {
            return field
        }

    var proxyType = ""
        private set
        get() {
            return field
        }

    var proxyAddress = ""
        private set
        get() {
            return field
        }

    /**
     * Connect and read timeouts come from ApiConfig in seconds, while the write timeout is fixed
     * at 10 seconds; the builder then passes through HttpClientManager.applyConfig before the
     * factory receives it.
     */
    @MemberMarker
    @JvmStatic
    fun createDownloaderConfig(): DownloadOkHttp3Connection.Factory {
        return DownloadOkHttp3Connection.Factory().apply {
            setBuilder(
                HttpClientManager.applyConfig(
                    OkHttpClient.Builder().eventListener(DownloadEventListener())
                        .connectTimeout(ApiConfig.getTimeout(), TimeUnit.SECONDS)
                        .readTimeout(ApiConfig.getTimeout(), TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                )
            )
        }
    }

    /**
     * A gameId of "" with bid "b7" yields an Info whose gameId is "b7", and a null url becomes "".
     * The other four fields are copied when this runs, so later events do not change the returned
     * Info.
     */
    @MemberMarker
    @JvmStatic
    fun buildInfo(gameId: String, bid: String, url: String?) = Info(
        if (TextUtils.isEmpty(gameId)) {
            bid
        } else {
            gameId
        }, url ?: "", domain, socketAddress, proxyType, proxyAddress
    )

    @Keep
    data class Info(var gameId: String, var url: String, var domain: String,
                    var socketAddress: String, var proxyType: String, var proxyAddress: String)


    class DownloadEventListener: EventListener() {
        val tag = "DownloadEventListener"

        override fun callEnd(call: Call) {
            super.callEnd(call)
            val cdnInfo = CdnInfoManager.instance.getOrCreate(call.request().url.toString())
            // Only the first end time is kept, so a repeated callEnd for the same URL does not
            // overwrite it, whereas callFailed always does.
            if (cdnInfo.callEnd == null) {
                cdnInfo.callEnd = SystemClock.uptimeMillis()
            }
        }

        override fun callFailed(call: Call, ioe: IOException) {
            super.callFailed(call, ioe)
            val cdnInfo = CdnInfoManager.instance.getOrCreate(call.request().url.toString())
            cdnInfo.callEnd = SystemClock.uptimeMillis()
        }

        override fun callStart(call: Call) {
            super.callStart(call)
            val url = call.request().url.toString()
            val cdnInfo = CdnInfoManager.instance.getOrCreate(url)
            if (cdnInfo.callStart == null) {
                // 可能多次触发
                cdnInfo.callStart = SystemClock.uptimeMillis()
            }
        }

        override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol)
            val cdnInfo = CdnInfoManager.instance.getOrCreate(call.request().url.toString())
            // connectFailed writes the same field, so connectEnd marks the end of the latest
            // attempt however it finished.
            cdnInfo.connectEnd = SystemClock.uptimeMillis()
        }

        override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
            val cdnInfo = CdnInfoManager.instance.getOrCreate(call.request().url.toString())
            cdnInfo.connectEnd = SystemClock.uptimeMillis()
        }

        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
            // 可能多次触发
            socketAddress = inetSocketAddress.toString()
            // A direct connection has no proxy address, so proxyAddress becomes an empty string.
            proxyType = proxy.type()?.toString() ?: ""
            proxyAddress = proxy.address()?.toString() ?: ""

            val url = call.request().url.toString()
            val cdnInfo = CdnInfoManager.instance.getOrCreate(url)
            // Both values are overwritten on each attempt, so they pair with the connectEnd of
            // that same attempt.
            cdnInfo.cdnIp = inetSocketAddress.toString()
            cdnInfo.connectStart = SystemClock.uptimeMillis()
        }

        override fun connectionAcquired(call: Call, connection: Connection) {
            super.connectionAcquired(call, connection)
        }

        override fun connectionReleased(call: Call, connection: Connection) {
            super.connectionReleased(call, connection)
        }

        override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
            // The qualified name reaches the object's private setter from this nested class.
            this@DownloadConnection.domain = domainName
            val url = call.request().url.toString()
            val cdnInfo = CdnInfoManager.instance.getOrCreate(url)
            cdnInfo.dnsEndTime = SystemClock.uptimeMillis()
        }

        // A call served by a pooled connection gets no DNS, connect or TLS events, so these fields
        // keep whatever earlier calls for the same URL wrote, or stay null.
        override fun dnsStart(call: Call, domainName: String) {
            super.dnsStart(call, domainName)
            val cdnInfo = CdnInfoManager.instance.getOrCreate(call.request().url.toString())
            cdnInfo.dnsStartTime = SystemClock.uptimeMillis()
        }

        override fun secureConnectEnd(call: Call, handshake: Handshake?) {
            super.secureConnectEnd(call, handshake)
            val cdnInfo = CdnInfoManager.instance.getOrCreate(call.request().url.toString())
            cdnInfo.sslEndTime = SystemClock.uptimeMillis()
        }

        // TLS events fire only for https requests, so plain http leaves sslStartTime and
        // sslEndTime untouched.
        override fun secureConnectStart(call: Call) {
            super.secureConnectStart(call)
            val cdnInfo = CdnInfoManager.instance.getOrCreate(call.request().url.toString())
            cdnInfo.sslStartTime = SystemClock.uptimeMillis()
        }
    }

    @Keep
    class CDNInfo {
        var url: String? = null
        var cdnIp: String? = null
        var dnsStartTime: Long? = null
        var dnsEndTime: Long? = null
        var sslStartTime: Long? = null
        var sslEndTime: Long? = null
        var callStart: Long? = null
        var callEnd: Long? = null
        var connectStart: Long? = null
        var connectEnd: Long? = null

        /**
         * Only url is compared, through the null-safe TextUtils.equals, so two instances with null
         * urls are equal whatever their timestamps.
         */
        override fun equals(other: Any?): Boolean {
            return other is CDNInfo && TextUtils.equals(other.url, url)
        }

        /**
         * Fields that were never set print as "null", for example
         * "url=…;cdnIp=null;dnsStartTime=null…".
         */
        override fun toString(): String {
            return "url=$url" +
                    ";cdnIp=$cdnIp" +
                    ";dnsStartTime=$dnsStartTime" +
                    ";dnsEndTime=$dnsEndTime" +
                    ";sslStartTime=$sslStartTime" +
                    ";sslEndTime=$sslEndTime" +
                    ";callStart=$callStart" +
                    ";callEnd=$callEnd" +
                    ";connectStart=$connectStart" +
                    ";connectEnd=$connectEnd"
        }
    }
}
