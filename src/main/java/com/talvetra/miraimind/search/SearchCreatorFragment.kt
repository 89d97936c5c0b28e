/*
 * Creator tab of search. Rows open the creator's clickGoto route, and the follow button follows
 * directly or asks for confirmation before unfollowing. Follow results and API results both
 * trigger refreshList. The fragment registers on EventBus in setupViews and unregisters in
 * onDestroyView. FollowEvents update the matching row in place.
 */
package com.talvetra.miraimind.search

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.chat.dialog.BtnStyle
import com.talvetra.miraimind.R
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.event.FollowEvent
import app.analytics.ClickThrottle
import app.analytics.PageRouter
import app.util7.ResourceUtils
import app.util3.DensityUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.adapter2.CementModel
import eventhook.ClickHook

/**
 * 搜索 - 创作者 tab
 *
 * 处理创作者点击跳转与关注状态变更等逻辑。
 */
class SearchCreatorFragment : BaseSearchTabFragment() {

    /**
     * Any follow or API result re-runs refreshList, whatever its outcome.
     */
    override fun observeData() {
        super.observeData()
        viewModel.followResultLiveData.observe(this) { refreshList() }
        viewModel.apiResult.observe(this) { refreshList() }
    }

    override fun getSearchType(): String = SearchType.CREATOR.type

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in setupViews.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery ensures adapter updates run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FollowEvent) {
        // Looks for the first CreatorItemModel whose id equals event.userId. It sets followStatus
        // to "1" if followed or "0" if not, copies fansCount and redraws that row, then returns
        // from onEvent. Later duplicates are never updated.
        adapter.models.forEach { item ->
            if (item !is CreatorItemModel) return@forEach
            if (event.userId == item.feedBean.id) {
                item.feedBean.followStatus = if (event.isFollow) "1" else "0"
                item.feedBean.fansCount = event.fansCount
                adapter.notifyModelChanged(item)
                return
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        EventBus.getDefault().register(this)

        // Uses 14dp start and 20dp end margins, converted to px, for this tab only.
        binding.recyclerView.layoutParams = (binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = DensityUtils.dpToPx(14)
            marginEnd = DensityUtils.dpToPx(20)
        }

        adapter.addEventHook(object : ClickHook<CreatorItemModel.CreatorViewHolder>(CreatorItemModel.CreatorViewHolder::class.java) {
            override fun getClickViews(viewHolder: CreatorItemModel.CreatorViewHolder): List<View> {
                return listOf(
                    viewHolder.binding.root,
                    viewHolder.binding.llFollowStatus
                )
            }

            override fun onClick(
                view: View,
                viewHolder: CreatorItemModel.CreatorViewHolder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                // Which view was tapped is decided by identity against the holder's bound views.
                when (view) {
                    viewHolder.binding.root -> {
                        val item = (rawModel as? CreatorItemModel) ?: return
                        PageRouter.navigateTo(getHostContext(), item.feedBean.clickGoto)
                    }

                    viewHolder.binding.llFollowStatus -> {
                        // Throttling applies only to the follow button; row taps are not
                        // throttled.
                        if (ClickThrottle.isFastClick()) return
                        val item = (rawModel as? CreatorItemModel) ?: return
                        // "1" means already followed, matching the value onEvent writes. In the
                        // dialog the button labelled unfollow runs cancelCallback, which
                        // unfollows. The button labelled Cancel runs the empty confirmCallback.
                        if (item.feedBean.followStatus == "1") {
                            // 已关注时先弹窗确认取消关注
                            CommonConfirmDialog.show(
                                fm = childFragmentManager,
                                title = ResourceUtils.getString(R.string.are_you_sure_want_to_unfollow),
                                cancel = ResourceUtils.getString(R.string.unfollow),
                                confirm = ResourceUtils.getString(R.string.Cancel),
                                cancelCallback = {
                                    showProgressDialog()
                                    viewModel.follow(item.feedBean.id, false)
                                },
                                style = BtnStyle(R.drawable.shape_0d000000_32, Color.parseColor("#000000")),
                                confirmCallback = {}
                            )
                        } else {
                            // 关注
                            showProgressDialog()
                            viewModel.follow(item.feedBean.id, true)
                        }
                    }
                }
            }
        })

        // Runs after the hooks and EventBus registration, so the first loaded rows already have
        // click handling.
        refreshList()
    }
}
