/*
 * Shows a story's detail page as one RecyclerView. It reads the story id, name and last chapter id
 * from the launch Intent, asks AdvancedImageViewModel to load the detail, and rebuilds the list
 * from the observed beans by mapping each bean's theme number to a cell model. A chapter tap
 * either asks the view model to unlock a locked chapter or routes to the chapter's gotoUrl with
 * its zip extras. A chapter-complete EventBus event reloads the detail and queues awards in the
 * view model's award list. onResume then shows those awards one dialog at a time, from the last
 * entry back to the first.
 */
package com.talvetra.miraimind.world

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickThrottle
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseActivity
import com.google.gson.Gson
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.dialog.XDialog
import com.talvetra.miraimind.world.bean.ChapterUnlockCondBean
import com.talvetra.miraimind.world.bean.WorldDetailBean
import com.talvetra.miraimind.world.bean.WorldDetailMk
import app.binding2.WorldDetailBinding
import app.chat.dialog.BtnStyle
import eventhook.ClickHook
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.adapter.EmptyStateAdapter
import app.adapter.LoadMoreAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dd.base.weight.loadmorelist.LoadMoreRecyclerView
import app.router.RouteBuilderFactory
import app.ui.res.StatusBarUtils
import app.common2.nullToEmpty
import viewmodel.AdvancedImageViewModel
import app.obdalix.WorldChapterCellModel
import app.obdalix.WorldCharactersModel
import app.obdalix.WorldContentCellModel
import app.obdalix.ObdaLixCementModel
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 世界详情页 Activity
 * 使用 RecyclerView 实现多 theme 布局：
 * - theme 8: ObdaLixCell (世界头部)
 * - theme 9: WorldContentCell (概述)
 * - theme 10: WorldCharactersCell (角色形象)
 * - theme 11: WorldChapterCell (章节)
 */
class WorldDetailActivity : BaseActivity<WorldDetailBinding>() {

    private var viewModel: AdvancedImageViewModel? = null
    /**
     * Running sum of every vertical scroll delta, so it tracks how far the list has moved down. It
     * is reset to 0 whenever new detail data arrives.
     */
    private var scrollY = 0



    /**
     * Header height reported by the theme-8 cell; only the first value reported is kept. While it
     * is 0 the title stays hidden and the bar stays transparent, because the scroll check needs
     * pageHeight >= 1.
     */
    private var pageHeight = 0

    private var storyId: String = ""
    private var storyName: String = ""
    /**
     * The chapter to scroll to after the first load. The detail observer clears it after one use,
     * so later reloads pass it empty and do not scroll again.
     */
    private var lastChapterId: String = ""

    private val adapter = ItemAdapter()
    val layoutManager = LinearLayoutManager(this)



    override fun createBinding(inflater: LayoutInflater): WorldDetailBinding {
        return WorldDetailBinding.inflate(inflater)
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(AdvancedImageViewModel::class.java)
    }

    /**
     * The extras must be read before loadStory, which sends storyId and lastChapterId.
     * Registration here is matched by unregister in onDestroy.
     */
    override fun init() {
        setFullScreen()
        storyId = intent.getStringExtra(EXTRA_STORY_ID) ?: ""
        storyName = intent.getStringExtra(EXTRA_STORY_NAME) ?: ""
        lastChapterId = intent.getStringExtra(EXTRA_LAST_CHAPTER_ID) ?: ""
        initViews()
        loadStory()
        EventBus.getDefault().register(this)
    }

    /**
     * 加载剧情数据
     */
    private fun loadStory() {
        // The progress dialog is closed by the detail observer, by loadingDone, or by the
        // unlock-condition dialog.
        showProgressDialog()
        viewModel?.loadDetail(storyId, lastChapterId)
        binding.tvTitle.text = storyName
    }

