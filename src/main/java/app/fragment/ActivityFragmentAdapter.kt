/*
 * Supplies a ViewPager2 hosted by an activity with a fixed list of fragments: the page count is
 * the list size, and each page is the fragment stored at that index.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ActivityFragmentAdapter(fm: FragmentActivity, fragments: List<Fragment>) :
    FragmentStateAdapter(fm) {


    var fragments: List<Fragment>

    init {
        this.fragments = fragments
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Hands back the stored instance rather than building a new one, so each position always maps
     * to the same fragment object.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]

}
