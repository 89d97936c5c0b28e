/*
 * Renders one chat reply segment as a horizontal row with a round avatar, a bold shadowed
 * nickname, a rounded content bubble and an audio strip. Callers set the click and touch
 * listeners, then call bindMessage for each message. bindMessage applies theme colors, adjusts
 * margins for the avatar mode, builds the bubble text and ends in updateAudioState; bindAudio
 * reaches that same method for audio-only refreshes. lastNickName and lastAvatarUrl remember what
 * is already shown, so a rebind with equal values neither rewrites the name nor reloads the image,
 * and currentMsg is what an avatar tap reports.
 */
package message.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.message.InnerMsgData

import app.analytics.AvatarTransform
import app.ui.res.UiUtils

import app.widget.ColoredTextSpan
import app.widget.RepeatedDotSpan

import app.binding2.ReplySegmentOcActorBinding

/**
 * JvmOverloads generates both the (Context) and the (Context, AttributeSet) constructors, so the
 * view can be created in code or inflated from XML.
 */
class MergeOcActorSegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The binding is inflated with this view as its parent, so its children are laid out by this
     * LinearLayout, which init sets to HORIZONTAL.
     */
    private val binding: ReplySegmentOcActorBinding =
        ReplySegmentOcActorBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Empty means no URL is loaded; bindMessage resets it to empty when a message has no URL, so a
     * later URL is loaded again even if it equals an earlier one.
     */
    private var lastAvatarUrl: String = ""
    /**
     * Starts empty, so a first message with a null or empty nickname writes no text; tvName is
     * hidden in that case anyway.
     */
    private var lastNickName: String = ""
    /**
     * Null until the first bindMessage, so an avatar tap before any bind passes null to the
     * listener.
     */
    private var currentMsg: InnerMsgData? = null

    /**
     * Both listeners are read when the tap happens, so setting them before or after init and
     * binding works the same.
     */
    private var onAudioClickListener: (() -> Unit)? = null
    private var onAvatarClickListener: ((InnerMsgData?) -> Unit)? = null

    init {
        orientation = HORIZONTAL

        // 头像样式
        binding.ivAvatar.apply {
            // This gray oval sits behind the avatar image and shows wherever the image does not
            // cover it.
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor("#C6C6C6".toColorInt())
            }
            background = drawable
        }

        // 昵称样式
        binding.tvName.paint.isFakeBoldText = true
        // The LIGHT and DARK theme branches never touch the shadow, so this one stays on the
        // nickname in those modes.
        binding.tvName.setShadowLayer(
            1.5f,  // radius
            0f,    // dx
            1f,    // dy
            "#33000000".toColorInt() // shadow color
        )

        // 内容气泡样式
        binding.tvContent.apply {
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = UiUtils.dpToPx(context, 16f).toFloat()
                setColor("#CCFFFFFF".toColorInt())
            }
            background = drawable
        }

        // updateAudioState sets this container unclickable when offline, so this forward only
        // fires online.
        binding.llayoutAudio.setOnClickListener {
            onAudioClickListener?.invoke()
        }
        binding.ivAvatar.setOnClickListener {
            onAvatarClickListener?.invoke(currentMsg)
        }
    }

    /**
     * 主题切换：
     * - Original：不做覆盖，保持 XML。
     * - isDark=true：昵称白字带阴影，内容黑字，背景 #CCFFFFFF 圆角 16。
     * - Light：昵称 #CC000000，内容黑字，白色背景，边框 #A6E5E7EB。
     * - Dark：昵称 #CCFFFFFF，内容白字，背景 #21202E，边框 #05FFFFFF。
     */
    private fun applyTheme(isDark: Boolean) {
        // The mode is read on every bind, so a change in ThemeManager takes effect at the next
        // bindMessage.
        val mode = ThemeManager.getThemeMode()

        // ORIGINAL returns even when isDark is true, keeping the styles from init and XML.
        if (mode == ThemeManager.ThemeMode.ORIGINAL) {
            return
        }

        // isDark wins over the mode: in LIGHT or DARK mode with isDark true, this branch runs.
        if (isDark) {
            binding.tvName.setTextColor(Color.WHITE)
            binding.tvName.setShadowLayer(1.5f, 0f, 1f, "#33000000".toColorInt())
            binding.tvContent.setTextColor(Color.BLACK)
            // Each themed branch replaces the bubble drawable built in init.
            binding.tvContent.background = ThemeViews.createRoundedBackground(
                "#CCFFFFFF".toColorInt(),
                16f
            )
        } else if (mode == ThemeManager.ThemeMode.LIGHT) {
            binding.tvName.setTextColor("#CC000000".toColorInt())
            binding.tvContent.setTextColor(Color.BLACK)
            binding.tvContent.background = ThemeViews.createStrokedBackground(
                Color.WHITE,
                "#A6E5E7EB".toColorInt(),
                1f,
                16f
            )
        } else if (mode == ThemeManager.ThemeMode.DARK) {
            binding.tvName.setTextColor("#CCFFFFFF".toColorInt())
            binding.tvContent.setTextColor(Color.WHITE)
            binding.tvContent.background = ThemeViews.createStrokedBackground(
                "#21202E".toColorInt(),
                "#05FFFFFF".toColorInt(),
                1f,
                16f
            )
        }
    }

    fun bindMessage(
        msg: InnerMsgData,
        showDots: Boolean,
        heapPc: Int,
        contentSize: Float,
        ocActorAvatarUrl: String?,
        isShowTips: Boolean,
        offline: Boolean = false,
        isAudioIsRecording: Boolean = false,
        relateName: String? = null,
        onRelateNameClick: (() -> Unit)? = null,
        isDark: Boolean = false,
        hideIcon: Boolean = false
    ) {
        // 应用主题样式
        applyTheme(isDark)

        // Stored before anything else, so an avatar tap reports the most recently bound message.
        currentMsg = msg

        // 处理头像显示/隐藏
        binding.ivAvatar.isVisible = true
        // Margins change only for hideIcon or isDark; otherwise the current margins are left as
        // they are.
        if (hideIcon) {
            binding.ivAvatar.isVisible = false
            // 隐藏头像时，减小气泡左边距
            val rightContainerParams = binding.rightContainer.layoutParams as? ViewGroup.MarginLayoutParams
            // The safe cast skips the margin change when the params are not MarginLayoutParams;
            // assigning the params back makes the view apply them.
            if (rightContainerParams != null) {
                rightContainerParams.marginStart = UiUtils.dpToPx(context, 12f)
                binding.rightContainer.layoutParams = rightContainerParams
            }
            
            // 隐藏气泡右侧空白
            val contentParams = binding.tvContent.layoutParams as? ViewGroup.MarginLayoutParams
            if (contentParams != null) {
                contentParams.marginEnd = 0
                binding.tvContent.layoutParams = contentParams
            }
        } else if (isDark) {
            // 显示头像时，头像左边距设为 8dp
            val avatarParams = binding.ivAvatar.layoutParams as? ViewGroup.MarginLayoutParams
            if (avatarParams != null) {
                avatarParams.marginStart = UiUtils.dpToPx(context, 8f)
                binding.ivAvatar.layoutParams = avatarParams
            }
            
            // 气泡右侧空白设为 8dp
            val contentParams = binding.tvContent.layoutParams as? ViewGroup.MarginLayoutParams
            if (contentParams != null) {
                contentParams.marginEnd = UiUtils.dpToPx(context, 8f)
                binding.tvContent.layoutParams = contentParams
            }
        }

        // 昵称
        val nickName = msg.nickName ?: ""
        // Consecutive messages from the same nickname skip the text write.
        if (lastNickName != nickName) {
            binding.tvName.text = nickName
            lastNickName = nickName
        }
        // A null nickname becomes empty here and hides the name.
        binding.tvName.isVisible = !nickName.isEmpty()

        // 文本内容
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentSize)
        binding.tvContent.text = buildContent(msg, showDots, heapPc, relateName, onRelateNameClick)
        // LinkMovementMethod lets CallbackClickSpan receive taps; it is cleared when there is no
        // relate name, though buildContent also needs a non-null callback to add the span.
        binding.tvContent.movementMethod = if (relateName.isNullOrEmpty()) null else LinkMovementMethod.getInstance()

        // 头像（如果被隐藏则不加载）
        if (!hideIcon) {
            if (!ocActorAvatarUrl.isNullOrEmpty()) {
                // When the URL is unchanged the image is not reloaded; the early return below
                // reaches the same updateAudioState call as the fall-through.
                if (lastAvatarUrl != ocActorAvatarUrl) {
                    lastAvatarUrl = ocActorAvatarUrl
                    Glide.with(binding.ivAvatar)
                        .load(ocActorAvatarUrl)
                        .transform(AvatarTransform())
                        .placeholder(R.drawable.icon_avatar_circle_placeholder)
                        .into(binding.ivAvatar)
                } else {
                    // 已经加载过头像，仅更新音频区域
                    updateAudioState(msg, isAudioIsRecording, isShowTips, offline)
                    return
                }
            } else {
                // 无头像 URL 时使用占位图
                binding.ivAvatar.setImageResource(R.drawable.icon_avatar_circle_placeholder)
                lastAvatarUrl = ""
            }
        }

        // 音频区域
        updateAudioState(msg, isAudioIsRecording, isShowTips, offline)
    }

    /**
     * Recording is forced to false, so the streaming strip is hidden. hideShowAudio is passed as
     * isShowTips: true while online hides the whole audio area.
     */
    fun bindAudio(
        msg: InnerMsgData,
        hideShowAudio: Boolean,
        offline: Boolean = false
    ) {
        updateAudioState(
            msg,
            isAudioIsRecording = false,
            isShowTips = hideShowAudio,
            offline = offline
        )
    }

    private fun updateAudioState(
        data: InnerMsgData,
        isAudioIsRecording: Boolean,
        isShowTips: Boolean,
        offline: Boolean = false
    ) {
        // Offline ignores the tips flag and falls through to the normal audio logic.
        if (isShowTips && !offline) {
            binding.llayoutAudioStreaming.isVisible = false
            binding.llayoutAudio.isVisible = false
            binding.audioContainer.isVisible = false
            resetAudioState()
            return
        }

        // Example: supportVoice=1, not recording, voiceTimeLength=5 shows the playable strip;
        // supportVoice=1, recording and online shows only the streaming strip.
        val supportVoice = data.supportVoice == 1
        val showStreaming = supportVoice && isAudioIsRecording && !offline
        val showAudio = supportVoice && !isAudioIsRecording && data.voiceTimeLength > 0

        binding.llayoutAudioStreaming.isVisible = showStreaming
        // The background is set even when the strip is hidden, so it is ready if the strip is
        // shown later.
        binding.llayoutAudioStreaming.background = context.getDrawable(
            if (data.voiceType == 1)
                R.drawable.bg_ffc300_gradient_8radius_bg
            else
                R.drawable.shape_audio_bg
        )

        binding.llayoutAudio.isVisible = showAudio
        binding.audioContainer.isVisible = showStreaming || showAudio
        // When offline the strip can stay visible but ignores taps.
        binding.llayoutAudio.isClickable = !offline

        if (binding.llayoutAudio.isVisible) {
            binding.llayoutAudio.background = context.getDrawable(
                if (data.voiceType == 1)
                    R.drawable.bg_ffc300_gradient_8radius_bg
                else
                    R.drawable.shape_audio_bg
            )
            // The duration is followed by a double quote, e.g. 12 shows as 12".
            binding.tvAudioDuration.text = "${data.voiceTimeLength}\""

            if (offline) {
                resetAudioState()
            } else {
                // State 1 plays voice.svga and state 2 plays voice_downing.svga, both with -1 as
                // second argument, in place of the static icon.
                when (data.state) {
                    1 -> {
                        binding.ivAudioState.isVisible = false
                        binding.svgaPlaying.isVisible = true
                        binding.svgaPlaying.startSVGAAnim("voice.svga", -1)
                    }

                    2 -> {
                        binding.ivAudioState.isVisible = false
                        binding.svgaPlaying.isVisible = true
                        binding.svgaPlaying.startSVGAAnim("voice_downing.svga", -1)
                    }

                    else -> {
                        // Any other state is written back as 0 on the message object itself, so
                        // later binds of that message see 0.
                        if (data.state != 0) {
                            data.state = 0
                        }
                        resetAudioState()
                    }
                }
            }
        } else {
            resetAudioState()
        }
    }

    private fun buildContent(
        data: InnerMsgData,
        showDots: Boolean,
        dotCount: Int,
        relateName: String?,
        onRelateNameClick: (() -> Unit)?
    ): CharSequence {
        // The contentSpannableString is preferred over text, and empty is the fallback. The
        // builder copies base, so spans added here stay off the message's own string.
        val base = data.contentSpannableString ?: data.text ?: ""
        val sb = SpannableStringBuilder(base)

        // U+2060 is a word joiner, keeping the dots on the line of the text before them. With
        // dotCount 3, the text becomes base + U+2060 + "..." with RepeatedDotSpan over the three
        // dots.
        if (showDots && dotCount > 0) {
            sb.append("\u2060")
            val start = sb.length
            sb.append(".".repeat(dotCount))
            val end = sb.length
            sb.setSpan(RepeatedDotSpan(dotCount), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (!relateName.isNullOrEmpty() && onRelateNameClick != null) {
            val start = sb.length
            // The name gets a leading space only after existing text, e.g. "Hi" with "Ann" draws "
            // Ann". It is drawn by ColoredTextSpan over a single U+FFFC placeholder character.
            val prefix = if (sb.isNotEmpty()) " $relateName" else relateName
            sb.append("\uFFFC")
            val end = sb.length
            sb.setSpan(
                ColoredTextSpan(
                    prefix,
                    Color.parseColor("#24B0FF"),
                    binding.tvContent.textSize
                ),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The click span covers the same single character, so a tap on the drawn name runs
            // onRelateNameClick.
            sb.setSpan(
                CallbackClickSpan(onRelateNameClick),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return sb
    }

    /**
     * Public so callers can stop the animation, e.g. when the view is reused; it leaves the static
     * icon showing.
     */
    fun resetAudioState() {
        binding.svgaPlaying.stopAnimCompletely()
        binding.svgaPlaying.isVisible = false
        binding.ivAudioState.isVisible = true
    }

    fun setOnAudioClickListener(listener: (() -> Unit)?) {
        onAudioClickListener = listener
    }

    fun setOnAvatarClickListener(listener: ((InnerMsgData?) -> Unit)?) {
        onAvatarClickListener = listener
    }

    /**
     * Each call replaces the previous touch listener. A null handle still installs one that
     * ignores events.
     */
    fun setOnContentTouchListener(handle: ((View, MotionEvent) -> Unit)?) {
        binding.tvContent.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                handle?.invoke(v, event)
            }
            // Returning false lets TextView and LinkMovementMethod still handle the event, so
            // relate-name taps keep working.
            false
        }
    }

    private class CallbackClickSpan(
        private val onClick: () -> Unit
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        /**
         * The paint is left unchanged; the name's color comes from ColoredTextSpan instead.
         */
        override fun updateDrawState(ds: TextPaint) {
            // 不使用默认的链接颜色与下划线
        }
    }
}
