/*
 * Holds the app key and the list of hosts resolved through the DNS entrance. init fills the list,
 * so the list stays empty until init runs.
 */
package dns.whitelist

import android.content.Context
import android.net.Uri
import com.talvetra.miraimind.EnvConfig
import com.talvetra.welrenix.MDDNSEntrance

/**
 * The hosts the app resolves through its DNS entrance (the app's own server hosts), and the app key
 * its network monitor reports under.
 */
object DnsWhitelist {

    @JvmStatic
    val appKey: String get() = EnvConfig.cosmosId

    @JvmStatic
    var whitelist: List<String> = emptyList()
        private set

    @JvmStatic
    val dnsEntrance: MDDNSEntrance get() = MDDNSEntrance.getInstance()

    @JvmStatic
    fun init(context: Context) {
        // Keeps only the host part of each configured URL and drops values without one, such as
        // text with no scheme. Duplicates are removed, so two URLs on the same host give one
        // entry.
        whitelist = listOf(EnvConfig.hostName, EnvConfig.webHostName, EnvConfig.uploadHostName)
            .mapNotNull { Uri.parse(it).host }
            .distinct()
    }
}
