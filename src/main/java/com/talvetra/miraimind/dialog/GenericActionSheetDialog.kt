/*
 * Presents a bottom sheet listing caller-supplied actions plus a cancel row. `show` stores the
 * list before the sheet is displayed under a fixed tag. `setupViews` hands the list to
 * `ItemAdapter`, which renders each entry's text and color. Tapping a row closes the sheet and
 * then runs that entry's own `onClick`, while cancel only closes it.
 */
package com.talvetra.miraimind.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DialogGenericActionSheetBinding
import app.chat.dialog.ActionSheetItem
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import com.talvetra.miraimind.R

class GenericActionSheetDialog : BaseBottomSheetDialogFragment<DialogGenericActionSheetBinding>() {

    /**
     * Empty by default, so a sheet created without `show` renders no rows.
     */
    private var items: List<ActionSheetItem> = emptyList()

    companion object {
        fun show(fm: FragmentManager, items: List<ActionSheetItem>) {
            GenericActionSheetDialog().apply {
                this.items = items
            }.showDialogSafely(fm, "GenericActionSheetDialog")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogGenericActionSheetBinding {
        return DialogGenericActionSheetBinding.inflate(inflater)
    }

    override fun setupViews() = binding.run {
        rvAction.layoutManager = LinearLayoutManager(context)
        // The adapter's single callback only closes the sheet and takes no item, because each item
        // carries its own action.
        rvAction.adapter = ItemAdapter(items) { dismissSafely() }
        tvCancel.setSafeClickListener {
            dismissSafely()
        }
    }

    class ItemAdapter(
        private val items: List<ActionSheetItem>,
        private val onItemClick: () -> Unit
    ) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The non-null assertion throws at once if the inflated row layout has no `tv_action`
             * view.
             */
            val titleView: TextView = view.findViewById(R.id.tv_action)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_generic_action_sheet, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.titleView.text = item.text
            // `Color.parseColor` throws for a string it cannot parse. Any exception here falls
            // back to black, so a bad color value still lets the row bind.
            try {
                holder.titleView.setTextColor(Color.parseColor(item.textColor))
            } catch (e: Exception) {
                holder.titleView.setTextColor(Color.parseColor("#000000"))
            }
            holder.itemView.setSafeClickListener {
                // Every row tap closes the sheet as well as running the item's action, so item
                // actions need not dismiss it themselves.
                onItemClick()
                item.onClick()
            }
        }

        /**
         * One row per item; an empty list shows only the cancel row.
         */
        override fun getItemCount(): Int = items.size
    }

}
