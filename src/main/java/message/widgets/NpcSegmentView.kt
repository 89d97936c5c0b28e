/*
 * Shows one NPC segment of a reply as an avatar, a nickname and a rounded content bubble in a
 * horizontal row. init styles these views and wires the avatar to open BotInfoActivity for botId,
 * which only bind sets, so taps before the first bind pass an empty id. bind applies the theme and
 * adjusts avatar visibility and margins. It then updates the nickname, content text and avatar
 * image, skipping nickname and image work when the value matches the previous bind.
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
import app.analytics.AvatarTransform
import app.analytics.findActivity
import app.ui.res.UiUtils
import app.binding2.ReplySegmentNpcBinding
import app.common2.orDefault
import app.common2.setSafeClickListener
import app.widget.ColoredTextSpan
import app.widget.RepeatedDotSpan
import com.bumptech.glide.Glide
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.profile.BotInfoActivity

class NpcSegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    /**
     * Values from the previous bind, used to skip resetting the same nickname and reloading the
     * same avatar URL when the view is bound again.
     */
    private var lastNickName = ""
    private var lastAvatarUrl = ""
    private var botId = ""

    val binding = ReplySegmentNpcBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        clipChildren = false
        clipToPadding = false

        binding.avatar.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.parseColor("#C6C6C6"))
        }
        binding.nameText.paint.isFakeBoldText = true
        binding.nameText.setShadowLayer(1.5f, 0f, 1f, Color.parseColor("#33000000"))
        binding.contentText.apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = UiUtils.dpToPx(context, 16f).toFloat()
                setColor(Color.parseColor("#CCFFFFFF"))
            }
        }

        // 点击头像查看 BotInfo
        binding.avatar.setSafeClickListener {
            // If no activity can be found from the avatar's context, the tap does nothing.
            findActivity(binding.avatar.context)?.let { activity ->
                BotInfoActivity.start(
                    context = activity,
                    chatWith = botId,
                    sceneId = "0",
                    source = "chat_avatar"
                )
            }
        }
    }

    fun applyTheme(isBlurEffect: Boolean) {
        val themeMode = ThemeManager.getThemeMode()
        // ORIGINAL returns before the blur check, so in that mode the current styling stays even
        // for blurred segments. In the other modes, blur overrides LIGHT and DARK.
        if (themeMode == ThemeManager.ThemeMode.ORIGINAL) return

        if (isBlurEffect) {
            binding.nameText.apply {
                setTextColor(Color.WHITE)
                setShadowLayer(1.5f, 0f, 1f, Color.parseColor("#33000000"))
            }
            binding.contentText.apply {
                setTextColor(Color.BLACK)
                background = ThemeViews.createRoundedBackground(Color.parseColor("#CCFFFFFF"), 16f)
            }
        } else if (themeMode == ThemeManager.ThemeMode.LIGHT) {
            binding.nameText.setTextColor(Color.parseColor("#CC000000"))
            binding.contentText.apply {
                setTextColor(Color.BLACK)
                background = ThemeViews.createStrokedBackground(Color.WHITE, Color.parseColor("#A6E5E7EB"), 1f, 16f)
            }
        } else if (themeMode == ThemeManager.ThemeMode.DARK) {
            binding.nameText.setTextColor(Color.parseColor("#CCFFFFFF"))
            binding.contentText.apply {
                setTextColor(Color.WHITE)
                background = ThemeViews.createStrokedBackground(Color.parseColor("#21202E"), Color.parseColor("#05FFFFFF"), 1f, 16f)
            }
        }
    }

    /**
     * Theme, text size, content and movement method are reapplied on every call. Margins change
     * only in the two layout branches below, so a plain call keeps margins an earlier bind set on
     * a reused view.
     */
    fun bind(
        msg: InnerMsgData,
        shouldConsumeStream: Boolean,
        shimmerDotCount: Int,
        fontSizeSp: Float,
        actionText: String? = null,
        onActionClick: (() -> Unit)? = null,
        isBlur: Boolean = false,
        paddingStartAsIcon: Boolean = false,
        botIdStr: String? = null
    ) {
        applyTheme(isBlur)

        botId = botIdStr.orDefault()
        // Reset to visible first so a view hidden by an earlier icon-padding bind shows its avatar
        // again.
        binding.avatar.visibility = View.VISIBLE
        if (paddingStartAsIcon) {
            binding.avatar.visibility = View.GONE
            // Avatar hidden: shift the content 12dp and drop the bubble's end margin
            (binding.rightContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.marginStart = UiUtils.dpToPx(context, 12f)
                binding.rightContainer.layoutParams = params
            }
            (binding.contentText.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.marginEnd = 0
                binding.contentText.layoutParams = params
            }
        } else if (isBlur) {
            (binding.avatar.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.marginStart = UiUtils.dpToPx(context, 8f)
                binding.avatar.layoutParams = params
            }
            (binding.contentText.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.marginEnd = UiUtils.dpToPx(context, 8f)
                binding.contentText.layoutParams = params
            }
        }

        val nickName = msg.nickName.orEmpty()
        // Text is reassigned only on change, while visibility below is recomputed every time and
        // hides the name when it is empty.
        if (lastNickName != nickName) {
            binding.nameText.text = nickName
            lastNickName = nickName
        }
        binding.nameText.visibility = if (nickName.isNotEmpty()) View.VISIBLE else View.GONE

        binding.contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeSp)
        // buildContent runs after the text size is set because it reads contentText.textSize for
        // the action span.
        binding.contentText.text = buildContent(msg, shouldConsumeStream, shimmerDotCount, actionText, onActionClick)
        // Without LinkMovementMethod the ClickableTextSpan would not receive taps; it is cleared
        // when there is no action text.
        binding.contentText.movementMethod = if (actionText.isNullOrEmpty()) null else LinkMovementMethod.getInstance()

        // With the avatar hidden, no image is loaded and lastAvatarUrl stays as it was.
        if (!paddingStartAsIcon) {
            val avatarUrl = msg.avatar.orEmpty()
            if (avatarUrl.isNotEmpty()) {
                // Glide is only called for a new URL; the same URL on a rebind keeps the image
                // already shown.
                if (lastAvatarUrl != avatarUrl) {
                    lastAvatarUrl = avatarUrl
                    Glide.with(binding.avatar)
                        .load(avatarUrl)
                        .transform(AvatarTransform())
                        .into(binding.avatar)
                }
            } else {
                // Clearing the cached URL makes the next non-empty URL load, even if it equals the
                // one shown before.
                lastAvatarUrl = ""
                binding.avatar.setImageDrawable(null)
            }
        }
    }

    private fun buildContent(
        msg: InnerMsgData,
        shouldConsumeStream: Boolean,
        shimmerDotCount: Int,
        actionText: String?,
        onActionClick: (() -> Unit)?
    ): CharSequence {
        // Uses the prepared spannable, else plain text, else an empty string.
        val baseText = msg.contentSpannableString ?: msg.text ?: ""
        val span = SpannableStringBuilder(baseText)

        if (shouldConsumeStream && shimmerDotCount > 0) {
            // Worked case: "Ok" with 2 dots gives "Ok", a word joiner at index 2 and dots at
            // indices 3 and 4, so RepeatedDotSpan covers [3, 5). The joiner forbids a line break
            // before the dots.
            span.append("\u2060")
            val start = span.length
            span.append(".".repeat(shimmerDotCount))
            val end = span.length
            span.setSpan(RepeatedDotSpan(shimmerDotCount), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (!actionText.isNullOrEmpty() && onActionClick != null) {
            val start = span.length
            
            // A space is added only when content or dots already precede the label.
            val displayText = if (span.isNotEmpty()) " $actionText" else actionText

            // The label is one U+FFFC character, so both spans cover [start, start + 1). The
            // visible words come from ColoredTextSpan, which gets the label, a colour and the
            // pixel text size.
            span.append("\uFFFC")
            val end = span.length
            span.setSpan(ColoredTextSpan(displayText, Color.parseColor("#24B0FF"), binding.contentText.textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            span.setSpan(ClickableTextSpan(onActionClick), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /**
     * Its empty updateDrawState keeps ClickableSpan from adding the default link colour and
     * underline.
     */
    private class ClickableTextSpan(private val onClick: () -> Unit) : android.text.style.ClickableSpan() {
        override fun onClick(widget: View) { onClick.invoke() }
        override fun updateDrawState(ds: TextPaint) {}
    }

    /**
     * Each call replaces the previous listener. Only ACTION_DOWN reaches the callback, and
     * returning false leaves the rest of the gesture, link taps included, to the text view.
     */
    fun setOnContentTouchListener(listener: ((View, MotionEvent) -> Unit)?) {
        binding.contentText.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) listener?.invoke(v, event)
            false
        }
    }
}
