/*
 * Hosts a tab strip over a horizontally scrollable pager, with one BaseTabOptionFragment per tab
 * that subclasses describe through getTabInfoList. onCreate restores saved fragments, builds every
 * tab's fragment up front into the fragments map keyed by position, and then creates
 * TabPagerAdapter, which serves pages from that map. Page changes reported by the pager reach
 * handlePageSelected, which pauses the previous tab and loads the new one. currentIndex holds the
 * last handled page. Fragments are saved and restored under keys of the form class name plus "#"
 * plus position, so both sides must build keys the same way.
 */
package com.talvetra.framework.base;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.MomoViewPager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.MomoTabLayout;
import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.momo.ui.framework.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tabs.TabInfo;
import tabs.TabSlidingIndicator;
import widget.ScrollViewPager;

/**
 * 只有 FragmentState 可以恢复，FragmentPager 不能恢复
 */

public abstract class BaseScrollTabGroupActivity extends BaseActivity {
    public ScrollViewPager pager;
    public MomoTabLayout tabLayout;
    /**
     * Live list of tab descriptors, indexed like the fragments map; the adapter takes its own copy
     * when it is built.
     */
    public final ArrayList<TabInfo> tabInfos = new ArrayList<>();
    public static final String SAVED_TAB_INDEX_KEY = "SAVED_INSTANCE_STATE_KEY_TAB_INDEX";
    public TabPagerAdapter pagerAdapter;
    /**
     * Filled by createFragment, restoreFragments and instantiateItem, and emptied per position by
     * destroyItem; lookups of a missing position yield null.
     */
    public Map<Integer, BaseTabOptionFragment> fragments = new HashMap<>();
    public boolean scrollEnabled = true;
    /**
     * -1 until a page has been handled, which both setCurrentPage and onPageSelected test.
     */
    public int currentIndex = -1;
    /**
     * True only between onStart and onStop; setCurrentPage reads it.
     */
    public boolean started = false;

    // 供 TabPagerAdapter 读取当前选中位置
    public static int getSelectedIndex(BaseScrollTabGroupActivity activity) {
        return activity.currentIndex;
    }

    // 供 TabPagerAdapter 触发页面选中处理
    public static void selectPage(BaseScrollTabGroupActivity activity, int index) {
        activity.handlePageSelected(index);
    }

    /***
     * 创建tab
     */
    public abstract List<? extends TabInfo> getTabInfoList();

    public abstract int getLayoutResId();


    /**
     * 动态添加tab
     */
    public void addTabToAdapter(TabInfo tabInfo) {
        // Before onCreate builds the adapter this does nothing. The tab goes only into the
        // adapter's own list, so getCount grows while tabInfos does not.
        if (pagerAdapter != null) {
            pagerAdapter.addTabInfo(tabInfo);
        }
    }

    public final void addTabView(int index, TabInfo tabInfo) {
        MomoTabLayout.Tab tab = tabLayout.newTab();
        tab.setTabInfo(tabInfo);
        tabLayout.addTab(tab);
        // Assumes createFragment has already filled this slot, which is why addTab creates the
        // fragment before the view.
        BaseTabOptionFragment baseTabOptionFragment = fragments.get(index);
        baseTabOptionFragment.setTabInfo(tabInfo);

    }

    public void addTab(int index, TabInfo tabInfo) {
        tabInfos.add(index, tabInfo);
        createFragment(index);
        addTabView(index, tabInfo);
    }

    public final void addTabs(final List<? extends TabInfo> tabInfos) {
        // Each tab is inserted at its own position, so on an empty list [A, B] ends up as A at 0
        // and B at 1.
        for (int i = 0; i < tabInfos.size(); i++) {
            addTab(i, tabInfos.get(i));
        }
    }

    public void clearTabs() {
        // Only the pager's child views and the descriptor list are cleared, and nothing is cleared
        // when the pager is null.
        if (pager != null) {
            pager.removeAllViews();
            tabInfos.clear();
        }
    }

    public BaseTabOptionFragment getCurrentFragment() {
        return fragments.get(getCurrentPageIndex());
    }

    public int getCurrentPageIndex() {
        // Falls back to 0 once onDestroy has cleared the pager.
        return pager != null ? pager.getCurrentItem() : 0;
    }

    public BaseTabOptionFragment getFragment2(int index) {
        return fragments.get(index);
    }

    public int getLastTabIndex() {
        // Returns -1 for no tabs; onCreate uses it as the offscreen limit, so four tabs give a
        // limit of 3.
        return tabInfos.size() - 1;
    }

    @Nullable
    public final <TAB extends TabInfo> TAB getTabInfo(int index) {
        // Unchecked cast to the caller's type; positions out of range give null instead of
        // throwing.
        return index >= 0 && index < tabInfos.size() ? (TAB) tabInfos.get(index) : null;
    }

