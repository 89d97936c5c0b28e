/*
 * Returns a new coroutine exception handler that logs any uncaught exception with Log.e under the
 * tag CoroutineScope.
 */
package coroutine

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** The context added to a view's own coroutine scope: an uncaught failure is logged, not thrown. */
object CoroutineContextProvider {
    fun provide(): CoroutineContext = CoroutineExceptionHandler { _, e -> Log.e("CoroutineScope", "uncaught", e) }
}
