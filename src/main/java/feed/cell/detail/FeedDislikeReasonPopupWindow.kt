/*
 * Shows a full-screen transparent dialog holding a bubble that lists dislike reasons beside an
 * anchor view, and sends the picked reason to the server. show takes reasons from
 * SearchDislikeOptionsCacheManager, fetches them on a cache miss, and falls back to built-in
 * defaults when the fetch yields null. showWithOptions builds the list, measures the bubble twice
 * to choose between placing it above or below the anchor, clamps it to the screen and shows the
 * dialog. The open dialog is kept in a companion field shared by all instances, so opening a popup
 * dismisses any earlier one and dismiss() closes whichever is open.
 */
package feed.cell.detail

import app.adapter2.ItemAdapter
import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.common.report.DislikeBotOptionBean
import com.talvetra.miraimind.common.report.DislikeBotOptionsResponseBean
import com.talvetra.miraimind.common.report.SearchDislikeOptionsCacheManager
import com.talvetra.miraimind.common.report.SearchDislikeOptionsRepository
import app.binding2.FeedDislikeReasonBinding2
import app.binding2.PopFeedDislikeReasonOverlayBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util7.ResourceUtils
import toast.BaseToast
import app.analytics.findActivity
import app.ui.res.UiUtils

class FeedDislikeReasonPopupWindow {
    companion object {
        /**
         * Lives in the companion, so every instance shares it and at most one dialog is tracked at
         * a time.
         */
        private var currentDialog: Dialog? = null

        /**
         * Used as a whole when the fetch gives null, and field by field when a response has a null
         * or empty title or option list.
         */
        private val defaultResponse = DislikeBotOptionsResponseBean(
            title = "Dislike Reasons",
            alias = "search_reason",
            options = listOf(
                DislikeBotOptionBean(name = "The Infamous \"Bad Hands\""),
                DislikeBotOptionBean(name = "Facial Distortion"),
                DislikeBotOptionBean(name = "Malformed & Extra Limbs"),
                DislikeBotOptionBean(name = "Object Fusion"),
                DislikeBotOptionBean(name = "Physics & Spatial Errors"),
            )
        )
    }

    fun show(
        anchorView: View,
        botId: String,
        keywords: String,
        onSelected: ((DislikeBotOptionBean) -> Unit)? = null
    ) {
        // A cache hit shows the popup at once; a miss shows it from the fetch callback, possibly
        // after the anchor has left the screen.
        val cached = SearchDislikeOptionsCacheManager.getCachedReasonSection()
        if (cached != null) {
            showWithOptions(anchorView, cached, botId, keywords, onSelected)
            return
        }
        SearchDislikeOptionsCacheManager.fetchReasonSectionIfCacheMiss { bean ->
            showWithOptions(anchorView, bean ?: defaultResponse, botId, keywords, onSelected)
        }
    }

