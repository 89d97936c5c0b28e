/*
 * Binds one quick-input entry to its list cell; each bind sets only the title text from bean.
 */
package app.account.item

import android.view.View
import app.binding2.LongDesQuickInputBinding2
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.itemModel.QuickInputItemModelData

/**
 * bean is a var, so a new value assigned to it shows on the next bindHolder call. The model itself
 * does not start a rebind.
 */
class QuickInputCementModel(var bean: QuickInputItemModelData) : CementModel<QuickInputCementModel.QuickInputViewHolder>() {
    private val viewHolderCreator = ViewHolderCreator<QuickInputViewHolder> { view ->
        QuickInputViewHolder(view)
    }

    override fun getLayoutId() = R.layout.item_long_des_quick_input

    override fun getViewHolderCreator() = viewHolderCreator

    override fun bindHolder(holder: QuickInputViewHolder) {
        super.bindHolder(holder)
        holder.binding.quickInputTitleText.text = bean.title
    }

    inner class QuickInputViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val binding: LongDesQuickInputBinding2 = LongDesQuickInputBinding2.bind(itemView)
    }
}
