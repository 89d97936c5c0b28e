/*
 * Hosts a three-page image feed in a ViewPager2: two FeedArtworksFragment pages (categories "1"
 * and "3") and then a FeedModelFragment, with tappable headers and a sort popup for each page.
 * initView registers with EventBus, wires the header taps and pull-to-refresh, builds the popups
 * and the pager, then styles page 0. onDestroyView unregisters from EventBus. Every page change
 * restyles the headers and pushes that page's AdminPatrolSession count to a parent FeedFragment. A
 * popup selection calls refreshData on the matching child page, while EventBus events update the
 * visitor banner and reward coin and trigger immediate or deferred refreshes of child pages.
 */
package com.talvetra.miraimind.feed.image

import app.fragment.FragmentListAdapter
import app.analytics.SensorLogger
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.dd.base.event.AllEvent
import com.dd.base.event.user.LoginEvent
import com.dd.base.im.base.BaseFragment
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.fragment.MineFragment
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.event.AdminCountEvent
import com.talvetra.miraimind.event.CommonConfigUpdateEvent
import com.talvetra.miraimind.feed.FeedFragment
import com.talvetra.miraimind.main.bean.AdminCountData
import app.common4.RewardConfigHolder
import app.binding2.FeedTabImageBinding
import app.common2.orDefault
import app.common2.setFakeBold
import app.common2.setSafeClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.res.StatusBarUtils
import app.util3.DensityUtils
import app.util7.ResourceUtils

class FeedImageTabFragment : BaseFragment<FeedTabImageBinding>() {
    // Set when a refresh request arrives while not resumed; handled in onResume.
    @JvmField
    var refreshPending = false
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FeedTabImageBinding {
        return FeedTabImageBinding.inflate(inflater)
    }

    override fun initView() {
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so each register needs that matching release.
        EventBus.getDefault().register(this)
        updateLoginTipsMargin()
        val feedImageTabFragment = this
        binding.flArtworks.setSafeClickListener {
            feedImageTabFragment.binding.vpImage.setCurrentItem(0)
        }
        binding.flChatLounge.setSafeClickListener {
            feedImageTabFragment.binding.vpImage.setCurrentItem(1)
        }
        binding.flModel.setSafeClickListener {
            feedImageTabFragment.binding.vpImage.setCurrentItem(2)
        }
        val feedImageTabFragment2 = this
        // Only the first resumed child that implements MineFragment.Refreshable is refreshed, and
        // nothing loads if none matches. The spinner is cleared at once rather than when loading
        // ends.
        binding.refreshLayout.setOnRefreshListener {
            val mineFragment = feedImageTabFragment2.childFragmentManager.fragments.firstOrNull { it.isResumed } as? MineFragment.Refreshable
            mineFragment?.refreshData()
            feedImageTabFragment2.binding.refreshLayout.isRefreshing = false
        }
        // updateTabStyles(0) runs after the pager is built, so the headers, popups and parent
        // count match page 0 before any page callback fires.
        setupSortPopups()
        setupViewPager()
        updateTabStyles(0)
    }

