/*
 * Implements ConfigListener with bodies that do nothing, so log, fetch and change events passed to
 * it are discarded; use it where a listener is required but no reaction is wanted.
 */
package app.config.log

import com.normelix.fep.config.FepConfigManager
import com.normelix.fep.base.FepLogLevel
import com.normelix.fep.base.FepLogModuleType
import com.normelix.fep.config.model.FepConfigFetchType

/**
 * 空实现
 */
class NoOpConfigListener : ConfigListener {

    override fun onLog(
        moduleType: FepLogModuleType,
        level: FepLogLevel,
        message: String,
        map: Map<String, Any?>?,
        flags: Int,
        throwable: Throwable?
    ) = Unit

    override fun onConfigFetched(
        manager: FepConfigManager,
        force: Boolean,
        type: FepConfigFetchType
    ) = Unit

    override fun onConfigChanged(configType: String, key: String, value: Any?) = Unit
}
