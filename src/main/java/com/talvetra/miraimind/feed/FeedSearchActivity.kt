/*
 * Shows feed search results for the text typed into the search box, runs searches and paging
 * through FeedSearchViewModel, and logs a search_bot_show event once for each visible result.
 * Pressing Enter starts a new search after checking the network and the text, and clears the
 * reported keys so the new list is logged again. Tapping the load-more row or reaching the end of
 * the list loads the next page with the same trimmed text. A feeds update replaces the adapter's
 * contents, moreFeeds appends to them, and hasMore turns the load-more footer on or off.
 * Visibility logging runs after each new result list is laid out and again on every scroll.
 */
package com.talvetra.miraimind.feed

import app.analytics.ClickThrottle
import app.analytics.SensorLogger
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import feed.cell.EmptyFeedCementModel
import feed.cell.detail.FeedListItem
import gartato.GartaToHelper
import eventhook.ClickHook
import app.adapter.EmptyStateAdapter
import app.adapter.LoadMoreAdapter
import showlog.ShowLogData
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.ui.res.StatusBarUtils
import toast.BaseToast
import app.analytics.KeyboardUtils
import app.util3.NetUtils
import app.binding2.ActivityFeedSearchBinding
import app.feed.viewmodel.FeedSearchViewModel

class FeedSearchActivity : BaseActivity<ActivityFeedSearchBinding>() {
    private var viewModel: FeedSearchViewModel? = null
    private val adapter = ItemAdapter()

    // Keys of items already reported as shown, built from keyword, bot id and position.
    private val reportedKeys = linkedSetOf<String>()

