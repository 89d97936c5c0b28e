/*
 * Property delegate that calls getExecutor on every read, keeping no cached executor of its own.
 */
package app.thread.pool

import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.KProperty

internal class ExecutorDelegate(private val executorType: Int) {
    operator fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): ScheduledExecutorService = getExecutor(executorType)
}
