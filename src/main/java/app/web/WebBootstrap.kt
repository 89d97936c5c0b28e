/*
 * Runs web start-up. It adds the configured web host to the shared allow-list, selects inner
 * storage, then initialises logging, FEP config, the MiraiMind router, DNS mapping and bundled
 * package unzipping, in that order.
 */
package app.web

import app.ui.LoginPkgUnzipper
import android.app.Application
import com.talvetra.welrenix.MockDns
import com.talvetra.mmutil.FileUtil
import qh.DnsRegistry
import qh.HostMapper

object WebBootstrap {

    /**
     * A mutable shared set. getAllowedHosts returns this same object typed as read-only, so later
     * additions show through to earlier callers.
     */
    val ALLOWED_HOSTS = mutableSetOf(
        "test-s.vendor.example",
        "mdp-credit-api-overseas.vendor.example",
        "admin.partner.example",
        "app.site.example"
    )

    /**
     * Being a set, duplicates are ignored.
     */
    fun addAllowedHosts(hosts: List<String>){
        ALLOWED_HOSTS.addAll(hosts)
    }

    fun getAllowedHosts(): Set<String> = ALLOWED_HOSTS

    fun init(app: Application) {
        ALLOWED_HOSTS.add(WebUtils.getChannelFor(app.baseContext))
        // Set before the configurators are initialised, since MiraiMindConfigurator's path getter
        // calls FileUtil.getRootDir.
        FileUtil.setStorageMode(FileUtil.StorageMode.INNER)
        MuLogBootstrap.init()
        FepConfigManager.init(app)
        MiraiMindConfigurator.init(app)
        DnsRegistry.instance.register(DnsHostMapper())
        LoginPkgUnzipper.unzip(listOf("1005605-1.20.0.zip", "1004856-2.87.0.zip", "1005963-1.1.0.zip", "1006817-1.7.0.zip"))
    }

    private class DnsHostMapper : HostMapper {
        /**
         * Forwards each host-to-IP pair to MockDns.
         */
        override fun addHost(host: String, ip: String) {
            MockDns.addHost(host, ip)
        }
    }
}
