/*
 * Shows a tooltip-style popup next to a target view, with a styled background, text, an optional
 * close button and an up or down arrow. show inflates the layout, styles it from
 * GradientBubbleConfig and BubbleConfig, builds a PopupWindow and hands off to showBubble.
 * showBubble calls updateLayout once to measure, position and display the popup. When
 * followKeyboard is set, a global layout listener on the target's root view reruns updateLayout to
 * move the open popup on later layout passes. The dismiss listener set in updateLayout cancels the
 * timer, removes that listener, runs onDismiss and unregisters the config from BubbleManager, so
 * close-button, timeout, outside-touch and dismiss() all end in the same cleanup.
 */
package app.bubble

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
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

import androidx.core.view.isVisible

import com.talvetra.miraimind.R
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig

import app.util3.DensityUtils

import app.util7.ResourceUtils

class GradientBubble(
    private val context: Context,
    private val targetView: View,
    private val config: BubbleConfig,
    private val gradientConfig: GradientBubbleConfig = GradientBubbleConfig()
) : Bubble {

    companion object {
        private const val TAG = "GradientBubble"
    }

    private var popupWindow: PopupWindow? = null
    /**
     * Bound to the main looper, so the delayed dismiss always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept as one instance so removeCallbacks can cancel exactly the pending timeout.
     */
    private val dismissRunnable = Runnable {
        dismiss()
    }

    /**
     * layoutListener and rootView are set and cleared together, so the listener is removed from
     * the same observer it was added to.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var rootView: View? = null

    override fun show() {
        // A second show while visible is ignored; a popup that exists but is not showing is
        // replaced by a new one.
        if (popupWindow?.isShowing == true) return
        if (!canShow()) return

        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.pop_gradient_bubble, null)

        val container = contentView.requireViewById<FrameLayout>(R.id.bubbleBody)
        val tvText = contentView.requireViewById<TextView>(R.id.tvBubbleText)
        val ivClose = contentView.requireViewById<ImageView>(R.id.ivClose)
        val arrowUp = contentView.requireViewById<ImageView>(R.id.arrowUp)
        val arrowDown = contentView.requireViewById<ImageView>(R.id.arrowDown)

        container.setBackgroundResource(gradientConfig.backgroundRes)
        arrowUp.setImageResource(gradientConfig.arrowRes)
        arrowDown.setImageResource(gradientConfig.arrowDownRes)
        
        ivClose.isVisible = gradientConfig.isShowClose

        tvText.setTextColor(gradientConfig.textColor)
        
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, gradientConfig.textSizeDp)

        tvText.text = config.text

        // Example: a 1080px screen, horizontalSpacing of 32px and density 3 give 1080 - 64 - 150 =
        // 866px of text width.
        tvText.maxWidth = ResourceUtils.getScreenWidth() - config.horizontalSpacing * 2 - DensityUtils.dpToPx(50f)

        ivClose.setOnClickListener { dismiss() }

        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            // A fixed true focusable flag is passed to the constructor, then this setting and the
            // next tie outside dismissal and focus to cancelOnTouchOutside.
            isOutsideTouchable = config.cancelOnTouchOutside
            isFocusable = config.cancelOnTouchOutside
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            config.animationStyle?.let { animationStyle = it }
        }

        // When cancelOnBubbleClick is set, the bubble is dismissed first; the click listener runs
        // either way.
        contentView.setOnClickListener {
            if (config.cancelOnBubbleClick) dismiss()
            config.onBubbleCLickListener?.invoke()
        }

        showBubble(contentView, arrowUp, arrowDown)
    }

    private fun showBubble(contentView: View, arrowUp: ImageView, arrowDown: ImageView) {
        updateLayout(contentView, arrowUp, arrowDown, show = true)
        if (config.followKeyboard) {
            attachLayoutListener(contentView, arrowUp, arrowDown)
        }
    }

    private fun attachLayoutListener(contentView: View, arrowUp: ImageView, arrowDown: ImageView) {
        // Prevents registering a second listener when show is called again.
        if (layoutListener != null) return
        rootView = targetView.rootView
        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (popupWindow?.isShowing == true) {
                updateLayout(contentView, arrowUp, arrowDown, show = false)
            }
        }
        rootView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    private fun detachLayoutListener() {
        // A no-op when no listener was ever attached.
        val root = rootView ?: return
        val listener = layoutListener ?: return
        root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        layoutListener = null
        rootView = null
    }

    private fun updateLayout(
        contentView: View,
        arrowUp: ImageView,
        arrowDown: ImageView,
        show: Boolean
    ) {
        // On first show, the popup was never displayed and has no dismiss listener yet, so only
        // BubbleManager is updated. On a later pass, dismiss() runs the usual cleanup.
        if (!targetView.isAttachedToWindow) {
            if (show) BubbleManager.removeBubble(config) else dismiss()
            return
        }

        // Width is capped at the screen width minus both side margins, while height is
        // unconstrained, so long text wraps and the bubble grows downward.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(
                ResourceUtils.getScreenWidth() - config.horizontalSpacing * 2,
                View.MeasureSpec.AT_MOST
            ),
            View.MeasureSpec.UNSPECIFIED
        )

        val bubbleWidth = contentView.measuredWidth
        val bubbleHeight = contentView.measuredHeight

        val positionInfo = BubblePositioner.getAnchorInfo(targetView)
        val direction = BubblePositioner.resolveDirection(
            config.arrowDirection,
            positionInfo.top,
            bubbleHeight,
            config.verticalSpacing
        )

        val position = BubblePositioner.calculatePosition(
            positionInfo,
            bubbleWidth,
            bubbleHeight,
            config.arrowAlign,
            direction,
            config.horizontalSpacing,
            config.verticalSpacing
        )

        // Both arrows are set on every pass, so a direction change between layouts swaps which one
        // is visible.
        arrowUp.isVisible = direction == ArrowDirection.UP && config.hasShowArrow
        arrowDown.isVisible = direction == ArrowDirection.DOWN && config.hasShowArrow
        // The arrow on the bubble's side facing the target gets positioned, shown or not
        val arrowActivated = if (direction == ArrowDirection.UP) arrowUp else arrowDown
        
        // The computed x becomes the left margin of the active arrow inside its LinearLayout
        // parent.
        val arrowX = BubblePositioner.clampX(
            positionInfo.anchorCenter,
            position.positionX,
            DensityUtils.dpToPx(14f),
            bubbleWidth
        )
        (arrowActivated.layoutParams as LinearLayout.LayoutParams).let {
            it.leftMargin = arrowX
            arrowActivated.layoutParams = it
        }

        // The popup takes the measured size so that showAtLocation and update place a window
        // matching the content.
        popupWindow?.run {
            width = bubbleWidth
            height = bubbleHeight
        }

        if (show) {
            // The host state is checked again just before the window is added.
            if (!canShow()) return
            try {
                popupWindow?.showAtLocation(
                    targetView,
                    Gravity.NO_GRAVITY,
                    position.positionX,
                    position.positionY
                )
            } catch (e: WindowManager.BadTokenException) {
                // If the target's window token is invalid, the bubble is unregistered, and neither
                // onShow nor the timer runs.
                BubbleManager.removeBubble(config)
                return
            }
            config.onShow?.invoke()
        } else {
            popupWindow?.update(
                position.positionX,
                position.positionY,
                bubbleWidth,
                bubbleHeight
            )
        }

        // A duration of zero or less means no auto-dismiss. Clearing first leaves at most one
        // pending timeout.
        if (show && config.duration > 0)
        {
            handler.removeCallbacks(dismissRunnable)
            handler.postDelayed(dismissRunnable, config.duration)
        }

        // Reassigned on every pass, with the newest listener replacing the previous one.
        popupWindow?.setOnDismissListener {
            handler.removeCallbacks(dismissRunnable)
            detachLayoutListener()
            config.onDismiss?.invoke()
            BubbleManager.removeBubble(config)
        }
    }

    override fun dismiss() {
        popupWindow?.dismiss()
    }

    /**
     * With an Activity context, showing requires the activity to be neither finishing nor
     * destroyed. Otherwise it requires the target to have a window token.
     */
    private fun canShow(): Boolean {
        val activity = context as? Activity
        if (activity != null) {
            return !activity.isFinishing && !activity.isDestroyed
        }
        return targetView.windowToken != null
    }
}
