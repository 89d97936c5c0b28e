/*
 * Renders one worldview entry row showing the item's title, with edit and delete icons that appear
 * only when editable is true. A tap on either icon goes through ClickThrottle and, unless it
 * counts as a fast click, hands the bound item to the matching callback, which does nothing by
 * default.
 */
package app.draritia

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.binding2.WorldviewEntryBinding
import app.common2.stringOrEmpty
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.WorldviewItemBean

/**
 * Each model wraps one WorldviewItemBean, and that captured item is what both callbacks receive.
 */
class WorldviewEntryCementModel(
    private val item: WorldviewItemBean,
    private val onEditClick: ((WorldviewItemBean) -> Unit) = {},
    private val onDeleteClick: ((WorldviewItemBean) -> Unit) = {},
    private val editable: Boolean = true
) : CementModel<WorldviewEntryCementModel.WorldviewEntryViewHolder>() {

    private val viewHolderCreator = object : ViewHolderCreator<WorldviewEntryViewHolder> {
        override fun create(view: View): WorldviewEntryViewHolder {
            return WorldviewEntryViewHolder(view)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_worldview_entry
    }

    inner class WorldviewEntryViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: WorldviewEntryBinding = WorldviewEntryBinding.bind(itemView)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<WorldviewEntryViewHolder> {
        return viewHolderCreator
    }

    override fun bindHolder(holder: WorldviewEntryViewHolder) {
        super.bindHolder(holder)
        with(holder.binding) {
            tvTitle.text = item.title.stringOrEmpty()
            // Hidden icons use GONE rather than INVISIBLE, so they give up their layout space;
            // their click listeners are still set below.
            ivEdit.visibility = if (editable) View.VISIBLE else View.GONE
            ivDelete.visibility = if (editable) View.VISIBLE else View.GONE
            ivEdit.setOnClickListener {
                // A throttled tap is dropped without calling onEditClick.
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                onEditClick.invoke(item)
            }
            ivDelete.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                onDeleteClick.invoke(item)
            }
        }
    }

}
