/*
 * Lists the dialogue styles of one category, loading them page by page. The first page is
 * requested when the view is built and again on each pull to refresh, while reaching the list's
 * end asks for the next page. styleList replaces the rows, moreStyles appends to them, loadDone
 * ends the load-more state and refreshFailed only stops the spinner. Tapping a row hands its
 * detail to a SelectDialogueStyleActivity host.
 */
package com.talvetra.miraimind.account.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import account.viewmodel.DialogueStyleDetailViewModel
import app.account.item.StyleListCementModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.SelectTalkStyleBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.account.SelectDialogueStyleActivity
import eventhook.ClickHook

/**
 * One category page of SelectDialogueStyleActivity: the styles of the category given as
 * "categoryId", loaded page by page; a tap opens the style's detail page in the activity.
 */
class SelectDialogueStyleFragment : BaseFragment<SelectTalkStyleBinding>() {

    private val adapter = ItemAdapter()
    private lateinit var viewModel: DialogueStyleDetailViewModel
    /**
     * This is read on every use. A missing argument bundle or key gives 0.
     */
    private val categoryId get() = arguments?.getInt("categoryId") ?: 0

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        SelectTalkStyleBinding.inflate(inflater, parent, false)

    override fun initViewModel() {
        viewModel = getViewModel(this, DialogueStyleDetailViewModel::class.java)
    }

    override fun initView() {
        binding.recyclerView.adapter = adapter
        adapter.addEventHook(object : ClickHook<StyleListCementModel.StyleListHolder>(StyleListCementModel.StyleListHolder::class.java) {
            // The whole row is the view that listens for taps.
            override fun onBind(viewHolder: StyleListCementModel.StyleListHolder): View = viewHolder.itemView

            // The hook is registered for StyleListHolder only, so rawModel is cast directly. Under
            // any host other than SelectDialogueStyleActivity, a tap does nothing.
            override fun onClick(view: View, viewHolder: StyleListCementModel.StyleListHolder, position: Int, rawModel: CementModel<*>) {
                (activity as? SelectDialogueStyleActivity)?.showDetailPage((rawModel as StyleListCementModel).detail)
            }
        })
        // Each load-more request asks for the next page of the same category.
        binding.recyclerView.onLoadMoreListener = com.dd.base.weight.loadmorelist.LoadMoreRecyclerView.OnLoadMoreListener {
            viewModel.loadMore(categoryId)
        }
        binding.refreshContainer.setOnRefreshListener { viewModel.refresh(categoryId) }
        // The first load goes through the same refresh path as pull to refresh.
        viewModel.refresh(categoryId)
    }

    override fun observeViewModel() {
        viewModel.styleList.observe(viewLifecycleOwner) { list ->
            binding.refreshContainer.isRefreshing = false
            adapter.setModels(list.map { StyleListCementModel(it) })
        }
        // Further pages are added after the rows already shown.
        viewModel.moreStyles.observe(viewLifecycleOwner) { list ->
            adapter.addModels(list.map { StyleListCementModel(it) })
        }
        viewModel.loadDone.observe(viewLifecycleOwner) { binding.recyclerView.setLoadComplete() }
        // When a refresh fails, only the spinner stops and the rows already shown stay.
        viewModel.refreshFailed.observe(viewLifecycleOwner) { binding.refreshContainer.isRefreshing = false }
    }
}
