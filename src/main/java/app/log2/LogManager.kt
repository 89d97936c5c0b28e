/*
 * Holds process-wide logging singletons, each built lazily on first read: a hub, settings, an
 * observer list and a logger. Records passed to the logger's callback are forwarded to each
 * observer in the list, so observers must be registered there to see output. greyProvider must be
 * assigned before any read.
 */
package app.log2

import app.logging.GreyProvider
import app.logging.Logger
import com.normelix.fep.base.FepLogLevel
import com.normelix.fep.base.FepLogModuleType
import java.util.concurrent.atomic.AtomicBoolean
import rd.ObserverList
import xd.FepLogger
import ye.LogHub
import ye.LogSettings

object LogManager {

    const val STATE_UNSET = -1
    const val STATE_OFF = 0
    const val STATE_ON = 1

    val initialized = AtomicBoolean(false)

    private val hubLazy = lazy { LogHub() }
    private val settingsLazy = lazy { LogSettings() }
    private val observersLazy = lazy { ObserverList<Logger>() }

    /**
     * The callback reads observers at call time, so observers added after the logger is built
     * still receive records.
     */
    private val loggerLazy = lazy {
        FepLogger(FepLogModuleType.grey) { moduleType: FepLogModuleType, level: FepLogLevel, message: String, data: Map<String, Any>?, thread: Int, throwable: Throwable? ->

            // failures while notifying observers are ignored
            observers.notifyObservers(
                { observer -> observer.onLog(moduleType, level, message, data, thread, throwable) },
                { }
            )
        }
    }

    val hub: LogHub by hubLazy
    val settings: LogSettings by settingsLazy
    val observers: ObserverList<Logger> by observersLazy
    val logger: FepLogger by loggerLazy

    lateinit var greyProvider: GreyProvider
    var enabled = false
}
