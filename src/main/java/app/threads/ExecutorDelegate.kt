/*
 * Property delegate whose every read returns CoroutineLauncher.getExecutor(size), so it caches no
 * executor itself.
 */
package app.threads

import java.util.concurrent.ScheduledExecutorService
import kotlin.reflect.KProperty

private class ExecutorDelegate(
    private val size: Int
) {
    operator fun getValue(
        thisRef: Any?, property: KProperty<*>
    ): ScheduledExecutorService {
        return CoroutineLauncher.getExecutor(size)
    }
}
