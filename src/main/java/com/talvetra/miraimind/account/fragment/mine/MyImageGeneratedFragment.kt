/*
 * Shows the signed-in user's generated images in a two-column staggered grid, fed by a
 * fragment-scoped view model. initView registers on the event bus, sets up the list and asks for
 * the first page. The view model's mineImages result replaces the whole list and puts a count
 * header at index 0, while loadMoreMineImages results append items and update that header.
 * Scrolling near the last row asks for the next page, gated by the view model's hasMoreMineImages
 * flag. A bus event of type 4 reloads from the start, and onDestroyView undoes the bus
 * registration.
 */
package com.talvetra.miraimind.account.fragment.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.account.item.GenerateImageNumHeader
import app.account.item.GeneratedImageItem
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.MineTabListBinding
import account.viewmodel.UserProfileViewModel
import com.dd.base.im.base.BaseFragment
import com.dd.base.user.UserManager
import com.talvetra.miraimind.account.bean.MineImageGeneratedBean
import com.talvetra.miraimind.account.fragment.MineFragment
import com.talvetra.miraimind.event.CreateUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyImageGeneratedFragment : BaseFragment<MineTabListBinding>(), MineFragment.Refreshable {
    private var viewModel: UserProfileViewModel? = null
    private val adapter = ItemAdapter()
    /**
     * Kept so later pages can update the header in place. It stays null when the first page had no
     * generateImageNumInfo, and later pages then never add a header.
     */
    private var headerItem: GenerateImageNumHeader? = null

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getFragmentViewModel(UserProfileViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel?.mineImages?.observe(viewLifecycleOwner) { bean ->
            adapter.clearModels()
            adapter.setModels(buildItems(bean!!))
            activity?.let {
                bean.generateImageNumInfo?.let { info ->
                    headerItem = GenerateImageNumHeader(it, info)
                    adapter.addModel(0, headerItem!!)
                }
            }
        }
        viewModel?.loadMoreMineImages?.observe(viewLifecycleOwner) { bean ->
            if (headerItem != null && bean.generateImageNumInfo != null) {
                // The existing header is changed and redrawn rather than replaced, so index 0 and
                // the items already shown stay where they are.
                headerItem!!.createBotCreateInfo = bean.generateImageNumInfo!!
                adapter.notifyModelChanged(headerItem!!)
            }
            adapter.addModels(buildItems(bean!!))
        }
    }

    private fun buildItems(bean: MineImageGeneratedBean): ArrayList<CementModel<*>> {
        val items = arrayListOf<CementModel<*>>()
        // With no attached activity the result is empty, so that page adds nothing. Null entries
        // in generateImageList are dropped.
        activity?.let {
            items.addAll(bean.generateImageList?.filterNotNull()?.map { item ->
                GeneratedImageItem(it, item, bean.generateImageNumInfo)
            } ?: listOf())
        }
        return items
    }

    private fun initRecyclerView() {
        binding.list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.list.itemAnimator = null
        binding.list.adapter = adapter
        binding.list.isNestedScrollingEnabled = true
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.list.layoutManager as StaggeredGridLayoutManager
                // This takes the larger of the two columns' last visible positions, or 0 if there
                // are none. The threshold counts the header as a model. With 11 models it is
                // ((11+1)/2-1)*2 = 10, and with 10 models it is (5-1)*2 = 8.
                val maxPosition = layoutManager.findLastVisibleItemPositions(null)!!.maxOrNull() ?: 0
                // Load more once the last visible item reaches the final row of the two-column grid
                if (maxPosition >= ((adapter.itemCount + 1) / 2 - 1) * 2) {
                    if (viewModel?.hasMoreMineImages == true) {
                        // The flag is cleared before the request, so further scroll callbacks
                        // start no more loads until it is true again.
                        viewModel?.hasMoreMineImages = false
                        loadMoreImages()
                    }
                }
            }
        })
    }

    fun loadMoreImages() {
        viewModel?.loadMoreMineImages()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MineTabListBinding {
        return MineTabListBinding.inflate(inflater)
    }

    /**
     * Returns true only when position 0 is fully visible in either column, meaning the header or
     * first image is at the top. It returns false before the binding exists.
     */
    override fun isDataLoaded(): Boolean {
        if (isBindingInitialized) {
            val lm = binding.list.layoutManager
            if (lm is StaggeredGridLayoutManager) {
                val positions = lm.findFirstCompletelyVisibleItemPositions(null)
                for (p in positions) {
                    if (p == 0) return true
                }
            }
        }
        return false
    }

    override fun refreshData() {
        // When signed out, no request is made and the list keeps what it already shows.
        if (!UserManager.getInstance().isUserLogin) {
            return
        }
        viewModel?.loadMineImages()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        initRecyclerView()
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateUpdateEvent(event: CreateUpdateEvent) {
        // Only events of type 4 reload the list.
        if (event.type == 4) {
            refreshData()
        }
    }
}
