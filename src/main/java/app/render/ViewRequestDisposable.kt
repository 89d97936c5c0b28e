/*
 * Handle for one request on a view. It counts as disposed once the view's tracker holds a
 * different request id, and await and dispose act on that tracker only while this request is still
 * the current one.
 */
package app.render

import targets.RequestTarget
import requests.RequestManager
import java.util.UUID
import markers.Suspendable

internal class ViewRequestDisposable(
    val requestId: UUID,
    val target: RequestTarget<*>
) : Disposable {

    override val isDisposed: Boolean get() {
        return RequestManager.trackerFor(target.view).requestId != requestId
    }

    @Suspendable
    override suspend fun await() {
        if (isDisposed) return
        RequestManager.trackerFor(target.view).job?.join()
    }

    override fun dispose() {
        if (isDisposed) return
        RequestManager.trackerFor(target.view).clear()
    }
}
