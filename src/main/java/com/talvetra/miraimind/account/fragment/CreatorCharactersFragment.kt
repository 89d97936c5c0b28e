/*
 * Shows a creator's bots in a grid driven by CreatorViewModel LiveData: a full userBotData result
 * replaces every item in the adapter, while a botList page is appended to it. The view model is
 * set in initViewModel, and every call through it is null-safe, so nothing loads while it is still
 * null. initView wires the filter views and the list and then calls refreshData. The paid toggle
 * reloads with a hidden status, and the sort popup sets tabType and then refetches. Each of these
 * shows a progress dialog, which the userBotData and loadFailed observers dismiss. Scroll paging
 * is guarded by the view model's hasMore flag.
 */
package com.talvetra.miraimind.account.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import account.viewmodel.CreatorViewModel
import app.account.item.EmptyItem
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.pelnorix.PelnoRixCementModel
import app.binding2.PelnoRixListBinding
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import chattool.SortPopupWindow
import com.dd.base.im.base.BaseFragment
import com.example.baselibrary.R
import com.talvetra.miraimind.account.bean.UserBotBean
import com.talvetra.miraimind.account.bean.UserBotData

/**
 * Shows one creator's bots in a two-column staggered grid, with a paid filter toggle, a sort popup
 * and paging on scroll. The id given to the constructor is the creator whose bots are loaded; it is
 * kept in the arguments, so a fragment the system recreates loads the same creator.
 */
class CreatorCharactersFragment() : BaseFragment<PelnoRixListBinding>(),
    MineFragment.Refreshable {
    constructor(id: String) : this() { arguments = bundleOf("id" to id) }
    /**
     * Falls back to an empty string when there are no arguments or no "id" key.
     */
    private val id: String get() = arguments?.getString("id").orEmpty()
    private val adapter = ItemAdapter()
    private var viewModel: CreatorViewModel? = null

    override fun initView() {
        setupFilterViews()
        setupRecyclerView()
        refreshData()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no animator, clearing and resetting the models on each full result does not run
        // change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.recyclerView.layoutManager as StaggeredGridLayoutManager
                // Holds one position per span, so here it has two entries, one for each column.
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)!!
                val lastVisibleItemPosition = lastVisibleItemPositions.maxOrNull() ?: 0
                val totalItemCount = adapter.itemCount
                // Counts rows of two items each, rounding up: 7 items give 4 rows and a threshold
                // of 6, so only the last item triggers a load. 8 items also give 4 rows and a
                // threshold of 6, so position 6 or 7 triggers it. With no items the threshold is
                // -2, so any scroll passes.
                val rows = (totalItemCount + 1) / 2
                val threshold = (rows - 1) * 2
                // Load the next page once the last row of the two-column grid is reached
                if (lastVisibleItemPosition >= threshold) {
                    viewModel?.takeIf { it.hasMore }?.let {
                        // Cleared before the request so that later scroll events do not start
                        // duplicate loads. The view model must set it true again for any further
                        // pages to load.
                        it.hasMore = false
                        loadNextPage()
                    }
                }
            }
        })
    }

    private fun setupFilterViews() {
        // Stays hidden until a userBotData result reports showPaidFilter as true.
        binding.llGroupBy.visibility = View.GONE
        binding.llReselect.visibility = View.VISIBLE
        binding.tvReselect.text = getSortLabel()

        binding.llGroupBy.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Flipping the check fires the listener below, so a tap on the row reloads the list.
            binding.tvCheck.isChecked = !binding.tvCheck.isChecked
        }
        binding.tvCheck.setOnCheckedChangeListener { _, isChecked ->
            showProgressDialog()
            // A checked box passes hidden status 1 and an unchecked one passes 0.
            reloadBots(if (isChecked) 1 else 0)
        }

        binding.llReselect.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            binding.ivArrow.setImageResource(R.drawable.ic_creator_arrow_up)
            // The current label is handed to the popup. Choosing an entry passes its text to
            // applyFilter as the new tabType.
            val popup = SortPopupWindow(mContext, binding.tvReselect.text as String) { selectedText ->
                showProgressDialog()
                applyFilter(selectedText)
            }
            popup.setOnDismissListener {
                binding.ivArrow.setImageResource(R.drawable.ic_creator_arrow_down)
            }
            // Anchored under the label with a vertical offset of 40 pixels.
            popup.showAsDropDown(binding.tvReselect, 0, 40)
        }
    }

    override fun refreshData() {
        viewModel?.fetchCreatorBots(id)
    }

    override fun isDataLoaded(): Boolean = false

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel?.userBotData?.observe(viewLifecycleOwner) { data ->
            binding.llGroupBy.visibility =
                if (data.showPaidFilter == true) View.VISIBLE else View.GONE
            dismissProgressDialog()
            binding.tvReselect.text = getSortLabel()
            // A full result replaces the whole list, which also drops any pages appended earlier.
            adapter.clearModels()
            adapter.setModels(buildBotItems(data))
        }

        viewModel?.loadFailed?.observe(this) {
            dismissProgressDialog()
        }

        viewModel?.botList?.observe(this) { bots ->
            if (bots.isNotEmpty()) {
                adapter.addModels(buildItems(bots))
            }
        }
    }

    /**
     * Only a tabType equal to "Latest" gives the latest label. Any other value, or a null view
     * model, gives the trend label.
     */
    fun getSortLabel(): String =
        if (viewModel?.tabType == "Latest") {
            UiUtils.getString(com.talvetra.miraimind.R.string.latest)
        } else {
            UiUtils.getString(com.talvetra.miraimind.R.string.trend)
        }

    fun currentBots(): List<UserBotBean>? = viewModel?.loadedBots

    fun reloadBots(hiddenStatus: Int = 0) {
        viewModel?.loadBots(id, hiddenStatus)
    }

    fun applyFilter(tabType: String, userId: String = id) {
        viewModel?.tabType = tabType
        viewModel?.fetchCreatorBots(userId)
    }

    private fun loadNextPage() {
        viewModel?.fetchMoreCreatorBots(id)
    }

    /**
     * Returns an empty list when the fragment has no activity. When there are no bots, it returns
     * a single EmptyItem placeholder.
     */
    fun buildBotItems(data: UserBotData): ArrayList<CementModel<*>> {
        val items = ArrayList<CementModel<*>>()
        val activity = activity ?: return items
        data.botList?.forEach { items.add(PelnoRixCementModel(activity, it)) }
        if (items.isEmpty()) {
            items.add(EmptyItem(activity))
        }
        return items
    }

    /**
     * Adds no placeholder, so an appended page never inserts an EmptyItem.
     */
    fun buildItems(bots: List<UserBotBean>?): ArrayList<CementModel<*>> {
        val items = ArrayList<CementModel<*>>()
        val activity = activity ?: return items
        bots?.forEach { items.add(PelnoRixCementModel(activity, it)) }
        return items
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        PelnoRixListBinding.inflate(inflater)

    override fun initViewModel() {
        super.initViewModel()
        // Every other call through viewModel depends on this assignment having run first.
        viewModel = getFragmentViewModel(CreatorViewModel::class.java)
    }
}
