/*
 * Shows model cards in two staggered columns, loaded page by page through a fragment-scoped
 * FeedImageViewModel. The first page comes on lazy load or on refresh, and later pages are
 * requested while scrolling near the end. The first-page LiveData replaces the list and toggles
 * the empty placeholder, while the next-page LiveData appends. Every request takes the sort and
 * filter titles from the parent FeedImageTabFragment at the moment of the call, and pageSource
 * tells the server which screen is asking. A card click reports the card's logMap to
 * FeedExposureManager and then routes to its clickGoto.
 */
package com.talvetra.miraimind.feed.image

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.PageRouter
import app.binding2.FragmentFeedArtworksBinding
import app.common2.orEmptyString
import app.util7.ResourceUtils
import com.dd.base.im.base.BaseLazyFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.fragment.MineFragment
import eventhook.ClickHook

/**
 * The models page of the image tabs (discovery and Me): two columns of model cards, sorted and
 * filtered by the parent's popups, loading the next page near the end; a card opens its goto.
 */
class FeedModelFragment : BaseLazyFragment<FragmentFeedArtworksBinding>(), MineFragment.Refreshable {
    companion object {
        /**
         * The source is set through apply on the new instance, not through arguments, so it goes
         * back to the default if the system recreates the fragment.
         */
        fun newInstance(source: String): FeedModelFragment = FeedModelFragment().apply { pageSource = source }
    }

    /**
     * Sent with every page request. It stays "source_discovery" unless newInstance set another
     * value.
     */
    private var pageSource = "source_discovery"
    private val adapter = ItemAdapter()
    private val viewModel by viewModels<FeedImageViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFeedArtworksBinding =
        FragmentFeedArtworksBinding.inflate(inflater)

    override fun initView() {
        binding.rvArtworks.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvArtworks.adapter = adapter
        binding.rvArtworks.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Passing null lets the layout manager create the array, which holds one last
                // visible position per column.
                val last = (recyclerView.layoutManager as StaggeredGridLayoutManager).findLastVisibleItemPositions(null)
                // This runs on every scroll step. For example, with 20 models, a last visible
                // position of 17 or more in either column asks for the next page, and it asks
                // again on each scroll step after that.
                if (last.any { it >= adapter.models.size - 3 }) viewModel.loadMoreModel(sortTitle(), filterTitle(), pageSource)
            }
        })
        adapter.addEventHook(object : ClickHook<FeedModelItemModel.ModelViewHolder>(FeedModelItemModel.ModelViewHolder::class.java) {
            override fun onBind(viewHolder: FeedModelItemModel.ModelViewHolder): View = viewHolder.itemView

            override fun onClick(view: View, viewHolder: FeedModelItemModel.ModelViewHolder, position: Int, rawModel: CementModel<*>) {
                val bean = (rawModel as FeedModelItemModel).bean
                // The click is reported before navigation, using the same logMap the card carries.
                FeedExposureManager.click(bean.logMap)
                PageRouter.navigateTo(mContext, bean.clickGoto.orEmptyString())
            }
        })
    }

    override fun observeViewModel() {
        viewModel.getFirstModelsLive().observe(viewLifecycleOwner) { pair ->
            val items = pair.second.filterIsInstance<ModelBean>().map { FeedModelItemModel(it) }
            // Empty means no ModelBean entries, even when the response itself had items.
            if (items.isEmpty()) binding.placeHolder.showEmpty() else binding.placeHolder.hideAll()
            adapter.setModels(items)
        }
        viewModel.getModelsLive().observe(viewLifecycleOwner) { page ->
            adapter.addModels(page.filterIsInstance<ModelBean>().map { FeedModelItemModel(it) })
        }
    }

    override fun onLazyLoad() {
        // Reads the parent's current sort and filter, so a lazy load picks up whatever the popups
        // show at that moment.
        viewModel.firstModelPage(sortTitle(), filterTitle(), pageSource)
    }

    override fun refreshData() {
        // Exposure records are cleared before reloading, so cards shown again after the refresh
        // can be counted afresh.
        FeedExposureManager.clear()
        viewModel.firstModelPage(sortTitle(), filterTitle(), pageSource)
    }

    /**
     * Is false until the view exists and at least one card has been added, so an empty first page
     * also counts as not loaded.
     */
    override fun isDataLoaded(): Boolean = isBindingInitialized && adapter.models.isNotEmpty()

    private fun sortTitle(): String =
        (parentFragment as? FeedImageTabFragment)?.getModelSortTitle() ?: ResourceUtils.getString(R.string.trend)

    private fun filterTitle(): String =
        (parentFragment as? FeedImageTabFragment)?.getModelFilterTitle() ?: ResourceUtils.getString(R.string.ALL)
}
