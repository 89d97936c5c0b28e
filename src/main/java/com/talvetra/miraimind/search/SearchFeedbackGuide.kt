/*
 * Shows a one-time guide popup over the second feed card in a search result list. tryShow checks
 * its preconditions and a stored flag, then looks up that card's view holder. If the card's
 * background view has no size yet, tryShow reposts itself to the list, with retryCount shared
 * across those attempts. Once the view is laid out, showPopup anchors the popup to it and stores
 * the flag so later calls return early. dismissPopup closes any open window and drops the
 * reference.
 */
package com.talvetra.miraimind.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.miraimind.R
import app.ui.res.UiUtils
import feed.cell.detail.FeedListItem
import app.util3.DensityUtils
import prefs.KeyValueStore
import app.adapter2.ItemAdapter
import app.common4.CutoffChecker

class SearchFeedbackGuide {

    companion object {
        const val GUIDE_SHOWN_KEY = "search_character_feedback_guide_shown"
        const val MAX_RETRIES = 12
        const val DELAY_MS = 4000L
        const val VISIBLE_RATIO = 0.62f
    }

    private var popupWindow: PopupWindow? = null
    private var retryCount = 0

    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun resetRetryCount() {
        retryCount = 0
    }

    fun tryShow(recyclerView: RecyclerView, adapter: ItemAdapter) {
        if (!recyclerView.isAttachedToWindow || !CutoffChecker.isBeforeCutoff()) return
        if (KeyValueStore.getBoolean(GUIDE_SHOWN_KEY, false)) return
        val target = findFeedbackItemPosition(adapter, 1)
        if (target < 0) return
        // A holder of any other type also yields null here, so it is handled like an item that is
        // not laid out yet and uses up retries.
        val bg = (recyclerView.findViewHolderForAdapterPosition(target) as? FeedListItem.Theme5Holder)
            ?.binding?.ivBg
        if (bg == null || bg.width == 0) {
            // The item is not laid out yet; try again on the next frame, a limited number of times.
            if (retryCount < MAX_RETRIES) {
                retryCount++
                recyclerView.post { tryShow(recyclerView, adapter) }
            }
            return
        }
        retryCount = 0
        showPopup(bg)
    }

    private fun showPopup(anchor: View) {
        dismissPopup()
        val ctx = anchor.context
        val content =
            LayoutInflater.from(ctx).inflate(R.layout.pop_search_feedback_guide, null)
        // The view is inflated without a parent, so it is measured with UNSPECIFIED specs to get
        // its natural size for the window.
        content.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popupWindow = PopupWindow(
            content,
            content.measuredWidth,
            content.measuredHeight,
            true
        ).apply {
            isOutsideTouchable = true
            isTouchable = true
            isClippingEnabled = false
            elevation = UiUtils.dpToPx(ctx, 8f).toFloat()
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // showAsDropDown places the popup below the anchor, and the negative y offset pulls it
            // up over the card: a 200 px tall anchor gives an offset of -76 px.
            showAsDropDown(
                anchor,
                -DensityUtils.dpToPx(18),
                (anchor.height * -0.38f).toInt()
            )
        }
        KeyValueStore.put(GUIDE_SHOWN_KEY, true)
    }

    /**
     * occurrence counts only FeedListItem models and starts at zero, so 1 means the second one:
     * for models [header, feed, banner, feed] it returns 3, and it returns -1 when there are fewer
     * matches.
     */
    private fun findFeedbackItemPosition(adapter: ItemAdapter, occurrence: Int): Int {
        var idx = 0
        for (i in 0 until adapter.itemCount) {
            if (adapter.getModel(i) !is FeedListItem) continue
            if (idx == occurrence) return i
            idx++
        }
        return -1
    }
}
