/*
 * Creates row holders; the factory function wraps a lambda so callers can pass one where a creator
 * is expected.
 */
package app.adapter2

import android.view.View

/** Builds a row's view holder on the view inflated from the row's layout. */
fun interface ViewHolderCreator<VH : ItemViewHolder> {
    fun create(view: View): VH
}

fun <VH : ItemViewHolder> ViewHolderCreator(bindingCreator: (View) -> VH): ViewHolderCreator<VH> =
    object : ViewHolderCreator<VH> {
        override fun create(view: View): VH = bindingCreator(view)
    }
