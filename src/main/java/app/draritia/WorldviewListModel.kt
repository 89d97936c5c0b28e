/*
 * Hosts a vertical nested list with one WorldviewEntryCementModel per entry of bean.worldviewList.
 * The edit and delete callbacks are passed on to each entry. A single adapter per model is reused
 * for every holder it binds to.
 */
package app.draritia

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.WorldviewItemBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.account.bean.WorldviewItemBean

class WorldviewListModel(
    val bean: CreateTheme,
    private val onEditClick: (WorldviewItemBean) -> Unit,
    private val onDeleteClick: (WorldviewItemBean) -> Unit,
) : CementModel<WorldviewListModel.WorldviewListHolder>() {

    /**
     * The adapter belongs to the model rather than the holder, so buildItems can refresh rows
     * without waiting for a rebind.
     */
    private val adapter = ItemAdapter()

    private val viewHolderCreator = object : ViewHolderCreator<WorldviewListHolder> {
        override fun create(view: View) = WorldviewListHolder(view)
    }

    override fun bindHolder(holder: WorldviewListHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.rvWorldview.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvWorldview.adapter = adapter

        buildItems()
    }

    /**
     * Rebuilds every entry model from the current worldviewList. A null list sends an empty list
     * to setModels, so no entries are shown. Call this after changing bean.worldviewList.
     */
    fun buildItems() {
        val items = bean.worldviewList?.map {
            WorldviewEntryCementModel(it, onEditClick, onDeleteClick)
        } ?: emptyList()
        adapter.setModels(items)
    }

    override fun getLayoutId() = R.layout.item_info_worldview_item

    override fun getViewHolderCreator(): ViewHolderCreator<WorldviewListHolder> = viewHolderCreator

    inner class WorldviewListHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = WorldviewItemBinding.bind(itemView)
    }
}
