/*
 * Supplies a ViewPager2 nested in a fragment with pages from a list of fragments, one page per
 * entry in list order.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fm: Fragment, fragments: List<Fragment>) :
    FragmentStateAdapter(fm) {


    var fragments: List<Fragment>

    init {
        this.fragments = fragments
    }

    override fun getItemCount(): Int = fragments.size


    /**
     * Each call returns the same instance already in the list.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

}
