/*
 * Reports exposures for character results and manages two popups on top of the base search tab. As
 * the list scrolls, each visible FeedListItem is logged once under a key built from the keyword,
 * bot id and position, and that set of keys is only cleared in resetExposure. Clicking a result's
 * action button shows backgroundLoader anchored on its ivBg, and that popup's callback removes the
 * item from the adapter. Any real scroll dismisses both popups, and onDestroyView dismisses them
 * before the view goes away.
 */
package com.talvetra.miraimind.search

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SensorLogger
import feed.cell.detail.FeedDislikeReasonPopupWindow
import feed.cell.detail.FeedListItem
import app.adapter2.CementModel
import eventhook.ClickHook

/**
 * 搜索 - 角色 tab
 *
 * 在基类公共逻辑之上，新增角色 Item 点击与曝光上报。
 */
class SearchCharacterFragment : BaseSearchTabFragment() {

    /**
     * Keys already logged; a key stays here until resetExposure, so repeated scroll callbacks do
     * not log the same item twice.
     */
    private val reportedKeys = mutableSetOf<String>()

    private val exposureTracker = SearchFeedbackGuide()

    private val backgroundLoader = FeedDislikeReasonPopupWindow()

    /**
     * Example: keyword "cat", bot id "42", callbackId "3" gives "cat_42_3"; the same bot at
     * another position gives a new key and is logged again.
     */
    private fun buildExposureKey(item: FeedListItem, callbackId: String): String {
        return "${keyword}_${item.feedBean.source.id}_${callbackId}"
    }

    private fun reportVisibleItems() {
        // The cast requires the base class to install a LinearLayoutManager.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        for (position in first..last) {
            val item = adapter.getModel(position)
            // Models of other types in the visible range are skipped and never logged.
            if (item is FeedListItem) {
                val callbackId = position.toString()
                val key = buildExposureKey(item, callbackId)
                if (!reportedKeys.contains(key)) {
                    val param = mapOf(
                        "key_word" to keyword,
                        "botid" to item.feedBean.source.id,
                        "index" to position.toString()
                    )
                    // The key is stored only after logging, so a bot is marked as shown only once
                    // it is logged.
                    SensorLogger.logPv(param, "search_bot_show")
                    reportedKeys.add(key)
                }
            }
        }
    }

    /**
     * Clearing keys lets a new result list be logged from scratch; the post defers the
     * visible-range read until the RecyclerView has laid out the new items.
     */
    override fun resetExposure() {
        reportedKeys.clear()
        exposureTracker.resetRetryCount()
        exposureTracker.dismissPopup()
        binding.recyclerView.post {
            reportVisibleItems()
            // 只有页面仍在展示时才弹出引导气泡
            if (isAdded && view != null) {
                exposureTracker.tryShow(binding.recyclerView, adapter)
            }
        }
    }

    override fun getSearchType(): String = SearchType.CHARACTER.type

    /**
     * Both popups are dismissed before super tears down the view they are attached to.
     */
    override fun onDestroyView() {
        exposureTracker.dismissPopup()
        backgroundLoader.dismiss()
        super.onDestroyView()
    }

    override fun setupViews() {
        super.setupViews()

        // Only the action button of Theme5Holder rows is hooked; other row types get no click
        // handling here.
        adapter.addEventHook(object : ClickHook<FeedListItem.Theme5Holder>(FeedListItem.Theme5Holder::class.java) {
            override fun getClickViews(viewHolder: FeedListItem.Theme5Holder): List<View> {
                return listOf(viewHolder.binding.actionButton)
            }

            override fun onClick(
                view: View,
                viewHolder: FeedListItem.Theme5Holder,
                position: Int,
                rawModel: CementModel<*>
            ) {
                val model = rawModel as? FeedListItem ?: return
                val callbackId = model.feedBean.source.id
                // The current keyword is read once at click time and passed to the popup.
                val keyword = keyword
                // Dismissing through the callback removes this exact model, so the list shrinks by
                // one row.
                backgroundLoader.show(viewHolder.binding.ivBg, callbackId, keyword) {
                    adapter.removeModel(rawModel)
                }
            }
        })

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                if (dy != 0) {
                    // 滑动时立即移除气泡并取消背景加载
                    exposureTracker.dismissPopup()
                    backgroundLoader.dismiss()
                }
                // Runs on every scroll callback, including dy == 0, so items that become visible
                // without a finger scroll are still logged.
                reportVisibleItems()
            }
        })
    }
}
