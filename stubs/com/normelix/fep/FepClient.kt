// Stand-in for the web-package (FEP) client SDK: it keeps the app's settings; the package service
// it talks to can't be had here, so no package is fetched or installed.
package com.normelix.fep

import android.content.Context
import app.update.UpdateDeps

/** The app's identity as the package service knows it; the two functions are read when asked. */
class ClientInfo(
    val appVersion: String,
    val bizName: String,
    val deviceId: () -> String,
    val appName: () -> String,
)

class FepConfig(
    val clientInfo: ClientInfo,
    val webConfigUrl: String,
    val baseDir: String,
    val updateCheckUrl: String,
)

class FepClient private constructor() {
    var config: FepConfig? = null
        private set
    var deps: UpdateDeps? = null
        private set

    fun init(context: Context, debug: Boolean, config: FepConfig, deps: UpdateDeps) {
        this.config = config
        this.deps = deps
    }

    companion object {
        private val instance = FepClient()

        @JvmStatic
        fun getInstance() = instance
    }
}