    private fun updateLoginTipsMargin() {
        val isVisitor = UserManager.getInstance().isVisitorLogin
        binding.viewVisitorLoginTips.setVisibility(if (isVisitor) View.VISIBLE else View.GONE)
        // If the title's params are not margin params, its margin is left unchanged. A visitor
        // gets a top margin of 0; otherwise it is the status bar height plus 56dp, e.g. 72px +
        // 168px = 240px at 3x density.
        val lp = binding.clFeedTitle.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp != null) {
            lp.topMargin = if (isVisitor)
                0
            else
                StatusBarUtils.getStatusBarHeight(getHostContext()) + DensityUtils.dpToPx(56)
            binding.clFeedTitle.layoutParams = lp
        }
    }

    private fun setupViewPager() {
        binding.refreshLayout.setViewPager(binding.vpImage)
        // A limit of 3 with three pages keeps every page alive off screen, so the popup callbacks
        // can find each page in childFragmentManager.
        binding.vpImage.setOffscreenPageLimit(3)
        // List order fixes positions 0, 1 and 2, which the header taps, updateTabStyles,
        // getAdminCountForTab and onResume's tab names all rely on. The "1" and "3" values are the
        // categories the artworks sort popups match.
        val fragments = listOf(
            FeedArtworksFragment.newInstance("source_discovery", "1"),
            FeedArtworksFragment.newInstance("source_discovery", "3"),
            FeedModelFragment.newInstance("source_discovery")
        )
        val adapter = FragmentListAdapter(this, fragments)
        binding.vpImage.setAdapter(adapter)
        binding.vpImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabStyles(position)
            }
        })
    }

    /**
     * Position 0 or 1 highlights its own header and popup, and any other value falls to the model
     * styling. The selected header is opaque black and fake bold, and the others are black at 0x66
     * alpha (about 40%).
     */
    private fun updateTabStyles(position: Int) {
        if (position == 0) {
            binding.tvArtworks.setTextColor(Color.parseColor("#000000"))
            binding.tvArtworks.setFakeBold(true)
            binding.tvChatLounge.setTextColor(Color.parseColor("#66000000"))
            binding.tvChatLounge.setFakeBold(false)
            binding.tvModel.setTextColor(Color.parseColor("#66000000"))
            binding.tvModel.setFakeBold(false)
            binding.popArtworksSort.setVisibility(View.VISIBLE)
            binding.popChatLoungeSort.setVisibility(View.GONE)
            binding.llModelPop.setVisibility(View.GONE)
        } else if (position == 1) {
            binding.tvChatLounge.setTextColor(Color.parseColor("#000000"))
            binding.tvChatLounge.setFakeBold(true)
            binding.tvArtworks.setTextColor(Color.parseColor("#66000000"))
            binding.tvArtworks.setFakeBold(false)
            binding.tvModel.setTextColor(Color.parseColor("#66000000"))
            binding.tvModel.setFakeBold(false)
            binding.popArtworksSort.setVisibility(View.GONE)
            binding.popChatLoungeSort.setVisibility(View.VISIBLE)
            binding.llModelPop.setVisibility(View.GONE)
        } else {
            binding.tvArtworks.setTextColor(Color.parseColor("#66000000"))
            binding.tvArtworks.setFakeBold(false)
            binding.tvChatLounge.setTextColor(Color.parseColor("#66000000"))
            binding.tvChatLounge.setFakeBold(false)
            binding.tvModel.setTextColor(Color.parseColor("#000000"))
            binding.tvModel.setFakeBold(true)
            binding.popArtworksSort.setVisibility(View.GONE)
            binding.popChatLoungeSort.setVisibility(View.GONE)
            binding.llModelPop.setVisibility(View.VISIBLE)
        }
        notifyParentTab(position)
    }

    /**
     * Each sort popup starts titled trend and offers latest and trend. Each callback first sets
     * the new title, which the getters below return, and then refreshes its page.
     */
    fun setupSortPopups() {
        val trendText = PopParamsEnum.TREND.text
        val latestText = PopParamsEnum.LATEST.text
        
        binding.popModelSort.setOptions(trendText, listOf(latestText, trendText)) { selected ->
            binding.popModelSort.setTitle(selected)
            // Only the first attached FeedModelFragment is refreshed; nothing happens if none is
            // attached yet.
            childFragmentManager.fragments.filterIsInstance<FeedModelFragment>()
                .firstOrNull()?.refreshData()
        }

        val allText = PopParamsEnum.ALL.text
        // The model filter popup defaults to ALL, out of ALL, MODEL and LORA.
        binding.popModelReselect.setOptions(
            allText,
            listOf(
                PopParamsEnum.ALL.text,
                PopParamsEnum.MODEL.text,
                PopParamsEnum.LORA.text
            )
        ) { selected ->
            binding.popModelReselect.setTitle(selected)
            childFragmentManager.fragments.filterIsInstance<FeedModelFragment>()
                .firstOrNull()?.refreshData()
        }

        // Filtering by category means a sort change reloads only its own artworks page, not both.
        binding.popArtworksSort.setOptions(trendText, listOf(latestText, trendText)) { selected ->
            binding.popArtworksSort.setTitle(selected)
            childFragmentManager.fragments.filterIsInstance<FeedArtworksFragment>()
                .forEach {
                    if (it.category == "1") {
                        it.refreshData()
                    }
                }
        }

        binding.popChatLoungeSort.setOptions(trendText, listOf(latestText, trendText)) { selected ->
            binding.popChatLoungeSort.setTitle(selected)
            childFragmentManager.fragments.filterIsInstance<FeedArtworksFragment>()
                .forEach {
                    if (it.category == "3") {
                        it.refreshData()
                    }
                }
        }
    }

    /**
     * An empty popup title falls back to the trend string resource; the model filter getter below
     * falls back to the ALL resource instead.
     */
    fun getArtworksSortTitle(): String = binding.popArtworksSort.getTitle().ifEmpty { ResourceUtils.getString(R.string.trend) }
    fun getChatLoungeSortTitle(): String = binding.popChatLoungeSort.getTitle().ifEmpty { ResourceUtils.getString(R.string.trend) }
    
    fun getModelSortTitle(): String = binding.popModelSort.getTitle().ifEmpty { ResourceUtils.getString(R.string.trend) }

    fun getModelFilterTitle(): String = binding.popModelReselect.getTitle().ifEmpty { ResourceUtils.getString(R.string.ALL) }

    /**
     * The default is evaluated on each call: the current page if the binding exists, else 0. Page
     * 2 and any other index return null, so the models page sends the parent a null count.
     */
    fun getAdminCountForTab(tab: Int = if (isBindingInitialized) binding.vpImage.currentItem else 0): AdminCountData? {
        return when (tab) {
            0 -> AdminPatrolSession.gallery
            1 -> AdminPatrolSession.chatSquare
            else -> null
        }
    }

    /**
     * Unlike getAdminCountForTab, this default reads the binding unguarded, so calls that omit tab
     * need an initialized binding. It returns silently when the parent is not a FeedFragment.
     */
    fun notifyParentTab(tab: Int = binding.vpImage.currentItem) {
        val parent = parentFragment as? FeedFragment ?: return
        val currentCount = getAdminCountForTab(tab)
        parent.updateAdminCount(currentCount)
    }

    /**
     * The event's contents are ignored; the count is recomputed from the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdminCountEvent(event: AdminCountEvent) {
        notifyParentTab()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCommonConfigUpdate(event: CommonConfigUpdateEvent) {
        // Events that arrive before the binding exists are dropped, so the banner keeps its
        // previous coin value.
        if (!isBindingInitialized) return
        binding.viewVisitorLoginTips.setRewardCoin(
            RewardConfigHolder.getConfig().registerRewardCoin
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllEvent(event: AllEvent) {
        // Only this event name is handled. If the fragment is not resumed, the refresh is deferred
        // through refreshPending and replayed once in onResume.
        if (event.name == "REFRESH_RECOMMEND_LEVEL_CARDS") {
            if (isResumed) refreshMineChildren() else refreshPending = true
        }
    }

    /**
     * Unlike pull-to-refresh, this refreshes every Refreshable child, not just the resumed one.
     */
    fun refreshMineChildren() {
        childFragmentManager.fragments.forEach { fragment ->
            (fragment as? MineFragment.Refreshable)?.refreshData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        // Skips the layout update when no view exists.
        if (view != null) updateLoginTipsMargin()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume, so a visitor-state change made while paused shows up in the
        // banner and margin.
        updateLoginTipsMargin()
        if (refreshPending) {
            refreshPending = false
            refreshMineChildren()
        }

        val tipsView = binding.viewVisitorLoginTips
        // The banner impression is logged on each resume, but only while the banner is shown, i.e.
        // for visitor logins.
        if (tipsView.visibility == View.VISIBLE) {
            SensorLogger.logMv(
                mapOf("source_page" to "image"),
                "banner_show"
            )
        }
        // Pager positions map to analytics tab names; any index other than 0 or 1 is reported as
        // "models".
        val tab = when (binding.vpImage.currentItem) {
            0 -> "gallery"
            1 -> "chat_lounge"
            else -> "models"
        }
        SensorLogger.logPv(
            mapOf("tab" to tab),
            "search_imagetab_show"
        )
    }
}
