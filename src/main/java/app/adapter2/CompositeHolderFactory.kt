/*
 * Receives the child row's holder already built, together with the composite row's own view.
 */
package app.adapter2

import android.view.View

/** Builds a composite row's holder around the holder of its child row. */
fun interface CompositeHolderFactory<VH : CompositeViewHolder<CVH>, CVH : ItemViewHolder> {
    fun create(view: View, childHolder: CVH): VH
}
