/*
 * startPost returns no result, while startPostNoThread is a suspend call and can only be made from
 * a coroutine.
 */
package app.appconfig

import kotlinx.coroutines.CoroutineScope

/**
 * A config fetch that ConfigManager runs: started on its scope, or run in the caller's coroutine.
 */
interface Subscribe {
    fun startPost(scope: CoroutineScope)

    fun isEnabled(): Boolean

    suspend fun startPostNoThread()
}
