/*
 * Shows a ranking of either creators or characters in a RecyclerView, and for creator rankings a
 * pinned card with the viewer's own rank. The fragment gets its view model when ready; initView
 * wires the list and AppBar and asks for the sex list. The sex list observer picks a gender,
 * broadcasts it and calls refresh, which clears the list and requests data. The three filter
 * fields rankType, creatorFilter and genderId are used both to build each request and to reject
 * responses that no longer match them, so any change to them must go through refresh.
 */
package com.talvetra.miraimind.fragment.ranking

import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dd.base.im.base.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.hjq.shape.drawable.ShapeGradientOrientation
import com.hjq.shape.view.ShapeView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.CreatorActivity
import com.talvetra.miraimind.event.RankGenderChangeEvent
import app.common2.appDpToPx
import config2.ConfigPrefs
import app.binding2.RankingFragmentBinding
import eventhook.ClickHook
import org.greenrobot.eventbus.EventBus
import app.ranking.RankingFooterModel
import app.ranking.RankingGenderHeaderModel
import app.ranking.RankingViewModel
import app.analytics.ClickThrottle
import app.analytics.PageRouter

class RankingFragment : BaseFragment<RankingFragmentBinding>() {

    private var viewModel: RankingViewModel? = null
    private var appBarLayout: AppBarLayout? = null

    /**
     * Compared against RankTypeEnum httpParam values to choose between the creator and character
     * branches.
     */
    private var rankType: String = RankTypeEnum.CREATORS.httpParam
    /**
     * Uses the saved discovery filter when it is non-empty, otherwise falls back to the monthly
     * filter.
     */
    private var creatorFilter: String =
        if (ConfigPrefs.getInstance().discoveryRankCreatorFilter.isNullOrEmpty())
            RankCreatorEnum.MONTHLY.httpParam
        else ConfigPrefs.getInstance().discoveryRankCreatorFilter
    /**
     * The sex list observer only ever sets this to "1" or "2"; onGenderChanged takes whatever id
     * the header reports.
     */
    private var genderId: String = "1"

    private val adapter = ItemAdapter()
    /**
     * One footer instance is reused so that addModel and removeModel always target the same
     * object.
     */
    private val loadMoreItem = RankingFooterModel()

    companion object {
        // Writes the filter fields directly on the new instance, overriding the defaults above.
        fun create(type: String, tabId: String): RankingFragment =
            RankingFragment().apply {
                rankType = type
                creatorFilter = tabId
            }
    }

    override fun onFragmentReady() {
        super.onFragmentReady()
        // Every later use goes through ?. so loads and observers do nothing if this stays null.
        viewModel = getFragmentViewModel(RankingViewModel::class.java)
    }

    override fun onLazyInit() {
        super.onLazyInit()
        // If the list has an entry with select == 1 and value "2", the gender becomes "2"; any
        // other value, or no selected entry, becomes "1".
        viewModel?.sexList?.observe(viewLifecycleOwner) { list ->
            val selectedId = list.firstOrNull { it.select == 1 }
            viewModel?.currentTabId = if (selectedId?.value == "2") "2" else "1"
            genderId = viewModel?.currentTabId ?: "1"
            postGenderChangeEvent()
            refresh()
        }
        // The triple carries (gender, data, (rankType, creatorFilter)) of the request that
        // produced it; a null triple means failure and shows the error placeholder.
        viewModel?.rankData?.observe(viewLifecycleOwner) { triple ->
            dismissProgressDialog()
            if (triple == null) {
                binding.placeHolderView.showError()
                return@observe
            }
            // Drops stale responses: if the user switched gender or filter while a request was
            // pending, the older result arrives with the old keys and is ignored.
            if (triple.first != genderId
                || triple.third.first != rankType
                || triple.third.second != creatorFilter
            ) return@observe
            binding.placeHolderView.hideAll()
            // 滚动到顶部
            binding.recyclerView.scrollToPosition(0)
            val newList: ArrayList<CementModel<*>> = arrayListOf()
            // Adds the gender header only on the character ranking, so an empty creator result
            // leaves the list fully empty.
            addGenderHeader(newList)
            val isCreators = rankType == RankTypeEnum.CREATORS.httpParam
            // On empty data the footer is removed; on non-empty data the items come after the
            // header and the footer is appended last.
            if (isCreators) {
                val creators = triple.second?.creatorList
                if (creators.isNullOrEmpty()) {
                    binding.noDataLl.visibility = View.VISIBLE
                    adapter.setModels(newList)
                    adapter.removeModel(loadMoreItem)
                } else {
                    binding.noDataLl.visibility = View.GONE
                    newList.addAll(buildCreatorItems(creators))
                    adapter.setModels(newList)
                    adapter.addModel(loadMoreItem)
                }
                // Called even when the creator list is empty, so the own-rank card can still show.
                bindBottomRank(triple.second?.creatorInfo)
            } else {
                // The own-rank card only applies to creator rankings.
                binding.bottomRankView.root.visibility = View.GONE
                val chars = triple.second?.characterList
                if (chars.isNullOrEmpty()) {
                    binding.noDataLl.visibility = View.VISIBLE
                    adapter.setModels(newList)
                    adapter.removeModel(loadMoreItem)
                } else {
                    binding.noDataLl.visibility = View.GONE
                    newList.addAll(buildCharacterItems(chars))
                    adapter.setModels(newList)
                    adapter.addModel(loadMoreItem)
                }
            }
        }
    }

