/*
 * Hosts a tabbed feed: a ViewPager2 whose pages are built from the tab list in theme22Live, topped
 * by a collapsible banner header fed by theme13Live. The `fragments` list is shared by the pager
 * adapter and the visibility helpers, so pages, the tag panel, the rank panel and `upFrame` are
 * all kept in step with the current page position. Data is requested through `updateRefreshTime`,
 * first from `onLazyLoad` and later from `onResume` once `refreshIntervalMs` has passed. EventBus
 * events set `lastRefreshTime` back to 0, which forces a reload on the next resume. `initView`
 * registers the EventBus subscriber and `onDestroyView` unregisters it.
 */
package com.talvetra.miraimind.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.dd.base.event.AllEvent
import com.dd.base.event.user.LoginEvent
import com.dd.base.im.base.BaseLazyFragment
import com.dd.base.user.UserManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bean.FeedTheme13Bean
import com.talvetra.miraimind.bean.FeedTheme22Bean
import com.talvetra.miraimind.event.CommonConfigUpdateEvent
import com.talvetra.miraimind.event.RefreshFeedEvent
import com.talvetra.miraimind.fragment.ranking.RankCreatorEnum
import com.talvetra.miraimind.fragment.ranking.RankTagFragment
import com.talvetra.miraimind.fragment.ranking.RankTypeEnum
import com.talvetra.miraimind.fragment.ranking.RankingFragment
import app.common2.intOrDefault
import app.common2.setSafeClickListener
import app.analytics.ChatSendHelper
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.analytics.postTabSpacing
import app.feed.viewmodel.FeedContainerViewModel
import app.fragment.FragmentTagAdapter
import app.util3.DensityUtils
import app.binding2.FeedContainerBinding
import app.common4.RewardConfigHolder
import showlog.ShowLogData
import app.ui.res.StatusBarUtils
import config2.ConfigPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap
import kotlin.math.abs

class FeedContainerFragment : BaseLazyFragment<FeedContainerBinding>() {
    /**
     * Shared with the hosting activity. Its `selectedIndex` chooses which tag panel is shown: 1
     * shows the hot panel and 2 shows the all-tags panel. `refreshFeed` resets it to 1.
     */
    val viewModel: TagViewModel by activityViewModels()

    private var feedViewModel: FeedContainerViewModel? = null
    /**
     * A value of 0 means the next `onResume` always reloads, because the current epoch time minus
     * 0 is far above the interval.
     */
    private var lastRefreshTime: Long = 0
    /**
     * 3,600,000 ms is one hour between automatic reloads.
     */
    private var refreshIntervalMs: Long = 3600000

    /**
     * The same instance is handed to `FragmentTagAdapter`, so clearing and refilling it and then
     * calling `notifyDataSetChanged` changes the pages. Pager positions index into it.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Starts as true, so the banner is not restarted and the header reports itself as not resumed
     * until the offset listener sees an expanded app bar.
     */
    private var isAppBarCollapsed = true

    /**
     * The timestamp is taken when the request is issued, not when data arrives.
     */
    private fun updateRefreshTime() {
        lastRefreshTime = System.currentTimeMillis()
        feedViewModel?.getBannerAndTabData()
    }

    private fun initViewPager() {
        setupViewPager()
    }

