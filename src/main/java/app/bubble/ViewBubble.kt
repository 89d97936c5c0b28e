/*
 * Shows one tooltip-style popup next to a target view, built from a BubbleConfig. show() inflates
 * the layout, sizes the content box, fills it with either a custom view or text, builds the
 * PopupWindow and hands off to positionAndFollow. updatePosition measures the bubble, asks
 * BubblePositioner for a direction and screen coordinates, then either shows the popup or moves
 * it, and places the arrow. When followKeyboard is set, a global layout listener on the target's
 * root view repositions the bubble on later layout passes. The popup's dismiss listener cancels
 * the auto-dismiss timer, removes that listener, runs onDismiss and removes the bubble from
 * BubbleManager.
 */
package app.bubble

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.common2.appDpToPx
import app.util7.ResourceUtils
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig

/**
 * 单个气泡的生命周期管理器。
 * 实现 [Bubble] 接口，对外暴露 show() / dismiss()。
 *
 * 内部通过 [BubblePositioner] 做坐标计算。
 */
class ViewBubble(
    private val context: Context,
    private val targetView: View,
    private val config: BubbleConfig
) : Bubble {

    companion object {
        private const val TAG = "PopupBubble"
    }

    /**
     * Stays null until the first show() and is not cleared on dismiss, so a later show() finds it
     * not showing and builds a new popup.
     */
    private var popupWindow: PopupWindow? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the pending auto-dismiss
     * that postDelayed queued.
     */
    private val dismissRunnable = Runnable { dismiss() }
    /**
     * These two are set together in startFollowingKeyboard and cleared together in
     * stopFollowingKeyboard; the stored root view lets removal target the view the listener was
     * added to.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var rootView: View? = null

    override fun show() {
        val existing = popupWindow
        // Calling show() while the bubble is already visible does nothing.
        if (existing != null && existing.isShowing) return

        if (!isActivityAvailable()) {
            return
        }

        val inflater = LayoutInflater.from(context)
        val bubbleView = inflater.inflate(R.layout.pop_bubble, null)
        // findViewById returns null for an id the layout lacks, and the !! makes that throw.
        val bubbleContainer = bubbleView.findViewById<FrameLayout>(R.id.bubbleContainer)!!
        val customViewContainer = bubbleView.findViewById<FrameLayout>(R.id.customView)!!
        val contentText = bubbleView.findViewById<TextView>(R.id.bubbleContent)!!
        val arrowUp = bubbleView.findViewById<ImageView>(R.id.arrowUp)!!
        val arrowDown = bubbleView.findViewById<ImageView>(R.id.arrowDown)!!

        val screenWidth = ResourceUtils.getScreenWidth()

        // Padding comes from config in pixels, or 18 dp when config gives none.
        val padding = config.contentPadding?.let { it } ?: appDpToPx(18f).toInt()
        bubbleContainer.setPadding(padding, padding, padding, padding)
        // For example, MATCH_PARENT on a 1080 px screen with horizontalSpacing 32 gives 1080 - 64
        // = 1016 px.
        val containerWidth = when (config.width) {
            ViewGroup.LayoutParams.MATCH_PARENT -> screenWidth - config.horizontalSpacing * 2
            ViewGroup.LayoutParams.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
            else -> config.width
        }
        bubbleContainer.layoutParams = LinearLayout.LayoutParams(containerWidth, config.height)
        // This keeps wrapped text inside the screen margins and the padding. With 1080, spacing 32
        // and padding 48, the limit is 1080 - 64 - 96 = 920 px.
        contentText.maxWidth = screenWidth - config.horizontalSpacing * 2 - padding * 2

        bindContent(customViewContainer, bubbleContainer, contentText)

        // The window starts as WRAP_CONTENT; updatePosition later sets its real size from the
        // measured view.
        popupWindow = PopupWindow(
            bubbleView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            // Outside-touch dismissal and focus both follow the one config flag.
            isOutsideTouchable = config.cancelOnTouchOutside
            isFocusable = config.cancelOnTouchOutside
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            config.animationStyle?.let { animationStyle = it }
        }

        bubbleView.setOnClickListener {
            AutoTrackerHelper.onViewClick(it)
            // The bubble is dismissed before the config's click callback runs.
            if (config.cancelOnBubbleClick) dismiss()
            config.onBubbleCLickListener?.invoke()
        }

        positionAndFollow(bubbleView, arrowUp, arrowDown)
    }

    /**
     * Dismissing the popup fires the OnDismissListener set in updatePosition, which does all
     * cleanup; before the first show() this does nothing.
     */
    override fun dismiss() {
        popupWindow?.dismiss()
    }

    private fun isActivityAvailable(): Boolean {
        // A non-Activity context has no finishing state, so an attached window token on the target
        // is used instead.
        if (context !is Activity) {
            return targetView.windowToken != null
        }
        return !context.isFinishing && !context.isDestroyed
    }

    private fun startFollowingKeyboard(
        bubbleView: View,
        arrowUp: ImageView,
        arrowDown: ImageView
    ) {
        // Guards against adding a second listener for the same bubble.
        if (layoutListener != null) return
        val rv = targetView.rootView.also { rootView = it }
        // Runs on every global layout pass, such as a keyboard resizing the window, but
        // repositions only while the popup is showing.
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val popup = popupWindow
            if (popup != null && popup.isShowing) {
                updatePosition(bubbleView, arrowUp, arrowDown, isFirstShow = false)
            }
        }
        rv.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    private fun stopFollowingKeyboard() {
        val rv = rootView ?: return
        val listener = layoutListener ?: return
        rv.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        layoutListener = null
        rootView = null
    }

    private fun positionAndFollow(
        bubbleView: View,
        arrowUp: ImageView,
        arrowDown: ImageView
    ) {
        updatePosition(bubbleView, arrowUp, arrowDown, isFirstShow = true)
        if (config.followKeyboard) {
            startFollowingKeyboard(bubbleView, arrowUp, arrowDown)
        }
    }

    private fun updatePosition(
        bubbleView: View,
        arrowUp: ImageView,
        arrowDown: ImageView,
        isFirstShow: Boolean
    ) {
        // A detached target has no valid screen position, so the bubble is dismissed instead of
        // being placed; one not yet shown is released from BubbleManager.
        if (!targetView.isAttachedToWindow) { if (isFirstShow) BubbleManager.removeBubble(config) else dismiss(); return }

        // Width is capped at the screen width minus both side spacings, and height is left
        // unconstrained, so measuredWidth and measuredHeight give the bubble's natural size within
        // the margins.
        bubbleView.measure(
            View.MeasureSpec.makeMeasureSpec(
                ResourceUtils.getScreenWidth() - config.horizontalSpacing * 2,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.UNSPECIFIED
        )
        val bubbleWidth = bubbleView.measuredWidth
        val bubbleHeight = bubbleView.measuredHeight

        val anchor = BubblePositioner.getAnchorInfo(targetView)
        // The direction is resolved from the anchor's top edge and the bubble height, and the
        // coordinates then depend on that direction.
        val direction = BubblePositioner.resolveDirection(
            config.arrowDirection, anchor.top, bubbleHeight, config.verticalSpacing
        )
        val position = BubblePositioner.calculatePosition(
            anchor, bubbleWidth, bubbleHeight,
            config.arrowAlign, direction,
            config.horizontalSpacing, config.verticalSpacing
        )

        popupWindow?.width = bubbleWidth
        popupWindow?.height = bubbleHeight

        if (isFirstShow) {
            // The Activity is checked again just before showing. If the window token is rejected
            // with BadTokenException, the bubble is only removed from BubbleManager, and onShow
            // and the timer are skipped.
            if (!isActivityAvailable()) return
            try {
                popupWindow?.showAtLocation(targetView, Gravity.NO_GRAVITY, position.positionX, position.positionY)
            } catch (_: WindowManager.BadTokenException) {
                BubbleManager.removeBubble(config)
                return
            }
            config.onShow?.invoke()
        } else {
            // Later passes move and resize the existing window in place instead of showing it
            // again.
            popupWindow?.update(position.positionX, position.positionY, bubbleWidth, bubbleHeight)
        }

        // The timer is armed only on first show; a duration of zero or less means no auto-dismiss.
        if (isFirstShow && config.duration > 0) {
            handler.removeCallbacks(dismissRunnable)
            handler.postDelayed(dismissRunnable, config.duration)
        }

        // The listener is set again on every call, always with the same cleanup steps.
        popupWindow?.setOnDismissListener {
            handler.removeCallbacks(dismissRunnable)
            stopFollowingKeyboard()
            config.onDismiss?.invoke()
            BubbleManager.removeBubble(config)
        }

        // Posted to the view's queue so the arrow margin is applied after the current layout work.
        bubbleView.post {
            applyArrowVisibility(arrowUp, arrowDown, direction, anchor.anchorCenter, position.positionX, bubbleWidth)
        }
    }

    private fun applyArrowVisibility(
        arrowUp: ImageView,
        arrowDown: ImageView,
        direction: ArrowDirection,
        anchorCenter: Int,
        positionX: Int,
        bubbleWidth: Int
    ) {
        // The DOWN arrow's margin is set for any direction other than UP. If the direction is
        // neither UP nor DOWN, both arrows stay hidden.
        val showUp = direction == ArrowDirection.UP

        arrowUp.visibility = if (showUp && config.hasShowArrow) View.VISIBLE else View.GONE
        arrowDown.visibility = if (direction == ArrowDirection.DOWN && config.hasShowArrow) View.VISIBLE else View.GONE

        val arrow = if (showUp) arrowUp else arrowDown
        val arrowW = appDpToPx(14f).toInt()
        val params = arrow.layoutParams as LinearLayout.LayoutParams
        // BubblePositioner.clampX derives the margin from the anchor centre, the bubble's x, a 14
        // dp arrow width and the bubble width.
        params.leftMargin = BubblePositioner.clampX(anchorCenter, positionX, arrowW, bubbleWidth)
        arrow.layoutParams = params
    }

    private fun bindContent(
        customViewContainer: FrameLayout,
        bubbleContainer: FrameLayout,
        contentText: TextView
    ) {
        // A custom view replaces the text box entirely. It is detached from any previous parent
        // first, because addView throws for a view that already has one.
        val customView = config.customView
        if (customView != null) {
            customViewContainer.visibility = View.VISIBLE
            bubbleContainer.visibility = View.GONE
            customViewContainer.removeAllViews()
            (customView.parent as? ViewGroup)?.removeView(customView)
            customViewContainer.addView(customView)
        } else {
            customViewContainer.visibility = View.GONE
            bubbleContainer.visibility = View.VISIBLE
            contentText.text = config.text
        }
    }
}
