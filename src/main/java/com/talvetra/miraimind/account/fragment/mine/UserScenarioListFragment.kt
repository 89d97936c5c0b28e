/*
 * Shows a user's scenarios as cards in a RecyclerView and loads them page by page through
 * UserProfileViewModel. initView registers the fragment with EventBus, sets up the sort dropdown
 * and the list, then asks for the first page. A full load replaces every item, and a later page is
 * appended to the end. Scrolling near the end asks for the next page. EventBus events clear URLs
 * on matching cards or reload the list, and onDestroyView unregisters the fragment.
 */
package com.talvetra.miraimind.account.fragment.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.item.ScenarioEmptyModel
import app.account.item.EmptyItem
import app.account.item.MineUserScenarioCardCementModel
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.PelnoRixListBinding
import app.router.RouteBuilderFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import chattool.SortPopupWindow
import account.viewmodel.UserProfileViewModel
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseFragment
import com.google.gson.Gson
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreatorActivity
import com.talvetra.miraimind.account.bean.UserScenarioListBean
import com.talvetra.miraimind.account.fragment.MineFragment
import com.talvetra.miraimind.event.RefreshRelationLevelSwitchChangeEvent
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements MineFragment.Refreshable, so the host can call refreshData and isDataLoaded on it.
 */
