/*
 * Declares three separate callbacks: one for log lines, one for fetches and one for single-value
 * changes. Nothing here fixes an order among them or a thread they are called on.
 */
package app.config.log

import com.normelix.fep.base.FepLogLevel
import com.normelix.fep.base.FepLogModuleType
import com.normelix.fep.config.FepConfigManager
import com.normelix.fep.config.model.FepConfigFetchType

/** Listener of the web-package (FEP) config: its log lines, fetches and changed values. */
interface ConfigListener {
    /**
     * map and throwable may be null. flags is handed on as a plain int.
     */
    fun onLog(
        moduleType: FepLogModuleType,
        level: FepLogLevel,
        message: String,
        map: Map<String, Any?>?,
        flags: Int,
        throwable: Throwable?
    )

    fun onConfigFetched(manager: FepConfigManager, force: Boolean, type: FepConfigFetchType)

    /**
     * value is nullable, so a change can carry null.
     */
    fun onConfigChanged(configType: String, key: String, value: Any?)
}