    public MomoTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Hands out the live list, so edits change what this activity sees.
     */
    public final ArrayList<TabInfo> getTabInfoRef() {
        return tabInfos;
    }

    public PagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public final void createFragment(int index) {
        BaseTabOptionFragment fragment = fragments.get(index);
        // A fragment recovered by restoreFragments already fills the slot, so neither a new
        // instance nor onFragmentCreated happens for it.
        if (fragment == null) {
            final TabInfo tabInfo = tabInfos.get(index);
            //fragment可能已在restoreFragments时恢复
            fragment = fragments.get(index);
            if (fragment == null) {
                // Built from the descriptor's class name; arguments are set only when the
                // descriptor has some.
                fragment = (BaseTabOptionFragment) Fragment.instantiate(getSelf(), tabInfo.getFragmentClass().getName());
                if (tabInfo.getArguments() != null) {
                    fragment.setArguments(tabInfo.getArguments());
                }
            }

            fragments.put(index, fragment);
            onFragmentCreated(fragment, index);
        }
    }

    public void onFragmentCreated(BaseTabOptionFragment fragment, int index) {

    }

    public final void handlePageSelected(int selectedIndex) {
        Log4Android.getInstance().debug("BaseScrollTabGroupActivity ===* onPageSelectDown : " + selectedIndex);
        // With currentIndex at -1 there is normally no entry, so no previous tab is paused.
        BaseTabOptionFragment fragmentUp = fragments.get(currentIndex);
        BaseTabOptionFragment fragmentSelect = fragments.get(selectedIndex);

        // Re-selecting the same page leaves it running; only a real change pauses and hides the
        // old tab.
        if (currentIndex >= 0 && currentIndex != selectedIndex && fragmentUp != null) {
            fragmentUp.onPauseTab();
            fragmentUp.setTabShowing(false);
        }

        if (fragmentSelect != null) {
            fragmentSelect.setTabSelected(true);
            // The load sequence (beforeLoad, loadTab, onTabShown, onResumeTab) runs only when the
            // fragment asks for it; otherwise it is just marked selected.
            if (fragmentSelect.shouldLoad()) {

                com.talvetra.framework.base.TabFragmentHelper.beforeLoad(fragmentSelect);

                fragmentSelect.loadTab();
                fragmentSelect.onTabShown();
                fragmentSelect.onResumeTab();

            }
            // Updated only when the selected fragment exists, so a missing fragment leaves the
            // previous index and skips the hook.
            currentIndex = selectedIndex;
            onFragmentSelected(selectedIndex, fragmentSelect);
        }
    }

    public void onFragmentSelected(int position, BaseTabOptionFragment tabFragment) {
    }

