package app.target

import android.view.View
import androidx.annotation.MainThread

/**
 * An [RequestTarget] which can be [clear]ed.
 */
interface ClearableViewTarget<T : View> : RequestTarget<T> {
    /**
     * Runs on the main thread, like the inherited drawable callbacks.
     */
    @MainThread
    fun clear()
}
