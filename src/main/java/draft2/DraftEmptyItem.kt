/*
 * Supplies an adapter model for an empty-drafts placeholder row. It inflates item_draft_empty and
 * wraps the view in a holder that exposes its generated binding. When the row sits in a staggered
 * grid, it is stretched across every column.
 */
package draft2

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.DraftEmptyBinding
import com.talvetra.miraimind.R

class DraftEmptyItem : CementModel<DraftEmptyItem.DraftEmptyViewHolder>() {
    /**
     * A single creator instance is reused for every holder this model produces.
     */
    private val viewHolderCreator: ViewHolderCreator<DraftEmptyViewHolder> =
        object : ViewHolderCreator<DraftEmptyViewHolder> {
            override fun create(view: View): DraftEmptyViewHolder {
                return DraftEmptyViewHolder(view)
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.item_draft_empty
    }

    override fun getViewHolderCreator(): ViewHolderCreator<DraftEmptyViewHolder> {
        return viewHolderCreator
    }

    override fun onViewAttached(holder: DraftEmptyViewHolder) {
        super.onViewAttached(holder)
        val params = holder.itemView.layoutParams
        // Full span applies only under StaggeredGridLayoutManager; params from other layout
        // managers are left untouched, so the same item also works in plain lists.
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            params.isFullSpan = true
        }
    }

    inner class DraftEmptyViewHolder(itemView: View) : ItemViewHolder(itemView) {

        val binding: DraftEmptyBinding = DraftEmptyBinding.bind(itemView)

    }
}
