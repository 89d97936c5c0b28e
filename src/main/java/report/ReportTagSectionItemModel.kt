/*
 * Shows one report section as multi-select tags. The chosen option ids are kept in this model
 * rather than in the view, so bindHolder can rebuild the labels and restore the selection on any
 * holder. User selection changes update the id set and call the shared listener. Changes raised
 * while the labels are being rebuilt are ignored through a flag. The alias, selected options and
 * ids are all derived from the section options filtered by that set.
 */
package report

import android.text.TextUtils
import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ReportTagSectionBinding
import com.donkingliang.labels.LabelsView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.common.report.DislikeBotOptionBean
import com.talvetra.miraimind.common.report.DislikeBotOptionsResponseBean

class ReportTagSectionItemModel(
    private val section: DislikeBotOptionsResponseBean,
    private val clickListener: () -> Unit
) : CementModel<ReportTagSectionItemModel.TagSectionViewHolder>() {

    /**
     * Options with a null or empty id never enter this set, because the select listener ignores
     * them.
     */
    private val checkedIds = mutableSetOf<String>()
    private var suppressCallbacks = false

    override fun getLayoutId(): Int = R.layout.item_report_tag_section

    override fun getViewHolderCreator() = ViewHolderCreator<TagSectionViewHolder>(::TagSectionViewHolder)

    val alias: String
        get() = section.alias.orEmpty()

    val selectedOptions: List<DislikeBotOptionBean>
        get() = section.options
            ?.filter { checkedIds.contains(it.id.orEmpty()) }
            ?.map { DislikeBotOptionBean(it.id, it.name) }
            .orEmpty()

    val selectedIds: List<String>
        get() = selectedOptions
            .mapNotNull { it.id }
            .filter { it.isNotEmpty() }

    override fun bindHolder(holder: TagSectionViewHolder) {
        super.bindHolder(holder)

        val binding = holder.binding
        binding.titleText.text = section.title.orEmpty()

        val options = section.options ?: emptyList()
        binding.labelsView.selectType = LabelsView.SelectType.MULTI
        binding.labelsView.setOnLabelSelectChangeListener { _, label, isSelect, _ ->
            if (suppressCallbacks) return@setOnLabelSelectChangeListener

            val tagOption = label as? DislikeBotOptionBean ?: return@setOnLabelSelectChangeListener
            val optionId = tagOption.id.orEmpty()
            if (optionId.isEmpty()) return@setOnLabelSelectChangeListener

            if (isSelect) {
                checkedIds.add(optionId)
            } else {
                checkedIds.remove(optionId)
            }
            clickListener()
        }

        // Set before setLabels and the selection restore, so any select callbacks they raise
        // neither change checkedIds nor fire the listener. The finally block clears it even if one
        // of those calls throws.
        suppressCallbacks = true
        try {
            binding.labelsView.setLabels<DislikeBotOptionBean>(
                options,
                { labelView, _, option ->
                    labelView.maxLines = 1
                    labelView.ellipsize = TextUtils.TruncateAt.END
                    labelView.includeFontPadding = false
                    option.name.orEmpty()
                }
            )
            // Maps saved ids back to label positions; for example, options with ids a, b, c and
            // checkedIds {c} give [2].
            val selectedIndices = options.mapIndexedNotNull { index, option ->
                index.takeIf { checkedIds.contains(option.id.orEmpty()) }
            }
            if (selectedIndices.isNotEmpty()) {
                binding.labelsView.setSelects(selectedIndices)
            } else {
                binding.labelsView.clearAllSelect()
            }
        } finally {
            suppressCallbacks = false
        }
    }

    inner class TagSectionViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ReportTagSectionBinding.bind(itemView)
    }

}
