/*
 * Shows the bot page's group chat tab, sharing the activity's BotInfoViewModel. Unlike the album
 * tab, it keys requests on chatWith directly and loads the first page in initView. The first-page
 * LiveData replaces the list and the load-more LiveData appends. Paging starts once the last
 * visible row is within three of the end and groupChatHasMore is true.
 */
package com.talvetra.miraimind.profile.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.binding2.FragmentBotInfoTabListBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.profile.BotInfoViewModel
import com.talvetra.miraimind.profile.bean.BotInfoGroupChatListBean
import profile.item.EmptyGroupListModel
import profile.item.GroupChatCardModel

/** The bot page's group chat tab: the group chats the bot is in, or the empty card. */
class BotInfoGroupChatListFragment(private val chatWith: String) : BaseFragment<FragmentBotInfoTabListBinding>() {
    private var viewModel: BotInfoViewModel? = null
    private val listAdapter = ItemAdapter()

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        FragmentBotInfoTabListBinding.inflate(inflater, group, false)

    override fun initViewModel() {
        viewModel = getActivityViewModel(BotInfoViewModel::class.java)
    }

    override fun observeViewModel() {
        viewModel?.groupChatListLiveData?.observe(this) { listAdapter.setModels(buildItems(it, true)) }
        viewModel?.loadMoreGroupChatListLiveData?.observe(this) { listAdapter.addModels(buildItems(it, false)) }
    }

    override fun initView() {
        // Kept in a local so the scroll listener can ask for the last visible position. The
        // threshold is models.size - 3, so with 20 rows it is reached once position 17 shows. The
        // single empty card gives size 1 and a threshold of -2.
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The flag is cleared before the request so further scrolls start no second load.
                if (layoutManager.findLastVisibleItemPosition() >= listAdapter.models.size - 3 && viewModel?.groupChatHasMore == true) {
                    viewModel?.groupChatHasMore = false
                    // Load-more uses the same chatWith as the first page.
                    viewModel?.getLoadMoreGroupChatInfoList(chatWith)
                }
            }
        })
        // Loads at once; no owner information is needed first.
        viewModel?.getFirstPageGroupChatInfoList(chatWith)
    }

    /** A first page with no group chats shows the empty card. */
    private fun buildItems(bean: BotInfoGroupChatListBean?, firstPage: Boolean): List<CementModel<*>> {
        val groups = bean?.list.orEmpty()
        // The empty card gets emptyGroupInfo even when it is null.
        if (firstPage && groups.isEmpty()) return listOf(EmptyGroupListModel(requireContext(), bean?.emptyGroupInfo))
        // Later pages with no groups add nothing, and the list stays as it was.
        return groups.map { GroupChatCardModel(requireContext(), it) }
    }
}
