/*
 * Property delegate that returns the scheduled executor for a fixed type number on every read.
 */
package app.thread

import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.KProperty

class ExecutorDelegate(private val executorType: Int) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): ScheduledExecutorService {
        return getExecutor(executorType)
    }

}
