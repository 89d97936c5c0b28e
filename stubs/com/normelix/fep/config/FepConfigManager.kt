// Stand-in for the web-package (FEP) SDK's config fetcher: the package service can't be had here,
// so a fetch finds no new package config.
package com.normelix.fep.config

import com.normelix.fep.config.model.FepConfigFetchType

class FepConfigManager private constructor() {
    fun fetch(type: FepConfigFetchType) {
    }

    companion object {
        @JvmStatic
        val instance = FepConfigManager()
    }
}
