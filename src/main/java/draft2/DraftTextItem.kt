/*
 * Supplies an adapter model for a text row in the drafts list, using the item_draft_text layout. A
 * holder wraps the inflated view and exposes its binding. In a staggered grid, the row is forced
 * to span every column.
 */
package draft2

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemDraftTextBinding
import com.talvetra.miraimind.R

class DraftTextItem : CementModel<DraftTextItem.DraftTextViewHolder>() {
    /**
     * A single creator instance is reused for every holder this model creates.
     */
    private val viewHolderCreator: ViewHolderCreator<DraftTextViewHolder> =
        object : ViewHolderCreator<DraftTextViewHolder> {
            override fun create(view: View): DraftTextViewHolder {
                return DraftTextViewHolder(view)
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.item_draft_text
    }

    override fun getViewHolderCreator(): ViewHolderCreator<DraftTextViewHolder> {
        return viewHolderCreator
    }

    override fun onViewAttached(holder: DraftTextViewHolder) {
        super.onViewAttached(holder)

        val params = holder.itemView.layoutParams
        // The full-span flag exists only on staggered-grid params; under any other layout manager
        // the row keeps its default layout.
        if (params is StaggeredGridLayoutManager.LayoutParams) {
            params.isFullSpan = true
        }
    }

    /**
     * Only the base binding runs, because this row carries no per-item data.
     */
    override fun bindHolder(holder: DraftTextViewHolder) {
        super.bindHolder(holder)
    }

    inner class DraftTextViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: ItemDraftTextBinding = ItemDraftTextBinding.bind(itemView)

    }
}
