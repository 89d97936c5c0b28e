/*
 * Presents a bottom sheet listing option items and marks the one that matches the current
 * selection by id. The tapped item is handed to a callback and the sheet then closes. setupViews
 * fills the title and builds one row model per item, in list order. It then registers a click hook
 * on each row's root layout, and the hook reads the item back from that row's model.
 */
package com.talvetra.miraimind.account.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.draritia.ChatPagerAdapter
import app.binding2.DialogInfoSelectBinding
import eventhook.ClickHook
import com.dd.base.dialog.BaseBottomSheetDialogFragment
import app.common2.setSafeClickListener
import com.talvetra.miraimind.account.bean.CreateThemeOptionsItem

class InfoSelectDialog(
    val title: String,
    val list: List<CreateThemeOptionsItem>,
    val selectedItem: CreateThemeOptionsItem?,
    val callBack: (CreateThemeOptionsItem) -> Unit
) : BaseBottomSheetDialogFragment<DialogInfoSelectBinding>() {
    val adapter = ItemAdapter()

    override fun setupViews() {
        binding.tvTitle.text = title
        binding.ivClose.setSafeClickListener {
            dismiss()
        }
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
        binding.recyclerView.itemAnimator = null
        // The adapter is a field, so clearing it first keeps a repeated setupViews call from
        // duplicating rows.
        adapter.clearModels()
        binding.recyclerView.adapter = adapter
        adapter.addModels(mutableListOf<CementModel<*>>().apply {
            // Matching is by id alone. When selectedItem is null or has a null id, every item
            // whose id is null is marked as selected. Items sharing the selected id are all
            // marked.
            list.forEach { item ->
                add(
                    ChatPagerAdapter(
                        item.id == selectedItem?.id,
                        item
                    )
                )
            }
        })
        adapter.addEventHook(object :
            ClickHook<ChatPagerAdapter.BaseChatViewHolder>(ChatPagerAdapter.BaseChatViewHolder::class.java) {
            override fun getClickViews(viewHolder: ChatPagerAdapter.BaseChatViewHolder): List<View> {
                return listOf(viewHolder.binding.llRoot)
            }

            override fun onClick(
                view: View,
                viewHolder: ChatPagerAdapter.BaseChatViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // The cast holds because only ChatPagerAdapter models are added to this adapter
                // above.
                val item = (rawModel as ChatPagerAdapter).item
                callBack(item)
                dismiss()
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogInfoSelectBinding {
        return DialogInfoSelectBinding.inflate(inflater, container, false)
    }
}
