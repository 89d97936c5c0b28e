/*
 * Pages through a fragment list inside a parent fragment; the list reference is read-only after
 * construction.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class FixedFragmentAdapter(
    fm: Fragment, fragments: List<Fragment>
) : FragmentStateAdapter(fm) {

    val fragments: List<Fragment>

    init {
        this.fragments = fragments
    }

    /**
     * The count equals the size of the list, so an empty list shows no pages.
     */
    override fun getItemCount() = fragments.size

    override fun createFragment(position: Int) = fragments[position]

}
