/*
 * Renders one titled group of selectable tags from a PersionLabelBean in a multi-select LabelsView
 * and reports each selection change through selectCallback. Selection state lives in
 * selectedIndexes, which maps tag id to its position in bean.nodes and outlives individual binds,
 * so a rebind restores the same picks. The bean can push state once: clearAllSelect empties the
 * map and selectItems replaces it, and each is reset after use. Every attempted change goes
 * through interceptSelectChange, which checks selectLimit against the fragment's selectedCount
 * before updating the map.
 */
package app.account.item

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.ui.res.UiUtils
import app.binding2.PersonalLabelItemBinding
import app.common2.parseColorOrDefault
import app.util3.DensityUtils
import com.donkingliang.labels.LabelsView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.PersionLabel
import com.talvetra.miraimind.account.bean.PersionLabelBean
import com.talvetra.miraimind.account.fragment.CharacterTagFragment
import toast.BaseToast

class PersonLabelCementModel(
    val selectLimit: Int = 0,
    val fragment: CharacterTagFragment? = null,
    val bean: PersionLabelBean,
    private val hideLine: Boolean,
    private val isFirstItem: Boolean = false,
    val selectCallback: (PersionLabel, Boolean, PersionLabelBean) -> Unit
) : CementModel<PersonLabelCementModel.PersonLabelViewHolder>() {


    /**
     * The map is keyed by PersionLabel.id and holds each tag's index in bean.nodes. When the bean
     * carries no selectItems, these values alone feed setSelects, so the map is the model's memory
     * of what is selected.
     */
    val selectedIndexes = hashMapOf<String, Int>()

    inner class PersonLabelViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = PersonalLabelItemBinding.bind(itemView)
    }

    override fun getLayoutId(): Int = R.layout.item_personal_lable

    override fun getViewHolderCreator() = object : ViewHolderCreator<PersonLabelViewHolder> {
        override fun create(view: View): PersonLabelViewHolder {
            return PersonLabelViewHolder(view)
        }
    }

    /**
     * Only tagName is shown; the label view and position are ignored.
     */
    private fun toLabelText(label: TextView, position: Int, data: PersionLabel): CharSequence {
        return data.tagName
    }

    /**
     * Returning true cancels the change. With selectLimit 3 and the fragment reporting 3 selected,
     * an attempt with blockSelection true shows the limit toast and is refused. A limit of 0 turns
     * the check off, and a null fragment counts as 0 selected.
     */
    private fun interceptSelectChange(
        label: TextView,
        data: Any?,
        select: Boolean,
        blockSelection: Boolean,
        position: Int
    ): Boolean {
        if (selectLimit > 0) {
            // 如果当前选择了的数量达到限制数量则拦截事件
            if ((fragment?.selectedCount ?: 0) >= selectLimit && blockSelection) {
                BaseToast.show(
                    String.format(
                        UiUtils.getString(R.string.UptoAnyLabels),
                        selectLimit
                    )
                )
                return true
            }
        }
        // If blockSelection is true and the id is not yet recorded, the tag is reported with true
        // and its position stored. Otherwise, if select is true, it is reported with false and
        // removed. Data of any other type is allowed without touching the map.
        if (data is PersionLabel) {
            if (blockSelection && !selectedIndexes.containsKey(data.id)) {
                selectCallback(data, true, bean)
                selectedIndexes[data.id] = position
            } else if (select) {
                selectCallback(data, false, bean)
                selectedIndexes.remove(data.id)
            }
        }
        return false
    }

    override fun bindHolder(holder: PersonLabelViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        (binding.tvTitle.parent as? View)?.isVisible = !isFirstItem
        (binding.lableView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
            if (isFirstItem) 0 else DensityUtils.dpToPx(20)
        binding.lableView.selectType = LabelsView.SelectType.MULTI
        // The flag is cleared right after the map is emptied, so only this bind drops the stored
        // selection.
        if (bean.clearAllSelect) {
            selectedIndexes.clear()
            bean.clearAllSelect = false
        }
        val normalDrawable = GradientDrawable().apply {
            cornerRadius = UiUtils.dpToPx(binding.root.context, 20f).toFloat()
            setColor(0xFFFFFFFF.toInt())
        }
        val selectedDrawable = GradientDrawable().apply {
            cornerRadius = UiUtils.dpToPx(binding.root.context, 20f).toFloat()
            setColor(
                bean.selectColor.parseColorOrDefault()
            )
        }

        // The selected entry must be added before the empty state set, because a StateListDrawable
        // uses the first entry that matches and an empty set matches every state. Selected tags
        // take selectColor through parseColorOrDefault and the others are white, both with 20dp
        // corners.
        val stateDrawable = StateListDrawable()
        stateDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
        stateDrawable.addState(intArrayOf(), normalDrawable)

        binding.lableView.setLabelBackgroundDrawable(stateDrawable)

        binding.tvTitle.text = bean.title
        binding.tvSubtitle.text = bean.subtitle

        binding.tvTitle.requestLayout()
        binding.tvSubtitle.requestLayout()

        binding.viewLine.isVisible = !hideLine
        // Old tag views are removed before setLabels, so a rebind starts again from bean.nodes.
        binding.lableView.removeAllViews()
        binding.lableView.setLabels(bean.nodes) { view, index, data ->
            toLabelText(view, index, data)
        }
        // selectItems is a one-time override that rebuilds the map from ids and is then set to
        // null, so later binds fall back to the map. For example, nodes with ids [a, b, c] and
        // selectItems [c, x] store c→2, skip x because indexOf gives -1, and select index 2. An
        // empty list clears every selection instead.
        if (bean.selectItems != null) {
            selectedIndexes.clear()
            if (bean.selectItems!!.isEmpty()) {
                binding.lableView.clearAllSelect()
            } else {
                val selectIndexes = arrayListOf<Int>()
                val labelIds = bean.nodes.map {
                    it.id
                }
                bean.selectItems!!.forEach { item ->
                    labelIds.indexOf(item.id).let { index ->
                        if (index >= 0) {
                            selectedIndexes[item.id] = index
                            selectIndexes.add(index)
                        }
                    }
                }
                binding.lableView.setSelects(selectIndexes)
            }
            bean.selectItems = null
        } else {
            // This restores the positions kept in the map; HashMap iteration order is unspecified,
            // so the list order is arbitrary.
            val selectIndexes = ArrayList<Int>(selectedIndexes.size)
            selectedIndexes.forEach { (_, value) ->
                selectIndexes.add(value)
            }
            binding.lableView.setSelects(selectIndexes)
        }
        // Every user change is routed through interceptSelectChange, which sees both the
        // fragment's count and this model's map.
        binding.lableView.setOnSelectChangeIntercept { label, data, select, blockSelection, position ->
            interceptSelectChange(label, data, select, blockSelection, position)
        }
    }
}
