/*
 * Answers host-filter queries with fixed values: no host lists, no SSL, fallback allowed and never
 * offline. Only isHostAllowed varies, checking membership in WebBootstrap's allowed hosts.
 */
package com.talvetra.miraimind.mk.routerimp

import app.web.WebBootstrap
import hostfilter.HostFilter

class HostFilterImpl:HostFilter {
    override fun getHostListJson(): String {
        return "[]"
    }

    /**
     * Extra info is ignored.
     */
    override fun setExtraInfo(info: String?) {
    }

    override fun shouldUseSsl(): Boolean {
        return false
    }

    override fun isFallbackAllowed(): Boolean {
        return true
    }

    override fun isOffline(): Boolean {
        return false
    }

    override fun getHostConfigJson(): String {
        return "[]"
    }

    override fun isHostAllowed(host: String): Boolean {
        return WebBootstrap.getAllowedHosts().contains(host)
    }

}
