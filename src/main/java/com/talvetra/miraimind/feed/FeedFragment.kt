/*
 * Hosts the home feed as a ViewPager whose pages are an image tab, a character tab, one web tab
 * per h5 entry in the reward config and, when enabled, a live tab at the end, with a matching row
 * of clickable titles. setupPager builds the fragment list and adapter once, while applyTabs and
 * buildTitleViews create the web titles. A CommonConfigUpdateEvent runs refreshTabs, which
 * rebuilds only the web pages and titles and tries to keep the selected page. Positions 0 and 1
 * are fixed, web pages start at pageOffset and liveTabIndex follows them, so fragments,
 * dynamicTabs and currentTabKeys must be kept in step. A page selection restyles the titles,
 * stores the position, clears that tab's red dot and scrolls its title toward the centre.
 */
package com.talvetra.miraimind.feed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ui.view2.AdminPatrolUi
import com.dd.base.im.base.BaseFragment
import com.dd.base.stage.StageTestFragment
import com.dd.base.utils.LanguageLocale
import com.talvetra.miraimind.EnvConfig
import com.talvetra.miraimind.R
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.event.CommonConfigUpdateEvent
import com.talvetra.miraimind.feed.image.FeedImageTabFragment
import com.talvetra.miraimind.live.fragment.FeedLiveFragment
import com.talvetra.miraimind.main.MainActivity
import com.talvetra.miraimind.main.MainViewModel
import com.talvetra.miraimind.main.bean.AdminCountData
import com.talvetra.miraimind.main.bean.SearchTabBean
import com.talvetra.miraimind.search.SearchActivity
import app.common2.setFakeBold
import app.common2.setSafeClickListener
import app.common2.showDialogSafely
import app.common4.RewardConfigHolder
import app.binding2.FragmentFeedBinding
import app.devtools.ActivityHelper
import app.analytics.AppLocaleHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.KeyValueStore
import config2.ConfigPrefs
import app.ui.res.StatusBarUtils
import app.util3.DensityUtils
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

class FeedFragment : BaseFragment<FragmentFeedBinding>() {

    /**
     * Scoped to the host activity, so this is the same MainViewModel instance the activity and its
     * other fragments obtain.
     */
    private val viewModelLazy: Lazy<MainViewModel> = activityViewModels()
    private val viewModel: MainViewModel get() = viewModelLazy.value

    /**
     * Pager content in page order; the adapter reads this list directly, and refreshTabs swaps in
     * a whole new list before notifying it.
     */
    private var fragments: List<Fragment> = emptyList()
    /**
     * Set only in setupPager; refreshTabs keeps this value and only rebuilds the pages around it.
     */
    private var showLiveTab: Boolean = false

    private val pageOffset: Int get() = 2

    /**
     * The live page sits right after the web pages: with 2 web tabs it is 2 + 2 = 4, and it is -1
     * when hidden. It depends on currentTabKeys, so it only reflects a new web tab count after
     * applyTabs has run.
     */
    private val liveTabIndex: Int get() = if (showLiveTab) pageOffset + currentTabKeys.size else -1

    // Dynamic tab tracking: one entry per tab from index pageOffset onwards
    private val dynamicTabs = mutableListOf<DynamicTabInfo>()

    // Pending tab code to select after config refresh recreates fragments
    private var pendingTabPosition: Int? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFeedBinding {
        // Inflated without a parent view; the container argument is not used.
        return FragmentFeedBinding.inflate(inflater)
    }

