/*
 * Keeps a ViewPager2 of tag pages and TagViewModel's selected tag id pointing at the same tag, in
 * both directions. A change to the tag list rebuilds the adapter and moves back to the selected
 * tag. A change to the selection moves the pager. A swipe writes the new tag back through
 * selectTag. Both directions check for equality first, so a swipe that calls selectTag comes back
 * as a selection whose index already matches currentItem, and it stops there instead of looping.
 */
package com.talvetra.miraimind.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.binding2.FragmentFeedTagContainerBinding
import com.dd.base.im.base.BaseFragment

/**
 * The hot-tags page: one character list per tag, paged in the order of the tag list; the page
 * follows the tag chosen in the strip or the panel, and a swipe chooses that page's tag.
 */
class FeedTagContainerFragment : BaseFragment<FragmentFeedTagContainerBinding>() {
    private val viewModel: TagViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFeedTagContainerBinding =
        FragmentFeedTagContainerBinding.inflate(inflater, container, false)

    override fun initView() {
        viewModel.tagList2.observe(viewLifecycleOwner) { tags ->
            val selected = viewModel.selectedTagId.value
            // A new adapter is built for every tag list, so every page is recreated when the list
            // changes.
            binding.viewPager.adapter = TagFeedAdapter(this, tags)
            val selectedIndex = tags.indexOfFirst { it.id == selected }
            // If the selected id is not in the new list, indexOfFirst gives -1 and the pager stays
            // on whatever page the new adapter opens at.
            if (selectedIndex >= 0) binding.viewPager.setCurrentItem(selectedIndex, false)
        }
        viewModel.selectedTagId.observe(viewLifecycleOwner) { id ->
            val index = viewModel.tagList2.value?.indexOfFirst { it.id == id } ?: -1
            if (index >= 0 && index != binding.viewPager.currentItem) binding.viewPager.setCurrentItem(index, false)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val tag = viewModel.tagList2.value?.getOrNull(position) ?: return
                // The check skips selectTag when this page's tag is already selected, which is the
                // case after the selectedTagId observer moved the pager itself.
                if (viewModel.selectedTagId.value != tag.id) viewModel.selectTag(tag.id)
            }
        })
    }
}