    /**
     * 初始化标题栏、列表与返回按钮
     */
    private fun initViews() {
        // Top padding equal to the status bar height keeps the title bar's content below the
        // status bar in full-screen mode.
        binding.flTitleBar.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        initRecyclerView()
        binding.ivBack.setOnClickListener {
            // 防止重复点击
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            finish()
        }
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = this@WorldDetailActivity.layoutManager
            // No item animations run when the whole model list is cleared and added again on each
            // detail load.
            itemAnimator = null
            adapter = this@WorldDetailActivity.adapter
        }

        // 设置空状态适配器
        adapter.setEmptyModel(EmptyStateAdapter())
        // The footer stays off until hasMoreData emits true.
        adapter.setHasMore(false)

        // 设置加载更多点击回调
        adapter.addEventHook(object : ClickHook<LoadMoreAdapter.LoadMoreViewHolder>(LoadMoreAdapter.LoadMoreViewHolder::class.java) {
            override fun onBind(viewHolder: LoadMoreAdapter.LoadMoreViewHolder): View? {
                return viewHolder.rootView
            }

            override fun onClick(view: View, viewHolder: LoadMoreAdapter.LoadMoreViewHolder, position: Int, rawModel: CementModel<*>) {
                viewModel?.loadMore(storyId)
            }
        })

        // 章节点击回调
        adapter.addEventHook(object : ClickHook<WorldChapterCellModel.ChapterHolder>(WorldChapterCellModel.ChapterHolder::class.java) {
            override fun onBind(viewHolder: WorldChapterCellModel.ChapterHolder): View? {
                return viewHolder.itemView
            }

            override fun onClick(view: View, viewHolder: WorldChapterCellModel.ChapterHolder, position: Int, rawModel: CementModel<*>) {
                if (rawModel is WorldChapterCellModel) {
                    val cellModel = rawModel as WorldChapterCellModel
                    // Unlocked and completed chapters open the same route with the same extras.
                    // Any other status does nothing, and so does a locked chapter whose chapterId
                    // is null.
                    when (cellModel.feed.readStatus) {
                        "locked" -> {
                            val cid = cellModel.feed.chapterId
                            if (cid != null) {
                                showProgressDialog()
                                // The result comes back either as a new detail load or as an
                                // unlockCondition emission, which shows the condition dialog.
                                viewModel?.unlockChapter(cid, storyId)
                            }
                        }
                        "unlocked" -> {
                            RouteBuilderFactory.create(cellModel.feed.gotoUrl, this@WorldDetailActivity).apply {
                                setExtras(mapOf(
                                    "zip_storyId" to storyId,
                                    "zip_chapterId" to nullToEmpty(cellModel.feed.chapterId),
                                    "zip_url" to cellModel.feed.zipUrl,
                                    "zip_size" to
                                        formatZipSize(
                                            if (cellModel.feed.zipSize != null) {
                                                // Converts bytes to megabytes. For example,
                                                // 5,500,000 / 1048576 ≈ 5.245, which formatZipSize
                                                // turns into "5.24". A null size gives "0".
                                                cellModel.feed.zipSize!! / 1048576f
                                            } else {
                                                0.0f
                                            }
                                        ),
                                ))
                                canStart()
                            }
                        }
                        "completed" -> {
                            RouteBuilderFactory.create(cellModel.feed.gotoUrl, this@WorldDetailActivity).apply {
                                setExtras(mapOf(
                                    "zip_storyId" to storyId,
                                    "zip_chapterId" to nullToEmpty(cellModel.feed.chapterId),
                                    "zip_url" to cellModel.feed.zipUrl,
                                    "zip_size" to
                                        formatZipSize(
                                            if (cellModel.feed.zipSize != null) {
                                                cellModel.feed.zipSize!! / 1048576f
                                            } else {
                                                0.0f
                                            }
                                        ),
                                ))
                                canStart()
                            }
                        }
                    }
                }
            }
        })

