/*
 * A bottom sheet that lists action items and reports the tapped one through a callback. show()
 * creates the fragment, stores the list and callback on it, and shows it under a fixed tag.
 * setupViews then wires the cancel button and fills the recycler with one BottomSheetActionItem
 * model per entry. A tap on an item invokes the callback and then dismisses the sheet. Cancel
 * dismisses without invoking the callback.
 */
package com.dd.base.weight

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.DialogBottomSheetActionBinding
import app.common2.dismissSafely
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import app.widget.BottomSheetActionItem as BottomSheetActionBean
import app.adapter2.ItemAdapter
import app.adapter2.CementModel
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import eventhook.ClickHook

class BottomSheetActionDialog : BaseBottomSheetDialogFragment<DialogBottomSheetActionBinding>() {

    /**
     * The adapter is created on its first use, which happens in setupRecycler.
     */
    private val adapterLazy = lazy(
        ::createAdapter
    )
    private val adapter by adapterLazy
    /**
     * items and onItemClick are set only by show(). They are plain fields, not fragment arguments:
     * a sheet the system recreates has neither and closes itself.
     */
    private var items: List<BottomSheetActionBean> = emptyList()
    private var onItemClick: ((BottomSheetActionBean?)->Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBottomSheetActionBinding =
        DialogBottomSheetActionBinding.inflate(inflater)


    override fun setupViews() {
        // Without a callback there is nothing to report, so the method returns before cancel or
        // the list is bound. dismissAllowingStateLoss does not throw if the state has already been
        // saved.
        if (onItemClick == null) return dismissAllowingStateLoss()
        binding.tvCancel.setSafeClickListener {
            dismissSafely()
        }
        setupRecycler()
    }


    private fun setupRecycler() {
        binding.rvItem.adapter = adapter
        // Each bean gets its own model, in list order, and an empty list produces no rows.
        adapter.addModels(items.map { BottomSheetActionItem(it) })
        adapter.addEventHook(object : ClickHook<BottomSheetActionItem.ActionViewHolder>
            (BottomSheetActionItem.ActionViewHolder::class.java) {
            override fun onBind(viewHolder: BottomSheetActionItem.ActionViewHolder): View? {
                return viewHolder.binding.root
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(
                view: View,
                viewHolder: BottomSheetActionItem.ActionViewHolder,
                position: Int,
                item: CementModel<*>
            ) {
                // The bean is null if the clicked model is not a BottomSheetActionItem. The
                // callback still runs and receives null.
                onItemClick?.invoke((item as? BottomSheetActionItem)?.bean)
                dismissSafely()
            }
        })
    }


    companion object {

        private fun createAdapter(): ItemAdapter {
            return ItemAdapter()
        }

        fun show(
            fg: FragmentManager,
            list: List<BottomSheetActionBean>,
            call: (BottomSheetActionBean?)->Unit
        ) {
            // items and onItemClick must be assigned before showDialogSafely, because setupViews
            // reads them once the view is created.
            BottomSheetActionDialog().apply {
                items = list
                onItemClick = call
            }.showDialogSafely(fg, "BottomSheetActionDialog")
        }


    }
}
