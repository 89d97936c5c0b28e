/*
 * Draws TagViewModel's tags as a horizontal row of chips and reports a tapped chip as the new
 * selection. Any change to either the tag list or the selected id redraws the whole row from
 * tagList2. Each tag item's own isSelected flag then decides which chip to scroll to, so the row
 * depends on the view model keeping those flags in step with selectedTagId.
 */
package com.talvetra.miraimind.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.HTagBinding2
import app.common2.setSafeClickListener
import com.dd.base.im.base.BaseFragment
import eventhook.ClickHook

/** The strip of hot tags above the hot-tags page; the arrow opens the panel of all tags (index 2). */
class HTagFragment : BaseFragment<HTagBinding2>() {
    private val viewModel: TagViewModel by activityViewModels()
    private val adapter = ItemAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HTagBinding2 =
        HTagBinding2.inflate(inflater, container, false)

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // The click hook is attached to the adapter once, before any models are set, so it covers
        // every chip the row later shows.
        adapter.addEventHook(object : ClickHook<TagChipItem.TagChipViewHolder>(TagChipItem.TagChipViewHolder::class.java) {
            override fun onBind(viewHolder: TagChipItem.TagChipViewHolder): View = viewHolder.itemView

            override fun onClick(view: View, viewHolder: TagChipItem.TagChipViewHolder, position: Int, rawModel: CementModel<*>) {
                // Only TagChipItem models are bound to TagChipViewHolder, so the cast holds for
                // any chip clicked here.
                viewModel.selectTag((rawModel as TagChipItem).data.id)
            }
        })
        binding.flTagArrow.setSafeClickListener { viewModel.setSelectedIndex(2) }
        viewModel.tagList2.observe(viewLifecycleOwner) { showTags() }
        // Both observers redraw everything, so one selection change replaces all chips, not only
        // the two whose state changed.
        viewModel.selectedTagId.observe(viewLifecycleOwner) { showTags() }
    }

    private fun showTags() {
        val tags = viewModel.tagList2.value.orEmpty()
        adapter.setModels(tags.map { TagChipItem(it) })
        val selected = tags.indexOfFirst { it.isSelected }
        // With no tag flagged as selected, indexOfFirst gives -1 and the row keeps its scroll
        // position.
        if (selected >= 0) binding.recyclerView.smoothScrollToPosition(selected)
    }
}
