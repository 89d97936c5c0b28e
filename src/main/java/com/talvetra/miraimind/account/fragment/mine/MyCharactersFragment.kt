/*
 * Shows the user's own characters as a two-column staggered grid, filtered by visibility and
 * ordered by a chosen sort key, loading more pages as the list nears its end. initView fills the
 * spinner options, sets up the grid and card clicks, then requests the first page. Results come
 * back through LiveData observed in onLazyInit: userBots replaces the whole list, loadMoreUserBots
 * appends a page, and errorFlag only closes the progress dialog. filterValue and sortValue are
 * read by both refreshData and loadBotList, so every page is fetched with the same criteria. An
 * EventBus subscription, registered in initView and released in onDestroyView, drops a card when a
 * deletion event arrives.
 */
package com.talvetra.miraimind.account.fragment.mine

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.account.item.CreateCharacterCementModel
import app.account.item.MineCharactersCardItemModel
import app.common2.dp
import app.util.JsonUtils
import app.util7.ResourceUtils
import account.viewmodel.UserProfileViewModel
import app.binding2.MyImageGeneratedBinding
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import eventhook.ClickHook
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseFragment
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.UserBotBean
import com.talvetra.miraimind.account.bean.UserBotData
import com.talvetra.miraimind.account.fragment.MineFragment
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.message.msg.bean.ChatSourcePage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import spinner.SpinnerConfig
import toast.BaseToast

class MyCharactersFragment : BaseFragment<MyImageGeneratedBinding>(), MineFragment.Refreshable {
    private val botAdapter = ItemAdapter()
    /**
     * Assigned only in onFragmentReady. Until then every request and observer call below is
     * skipped through the safe call.
     */
    private var viewModel: UserProfileViewModel? = null
    /**
     * Both values start empty rather than holding a code from the option maps. Picking "All" for
     * the first time therefore differs from the stored value and still triggers a reload.
     */
    private var filterValue = ""
    private var sortValue = ""

    // 用于追踪已经加载过的 bot_create_info
    private var createBotItem: CreateCharacterCementModel? = null

    // 筛选选项和排序选项
    private val filterOptions = LinkedHashMap<String, String>()
    /**
     * Both maps keep insertion order, which is the order the spinners list them. Keys are the
     * localized labels shown to the user; values are the codes passed to the view model.
     */
    private val sortOptions = LinkedHashMap<String, String>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MyImageGeneratedBinding {
        return MyImageGeneratedBinding.inflate(inflater)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        // Must run before setupFilterViews, which builds the spinner lists from these maps' keys.
        initOptions()
        setupFilterViews()
        setupRecyclerView()
        bindCardClicks()
        refreshData()
    }

    private fun initOptions() {
        // 初始化筛选选项
        filterOptions[getString(R.string.ALL)] = "0"
        filterOptions[getString(R.string.button_public)] = "1"//公开
        filterOptions[getString(R.string.status_private)] = "2"//私密


        // 初始化排序选项
        sortOptions[getString(R.string.button_latest_release)] = "pubTime"//最新
        sortOptions[getString(R.string.chat_message_count)] = "Message"//消息数量
    }

