/*
 * Hosts a tab strip above a swipeable pager, with one BaseTabOptionFragment page per TabInfo.
 * setupTabs clears the old state, then fills tabInfos and the fragments map: each fragment is
 * created from its TabInfo's class name and arguments. It then builds a TabPagerAdapter, which
 * copies the list and attaches itself to the pager. Swipes reach selectTab through the adapter's
 * page callbacks, and tab taps go through TabSelectedListener. selectTab pauses the old fragment
 * and sets up or resumes the new one. The fragments map (keyed by position), selectedIndex and
 * started are shared by all these paths. onCreate must run first, because it looks up the pager
 * and the tab layout.
 */
package com.talvetra.framework.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.MomoViewPager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.ui.framework.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pager.ScrollViewPager;
import tabs.TabInfo;
import tabs.TabSlidingIndicator;

/**
 * Description: Activity基类，包含一个选项卡通，对应各个选项卡均由自己的Fragment去管理<br>
 * 实现该类的子类，Fragment必须继承自 {@link BaseTabOptionFragment}<br>
 */
public abstract class DynamicScrollTabGroupActivity extends BaseActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the pager's current item.
     */
    public static final String SAVED_TAB_INDEX_KEY = "DYNAMIC_SAVED_INSTANCE_STATE_KEY_TAB_INDEX";
    /**
     * tab页数据源
     */
    public final ArrayList<TabInfo> tabInfos = new ArrayList<>();
    /**
     * 提供viewpager联动效果，缓存fragment
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * 缓存fragment
     */
    public Map<Integer, BaseTabOptionFragment> fragments = new HashMap<>();
    /**
     * 是否支持左右滑动
     */
    public boolean scrollEnabled = true;
    /**
     * 父viewpager
     */
    public ScrollViewPager viewPager;
    public MomoTabLayout tabLayout;
    /**
     * -1 means no tab has been selected yet. In that state selectTab pauses nothing, and the
     * adapter's early onPageSelected does not select.
     */
    public int selectedIndex = -1;
    /**
     * activity是否start
     */
    public boolean started = false;

    /**
     * 供内部类读取当前选中的index
     */
    public static int getSelectedIndex(DynamicScrollTabGroupActivity activity) {
        // Static bridge that lets TabPagerAdapter read the selection and drive selectTab.
        return activity.selectedIndex;
    }

    /**
     * 供内部类选中fragment
     */
    public static void selectTabFromPager(DynamicScrollTabGroupActivity activity, int position) {
        activity.selectTab(position);
    }

    public final void setTabInfos(List<? extends TabInfo> tabInfos) {
        this.setupTabs(tabInfos);
    }

    /**
     * 添加一个fragment
     *
     * @param position index
     * @param tabInfo  fragment要添加的参数信息{@link TabInfo}
     */
    private void addTabView(int position, TabInfo tabInfo) {
        //添加tab到TabLayout中
        MomoTabLayout.Tab tab = tabLayout.newTab();
        // The tab is appended at the end of the strip, not at position. This lines up only because
        // insertTabs adds positions 0..n-1 in order after a reset.
        tab.setTabInfo(tabInfo);
        // Requires that ensureFragment has already stored a fragment for this position, or the
        // lookup below returns null.
        tabLayout.addTab(tab);
        //注册TabInfo参数
        fragments.get(position).setTabInfo(tabInfo);
    }

    /**
     * 添加tab
     *
     * @param position index
     * @param tabInfo  tab参数
     */
    private void insertTab(int position, TabInfo tabInfo) {
        // The TabInfo must be in the list before ensureFragment, which reads
        // tabInfos.get(position). The fragment must exist before addTabView hands it its TabInfo.
        this.tabInfos.add(position, tabInfo);
        this.ensureFragment(position);
        this.addTabView(position, tabInfo);

    }

    /**
     * 添加多个tab
     */
    private void insertTabs(List<? extends TabInfo> tabInfos) {
        // A null list leaves the activity with no tabs after the reset.
        if (tabInfos == null) {
            return;
        }
        for (int i = 0; i < tabInfos.size(); i++) {
            this.insertTab(i, tabInfos.get(i));
        }
    }

    /**
     * 通过{@link #fragments}缓存fragment提供性能
     *
     * @param position index
     */
    private void ensureFragment(int position) {
        // Creates each page eagerly by class name, applies the TabInfo arguments when present,
        // caches the fragment and fires onFragmentCreated. The TabInfo itself is attached later,
        // in addTabView.
        if (this.fragments.get(position) == null) {
            TabInfo tabInfo = this.tabInfos.get(position);
            com.talvetra.framework.base.BaseTabOptionFragment fragment = this.fragments.get(position);
            if (fragment == null) {
                //创建fragment
                fragment = (com.talvetra.framework.base.BaseTabOptionFragment) Fragment.instantiate(this.getSelf(), tabInfo.getFragmentClass().getName());
                if (tabInfo.getArguments() != null) {
                    fragment.setArguments(tabInfo.getArguments());
                }
            }
            this.fragments.put(position, fragment);
            this.onFragmentCreated(fragment, position);
        }
    }


    /**
     * 选中fragment
     *
     * @param newPosition fragment的index
     */
    private void selectTab(int newPosition) {
        Log4Android.getInstance().debug("BaseScrollTabGroupActivity ===* onPageSelectDown : " + newPosition);
        // When nothing is selected yet, selectedIndex is -1, so this lookup yields null and no
        // fragment is paused.
        com.talvetra.framework.base.BaseTabOptionFragment oldFragment = this.fragments.get(this.selectedIndex);
        com.talvetra.framework.base.BaseTabOptionFragment newFragment = this.fragments.get(newPosition);
        // Example: moving from tab 0 to tab 2 pauses fragment 0 and marks it inactive. Reselecting
        // tab 2 leaves the old fragment alone.
        if (this.selectedIndex >= 0 && this.selectedIndex != newPosition && oldFragment != null) {
            oldFragment.onTabPause();
            oldFragment.setTabActive(false);
        }
        // If the target position has no cached fragment, nothing happens and selectedIndex keeps
        // its old value.
        if (newFragment != null) {
            newFragment.setTabSelected(true);
            // The setup sequence runs only on a fragment's first selection. Later selections
            // resume the fragment only when the tab really changes.
            if (newFragment.needsSetup()) {
                FragmentSetupHelper.prepare(newFragment);
                newFragment.performSetup();
                newFragment.finishSetup();
                newFragment.onTabResume();
            } else if (this.selectedIndex != newPosition) {
                newFragment.onTabResume();
            }
            // Updated before onPageSelected2 so the hook sees the new index.
            this.selectedIndex = newPosition;
            this.onPageSelected2(newPosition, newFragment);
        }

    }

    /**
     * 初始化viewpager以及tablayout
     *
     * @param tabInfos 选项卡参数展示组群
     */
    public final void setupTabs(List<? extends TabInfo> tabInfos) {
        // The reset also removes every tab-selection listener. That is why a new
        // TabSelectedListener is registered at the end.
        this.resetTabs();
        this.insertTabs(tabInfos);

        // Built only after insertTabs, because the adapter copies tabInfos at construction. Later
        // edits to the list do not change the page count until setupTabs runs again.
        this.pagerAdapter = new TabPagerAdapter(this.viewPager, this.tabInfos);
        //监听tablayout选中状态
        this.tabLayout.setOnTabSelectedListener(new TabSelectedListener(this.viewPager));
    }

    /**
     * 注册标签选中状态监听
     */
    public class TabSelectedListener extends MomoTabLayout.ViewPagerOnTabSelectedListener {

        /**
         * Wraps the pager-driving tab listener so the fragment flag and the subclass hooks run
         * around the base behaviour.
         */
        public TabSelectedListener(ViewPager viewPager) {
            super(viewPager);
        }

        @Override
        public void onTabSelected(MomoTabLayout.Tab tab) {
            // The fragment is flagged as selected before the base listener reacts to the tap. The
            // subclass hook runs last.
            int index = tab.getPosition();
            com.talvetra.framework.base.BaseTabOptionFragment fragment = fragments.get(index);
            if (fragment != null) {
                fragment.setTabSelected(true);
            }
            super.onTabSelected(tab);
            onTabSelected2(tab);
        }

        @Override
        public void onTabUnselected(MomoTabLayout.Tab tab) {
            super.onTabUnselected(tab);
            onTabUnselected2(tab);
        }

        @Override
        public void onTabReselected(MomoTabLayout.Tab tab) {
            super.onTabReselected(tab);
            onTabReselected2(tab);
        }
    }

    /**
     * Clears only the pager's views and the TabInfo list, and only when a pager exists. Cached
     * fragments and tabs in the strip are kept.
     */
    public void clearViews() {
        if (this.viewPager != null) {
            viewPager.removeAllViews();
            this.tabInfos.clear();
        }
    }

    /**
     * Requires onCreate to have run and onDestroy not to have run, since tabLayout and viewPager
     * are dereferenced. The old adapter is unhooked so it stops calling selectTab. selectedIndex
     * is not reset.
     */
    public void resetTabs() {
        this.tabInfos.clear();
        this.fragments.clear();
        this.tabLayout.removeAllTabs();
        this.tabLayout.clearOnTabSelectedListeners();
        this.viewPager.removeAllViews();
        this.viewPager.setAdapter(null);
        if (this.pagerAdapter != null) {
            this.viewPager.removeOnPageChangeListener(this.pagerAdapter);
        }
    }


    /**
     * viewPager.adapter
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        public final MomoViewPager viewPager;
        public ArrayList<TabInfo> tabInfos;
        /**
         * true until the first finishUpdate.
         */
        public boolean initialized = true;
        /**
         * -1 means no scroll state has been reported yet. Otherwise it holds the last ViewPager
         * scroll state.
         */
        public int scrollState = -1;
        /**
         * Last position reported by onPageSelected. It is applied once a settle reaches idle.
         */
        public int pendingPosition = -1;

        public TabPagerAdapter(MomoViewPager pager, ArrayList<TabInfo> tabInfos) {
            super(getSelf().getSupportFragmentManager());
            // Snapshot of the list, so getCount stays stable while the activity's list is rebuilt.
            this.tabInfos = new ArrayList<>(tabInfos);
            this.viewPager = pager;
            // The adapter listens to page changes before it is installed, so callbacks triggered
            // by setAdapter reach it.
            pager.addOnPageChangeListener(this);
            pager.setAdapter(this);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Records the instance the state adapter actually returned, which may be a restored
            // fragment, so the map matches what is on screen.
            Object obj = super.instantiateItem(container, position);
            fragments.put(position, (BaseTabOptionFragment) obj);
            return obj;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            // Runs once, on the first finishUpdate. It replays onPageSelected for the current
            // item. That replay reaches selectTab only if a tab is already selected and no scroll
            // state has been seen.
            if (this.initialized) {
                this.initialized = false;
                this.onPageSelected(this.viewPager.getCurrentItem());
            }
        }

        @Override
        public int getCount() {
            return this.tabInfos.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Normally returns the fragment that ensureFragment created. Otherwise it builds a
            // fresh one but does not cache it; instantiateItem stores it.
            Fragment fragment = fragments.get(position);
            if (fragment != null) {
                return fragment;
            }
            TabInfo tabInfo = this.tabInfos.get(position);
            com.talvetra.framework.base.BaseTabOptionFragment tabFragment = (com.talvetra.framework.base.BaseTabOptionFragment) Fragment.instantiate(DynamicScrollTabGroupActivity.this, tabInfo.getFragmentClass().getName());
            if (tabInfo.getArguments() != null) {
                tabFragment.setArguments(tabInfo.getArguments());
            }
            tabFragment.setTabInfo(tabInfo);
            DynamicScrollTabGroupActivity.this.onFragmentCreated(tabFragment, position);
            return tabFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only BaseTabOptionFragment pages are torn down and dropped from the map. A later
            // getItem for that position then creates a new fragment.
            if (BaseTabOptionFragment.class.isInstance(object)) {
                super.destroyItem(container, position, object);
                fragments.remove(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            Log4Android.getInstance().debug("BaseScrollTabGroupActivity ===* onPageSelected : " + position);
            this.pendingPosition = position;
            // Selects immediately only before any scroll state has been reported and after a first
            // selection. Otherwise the choice waits in pendingPosition for the settle to finish.
            if (this.scrollState == -1 && DynamicScrollTabGroupActivity.getSelectedIndex(DynamicScrollTabGroupActivity.this) != -1) {
                DynamicScrollTabGroupActivity.selectTabFromPager(DynamicScrollTabGroupActivity.this, position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log4Android.getInstance().debug("BaseScrollTabGroupActivity ===* onPageScrollStateChanged : " + state);

            // Example: swiping from 0 to 1 reports DRAGGING, then SETTLING, then
            // onPageSelected(1), then IDLE. The previous state is SETTLING and pending 1 differs
            // from selected 0, so selectTab(1) runs. Swiping back to the same page leaves pending
            // equal to selected, so nothing runs.
            if (this.scrollState == ViewPager.SCROLL_STATE_SETTLING
                    && state == ViewPager.SCROLL_STATE_IDLE
                    && this.pendingPosition != DynamicScrollTabGroupActivity.getSelectedIndex(DynamicScrollTabGroupActivity.this)) {
                DynamicScrollTabGroupActivity.selectTabFromPager(DynamicScrollTabGroupActivity.this, pendingPosition);
            }
            // Saved after the check so the condition compares against the previous state.
            this.scrollState = state;
        }
    }


    /**
     * Subclass implements this method to create the TabInfo list
     */
    public abstract List<? extends TabInfo> createTabInfos();

    /**
     * Subclass implement this method to get the layout id of this activity
     *
     * @return the layout id
     */
    public abstract int getLayoutId();

    /**
     * Subclass can rewrite this method to do something when the fragment is created
     */
    public void onFragmentCreated(com.talvetra.framework.base.BaseTabOptionFragment fragment, int index) {

    }

    /**
     * Subclass can rewrite this method to do something when the tab is selected
     */
    public void onTabSelected2(MomoTabLayout.Tab tab) {


    }

    /**
     * Subclass can rewrite this method to do something when the tab is unselected
     */
    public void onTabUnselected2(MomoTabLayout.Tab tab) {

    }

    /**
     * Subclass can rewrite this method to do something when the tab is reselected
     */
    public void onTabReselected2(MomoTabLayout.Tab tab) {

    }

    /**
     * Hook called by selectTab after the new fragment has been resumed or set up.
     */
    public void onPageSelected2(int position, com.talvetra.framework.base.BaseTabOptionFragment fragment) {

    }


    /**
     * Uses the pager's current item, not selectedIndex. It returns null when that page has no
     * cached fragment.
     */
    public BaseTabOptionFragment getCurrentFragment() {
        return this.fragments.get(this.getCurrentItem());
    }

    public int getCurrentItem() {
        // Falls back to 0 once onDestroy has nulled the pager.
        return this.viewPager != null ? this.viewPager.getCurrentItem() : 0;
    }

    public BaseTabOptionFragment getFragment(int index) {
        return this.fragments.get(index);
    }

    public int getLastIndex() {
        // -1 when there are no tabs.
        return this.tabInfos.size() - 1;
    }

    @Nullable
    public final <TAB extends TabInfo> TAB getTab(int index) {
        // Unchecked cast, so the caller's TAB type must match the stored entry. Returns null for
        // an out-of-range index.
        return index < 0 || index >= tabInfos.size() ? null : (TAB) this.tabInfos.get(index);
    }

    public MomoTabLayout getTabLayout() {
        return this.tabLayout;
    }

    public final ArrayList<TabInfo> getTabInfos() {
        // Returns the live list, so changes to it reach ensureFragment and the next setupTabs.
        return this.tabInfos;
    }

    public TabPagerAdapter getPagerAdapter() {
        return this.pagerAdapter;
    }


    /**
     * Example: with nothing selected, setCurrentTab(2) moves the pager and calls selectTab(2),
     * then stores 2. If the activity is stopped with tab 0 selected, tab 0 is only marked inactive
     * here, and the index becomes 2.
     */
    public void setCurrentTab(int position) {
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(position);
            if (this.selectedIndex == -1) {
                this.selectTab(position);
            }
            // Only the active flag is cleared here. onTabPause is not called for the old fragment.
            if (this.selectedIndex > -1 && !this.started && this.selectedIndex != position) {
                com.talvetra.framework.base.BaseTabOptionFragment fragment = this.fragments.get(this.selectedIndex);
                if (fragment != null) {
                    fragment.setTabActive(false);
                }
            }
        }
        // The index is stored even when there is no pager, so a later setup can still use it.
        // While started, the pager's page callbacks select the new tab and update the index.
        if (this.viewPager == null || !this.started || this.selectedIndex == -1) {
            this.selectedIndex = position;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.getLayoutId());
        this.viewPager = findViewById(R.id.pagertabcontent);
        this.tabLayout = findViewById(R.id.tablayout_id);
        // Tab mode 0 is passed as-is to MomoTabLayout.
        this.tabLayout.setTabMode(0);
        this.tabLayout.setSelectedTabSlidingIndicator(new TabSlidingIndicator());

        // scrollEnabled is read only here, so set it before this onCreate runs.
        viewPager.setScrollHorizontalEnabled(this.scrollEnabled);
        // The limit is computed from tabInfos at this moment, so it reflects only tabs present
        // before setupTabs.
        viewPager.setOffscreenPageLimit(getLastIndex());
        // Keeps the strip in step with swipes. resetTabs removes only the adapter's page listener,
        // so this one stays.
        viewPager.addOnPageChangeListener(new MomoTabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // 监听tab点击，切换viewpager页面
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(viewPager));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, viewPager and tabLayout are null, so setupTabs and resetTabs must not be
        // called.
        if (this.viewPager != null) {
            if (this.pagerAdapter != null) {
                this.viewPager.removeOnPageChangeListener(this.pagerAdapter);
            }
            this.pagerAdapter = null;
            this.viewPager = null;
        }
        this.tabLayout = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseTabOptionFragment fragment = getCurrentFragment();
        // Pause and resume are forwarded only to a current fragment that reports isCreated.
        if (fragment != null && fragment.isCreated()) {
            fragment.onTabPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseTabOptionFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.isCreated()) {
            fragment.onTabResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.viewPager != null) {
            // Only the current item is saved under SAVED_TAB_INDEX_KEY.
            outState.putInt(SAVED_TAB_INDEX_KEY, this.getCurrentItem());
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Fragments are stored under their class names. The loop descends, so when several tabs
        // share a class, the entry for the lowest index is the one left in the bundle.
        for (int index = this.tabInfos.size() - 1; index >= 0; index--) {
            if (this.fragments.get(index) != null) {
                // putFragment throws for a fragment the manager does not hold. Such entries are
                // printed and skipped, so one page cannot abort the save.
                try {
                    fragmentManager.putFragment(outState, this.tabInfos.get(index).getFragmentClass().getName(), this.fragments.get(index));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The entries are written before super saves the rest of the state.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Set before super.onStart so code running during the start already sees the activity as
        // started. setCurrentTab reads this flag.
        this.started = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        // Cleared before super.onStop, so setCurrentTab treats the activity as stopped from this
        // point on.
        this.started = false;
        super.onStop();
    }


}