    // 性别切换条：只在角色榜单显示
    fun addGenderHeader(list: MutableList<CementModel<*>>) {
        // Its callback routes gender picks into onGenderChanged.
        if (rankType == RankTypeEnum.CHARACTERS.httpParam) {
            list.add(RankingGenderHeaderModel(genderId) { id -> onGenderChanged(id) })
        }
    }

    /** 切换性别 → 发送性别变更事件并刷新 */
    private fun onGenderChanged(newId: String) {
        // Picking the already selected gender does nothing, so it does not post an event or
        // reload.
        if (genderId == newId) return
        genderId = newId
        postGenderChangeEvent()
        refresh()
    }

    fun postGenderChangeEvent() {
        // Broadcasts the current gender on the default EventBus after every gender change.
        EventBus.getDefault().post(RankGenderChangeEvent(genderId))
    }

    /** 底部固定的自己排名卡片 */
    fun bindBottomRank(info: RankingCreatorItem?) {
        // With no own-rank data the card is hidden and the list padding reserved for it is
        // removed.
        if (info == null) {
            binding.bottomRankView.root.visibility = View.GONE
            binding.recyclerView.setPadding(0, 0, 0, 0)
            return
        }

        binding.bottomRankView.root.visibility = View.VISIBLE

        val bv = binding.bottomRankView

        // 排名数字
        bv.rank.text = if (info.rank == -1) "--" else info.rank.toString()
        bv.name.text = info.userName

        // 分数：关注榜显示关注数，否则显示 rankText
        bv.score.text = if (creatorFilter == RankCreatorEnum.FOLLOWERS.httpParam)
            info.followerCount else info.rankText

        // 头像
        Glide.with(getHostContext())
            .load(info.avatar)
            .dontAnimate()
            .into(bv.avatar)
        Glide.with(getHostContext())
            .load(info.avatarFrame)
            .dontAnimate()
            .into(bv.avatarFrame)

        setRankBackground(bv.bgView, info)

        // 点击自己的排名卡片 → 跳转到自己的创作者页
        binding.bottomRankView.root.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            CreatorActivity.start(getHostContext(), info.userId, "rankings")
        }

