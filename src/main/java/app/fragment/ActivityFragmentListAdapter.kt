/*
 * Lets an activity-hosted ViewPager2 page through a caller-supplied list of fragments, with one
 * page per list entry.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ActivityFragmentListAdapter(fm: FragmentActivity, fragments: List<Fragment>) :
    FragmentStateAdapter(fm) {

    /**
     * A new list can be assigned, but nothing here tells the adapter that the data changed.
     */
    var fragments: List<Fragment>

    init {
        this.fragments = fragments
    }


    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Throws IndexOutOfBoundsException if the pager asks for a position at or beyond the list
     * size.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
