/*
 * Subclasses supply the search type and may add observers and exposure tracking, while FeedPageUI
 * handles paging, the placeholder and loading. requestParams is a lambda, so keyword is read each
 * time a request is built, not when FeedPageUI is created. That is why onQuery only needs to
 * change keyword and call loadFeed. ui stays null until setupViews has run, and until then onQuery
 * just stores the keyword.
 */
package com.talvetra.miraimind.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.ItemAdapter
import app.binding2.SearchBinding
import com.dd.base.im.base.BaseFragment
import us.FeedPageOptions
import us.FeedPageUI

/**
 * One result tab of the search screen: searches the keyword (typed in SearchActivity, or handed on
 * through onQuery) as [getSearchType] and lists the result pages.
 */
abstract class BaseSearchTabFragment : BaseFragment<SearchBinding>(), SearchQueryCallback {

    /**
     * Shared with FeedPageUI and with subclasses, which fill and redraw the same rows.
     */
    val adapter = ItemAdapter()

    /**
     * Set in initViewModel and read in setupViews; reading it before initViewModel runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: SearchViewModel

    var keyword = ""
        private set

    private var ui: FeedPageUI? = null

    /** The searchType sent with the request: a [SearchType] value. */
    abstract fun getSearchType(): String

    /** A new result list has come in: exposure already reported for the last one is forgotten. */
    open fun resetExposure() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchBinding =
        SearchBinding.inflate(inflater, container, false)

    override fun initViewModel() {
        viewModel = getFragmentViewModel(SearchViewModel::class.java)
    }

    /**
     * Subclasses override observeData and setupViews rather than the base hooks. An override of
     * setupViews that skips super leaves ui null, so searches never load.
     */
    override fun observeViewModel() = observeData()

    open fun observeData() {}

    override fun initView() = setupViews()

    open fun setupViews() {
        // onStartLoading runs at the start of every load, so exposure is reset for each new result
        // list, including later pages and repeated searches.
        ui = FeedPageUI(
            FeedPageOptions(
                adapter = adapter,
                owner = viewLifecycleOwner,
                viewModel = viewModel,
                rv = binding.recyclerView,
                placeholderView = binding.placeHolderView,
                layoutManager = LinearLayoutManager(requireContext()),
                onStartLoading = { resetExposure() },
                requestParams = { mapOf("text" to keyword, "searchType" to getSearchType()) }
            )
        ).also { it.observeData() }
        // A tab created after the search started takes the keyword from the screen.
        keyword = (activity as? SearchActivity)?.keyword.orEmpty()
        // An empty keyword means no search has been typed yet, so nothing loads until onQuery
        // arrives.
        if (keyword.isNotEmpty()) ui?.loadFeed()
    }

    override fun onQuery(query: String) {
        keyword = query
        ui?.loadFeed()
    }

    /** Redraws the rows after a follow request has ended. */
    fun refreshList() {
        dismissProgressDialog()
        // Only redraws the current rows; nothing is fetched again.
        adapter.notifyDataChanged()
    }
}