    /**
     * `setupViews` and `initViewPager` run after `setupTabLayout`. The adapter is attached to the
     * still-empty `fragments` list, which the theme22 observer fills later.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        setupTabLayout()
        setupViews()
        initViewPager()
    }

    private fun setupTabLayout() {
        // Each tab's custom view holds two overlapping TextViews with the same text, one normal
        // and one bold. Selection swaps which one shows. INVISIBLE keeps the hidden view's layout
        // space, so the tab width does not change.
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The pager's `onPageSelected` selects this tab again. Calling `select()` on a tab
                // that is already selected goes to `onTabReselected`, which is empty, so the two
                // callbacks do not loop.
                binding.viewPager.setCurrentItem(tab.position, true)

                val customView = tab.customView
                if (customView != null) {
                    val tvNormal = customView.requireViewById<TextView>(R.id.tv_title)
                    val tvBold = customView.requireViewById<TextView>(R.id.tv_title_bold)
                    tvNormal.visibility = View.INVISIBLE
                    tvBold.visibility = View.VISIBLE
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customView = tab.customView
                if (customView != null) {
                    val tvNormal = customView.requireViewById<TextView>(R.id.tv_title)
                    val tvBold = customView.requireViewById<TextView>(R.id.tv_title_bold)
                    tvNormal.visibility = View.VISIBLE
                    tvBold.visibility = View.INVISIBLE
                }
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun setupViews() {
        updateVisitorTipsLayout()
        // The header treats itself as resumed only while this fragment is resumed and the app bar
        // is not collapsed.
        binding.feedHeader.setIsFgResumeInvoke {
            isResumed && !isAppBarCollapsed
        }

        binding.appBar.addOnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = binding.appBar.totalScrollRange
            // The app bar counts as collapsed within 100 px of full collapse. For example, with a
            // range of 500 and an offset of -401, 401 > 400 gives true.
            isAppBarCollapsed = abs(verticalOffset) > totalScrollRange - 100
        }

        binding.allTagFrame.setSafeClickListener {
        }
    }

    private fun setupViewPager() {
        // Keeps two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = FragmentTagAdapter(this, fragments)
        binding.viewPager.isNestedScrollingEnabled = true
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabs.getTabAt(position)?.select()
                updateListTopMargin(position)
                updateHTagVisibility(position)
                updateRankTagVisibility(position)
            }
        })
    }

    override fun initViewModel() {
        super.initViewModel()
        feedViewModel = getFragmentViewModel(FeedContainerViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Panels appear only while the current page is a `FeedTagContainerFragment`. Index 2 shows
        // the all-tags panel and logs `label_panel_show`. Index 1 shows the hot panel.
        viewModel.selectedIndex.observe(viewLifecycleOwner) { index ->
            val isV2CurrentFragment = fragments.getOrNull(binding.viewPager.currentItem) is FeedTagContainerFragment
            binding.allTagFrame.visibility =
                if (isV2CurrentFragment && index == 2) View.VISIBLE else View.GONE
            binding.hotTagFrame.visibility =
                if (isV2CurrentFragment && index == 1) View.VISIBLE else View.GONE
            if (isV2CurrentFragment && index == 2) {
                val params = HashMap<String, String>()
                SensorLogger.logPv(params, "label_panel_show")
            }
            updateUpFlVisibility()
        }

        // Each emission rebuilds every tab and page from scratch. A null bean or list leaves zero
        // tabs and zero pages.
        feedViewModel?.theme22Live?.observe(viewLifecycleOwner) { feedTabListBean: FeedTheme22Bean? ->
            binding.tabs.removeAllTabs()
            fragments.clear()
            feedTabListBean?.list?.forEachIndexed { index, bean ->
                val tab = binding.tabs.newTab()
                val tabView = View.inflate(activity, R.layout.tablelayout_item_feed, null)
                tabView.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    UiUtils.dpToPx(mContext, 30f)
                )

                val tvNormal = tabView.requireViewById<TextView>(R.id.tv_title)
                val tvBold = tabView.requireViewById<TextView>(R.id.tv_title_bold)
                tvNormal.text = bean.name
                tvBold.text = bean.name

                tab.customView = tabView
                // Only the first tab starts bold, which matches `addTab(tab, index == 0)`
                // selecting it.
                if (index == 0) {
                    tvBold.visibility = View.VISIBLE
                } else {
                    tvNormal.visibility = View.VISIBLE
                }

                binding.tabs.addTab(tab, index == 0)
                // The page type is chosen by id. `hotTags` builds the tag container and its
                // panels. `rankingList` builds a creator ranking. Any other id builds a list
                // fragment.
                fragments.add(
                    when (bean.id) {
                        "hotTags" -> {
                            binding.hotTagFrame.visibility = View.VISIBLE
                            binding.upFrame.visibility = View.VISIBLE
                            binding.allTagFrame.visibility = View.INVISIBLE
                            updateUpFlVisibility()
                            replaceTagFragments()
                            FeedTagContainerFragment()
                        }
                        "rankingList" -> {
                            // The rank tag picker forwards each choice to the first
                            // `RankingFragment` in `fragments`.
                            ChatSendHelper.replaceFragment(this, RankTagFragment.newInstance { rankId, tabId ->
                                forwardRankSelection(rankId, tabId)
                            }, R.id.flRankTag)
                            updateUpFlVisibility()
                            RankingFragment.create(
                                RankTypeEnum.CREATORS.httpParam,
                                ConfigPrefs.getInstance().discoveryRankCreatorFilter.takeUnless {
                                    it.isNullOrEmpty()
                                } ?: RankCreatorEnum.MONTHLY.httpParam
                            )
                        }
                        else -> {
                            // Two ids are mapped to source keys and every other id is passed
                            // through unchanged. `updateListTopMargin` later matches on
                            // `source_feed_tab_group`.
                            FeedListFragment.newInstance(
                                when (bean.id) {
                                    "highQualityCharacters" -> "source_feed_tab_premium"
                                    "groupChat" -> "source_feed_tab_group"
                                    else -> bean.id
                                }
                            )
                        }
                    }
                )
            }

            binding.viewPager.adapter?.notifyDataSetChanged()

            if (fragments.size > 0) {
                // Picks the first entry whose `selected` equals "1". `indexOfFirst` gives -1 when
                // no entry matches.
                val index = feedTabListBean?.list?.indexOfFirst {
                    it.selected == "1"
                }
                binding.viewPager.setCurrentItem(index.intOrDefault(0), false)
                binding.tabs.postTabSpacing(8, 15, 4)
                // Posted, so the panel and margin updates run after the pager has processed the
                // data change and the new current item.
                binding.viewPager.post {
                    updateRankTagVisibility(binding.viewPager.currentItem)
                    updateHTagVisibility(binding.viewPager.currentItem)
                    updateListTopMargin(binding.viewPager.currentItem)
                }
            }
        }

        // The header is shown only when the list is non-empty. This block makes the app bar
        // visible but never hides it.
        feedViewModel?.theme13Live?.observe(viewLifecycleOwner) { bean: FeedTheme13Bean? ->
            if (bean != null && !bean.list.isNullOrEmpty()) {
                binding.appBar.visibility = View.VISIBLE
                binding.feedHeader.visibility = View.VISIBLE
                binding.feedHeader.bindData(bean)
            } else {
                binding.feedHeader.visibility = View.GONE
            }
            // Must run after the header visibility change above, because the chosen behavior
            // depends on it.
            updateContentBehavior()
        }
    }

    override fun getLogConfig(): ShowLogData {
        return ShowLogData(
            "search_page_enter",
            "search_page_leave",
            false,
            HashMap()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedContainerBinding {
        return FeedContainerBinding.inflate(inflater)
    }

    /**
     * The first lazy load fetches the banner and tabs and stamps the time.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        updateRefreshTime()
    }

    /**
     * The top margin is the status bar height plus 48 dp for visitor logins, or plus 54 dp
     * otherwise.
     */
    fun updateVisitorTipsLayout() {
        val isVisitorLogin = UserManager.getInstance().isVisitorLogin
        val params = binding.feedContainer.layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            it.topMargin = StatusBarUtils.getStatusBarHeight(mContext) +
                    DensityUtils.dpToPx(if (isVisitorLogin) 48 else 54)
            binding.feedContainer.layoutParams = it
        }

