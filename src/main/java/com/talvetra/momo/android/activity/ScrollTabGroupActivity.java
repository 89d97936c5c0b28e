/*
 * Activity form of a paged tab group. Tabs are registered as TabInfo entries, and onPostCreate
 * finds the pager, removes fragments found under each tab's class name, builds a TabPagerAdapter
 * and selects the saved or first page. The adapter reads the outer tabs list directly and stores
 * each instantiated page in tabFragments under its class name; getFragment maps a position to that
 * entry through the tab's class. currentTab, updated by selectTab and onPageSelected, picks the
 * child that gets back, key, pause and resume calls. onSaveInstanceState keeps only the page
 * index.
 */
package com.talvetra.momo.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.MomoViewPager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import widget.ScrollViewPager;

@Deprecated
public class ScrollTabGroupActivity extends BaseAccountActivity{

	
	public static final class TabInfo {
		public final String tag;
		public final Class<? extends TabOptionFragment> fragmentClass;
		public final Bundle arguments;
		
		
		public TabInfo(Class<? extends TabOptionFragment> fragmentClass) {
			this.tag = fragmentClass.getName();
			this.fragmentClass = fragmentClass;
			this.arguments = null;
		}

		public TabInfo(String tag, Class<? extends TabOptionFragment> fragmentClass) {
			this.tag = tag;
			this.fragmentClass = fragmentClass;
			this.arguments = null;
		}

		public TabInfo(String tag, Class<? extends TabOptionFragment> fragmentClass,
				Bundle arguments) {

			this.tag = tag;
			this.fragmentClass = fragmentClass;
			this.arguments = arguments;
		}

	}
	public static final String TAB_GROUP_INDEX_KEY = "tab_group_index";
	public MomoViewPager pager;
	public final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	/**
	 * Keyed by fragment class name, so tabs that share a class share one entry.
	 */
	public Map<String, TabOptionFragment> tabFragments = new HashMap<String, TabOptionFragment>();
	public int currentTab = -1;
	/**
	 * Passed to newInstance and setRetainInstance for every fragment created after it is set.
	 */
	public boolean retainFragments = true;
	
	public TabPagerAdapter adapter = null;

	public ScrollTabGroupActivity() {
		
	}

	public void addTab(TabInfo info) {
		tabs.add(info);
	}

	@SuppressWarnings("unchecked")
	public void addTabs(Class<? extends TabOptionFragment> ... fragments) {
		for (Class<? extends TabOptionFragment> c : fragments) {
			addTab(new TabInfo(c));
		}
	}

	public void clearTabs() {
		// The adapter reads this list directly, and refreshAdapter lets the pager see the change.
		// tabFragments is kept.
		tabs.clear();
	}

	public TabOptionFragment getCurrentFragment() {
		return getFragment(getCurrentItem());
	}

	public int getCurrentItem() {
		// Needs pager, which onPostCreate assigns.
		return pager.getCurrentItem();
	}

	public TabOptionFragment getFragment(int index) {
		// Out-of-range indices, including the initial currentTab of -1, return null.
		if (index >= 0 && index < tabs.size()) {
			TabInfo info = tabs.get(index);
			// A page not instantiated yet gives null.
			return tabFragments.get(info.fragmentClass.getName());
		}
		return null;
	}

	public int getFragmentCount() {
		return tabFragments.size();
	}

	public boolean isAllFragmentsLoaded() {
		return getFragmentCount() == tabs.size();
	}

	public void refreshFragments() {
		for (int i = 0; i < tabs.size(); i++) {
			TabOptionFragment fragment = getFragment(i);
			// Only fragments that report isCreated() are refreshed.
			if (fragment != null && fragment.isCreated()) {
				fragment.refresh();
			}
		}
	}

	public void onTabFragmentCreated(TabOptionFragment fragment,
			int position) {

	}

	public void onTabSelected(Fragment fragment, int position) {

	}

	public void refreshAdapter() {
		// adapter stays null until a TabPagerAdapter is constructed.
		adapter.notifyDataSetChanged();
		if (currentTab != -1) {
			pager.setCurrentItem(currentTab);
		} else {
			pager.setCurrentItem(0);
		}
	}

	public void initPager() {
		adapter = new TabPagerAdapter(pager);
		// Selects currentTab only when it indexes an existing tab: for example, currentTab 5 with
		// 3 tabs shows page 0.
		if (currentTab != -1 && currentTab < tabs.size()) {
			pager.setCurrentItem(currentTab);
		} else {
			pager.setCurrentItem(0);
		}
	}

	public void selectTab(int position) {
		if (pager != null) {
			// Choosing the tab that is already current calls onReselected on its created fragment
			// before the pager moves.
			if (position == currentTab&&getCurrentFragment()!=null&&getCurrentFragment().isCreated()) {
				getCurrentFragment().onReselected();
			}
			pager.setCurrentItem(position);
		}
		currentTab = position;
	}

	public void setOffscreenPageLimit(int limit) {
		if (pager != null) {
			pager.setOffscreenPageLimit(limit);
		}
	}

	public void setScrollEnabled(boolean scrollEnabled) {
		if (pager != null) {
			pager.setScrollHorizontalEnabled(scrollEnabled);
		}
	}

