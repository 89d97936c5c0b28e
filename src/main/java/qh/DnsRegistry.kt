/*
 * Reads the config again on each register call, so a mapper receives the hosts that are current at
 * that moment.
 */
package qh

import config2.ConfigPrefs
import org.json.JSONObject

/**
 * Hands the fixed host addresses of the remote config (dns_hosts, a JSON object of host to
 * address, used while dns_enable is "1") to each mapper registered.
 */
class DnsRegistry private constructor() {
    fun register(mapper: HostMapper) {
        if (ConfigPrefs.getInstance().dnsEnable != "1") return
        // A missing or unparsable dns_hosts value adds nothing. A host whose value is not a string
        // is still passed, in optString's text form.
        val hosts = runCatching { JSONObject(ConfigPrefs.getInstance().dnsHosts) }.getOrNull() ?: return
        hosts.keys().forEach { host -> mapper.addHost(host, hosts.optString(host)) }
    }

    companion object {
        @JvmStatic
        val instance = DnsRegistry()
    }
}
