/*
 * Renders a bot-group feed card with a name, clickable sampling labels and a description. The card
 * can expand or collapse when the description needs more than six lines or the labels need more
 * than six rows. bindHolder fills the views and measures overflow once layout is done. A click on
 * the description runs expandOrCollapse, which animates the label height, toggles the text and
 * reports the target state and height to the caller. The shared expanded flag flips 600 ms after
 * that.
 */
package valriria

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.PageRouter
import app.binding2.BotGroupFeedContentBinding
import app.common2.createSquareDrawableSpan
import app.common2.parseColorOrDefault
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.util3.DensityUtils.dpToPx
import app.adapter2.CementModel
import app.adapter2.ItemViewHolder
import app.adapter2.ViewHolderCreator
import com.donkingliang.labels.LabelsView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.SamplingLabels
import com.talvetra.miraimind.weights.ExpandTextview
import kotlin.math.abs
import ui.view2.countTextLines
import ui.view2.measureTextHeight

class BotGroupFeedContentItemModel(
    private val userInfo: FriendUserInfo,
    private val onExpandStateChanged: (Boolean, Int) -> Unit
) : CementModel<BotGroupFeedContentItemModel.ViewHolder>() {
    /**
     * Current expanded state. It is reset on every bind and changed only by the delayed toggle, so
     * for 600 ms after a click it still holds the pre-click state read by the arrow icon, the
     * callback and the animation.
     */
    private var expanded = false
    /**
     * Set after layout once the line count shows the description needs more than six lines.
     */
    private var overflowing = false
    /**
     * One animator reused across clicks and binds; each run replaces its update listener.
     */
    private val expandAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val viewHolderCreator = object : ViewHolderCreator<ViewHolder> {
        override fun create(v: View): ViewHolder {
            return ViewHolder(v)
        }
    }

    override fun getViewHolderCreator(): ViewHolderCreator<ViewHolder> {
        return viewHolderCreator
    }

    override fun getLayoutId(): Int {
        return R.layout.item_bot_group_feed_content
    }

    override fun bindHolder(holder: ViewHolder) {
        super.bindHolder(holder)
        val binding = holder.binding
        expanded = false
        binding.tvBotName.text = userInfo.chatGroupName
        val labelsView = binding.labelView
        bindLabels(labelsView)
        binding.tvBotDes.text = userInfo.chatGroupIntro
        // Posted so the line count uses the laid-out width instead of a zero width.
        binding.tvBotDes.post { updateOverflowState(binding, this) }
        binding.tvBotDes.setSafeClickListener(600) { view ->
            this@BotGroupFeedContentItemModel.onDescriptionClick(this@BotGroupFeedContentItemModel, binding, view)
        }
        binding.tvBotDes.setOnExpandStateChangeListener(ExpandStateAdapter())
    }

    fun expandOrCollapse(binding: BotGroupFeedContentBinding) {
        // A click does nothing when both the description and the labels fit within six lines.
        if (overflowing || binding.labelView.lines > 6) {
            animateLabelHeight(binding)
            binding.ivEllipsize.setImageResource(if (expanded) R.drawable.ic_arrow_down else R.drawable.ic_arrow_up)
            // Reports the state being moved to, which is the inverse of the flag because the flag
            // has not flipped yet.
            onExpandStateChanged.invoke(!expanded, computeExpandedHeight(binding))
            binding.tvBotDes.toggle()
            // Flips the flag after 600 ms, the same value passed to the click listener in
            // bindHolder.
            binding.tvBotDes.postDelayed({
                this@BotGroupFeedContentItemModel.toggleExpandedFlag(this)
            }, 600L)
        }
    }

    fun computeExpandedHeight(binding: BotGroupFeedContentBinding): Int {
        val labelLines = binding.labelView.lines
        val binding1 = binding.tvBotDes
        val textHeight = binding1.measureTextHeight(binding1.text.toString(), binding1.width)
        // Adds the text height, 24 dp per label row, 8 dp per gap between rows and a fixed 144 dp.
        // For example, 3 rows give 72 + 16 + 144 = 232 dp plus the text height. With zero rows,
        // the gap term subtracts 8 dp.
        return textHeight + (dpToPx(24) * labelLines) + (dpToPx(8) * (labelLines - 1)) + dpToPx(144)
    }

    fun bindLabels(labelsView: LabelsView) {
        labelsView.setLabels(
            userInfo.samplingLabels ?: emptyList(),
            { view: TextView, position: Int, data: SamplingLabels ->
                this@BotGroupFeedContentItemModel.bindLabel(view, position, data)
            }
        )
    }

    /**
     * Collapsed label height: a fixed 56 dp past six rows, otherwise the full stacked height.
     * animateLabelHeight calls it only with more than six rows, so there it is always 56 dp.
     */
    private fun labelsHeight(labelsView: LabelsView): Int {
        val lines = labelsView.lines
        return if (lines > 6) {
            dpToPx(56)
        } else {
            dpToPx(24) * lines + dpToPx(8) * (lines - 1)
        }
    }

    private fun updateOverflowState(
        binding: BotGroupFeedContentBinding,
        model: BotGroupFeedContentItemModel
    ) {
        val binding1 = binding.tvBotDes
        val lines = binding1.countTextLines(binding1.text.toString(), binding1.width)
        model.overflowing = lines > 6
        // A value of 0 shows the expand arrow, which happens when either part exceeds six lines.
        val visible = if (model.overflowing || binding.labelView.lines > 6) 0 else 1
        binding.ivEllipsize.visibility = if (visible == 0) View.VISIBLE else View.GONE
    }

    private fun onDescriptionClick(
        model: BotGroupFeedContentItemModel,
        binding: BotGroupFeedContentBinding,
        view: View
    ) {
        model.expandOrCollapse(binding)
    }

    private fun toggleExpandedFlag(model: BotGroupFeedContentItemModel) {
        model.expanded = !model.expanded
    }

    /**
     * Styles one label as a rounded pill and returns the text that LabelsView shows. A click link
     * is attached only when gotoUrl is non-empty.
     */
    private fun bindLabel(textView: TextView, position: Int, data: SamplingLabels): CharSequence {
        val gotoUrl = data.gotoUrl
        if (gotoUrl != null && gotoUrl.isNotEmpty()) {
            textView.setSafeClickListener { view ->
                this@BotGroupFeedContentItemModel.openGotoUrl(textView, data, view)
            }
        }
        textView.gravity = Gravity.CENTER
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(parseColorOrDefault(data.color))
        drawable.cornerRadius = dpToPx(20).toFloat()
        textView.background = drawable
        val spannable: SpannableStringBuilder
        // Spaces reserve one character for each icon span. With both icons, the text Cat becomes "
        // Cat ", with the pre icon over index 0 and the post icon over index 4.
        if (data.preIconDrawable != null && data.postIconDrawable != null) {
            // Side padding is tighter when icons occupy both edges.
            textView.setPadding(dpToPx(4), 0, dpToPx(6), 0)
            spannable = SpannableStringBuilder(" ${data.text} ")
        } else if (data.preIconDrawable == null) {
            textView.setPadding(dpToPx(10), 0, dpToPx(10), 0)
            spannable = SpannableStringBuilder(if (data.postIconDrawable != null) "${data.text} " else data.text.toString())
        } else {
            textView.setPadding(dpToPx(10), 0, dpToPx(10), 0)
            spannable = SpannableStringBuilder(" ${data.text}")
        }
        val preIcon = data.preIconDrawable
        if (preIcon != null) {
            spannable.setSpan(
                createSquareDrawableSpan(dpToPx(17), preIcon, marginEnd = dpToPx(4)),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val postIcon = data.postIconDrawable
        if (postIcon != null) {
            spannable.setSpan(
                createSquareDrawableSpan(dpToPx(13), postIcon, dpToPx(2)),
                spannable.length - 1,
                spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun openGotoUrl(textView: TextView, data: SamplingLabels, view: View) {
        PageRouter.navigateTo(textView.context, data.gotoUrl.stringOrDefault())
    }

    fun animateLabelHeight(binding: BotGroupFeedContentBinding) {
        // Labels of six rows or fewer are never clipped, so there is nothing to animate.
        if (binding.labelView.lines <= 6) {
            return
        }
        val currentHeight = binding.labelView.height
        // Shrinks to 56 dp when expanded and grows to the full height otherwise. For example, 8
        // rows give 8×24 + 7×8 = 248 dp.
        val targetHeight = if (expanded) {
            labelsHeight(binding.labelView)
        } else {
            binding.labelView.lines * dpToPx(24) + (binding.labelView.lines - 1) * dpToPx(8)
        }
        // Removes the earlier listener so a previously bound card is not resized as well.
        expandAnimator.removeAllUpdateListeners()
        expandAnimator.addUpdateListener {
            this@BotGroupFeedContentItemModel.onAnimationUpdate(this, currentHeight, targetHeight, binding, it)
        }
        expandAnimator.start()
    }

    private fun onAnimationUpdate(
        model: BotGroupFeedContentItemModel,
        startHeight: Int,
        targetHeight: Int,
        binding: BotGroupFeedContentBinding,
        animation: ValueAnimator
    ) {
        val progress = animation.animatedValue as Float
        // Shrinks while expanded, grows otherwise
        val value = (if (model.expanded) {
            // Moves away from the start by the height gap times progress. The direction comes from
            // the still-unflipped flag. From 248 dp toward 56 dp, progress 0.5 gives 152 dp.
            startHeight - abs(startHeight - targetHeight) * progress
        } else {
            startHeight + abs(startHeight - targetHeight) * progress
        }).toInt()
        val labelViewParams = binding.labelView.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        labelViewParams.height = value
        // Reassigning layoutParams makes the view lay out again at the new height.
        binding.labelView.layoutParams = labelViewParams
    }

    /**
     * No-op listener, so the start and end of the text expand animation trigger nothing.
     */
    class ExpandStateAdapter : ExpandTextview.OnExpandStateChangeListener {
        override fun onExpandAnimationEnd(view: TextView?, isExpand: Boolean) {
        }

        override fun onExpandAnimationStart(isExpand: Boolean) {
        }
    }

    inner class ViewHolder(itemView: View) : ItemViewHolder(itemView) {
        /**
         * The binding is created once per holder view and reused on every bind.
         */
        val binding: BotGroupFeedContentBinding = BotGroupFeedContentBinding.bind(itemView)
    }
}