	public void setRetainFragments(boolean retainFragments) {
		this.retainFragments = retainFragments;
	}

	@Override
	public void onBackPressed() {
		BaseFragment fragment = getFragment(currentTab);
		// The current tab's fragment may consume back; super runs only when that fragment is
		// absent, not created, or declines.
		if (fragment != null && fragment.isCreated() && fragment.onBackPressed()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Key events go to the current tab's fragment first and reach super only if it returns
		// false.
		TabOptionFragment mfragment = getFragment(currentTab);
		if (mfragment != null) {
			if (mfragment.onKeyDown(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		TabOptionFragment mfragment = getFragment(currentTab);
		if (mfragment != null) {
			if (mfragment.onKeyUp(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Pager adapter on the activity's support fragment manager. It reads the outer tabs list live
	 * and sends hide and show calls when the page changes.
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter implements
			ViewPager.OnPageChangeListener {
		public final MomoViewPager pager;
		public boolean firstLayout = true;

		public TabPagerAdapter(MomoViewPager pager) {
			super(getActivityInstance().getSupportFragmentManager());
			this.pager = pager;
			this.pager.setOnPageChangeListener(this);
			this.pager.setAdapter(this);
			// Stores itself in the activity, so refreshAdapter works even when the caller drops
			// the instance, as onPostCreate does.
			adapter = this;
		}

		public void addTab(String tag,
				Class<? extends TabOptionFragment> fragmentClass,
				Bundle arguments) {

			final TabInfo info = new TabInfo(tag, fragmentClass, arguments);
			tabs.add(info);
		}
		
		@Override
		public void finishUpdate(ViewGroup container) {			
			super.finishUpdate(container);
			// Runs once, after the first update, so the starting page gets its show call once its
			// fragment is registered.
			if (firstLayout) {
				firstLayout = false;
				onPageSelected(pager.getCurrentItem());
			}
			
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Fragment getItem(int position) {

			final TabInfo info = tabs.get(position);
			final TabOptionFragment fragment = TabOptionFragment.newInstance(
					getApplicationContext(), info.fragmentClass,
					retainFragments);
			if (info.arguments != null) {
				// Arguments are set as given, replacing any the new fragment already has.
				fragment.setArguments(info.arguments);
			}
			fragment.setRetainInstance(retainFragments);
			onTabFragmentCreated(fragment, position);
			return fragment;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);
			// getFragment finds this entry only when the runtime class name equals the tab's
			// fragmentClass name.
			tabFragments.put(obj.getClass().getName(), (TabOptionFragment) obj);
			return obj;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			TabOptionFragment fragment = getFragment(currentTab);
			// The previous tab gets onHide and then onBeforeResume, only when it is found and
			// differs from the new page.
			if (currentTab >= 0 && currentTab != arg0 && fragment != null) {
				fragment.onHide();
				fragment.onBeforeResume();
			}
			final TabOptionFragment newFragment = getFragment(arg0);
			// currentTab moves only when the new page's fragment is found, and onShow is not gated
			// on visibility.
			if (newFragment != null) {
				newFragment.onShow();
				onTabSelected(newFragment, arg0);
				currentTab = arg0;
			}
		}
		@Override
		public void startUpdate(ViewGroup container) {
			super.startUpdate(container);
		}
	}

	@Override
	public void onAfterResume() {

	}

	@Override
	public void onBeforeResume() {
		
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The content view must hold a ScrollViewPager with this id before onPostCreate.
		pager = (ScrollViewPager) findViewById(com.talvetra.uiframework.old.R.id.tabcontent);
		if (savedInstanceState != null) {
			// drop restored tab fragments; the adapter creates them again
			final FragmentManager fm = getSupportFragmentManager();
			final FragmentTransaction ft = fm.beginTransaction();
			for (TabInfo info : tabs) {
				Fragment fragment = getSupportFragmentManager()
						.findFragmentByTag(info.fragmentClass.getName());
				if (fragment != null) {

					ft.remove(fragment);
				}
			}
			// commitAllowingStateLoss only schedules the removals; they run on a later pass.
			ft.commitAllowingStateLoss();
			// Reads the key onSaveInstanceState writes; a missing key gives 0.
			currentTab = savedInstanceState.getInt("tab");
		}
		// Tabs must be added before this point for the removal loop above to cover them.
		new TabPagerAdapter(pager);
		if (currentTab != -1) {
			pager.setCurrentItem(currentTab);
		} else {
			pager.setCurrentItem(0);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		TabOptionFragment mfragment = getFragment(currentTab);
		// Pause hides only the created current fragment; resume shows it again unless it is
		// already showing.
		if (mfragment != null && mfragment.isCreated()) {
			mfragment.onHide();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		TabOptionFragment mfragment = getFragment(currentTab);
		if (mfragment != null && mfragment.isCreated() && !mfragment.isShowing()) {
			mfragment.onShow();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Needs pager to be set; "tab" is the key onPostCreate reads back.
		outState.putInt("tab", pager.getCurrentItem());
		
		super.onSaveInstanceState(outState);
		// Removing the support library's saved fragment state keeps fragments from being restored
		// automatically, so the new adapter creates them fresh.
		outState.remove("android:support:fragments");
	}
}
