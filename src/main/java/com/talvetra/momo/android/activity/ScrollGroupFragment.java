/*
 * Hosts a horizontally paged set of child tab fragments inside a fragment. Tabs are registered as
 * TabInfo entries, and onFragmentCreated calls initPager. TabPagerAdapter then copies that list,
 * builds each TabOptionFragment on demand and records every instantiated page in tabFragments by
 * position. currentTab is shared by the outer class and the adapter: selectTab, saved state and
 * onPageSelected all update it, and it decides which child gets key events and hide calls. Start
 * and resume are forwarded to every instantiated child, while pause goes only to the pager's
 * current page.
 */
package com.talvetra.momo.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.MomoViewPager;
import androidx.viewpager.widget.ViewPager;

import com.talvetra.uiframework.old.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import widget.ScrollViewPager;

@Deprecated
public abstract class ScrollGroupFragment  extends TabOptionFragment{
	public ScrollGroupFragment() {
		
	}

	public ScrollViewPager pager;
	/**
	 * Tab definitions in display order. The adapter copies this list when it is built, so entries
	 * added later appear only after resetAdapter.
	 */
	public final ArrayList<TabInfo> tabInfos = new ArrayList<TabInfo>();
	/**
	 * Instantiated children keyed by page position. Entries are only added, in instantiateItem;
	 * neither removeAllTabs nor destroyItem removes them.
	 */
	public Map<Integer, TabOptionFragment> tabFragments = new HashMap<Integer, TabOptionFragment>();
	/**
	 * -1 means no tab has been chosen yet, and onFragmentCreated then shows page 0.
	 */
	public int currentTab = -1;
	public View rootView = null;
	public boolean scrollEnabled = true;
	/**
	 * Applied to the pager in initPager, so a value set before the pager exists still takes
	 * effect.
	 */
	public int offscreenPageLimit = 1;
	public void addTab(TabInfo info) {
		tabInfos.add(info);
	}

	@Override
	public void onFragmentStart() {
		super.onFragmentStart();
		Set<Integer> keies = tabFragments.keySet();
		for (int key : keies) {
			Fragment fragment = tabFragments.get(key);
			if (fragment != null && fragment instanceof TabOptionFragment) {
				((TabOptionFragment) fragment).onFragmentStart();
			}
		}

	}

	public void removeAllTabs() {
		// Does nothing while pager is null, so tabInfos is kept until initPager has run.
		if (pager != null) {
			pager.removeAllViews();
			tabInfos.clear();
		}
	}

	@Override
	public void onFragmentPause() {
		super.onFragmentPause();
	  // Only the visible page is paused; the other instantiated children get no pause call.
	  if (getCurrentFragment() !=null) {
		  getCurrentFragment().onFragmentPause();
		}	  
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		Set<Integer> keies = tabFragments.keySet();
		for (int key : keies) {
			Fragment fragment = tabFragments.get(key);
			if (fragment != null && fragment instanceof TabOptionFragment) {
				((TabOptionFragment) fragment).onFragmentResume();
			}
		}
		// Every resume keeps the tab that was current before.
		selectTab(getCurrentItem());
	}

	public TabOptionFragment getCurrentFragment() {
		// Null when the current page has not been instantiated yet; without a pager the lookup
		// uses position 0.
		return tabFragments.get(getCurrentItem());
	}

	public int getCurrentItem() {
		// Returns 0 until initPager has assigned pager.
		if (pager != null)
			return pager.getCurrentItem();
		return 0;
	}

	public TabOptionFragment getFragment(int index) {
		return tabFragments.get(index);
	}

	public int getFragmentCount() {
		return tabFragments.size();
	}

