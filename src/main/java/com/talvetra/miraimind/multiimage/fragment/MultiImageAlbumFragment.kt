/*
 * Shows one album source of a bot as a two-column grid that pages as the user scrolls, driven by a
 * MultiImageViewModel scoped to this fragment. initView reads botId and source from the arguments
 * that newInstance stored, wires up the grid and asks for the first page. The albums LiveData then
 * replaces the whole list and toggles the empty view, while pagedAlbums appends later pages. A
 * load-more request goes out only while the last hasMore value was true, and loadMoreDone stops
 * the loading indicator either way. buildItems picks the card type from source.
 */
package com.talvetra.miraimind.multiimage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.MultiImageAlbumFragmentBinding
import com.dd.base.im.base.BaseFragment
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumInfo
import multiimage.albumcard.AlbumCardModel
import multiimage.albumcard.ConvoMomentAlbumCementModel
import multiimage.viewmodel.MultiImageViewModel

/**
 * One tab of a character's album page: the albums of one source ("chatAlbum", "convoMoment" or
 * "chatCollection") in two columns, paged as the list is scrolled.
 */
class MultiImageAlbumFragment : BaseFragment<MultiImageAlbumFragmentBinding>() {

    /**
     * Stays null until initViewModel runs; every use goes through a safe call, so calls made
     * before that are skipped.
     */
    private var viewModel: MultiImageViewModel? = null
    private val adapter = ItemAdapter()
    private var botId = ""
    private var source = ""
    /**
     * Mirrors the view model's hasMore and starts false, so a scroll to the end before the first
     * answer only closes the indicator.
     */
    private var hasMore = false

    companion object {
        private const val KEY_BOT_ID = "botId"
        private const val KEY_SOURCE = "source"

        /**
         * Both values go into arguments so they survive re-creation of the fragment; initView
         * reads them back from there.
         */
        fun newInstance(botId: String, source: String) = MultiImageAlbumFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_BOT_ID, botId)
                putString(KEY_SOURCE, source)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MultiImageAlbumFragmentBinding.inflate(inflater, container, false)

    override fun initViewModel() {
        viewModel = getFragmentViewModel(MultiImageViewModel::class.java)
    }

    override fun observeViewModel() {
        val vm = viewModel ?: return
        vm.albums.observe(viewLifecycleOwner) { list ->
            adapter.setModels(buildItems(list.orEmpty()))
            // Checks the raw list, so a null list both clears the adapter and shows the empty
            // view.
            binding.llEmpty.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        vm.emptyAlbumsInfo.observe(viewLifecycleOwner) { info -> info?.let { binding.tvEmpty.text = it.emptyText } }
        // A null or empty page adds nothing; only hasMore and loadMoreDone end that load.
        vm.pagedAlbums.observe(viewLifecycleOwner) { list -> if (!list.isNullOrEmpty()) adapter.addModels(buildItems(list)) }
        // A null value counts as no more pages.
        vm.hasMore.observe(viewLifecycleOwner) { hasMore = it == true }
        vm.loadMoreDone.observe(viewLifecycleOwner) { binding.recyclerView.setLoadComplete() }
    }

    override fun initView() {
        // Missing arguments become empty strings, which are then sent as they are to the
        // first-page and load-more requests.
        botId = arguments?.getString(KEY_BOT_ID).orEmpty()
        source = arguments?.getString(KEY_SOURCE).orEmpty()
        binding.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnLoadMoreListener {
            // When there are no more pages the listener closes the loading state at once, so the
            // indicator never hangs waiting for a request that was not sent.
            if (hasMore) viewModel?.getLoadMoreAlbumList(botId, source) else binding.recyclerView.setLoadComplete()
        }
        refresh()
    }

    /** Reloads the first page, as after an album changed. */
    fun refresh() {
        viewModel?.getFirstPageAlbumList(botId, source)
    }

    private fun buildItems(list: List<MultiImageAlbumInfo>): List<CementModel<*>> {
        // The owner is read at the moment a page is built, so cards built before the view model
        // has an owner get an empty string.
        val owner = viewModel?.owner?.value.orEmpty()
        return list.map {
            // Only the exact string "convoMoment" picks the moment card; "chatAlbum",
            // "chatCollection" and any other value get AlbumCardModel, which also receives the
            // owner and the source.
            if (source == "convoMoment") ConvoMomentAlbumCementModel(mContext, it, botId)
            else AlbumCardModel(mContext, it, owner, botId, source)
        }
    }
}
