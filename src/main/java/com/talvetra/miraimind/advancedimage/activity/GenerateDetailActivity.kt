/*
 * Shows the signed-in user's generated images as a paged vertical list, with an empty-state view
 * when a page comes back empty. init registers for EventBus events, sets up the RecyclerView and
 * requests the first page. The view model is obtained in onViewReady, and its two LiveData streams
 * are observed in onPostInit: imageList replaces every row, and moreImageList appends a page.
 * Scrolling near the end requests the next page, and a CreateUpdateEvent of type 4 reloads the
 * first page. Because every view-model call uses ?., calls made while viewModel is still null do
 * nothing.
 */
package com.talvetra.miraimind.advancedimage.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.item.GenerateDetailCementModel
import app.account.item.GenerateImageNumHeader
import app.adapter2.CementModel
import app.adapter2.ItemAdapter
import app.analytics.ClickThrottle
import app.binding2.ActivityGenerateDetailBinding
import com.dd.base.im.base.BaseActivity
import com.dd.base.user.UserManager
import com.example.baselibrary.R
import com.talvetra.miraimind.account.bean.MineImageGeneratedBean
import com.talvetra.miraimind.advancedimage.GenerateDetailViewModel
import com.talvetra.miraimind.event.CreateUpdateEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GenerateDetailActivity : BaseActivity<ActivityGenerateDetailBinding>() {

    private val adapter = ItemAdapter()
    private var viewModel : GenerateDetailViewModel? = null
    private var numInfoItem : GenerateImageNumHeader? = null

    companion object {
        fun start(activity : Activity) {
            val intent = Intent(activity, GenerateDetailActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.new_slide_left_in,
                R.anim.new_slide_left_out
            )
        }
    }

    override fun createBinding(inflater : LayoutInflater): ActivityGenerateDetailBinding {
        return ActivityGenerateDetailBinding.inflate(inflater)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Setting the item animator to null turns off the default animations when rows are added
        // or changed.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = true

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Load the next page once the last row comes into view
                val index = (adapter.itemCount + 1) / 2 - 1
                // The threshold is the largest even position below itemCount. For example, 7 items
                // give index 3 and threshold 6, the last row. With 6 items you get index 2 and
                // threshold 4, the second-to-last row.
                val lastVisibleItemOne = index * 2
                val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItemPosition >= lastVisibleItemOne) {
                    if (viewModel?.hasMore == true) {
                        // hasMore is cleared before the request so that later scroll callbacks do
                        // not fire more requests until hasMore is true again.
                        viewModel?.hasMore = false
                        loadNextPage()
                    }
                }
            }
        })
    }

    override fun init() {
        EventBus.getDefault().register(this)
        setupRecyclerView()
        loadData()
        binding.space.setOnClickListener {
            // Rapid repeated taps are ignored, so finish runs at most once per throttle window.
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            finish()
        }
    }

    private fun showGenerateList(info : MineImageGeneratedBean) {
        val nodeList = info.generateImageList
        // A null list fails this check and falls through to the else branch, where buildItems
        // returns no rows. Only a non-null empty list shows the empty view.
        if (nodeList?.isEmpty() == true) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.llEmpty.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
            // The models are cleared before they are set, so a first-page load replaces any rows
            // from earlier pages instead of adding to them.
            adapter.clearModels()
            adapter.setModels(buildItems(info))
        }
    }

    private fun showGenerateInfo(info : MineImageGeneratedBean) {
        val infoItem = numInfoItem
        val infoBean = info.generateImageNumInfo
        if (infoItem != null && infoBean != null) {
            infoItem.createBotCreateInfo = infoBean
            adapter.notifyModelChanged(infoItem)
        }
        // New page rows are appended after the existing ones. The header model is updated only
        // when both it and the new count info are non-null.
        adapter.addModels(buildItems(info))
    }

    override fun onViewReady() {
        super.onViewReady()
        viewModel = getActivityViewModel(GenerateDetailViewModel::class.java)
    }

    override fun onPostInit() {
        super.onPostInit()
        // The observers are tied to this activity's lifecycle, so updates arrive only while it is
        // active.
        viewModel?.imageList?.observe(this) {
            showGenerateList(it)
        }
        viewModel?.moreImageList?.observe(this) {
            showGenerateInfo(it)
        }
    }

    fun loadNextPage() {
        viewModel?.getLoadMoreMineImageGenerateList()
    }

    fun loadData() {
        // When no user is logged in, nothing is requested and the current list stays as it is.
        if (!UserManager.getInstance().isUserLogin) {
            return
        }
        viewModel?.getMineImageGenerateList()
    }

    override fun finish() {
        super.finish()
        // Zero means no enter animation. The exit uses the slide-out that matches the one used in
        // start.
        overridePendingTransition(0, R.anim.new_slide_left_out)
    }

    fun buildItems(info : MineImageGeneratedBean): ArrayList<CementModel<*>> {
        val items = ArrayList<CementModel<*>>()

        // Null entries are dropped, and a null list gives no rows.
        val imageItems = info.generateImageList?.filterNotNull()?.map { GenerateDetailCementModel(this, it) } ?: listOf()

        items.addAll(imageItems)
        return items
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateUpdateEvent(event : CreateUpdateEvent) {
        // Only events of type 4 reload. Every other type is ignored.
        if (event.type == 4) {
            loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in init so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this)
    }
}
