/*
 * Hosts a group of tab fragments in one activity, keyed by tab position in a SparseArray of
 * TabItem records. Subclasses supply the items through createTabItems, and onCreate copies them
 * into tabs. A later selectTab or selectTabAndBind call finds each tab view inside R.id.tabwidget,
 * attaches a click listener, creates the chosen fragment on demand and shows it while hiding the
 * previous one. currentFragment and selectedIndex hold the selection that clicks, showFragment and
 * the lifecycle callbacks read and update. The support fragment state is removed from the bundle
 * on both save and create, so fragments are never restored by the framework and are created again
 * through selectTab.
 */
package com.talvetra.framework.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talvetra.autotracker.android.sdk.AutoTracker;
import com.talvetra.autotracker.android.sdk.MATInstrumented;
import com.talvetra.momo.ui.framework.R;

public abstract class BaseTabGroupActivity extends BaseActivity {
    /**
     * Keys are 0..n-1 as written by initTabs; every loop here passes its position i as the key to
     * get, which matches only while the keys stay contiguous from 0.
     */
    public final SparseArray<TabItem> tabs = new SparseArray<>();
    public ViewGroup tabWidget;
    public BaseTabOptionFragment currentFragment;
    public boolean tabsBound;
    public int selectedIndex;
    public long lastTimestamp;

