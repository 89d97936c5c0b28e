/*
 * Thin static wrappers over NetworkUtil that always ask about the context held by
 * AppContextHolder; three names answer the same availability check.
 */
package app.util3

import app.diagnostics.AppContextHolder
import com.mm.rifle.NetworkUtil
import java.net.Inet4Address
import java.net.NetworkInterface

/** Network state of the application context, through NetworkUtil. */
object NetUtils {
    @JvmStatic
    fun isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(AppContextHolder.getContext())

    @JvmStatic
    fun isConnected(): Boolean = isNetworkAvailable()

    @JvmStatic
    fun isNetworkConnected(): Boolean = isNetworkAvailable()

    /** "wifi", "2g" ... "5g" or "unknown". */
    @JvmStatic
    fun getNetworkType(): String = NetworkUtil.getNetwork(AppContextHolder.getContext())

    /**
     * True only when NetworkUtil reports its wifi type constant.
     */
    @JvmStatic
    fun isWifi(): Boolean = getNetworkType() == NetworkUtil.NET_WIFI

    /** The first IPv4 address of an interface that is up and not loopback, or "". */
    @JvmStatic
    fun getIpAddress(): String = runCatching {
        // Any exception while listing the interfaces gives the empty string, as does finding no
        // IPv4 address.
        NetworkInterface.getNetworkInterfaces().toList().filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }.firstOrNull { it is Inet4Address }?.hostAddress
    }.getOrNull() ?: ""
}
