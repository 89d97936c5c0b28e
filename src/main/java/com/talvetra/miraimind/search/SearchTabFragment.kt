/*
 * Hosts the character and creator search pages in a ViewPager2, with two tab layouts that jump to
 * a page. Selecting a page restyles both tabs. A query from the parent is passed on to each child
 * fragment that implements SearchQueryCallback.
 */
package com.talvetra.miraimind.search

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.dd.base.im.base.BaseFragment
import app.common2.setFakeBold
import app.common2.setSafeClickListener
import app.binding2.SearchTabBinding
import app.fragment.FragmentListAdapter

class SearchTabFragment : BaseFragment<SearchTabBinding>(), SearchQueryCallback {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchTabBinding {
        return SearchTabBinding.inflate(inflater)
    }

    // Forwards the query to every child page that can handle it
    override fun onQuery(keywords: String) {
        // Any exception thrown while forwarding is swallowed here. Only fragments already added to
        // the child manager receive the query.
        runCatching {
            childFragmentManager.fragments.forEach {
                if (it is SearchQueryCallback) {
                    it.onQuery(keywords)
                }
            }
        }
    }

    override fun initView() {
        binding.characterLayout.setSafeClickListener {
            showCharacterTab(it)
        }
        binding.creatorLayout.setSafeClickListener {
            showCreatorTab(it)
        }
        // The pager is set up after the click listeners, and clicks only switch pages, so styling
        // happens solely through the page callback.
        setupPager()
    }

    private fun handlePageSelected(position: Int) {
        updateTabStyles(position)
    }

    private fun showCharacterTab(view: View) {
        // Indices 0 and 1 follow the order of the list given to FragmentListAdapter. Reordering
        // that list means changing these indices and updateTabStyles too.
        binding.searchPager.setCurrentItem(0)
    }

    private fun showCreatorTab(view: View) {
        binding.searchPager.setCurrentItem(1)
    }

    private fun setupPager() {
        binding.searchPager.adapter = FragmentListAdapter(
            this,
            listOf(
                SearchCharacterFragment(),
                SearchCreatorFragment()
            )
        )
        // A limit of 3 is more than the two pages, so both can stay alive offscreen and be
        // reachable by onQuery.
        binding.searchPager.offscreenPageLimit = 3
        binding.searchPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                handlePageSelected(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun updateTabStyles(position: Int) {
        // The selected tab gets opaque black, fake bold and its frame. The other tab gets about
        // 40% alpha black and no frame. Any position other than 0 is styled as the creator tab.
        if (position == 0) {
            binding.characterText.setTextColor(Color.parseColor("#000000"))
            binding.characterText.setFakeBold(true)
            binding.characterFrame.isVisible = true
            binding.creatorText.setTextColor(Color.parseColor("#66000000"))
            binding.creatorText.setFakeBold(false)
            binding.creatorFrame.isVisible = false
        } else {
            binding.creatorText.setTextColor(Color.parseColor("#000000"))
            binding.creatorText.setFakeBold(true)
            binding.creatorFrame.isVisible = true
            binding.characterText.setTextColor(Color.parseColor("#66000000"))
            binding.characterText.setFakeBold(false)
            binding.characterFrame.isVisible = false
        }
    }
}
