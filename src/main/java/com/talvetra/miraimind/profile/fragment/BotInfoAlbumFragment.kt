/*
 * Shows the bot page's album tab. It shares the activity's BotInfoViewModel with the page and keys
 * every request on originalBotId. That id stays empty until setOwnerInfo, so reload in initView
 * loads nothing on first creation unless the page called setOwnerInfo before the view was built.
 * The first-page LiveData replaces the list and the load-more LiveData appends to it. Paging
 * starts when the grid can no longer scroll down and the view model's albumHasMore is true.
 */
package com.talvetra.miraimind.profile.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.FragmentBotInfoTabListBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumsBean
import com.talvetra.miraimind.profile.BotInfoViewModel
import profile.item.AlbumCardItem
import profile.item.EmptyAlbumItem

/**
 * The bot page's album tab: the original bot's albums two to a row, or the empty card. It loads
 * once the page hands it the owner and the original bot id ([setOwnerInfo]), and again on [reload].
 */
class BotInfoAlbumFragment(private val chatWith: String) : BaseFragment<FragmentBotInfoTabListBinding>() {
    /**
     * Scoped to the activity, so the paging flag and album LiveData are shared with the page and
     * its other tabs.
     */
    private var viewModel: BotInfoViewModel? = null
    private val listAdapter = ItemAdapter()
    private var ownerId = ""
    private var originalBotId = ""

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        FragmentBotInfoTabListBinding.inflate(inflater, group, false)

    override fun initViewModel() {
        viewModel = getActivityViewModel(BotInfoViewModel::class.java)
    }

    override fun observeViewModel() {
        viewModel?.albumListLiveData?.observe(this) { listAdapter.setModels(buildItems(it, true)) }
        viewModel?.loadMoreAlbumListLiveData?.observe(this) { listAdapter.addModels(buildItems(it, false)) }
    }

    override fun initView() {
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The flag is cleared before the request so further scrolls start no second load.
                if (!recyclerView.canScrollVertically(1) && viewModel?.albumHasMore == true) {
                    viewModel?.albumHasMore = false
                    // Load-more is keyed on originalBotId, not on chatWith.
                    viewModel?.getLoadMoreAlbumList(originalBotId)
                }
            }
        })
        // Loads only if setOwnerInfo already set originalBotId; otherwise the first setOwnerInfo
        // call starts the load.
        reload()
    }

    /** Only the first call loads: the page sets the owner again on every refresh of its data. */
    fun setOwnerInfo(ownerId: String, originalBotId: String) {
        val first = this.originalBotId.isEmpty()
        this.ownerId = ownerId
        // chatWith fills in for an empty id. For example, a first call with ("u1", "") and
        // chatWith "c9" stores "c9" and loads. A later call finds the id set, updates the fields
        // and does not reload.
        this.originalBotId = originalBotId.ifEmpty { chatWith }
        if (first) reload()
    }

    fun reload() {
        // An empty id sends no request.
        if (originalBotId.isNotEmpty()) viewModel?.getFirstPageAlbumList(originalBotId)
    }

    /** A first page with no albums shows the empty card. */
    private fun buildItems(bean: MultiImageAlbumsBean?, firstPage: Boolean): List<CementModel<*>> {
        val albums = bean?.albums.orEmpty()
        // The empty card gets emptyAlbumsInfo even when it is null.
        if (firstPage && albums.isEmpty()) return listOf(EmptyAlbumItem(requireContext(), bean?.emptyAlbumsInfo))
        // The owner from the reply is used in preference to the one the page passed in.
        return albums.map { AlbumCardItem(requireContext(), originalBotId, it, bean?.owner ?: ownerId) }
    }
}
