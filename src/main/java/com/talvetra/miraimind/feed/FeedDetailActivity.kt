/*
 * Shows a paged list of feed items for one group ID that comes in through the launch intent. init
 * reads the extras, picks the page type, builds the views and asks FeedDetailViewModel for the
 * first page. The observers then drive the shared adapter: a full list replaces its models, a page
 * result appends to them, and other LiveData set the load-more footer, the cover and the header
 * text. Scrolling to the end and tapping the footer both call loadMore with the same groupId and
 * pageType. When feedViewModel is null, every one of these calls is skipped.
 */
package com.talvetra.miraimind.feed

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import feed.cell.EmptyFeedCementModel
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import app.binding2.FeedDetailBinding
import eventhook.ClickHook
import app.common2.stringOrDefault
import gartato.GartaToHelper
import app.adapter.LoadMoreAdapter
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.chat.jump.CreateCharacterRoute
import app.ui.res.StatusBarUtils
import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import app.feed.viewmodel.FeedDetailViewModel

class FeedDetailActivity : BaseActivity<FeedDetailBinding>() {

    private var feedViewModel: FeedDetailViewModel? = null
    private var groupId: String = ""
    private var source: String = ""
    /**
     * Only adapter holds the models: feedList replaces its contents and pagedItems appends to
     * them.
     */
    private val adapter = ItemAdapter()
    /**
     * 列表分页类型：1=默认，2=角色测试
     */
    private var pageType: Int = 1

    companion object {

        /**
         * The userId argument is stored under EXTRA_GROUP_ID and read back in init as groupId.
         * With the default source "main", pageType stays 1.
         */
        fun start(context: Context, userId: String, source: String = "main") {
            context.startActivity(Intent(context, FeedDetailActivity::class.java).apply {
                putExtra(EXTRA_GROUP_ID, userId)
                putExtra(EXTRA_SOURCE, source)
            })
        }

        const val EXTRA_GROUP_ID = "groupId"
        const val EXTRA_SOURCE = "source"
    }

    override fun initViewModel() {
        super.initViewModel()
        feedViewModel = getActivityViewModel(FeedDetailViewModel::class.java)
    }

    @SuppressLint("SetTextI18n")
    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission rebuilds the list and hides the footer. The footer comes back only when
        // hasMore later emits true.
        feedViewModel?.feedList?.observe(this) { feedList ->
            adapter.clearModels()
            adapter.setHasMore(false)
            adapter.setModels(GartaToHelper.transAsItem(this@FeedDetailActivity, feedList))
        }
        // Page results are appended with addModels; an empty page leaves the list untouched.
        feedViewModel?.pagedItems?.observe(this) { list ->
            if (list.isNotEmpty()) {
                adapter.addModels(GartaToHelper.transAsItem(this@FeedDetailActivity, list))
            }
        }
        feedViewModel?.hasMore?.observe(this) { hasMore ->
            adapter.setHasMore(hasMore)
        }
        feedViewModel?.showEmpty?.observe(this) {
            binding.viewCover.visibility = if (it) View.VISIBLE else View.GONE
        }
        // The emitted value is ignored. Any emission just ends the recycler's load-more state.
        feedViewModel?.loadMoreState?.observe(this) {
            binding.recyclerView.setLoadComplete()
        }
        feedViewModel?.extra?.observe(this) {
            // A null extra leaves the title, the content text and the analytics event untouched.
            if (it == null) return@observe
            binding.tvTitle.text = it.groupName
            binding.tvContent.text = "${it.groupCharacterCountDescr} ${it.groupLabelMsgCntDescr}"
            // The page-enter event is logged on every non-null emission of extra, not once per
            // screen.
            SensorLogger.logMv(
                    params = hashMapOf("role_label_name" to it.groupName),
                    pageName = "role_label_page_enter"
            )
        }
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        adapter.setEmptyModel(EmptyFeedCementModel())
        // The list starts with no models and the footer hidden until the view model reports more
        // pages.
        adapter.clearModels()
        adapter.setLoadMoreModel(LoadMoreAdapter(resources.getColor(R.color.black)))
        adapter.setHasMore(false)
        // A tap on the load-more footer makes the same request as the scroll listener below.
        adapter.addEventHook(object : ClickHook<LoadMoreAdapter.LoadMoreViewHolder>(LoadMoreAdapter.LoadMoreViewHolder::class.java) {
            override fun onBind(viewHolder: LoadMoreAdapter.LoadMoreViewHolder): View {
                return viewHolder.rootView
            }

            override fun onClick(view: View, viewHolder: LoadMoreAdapter.LoadMoreViewHolder, position: Int, rawModel: CementModel<*>) {
                feedViewModel?.loadMore(groupId, action = pageType)
            }
        })
        binding.recyclerView.setOnLoadMoreListener {
            feedViewModel?.loadMore(groupId, action = pageType)
        }
    }

    override fun init() {
        // Missing extras become empty strings, so groupId and source are never null.
        groupId = (intent.getStringExtra(EXTRA_GROUP_ID) ?: "")
        source = (intent.getStringExtra(EXTRA_SOURCE) ?: "")
        // Only the exact source "characters_test" selects type 2. For example, "main" or an empty
        // source gives 1.
        pageType = if (source == "characters_test") 2 else 1
        // setupViews runs first so the adapter and listeners are attached before the first request
        // is made.
        setupViews()
        loadFeed()
    }

    private fun loadFeed() {
        feedViewModel?.getData(groupId, action = pageType)
    }

    private fun setupViews() {
        // The test title appears under the same condition that sets pageType to 2.
        binding.tvTestTitle.isVisible = source == "characters_test"
        // 标题栏顶部留出状态栏高度
        (binding.flTitleBar.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Applied only when the title bar has margin layout params; otherwise the margin is
            // left as it is.
            topMargin = StatusBarUtils.getStatusBarHeight(this@FeedDetailActivity)
            binding.flTitleBar.layoutParams = this
        }
        setupRecyclerView()
        binding.ivBack.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            finish()
        }
        binding.llCreate.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            // The group ID comes from the loaded extra, not from the intent. Before extra arrives,
            // the null value goes through stringOrDefault.
            CreateCharacterRoute.openCreateCharacter(this, feedViewModel?.extra?.value?.groupId.stringOrDefault(), source = "ugc_feed_create")
        }
    }

    override fun onPause() {
        super.onPause()
        // The leave event is sent with empty params on every pause, including when the activity is
        // only backgrounded.
        SensorLogger.logPd(hashMapOf(), "role_label_page_leave")
    }

    override fun createBinding(layoutInflater: LayoutInflater): FeedDetailBinding {
        return FeedDetailBinding.inflate(layoutInflater)
    }
}
