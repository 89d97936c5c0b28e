/*
 * Holder carrying a nested child holder, which alone decides whether recycling is allowed.
 */
package app.adapter2

import android.view.View

abstract class CompositeViewHolder<VH : ItemViewHolder>(itemView: View, val childHolder: VH)
    : ItemViewHolder(itemView) {
    override fun canRecycleItem(): Boolean {
        return childHolder.canRecycleItem()
    }
}