class UserScenarioListFragment() : BaseFragment<PelnoRixListBinding>(), MineFragment.Refreshable {
    // Kept in the arguments, so a fragment the system recreates loads the same list.
    constructor(listType: String, listId: String) : this() { arguments = bundleOf("listType" to listType, "listId" to listId) }
    /**
     * Both getters read the arguments on every access and give an empty string when the
     * no-argument constructor left them unset.
     */
    private val listType: String get() = arguments?.getString("listType").orEmpty()
    private val listId: String get() = arguments?.getString("listId").orEmpty()
    private val adapter = ItemAdapter()
    /**
     * Stays null until initViewModel runs, and every use goes through ?. so earlier calls do
     * nothing.
     */
    private var viewModel: UserProfileViewModel? = null

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getFragmentViewModel(UserProfileViewModel::class.java)
    }

    private fun getSortLabel(): String {
        // Any other value, null included, shows the trend label.
        return if (viewModel?.scenarioSort == "Latest") {
            UiUtils.getString(R.string.latest)
        } else {
            UiUtils.getString(R.string.trend)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The !! throws if either list LiveData emits null.
        viewModel?.userScenarios?.observe(viewLifecycleOwner) { onScenarioListLoaded(it!!) }
        viewModel?.errorFlag?.observe(viewLifecycleOwner) { onLoadStateChanged(it) }
        viewModel?.loadMoreUserScenarios?.observe(viewLifecycleOwner) { onScenarioInfoChanged(it!!) }
    }

    private fun setupSortDropdown() {
        // The group-by row is always hidden, and the sort row shows only when the host is
        // CreatorActivity.
        binding.llGroupBy.visibility = View.GONE
        binding.llReselect.visibility = if (activity is CreatorActivity) View.VISIBLE else View.GONE
        binding.tvReselect.text = getSortLabel()
        binding.llReselect.setOnClickListener { view ->
            AutoTrackerHelper.onViewClick(view)
            // A throttled click returns before the arrow or popup change, so the arrow stays
            // pointing down.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            binding.ivArrow.setImageResource(com.example.baselibrary.R.drawable.ic_creator_arrow_up)
            // The chosen sort shows the progress dialog, which onScenarioListLoaded or
            // onLoadStateChanged later dismisses.
            val popupWindow = SortPopupWindow(mContext, binding.tvReselect.text as String) { newSort ->
                showProgressDialog()
                applySort(newSort)
            }
            popupWindow.setOnDismissListener {
                binding.ivArrow.setImageResource(com.example.baselibrary.R.drawable.ic_creator_arrow_down)
            }
            // Shown below tvReselect, 40 pixels lower and not shifted sideways.
            popupWindow.showAsDropDown(binding.tvReselect, 0, 40)
        }
    }

    private fun applySort(sort: String) {
        // Passes the chosen sort, while refreshData calls the overload without one.
        viewModel?.loadUserScenarios(listId, listType, sort)
    }

    private fun onScenarioListLoaded(bean: UserScenarioListBean) {
        // A full load replaces all cards, and the label is reset because the sort may have
        // changed.
        adapter.clearModels()
        adapter.setModels(buildItems(bean))
        dismissProgressDialog()
        binding.tvReselect.text = getSortLabel()
    }

    private fun onScenarioInfoChanged(bean: UserScenarioListBean) {
        adapter.addModels(buildItems(bean))
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // With no item animator, notifyModelChanged rebinds a card without a change animation.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = true
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                // Load the next page once the list is scrolled to within three items of its end
                if (layoutManager.findLastVisibleItemPosition() >= adapter.models.size - 3 && viewModel?.hasMoreUserScenarios == true) {
                    // With 20 models the check passes once position 17 is visible. Clearing the
                    // flag first keeps later scroll callbacks from asking for the same page until
                    // it is true again.
                    viewModel?.hasMoreUserScenarios = false
                    loadScenarios()
                }
            }
        })
    }

    private fun onLoadStateChanged(isError: Boolean) {
        // isError is not read, so success and failure both just close the dialog.
        dismissProgressDialog()
    }

    fun loadScenarios() {
        viewModel?.loadMoreUserScenarios(listId, listType)
    }

    /**
     * Returns an empty list if the fragment has no activity, and a null scenarioList counts as
     * empty. An empty "home" list gets EmptyItem and hides the sort row; other types get
     * ScenarioEmptyModel with 30dp and the bean's scenarioInfo.
     */
    fun buildItems(bean: UserScenarioListBean): ArrayList<CementModel<*>> {
        val items = arrayListOf<CementModel<*>>()
        val activity = activity ?: return items

        val scenarioList = bean.scenarioList
        items.addAll(scenarioList?.map { MineUserScenarioCardCementModel(activity, listType, it) } ?: emptyList())
        if (items.isEmpty()) {
            if (listType == "home") {
                items.add(EmptyItem(activity))
                binding.llReselect.visibility = View.GONE
            } else {
                items.add(ScenarioEmptyModel(activity, UiUtils.dpToPx(mContext, 30f), bean.scenarioInfo))
            }
        }
        return items
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PelnoRixListBinding {
        return PelnoRixListBinding.inflate(inflater)
    }

    override fun refreshData() {
        viewModel?.loadUserScenarios(listId, listType)
    }

    /**
     * True only when the view exists and the first item is fully visible, meaning the list sits at
     * its top.
     */
    override fun isDataLoaded(): Boolean {
        return if (isBindingInitialized) {
            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            } else false
        } else false
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in initView, so no events reach the fragment after its view
        // is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 1)
    fun onMkEvent(allEvent: AllEvent) {
        // The payload is JSON. Gson reads numbers in an untyped Map as Double, so non-string ids
        // become null. Every card of the unlocked bot loses its paid URL. Its restart URL is
        // cleared only when scenarioId also equals sessionId.
        if (allEvent.name == "PAID_BOT_UNLOCK_SUCCESS") {
            allEvent.msg?.let {
                val map = Gson().fromJson(it, Map::class.java)
                val botId = map["botId"] as? String
                val sessionId = map["sessionId"] as? String
                adapter.models.forEach { t ->
                    if (t is MineUserScenarioCardCementModel) {
                        if (botId == t.scenario.character?.botId) {
                            t.scenario.paidBotGotoUrl = null
                            if (sessionId == t.scenario.scenarioId){
                                t.scenario.relationRestartGotoUrl = null
                            }
                            adapter.notifyModelChanged(t)
                        }
                    }
                }
            }
        }
        // Acts only when the source is "scenarioList". Each card whose scenarioId matches has its
        // restart URL cleared, is redrawn, and then opens its scenario chat.
        if (allEvent.name == "REOPEN_RELATIONSHIP_CHANGE") {
            allEvent.msg?.let {
                val map = Gson().fromJson(it, Map::class.java)
                val source = map["source"] as? String
                val sessionId = map["sessionId"] as? String
                if (source == "scenarioList") {
                    adapter.models.forEach { t ->
                        if (t is MineUserScenarioCardCementModel) {
                            if (sessionId == t.scenario.scenarioId){
                                t.scenario.relationRestartGotoUrl = null
                                adapter.notifyModelChanged(t)
                                RouteBuilderFactory.create(t.scenario.scenarioChatGotoUrl, mContext).navigate()
                            }
                        }
                    }
                }
            }
        }
    }

    // Reload the list when one of its scenarios belongs to the bot whose relation level changed
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelationLevelChange(event: RefreshRelationLevelSwitchChangeEvent) {
        // break makes sure several cards of the same bot trigger only one reload.
        for (t in adapter.models) {
            if (t is MineUserScenarioCardCementModel &&  t.scenario.character?.botId == event.botId) {
                refreshData()
                break
            }
        }
    }

    /**
     * Registering first lets events arrive once the list exists. refreshData starts the first load
     * without a sort argument.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        setupSortDropdown()
        setupRecyclerView()
        refreshData()
    }
}
