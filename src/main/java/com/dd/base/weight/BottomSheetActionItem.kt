/*
 * Wraps a bottom-sheet action bean as one list row model. It supplies the row layout and a holder
 * factory, and `bindHolder` writes the bean's title and text color into the holder's view binding.
 */
package com.dd.base.weight

import android.view.View
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import app.binding.ItemBottomSheetActionBinding
import app.common2.parseColorOrDefault
import com.example.baselibrary.R
import app.widget.BottomSheetActionItem as BottomSheetActionBean

class BottomSheetActionItem(
    val bean: BottomSheetActionBean
) : CementModel<BottomSheetActionItem.ActionViewHolder>() {
    override fun getLayoutId(): Int = R.layout.item_bottom_sheet_action
    /**
     * One factory per item instance; every `getViewHolderCreator` call returns this same object.
     */
    private val holderFactory: ViewHolderCreator<ActionViewHolder> = object : ViewHolderCreator<ActionViewHolder> {
        override fun create(view: View): ActionViewHolder = ActionViewHolder(view)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ActionViewHolder> = holderFactory


    override fun bindHolder(holder: ActionViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        binding.tvItem.text = bean.title
        // Falls back to black when color cannot be parsed as a color.
        binding.tvItem.setTextColor(bean.color.parseColorOrDefault("#000000"))
    }


    inner class ActionViewHolder(
        itemView: View
    ) : ItemViewHolder(itemView) {

        /**
         * Bound once when the holder is created, so each `bindHolder` call reuses these views
         * instead of binding again.
         */
        val binding = ItemBottomSheetActionBinding.bind(itemView)
    }

}
