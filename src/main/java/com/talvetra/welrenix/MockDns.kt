/*
 * Process-wide DNS override. addHost stores a host-to-IP entry in a concurrent map, replacing any
 * earlier entry for that host. lookup returns that IP, or falls back to the system resolver.
 */
package com.talvetra.welrenix

import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

/** Resolves the hosts given a fixed address to that address, and every other host as the system does. */
object MockDns : Dns {
    private val hosts = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun addHost(host: String, ip: String) {
        hosts[host] = ip
    }

    override fun lookup(hostname: String): List<InetAddress> =
        hosts[hostname]?.let { listOf(InetAddress.getByName(it)) } ?: Dns.SYSTEM.lookup(hostname)
}
