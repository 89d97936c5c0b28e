/*
 * Provides a placeholder cell for an empty list, inflated from item_list_empty with no data bound;
 * its size is set once when each holder is created, not on every bind.
 */
package app.account.item

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.ui.res.UiUtils
import app.binding2.EmptyListItemBinding
import app.util7.ResourceUtils
import com.talvetra.miraimind.R

class EmptyItem(val context: Context) : CementModel<EmptyItem.EmptyListHolder>() {

    private val viewCreator = object : ViewHolderCreator<EmptyListHolder> {
        override fun create(view: View): EmptyListHolder {
            // Screen width minus a 20dp margin on each side
            val width = ResourceUtils.getScreenWidth()-UiUtils.dpToPx(context,20F)*2
            // Staggered-grid params size the cell; if 20dp converts to 60px, a 1080px-wide screen
            // gives a 960px width, and the height is 500dp in pixels.
            view.layoutParams = StaggeredGridLayoutManager.LayoutParams(width,
                UiUtils.dpToPx(context,500F))
            return EmptyListHolder(view)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.item_list_empty
    }


    override fun getViewHolderCreator(): ViewHolderCreator<EmptyListHolder> {
        return viewCreator
    }

    inner class EmptyListHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: EmptyListItemBinding = EmptyListItemBinding.bind(itemView)
    }
}
