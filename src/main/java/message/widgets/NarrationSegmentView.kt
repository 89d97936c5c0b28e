/*
 * Shows one narration segment of a reply as a rounded text bubble in a horizontal row. bind
 * restyles the bubble through applyTheme, sets its start margin and text size, then fills it with
 * text from buildContent: the message content, optional streaming dots, and an optional clickable
 * action label drawn by a span. setOnContentTouchListener works apart from bind and may be called
 * at any time.
 */
package message.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.res.UiUtils
import app.binding2.ReplySegmentNarrationBinding
import app.widget.ColoredTextSpan
import app.widget.RepeatedDotSpan
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.message.msg.message.InnerMsgData

class NarrationSegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ReplySegmentNarrationBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        clipChildren = false
        clipToPadding = false

        binding.tvContent.apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = UiUtils.dpToPx(context, 16f).toFloat()
                setColor(Color.parseColor("#99000000"))
            }
        }
    }

    /**
     * Blur takes the ORIGINAL style whatever the mode. A mode other than the three listed leaves
     * the last styling in place, which at first is the background set in init.
     */
    fun applyTheme(isBlurEffect: Boolean) {
        val themeMode = ThemeManager.getThemeMode()
        if (isBlurEffect || themeMode == ThemeManager.ThemeMode.ORIGINAL) {
            binding.tvContent.apply {
                setTextColor(Color.parseColor("#CCFFFFFF"))
                background = ThemeViews.createRoundedBackground(Color.parseColor("#80000000"), 16f)
            }
        } else if (themeMode == ThemeManager.ThemeMode.LIGHT) {
            binding.tvContent.apply {
                setTextColor(Color.parseColor("#66000000"))
                background = ThemeViews.createRoundedBackground(Color.parseColor("#CCE5E7EB"), 16f)
            }
        } else if (themeMode == ThemeManager.ThemeMode.DARK) {
            binding.tvContent.apply {
                setTextColor(Color.parseColor("#80FFFFFF"))
                background = ThemeViews.createRoundedBackground(Color.parseColor("#8021202E"), 16f)
            }
        }
    }

    fun bind(
        msg: InnerMsgData,
        shouldConsumeStream: Boolean,
        shimmerDotCount: Int,
        fontSizeSp: Float,
        isLastInGroup: Boolean = false,
        actionText: String? = null,
        onActionClick: (() -> Unit)? = null,
        isBlur: Boolean = false,
        paddingStartAsIcon: Boolean = false
    ) {
        applyTheme(isBlur)

        // Start margin: 12dp with icon padding or blur, none when last in group, otherwise 7dp
        (binding.tvContent.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Branch order decides overlaps: icon padding together with last-in-group gives 12dp,
            // while last-in-group together with blur gives 0.
            it.marginStart = when {
                paddingStartAsIcon -> UiUtils.dpToPx(context, 12f)
                isLastInGroup -> 0
                isBlur -> UiUtils.dpToPx(context, 12f)
                else -> UiUtils.dpToPx(context, 7f)
            }
            binding.tvContent.layoutParams = it
        }

        // Set before buildContent, which passes tvContent.textSize in pixels to the action span.
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp)
        binding.tvContent.text = buildContent(msg, shouldConsumeStream, shimmerDotCount, actionText, onActionClick)
        // LinkMovementMethod is what delivers taps to ClickableTextSpan; it is cleared when there
        // is no action text.
        binding.tvContent.movementMethod = if (actionText.isNullOrEmpty()) null else LinkMovementMethod.getInstance()
    }

    private fun buildContent(
        msg: InnerMsgData,
        shouldConsumeStream: Boolean,
        shimmerDotCount: Int,
        actionText: String?,
        onActionClick: (() -> Unit)?
    ): CharSequence {
        // Falls back from the prepared spannable to plain text, then to an empty string.
        val baseText = msg.contentSpannableString ?: msg.text ?: ""
        val span = SpannableStringBuilder(baseText)

        // Example: "Hi" with 3 dots becomes "Hi", a word joiner at index 2 and dots at indices 3
        // to 5, so RepeatedDotSpan covers [3, 6). The joiner forbids a line break right before the
        // dots.
        if (shouldConsumeStream && shimmerDotCount > 0) {
            span.append("\u2060")
            val start = span.length
            span.append(".".repeat(shimmerDotCount))
            val end = span.length
            span.setSpan(RepeatedDotSpan(shimmerDotCount), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (!actionText.isNullOrEmpty() && onActionClick != null) {
            val start = span.length
            
            // A space is prefixed only when text or dots already come before the label.
            val displayText = if (span.isNotEmpty()) " $actionText" else actionText

            // A single U+FFFC character stands in for the label, so both spans cover [start, start
            // + 1) and ColoredTextSpan supplies the visible words.
            span.append("\uFFFC")
            val end = span.length
            span.setSpan(ColoredTextSpan(displayText, Color.parseColor("#24B0FF"), binding.tvContent.textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ClickableTextSpan(onActionClick), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * The empty updateDrawState skips ClickableSpan's default link colour and underline.
     */
    private class ClickableTextSpan(private val onClick: () -> Unit) : android.text.style.ClickableSpan() {
        override fun onClick(widget: View) { onClick.invoke() }
        override fun updateDrawState(ds: TextPaint) {}
    }

    /**
     * Replaces any earlier listener. Only ACTION_DOWN is forwarded, and returning false leaves the
     * gesture, link taps included, to the text view.
     */
    fun setOnContentTouchListener(listener: ((View, MotionEvent) -> Unit)?) {
        binding.tvContent.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) listener?.invoke(v, event)
            false
        }
    }
}
