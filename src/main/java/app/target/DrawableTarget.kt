/*
 * Main-thread callbacks for a request's start, success and error, each doing nothing by default.
 */
package app.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface DrawableTarget {
    @MainThread
    fun onStart(placeholder: Drawable?) {}

    @MainThread
    fun onSuccess(result: Drawable) {}

    @MainThread
    fun onError(error: Drawable?) {}
}