    private fun setupFilterViews() {
        // 筛选按钮样式配置
        val config = SpinnerConfig(
            titleTextSizeSp = 14f,
            titleIsBold = false,
            titleTextColor = Color.parseColor("#66000000"),
            popPaddingVertical = 12,
            popPaddingHorizontal = 16,
            popItemSpacing = 16,
            popSelectedColor = Color.parseColor("#24B0FF"),
            popUnSelectedColor = Color.parseColor("#66000000"),
            popItemTextSizeSp = 14f,
            xOff = (-10).dp,
            yOff = 5.dp,
            arrowUpRes = R.drawable.ic_tag_feed_arrow,
            arrowDownRes = R.drawable.ic_tag_feed_arrow
        )

        // The spinner's selection callback receives the label, not the code; onFilterSelected maps
        // it back through filterOptions.
        binding.filterView.applyConfig(config)
        binding.filterView.setOptions(
            getString(R.string.ALL),
            filterOptions.keys.toList()
        ) { selected ->
            onFilterSelected(selected)
        }

        // 排序 SpinnerView
        val sortConfig = config.copy(alignRight = false, xOff = (-48).dp,)
        // Copies the filter styling and changes only alignment and horizontal offset, so the two
        // spinners stay visually consistent.
        binding.sortView.applyConfig(sortConfig)
        binding.sortView.setOptions(
            getString(R.string.button_latest_release),
            sortOptions.keys.toList()
        ) { selected ->
            onSortSelected(selected)
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no item animator, whole-list replacements and in-place header updates redraw
        // without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = botAdapter
        binding.recyclerView.isNestedScrollingEnabled = true

        // RecyclerView滚动监听 - 实现分页加载
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager =
                    binding.recyclerView.layoutManager as (StaggeredGridLayoutManager)
                val lastVisibleItems = layoutManager.findLastVisibleItemPositions(null)
                val lastVisibleItem = lastVisibleItems.maxOrNull() ?: 0
                // The check below asks whether the last visible position has reached the first
                // slot of the final two-item row. With 8 items the threshold is ((8+1)/2-1)*2 = 6,
                // so positions 6 or 7 trigger a load. With 7 items it is also 6, which is the last
                // item. With an empty adapter it is -2, so any scroll qualifies.
                val totalItemCount = botAdapter.itemCount
                // 瀑布流中最后一行可见时再加载（最后两项都接近底部）
                if (lastVisibleItem >= ((totalItemCount + 1) / 2 - 1) * 2) {
                    if (viewModel?.hasMoreUserBots == true) {
                        // The flag is cleared before the request, so further scroll callbacks
                        // cannot start a second load. More pages wait until the flag is set true
                        // again.
                        viewModel?.hasMoreUserBots = false
                        loadBotList()
                    }
                }
            }
        })
    }

    private fun bindCardClicks() {
        botAdapter.addEventHook(object : ClickHook<MineCharactersCardItemModel.MineCharactersCardViewHolder>(
            MineCharactersCardItemModel.MineCharactersCardViewHolder::class.java
        ) {
            override fun getClickViews(viewHolder: MineCharactersCardItemModel.MineCharactersCardViewHolder): MutableList<View> {
                // Both the whole card and its more button are registered, and onClick tells them
                // apart by comparing against these same views.
                return mutableListOf(viewHolder.binding.root, viewHolder.binding.ivMore)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(
                view: View,
                viewHolder: MineCharactersCardItemModel.MineCharactersCardViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                val model = rawModel as? MineCharactersCardItemModel
                when (view) {
                    viewHolder.binding.root -> {
                        // The dialog stays up until openChat runs from the view model's callback,
                        // which dismisses it on success and on failure.
                        showProgressDialog()
                        // 处理整个item点击
                        val botId = model?.bean?.botId ?: ""
                        viewModel?.getSelectedCard(botId, ChatSourcePage.PROFILE.page) {
                            openChat(it)
                        }
                    }

                    viewHolder.binding.ivMore -> {
                        // 弹出编辑删除弹窗
                        model ?: return
                        showMoreDialog(model.bean)
                    }
                }
            }

            private fun openChat(selectedText: String) {
                dismissProgressDialog()
                // The callback reports failure with the literal "error" instead of a bot id. In
                // that case no chat opens, though the dialog is already dismissed.
                if (selectedText == "error") {
                    return
                }
                SingleChatActivity.startSingleChatWithoutShare(
                    binding.root.context,
                    selectedText,
                    source = ChatSourcePage.PROFILE.page,
                )
            }
        })
    }

    override fun onFragmentReady() {
        super.onFragmentReady()
        viewModel = getFragmentViewModel(UserProfileViewModel::class.java)
    }

    override fun onLazyInit() {
        // Three streams are observed here: full reloads, appended pages, and an error flag that
        // only dismisses the progress dialog.
        super.onLazyInit()

        // 观察角色列表数据
        viewModel?.userBots?.observe(viewLifecycleOwner) { botData ->
            onBotsLoaded(botData)
        }

        // 观察错误信息
        viewModel?.errorFlag?.observe(this) { flag ->
            onLoadingChanged(flag)
        }

        // 观察分页加载返回的数据
        viewModel?.loadMoreUserBots?.observe(viewLifecycleOwner) { createInfoData ->
            onBotCreateInfoLoaded(createInfoData)
        }
    }

    /**
     * Returns an empty list when the fragment has no activity or the data has no botList. Every
     * card receives the same botCreateInfo from this response.
     */
    private fun buildBotItems(data: UserBotData): ArrayList<CementModel<*>> {
        val items = ArrayList<CementModel<*>>()
        val activity = activity ?: return items

        // 角色列表卡片
        data.botList?.forEach { bot ->
            val model = MineCharactersCardItemModel(activity, bot, data.botCreateInfo)
            items.add(model)
        }

        return items
    }

    private fun onFilterSelected(selectedText: String) {
        // A label missing from the map resolves to an empty code. The reload runs only when the
        // code actually changes, so re-picking the current option does nothing.
        val selectedValue = filterOptions[selectedText] ?: ""
        if (selectedValue != filterValue) {
            filterValue = selectedValue
            binding.filterView.setTitle(selectedText)
            showProgressDialog()
            refreshData()
        }
    }

    private fun onSortSelected(selectedText: String) {
        val selectedValue = sortOptions[selectedText] ?: ""
        if (selectedValue != sortValue) {
            sortValue = selectedValue
            binding.sortView.setTitle(selectedText)
            showProgressDialog()
            refreshData()
        }
    }

    /**
     * Requests the first page with the current filter and sort codes. The result arrives through
     * userBots and replaces the whole list.
     */
    override fun refreshData() {
        viewModel?.loadUserBots(
            type = "detail",
            sortType = sortValue,
            remoteUserId = "",
            visibleType = filterValue
        )
    }

    /**
     * True only when position 0 is fully visible in some span, meaning the grid is at its top.
     * Returns false before the binding exists or under any other layout manager.
     */
    override fun isDataLoaded(): Boolean {
        if (!isBindingInitialized) {
            return false
        }
        val layoutManager = binding.recyclerView.layoutManager
        if (layoutManager is (StaggeredGridLayoutManager)) {
            val firstPositions = layoutManager.findFirstCompletelyVisibleItemPositions(null)
            return firstPositions.any { it == 0 }
        }
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAllEvent(event: AllEvent) {
        when (event.name) {
            "botDidDelete" -> {
                // The toast is shown before the message is parsed, so it appears even when no
                // matching card is found here.
                BaseToast.show(ResourceUtils.getString(R.string.character_deleted_successfully))
                // 解析事件消息中的 bot_id（msg 为 JSON 字符串）
                val botId = try {
                    val map = JsonUtils.fromJson(event.msg, Map::class.java)
                    map?.get("bot_id") as? String
                } catch (e: Exception) {
                    null
                } ?: return

                // 在适配器中查找对应项并移除
                val existing = botAdapter.models.firstOrNull { item ->
                    item is MineCharactersCardItemModel && item.bean.botId == botId
                }
                if (existing != null) {
                    botAdapter.removeModel(existing)
                }
            }
        }
    }

    private fun onBotsLoaded(botData: UserBotData?) {
        // 处理 bot 列表数据
        dismissProgressDialog()
        // The old models are cleared and replaced, then the header is inserted at index 0, so it
        // always stays ahead of the cards.
        botAdapter.clearModels()
        val items = buildBotItems(botData!!)
        botAdapter.setModels(items)

        // 如果 botData 中有 bot_create_info，插入 CreateCharacterCementModel
        val act = activity
        if (act != null) {
            val createInfo = botData.botCreateInfo
            if (createInfo != null) {
                val createModel = CreateCharacterCementModel(act, createInfo)
                createBotItem = createModel
                botAdapter.addModel(0, createModel)
            }
        }
    }

    // 接收分页返回的 bot_create_info 单独处理
    private fun onBotCreateInfoLoaded(createInfoData: UserBotData) {
        // For a paged response, an existing header only has its create info replaced and is
        // notified individually. The page's cards are appended either way, even when there is no
        // header.
        val createItem = createBotItem
        val createInfo = createInfoData.botCreateInfo
        if (createItem != null && createInfo != null) {
            createItem.createBotCreateInfo = createInfo
            // 直接更新该 model，而非整表刷新
            botAdapter.notifyModelChanged(createItem)
        }
        botAdapter.addModels(buildBotItems(createInfoData))
    }

    /**
     * The flag's value is ignored; any emission simply closes the progress dialog.
     */
    private fun onLoadingChanged(isLoading: Boolean?) {
        dismissProgressDialog()
    }

    /**
     * Uses the same type and criteria as refreshData, so the next page continues the list
     * currently shown.
     */
    private fun loadBotList() {
        viewModel?.loadMoreUserBots(
            type = "detail",
            sortType = sortValue,
            remoteUserId = "",
            visibleType = filterValue
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Balances the register call in initView; skipping it would leave this fragment receiving
        // events after its view is gone.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 展示角色更多操作弹窗（使用独立的 Dialog 通用类）
     */
    private fun showMoreDialog(bot: UserBotBean) {
        // Opens the dialog in the child fragment manager. A null bot id is passed as an empty
        // string.
        MineCharacterMoreDialog.show(
            childFragmentManager,
            bot.botId.orEmpty(),
            bot.editGoto,
            bot.commentInfo
        )
    }
}
