/*
 * Shows every tag of TagViewModel in a single-select LabelsView and turns a user's pick into a
 * selection change followed by a switch back to the strip. Like the strip, it redraws fully
 * whenever the tag list or the selected id changes. The restored highlight is taken from each
 * tag's isSelected flag, not from selectedTagId directly.
 */
package com.talvetra.miraimind.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding2.VTagFragmentBinding
import com.dd.base.im.base.BaseFragment
import com.donkingliang.labels.LabelsView
import com.talvetra.miraimind.feed.bean.TagItem

/** The panel of all hot tags; choosing one selects it and goes back to the strip (index 1). */
class VTagFragment : BaseFragment<VTagFragmentBinding>() {
    private val viewModel: TagViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VTagFragmentBinding =
        VTagFragmentBinding.inflate(inflater, container, false)

    private val onChoose = LabelsView.OnLabelSelectChangeListener { _, data, isSelect, _ ->
        if (isSelect && data is TagItem) {
            viewModel.selectTag(data.id)
            // The tag is selected before the index changes, so the strip already has the new
            // selection when it comes back.
            viewModel.setSelectedIndex(1)
        }
    }

    override fun initView() {
        binding.labelsView.selectType = LabelsView.SelectType.SINGLE
        viewModel.tagList2.observe(viewLifecycleOwner) { showTags() }
        viewModel.selectedTagId.observe(viewLifecycleOwner) { showTags() }
    }

    private fun showTags() {
        val tags = viewModel.tagList2.value.orEmpty()
        // The listener is off while the shown selection is restored, so only a tap chooses a tag.
        binding.labelsView.setOnLabelSelectChangeListener(null)
        binding.labelsView.setLabels(tags) { _, _, tag -> tag.tagName }
        // The highlight holds at most one index. For example, if no tag is flagged, indexOfFirst
        // gives -1, the filter drops it, and setSelects gets an empty list, which clears the
        // highlight.
        binding.labelsView.setSelects(listOf(tags.indexOfFirst { it.isSelected }).filter { it >= 0 })
        binding.labelsView.setOnLabelSelectChangeListener(onChoose)
    }
}
