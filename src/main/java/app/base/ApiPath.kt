/*
 * Holds one shared scope for IO-bound background work. SupervisorJob keeps one failed child from
 * cancelling its siblings, and AppScope's handler receives uncaught failures.
 */
package app.base

import app.coroutine.AppScope
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The offline-package engine's background work: the scope its file work is launched on. */
object ApiPath {
    val scope: AtomicReference<CoroutineScope> =
        AtomicReference(CoroutineScope(SupervisorJob() + Dispatchers.IO + AppScope.exceptionHandler))
}
