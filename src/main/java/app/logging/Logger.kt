package app.logging

import com.normelix.fep.base.FepLogLevel
import com.normelix.fep.base.FepLogModuleType

interface Logger {

    /**
     * Default body does nothing, so implementers override only when they route grey logs
     * somewhere; th has no default and must be passed.
     */
    fun greyLog(
        moduleType: FepLogModuleType,
        level: FepLogLevel,
        message: String,
        params: Map<String, Any>? = null,
        code: Int = 0,
        th: Throwable?
    ) {
        // No-op by default; implementations decide where the log goes.
    }
}
