/*
 * initView loads the first page. scenarioListLiveData replaces the list and
 * loadMoreScenarioListLiveData appends to it, each turned into one card per scenario. The scroll
 * listener and the view model share the scenarioHasMore flag. The listener only asks for a page
 * while the flag is true and clears it itself, so no further page is asked for until the view
 * model sets it true again.
 */
package com.talvetra.miraimind.profile.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.ItemAdapter
import app.binding2.FragmentBotInfoTabListBinding
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.profile.BotInfoViewModel
import com.talvetra.miraimind.profile.bean.BotInfoScenarioListBean
import profile.item.BotInfoScenarioCardModel

/** The bot page's scenario tab: the bot's scenarios, a page more when the list nears its end. */
class BotInfoScenarioListFragment(private val chatWith: String) : BaseFragment<FragmentBotInfoTabListBinding>() {
    private var viewModel: BotInfoViewModel? = null
    private val listAdapter = ItemAdapter()

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?) =
        FragmentBotInfoTabListBinding.inflate(inflater, group, false)

    override fun initViewModel() {
        viewModel = getActivityViewModel(BotInfoViewModel::class.java)
    }

    override fun observeViewModel() {
        viewModel?.scenarioListLiveData?.observe(this) { listAdapter.setModels(buildItems(it)) }
        viewModel?.loadMoreScenarioListLiveData?.observe(this) { listAdapter.addModels(buildItems(it)) }
    }

    override fun initView() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Example: with 20 models, a load starts once the last visible position reaches 17,
            // three rows before the end.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The flag is cleared before the request so further scrolls start no second load.
                if (layoutManager.findLastVisibleItemPosition() >= listAdapter.models.size - 3 && viewModel?.scenarioHasMore == true) {
                    viewModel?.scenarioHasMore = false
                    viewModel?.getLoadMoreBotInfoScenarioList(chatWith)
                }
            }
        })
        // The first page goes through its own call and LiveData, which is why its result replaces
        // the list instead of appending.
        viewModel?.getFirstPageBotInfoScenarioList(chatWith)
    }

    /**
     * A null bean or a null scenarioList gives an empty list. On the first page that clears the
     * adapter; on a later page it adds nothing.
     */
    private fun buildItems(bean: BotInfoScenarioListBean?) =
        bean?.scenarioList.orEmpty().map { BotInfoScenarioCardModel(requireContext(), it) }
}
