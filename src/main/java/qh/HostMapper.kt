/*
 * Called once for each configured host by DnsRegistry.register.
 */
package qh

/** Takes a host and the address it is to resolve to. */
interface HostMapper {
    fun addHost(host: String, ip: String)
}
