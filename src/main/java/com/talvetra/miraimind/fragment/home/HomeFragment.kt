/*
 * Runs the home feed in a ViewPager2 whose ValriRiaAdapter holds the same feedList instance that
 * the fragment changes. Every change is made to feedList first and then announced through a notify
 * call. The first-page LiveData replaces the whole list, the load-more LiveData appends, and
 * dislikeBot removes a single card. The loading flag and loadingObservers let other code wait for
 * the first fetch to finish; initView starts that fetch.
 */
package com.talvetra.miraimind.fragment.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.binding2.FragmentHomeBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.message.msg.feed.ValriRiaAdapter
import com.talvetra.miraimind.user.bean.HomeFeedBean

/**
 * The home tab: pages through the home feed cards of HomeViewModel, loading more near the end.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    private val viewModel: HomeViewModel by viewModels()
    /**
     * Shared with the adapter by reference, so it must be mutated in place and never reassigned.
     */
    private val feedList = mutableListOf<HomeFeedBean.FeedInfo>()
    /**
     * Holds the value fetchHomeFeeds returned, and becomes false once its callback runs.
     */
    private var loading = false
    private val loadingObservers = mutableListOf<(Boolean) -> Unit>()
    /**
     * Kept nullable so dislikeBot can skip notifying when initView has not run yet.
     */
    private var adapter: ValriRiaAdapter? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun initView() {
        val adapter = ValriRiaAdapter(this, feedList).also { adapter = it }
        binding.viewpager.adapter = adapter
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Asks for more when the second-to-last card or later is shown. For example, with
                // 10 cards, pages 8 and 9 both call loadMore.
                if (position >= feedList.size - 2) viewModel.loadMore()
            }
        })
        viewModel.feeds.observe(viewLifecycleOwner) {
            feedList.clear()
            feedList.addAll(it)
            adapter.notifyDataSetChanged()
        }
        viewModel.loadMoreFeeds.observe(viewLifecycleOwner) {
            val start = feedList.size
            feedList.addAll(it)
            // For example, 10 cards plus 5 new ones insert positions 10 to 14 without rebinding
            // the rest.
            adapter.notifyItemRangeInserted(start, it.size)
        }
        loading = viewModel.fetchHomeFeeds { success ->
            loading = false
            // The callbacks are copied and the list is cleared before they run, so a callback that
            // calls observeLoading again is not run in the same pass.
            val observers = loadingObservers.toList()
            loadingObservers.clear()
            observers.forEach { it(success) }
        }
    }

    /** A card's guide turns paging off while it runs and back on when it ends. */
    fun setSwipeEnabled(enabled: Boolean) {
        binding.viewpager.isUserInputEnabled = enabled
    }

    /** The home page shows no guide of its own over the cards. */
    fun isGuideShowing(): Boolean = false

    /** Drops the disliked bot's card (the feedback itself goes out with FeedFeedbackGuideEvent). */
    fun dislikeBot(botId: String) {
        // Only the first matching card is removed. Cards with theme 15 or 16 are never matched,
        // even when their botId equals the one given.
        val index = feedList.indexOfFirst { it.theme != 15 && it.theme != 16 && it.source.botId == botId }
        if (index < 0) return
        feedList.removeAt(index)
        adapter?.notifyItemRemoved(index)
    }

    /** The home page counts as ready once its view exists and it shows feed cards. */
    fun isReady(): Boolean = isBindingInitialized && feedList.isNotEmpty()

    /**
     * Calls back once the running first load ends; returns false, and keeps no callback, when no
     * load is running.
     */
    fun observeLoading(callback: (Boolean) -> Unit): Boolean {
        if (!loading) return false
        loadingObservers.add(callback)
        return true
    }
}