    private fun showWithOptions(
        anchorView: View,
        response: DislikeBotOptionsResponseBean,
        botId: String,
        keywords: String,
        onSelected: ((DislikeBotOptionBean) -> Unit)?
    ) {
        // Because showing can happen later from the fetch callback, a detached anchor or a context
        // with no activity ends the call with nothing shown.
        if (!anchorView.isAttachedToWindow) return
        val activity = findActivity(anchorView.context) ?: return
        // Closes any popup already open before building the new one.
        dismiss()

        val overlayBinding = PopFeedDislikeReasonOverlayBinding.inflate(LayoutInflater.from(activity))
        val popupContentBinding = FeedDislikeReasonBinding2.inflate(
            LayoutInflater.from(activity),
            overlayBinding.flContentContainer,
            true
        )
        val itemAdapter = ItemAdapter()
        popupContentBinding.rvReasons.layoutManager = LinearLayoutManager(activity)
        popupContentBinding.rvReasons.itemAnimator = null
        popupContentBinding.rvReasons.adapter = itemAdapter

        popupContentBinding.tvTitle.text = response.title?.takeIf { it.isNotEmpty() } ?: defaultResponse.title.orEmpty()
        val options = response.options?.takeIf { it.isNotEmpty() } ?: defaultResponse.options.orEmpty()
        // Selecting a row submits the feedback, runs the caller's callback, shows the success
        // toast and then closes the popup, in that order.
        val items = options.map { option ->
            FeedDislikeReasonCementModel(option) { selected ->
                submitSearchDislike(selected, botId, keywords)
                onSelected?.invoke(selected)
                BaseToast.show(ResourceUtils.getString(R.string.feedback_successful_search_results_will_be_optimized_for_you))
                dismiss()
            }
        }
        itemAdapter.setModels(items)

        overlayBinding.flMask.setOnClickListener { dismiss() }
        // Consumes clicks on the panel so they don't reach the mask
        overlayBinding.llPopupPanel.setOnClickListener {}

        val bubble = overlayBinding.llPopupPanel
        val screenW = getScreenWidth(activity)
        val screenH = getScreenHeight(activity)
        val anchorLoc = IntArray(2)
        anchorView.getLocationOnScreen(anchorLoc)
        val anchorTop = anchorLoc[1]
        val anchorH = anchorView.height
        // Horizontal centre of the anchor in screen pixels, which the arrow is centred on.
        val anchorCx = anchorLoc[0] + anchorView.width / 2
        // A bubble above the anchor points at its upper third, and a bubble below points at its
        // lower third. For example, an anchor with top 1000 and height 90 gives yThird 1030 and
        // yTwoThirds 1060.
        val yThird = anchorTop + anchorH / 3f
        val yTwoThirds = anchorTop + anchorH * 2f / 3f

        val arrowBodyW = UiUtils.dpToPx(activity, 16f)
        val margin = UiUtils.dpToPx(activity, 8f)

        // The bubble is measured in both layouts because the arrow strip that is visible changes
        // its height. heightTop is the above-anchor layout, with the arrow strip at the bottom.
        val heightTop = measurePopupHeight(
            overlayBinding,
            anchorCx,
            screenW,
            bubble,
            hideArrowTopStrip = true
        )
        val heightBottom = measurePopupHeight(
            overlayBinding,
            anchorCx,
            screenW,
            bubble,
            hideArrowTopStrip = false
        )
        // The bubble's bottom overlaps the pointing line by half an arrow width. For example,
        // yThird 1030, heightTop 400 and arrowBodyW 48 give 654.
        val topPopupY = (yThird - heightTop + arrowBodyW / 2f).toInt()
        val bottomPopupY = (yTwoThirds - arrowBodyW / 2f).toInt()
        val fitTop = topPopupY >= margin && topPopupY + heightTop <= screenH - margin
        val fitBottom = bottomPopupY >= margin && bottomPopupY + heightBottom <= screenH - margin
        val anchorBottomSpace = screenH - yThird
        // If only one side fits, that side is used, and when both fit the bubble goes below. When
        // neither fits, it goes below only if the space under yThird is at least yTwoThirds; for
        // example, screenH 2400 and yThird 1030 give 1370 against 1060, so it goes below.
        val placeBelow = when {
            fitTop && !fitBottom -> false
            fitBottom && !fitTop -> true
            fitTop -> true
            else -> anchorBottomSpace >= yTwoThirds
        }

        val finalPopupH = if (placeBelow) heightBottom else heightTop
        val finalAnchorY = if (placeBelow) yTwoThirds else yThird
        // The strip visibilities are set again because measurePopupHeight left them in whatever
        // state its last call set.
        overlayBinding.flArrowTopStrip.visibility = if (placeBelow) View.VISIBLE else View.GONE
        overlayBinding.flArrowBottomStrip.visibility = if (placeBelow) View.GONE else View.VISIBLE
        // Both arrows are positioned, even though only one strip is visible.
        positionArrowBody(anchorCx, screenW, overlayBinding.llArrowTopInner)
        positionArrowBody(anchorCx, screenW, overlayBinding.llArrowBottomInner)

        val rawPopupY = if (placeBelow) {
            (finalAnchorY - arrowBodyW / 2f).toInt()
        } else {
            (finalAnchorY - finalPopupH + arrowBodyW / 2f).toInt()
        }
        // Clamped so the bubble stays at least margin away from the top screen edge and, when it
        // fits, from the bottom screen edge.
        val popupTopY = rawPopupY.coerceIn(margin, (screenH - finalPopupH - margin).coerceAtLeast(margin))

        val popupLp = bubble.layoutParams as FrameLayout.LayoutParams
        // The bubble always spans the full width, so the arrow's start margin is the only thing
        // that follows the anchor horizontally.
        popupLp.leftMargin = 0
        popupLp.topMargin = popupTopY
        popupLp.width = ViewGroup.LayoutParams.MATCH_PARENT
        bubble.layoutParams = popupLp

        // Back can cancel the dialog, but the window's own outside-touch dismissal is turned off
        // because taps on the mask already call dismiss().
        val dialog = Dialog(activity, R.style.Theme_FeedDislikeReasonOverlay).apply {
            setContentView(overlayBinding.root)
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }
        dialog.window?.apply {
            // A match-parent window drawn edge to edge under the system bars starts at the screen
            // origin, so screen coordinates from getLocationOnScreen can be used directly as the
            // bubble's top margin.
            setLayout(-1, -1)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            setStatusBarColor(Color.TRANSPARENT)
            setNavigationBarColor(Color.TRANSPARENT)
            WindowCompat.setDecorFitsSystemWindows(this, false)
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // The field is cleared only if it still holds this dialog, so closing an old dialog does
        // not drop a newer one's reference.
        dialog.setOnDismissListener { if (currentDialog == dialog) currentDialog = null }
        currentDialog = dialog
        dialog.show()
    }

    /**
     * Sets the strip visibilities for the requested layout, positions both arrows, then measures
     * the bubble at exactly the screen width with unbounded height. It leaves those visibilities
     * in place, so the caller must set the final ones afterwards.
     */
    private fun measurePopupHeight(
        overlayBinding: PopFeedDislikeReasonOverlayBinding,
        anchorCx: Int,
        screenW: Int,
        bubble: LinearLayout,
        hideArrowTopStrip: Boolean
    ): Int {
        overlayBinding.flArrowTopStrip.visibility =
            if (hideArrowTopStrip) View.GONE else View.VISIBLE
        overlayBinding.flArrowBottomStrip.visibility =
            if (hideArrowTopStrip) View.VISIBLE else View.GONE
        positionArrowBody(anchorCx, screenW, overlayBinding.llArrowTopInner)
        positionArrowBody(anchorCx, screenW, overlayBinding.llArrowBottomInner)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(screenW, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        bubble.measure(widthSpec, heightSpec)
        return bubble.measuredHeight
    }

    /**
     * Centres the arrow on centerX and clamps its start margin to between 0 and popupWidth minus
     * the arrow width. For example, with a 48px arrow, centerX 30 gives 6, and centerX 1070 on a
     * 1080px screen gives 1046, which is clamped to 1032.
     */
    private fun positionArrowBody(centerX: Int, popupWidth: Int, arrowBody: LinearLayout) {
        arrowBody.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val arrowW = arrowBody.measuredWidth
        val startMargin = (centerX - arrowW / 2).coerceIn(0, popupWidth - arrowW)
        val arrowLp = arrowBody.layoutParams as FrameLayout.LayoutParams
        arrowLp.marginStart = startMargin
        arrowBody.layoutParams = arrowLp
    }

    private fun getScreenHeight(activity: Activity): Int {
        // API 30 and later use the current window bounds; earlier versions use the display's real
        // size, which includes the system bars.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds.height()
        } else {
            val point = Point()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getRealSize(point)
            point.y
        }
    }

    private fun getScreenWidth(activity: Activity): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds.width()
        } else {
            val point = Point()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getRealSize(point)
            point.x
        }
    }

    /**
     * When no dialog is tracked, this does nothing beyond leaving the field null.
     */
    fun dismiss() {
        currentDialog?.dismiss()
        currentDialog = null
    }

    /**
     * A null reason id is sent as an empty string. The request runs on its own Default-dispatcher
     * scope, so it continues after the popup closes, and any exception is caught by runCatching
     * and not reported.
     */
    private fun submitSearchDislike(option: DislikeBotOptionBean, botId: String, keywords: String) {
        val id = option.id.orEmpty()
        CoroutineScope(SupervisorJob() + Dispatchers.Default).launch {
            runCatching {
                SearchDislikeOptionsRepository().submitSearchDislikeFeedback(
                    botId = botId,
                    reasonId = id,
                    keywords = keywords
                )
            }
        }
    }
}