        // 设置加载更多监听
        binding.recyclerView.onLoadMoreListener = LoadMoreRecyclerView.OnLoadMoreListener {
            // The footer tap and the scroll-end listener both call loadMore; new rows arrive
            // through moreData.
            viewModel?.loadMore(storyId)
        }

        // 设置滚动监听
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy is negative when scrolling up, so scrolling back above the header hides the
                // title again.
                scrollY += dy
                // For example, with pageHeight 600, a scrollY of 650 shows the title and the
                // theme-colored bar, and a scrollY of 599 hides the title and clears the bar.
                binding.tvTitle.setVisibility(if (pageHeight >= 1 && pageHeight <= scrollY) View.VISIBLE else View.GONE)
                if (pageHeight >= 1 && pageHeight <= scrollY) {
                    binding.flTitleBar.setBackgroundColor(Color.parseColor(viewModel?.themeColor() ?: ""))
                } else {
                    binding.flTitleBar.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        })
    }

    /**
     * 解锁条件弹窗
     */
    private fun showUnlockConditionDialog(bean: ChapterUnlockCondBean) {
        // Closes the progress dialog opened by the locked-chapter tap. The dialog that follows has
        // only an "OK" button and empty callbacks.
        dismissProgressDialog()
        CommonConfirmDialog.show(
            supportFragmentManager,
            bean.conditionDesc,
            "OK",
            "",
            "",
            BtnStyle(
                R.drawable.shape_create_character,
                R.color.black,
            ),
            { t: CommonConfirmDialog -> },
            {},
            {},
        )
    }

    /**
     * 显示奖励
     */
    private fun showAward(awardIndex: Int) {

        // Works from the end of the list back to the start. With three awards, showAward(3) shows
        // index 2, its close runs showAward(2) to show index 1, then showAward(1) shows index 0
        // and clears the list.
        if (awardIndex == 1) {
            dismissAwardDialog()
            XDialog.showDialog(
                supportFragmentManager,
                viewModel?.awardList()!![0],
            ) {
                restoreAfterDialogs()
            }
            // The list is cleared as soon as the last dialog opens, not when it closes, so a later
            // onResume finds the list empty.
            viewModel?.awardList()?.clear()
        } else if (awardIndex > 1) {
            val preIndex = awardIndex - 1
            dismissAwardDialog()
            XDialog.showDialog(
                supportFragmentManager,
                viewModel?.awardList()!![preIndex],
            ) { showAward(preIndex) }
        }
    }

    /** Closes an award dialog still on screen before the next one opens; its close callback does not run. */
    private fun dismissAwardDialog() {
        // Every XDialog fragment still attached is dismissed.
        supportFragmentManager.fragments.filterIsInstance<XDialog>().forEach { it.dismissAllowingStateLoss() }
    }

    /** After the last award dialog the page goes back to drawing under the status bar. */
    private fun restoreAfterDialogs() {
        setFullScreen()
    }

    /**
     * 创建CementModel列表
     *
     * @param context   上下文
     * @param objects 包含世界数据的对象列表
     * @return List of CementModel
     */
    private fun buildItems(context: Context, objects: List<WorldDetailBean>): ArrayList<CementModel<*>> {
        val models = ArrayList<CementModel<*>>()
        for (item in objects) {
            // Themes 8–11 map to the header, overview, characters and chapter cells; any other
            // theme adds no row.
            when (item.theme) {
                8 -> {
                    models.add(
                        ObdaLixCementModel(
                            context,
                            item.source,
                        ) { integer ->
                            if (pageHeight == 0) {
                                // Throws if the header reports a null height. Later reports are
                                // ignored once pageHeight is non-zero.
                                pageHeight = integer!!.toInt()
                            }
                        },
                    )
                }
                9 -> {
                    // The overview row is left out when the intro is empty.
                    if (!TextUtils.isEmpty(item.source.intro)) {
                        models.add(WorldContentCellModel(context, item.source))
                    }
                }
                10 -> models.add(WorldCharactersModel(context, item.source))
                11 -> models.add(WorldChapterCellModel(context, item.source))
                else -> { // empty
                }
            }
        }
        return models
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel?.detailData()?.observe(this) { objects ->
            dismissProgressDialog()
            // The accumulated offset restarts from 0 even though the list is rebuilt in place.
            scrollY = 0
            binding.recyclerView.setBackgroundColor(Color.parseColor(viewModel?.themeColor()))
            // Each detail emission replaces every row. Paging state is turned off until
            // hasMoreData emits again.
            adapter.clearModels()
            adapter.setHasMore(false)
            adapter.addModels(buildItems(this@WorldDetailActivity, objects!!))
            if (!TextUtils.isEmpty(lastChapterId)) {
                for (i in objects.indices) {
                    val worldBean = objects[i]

                    // Each theme-11 bean whose chapterId matches starts a smooth scroll to that
                    // bean's index in objects.
                    if (worldBean.theme == 11 && worldBean.source.chapterId == lastChapterId) {
                        binding.recyclerView.smoothScrollToPosition(i)
                    }
                }
                lastChapterId = ""
            }
        }

        viewModel?.moreData()?.observe(this) { objects ->
            if (!objects!!.isEmpty()) {
                adapter.addModels(buildItems(this@WorldDetailActivity, objects))
            }
        }

        viewModel?.hasMoreData()?.observe(this) { enabled -> adapter.setHasMore(enabled!!) }

        // Ends the list's loading-more state whatever the value emitted.
        viewModel?.loadMoreFinished()?.observe(this) { finish -> binding.recyclerView.setLoadComplete() }

        viewModel?.unlockCondition()?.observe(this) { bean -> showUnlockConditionDialog(bean) }

        viewModel?.loadingDone()?.observe(this) { done ->
            dismissProgressDialog()
        }
    }

    // ==================== Event Handling ====================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChapterFinish(event: AllEvent) {
        // Every AllEvent reloads the detail, not only ChapterComplete. Only a ChapterComplete
        // event with a message is parsed for awards.
        viewModel?.loadDetail(storyId, lastChapterId)
        if ("ChapterComplete" == event.name && event.msg != null) {
            val worldOverBeans = Gson().fromJson(
                event.msg,
                WorldDetailMk::class.java,
            )
            if (!worldOverBeans.awards.isEmpty()) {
                // Awards are only queued here; onResume shows them.
                viewModel?.awardList()?.addAll(worldOverBeans.awards)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        val awards = viewModel?.awardList()
        if (awards != null && !awards.isEmpty()) {
            // The list size is the starting index for showAward, so the last award is shown first;
            // 1 is used when the size cannot be read.
            showAward(viewModel?.awardList()?.size ?: 1)
        }
    }

    /**
     * 将压缩包大小（MB）格式化为最多两位小数，向下取整
     */
    private fun formatZipSize(size: Float): String {
        val format = DecimalFormat("#.##")
        // Rounds down to at most two decimals. For example, 2.999 gives "2.99" and 3.0 gives "3".
        format.roundingMode = RoundingMode.DOWN
        return format.format(size)
    }

    companion object {

        const val EXTRA_STORY_ID: String = "story_id"
        const val EXTRA_STORY_NAME: String = "story_name"
        const val EXTRA_LAST_CHAPTER_ID: String = "last_chapter_id"

        /**
         * Builds the Intent with the three extras that init reads. An empty lastChapterId means
         * the page does not scroll to any chapter.
         */
        fun start(
            context: Context,
            storyId: String,
            storyName: String,
            lastChapterId: String,
        ) {
            val intent = Intent(context, WorldDetailActivity::class.java).apply {
                putExtra(EXTRA_STORY_ID, storyId)
                putExtra(EXTRA_STORY_NAME, storyName)
                putExtra(EXTRA_LAST_CHAPTER_ID, lastChapterId)
            }
            context.startActivity(intent)
        }
    }
}
