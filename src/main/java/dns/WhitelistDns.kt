/*
 * OkHttp resolver that forwards every lookup to the system resolver unchanged.
 */
package dns

import okhttp3.Dns
import java.net.InetAddress

/**
 * The resolver the app's HTTP clients use: the system's, as no HTTP DNS service can be reached
 * here.
 */
class WhitelistDns : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