        binding.visitorLoginTips.visibility = if (isVisitorLogin) View.VISIBLE else View.GONE
    }

    fun refreshFeed() {
        updateRefreshTime()
        viewModel.setSelectedIndex(1)
    }

    /**
     * Existing `VTagFragment` and `HTagFragment` children are removed before fresh ones are placed
     * in `flAllTag` and `flHTag`. The shared view model is then reset with `setInitialData`. This
     * runs on every `hotTags` emission.
     */
    fun replaceTagFragments() {
        childFragmentManager.fragments.firstOrNull { it is VTagFragment }?.let {
            ChatSendHelper.removeFragment(this, it)
        }
        childFragmentManager.fragments.firstOrNull { it is HTagFragment }?.let {
            ChatSendHelper.removeFragment(this, it)
        }
        ChatSendHelper.replaceFragment(this, VTagFragment(), R.id.flAllTag)
        ChatSendHelper.replaceFragment(this, HTagFragment(), R.id.flHTag)
        viewModel.setInitialData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonConfigUpdate(event: CommonConfigUpdateEvent) {
        // Config events can arrive before the binding exists. In that case they are ignored.
        if (!isBindingInitialized) {
            return
        }
        binding.visitorLoginTips.setRewardCoin(RewardConfigHolder.getConfig().registerRewardCoin)
    }

    override fun onDestroyView() {
        // Unregisters here, pairing with the registration in `initView`.
        EventBus.getDefault().unregister(this)
        binding.feedHeader.detachLifecycle()
        super.onDestroyView()
    }

    /**
     * EventBus delivers to higher-priority subscribers first. Setting the time to 0 forces a
     * reload on the next resume.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshFeedEvent) {
        lastRefreshTime = 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        // Login can arrive while no view exists, and `updateVisitorTipsLayout` needs the binding.
        if (view != null) {
            updateVisitorTipsLayout()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.feedHeader.detachLifecycle()
    }

    override fun onResume() {
        super.onResume()
        updateVisitorTipsLayout()
        // `banner_show` is logged on every resume while the visitor tips are shown.
        if (binding.visitorLoginTips.visibility == View.VISIBLE) {
            SensorLogger.logMv(
                mapOf("source_page" to "character"),
                "banner_show"
            )
        }

        if (binding.feedHeader.visibility == View.VISIBLE) {
            binding.feedHeader.attachLifecycle()
        }
        // The banner is restarted only when the header is shown and the app bar is expanded.
        if (binding.feedHeader.visibility == View.VISIBLE && !isAppBarCollapsed) {
            binding.feedHeader.restartBanner()
        }
        // Reload once the refresh interval has passed since the last load
        if (System.currentTimeMillis() - lastRefreshTime > refreshIntervalMs) {
            // Also sets `selectedIndex` to 1, so resuming after the interval switches back to the
            // hot tag panel.
            refreshFeed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingTaskChange(event: AllEvent) {
        // Only these two event names set the time to 0 and force a reload on the next resume.
        if (event.name == "REFRESH_RECOMMEND_CARDS" || event.name == "REFRESH_RECOMMEND_LEVEL_CARDS") {
            lastRefreshTime = 0
        }
    }

    /**
     * Returns early unless the content sits directly in a CoordinatorLayout.
     */
    fun updateContentBehavior() {
        val layoutParams = binding.contentLayout.layoutParams as? CoordinatorLayout.LayoutParams
            ?: return
        // `ScrollingViewBehavior` places the content below the app bar and links its scrolling.
        // With no header, the behavior is removed.
        layoutParams.behavior =
            if (binding.feedHeader.visibility == View.VISIBLE) AppBarLayout.ScrollingViewBehavior() else null
        binding.contentLayout.layoutParams = layoutParams
    }

    fun forwardRankSelection(category: String, tabName: String) {
        // Only the first `RankingFragment` in `fragments` is updated. If none exists, nothing
        // happens.
        val fragment = fragments.firstOrNull { it is RankingFragment } as? RankingFragment
        fragment?.updateFilter(category, tabName)
    }

    fun updateRankTagVisibility(position: Int) {
        val current = fragments.getOrNull(position)
        val isRankingTab = current is RankingFragment
        binding.rankTagFrame.visibility = if (isRankingTab) View.VISIBLE else View.GONE
        // The rank tag picker reloads its data each time the ranking page becomes current.
        if (isRankingTab) {
            (childFragmentManager.findFragmentById(R.id.flRankTag) as? RankTagFragment)?.refreshData()
        }
        updateUpFlVisibility()
    }

    fun updateHTagVisibility(position: Int) {
        val current = fragments.getOrNull(position)
        // Leaving the tag page also hides the all-tags panel. Entering the tag page does not show
        // it; the `selectedIndex` observer does that.
        binding.hotTagFrame.visibility = if (current is FeedTagContainerFragment) View.VISIBLE else View.GONE
        if (current !is FeedTagContainerFragment) {
            binding.allTagFrame.visibility = View.GONE
        }
        updateUpFlVisibility()
    }

    /**
     * `upFrame` is shown while either panel is visible. Call this after any change to either
     * panel.
     */
    fun updateUpFlVisibility() {
        val hotVisible = binding.hotTagFrame.visibility == View.VISIBLE
        val rankVisible = binding.rankTagFrame.visibility == View.VISIBLE
        binding.upFrame.visibility = if (hotVisible || rankVisible) View.VISIBLE else View.GONE
    }

    fun updateListTopMargin(position: Int) {
        val current = fragments.getOrNull(position)
        val params = binding.viewPager.layoutParams as ViewGroup.MarginLayoutParams
        // The group chat list gets no top gap, and every other page gets 2 dp.
        if (current is FeedListFragment && current.getTabSource() == "source_feed_tab_group") {
            params.topMargin = DensityUtils.dpToPx(0)
        } else {
            params.topMargin = DensityUtils.dpToPx(2)
        }
        binding.viewPager.layoutParams = params
    }
}
