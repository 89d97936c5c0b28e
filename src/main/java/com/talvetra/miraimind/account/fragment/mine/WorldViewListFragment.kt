/*
 * Shows world-view entries in a vertical RecyclerView fed by two LiveData streams of
 * UserProfileViewModel: worldViews replaces the whole list and loadMoreWorldViews appends a page.
 * onLazyInit attaches the observers only if onFragmentReady has already set viewModel, since the
 * safe calls otherwise skip silently. initView attaches the list and requests the first page, and
 * a scroll listener asks for later pages. A count card built from worldviewNumInfo sits at index 0
 * and is updated in place as pages arrive.
 */
package com.talvetra.miraimind.account.fragment.mine

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.item.EmptyItem
import app.account.item.MineWorldViewListEntryCementModel
import app.account.item.WorldviewCardModel
import account.viewmodel.UserProfileViewModel
import app.binding2.MineTabListBinding
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.bean.WorldViewListBean
import com.talvetra.miraimind.account.fragment.MineFragment

class WorldViewListFragment() :
    BaseFragment<MineTabListBinding>(),
    MineFragment.Refreshable {
    // Kept in the arguments, so a fragment the system recreates loads the same list.
    constructor(type: String, id: String) : this() { arguments = bundleOf("type" to type, "id" to id) }
    /**
     * Without arguments both values become empty, so type never equals "home" and no placeholder
     * is shown.
     */
    private val type: String get() = arguments?.getString("type").orEmpty()
    private val id: String get() = arguments?.getString("id").orEmpty()

    private val adapter: ItemAdapter = ItemAdapter()
    /**
     * Null until a full load brings worldviewNumInfo; later pages update this same card.
     */
    private var worldviewNumItem: WorldviewCardModel? = null

    private var viewModel: UserProfileViewModel? = null

    override fun onFragmentReady() {
        super.onFragmentReady()
        viewModel = getFragmentViewModel(UserProfileViewModel::class.java)
    }

    override fun onLazyInit() {
        super.onLazyInit()
        viewModel?.worldViews?.observe(viewLifecycleOwner) {
            onBeanLoaded(it)
        }
        viewModel?.loadMoreWorldViews?.observe(viewLifecycleOwner) {
            onNumInfoLoaded(it)
        }
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        binding.list.itemAnimator = null
        binding.list.adapter = adapter
        binding.list.isNestedScrollingEnabled = true
        binding.list.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = binding.list.layoutManager as LinearLayoutManager
                // With 20 models, counting the header card, loading starts once the last visible
                // position reaches 17.
                if (lm.findLastVisibleItemPosition() >= adapter.models.size - 3) {
                    val vm = viewModel ?: return
                    if (vm.hasMoreWorldViews) {
                        // The flag is cleared before requesting, so repeated onScrolled calls
                        // during one scroll send one request; it must be set true again for any
                        // further page to load.
                        vm.hasMoreWorldViews = false
                        loadMore()
                    }
                }
            }
        })
    }

    fun loadMore() {
        viewModel?.loadMoreWorldViews(id, type)
    }

    private fun onBeanLoaded(bean: WorldViewListBean) {
        adapter.clearModels()
        adapter.setModels(buildItems(bean))
        activity?.let {
            // The return leaves onBeanLoaded, so a result without worldviewNumInfo adds no header
            // card.
            worldviewNumItem = WorldviewCardModel(it, bean.worldviewNumInfo ?: return)
            // Inserted after setModels, so the entries start at index 1.
            adapter.addModel(0, worldviewNumItem ?: return)
        }
    }

    private fun onNumInfoLoaded(bean: WorldViewListBean) {
        worldviewNumItem?.let { numItem ->
            if (bean.worldviewNumInfo != null) {
                numItem.bean = bean.worldviewNumInfo!!
                adapter.notifyModelChanged(numItem)
            }
        }
        // Appends rather than clears, so an empty later page for "home" appends another EmptyItem
        // after the entries.
        adapter.addModels(buildItems(bean))
    }

    fun buildItems(bean: WorldViewListBean): ArrayList<CementModel<*>> {
        val list = ArrayList<CementModel<*>>()
        // With no activity an empty list is returned, without the placeholder.
        val ctx = activity ?: return list
        list.addAll(bean.worldviewList?.map { MineWorldViewListEntryCementModel(ctx, it) } ?: emptyList())

        // 如果首页的列表为空，展示占位状态
        if (type == "home" && list.isEmpty()) {
            list.add(EmptyItem(ctx))
        }

        return list
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): MineTabListBinding {
        return MineTabListBinding.inflate(inflater)
    }

    /**
     * True only when the first item is fully visible, meaning the list is scrolled to the top;
     * false before the binding exists or with another layout manager.
     */
    override fun isDataLoaded(): Boolean =
        if (isBindingInitialized) {
            if (binding.list.layoutManager is LinearLayoutManager) {
                (binding.list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
            } else {
                false
            }
        } else {
            false
        }

    override fun refreshData() {
        // Reloads from the first page; the result arrives through worldViews and replaces every
        // model.
        viewModel?.loadWorldViews(id, type)
    }

    override fun initView() {
        // The adapter is attached before the load so the result has a list to fill.
        setupRecyclerView()
        refreshData()
    }
}
