/*
 * Backs a ViewPager2 with one FeedListFragment per TagItem, passing that tag's id through
 * FeeListOptions.
 */
package com.talvetra.miraimind.feed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvetra.miraimind.feed.bean.TagItem
import app.common2.orDefault

class TagFeedAdapter(fm: Fragment, private val dataList: List<TagItem>) : FragmentStateAdapter(fm) {

    /**
     * FragmentStateAdapter relies on this, once getItemId is overridden, to keep or drop saved
     * fragments; it scans every position.
     */
    override fun containsItem(itemId: Long): Boolean {
        dataList.forEachIndexed { i, _ ->

            if (getItemId(i) == itemId) {
                return true
            }
        }
        return false
    }

    override fun createFragment(position: Int): Fragment = FeedListFragment.newInstance(
        "source_feed_tab_tag",
        FeeListOptions(dataList.get(position).id)
    )

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemId(position: Int): Long {
        // Mixes the position into the hash, so a tag that moves gets a new id and its fragment is
        // rebuilt.
        return ((dataList[position].id.orDefault() + position).hashCode()).toLong()
    }

}
