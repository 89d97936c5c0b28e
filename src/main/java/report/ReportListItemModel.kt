/*
 * One section of the report list: a title above a nested list of DislikeOptionItem rows built from
 * the response options. The alias and the chosen options and ids are read back from those rows.
 * The nested adapter lives as long as this model, so selections survive rebinding and recycling of
 * the section holder.
 */
package report

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ReportListItemBinding
import com.talvetra.miraimind.R
import com.talvetra.miraimind.common.report.DislikeBotOptionBean
import com.talvetra.miraimind.common.report.DislikeBotOptionsResponseBean

class ReportListItemModel(
    val response: DislikeBotOptionsResponseBean,
    private val clickListener: () -> Unit
) : CementModel<ReportListItemModel.DislikeOptionsListViewHolder>() {

    override fun getLayoutId(): Int = R.layout.item_report_list

    override fun getViewHolderCreator(): ViewHolderCreator<DislikeOptionsListViewHolder> =
        ViewHolderCreator(::DislikeOptionsListViewHolder)

    private val adapter by lazy {
        ItemAdapter()
    }

    val alias: String
        get() = response.alias.orEmpty()

    val selectedOptions: List<DislikeBotOptionBean>
        get() = adapter.models.mapNotNull { model ->
            (model as? DislikeOptionItem)
        }.filter { item ->
            item.isSelected
        }.map { item ->
            item.bean
        }

    /**
     * Drops options whose id is null or empty; for example, selected ids "a", null and "" give
     * ["a"].
     */
    val selectedIds: List<String>
        get() = selectedOptions
            .mapNotNull { option ->
                option.id
            }
            .filter { id ->
                id.isNotEmpty()
            }

    override fun bindHolder(holder: DislikeOptionsListViewHolder) {
        super.bindHolder(holder)

        holder.binding.tvTitle.text = response.title.orEmpty()
        // The same adapter instance is attached to whichever holder this model is bound to.
        holder.binding.rvDialogue.adapter = adapter

        // Option items are built once, so isSelected on existing items is carried across binds.
        if (adapter.models.none()) {
            adapter.setModels(
                buildOptionItems()
            )
        }
    }

    /**
     * Every row shares the section's listener, so it fires for a toggle on any row in the section.
     * Null options give an empty list.
     */
    private fun buildOptionItems(): List<DislikeOptionItem> {
        return response.options?.map { option ->
            DislikeOptionItem(
                bean = option,
                clickListener = clickListener
            )
        }.orEmpty()
    }

    inner class DislikeOptionsListViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ReportListItemBinding.bind(itemView)
    }

}