	public void initPager() {
		// The layout must contain a ScrollViewPager with this id; any other view type fails the
		// cast.
		pager = (ScrollViewPager) findViewById(R.id.pagertabcontent);
		pager.setScrollHorizontalEnabled(scrollEnabled);
		pager.setOffscreenPageLimit(offscreenPageLimit);
		// The adapter attaches itself to the pager as adapter and page listener in its
		// constructor, so the instance need not be kept.
		new TabPagerAdapter(this, pager, tabInfos);
	}

	public boolean isAllFragmentsLoaded() {
		// Compares distinct instantiated positions with the tab count: for example, 2 of 3 pages
		// instantiated gives false.
		return getFragmentCount() == tabInfos.size();
	}

	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	/**
	 * Called by getItem after each new child has its arguments and shared state; empty by default.
	 */
	public void onTabFragmentCreated(TabOptionFragment fragment, int position) {

	}

	/**
	 * Called from onPageSelected once the selected page's fragment exists.
	 */
	public void onTabSelected(Fragment fragment, int position) {

	}

	public void resetAdapter() {
		// Builds a fresh adapter over the current tabInfos, then restores currentTab or page 0.
		// This needs pager to be set.
		new TabPagerAdapter(this, pager, tabInfos);
		if (currentTab != -1) {
			pager.setCurrentItem(currentTab);
		} else {
			pager.setCurrentItem(0);
		}
	}

	public void selectTab(int position) {
		if (pager != null) {
			pager.setCurrentItem(position);
		}
		// Set even without a pager, so onFragmentCreated can show this position later unless saved
		// state overrides it.
		currentTab = position;
	}

	public void setOffscreenPageLimit(int offscreenPageLimit) {
		this.offscreenPageLimit = offscreenPageLimit;
		if (pager != null) {
			pager.setOffscreenPageLimit(offscreenPageLimit);
		}
	}

	@Override
	public void onFragmentCreated(Bundle savedInstanceState) {
		super.onFragmentCreated(savedInstanceState);
		// Must run before setCurrentItem below, because pager is assigned here.
		initPager();
		if (savedInstanceState != null) {
			// A saved position replaces any tab chosen by selectTab before creation; a missing key
			// gives 0.
			currentTab = savedInstanceState.getInt(EXTRA_TAB, 0);
		}
		if (currentTab != -1) {
			pager.setCurrentItem(currentTab);
		} else {
			pager.setCurrentItem(0);
		}
	}
	private static final String EXTRA_TAB = "tab";
	@Override
	public void onSaveInstanceState(Bundle outState) {
		if (pager != null) {
			// Saves the pager's page rather than currentTab, because currentTab changes only once
			// the selected page's fragment is found.
			outState.putInt(EXTRA_TAB, getCurrentItem());
		}
		super.onSaveInstanceState(outState);
	}