    /**
     * Registration here pairs with unregister in onDestroyView; the subscriber drops events until
     * the binding exists.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        mContext?.let {
            val container = binding.llTopContainer
            // getIdentifier returns 0 when the platform dimen is absent, and then the fixed
            // fallback of 44 pixels is used as the top margin.
            val resourceId = it.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight =
                if (resourceId > 0) it.applicationContext.resources.getDimensionPixelSize(resourceId) else 44
            (container.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = statusBarHeight
        }

        // Places the admin badge 160 dp below the status bar height from StatusBarUtils; the
        // params are assigned back so the view picks up the new margin.
        val adminBadgeParams = binding.flAdminBadge.root.layoutParams as? android.widget.FrameLayout.LayoutParams
        adminBadgeParams?.topMargin = StatusBarUtils.getStatusBarHeight(getHostContext()) +
            DensityUtils.dpToPx(160)
        adminBadgeParams?.let { binding.flAdminBadge.root.layoutParams = it }

        // Static titles map straight to pages 0 and 1; the live title reads liveTabIndex at tap
        // time, so it follows the current web tab count.
        binding.llImage.setSafeClickListener { binding.vpFeed.currentItem = 0 }
        binding.llCharacter.setSafeClickListener { binding.vpFeed.currentItem = 1 }
        binding.llLive.setSafeClickListener {
            binding.vpFeed.currentItem = liveTabIndex
        }
        binding.ivSearch.setSafeClickListener {
            SearchActivity.start(getHostContext())
        }
        // Debug builds and the stage environment get a long-press on the search icon that opens
        // the stage test dialog.
        if (ActivityHelper.isDebugBuild() || EnvConfig.isStageEnvironment) {
            binding.ivSearch.setOnLongClickListener {
                StageTestFragment().showDialogSafely(childFragmentManager, "StageTestFragment")
                true
            }
        }
        setupPager()
    }

    /**
     * Order matters: showLiveTab must be known before the list and titles are built, and the page
     * listener is attached before the saved page is restored, so a restore that changes the page
     * is also stored and clears its red dot.
     */
    private fun setupPager() {
        val webTabs = getWebTabs()

        // 直播 tab 仅对日本语言环境用户展示（受后台配置控制）
        showLiveTab = ConfigPrefs.getInstance().getLiveTabEnterShow() == 1
                && AppLocaleHolder.getLocale() == LanguageLocale.JAPAN

        // Pages 0 and 1 are always these two fragments; refreshTabs reuses them by taking the
        // first two entries.
        val fragmentList = mutableListOf<Fragment>()
        fragmentList.add(FeedImageTabFragment())
        fragmentList.add(FeedContainerFragment())

        // Add web tabs from config
        addWebTabFragments(fragmentList, webTabs)

        if (showLiveTab) {
            fragmentList.add(FeedLiveFragment())
        }
        fragments = fragmentList

        binding.llLive.visibility = if (showLiveTab) View.VISIBLE else View.GONE

        // Build dynamic titles
        applyTabs(webTabs)

        // Pages come from the prebuilt fragments list instead of being created in getItem; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed and the others
        // stay started.
        binding.vpFeed.adapter = object : FragmentStatePagerAdapter(childFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            override fun getItem(position: Int): Fragment = fragments[position]

            override fun getCount(): Int = fragments.size

            /**
             * Fragments still in the list keep their position; the rest return POSITION_NONE so
             * the pager re-creates those positions when the data set changes.
             */
            override fun getItemPosition(obj: Any): Int =
                fragments.indexOf(obj as Fragment).takeIf { it >= 0 } ?: PagerAdapter.POSITION_NONE

            /**
             * Do not persist fragment state within the adapter.
             */
            override fun saveState(): Parcelable? = null
        }

        binding.vpFeed.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) = Unit