        // 底部预留空间防止遮挡列表最后一项
        binding.recyclerView.setPadding(0, 0, 0, 72f.appDpToPx().toInt())
    }

    /**
     * Ranks 1, 2 and 3 get their own tint and every other rank, including -1, gets gray; the tint
     * fades to white from top to bottom.
     */
    fun setRankBackground(view: ShapeView, item: RankingCreatorItem) {
        // 按排名设置底部渐变（仅对前三名差异化，其他统一灰色）
        val bgColor = when (item.rank) {
            1 -> "#FFFADD".toColorInt()
            2 -> "#E9FBFF".toColorInt()
            3 -> "#FFEEE5".toColorInt()
            else -> "#F6F6F6".toColorInt()
        }

        // 设置底部卡片背景（顶部圆角，底部直角）
        view.shapeDrawableBuilder
            .setSolidGradientColors(bgColor, Color.WHITE)
            .setRadius(16f.appDpToPx(), 16f.appDpToPx(), 0f, 0f)
            .setSolidGradientOrientation(ShapeGradientOrientation.TOP_TO_BOTTOM)
            .intoBackground()
    }

    override fun onDestroyView() {
        // The AppBar belongs to the parent's view, so its listener is removed here and then stops
        // writing to this fragment's binding after the view is destroyed.
        appBarLayout?.removeOnOffsetChangedListener(offsetChangedListener)
        appBarLayout = null
        super.onDestroyView()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RankingFragmentBinding = RankingFragmentBinding.inflate(inflater, container, false)

    override fun initView() {
        // Also sets up the RecyclerView and adapter before any data can arrive.
        attachAppBarListener()
        // The sex list result drives the first gender choice and the first rank load.
        viewModel?.loadSexList()
        binding.placeHolderView.setErrorRetryCallback {
            refresh()
        }
    }

    /**
     * Refreshes only when the rank type or filter actually changes, so repeated calls with the
     * same values do not reload.
     */
    fun updateFilter(rankId: String, tabId: String) {
        if (rankType != rankId || creatorFilter != tabId) {
            rankType = rankId
            creatorFilter = tabId
            refresh()
        }
    }

    private fun refresh() {
        // Before the binding exists only the fields change; the values are still used by the next
        // refresh.
        if (!isBindingInitialized) {
            return
        }
        // 重置底部卡片状态（有自己的排名数据时会重新显示）
        binding.bottomRankView.root.visibility = View.GONE
        binding.recyclerView.setPadding(0, 0, 0, 0)
        // Runs the reset and request on the RecyclerView's message queue, after the current work
        // on the main thread; the progress dialog is shown only while resumed.
        binding.recyclerView.post {
            if (isResumed) {
                showProgressDialog()
            }
            val newList: ArrayList<CementModel<*>> = arrayListOf()
            addGenderHeader(newList)
            // Clears old rows down to the optional gender header so stale items do not show while
            // loading.
            adapter.setModels(newList)
            binding.placeHolderView.hideAll()
            adapter.removeModel(loadMoreItem)
            viewModel?.loadRankData(rankType, creatorFilter, genderId)
        }
    }

    // =====================================================================
    // RecyclerView + Adapter
    // =====================================================================

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Lets the list take part in nested scrolling, for example with the parent's AppBar.
        binding.recyclerView.isNestedScrollingEnabled = true

        // 点击角色卡片
        adapter.addEventHook(object : ClickHook<RankingCharacterItemModel.CharacterViewHolder>(
            RankingCharacterItemModel.CharacterViewHolder::class.java
        ) {
            override fun onBind(viewHolder: RankingCharacterItemModel.CharacterViewHolder): View {
                return viewHolder.binding.root
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(
                view: View,
                viewHolder: RankingCharacterItemModel.CharacterViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // Ignores clicks whose model is not a character model.
                val model = rawModel as? RankingCharacterItemModel ?: return
                // 优先使用服务器返回的 clickAction 进行路由
                val routeUrl = model.item.clickAction
                // A non-empty server clickAction is routed as is; otherwise a default page JSON is
                // built with the bot id as chatWith and ranking_bot as the source.
                if (routeUrl != null && routeUrl.isNotEmpty()) {
                    PageRouter.navigateTo(getHostContext(), routeUrl)
                } else {
                    // 无路由时 fallback 到默认页面
                    PageRouter.navigateTo(
                        getHostContext(),
                        PageRouter.buildPageJson(
                            "SingleValriRiaPage",
                            mapOf(
                                "chatWith" to model.item.botId,
                                "sceneId" to "0",
                                "source" to "ranking_bot",
                                "pageSource" to "ranking_bot"
                            )
                        )
                    )
                }
            }
        })

        // 点击创作者卡片 → 跳转创作者页
        adapter.addEventHook(object : ClickHook<RankingCreatorItemModel.CreatorViewHolder>(
            RankingCreatorItemModel.CreatorViewHolder::class.java
        ) {
            override fun onBind(viewHolder: RankingCreatorItemModel.CreatorViewHolder): View {
                return viewHolder.binding.root
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onClick(
                view: View,
                viewHolder: RankingCreatorItemModel.CreatorViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // Opens the tapped creator's page, tagged with ranking_creator as the source.
                val model = rawModel as? RankingCreatorItemModel ?: return
                CreatorActivity.start(
                    getHostContext(),
                    model.item.userId,
                    "ranking_creator"
                )
            }
        })

        // 禁用 item 动画
        binding.recyclerView.itemAnimator = null
    }

    // =====================================================================
    // AppBar 联动
    // =====================================================================

    private val offsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, _ ->
            // 底部排名卡片随 AppBar 底部位置上下移动
            binding.bottomRankView.root.translationY = -appBarLayout.bottom.toFloat() + 5f.appDpToPx()
        }

    /**
     * Finds appbar_id in the parent fragment's view; if there is no parent or no such view, the
     * card keeps its place. The listener moves the card by -bottom + 5dp, so an AppBar bottom at
     * 300px on a density-3 screen gives -300 + 15 = -285.
     */
    private fun attachAppBarListener() {
        setupRecyclerView()
        var parent = parentFragment
        if (parent != null) {
            parent.view?.findViewById<AppBarLayout>(R.id.appbar_id)?.also {
                appBarLayout = it
                it.addOnOffsetChangedListener(offsetChangedListener)
            }
        }
    }

    // =====================================================================
    // 数据构建
    // =====================================================================

    fun buildCharacterItems(
        characters: List<RankingCharacterItem>
    ): ArrayList<CementModel<*>> {
        val newList: ArrayList<CementModel<*>> = ArrayList()
        // Without a host activity this returns an empty list; the observer then hides the no-data
        // view and still appends the footer.
        if (activity == null) {
            return newList
        }
        // Each row model gets the current creatorFilter, which it reads when binding.
        val chars = characters.map { item ->
            RankingCharacterItemModel(item, creatorFilter)
        }
        newList.addAll(chars)
        return newList
    }

    fun buildCreatorItems(
        creators: List<RankingCreatorItem>
    ): ArrayList<CementModel<*>> {
        val newList: ArrayList<CementModel<*>> = ArrayList()
        // Same activity guard as buildCharacterItems, so a detached fragment gets no creator rows.
        if (activity == null) {
            return newList
        }
        val creatorModels = creators.map { item ->
            RankingCreatorItemModel(item, creatorFilter)
        }
        newList.addAll(creatorModels)
        return newList
    }
}
