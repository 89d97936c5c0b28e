/*
 * Builds one HomeMultiImageFragment per string card and serves the stored instances to a
 * ViewPager. loadPages replaces the whole list and notifies the pager; because getItemPosition
 * always answers POSITION_NONE, every current page is then dropped and requested again rather than
 * kept.
 */
package com.talvetra.miraimind.account.fragment.mine

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class MultiImageCardPagerAdapter(val context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private var pages: MutableList<HomeMultiImageFragment> = ArrayList()

    fun getPage(position: Int): HomeMultiImageFragment {
        return pages[position]
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    override fun getItem(position: Int): HomeMultiImageFragment {
        return pages[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun instantiateItem(container: View, position: Int): Any {
        return super.instantiateItem(container, position)

    }

    fun loadPages(list: List<String>) {
        // Clearing first means an empty input leaves zero pages, and getPage then throws for any
        // position.
        pages.clear()
        for (card in list) {
            val page = HomeMultiImageFragment.newInstance(card)
            pages.add(page)
        }
        notifyDataSetChanged()
    }
}