    public final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        @MATInstrumented
        public void onClick(View v) {
            AutoTracker.trackViewClick(v);
            BaseTabOptionFragment selectedFragment = null;
            // If no tab view matches v, the loop ends with i == tabs.size(); with 3 tabs that is
            // 3, which the hooks receive and selectTab(3) then rejects by returning false.
            int i = 0;
            for (; i < tabs.size(); i++) {
                if (TabItem.getTabView(tabs.get(i)) == v) {
                    selectedFragment = TabItem.getFragment(tabs.get(i));
                    break;
                }
            }

            // A subclass returning true stops the click here, before onTabPressed and before any
            // fragment switch.
            if (shouldInterceptTab(i)) return;

            onTabPressed(i);

            // A null fragment means the tab was bound but its fragment is not yet created, so
            // selectTab creates it first.
            if (selectedFragment != null) {
                if (currentFragment == selectedFragment) {
                    currentFragment.onTabReselected();
                } else {
                    // The else branch means the fragments differ, so showFragment reassigns
                    // currentFragment and the next line already acts on the newly shown fragment.
                    switchToFragment(BaseTabGroupActivity.this, selectedFragment);
                    currentFragment.onSelectedByClick();

                    if (tabSelectListener != null) {
                        tabSelectListener.onTabSelected(selectedFragment);
                    }
                }
            } else {
                selectTab(i);
            }
        }
    };

    /**
     * Attached by bindTabClicksOnly: it reports the pressed index to onTabPressed but never
     * creates or switches fragments, leaving that to the subclass.
     */
    public final OnClickListener tabIndexClickListener = new OnClickListener() {

        @Override
        @MATInstrumented
        public void onClick(View view) {
            AutoTracker.trackViewClick(view);
            int i;
            for (i = 0; i < tabs.size(); i++) {
                if (TabItem.getTabView(tabs.get(i)) == view) {
                    break;
                }
            }

            onTabPressed(i);
        }
    };

    public static boolean switchToFragment(BaseTabGroupActivity activity, BaseTabOptionFragment fragment) {
        return activity.showFragment(fragment);
    }

    public static TabSelectListener getTabSelectListener(BaseTabGroupActivity activity) {
        return activity.tabSelectListener;
    }

    public static View getTabContentView(BaseTabGroupActivity activity) {
        return activity.tabContentView;
    }

    public static View setTabContentView(BaseTabGroupActivity activity, View view) {
        activity.tabContentView = view;
        return view;
    }

    public void onTabPressed(int position) {
    }

    public boolean shouldInterceptTab(int position) {
        return false;
    }

    /**
     * One tab's settings (fragment class, id of its view inside the tab widget, preload flag) plus
     * the view and fragment that are filled in when the tab is bound or created.
     */
    public static final class TabItem implements Cloneable {

        public Class<? extends BaseTabOptionFragment> fragmentClass;
        public View tabView;
        public BaseTabOptionFragment fragment;
        public int viewId;
        public boolean preload = false;

        public TabItem(Class<? extends BaseTabOptionFragment> fragmentClass, int viewId) {
            this.fragmentClass = fragmentClass;
            this.viewId = viewId;
        }

        /**
         * @param preload 为true时在绑定tab时立即创建fragment
         */
        public TabItem(Class<? extends BaseTabOptionFragment> fragmentClass, int viewId, boolean preload) {
            this.fragmentClass = fragmentClass;
            this.viewId = viewId;
            this.preload = preload;
        }

        public static View getTabView(TabItem item) {
            return item.tabView;
        }

        public static View setTabView(TabItem item, View tabView) {
            item.tabView = tabView;
            return tabView;
        }

        public static BaseTabOptionFragment getFragment(TabItem item) {
            return item.fragment;
        }

        public static BaseTabOptionFragment setFragment(TabItem item, BaseTabOptionFragment fragment) {
            item.fragment = fragment;
            return fragment;
        }

        public static int getViewId(TabItem item) {
            return item.viewId;
        }

        public static boolean isPreload(TabItem item) {
            return item.preload;
        }

        public static Class getFragmentClass(TabItem item) {
            return item.fragmentClass;
        }

        /**
         * Copies the settings and tabView but not fragment, so a clone starts with no fragment;
         * removeTabFragment uses this to reset a slot.
         */
        @Override
        public TabItem clone() {
            TabItem tabItem = new TabItem(fragmentClass, viewId, preload);
            tabItem.tabView = this.tabView;
            return tabItem;
        }
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    /**
     * selectedIndex starts at 0, so before any selection this returns tab 0's fragment, which is
     * null until that fragment is created.
     */
    public BaseFragment getSelectedFragment() {
        if (tabs != null && tabs.size() > 0) {
            return TabItem.getFragment(tabs.get(selectedIndex));
        }
        return null;
    }

    /**
     * 创建Tab对应的Fragment
     */
    public abstract TabItem[] createTabItems();

    /**
     * Storing a clone keeps later binding and fragment creation from changing the caller's item,
     * and a put at an existing key drops the old item and its fragment reference.
     */
    public void setTab(int index, TabItem item) {
        tabs.put(index, item.clone());
    }

    public void onFragmentInstantiated(BaseTabOptionFragment fragment) {
    }

    public final void initTabs(TabItem... items) {
        for (int i = 0; i < items.length; i++) {
            setTab(i, items[i]);
        }
    }

    /**
     * 创建index对应的fragemnt视图
     */
    private void createTabFragment(int index) {
        // Does nothing when the index has no item or its fragment already exists. tabWidget must
        // already be set by a bind call, since the tab view is looked up through it below.
        TabItem item = tabs.get(index);
        if (item != null && TabItem.getFragment(item) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            BaseTabOptionFragment fragment = (BaseTabOptionFragment) Fragment.instantiate(this, TabItem.getFragmentClass(item).getName());
            onFragmentInstantiated(fragment);
            fragment.setInitiallyVisible(false);
            // preload
            if (TabItem.isPreload(item)) {
                fragment.preloaded = true;
            }
            TabItem.setFragment(item, fragment);

            if (!TabItem.getFragment(item).isAdded()) {
                ft.add(R.id.tabcontent, fragment);
            }

            final int viewId = TabItem.getViewId(item);
            View tabView = tabWidget.findViewById(viewId);
            TabItem.setTabView(item, tabView);
            // Creating a fragment always switches its tab view to tabClickListener, even if
            // bindTabClicksOnly had set tabIndexClickListener.
            tabView.setOnClickListener(tabClickListener);

            // The new fragment is added hidden; only showFragment reveals it.
            ft.hide(fragment);
            ft.commitAllowingStateLoss();
        }
    }

    public void onFragmentSelected(int selectedIndex, BaseTabOptionFragment currentFragment) {
    }

    /**
     * Returns false without side effects when fragment is already current. Otherwise it marks the
     * matching tab view selected and stores its position in selectedIndex, which keeps its old
     * value if no tab holds fragment. It then pauses and hides the old fragment and shows the new
     * one in a single transaction.
     */
    public final boolean showFragment(BaseTabOptionFragment fragment) {
        if (fragment == currentFragment)
            return false;

        for (int i = 0; i < tabs.size(); i++) {
            final View tabView = TabItem.getTabView(tabs.get(i));
            if (null != tabView) {
                if (fragment == TabItem.getFragment(tabs.get(i))) {
                    tabView.setSelected(true);
                    selectedIndex = i;
                } else {
                    tabView.setSelected(false);
                }
            }
        }
        // Runs before currentFragment is reassigned, so the hook still sees the previous fragment
        // in that field.
        onTabIndexChanged(selectedIndex);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        BaseTabOptionFragment last = currentFragment;
        currentFragment = fragment;

        if (last != null) {
            last.onFragmentPause();
            ft.hide(last);
            last.setTabSelected(false);
        }
        // A fragment that is not yet created is shown without onFragmentResume; onResume of this
        // activity resumes it later if needed.
        if (currentFragment.isCreated()) {
            currentFragment.onFragmentResume();
        }
        ft.show(currentFragment);
        currentFragment.setTabSelected(true);
        // Allowing state loss lets a switch commit even after onSaveInstanceState.
        ft.commitAllowingStateLoss();

        onFragmentSelected(selectedIndex, currentFragment);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the current fragment; super is not called here, so the activity
        // does not finish by itself from this override.
        if (currentFragment != null && currentFragment.isCreated()) {
            currentFragment.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dropping the support fragment key before super.onCreate keeps the FragmentManager from
        // restoring old fragments, so tabs start with no fragment references.
        if (savedInstanceState != null) {
            // 去掉Fragment状态保存恢复机制
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

        // Tab views are not bound yet; a subclass must call selectTab or selectTabAndBind once its
        // layout with R.id.tabwidget is set.
        initTabs(createTabItems());
    }

    @Override
    public void onDestroy() {
        // Each created fragment is removed in its own transaction before tabs is cleared and
        // super.onDestroy runs.
        for (int i = 0; i < tabs.size(); i++) {
            TabItem item = tabs.get(i);
            if (item != null && TabItem.getFragment(item) != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(TabItem.getFragment(item));
                ft.commitAllowingStateLoss();
            }
        }
        tabs.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentFragment != null && currentFragment.isCreated()) {
            currentFragment.onFragmentPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isFragmentResumed check avoids resuming a fragment twice when showFragment already
        // resumed it.
        if (currentFragment != null && currentFragment.isCreated() && !currentFragment.isFragmentResumed()) {
            currentFragment.onFragmentResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 去掉Fragment状态保存恢复机制
        super.onSaveInstanceState(outState);
        // Removed after super writes it, so the saved bundle carries no fragment state.
        outState.remove("android:support:fragments");
    }

    public void onTabIndexChanged(int index) {
    }

    public void removeTabFragment(int index) {
        TabItem item = tabs.get(index);
        // Only a created fragment that is still added is removed; the observer clears the
        // removing-view tag once it is destroyed.
        if (item != null && TabItem.getFragment(item) != null && TabItem.getFragment(item).isAdded()) {
            TabItem.getFragment(item).getLifecycle().addObserver(removalObserver);

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.remove(TabItem.getFragment(item));
            ft.commitAllowingStateLoss();
            // Replacing the item with its own clone drops the fragment reference but keeps the
            // settings and tabView, so the next selectTab for this index creates a fresh fragment.
            setTab(index, tabs.get(index));

            // Clearing currentFragment stops showFragment from later pausing and hiding the
            // removed fragment.
            if (currentFragment != null && currentFragment == TabItem.getFragment(item)) {
                currentFragment = null;
            }
        }

    }

    public interface TabSelectListener {
        void onTabSelected(BaseTabOptionFragment fragmentClass);
    }

    public TabSelectListener tabSelectListener;

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * Binds with preloading on the first call only. With 3 tabs, selectTab(3) or selectTab(-1)
     * returns false and changes nothing; a valid index also returns false when that tab is already
     * shown.
     */
    public boolean selectTab(int index) {
        if (!tabsBound) {
            bindTabClicks();
        }
        if (index >= 0 && index < tabs.size()) {
            createTabFragment(index);
            return showFragment(TabItem.getFragment(tabs.get(index)));
        }
        return false;
    }

    /**
     * Unlike selectTab, this binds on every call: withAlpha true gives full binding with
     * preloading and switching clicks, false gives index-only clicks.
     */
    public boolean selectTabAndBind(int index, boolean withAlpha) {
        if (withAlpha) {
            bindTabClicks();
        } else {
            bindTabClicksOnly();
        }
        if (index >= 0 && index < tabs.size()) {
            createTabFragment(index);
            return showFragment(TabItem.getFragment(tabs.get(index)));
        }
        return false;
    }

    /**
     * 仅绑定点击事件，不创建fragment
     */
    public final void bindTabClicksOnly() {
        tabWidget = (ViewGroup) findViewById(R.id.tabwidget);
        // Every viewId must exist under the tab widget, since the found view is used directly; the
        // loop runs from the last tab to the first.
        for (int i = tabs.size() - 1; i >= 0; i--) {
            final int viewId = TabItem.getViewId(tabs.get(i));
            View tabView = tabWidget.findViewById(viewId);
            TabItem.setTabView(tabs.get(i), tabView);
            tabView.setOnClickListener(tabIndexClickListener);
        }
        tabsBound = true;
    }

    /**
     * 绑定点击事件，并创建需要预加载的fragment
     */
    public final void bindTabClicks() {
        tabWidget = (ViewGroup) findViewById(R.id.tabwidget);
        for (int i = tabs.size() - 1; i >= 0; i--) {
            final int viewId = TabItem.getViewId(tabs.get(i));
            View tabView = tabWidget.findViewById(viewId);
            TabItem.setTabView(tabs.get(i), tabView);
            tabView.setOnClickListener(tabClickListener);
            // Preloaded fragments are created here in reverse tab order and stay hidden until
            // selected.
            if (TabItem.isPreload(tabs.get(i))) {
                createTabFragment(i);
            }
        }
        tabsBound = true;
    }

    public View tabContentView = null;

    /**
     * fragment被移除并destroy后，清除tabcontent上的移除中视图标记
     */
    public LifecycleObserver removalObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // The observer removes itself on the first ON_DESTROY, so each registration runs once;
            // it resolves R.id.tabcontent on first use and caches it in tabContentView.
            if (event == Lifecycle.Event.ON_DESTROY) {
                //在fragment destroy之后设置一个tag为空
                source.getLifecycle().removeObserver(this);
                if (tabContentView == null) {
                    tabContentView = findViewById(R.id.tabcontent);
                }
                if (tabContentView != null) {
                    tabContentView.setTag(R.id.visible_removing_fragment_view_tag, null);
                }
            }
        }
    };

}
