// Stand-in for the web-package (FEP) SDK's task runner, which takes a config task's update check to
// the package service: that service can't be had here, so no update checker is registered and a
// task goes straight to its fallback.
package runner

import app.config.log.ConfigListener

abstract class TaskRunner {

    /** Checks the package at url for an update; onFallback runs when there is none to use. */
    abstract fun checkUpdate(
        url: String?,
        bid: String?,
        enabled: Boolean,
        listener: ConfigListener?,
        onFallback: () -> Unit
    )

    companion object {
        @JvmStatic
        fun getUpdateChecker(): TaskRunner? = null
    }
}