    @SuppressWarnings("unchecked")
    public final void restoreFragments(Bundle state) {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        List<? extends TabInfo> list = getTabInfoList();
        // 保存的时候是从最后往前保存的
        for (int i = list.size() - 1; i >= 0; i--) {
            Class<? extends BaseTabOptionFragment> fragmentClass = list.get(i).getFragmentClass();
            BaseTabOptionFragment fragment = null;
            try {
                // Key must match onSaveInstanceState; a failed or absent lookup leaves the slot
                // empty so createFragment builds a fresh fragment.
                Fragment f = getSupportFragmentManager().getFragment(state, fragmentClass.getName() + "#" + i);
                if (f != null) {
                    fragment = (BaseTabOptionFragment) f;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (fragment != null) {
                // Restored tabs start unselected; selection is set again when a page is handled.
                fragment.setTabSelected(false);
                fragments.put(i, fragment);
            }
        }
        trans.commitAllowingStateLoss();
    }

    public void setCurrentPage(int index) {
        if (pager != null) {
            pager.setCurrentItem(index);
            // The first call handles selection directly, because the pager listener only forwards
            // onPageSelected once currentIndex is set.
            if (currentIndex == -1) {
                handlePageSelected(index);
            }
            // Before onStart, a move away from the current page hides it at once. Example:
            // currentIndex 0, not started, setCurrentPage(2) hides fragment 0, and page 2 is
            // handled later through the listener.
            if (currentIndex > -1 && !started && currentIndex != index) {
                BaseTabOptionFragment fragment = fragments.get(currentIndex);
                if (fragment != null) {
                    fragment.setTabShowing(false);
                }
            }

        } else {
            // Without a pager this is set directly, so a later handlePageSelected treats this index
            // as the previous tab.
            currentIndex = index;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        if (savedInstanceState != null) {
            // Must run before addTabs so createFragment reuses restored fragments instead of
            // making duplicates.
            restoreFragments(savedInstanceState);
        }
        pager = (ScrollViewPager) findViewById(R.id.pagertabcontent);
        tabLayout = (MomoTabLayout) findViewById(R.id.tablayout_id);
        tabLayout.setTabMode(0);
        tabLayout.setSelectedTabSlidingIndicator(new TabSlidingIndicator());

        addTabs(getTabInfoList());

        pager.setScrollHorizontalEnabled(scrollEnabled);
        // Uses the last index so every initial tab's page stays within the kept range.
        pager.setOffscreenPageLimit(getLastTabIndex());
        // The adapter registers itself as listener and adapter, so it must be built after addTabs
        // has filled the map that getItem reads.
        pagerAdapter = new TabPagerAdapter(pager, tabInfos);
        pager.addOnPageChangeListener(new MomoTabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new MomoTabLayout.ViewPagerOnTabSelectedListener(pager){
            @Override
            public void onTabSelected(MomoTabLayout.Tab tab) {
                int pos = tab.getPosition();
                BaseTabOptionFragment fragment = fragments.get(pos);
                if (fragment != null){
                    // Marks the fragment selected before the base listener handles the tab.
                    fragment.setTabSelected(true);
                }
                super.onTabSelected(tab);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pager != null) {
            if (pagerAdapter != null) {
                // The adapter registered itself as a page listener, so it is detached before the
                // references are dropped.
                pager.removeOnPageChangeListener(pagerAdapter);
                pagerAdapter = null;
            }
            pager = null;
        }

        tabLayout = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        BaseTabOptionFragment fragment = getCurrentFragment();
        // Only an active tab is paused or resumed with the activity.
        if (fragment != null && fragment.isTabActive()) {
            fragment.onPauseTab();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        BaseTabOptionFragment fragment = getCurrentFragment();
        if (fragment != null && fragment.isTabActive()) {
            fragment.onResumeTab();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (pager != null) {
            // Stored before super so it is in the bundle the system keeps.
            outState.putInt(SAVED_TAB_INDEX_KEY, getCurrentPageIndex());
        }

        FragmentManager fm = getSupportFragmentManager();

        for (int i = tabInfos.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null) {
                try {
                    // putFragment throws when the fragment is not in this FragmentManager; such a
                    // tab is skipped here and rebuilt on restore.
                    fm.putFragment(outState, tabInfos.get(i).getFragmentClass().getName() + "#" + i, fragments.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onStart() {
        // Set before super so code running during the start sees the activity as started.
        started = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        /**
         * Lets the first finishUpdate report the initial page once.
         */
        public boolean firstUpdate = true;

        /**
         * -1 means no scroll state has been seen yet, which decides whether onPageSelected acts at
         * once.
         */
        public int lastScrollState = -1;
        public int lastSelectedPage = -1;

        public ArrayList<TabInfo> tabs;
        public final MomoViewPager viewPager;

        public TabPagerAdapter(MomoViewPager viewPager, ArrayList<TabInfo> tabs) {
            super(getSelf().getSupportFragmentManager());
            // Copied, so later changes to tabInfos do not change the page count.
            this.tabs = new ArrayList<>(tabs);
            this.viewPager = viewPager;
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(this);
        }

        public void addTabInfo(TabInfo tabInfo) {
            tabs.add(tabInfo);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the map entry so a later lookup for this position does not return a destroyed
            // fragment.
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            if (firstUpdate) {
                firstUpdate = false;
                // Runs the normal selection path for the pager's starting item after the first
                // layout pass.
                onPageSelected(viewPager.getCurrentItem());
            }
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(final int position) {
            // Serves the fragment createFragment built, so pages never instantiate their own.
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            // The base adapter may hand back a fragment it restored itself, so the map is pointed
            // at the instance actually shown.
            fragments.put(position, (BaseTabOptionFragment) fragment);
            return fragment;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            Log4Android.getInstance().debug("BaseScrollTabGroupActivity ===* onPageScrollStateChanged : " + state);
            // A swipe is handled only once it settles. Example: with currentIndex 0, swiping to 1
            // records page 1, then the switch from settling to idle calls selectPage(1).
            if (lastScrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
                if (lastSelectedPage != getSelectedIndex(BaseScrollTabGroupActivity.this)) {
                    selectPage(BaseScrollTabGroupActivity.this, lastSelectedPage);
                }
            }
            lastScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            Log4Android.getInstance().debug("BaseScrollTabGroupActivity ===* onPageSelected : " + position);
            lastSelectedPage = position;
            // Acts at once only before any scroll state has arrived and after a first selection;
            // otherwise the settle-to-idle path above handles it.
            if (lastScrollState == -1 && getSelectedIndex(BaseScrollTabGroupActivity.this) != -1) {
                selectPage(BaseScrollTabGroupActivity.this, position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void startUpdate(ViewGroup container) {
            super.startUpdate(container);
        }
    }
}