    override fun createBinding(inflater: LayoutInflater) = ActivityFeedSearchBinding.inflate(inflater)

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(FeedSearchViewModel::class.java)
    }

    override fun getLogConfig(): ShowLogData {
        return ShowLogData("search_result_page_enter", "search_result_page_leave", false, HashMap())
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A new result list replaces everything, and hasMore is reset to false here, so the footer
        // comes back only when the hasMore LiveData emits true.
        viewModel?.feeds?.observe(this) { list ->
            adapter.clearModels()
            adapter.setHasMore(false)
            if (!list!!.isEmpty()) {
                adapter.addModels(GartaToHelper.transAsItem(this, list))
            } else {
                // After clearModels() an empty result adds nothing, so the adapter has to be told
                // directly that its data changed.
                adapter.notifyDataChanged()
            }
            // Posted so that visible positions are read after the RecyclerView has laid out the
            // new rows, not from the old layout.
            binding!!.recyclerView.post { reportVisibleItems() }
        }
        // Later pages are appended without clearing, so positions carry on from earlier pages; a
        // page of 10 arriving after 20 items is logged with indices 20 to 29.
        viewModel?.moreFeeds?.observe(this) { list ->
            if (!list!!.isEmpty()) {
                adapter.addModels(GartaToHelper.transAsItem(this, list))
            }
        }
        viewModel?.hasMore?.observe(this) { isLoading ->
            adapter.setHasMore(isLoading!!)
        }
        // On a load error the list's load-more state is marked complete.
        viewModel?.loadError?.observe(this) {
            binding!!.recyclerView.setLoadComplete()
        }
    }

    /**
     * Returns the untrimmed text, so log keys and events use the text exactly as typed, while
     * searches trim it.
     */
    fun getKeyword(): String {
        return binding!!.etInput.text.toString()
    }

    override fun init() {
        initViews()
    }

    private fun initViews() {
        adjustTopMargin()
        setupAdapter()
        setupInput()
        binding!!.tvCancel.setOnClickListener { v: View? ->
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            finish()
        }
        // Retry does anything only when the network is available: it shows loading, makes the list
        // visible again after the offline Enter path hid it, and searches again if the box holds
        // text.
        binding!!.placeHolderView.setErrorRetryCallback {
            if (NetUtils.isNetworkAvailable()) {
                binding!!.placeHolderView.showLoading()
                binding!!.recyclerView.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(binding!!.etInput.text.toString())) {
                    KeyboardUtils.hideKeyboard(this)
                    viewModel?.searchFeeds(binding!!.etInput.text.trim().toString())
                }
            }
        }
        // Each scroll step checks the visible items again, and reportedKeys stops repeated checks
        // from logging the same item twice.
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                reportVisibleItems()
            }
        })
    }

    private fun setupAdapter() {
        binding!!.recyclerView.layoutManager = LinearLayoutManager(this)
        binding!!.recyclerView.itemAnimator = null
        binding!!.recyclerView.adapter = adapter
        adapter.setEmptyModel(EmptyStateAdapter())
        adapter.setHasMore(false)
        adapter.setEmptyModel(EmptyFeedCementModel())
        // Tapping the load-more footer row asks for the next page, just as reaching the end of the
        // list does.
        adapter.addEventHook(object : ClickHook<LoadMoreAdapter.LoadMoreViewHolder>(LoadMoreAdapter.LoadMoreViewHolder::class.java) {
            override fun onBind(viewHolder: LoadMoreAdapter.LoadMoreViewHolder): View? {
                return viewHolder.rootView
            }

            override fun onClick(v: View, viewHolder: LoadMoreAdapter.LoadMoreViewHolder, position: Int, model: CementModel<*>) {
                viewModel?.loadMoreFeeds(binding!!.etInput.text.trim().toString())
            }
        })
        binding!!.recyclerView.setOnLoadMoreListener {
            viewModel?.loadMoreFeeds(binding!!.etInput.text.trim().toString())
        }
    }

    fun setupInput() {
        binding!!.etInput.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!NetUtils.isNetworkAvailable()) {
                    binding!!.placeHolderView.showError()
                    binding!!.recyclerView.visibility = View.GONE
                } else if (TextUtils.isEmpty(binding!!.etInput.text.toString())) {
                    BaseToast.show(getString(R.string.search_intercept))
                } else {
                    KeyboardUtils.hideKeyboard(this)
                    // The throttle check comes after the keyboard is hidden, and reportedKeys is
                    // cleared before the search so a repeated keyword's results are logged again
                    // for the new list.
                    if (!ClickThrottle.isFastClick()) {
                        reportedKeys.clear()
                        viewModel?.searchFeeds(binding!!.etInput.text.trim().toString())
                    }
                }
                return@setOnKeyListener true
            }
            false
        }
        binding!!.etInput.postDelayed({ KeyboardUtils.showKeyboard(binding!!.etInput, this) }, 150)
        binding!!.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The delete icon shows only when the trimmed text is not empty, so a box holding
                // only spaces keeps it hidden.
                val length = if (editable != null) editable.trim().toString().length else 0
                binding!!.ivDelete.visibility = if (length > 0) View.VISIBLE else View.GONE
            }
        })
        binding!!.ivDelete.setOnClickListener { v: View? ->
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            // Setting empty text triggers afterTextChanged, which hides the delete icon again.
            binding!!.etInput.setText(Editable.Factory.getInstance().newEditable(""))
        }
    }

    fun adjustTopMargin() {
        val layoutParams = binding!!.llSearchHeader.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val top = StatusBarUtils.getStatusBarHeight(this)
            layoutParams.topMargin = top
            binding!!.llSearchHeader.layoutParams = layoutParams
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * Steps through the visible positions from first to last and logs each FeedListItem whose key
     * is not yet in reportedKeys, skipping models of any other type.
     */
    fun reportVisibleItems() {
        val layoutManager = binding!!.recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // For first=2 and last=4 with the keyword "cat", the keys look like cat_<botid>_2 through
        // cat_<botid>_4, and each one is logged only once.
        for (i in first..last) {
            val item = adapter.getModel(i)
            if (item is FeedListItem) {
                val key = buildExposureKey(item, i.toString())
                if (!reportedKeys.contains(key)) {
                    SensorLogger.logPv(
                        hashMapOf(
                            "key_word" to getKeyword(),
                            "botid" to item.feedBean.source.id,
                            "index" to i.toString()
                        ), "search_bot_show"
                    )
                    reportedKeys.add(key)
                }
            }
        }
    }

    /**
     * Joins the untrimmed keyword, the bot id and the position with underscores, so the same bot
     * at another position, or under edited text, counts as a new key.
     */
    fun buildExposureKey(item: FeedListItem, index: String): String {
        return getKeyword() + "_" + item.feedBean.source.id + "_" + index
    }

    companion object {
        /**
         * Starts the activity without extras, so the search text comes only from what the user
         * types.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, FeedSearchActivity::class.java))
        }
    }
}
