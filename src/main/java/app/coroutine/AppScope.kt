/*
 * Process-wide coroutine scope whose launched work runs on the main thread, with uncaught child
 * failures sent to a handler that prints them to standard error rather than crashing the process.
 */
package app.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScope : CoroutineScope {
    const val scopeName: String = "AppScope"

    val exceptionHandler: CoroutineExceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // The message and stack trace are written to standard error
            System.err.println("Uncaught coroutine exception: ${exception.message}")
            exception.printStackTrace()
        }
    }

    /**
     * SupervisorJob stops one failed child from cancelling the scope or its siblings, and
     * Main.immediate skips redispatch when the caller is already on the main thread.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() + Dispatchers.Main.immediate + exceptionHandler
}
