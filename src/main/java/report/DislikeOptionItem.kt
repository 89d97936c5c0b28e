/*
 * One selectable row in a report option list, showing the option name and a check icon. The item
 * keeps its own selection flag, which the containing list reads back. Each tap toggles that flag
 * and then notifies the shared listener.
 */
package report

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding2.ItemReportBinding
import app.common2.setSafeClickListener
import com.talvetra.miraimind.R
import com.talvetra.miraimind.common.report.DislikeBotOptionBean

class DislikeOptionItem(
    val bean: DislikeBotOptionBean,
    val clickListener: () -> Unit
) : CementModel<DislikeOptionItem.DislikeOptionViewHolder>() {

    // 是否选中
    var isSelected: Boolean = false
        private set

    override fun getLayoutId(): Int = R.layout.item_report

    override fun getViewHolderCreator(): ViewHolderCreator<DislikeOptionViewHolder> =
        ViewHolderCreator<DislikeOptionViewHolder>(::DislikeOptionViewHolder)


    override fun bindHolder(holder: DislikeOptionViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.root.setSafeClickListener {
            // The new state is read from the view's flag rather than from the field. The two agree
            // because every bind syncs the view first, so a tap on a selected row yields false.
            isSelected = !binding.ivSelect.isSelected
            binding.ivSelect.isSelected = isSelected
            clickListener.invoke()
        }

        // The view is resynced from this item on every bind, because a recycled holder may carry
        // the selection of a previously bound item.
        binding.ivSelect.isSelected = isSelected

        binding.tvProblem.text = bean.name.orEmpty()
    }

    inner class DislikeOptionViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemReportBinding.bind(itemView)
    }

}