	public void setScrollEnabled(boolean scrollEnabled) {
		this.scrollEnabled = scrollEnabled;
		if (pager != null) {
			pager.setScrollHorizontalEnabled(scrollEnabled);
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The child at currentTab sees the key first; the base class handles it only when that
		// child is missing or returns false.
		Fragment fragment = tabFragments.get(currentTab);
		if (fragment != null && fragment instanceof TabOptionFragment) {
			if (((TabOptionFragment)fragment).onKeyDown(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Fragment fragment = tabFragments.get(currentTab);
		if (fragment != null && fragment instanceof TabOptionFragment) {
			if (((TabOptionFragment)fragment).onKeyUp(keyCode, event)) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}
	
	
	/**
	 * Describes one tab. Every field but title is fixed; the three-argument forms leave arguments
	 * null, and the class-only form uses the class name as tag.
	 */
	public static final class TabInfo {
		public final String tag;
		public final Class<? extends TabOptionFragment> fragmentClass;
		public final Bundle arguments;
		public String title;

		public TabInfo(String tag, Class<? extends TabOptionFragment> fragmentClass,
				String title) {
			this.tag = tag;
			this.fragmentClass = fragmentClass;
			this.arguments = null;
			this.title = title;
		}
		public TabInfo(Class<? extends TabOptionFragment> fragmentClass, String title) {
			this.tag = fragmentClass.getName();
			this.fragmentClass = fragmentClass;
			this.arguments = null;
			this.title = title;
		}

		public TabInfo(String tag, Class<? extends TabOptionFragment> fragmentClass,
				Bundle arguments, String title) {
			this.tag = tag;
			this.fragmentClass = fragmentClass;
			this.arguments = arguments;
			this.title = title;
		}
	}

	
	
	
	/**
	 * State pager adapter that also listens for page changes and sends hide and show calls to the
	 * children.
	 */
	public class TabPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
		public final Context context;
		public final MomoViewPager pager;
		public ArrayList<TabInfo> tabs = null;
		public boolean firstLayout = true;

		public TabPagerAdapter(Fragment fragment, MomoViewPager pager,
				ArrayList<TabInfo> tabs) {
			super(fragment.getChildFragmentManager());
			// Copies the list, so later changes to tabInfos do not alter the page count this
			// adapter reports.
			this.tabs = new ArrayList<TabInfo>();
			context = fragment.getActivity();
			this.pager = pager;
			if (tabs != null) {
				for (TabInfo i : tabs) {
					this.tabs.add(i);
				}
			}
			this.pager.setOnPageChangeListener(this);
			this.pager.setAdapter(this);
		}

		/**
		 * Adds only to this adapter's own copy, not to the outer tabInfos.
		 */
		public void addTab(String tag,
				Class<? extends TabOptionFragment> fragmentClass,
				Bundle arguments, String title) {

			final TabInfo info = new TabInfo(tag, fragmentClass, arguments,
					title);
			tabs.add(info);
		}
		
		
		@Override
		public void finishUpdate(ViewGroup container) {
			
			super.finishUpdate(container);
			// Runs once, after the first update, so the starting page gets an onPageSelected call
			// once its fragment can be found.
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
			final TabOptionFragment fragment = TabOptionFragment.newInstance(context,
					info.fragmentClass, true);
			// info.arguments are merged into any arguments the new fragment already has, or else
			// copied into a new Bundle.
			if (info.arguments != null) {
				if (fragment.getArguments() != null) {
					fragment.getArguments().putAll(info.arguments);
				} else {
					fragment.setArguments(new Bundle(info.arguments));
				}
			}
			// Every child receives this group's getSharedState() result.
			fragment.setSharedState(getSharedState());
			onTabFragmentCreated(fragment, position);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			final TabInfo info = tabs.get(position);
			// Falls back to super only for a null list entry; an out-of-range position throws
			// IndexOutOfBoundsException.
			if (info != null)
				return info.title;
			return super.getPageTitle(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);
			// Stores whatever the base class returns for this position, new or already held, so
			// the map follows the live instance.
			tabFragments.put(position, (TabOptionFragment) obj);
			return obj;
		}

		/**
		 * Empty, so the base class never removes pages that leave the offscreen range, and their
		 * entries stay in tabFragments.
		 */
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
			
			// Hides the previous tab only when one was chosen and it differs. For example, moving
			// from 0 to 2 hides page 0, while reselecting 2 hides nothing.
			if (currentTab >= 0 &&currentTab != arg0) {								
				if (tabFragments.get(currentTab) != null) {					 
						tabFragments.get(currentTab).onHide();
				}
				
			}
			final TabOptionFragment newFrag = tabFragments.get(arg0);
			// If the new page is not instantiated yet, currentTab stays unchanged and nothing is
			// shown.
			if (newFrag != null) {
				// onShow is skipped while this group is not showing, but onTabSelected still runs.
				if (isShowing()) {
					newFrag.onShow();
				}
				onTabSelected(newFrag, arg0);
				currentTab = arg0;
			}
		}

		@Override
		public void startUpdate(ViewGroup container) {			
			super.startUpdate(container);
		}
	}

	
}
