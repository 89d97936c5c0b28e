/*
 * A row that shows a titled group of worldview entries as a nested vertical list. On every bind,
 * the model's own ItemAdapter and a fresh LinearLayoutManager are attached to the inner
 * RecyclerView. Each WorldviewItemBean is then mapped to a non-editable WorldviewEntryCementModel,
 * and the adapter's models are replaced with that list.
 */
package app.preview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.draritia.WorldviewEntryCementModel
import app.binding2.PreviewWorldviewItemBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.WorldviewItemBean

class WorldviewGroupItem(
    private val title: String?,
    private val worldviewList: List<WorldviewItemBean>,
    ): CementModel<WorldviewGroupItem.PreviewWorldviewViewHolder>() {

    /**
     * Owned by the model rather than the holder, so any holder bound to this model shows the same
     * adapter.
     */
    private val adapter = ItemAdapter()

    private val holderCreator = object : ViewHolderCreator<PreviewWorldviewViewHolder> {
        override fun create(view: View): PreviewWorldviewViewHolder {
            return PreviewWorldviewViewHolder(view)
        }

    }

    override fun getLayoutId(): Int = R.layout.item_preview_worldview

    override fun getViewHolderCreator(): ViewHolderCreator<PreviewWorldviewViewHolder> = holderCreator

    override fun bindHolder(holder: PreviewWorldviewViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        // 设置标题
        binding.tvTitle.text = title
        // A new manager is set on each bind, so a recycled holder does not keep another group's
        // layout state.
        binding.rvWorldview.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvWorldview.adapter = adapter
        // The entry models are rebuilt on every bind, and an empty worldviewList leaves the inner
        // list empty.
        val list = worldviewList.map { bean ->
            WorldviewEntryCementModel(bean, editable = false)
        }
        adapter.setModels(ArrayList(list))
    }

    inner class PreviewWorldviewViewHolder(itemView: View) : ItemViewHolder(itemView) {

        val binding: PreviewWorldviewItemBinding = PreviewWorldviewItemBinding.bind(itemView)

    }
}
