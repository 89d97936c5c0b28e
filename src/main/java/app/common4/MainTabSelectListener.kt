/*
 * Keeps a ViewPager2 in step with a TabLayout and tells the hosting MainActivity whether to show
 * its tab indicator. Reselecting the first tab asks the fragment to check its home loading.
 */
package app.common4

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.talvetra.miraimind.main.MainActivity
import com.talvetra.miraimind.main.MainTabFragment

class MainTabSelectListener constructor(
    private val viewPager: ViewPager2,
    var fragment: MainTabFragment
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        var checkTab = tab.position
        // Tabs from index 2 on sit one page earlier in the pager.
        if (tab.position < 2) {
            viewPager.setCurrentItem(tab.position, false)
        } else {
            viewPager.setCurrentItem(tab.position - 1, false)
        }
        val activity = fragment.activity
        if (activity is MainActivity) {
            // The indicator flag is true only for tab 0 with the home fragment ready, or for tab 1
            // with the feed ready. The values 1 and 2 matter only because they differ from -1, so
            // selecting tab 3 always passes false.
            if (checkTab == 0 && fragment.isHomeFragmentReady()) {
                checkTab = 1;
            } else if (checkTab == 1 && fragment.isFeedFragmentReady()) {
                checkTab = 2;
            } else {
                checkTab = -1;
            }
            (activity as MainActivity).updateTabIndicator(checkTab != -1)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (tab != null) {
            if (tab.position == 0) {
                fragment.checkHomeLoading()
            }
        }
    }

}
