/*
 * Feeds a fixed list of fragments to a ViewPager2 hosted by either an activity or a parent
 * fragment, depending on which constructor is used; createFragment hands back the instance already
 * held at that position instead of building a new one.
 */
package com.talvetra.miraimind.account.fragment.mine

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Tab栏目适配器
 */
class MineTabAdapter : FragmentStateAdapter {

    private var fragments: List<Fragment>

    constructor(fragmentActivity: FragmentActivity, fragments: List<Fragment>) : super(fragmentActivity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        this.fragments = fragments
    }

    override fun createFragment(position: Int): Fragment {
        // A position outside the list throws, as list indexing does, so the count and the list
        // must stay in step.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
