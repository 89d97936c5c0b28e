/*
 * Supplies a list item that only inflates the empty-state layout. Its holder keeps no child views.
 * The click-more, loading and retry bind hooks are all empty, so the item looks the same in every
 * state. The color constructor ignores its argument.
 */
package app.adapter

import android.view.View
import androidx.annotation.ColorInt
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.adapter2.ViewTypeItem
import com.talvetra.android.mm.cement2.R

class EmptyStateAdapter : ViewTypeItem<EmptyStateAdapter.EmptyViewHolder> {
    constructor() : super()

    // The color argument is not used by this item.
    constructor(@ColorInt backgroundColor: Int) : super()

    /**
     * Wraps each inflated view in a bare holder, with no child view lookups.
     */
    override fun getViewHolderCreator() = object : ViewHolderCreator<EmptyViewHolder> {
        override fun create(itemView: View): EmptyViewHolder {
            return EmptyViewHolder(itemView)
        }
    }

    inner class EmptyViewHolder(var rootView: View) : ItemViewHolder(rootView) {

    }

    override fun getLayoutId(): Int = R.layout.layout_empty_view_model

    override fun onBindClickMore(holder: EmptyViewHolder) {

    }

    override fun onBindLoading(holder: EmptyViewHolder) {

    }


    override fun onBindClickRetry(holder: EmptyViewHolder) {

    }
}
