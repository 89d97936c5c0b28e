package app.target

import android.view.View

/**
 * Ties the drawable callbacks to one concrete view that receives the result.
 */
interface RequestTarget<T : View> : DrawableTarget {
    /** Return the view that holds the [Drawable]. */
    fun getView(): T
}
