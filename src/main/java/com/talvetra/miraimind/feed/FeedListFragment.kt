package com.talvetra.miraimind.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.ItemAdapter
import app.binding2.FeedListFragmentBinding
import com.dd.base.im.base.BaseLazyFragment
import feed.cell.FeedCharacterTheme30CementModel
import us.FeedPageOptions
import us.FeedPageUI

/**
 * One page of the discover feed: the list FeedRepository fetches for a native source (a tag's
 * characters, the premium characters or the group chats), loaded when the page is first shown.
 */
class FeedListFragment : BaseLazyFragment<FeedListFragmentBinding>() {

    private val adapter = ItemAdapter()

    private lateinit var viewModel: FeedListViewModel

    private var ui: FeedPageUI? = null

    fun getTabSource(): String = arguments?.getString(KEY_SOURCE).orEmpty()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FeedListFragmentBinding =
        FeedListFragmentBinding.inflate(inflater, container, false)

    override fun initViewModel() {
        viewModel = getFragmentViewModel(FeedListViewModel::class.java)
    }

    override fun initView() {
        ui = FeedPageUI(
            FeedPageOptions(
                adapter = adapter,
                owner = viewLifecycleOwner,
                viewModel = viewModel,
                rv = binding.recyclerView,
                placeholderView = binding.placeHolderView,
                refreshLayout = binding.refreshLayout,
                layoutManager = twoColumns(),
                requestParams = ::requestParams
            )
        ).also { it.observeData() }
    }

    /** Character cards size themselves for two columns; any other row (group chats, the list's footer) spans both. */
    private fun twoColumns() = GridLayoutManager(requireContext(), 2).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) = if (adapter.getModel(position) is FeedCharacterTheme30CementModel) 1 else 2
        }
    }

    override fun onLazyLoad() {
        ui?.loadFeed()
    }

    private fun requestParams(): Map<String, String> {
        val params = mutableMapOf("nativeSource" to getTabSource())
        arguments?.getString(KEY_TAG_ID)?.let { params[KEY_TAG_ID] = it }
        return params
    }

    companion object {
        private const val KEY_SOURCE = "source"
        private const val KEY_TAG_ID = "tagId"

        @JvmStatic
        fun newInstance(source: String, options: FeeListOptions? = null): FeedListFragment =
            FeedListFragment().apply { arguments = bundleOf(KEY_SOURCE to source, KEY_TAG_ID to options?.tagId) }
    }
}
