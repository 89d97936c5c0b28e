/*
 * LiveData observer that calls the handler with a Resource's content only when
 * getContentIfNotHandled returns non-null.
 */
package app.widget

import androidx.lifecycle.Observer

class EventObserver<T>(private val handler: (T) -> Unit) : Observer<Resource<out T>> {

    override fun onChanged(event: Resource<out T>) {
        event.getContentIfNotHandled()?.let {
            handler.invoke(it)
        }
    }
}
