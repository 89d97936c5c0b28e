/*
 * Shows a profile's group chats as a paged list, with the data supplied by UserProfileViewModel
 * through LiveData. initView builds the sort header and the RecyclerView, then asks the view model
 * for the first page. Each groupChats result replaces every row and puts a count header first,
 * while each loadMoreGroupChats result updates that header in place and appends more cards.
 * Scrolling near the end requests the next page, guarded by the view model's hasMoreGroupChats
 * flag. Picking a sort option reloads the first page with that label.
 */
package com.talvetra.miraimind.account.fragment.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.item.EmptyItem
import app.account.item.GroupChatCardModel
import app.account.item.GroupChatNumItem
import app.analytics.ClickThrottle
import app.util7.ResourceUtils
import account.viewmodel.UserProfileViewModel
import app.binding2.PelnoRixListBinding
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import chattool.SortPopupWindow
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreatorActivity
import com.talvetra.miraimind.account.bean.GroupChatListBean
import com.talvetra.miraimind.account.fragment.MineFragment

/**
 * 群聊列表 Fragment
 */
class GroupChatListFragment() : BaseFragment<PelnoRixListBinding>(), MineFragment.Refreshable {
    // Kept in the arguments, so a fragment the system recreates loads the same list.
    constructor(type: String, id: String) : this() { arguments = bundleOf("type" to type, "id" to id) }
    /**
     * Read from the arguments on every access, so it yields an empty string when the no-argument
     * constructor was used and nothing was set.
     */
    private val type: String get() = arguments?.getString("type").orEmpty()
    private val id: String get() = arguments?.getString("id").orEmpty()

    private val adapter = ItemAdapter()
    private var viewModel: UserProfileViewModel? = null
    /**
     * Kept so later pages can update the header already in the adapter rather than inserting
     * another one.
     */
    private var groupChatNumItem: GroupChatNumItem? = null

    /**
     * Any botSort value other than "Latest", including a missing view model, shows the trend
     * label.
     */
    private val sortLabel: String
        get() = if (viewModel?.botSort == "Latest") ResourceUtils.getString(R.string.latest) else ResourceUtils.getString(R.string.trend)

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lm = binding.recyclerView.layoutManager as LinearLayoutManager
                val lastVisible = lm.findLastVisibleItemPosition()
                // The count includes the header and empty rows, so with 20 models a last visible
                // position of 17 or more triggers a load.
                if (lastVisible >= adapter.models.size - 3) {
                    if (viewModel?.hasMoreGroupChats==true) {
                        // Cleared before the request, so further scroll callbacks cannot start
                        // duplicate loads until the view model sets the flag to true again.
                        viewModel?.hasMoreGroupChats = false
                        loadNextPage()
                    }
                }
            }
        })
    }

    fun loadNextPage() {
        viewModel?.loadMoreGroupChats(id, type)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PelnoRixListBinding =
        PelnoRixListBinding.inflate(inflater)

    override fun isDataLoaded(): Boolean {
        // Reports loaded only when rows exist and the list sits at its top, with the first row
        // fully visible.
        if (!isBindingInitialized || adapter.models.isEmpty()) return false
        val lm = binding.recyclerView.layoutManager
        return (lm as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() == 0
    }

    override fun refreshData() {
        viewModel?.loadGroupChats(id, type)
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getFragmentViewModel(UserProfileViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel?.groupChats?.observe(viewLifecycleOwner) { data -> onListLoaded(data) }
        viewModel?.errorFlag?.observe(viewLifecycleOwner) { data -> onRefreshStateChanged(data) }
        viewModel?.loadMoreGroupChats?.observe(viewLifecycleOwner) { data -> onGroupChatNumChanged(data) }
    }

    private fun onListLoaded(data: GroupChatListBean) {
        // A first-page result replaces everything, so stale cards from an earlier sort or page
        // never remain.
        adapter.clearModels()
        adapter.setModels(buildItems(data))
        activity?.let {
            val info = data.groupChatNumInfo
            if (info != null) {
                groupChatNumItem = GroupChatNumItem(it, info)
                // Inserted at position 0 so the count sits above the cards, and only when the
                // activity is attached and the response carries count info.
                adapter.addModel(0, groupChatNumItem!!)
            }
        }
        dismissProgressDialog()
        binding.tvReselect.text = sortLabel
    }

    private fun onRefreshStateChanged(isLoading: Boolean) {
        // The flag's value is ignored, and any error or state change just closes a pending
        // progress dialog.
        dismissProgressDialog()
    }

    private fun onGroupChatNumChanged(data: GroupChatListBean) {
        // Nothing changes when no header was created by a first-page load.
        groupChatNumItem?.let {
            if (data.groupChatNumInfo != null) {
                it.createGroupChatCreateInfo = data.groupChatNumInfo
                adapter.notifyModelChanged(it)
            }
        }
        // Items from a paged response are appended after the rows already in the adapter.
        adapter.addModels(buildItems(data))
    }

    /**
     * Returns an empty list while the fragment is detached, because each card needs the activity.
     */
    fun buildItems(data: GroupChatListBean): ArrayList<CementModel<*>> {
        val result = ArrayList<CementModel<*>>()
        activity?.let {
            data.groupChatList?.map { chatInfo ->
                GroupChatCardModel(it, chatInfo)
            }?.let { items ->
                result.addAll(items)
            }
            // For the "home" type with no cards, an empty-state row is added and the sort bar is
            // hidden.
            if (type == "home" && result.isEmpty()) {
                result.add(EmptyItem(it))
                binding.llReselect.visibility = View.GONE
            }
        }
        return result
    }

    override fun initView() {
        setupHeader()
        setupRecyclerView()
        refreshData()
    }

    private fun setupHeader() {
        binding.llGroupBy.visibility=View.GONE
        // The sort bar is offered only inside CreatorActivity.
        binding.llReselect.visibility=if(activity is CreatorActivity) View.VISIBLE else View.GONE
        binding.tvReselect.text = sortLabel
        binding.llReselect.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Rapid repeat taps are dropped so only one popup opens.
                if (ClickThrottle.isFastClick()) return
                binding.ivArrow.setImageResource(com.example.baselibrary.R.drawable.ic_creator_arrow_up)
                // The current label is passed in, and on apply the progress dialog shows while the
                // list reloads with the chosen label.
                val popup = SortPopupWindow(mContext,
                    binding.tvReselect.text as String,
                    onApply = { label ->
                        showProgressDialog()
                        search(label)
                    })
                // Restores the down arrow that was flipped up when the popup opened.
                popup.setOnDismissListener {
                    binding.ivArrow.setImageResource(com.example.baselibrary.R.drawable.ic_creator_arrow_down)
                }
                popup.showAsDropDown(binding.tvReselect, 0, 40)
            }
        })
    }

    /**
     * The result arrives through groupChats, so it replaces the whole list.
     */
    private fun search(value: String) {
        viewModel?.loadGroupChats(id, type, value)
    }
}