            // Also runs for setCurrentItem calls from selectTabByCode and refreshTabs whenever the
            // page actually changes.
            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
                // Persist the last selected tab position
                KeyValueStore.put(LAST_TAB_POSITION_KEY, position)
                clearRedDot(position)
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        // Restore the last selected tab position
        val lastPosition = KeyValueStore.getInt(LAST_TAB_POSITION_KEY, 1)
        // The stored value is a raw pager index that defaults to 1, the character tab, and it is
        // only checked against the current page count. updateTabStyles is called directly so the
        // styling does not depend on the pager reporting a change for this call.
        if (lastPosition in fragments.indices) {
            binding.vpFeed.setCurrentItem(lastPosition, false)
            updateTabStyles(lastPosition)
        }
    }

    /**
     * Each h5 tab becomes a new FeedNovelTabFragment, with a null url, id or red dot type passed
     * as an empty string. Callers append these after pages 0 and 1 and before any live page.
     */
    fun addWebTabFragments(fragmentList: MutableList<Fragment>, webTabs: List<SearchTabBean>) {
        webTabs.forEach { tab ->
            fragmentList.add(
                FeedNovelTabFragment.newInstance(
                    tab.h5Url ?: "",
                    tab.id ?: "",
                    tab.redDotType ?: "",
                )
            )
        }
    }

    /**
     * currentTabKeys is updated first, so liveTabIndex already counts the new web tabs when titles
     * and styles are applied afterwards.
     */
    fun applyTabs(webTabs: List<SearchTabBean>) {
        // 跟踪当前 tab 数据（含 h5Url），供 refreshTabs() 判断数据变化
        currentTabKeys = buildTabKeys(webTabs)
        buildTitleViews(webTabs)
        // Keeps every page alive offscreen: 5 pages give a limit of 4, and a single page is
        // clamped up to 1.
        binding.vpFeed.offscreenPageLimit = (fragments.size - 1).coerceAtLeast(1)
    }

    /**
     * Adds one title view per web tab but never removes earlier ones, so callers must first detach
     * the views held in dynamicTabs, as refreshTabs does. Afterwards dynamicTabs[i] describes
     * pager position pageOffset + i.
     */
    fun buildTitleViews(webTabs: List<SearchTabBean>) {
        dynamicTabs.clear()
        if (webTabs.isEmpty()) return

        // Ensure parent allows child overflow for red dot badge positioning
        binding.hsvFeedTitle.clipChildren = false
        binding.hsvFeedTitle.clipToPadding = false
        binding.clFeedTitle.clipChildren = false
        binding.clFeedTitle.clipToPadding = false

        // This local shadows the property of the same name: it is the child index of the live
        // title inside clFeedTitle, not a pager position. With children image, character and live
        // it is 2, so web titles go in at 2, 3 and so on, ahead of the live title and in config
        // order.
        val liveTabIndex = binding.clFeedTitle.indexOfChild(binding.llLive)

        webTabs.forEachIndexed { index, tabData ->
            // Create tab holder FrameLayout
            val tabHolder = FrameLayout(getHostContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = DensityUtils.dpToPx(24)
                }
                clipChildren = false
                clipToPadding = false
            }

            // Create inner vertical layout for text + indicator
            val innerLayout = android.widget.LinearLayout(getHostContext()).apply {
                layoutParams = android.widget.FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                gravity = Gravity.CENTER_HORIZONTAL
                orientation = android.widget.LinearLayout.VERTICAL
            }

            val title = TextView(getHostContext()).apply {
                layoutParams = android.widget.LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textSize = 18f
                setTextColor(Color.parseColor("#66000000"))
                text = tabData.name
            }

            val indicator = View(getHostContext()).apply {
                layoutParams = android.widget.LinearLayout.LayoutParams(
                    DensityUtils.dpToPx(16), DensityUtils.dpToPx(4)
                ).apply {
                    topMargin = DensityUtils.dpToPx(5)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                background = GradientDrawable().apply {
                    setColor(Color.parseColor("#09C3FF"))
                    cornerRadius = DensityUtils.dpToPx(16).toFloat()
                }
                // Shown only for the selected tab, by updateTabStyles.
                visibility = View.GONE
            }

            innerLayout.addView(title)
            innerLayout.addView(indicator)
            tabHolder.addView(innerLayout)

            // Red dot badge (positioned top-right)
            val redDotBadge = View(getHostContext()).apply {
                layoutParams = android.widget.FrameLayout.LayoutParams(
                    DensityUtils.dpToPx(8), DensityUtils.dpToPx(8)
                ).apply {
                    gravity = Gravity.TOP or Gravity.END
                    marginEnd = DensityUtils.dpToPx(-8) // Slightly outside tab
                }
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.parseColor("#FF3806"))
                }
                // The dot shows only when redDot is exactly 1; updateRedDots applies the same rule
                // later, and clearRedDot hides the dot on selection.
                val showDot = tabData.redDot == 1
                visibility = if (showDot) View.VISIBLE else View.GONE
            }
            tabHolder.addView(redDotBadge)

            // Insert into the title layout before the live tab
            val currentPager = pageOffset + index
            // The pager position is captured per tab, so the second web tab always jumps to page
            // 3.
            tabHolder.setSafeClickListener { binding.vpFeed.currentItem = currentPager }
            binding.clFeedTitle.addView(tabHolder, index + liveTabIndex)

            dynamicTabs.add(DynamicTabInfo(
                tabHolderView = tabHolder,
                titleView = title,
                indicatorView = indicator,
                redDotBadge = redDotBadge,
                tabData = tabData,
            ))
        }
    }

    /**
     * Maps a pager position back to a web tab; image, character and the live page (position
     * pageOffset + size) fall outside dynamicTabs and are ignored. Returning early when the dot is
     * already hidden means the view model is asked to dismiss a type at most once per visible dot,
     * and only when that type is non-empty.
     */
    fun clearRedDot(position: Int) {
        val dynamicIndex = position - pageOffset
        if (dynamicIndex < 0 || dynamicIndex >= dynamicTabs.size) return
        val dynamicTab = dynamicTabs[dynamicIndex]
        if (dynamicTab.redDotBadge.visibility != View.VISIBLE) return
        dynamicTab.redDotBadge.visibility = View.GONE
        // 通知 ViewModel 清除对应类型的红点
        dynamicTab.tabData.redDotType?.takeIf { it.isNotEmpty() }?.let { redDotType ->
            viewModel.dismissRedDot(redDotType)
        }
    }

    /**
     * False before the binding exists, so it can be queried at any point in the lifecycle.
     */
    val isLiveTabSelected: Boolean
        get() = isBindingInitialized && showLiveTab && binding.vpFeed.currentItem == liveTabIndex

    /**
     * Resets every title to the unselected look, then highlights the selected one, sets the search
     * icon, informs MainActivity, refreshes the admin badge and scrolls the title into view.
     * Selecting the live tab switches the unselected colour and uses ic_search_white.
     */
    private fun updateTabStyles(selectedPosition: Int) {
        val isLiveTab = showLiveTab && selectedPosition == liveTabIndex
        val unselectedColor = if (isLiveTab) "#66FFFFFF" else "#66000000"

        // Reset static tabs
        binding.tvImage.setTextColor(Color.parseColor(unselectedColor))
        binding.tvImage.setFakeBold(false)
        binding.flImage.visibility = View.GONE

        binding.tvCharacter.setTextColor(Color.parseColor(unselectedColor))
        binding.tvCharacter.setFakeBold(false)
        binding.flCharacter.visibility = View.GONE

        binding.tvLive.setTextColor(Color.parseColor(unselectedColor))
        binding.tvLive.setFakeBold(false)
        binding.flLive.visibility = View.GONE

        // Reset dynamic tabs
        dynamicTabs.forEach { dynamicTab ->
            dynamicTab.titleView.setTextColor(Color.parseColor(unselectedColor))
            dynamicTab.titleView.setFakeBold(false)
            dynamicTab.indicatorView.visibility = View.GONE
        }

        when {
            // Positions 0 and 1 are tested before isLiveTab; liveTabIndex is never below
            // pageOffset, so these branches cannot overlap.
            selectedPosition == 0 -> {
                binding.tvImage.setTextColor(Color.parseColor("#000000"))
                binding.tvImage.setFakeBold(true)
                binding.flImage.visibility = View.VISIBLE
                binding.ivSearch.setImageResource(R.drawable.ic_search)
            }
            selectedPosition == 1 -> {
                binding.tvCharacter.setTextColor(Color.parseColor("#000000"))
                binding.tvCharacter.setFakeBold(true)
                binding.flCharacter.visibility = View.VISIBLE
                binding.ivSearch.setImageResource(R.drawable.ic_search)
            }
            isLiveTab -> {
                // 直播 tab 被选中（仅 showLiveTab=true 时才可能）
                binding.tvLive.setTextColor(Color.parseColor("#FFFFFF"))
                binding.tvLive.setFakeBold(true)
                binding.flLive.visibility = View.VISIBLE
                binding.ivSearch.setImageResource(R.drawable.ic_search_white)
            }
            else -> {
                // Dynamic web tab
                val dynamicIndex = selectedPosition - pageOffset
                // Skips highlighting for positions that have no web title.
                if (dynamicIndex in dynamicTabs.indices) {
                    val dynamicTab = dynamicTabs[dynamicIndex]
                    dynamicTab.titleView.setTextColor(Color.parseColor("#000000"))
                    dynamicTab.titleView.setFakeBold(true)
                    dynamicTab.indicatorView.visibility = View.VISIBLE
                }
                binding.ivSearch.setImageResource(R.drawable.ic_search)
            }
        }

        // Tell MainActivity whether the live tab is selected
        if (activity is MainActivity) {
            (activity as MainActivity).setFeedTabSelected(isLiveTab)
        }

        // 仅在第 0 个 tab 时取 admin 角标数据
        val attentionCount = if (selectedPosition == 0) {
            (fragments.firstOrNull() as? FeedImageTabFragment)?.getAdminCountForTab()
        } else null
        // Passes badge data only for page 0, read from the image tab fragment; every other page
        // clears the badge.
        updateAdminCount(attentionCount)

        // 自动滚动 tab，把当前选中项居中显示
        scrollTabIntoView(selectedPosition)
    }

    /**
     * Whatever the caller passes, the badge gets null unless page 0 is current.
     */
    fun updateAdminCount(data: AdminCountData?) {
        AdminPatrolUi.updateBadge(
            binding.flAdminBadge.root,
            if (binding.vpFeed.currentItem != 0) null else data,
            AdminPatrolSession.isPatrolAdmin
        )
    }

    /**
     * 把选中 tab 自动居中到标题水平滚动容器的中央（左右对称）。
     * 对应位置为 0=图片 / 1=角色 / [liveTabIndex]=直播 / 2+=小说（H5 配置）。
     */
    fun scrollTabIntoView(selectedPosition: Int) {
        // Picks the title view for a page; an unknown web index returns without scrolling.
        val tabView: View = when {
            selectedPosition == 0 -> binding.llImage
            selectedPosition == 1 -> binding.llCharacter
            showLiveTab && selectedPosition == liveTabIndex -> binding.llLive
            else -> {
                val dynamicIndex = selectedPosition - pageOffset
                dynamicTabs.getOrNull(dynamicIndex)?.tabHolderView ?: return
            }
        }
        val scroll: HorizontalScrollView = binding.hsvFeedTitle
        // Posted so the positions are read after layout, which matters right after buildTitleViews
        // adds titles. For a tab with left 300 and width 80 in a 360 wide scroll view, the target
        // is 300 − (360 − 80) / 2 = 160; a negative result is clamped to 0.
        scroll.post {
            val targetLeft = (tabView.left - (scroll.width - tabView.width) / 2).coerceAtLeast(0)
            scroll.smoothScrollTo(targetLeft, 0)
        }
    }

    /**
     * Select tab by code:
     * 0 = image tab
     * 1 = character tab
     * 2 = live tab, only when showLiveTab
     * 3+ = web tabs, offset by 3
     */
    fun selectTabByCode(code: Int) {
        // Codes differ from pager positions: code 3 maps to position 2 and code 5 to 4. Code 2
        // without a live tab, and negative codes, give -1.
        val position = when {
            code == 0 -> 0
            code == 1 -> 1
            code == 2 && showLiveTab -> liveTabIndex
            code >= 3 -> pageOffset + (code - 3)
            else -> -1
        }
        // A code of 3 or more that is out of range is stored and retried after the next
        // refreshTabs; lower codes that do not resolve are dropped. A successful selection clears
        // any earlier pending code.
        if (position in fragments.indices) {
            pendingTabPosition = null
            binding.vpFeed.setCurrentItem(position, false)
            updateTabStyles(position)
        } else if (code >= 3) {
            // Tab not available yet — select it after the next refresh
            pendingTabPosition = code
        }
    }

    /**
     * Returns the h5 tabs with a non-empty url from the config.
     */
    fun getWebTabs(): List<SearchTabBean> {
        // A missing tab list yields an empty list, which means no web pages or titles.
        return RewardConfigHolder.getConfig().searchTabs
            ?.filter { it.type == "h5" && !it.h5Url.isNullOrEmpty() }
            ?: emptyList()
    }

    /** 用于检测 tab 数据是否实际变化：(id|h5Url) 列表 */
    private var currentTabKeys: List<String> = emptyList()

    /**
     * Null parts print as "null", so a tab without an id still gets a key of "null|" followed by
     * its url. The key lists are compared in order, so reordering tabs also counts as a change.
     */
    fun buildTabKeys(tabs: List<SearchTabBean>): List<String> {
        return tabs.map { "${it.id}|${it.h5Url}" }
    }

    /**
     * Delivered on the main thread, as refreshTabs touches views, and ignored until the binding is
     * ready.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonConfigUpdate(event: CommonConfigUpdateEvent) {
        if (!isBindingInitialized) return
        refreshTabs()
    }

    /**
     * 重建 web tabs。
     * - 前两个 tab 保留原 fragment 实例，直播 tab 位置不变时也保留，不重建
     * - web tab fragment 仅在数据（id 或 h5Url）变化时重建
     * - 尽量保持原选中位置
     */
    fun refreshTabs() {
        val webTabs = getWebTabs()
        val newKeys = buildTabKeys(webTabs)

        // 数据没有变化时，只更新红点样式，不重建 tabs
        if (newKeys == currentTabKeys) {
            updateRedDots(webTabs)
            return
        }

        // oldWebDynamicIndex is set only when the old page lies between pageOffset and the live
        // page, or anywhere from pageOffset on when there is no live page; page 3 with the live
        // page at 4 gives web index 1.
        val oldPagerItem = binding.vpFeed.currentItem
        val oldLiveIndex = liveTabIndex
        val isOnLiveTab = showLiveTab && oldPagerItem == oldLiveIndex
        val oldWebDynamicIndex = if (oldPagerItem >= pageOffset &&
            (oldLiveIndex < 0 || oldPagerItem < oldLiveIndex)
        ) oldPagerItem - pageOffset else -1

        // 直播 tab 位置不变时保留原有 FeedLiveFragment 实例，仅替换 web tab fragments
        val existingLiveFragment = fragments.filterIsInstance<FeedLiveFragment>().firstOrNull()
            ?.takeIf { oldLiveIndex == pageOffset + webTabs.size }

        // 前两个 tab 直接保留现有 fragment
        val newFragments = fragments.take(2).toMutableList()
        // 为最新 webTabs 重建 web fragments（每个 tab 新实例，url 最新）
        addWebTabFragments(newFragments, webTabs)

        // The old live fragment is reused only when the web tab count is unchanged, so it keeps
        // its position: an old live page at 4 with 2 new web tabs needs 2 + 2 = 4 and is kept,
        // while 3 new tabs need 5 and get a new FeedLiveFragment. With showLiveTab false,
        // oldLiveIndex is -1 and nothing is reused.
        if (showLiveTab) {
            newFragments.add(existingLiveFragment ?: FeedLiveFragment())
        }
        // Old web fragments are no longer found by getItemPosition, so after notifyDataSetChanged
        // the pager drops their pages; all web pages are new instances even when only one tab
        // changed.
        fragments = newFragments

        // The pager drops and re-adds only the pages whose fragment was replaced; reused ones
        // keep their position.
        binding.vpFeed.adapter?.notifyDataSetChanged()

        // 移除旧 tab views
        dynamicTabs.forEach { binding.clFeedTitle.removeView(it.tabHolderView) }
        dynamicTabs.clear()

        // Must follow the view removal above, since buildTitleViews only adds. It also updates
        // currentTabKeys, so liveTabIndex below is the new one.
        applyTabs(webTabs)

        // 保持选中位置
        val newPagerItem = when {
            // On web index 2 (page 4) with a new config of one web tab plus live, 2 + 2 = 4 is
            // clamped to the last page 3, the live page. Image and character pages keep their
            // index.
            isOnLiveTab -> liveTabIndex
            oldWebDynamicIndex >= 0 -> (pageOffset + oldWebDynamicIndex)
                .coerceIn(0, (fragments.size - 1).coerceAtLeast(0))
            else -> oldPagerItem.coerceIn(0, (fragments.size - 1).coerceAtLeast(0))
        }

        // Skipped when unchanged; a real change also runs onPageSelected.
        if (binding.vpFeed.currentItem != newPagerItem) {
            binding.vpFeed.setCurrentItem(newPagerItem, false)
        }
        // selectTabByCode returns Unit, so the elvis branch runs only when no code was pending; if
        // the pending code still does not resolve, it is stored again and no restyle happens here.
        pendingTabPosition?.let {
            pendingTabPosition = null
            selectTabByCode(it)
        } ?: updateTabStyles(newPagerItem)
    }

    /**
     * Only update red dot indicators on existing tabs without recreating fragments.
     * Called when config refresh returns same tab list but redDot status may have changed.
     */
    fun updateRedDots(webTabs: List<SearchTabBean>) {
        // Matches by index only; this runs when the key lists are equal, so dynamicTabs lines up
        // with webTabs. A dot cleared by selection reappears if the config still reports redDot 1.
        webTabs.forEachIndexed { index, tabData ->
            dynamicTabs.getOrNull(index)?.let { dynamicTab ->
                dynamicTab.redDotBadge.visibility = if (tabData.redDot == 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        // Stops config events once the views are gone; a new view registers again in initView.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reports an exposure on every resume, including returns from other screens.
        viewModel.reportPageExposure("HomeMainPageFeed")
    }

    companion object {
        /**
         * Holds a pager index, not a tab code, so after the web tab count changes it can point at
         * a different tab.
         */
        const val LAST_TAB_POSITION_KEY = "last_tab_position"
    }
}
