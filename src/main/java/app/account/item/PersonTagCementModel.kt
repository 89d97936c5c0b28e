/*
 * Renders a list item where the user adds custom personal tags through an input dialog and toggles
 * them in a multi-select LabelsView. selectedTags holds the custom tag names in display order, and
 * selectedIndexes maps each currently selected name to its label position; both live on the model
 * and survive rebinds. On each bind, the bean's clearAllSelect flag may first reset them, then
 * restoreSelectedTags copies id-less tags from the bean once. Additions and toggles go out through
 * callBack, while limit and duplicate checks read the CharacterTagFragment's running count and
 * tags.
 */
package app.account.item

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.ItemPersonalTagBinding
import app.common2.showDialogSafely
import com.donkingliang.labels.LabelsView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.mellazo.InputContentDialog
import com.talvetra.miraimind.account.bean.CreateInfo
import com.talvetra.miraimind.account.bean.PersionLabelBean
import com.talvetra.miraimind.account.fragment.CharacterTagFragment
import toast.BaseToast

class PersonTagCementModel(
    val bean : PersionLabelBean,
    val createInfo: CreateInfo,
    val currentCount: CharacterTagFragment,
    val fragmentManager: FragmentManager,
    val position: Int,
    val callBack: (added: Boolean, tag: String) -> Unit
) : CementModel<PersonTagCementModel.TagViewHolder>() {


    /**
     * Every custom tag shown, in order; deselecting a tag leaves it here, so it stays visible but
     * unselected.
     */
    val selectedTags = ArrayList<String>()
    /**
     * Only the selected tags, each mapped to its index in selectedTags; these values become the
     * LabelsView selection.
     */
    val selectedIndexes = HashMap<String, Int>()

    private val holderCreator = ViewHolderCreator<TagViewHolder> { TagViewHolder(it) }


    override fun getLayoutId(): Int {
        return R.layout.item_personal_tag
    }

    override fun getViewHolderCreator(): ViewHolderCreator<TagViewHolder> {
        return holderCreator
    }

    inner class TagViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding = ItemPersonalTagBinding.bind(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: TagViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding

        // The flag is consumed here and reset to false, so only the next bind clears the selection
        // and later binds keep it.
        if (bean.clearAllSelect){
            selectedIndexes.clear()
            selectedTags.clear()
            bean.clearAllSelect = false
        }

        restoreSelectedTags()

        // 添加按钮
        binding.tvAddNewTag.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener

            // The count comes from the fragment, so the limit spans all selected tags, not just
            // this item's.
            if (currentCount.selectedCount >= createInfo.maxCount) {
                val text = UiUtils.getString(R.string.UptoAnyLabels)
                BaseToast.show(String.format(text, createInfo.maxCount))
                return@setOnClickListener
            }

            val input = UiUtils.getString(R.string.addTag)
            val name = UiUtils.getString(R.string.tags_help_others)
            // The dialog invokes this callback with the entered text, which then updates this
            // model and this binding.
            val dg = InputContentDialog(input,name,call = TagInputCallback(this,binding))
            dg.showDialogSafely(fragmentManager)
        }

        // With no custom tags, the label area, divider and title are hidden entirely.
        if (selectedTags.isNotEmpty()) {
            showLabels(binding)
        } else {
            hideLabels(binding)
        }

        updateCountText(binding)
    }

    private fun hideLabels(binding: ItemPersonalTagBinding) {
        binding.lableView.isVisible = false
        binding.tagLine.isVisible = false
        binding.tvTitle.isVisible = false
    }

    // Pulls the custom tags (those without an id) out of the bean once, then drops the bean's list
    private fun restoreSelectedTags() {

        // A null list means the bean was already consumed, so the current state is kept as is.
        val data = bean.selectItems?:return
        selectedIndexes.clear()

        if (data.isEmpty()){
            selectedTags.clear()
        }else{
            data.forEach {
                // Tags that have an id are skipped; only id-less tags are restored here.
                if (TextUtils.isEmpty(it.id)){
                    it.tagName?.let { tagName ->
                        if (!selectedTags.contains(tagName)){
                            selectedTags.add(tagName)
                        }
                        // For example, if selectedTags is [A, B] and the data holds B, B is not
                        // added again and maps to index 1.
                        val indexOf = selectedTags.indexOf(tagName)
                        selectedIndexes[tagName] = indexOf
                    }
                }
            }
        }

        // Nulling the list makes later binds skip the restore instead of re-adding tags.
        bean.selectItems = null
    }

    private fun showLabels(binding: ItemPersonalTagBinding) {
        binding.lableView.isVisible = true
        binding.tagLine.isVisible = true
        binding.tvTitle.isVisible = true

        applyLabelStyle(binding)

        // The labels are rebuilt from selectedTags, each showing its own string, and the stored
        // positions are then marked selected.
        binding.lableView.removeAllViews()
        binding.lableView.setLabels(selectedTags){ _, _, label ->  label}
        binding.lableView.setSelects(selectedIndexes.values.toList())

        // Returning true blocks the selection change
        binding.lableView.setOnSelectChangeIntercept { _, data, oldSelect, newSelect, position ->
            if (currentCount.selectedCount >= createInfo.maxCount && newSelect) {
                BaseToast.show("Up to " + createInfo.maxCount + " tags")
                return@setOnSelectChangeIntercept true
            }

            if (newSelect) {
                data as String
                // The key check keeps an already selected tag from being reported twice.
                if (!selectedIndexes.containsKey(data)) {
                    selectedIndexes[data] = position
                    callBack(true, data)
                }
            } else if (oldSelect) {
                data as String
                selectedIndexes.remove(data)
                callBack(false, data)
            }

            updateCountText(binding)

            // Returning false lets the LabelsView apply the change.
            false
        }
    }

    private fun updateCountText(binding: ItemPersonalTagBinding) {
        val text = UiUtils.getString(R.string.addNewTagUntil)
        // The format string gets maxCount, then the current count, then maxCount again.
        binding.tvTagTitle.text = String.format(text, createInfo.maxCount, currentCount.selectedCount, createInfo.maxCount)
    }

    class TagInputCallback(private val model: PersonTagCementModel,private val binding: ItemPersonalTagBinding) : (String) -> Unit{
        override fun invoke(tagName: String) {
            addTag(tagName)
        }

        private fun addTag(tagName: String) {
            // A name is rejected if this item already shows it or the fragment already holds it.
            if (model.selectedTags.contains(tagName) || model.currentCount.containsTag(tagName)) {
                BaseToast.show(UiUtils.getString(R.string.DuplicateTags))
                return
            }
            model.selectedTags.add(tagName)
            // A new tag is selected at once at its index, so the third tag maps to 2.
            model.selectedIndexes[tagName] = model.selectedTags.lastIndex
            model.callBack(true,tagName)

            // showLabels rebuilds the whole label list, so the new tag appears already selected.
            model.showLabels(binding)
            model.updateCountText(binding)
        }
    }

    private fun applyLabelStyle(binding : ItemPersonalTagBinding) {
        val normalDrawable = GradientDrawable().apply {
            cornerRadius = UiUtils.dpToPx(binding.root.context, 20f).toFloat()
            setColor(Color.WHITE)
        }

        val selectedDrawable = GradientDrawable().apply {
            cornerRadius = UiUtils.dpToPx(binding.root.context, 20f).toFloat()
            // Color.parseColor throws IllegalArgumentException if selectColor is not a color
            // string it can parse.
            setColor(Color.parseColor(createInfo.selectColor))
        }

        val selector = StateListDrawable().apply {
            // The state-less entry matches every state, so it has to come after the selected entry
            // or it would always win.
            addState(intArrayOf(android.R.attr.state_selected), selectedDrawable)
            addState(intArrayOf(), normalDrawable)
        }

        binding.lableView.setLabelBackgroundDrawable(selector)
        binding.lableView.selectType = LabelsView.SelectType.MULTI
    }


}
