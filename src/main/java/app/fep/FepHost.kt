/*
 * Holds process-wide state for the configuration component in one object: an enabled flag, an
 * initialization flag, the configuration, the network provider and lazily created shared
 * collaborators. Log entries written through the logger are handed by the private dispatcher to
 * the listeners in the observer list, so a listener must be added to observers to receive them.
 */
package app.fep

import app.config.log.ConfigListener
import app.config.log.NetworkProvider
import com.normelix.fep.base.FepLogLevel
import com.normelix.fep.base.FepLogModuleType
import app.fep.task.TaskQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import app.fep.processor.ProcessorState
import app.fep.call.PendingCall
import app.fep.observer.ObserverList
import app.fep.log.FepLogger
import app.fep.config.ConfigManager
import app.fep.config.FepConfiguration

object FepHost {

    const val CONFIG_FILE_NAME = "fepConfig.json"
    var enabled: Boolean = false
    /**
     * Must be assigned before it is first read, or the read throws
     * UninitializedPropertyAccessException; the same holds for networkProvider.
     */
    lateinit var configuration: FepConfiguration
    val initialized = AtomicBoolean(false)
    lateinit var networkProvider: NetworkProvider

    /**
     * Each lazy delegate uses the default synchronized mode, so its instance is created once on
     * first access from any thread, and never if its getter is never read.
     */
    private val configManagerLazy = lazy { ConfigManager.Companion.getInstance() }
    private val observersLazy = lazy { ObserverList<ConfigListener>() }
    private val queueLazy = lazy { TaskQueue() }
    private val stateLazy = lazy { ProcessorState() }
    private val loggerLazy = lazy { FepLogger(FepLogModuleType.config, LogDispatcher::dispatch) }
    /**
     * Holds null until a pending call is stored.
     */
    private val pendingLazy = lazy { AtomicReference<PendingCall?>(null) }

    val pending get() = pendingLazy.value
    val state get() = stateLazy.value
    val logger get() = loggerLazy.value
    val configManager get() = configManagerLazy.value
    val observers get() = observersLazy.value
    val queue get() = queueLazy.value

    private object LogDispatcher {
        // Forwards a log entry to every registered listener; listener errors are ignored.
        fun dispatch(
                moduleType: FepLogModuleType,
                level: FepLogLevel,
                message: String,
                extras: Map<String, Any>?,
                responseCode: Int,
                throwable: Throwable?
        ) {
            FepHost.observers.notifyObservers(
                    { it.onLog(moduleType, level, message, extras, responseCode, throwable) },
                    {}
            )
        }
    }
}
