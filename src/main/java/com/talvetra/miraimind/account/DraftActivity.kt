/*
 * Shows the user's drafts in a two-column staggered grid and lets each draft card be deleted after
 * a confirmation dialog. The view model is fetched in onViewReady, and its drafts LiveData is
 * observed from onPostInit. Every emitted list rebuilds the adapter through buildItems. A reload
 * through getDraftList is requested on each resume, after a local deletion, and whenever a
 * RefreshDraftEvent arrives without finishPage. The tab data string passed to start travels
 * through the intent and is copied onto each draft before the draft is wrapped in a model.
 */
package com.talvetra.miraimind.account

import app.adapter2.ItemAdapter
import app.adapter2.CementModel
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.DraftActivityBinding
import app.chat.dialog.BtnStyle
import com.dd.base.im.base.BaseActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.DraftBean
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.event.RefreshDraftEvent
import draft.DraftManager
import eventhook.ClickHook
import draft2.DraftEmptyItem
import draft2.DraftInfoModel
import draft2.DraftTextItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.res.StatusBarUtils
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import account.viewmodel.DraftViewModel

class DraftActivity : BaseActivity<DraftActivityBinding>() {
    /**
     * Stays null until onViewReady runs, and every later use goes through a safe call, so anything
     * triggered before then is silently skipped.
     */
    var viewModel: DraftViewModel? = null
    val adapter: ItemAdapter = ItemAdapter()

    override fun onViewReady() {
        super.onViewReady()
        viewModel = getActivityViewModel(DraftViewModel::class.java)
    }

    override fun onPostInit() {
        super.onPostInit()
        // Each emission replaces the whole list, so this observer is the only path that changes
        // the adapter's content.
        viewModel?.drafts?.observe(this, ::updateDraftList)
    }

    fun initRecyclerView() {
        binding.list.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With no item animator, the clear-and-refill in updateDraftList redraws without change
        // animations.
        binding.list.itemAnimator = null
        binding.list.adapter = adapter
        //删除草稿
        adapter.addEventHook(object : ClickHook<DraftInfoModel.DraftInfoViewHolder>(DraftInfoModel.DraftInfoViewHolder::class.java) {
            override fun onClick(
                v: View,
                viewHolder: DraftInfoModel.DraftInfoViewHolder,
                position: Int,
                model: CementModel<*>
            ) {
                if (model !is DraftInfoModel) return
                CommonConfirmDialog.show(
                    supportFragmentManager,
                    UiUtils.getString(R.string.Confirm_to_delete),
                    UiUtils.getString(R.string.Delete),
                    UiUtils.getString(R.string.Cancel),
                    "",
                    BtnStyle(R.drawable.shape_delete_draft, "#FFFFFF".toColorInt()),
                    { dialog: CommonConfirmDialog ->
                    },
                    confirmCallback = {
                        if (model.bean.isLocal) {
                            // Local drafts are removed from DraftManager using the second element
                            // of botOrTempleId, and the list is reloaded immediately; if
                            // botOrTempleId is null, only the reload runs.
                            model.bean.botOrTempleId?.let {
                                DraftManager.removeDraft(it.second)
                            }
                            viewModel?.getDraftList()
                        } else {
                            // Remote drafts are deleted through the view model by draftId, with no
                            // reload here; a null draftId makes the confirmation do nothing.
                            model.bean.draftId?.let { draftId ->
                                viewModel?.deleteApiDraft(draftId)
                            }
                        }
                    }
                )
            }

            override fun onBind(viewHolder: DraftInfoModel.DraftInfoViewHolder): View? {
                return viewHolder.binding.ivDelete
            }
        })
    }

    fun initBackButton() {
        // The top padding equals the status bar height, so the title bar starts below the status
        // bar.
        binding.titleBar.setPadding(0,StatusBarUtils.getStatusBarHeight(this), 0, 0)
        binding.back.setOnClickListener {
            // Taps that ClickThrottle reports as too fast are ignored, so one burst of taps
            // finishes the page only once.
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            finish()
        }
    }

    override fun createBinding(inflater: LayoutInflater): DraftActivityBinding =
        DraftActivityBinding.inflate(inflater)

    override fun init() {
        initBackButton()
        initRecyclerView()
        // The subscription starts in init and is removed in onDestroy, so onRefreshDraft can run
        // only between those two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 刷新草稿箱列表，或按事件要求关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDraft(event: RefreshDraftEvent) {
        // When finishPage is set, the page closes and no refresh is requested.
        if (event.finishPage) {
            finish()
        } else {
            viewModel?.getDraftList()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the page, so drafts changed on other screens appear here.
        viewModel?.getDraftList()
    }

    private fun updateDraftList(list: List<DraftBean>) {
        adapter.clearModels()
        // The empty flag comes from the list itself, so an empty list produces the header plus a
        // single DraftEmptyItem.
        adapter.addModels(buildItems(list, list.isEmpty()))
    }

    fun buildItems(data: List<DraftBean>, isEmpty: Boolean): List<CementModel<*>> {
        val tabDataMap: String? = intent.getStringExtra(TAB_DATA_MAP)
        val modelList = ArrayList<CementModel<*>>()
        // The header item always comes first; for example, two drafts produce three models: the
        // header, then two DraftInfoModel entries.
        modelList.add(DraftTextItem())
        if (isEmpty) {
            modelList.add(DraftEmptyItem())
        } else {
            data.forEach {
                // Each bean is changed in place, and a missing extra becomes an empty string.
                it.tabDataMap = tabDataMap.orEmpty()
                modelList.add(DraftInfoModel(this, it))
            }
        }
        return modelList
    }

    companion object {
        const val TAB_DATA_MAP = "tab_data_map"

        fun start(context: Context, tabDataMap: String) {
            val intent = Intent(context, DraftActivity::class.java)
            intent.putExtra(TAB_DATA_MAP, tabDataMap)
            context.startActivity(intent)
        }
    }
}
