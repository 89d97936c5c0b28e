/*
 * Draws one tab of a tab strip from a CreateCharacterTabBean: the adapter builds the holder
 * through getViewHolderCreator, and bindHolder restyles the title, indicator, error icon and new
 * flag from the bean's fields. Because bean is a var with mutable fields, a caller changes
 * selection or flags and then rebinds to show the change.
 */
package app.account.item

import android.graphics.Typeface
import android.view.View
import app.common2.parseColorOrDefault
import app.binding2.CreateCharactersTabItemBinding
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R

class CreateCharacterTabItemModel(var bean: CreateCharacterTabBean) :
    CementModel<CreateCharacterTabItemModel.CreateCharacterTabViewHolder>() {

    override fun getViewHolderCreator(): ViewHolderCreator<CreateCharacterTabViewHolder> =
        object : ViewHolderCreator<CreateCharacterTabViewHolder> {
            override fun create(view: View): CreateCharacterTabViewHolder {
                return CreateCharacterTabViewHolder(view)
            }
        }

    override fun bindHolder(holder: CreateCharacterTabViewHolder) {
        super.bindHolder(holder)
        holder.binding.titleText.text = bean.title
        val isSelected = bean.selected
        // Selected titles use opaque black and unselected ones a translucent form of it, so
        // unselected tabs look faded.
        holder.binding.titleText.setTextColor(
            if (isSelected) "#000000".parseColorOrDefault()
            else "#66000000".parseColorOrDefault()
        )
        holder.binding.titleText.typeface =
            if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.binding.indicatorLayout.visibility = if (isSelected) View.VISIBLE else View.GONE
        // The indicator color is set only while the indicator is visible, and it is set again on
        // every bind of a selected tab.
        if (isSelected) {
            holder.binding.indicatorLayout.setBackgroundColor("#09C3FF".parseColorOrDefault())
        }
        // The error and new markers do not depend on selection, so one tab can show both at once.
        holder.binding.errorIcon.visibility = if (bean.hasError) View.VISIBLE else View.GONE
        holder.binding.newFlagLayout.visibility = if (bean.showNew) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(): Int = R.layout.item_create_characters_tab

    inner class CreateCharacterTabViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: CreateCharactersTabItemBinding = CreateCharactersTabItemBinding.bind(itemView)
    }
}
