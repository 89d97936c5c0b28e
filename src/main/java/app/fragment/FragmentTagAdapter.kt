/*
 * Pages through a fragment list inside a parent fragment and gives each page a stable id taken
 * from its fragment's hash code. FragmentStateAdapter uses getItemId and containsItem together to
 * decide which saved fragments to keep when the list changes.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Uses each fragment's hash code as its item id.
 */
class FragmentTagAdapter(fm: Fragment, fragments: List<Fragment>) :
    FragmentStateAdapter(fm) {


    var fragments: List<Fragment>

    init {
        this.fragments = fragments
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    /**
     * Scans every position and compares its id, so a list of n fragments takes up to n hash
     * lookups per call.
     */
    override fun containsItem(itemId: Long): Boolean {
        for (i in fragments.indices) {
            if (getItemId(i) == itemId) {
                return true
            }
        }
        return false
    }

    override fun getItemId(position: Int): Long {
        // The hash code is widened from Int to Long, so ids stay in the Int range.
        return fragments[position].hashCode().toLong()
    }

}
