/*
 * Renders a streamed bot text reply in a chat list row. Text is revealed through a typewriter
 * controller, trailing dots animate while waiting, and once the stream is done the row switches to
 * audio, rewrite, retalk and paging controls. Incoming chunks arrive through acceptsIncoming and
 * updateFromMessage, which drop stale sequences, store the text in currentText and then either
 * start the typewriter or redraw directly. refreshText composes the visible text with dots and an
 * optional clickable retry hint. Shared state such as boundHolder, lastSeq, streamEnded and the
 * dot counter ties these methods together, and view work only happens between bind or attach and
 * onViewDetached.
 */
package message.item

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.toColorInt
import app.adapter2.ViewHolderCreator
import app.analytics.AvatarTransform
import app.analytics.MainHandler
import app.ui.res.UiUtils
import app.binding2.ChatReplyTextDotsReceiveBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.BaseItem
import app.chat.message.FlowTextMessage
import app.chat.util.ChatAudioPlayHelper
import app.common2.intOrDefault
import app.common4.RewardConfigHolder
import app.evaluation.AnalyticsKeys
import org.greenrobot.eventbus.EventBus
import app.storage.KvDelegate
import app.widget.ColoredTextSpan
import app.widget.RepeatedDotSpan
import com.bumptech.glide.Glide
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeManager.ThemeMode
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.MsgIdCarrier
import com.talvetra.miraimind.message.msg.MsgIdHolder
import com.talvetra.miraimind.message.msg.StreamTypewriterController
import com.talvetra.miraimind.message.msg.widgets.InspirationReplyView

/**
 * Item model bound to one FlowTextMessage. message3 holds the typed copy, and the inherited
 * message field is reassigned alongside it so base-class code sees the same instance.
 */
class ReplyTextDotsItemModel(
    replyTextAudioMessage: FlowTextMessage
) : BaseSingleReplyDotsItemModel<ReplyTextDotsItemModel.ReplyTextDotsViewHolder>(replyTextAudioMessage) {

    /**
     * Pixel text size computed in onViewAttached. It stays 0 until then, and in that case
     * refreshText uses the TextView's current size for the retry hint.
     */
    private var textSizePx: Float = 0f
    private var userName: String? = null
    private var avatarUrl: String? = null
    /**
     * Holder currently showing this model. It is null before binding and after detach, and every
     * view-touching method returns early when it is null.
     */
    private var boundHolder: ReplyTextDotsViewHolder? = null
    /**
     * URL last handed to Glide, so bindUserInfo skips reloading the same avatar on each rebind. It
     * is cleared on detach so a reattached view loads the avatar again.
     */
    private var loadedAvatarUrl: String? = null

    /**
     * Replaced by updateFromMessage with each accepted chunk, so a reference to the previous
     * message object no longer reflects this row.
     */
    var message3: FlowTextMessage = replyTextAudioMessage
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())
    /**
     * Full text received so far. The typewriter reads it through textProvider, and refreshText
     * slices it to the revealed length.
     */
    private var currentText: CharSequence = ""
    private var dotsRunning = false
    /**
     * Cycles 1, 2, 3 and then 0. A value of 0 shows no dots.
     */
    private var dotCount = 0
    private var isStreamMode: Boolean = false
    /**
     * Sequence of the last applied chunk. It starts at -1 and is reset to 0 after a failure, so
     * the next chunks pass the staleness check.
     */
    private var lastSeq: Int = -1
    /**
     * Set when the final chunk has arrived. The typewriter's doneCheck reads it through
     * isStreamEnded.
     */
    private var streamEnded: Boolean = false
    private var onTypeFinished: (() -> Unit)? = null
    private var onTypeStopped: (() -> Unit)? = null
    private var showRetryHint: Boolean = false
    private var retryHint: String = ""
    /**
     * Set from outside and consumed once by refreshAudioAndActionViews when the finished controls
     * are shown, which then posts the auto-play event.
     */
    var pendingAutoPlay: Boolean = false

    /**
     * Ticks every 300 ms while running and wraps after three dots, so the count goes 1, 2, 3, 0, 1
     * and the row shows one, two, three, then no dots. It reposts itself, so only the
     * removeCallbacks in stopDotsAnimation ends the loop.
     */
    private val dotsRunnable = object : Runnable {
        override fun run() {
            dotCount += 1
            if (dotCount > 3) dotCount = 0
            refreshText(forceFull = false)
            handler.postDelayed(this, 300L)
        }
    }

    /**
     * Stores the name and avatar even when no holder is bound, so the next bind shows them.
     * bindUserInfo returns early without a holder.
     */
    fun updateProfile(name: String?, avatar: String?) {
        this.userName = name
        this.avatarUrl = avatar
        bindUserInfo()
    }

    override fun onProfileUpdated(profile: BotProfileSnapshot) {
        updateProfile(profile.displayName, profile.displayAvatar)
    }

    /**
     * The typewriter reads currentText lazily and asks isStreamEnded whether it is done. Its
     * onProgress callback goes to onTypewriterFinished, and its onFinished callback goes to
     * onTypewriterStopped.
     */
    private val typewriter = StreamTypewriterController().apply {
        strategy = StreamTypewriterController.Strategy.FLAT
        streamEnded = false
        textProvider = { currentText }
        doneCheck = { isStreamEnded() }
        onProgress = { onTypewriterFinished() }
        onFinished = { onTypewriterStopped() }
    }

    override fun setActionCallbacks(onFinished: (() -> Unit)?, onStopped: (() -> Unit)?) {
        onTypeFinished = onFinished
        onTypeStopped = onStopped
    }

    /**
     * A FAILED status counts as ended even without a final chunk, so the typewriter does not wait
     * for more text.
     */
    private fun isStreamEnded(): Boolean {
        return streamEnded || message3.streamStatus == ChatStreamStatusEnum.FAILED.status
    }

    /**
     * Redraws the partial text on each typewriter progress call, then forwards to the outer
     * finished callback registered through setActionCallbacks.
     */
    private fun onTypewriterFinished() {
        refreshText(forceFull = false)
        onTypeFinished?.invoke()
    }

    /**
     * Ends the dots, draws the complete text together with the audio and action controls, notifies
     * the outer stop callback and then refreshes the tips view, whose state follows isTipsEnabled.
     */
    private fun onTypewriterStopped() {
        stopDotsAnimation()
        refreshText(forceFull = true)
        onTypeStopped?.invoke()
        refreshTipsView()
    }

    /**
     * Tips are reported as enabled only while the typewriter is running.
     */
    override fun isTipsEnabled(): Boolean = typewriter.running

    override fun getLayoutId(): Int = R.layout.item_chat_reply_text_dots_receive

    override fun getViewHolderCreator(): app.adapter2.ViewHolderCreator<ReplyTextDotsViewHolder> = ViewHolderCreator()

    override fun getTipsView(): InspirationReplyView? =
        boundHolder?.binding?.inspirationReplyView

    /**
     * The reply is copyable when it has non-empty plain text or any spannable at all.
     */
    override fun isCopyable(): Boolean {
        val text = message3.text
        return (text != null && text.isNotEmpty()) || message3.spannable != null
    }

    /**
     * Any FlowTextMessage is absorbed into this row. Before it is applied, it inherits the current
     * checked state and streamSeq, the audio download and play state that
     * refreshAudioAndActionViews and pause read, so a chunk does not reset the playback indicator.
     */
    override fun acceptsIncoming(incoming: BaseMessage): Boolean {
        val msg = incoming as? FlowTextMessage ?: return false
        msg.setChecked(message3.isChecked())
        msg.streamSeq = message3.streamSeq
        updateFromMessage(msg)
        return true
    }

    /**
     * Applies one streamed chunk, and the order matters. Stale chunks and late FINISHED chunks are
     * filtered before message3 is replaced, a failure is handled before lastSeq moves, and only
     * then is the text pushed to applyStreamText.
     */
    fun updateFromMessage(newMessage: FlowTextMessage) {
        isStreamMode = newMessage.streamTag == 1
        val newSeq = newMessage.seq

        // 流模式下，如果新 seq 比已记录的旧，直接丢弃
        if (isStreamMode && newSeq < lastSeq && newSeq != 0) {
            // Example: with lastSeq 5, a chunk with seq 3 is dropped, while a chunk with seq 0 is
            // exempt and continues.
            return
        }

        // 流模式下 seq > 0 且状态为 FINISHED → 忽略
        if (isStreamMode && newSeq > 0) {
            // In stream mode, only a FINISHED chunk with seq 0 or below reaches applyStreamText
            // with forceFull true. A FINISHED chunk with seq 7, for example, returns here and
            // leaves the row unchanged.
            if (newMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status) {
                return
            }
        }

        // 保留旧消息的时间戳状态
        newMessage.showTimeStamp = message3.showTimeStamp

        message3 = newMessage
        // Both the typed field and the inherited message must point at the new instance so that
        // this class and the base class agree.
        message = newMessage
        // Any earlier retry hint is cleared on every accepted chunk. The FAILED branch below adds
        // it again if the failure persists.
        if (showRetryHint) {
            showRetryHint = false
            retryHint = ""
        }

        // FAILED：在消息气泡末尾追加重试提示
        if (message3.streamStatus == ChatStreamStatusEnum.FAILED.status) {
            // A reveal still in progress is stopped and the outer stop callback is invoked here
            // explicitly.
            if (typewriter.running) {
                typewriter.stop()
                stopDotsAnimation()
                onTypeStopped?.invoke()
            }
            val hint = UiUtils.getString(R.string.retry)
            showRetryError(hint)
            // 重置 seq
            message3.seq = 0
            // Setting both the message seq and lastSeq to 0 lets any later chunk with seq 0 or
            // higher pass the staleness check.
            lastSeq = 0
            return
        }

        lastSeq = newSeq

        // Spannable content takes priority over plain text, and a chunk marked FINISHED forces the
        // full text.
        val rendered = newMessage.spannable ?: newMessage.text
        val isFinished = newMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status
        applyStreamText(rendered, forceFull = isFinished)
    }

    /**
     * Overwrites the content and stream fields of the existing message3 in place instead of
     * replacing it, so the timestamp, checked state and streamSeq are kept. voiceUrl is set to
     * empty rather than taken from the snapshot.
     */
    override fun acceptsSnapshot(snapshot: BaseMessage): Boolean {
        val msg = snapshot as? FlowTextMessage ?: return false
        message3.text = msg.text
        message3.spannable = msg.spannable
        message3.voiceUrl = ""
        message3.voiceTimeLength = msg.voiceTimeLength
        message3.voiceType = msg.voiceType
        message3.supportVoice = msg.supportVoice
        message3.seq = msg.seq
        message3.streamTag = msg.streamTag
        message3.streamStatus = msg.streamStatus
        return true
    }

    /**
     * Candidates are never merged into this row.
     */
    override fun acceptsCandidate(candidate: BaseMessage): Boolean = false

    /**
     * Calling this marks message3 as FAILED, which isStreamEnded and the bind path then treat as a
     * failed stream.
     */
    override fun isReadOnly(): Boolean {
        message3.streamStatus = ChatStreamStatusEnum.FAILED.status
        return true
    }

    /**
     * Outside stream mode, the text argument is ignored and the message's own content is shown in
     * full at once. In stream mode, forceFull becomes streamEnded. With the typewriter on,
     * unrevealed characters start it, an ended stream with everything revealed finishes it, and
     * otherwise a running typewriter just gets a redraw. With it off, the text is drawn as it is.
     */
    private fun applyStreamText(text: CharSequence, forceFull: Boolean) {
        if (!isStreamMode) {
            currentText = message3.spannable ?: message3.text
            resetTypewriter()
            return
        }
        currentText = text
        streamEnded = forceFull
        if (message3.showTypewriter == 1) {
            typewriter.enabled = true
            if (typewriter.visibleChars < currentText.length) {
                typewriter.start()
            } else if (streamEnded && typewriter.running) {
                typewriter.finish()
            } else if (typewriter.running) {
                refreshText(forceFull = false)
            }
        } else {
            typewriter.enabled = false
            refreshText(forceFull = false)
        }
    }

    fun updateStreamingVisibility() {
        // The streaming audio placeholder shows only when the message supports voice and is not a
        // shared message. The outer container then follows it.
        var show = 1 == message3.supportVoice
        if (show && (message as? BaseItem)?.isShareMsg == true) show = false
        boundHolder?.binding?.audioStreaming?.visibility = if (show) View.VISIBLE else View.GONE
        updateAudioContainer()
    }

    /**
     * Stops the dots and the typewriter and draws the whole text. The non-stream path of
     * applyStreamText uses this.
     */
    fun resetTypewriter() {
        stopDotsAnimation()
        typewriter.stop()
        refreshText(forceFull = true)
    }

    /**
     * Without a bound holder nothing is drawn, while state still changes, and the next bind
     * redraws from that state.
     */
    fun refreshText(forceFull: Boolean = false) {
        val holder = boundHolder ?: return
        // forceFull sets currentText directly, with no dots or retry hint appended, and then
        // updates the audio and action controls.
        if (forceFull) {
            val finalText = currentText
            holder.binding.normalText.setText(finalText)
            updateStreamingVisibility()
            refreshAudioAndActionViews()
            return
        }
        // Empty text hides the audio placeholder, and otherwise its visibility follows
        // supportVoice. The bubble background is reapplied in both cases.
        if (currentText.length.intOrDefault() < 1) {
            applyBubbleBg(holder)
            hideAudioStreaming()
        } else {
            applyBubbleBg(holder)
            updateStreamingVisibility()
        }
        // While the typewriter is enabled and running, the dots depend on typewriter.isAtEnd().
        // Otherwise a STREAMING status decides.
        val isStreaming = if (typewriter.enabled && typewriter.running) {
            typewriter.isAtEnd()
        } else {
            message3.streamStatus == ChatStreamStatusEnum.STREAMING.status
        }
        if (isStreaming) {
            startDotsAnimation()
        } else {
            // When dots are not needed, the audio and action controls are also refreshed. The
            // finished toolbar appears only if the stream counts as ended there.
            stopDotsAnimation()
            refreshAudioAndActionViews()
        }
        // Example: with 20 characters in currentText and visibleChars at 8, the first 8 are shown.
        // Once visibleChars reaches 20 or the typewriter stops, the whole text shows.
        val fullText = if (typewriter.running && typewriter.visibleChars < currentText.length) {
            currentText.subSequence(0, typewriter.visibleChars)
        } else {
            currentText
        }
        // Trimming drops surrounding whitespace so the dots and hint sit right after the last
        // visible character.
        val base = fullText.trim()
        val sb = android.text.SpannableStringBuilder(base)
        if (dotsRunning && dotCount > 0) {
            // A word joiner (U+2060) before the dots keeps them from breaking onto their own line.
            // RepeatedDotSpan covers exactly the dotCount dot characters.
            sb.append("\u2060")
            val s = sb.length
            sb.append(".".repeat(dotCount))
            sb.setSpan(RepeatedDotSpan(dotCount), s, sb.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // 失败时在消息末尾追加可点击的重试提示
        if (showRetryHint && retryHint.isNotEmpty()) {
            // The hint occupies a single object replacement character (U+FFFC). ColoredTextSpan
            // carries the hint text, color and size, and a ClickableSpan over the same range posts
            // the message id when tapped. Taps reach it only because onBindContent sets
            // LinkMovementMethod.
            val retryStart = sb.length
            sb.append("\uFFFC")
            val retryEnd = sb.length
            val textSize = if (textSizePx > 0f) textSizePx else holder.binding.normalText.textSize
            sb.setSpan(ColoredTextSpan(retryHint, Color.parseColor("#24B0FF"), textSize), retryStart, retryEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            sb.setSpan(object : ClickableSpan() {
                // The empty override keeps the default link color and underline from being painted
                // on the hint.
                override fun updateDrawState(ds: android.text.TextPaint) {}
                override fun onClick(widget: View) {
                    EventBus.getDefault().post(MsgIdCarrier(message3.id))
                }
            }, retryStart, retryEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.binding.normalText.text = sb
    }

    /**
     * The guard stops repeated calls during streaming from posting several runnables. The count
     * restarts at 0, so the first tick shows one dot.
     */
    private fun startDotsAnimation() {
        if (dotsRunning) return
        dotsRunning = true
        dotCount = 0
        handler.post(dotsRunnable)
    }

    private fun stopDotsAnimation() {
        dotsRunning = false
        handler.removeCallbacks(dotsRunnable)
    }

    /**
     * The leading space separates the hint from the message text.
     */
    fun showRetryError(hint: String) {
        showRetryHint = true
        retryHint = " $hint"
        refreshText(forceFull = false)
    }

    fun hideAudioStreaming() {
        boundHolder?.binding?.audioStreaming?.visibility = View.GONE
        updateAudioContainer()
    }

    private fun postLoadMoreEvent() {
        EventBus.getDefault().post(NeedFetchRewriteListEvent(message3.id, false))
    }

    private fun postAutoPlayEvent() {
        EventBus.getDefault().post(MsgIdHolder(message3.id))
    }

    /**
     * When no audio view is bound yet, one retry is scheduled after 200 ms through MainHandler. If
     * the view is still unbound then, nothing happens. A bound but hidden audio view is not
     * clicked.
     */
    fun clickRetryIfVisible() {
        val audio = boundHolder?.binding?.audio
        if (audio == null) {
            MainHandler.postDelayed(this, { clickHolderLayout() }, 200L)
        } else if (audio.visibility == View.VISIBLE) {
            audio.performClick()
        }
    }

    private fun clickHolderLayout() {
        boundHolder?.binding?.audio?.performClick()
    }

    /**
     * With zero or one rewrite, paging stays hidden and a single fetch is requested.
     * pendingRefresh stops each refresh from asking again, and the post defers the event until
     * after the current refresh.
     */
    private fun checkReplyPaging(): Boolean {
        if (rewriteList.size <= 1) {
            if (!pendingRefresh) {
                pendingRefresh = true
                handler.post { postLoadMoreEvent() }
            }
            return false
        }
        updatePageIndicator()
        return true
    }

    /**
     * Example: selectedIndex 0 of 3 shows 1/3, with the left arrow in its theme-dependent inactive
     * icon and the right arrow in its blue active icon.
     */
    private fun updatePageIndicator() {
        if (rewriteList.isEmpty()) return
        val holder = boundHolder ?: return
        holder.binding.moreCount.text = "${selectedIndex + 1}/${rewriteList.size}"
        val showLeft = selectedIndex > 0
        val showRight = selectedIndex < rewriteList.lastIndex
        holder.binding.moreLeft.setImageResource(
            when {
                showLeft -> R.drawable.ic_single_chat_tool_more_blue_left
                ThemeManager.getThemeMode() == ThemeMode.DARK -> R.drawable.ic_single_chat_tool_more_left_dark
                ThemeManager.getThemeMode() == ThemeMode.LIGHT -> R.drawable.ic_single_chat_tool_more_left_light
                else -> R.drawable.ic_single_chat_tool_more_left
            }
        )
        holder.binding.moreRight.setImageResource(
            when {
                showRight -> R.drawable.ic_single_chat_tool_more_blue_right
                ThemeManager.getThemeMode() == ThemeMode.DARK -> R.drawable.ic_single_chat_tool_more_right_dark
                ThemeManager.getThemeMode() == ThemeMode.LIGHT -> R.drawable.ic_single_chat_tool_more_right_light
                else -> R.drawable.ic_single_chat_tool_more_right
            }
        )
    }

    override fun onRewriteListChanged() {
        refreshAudioAndActionViews()
    }

    override fun onRewriteSelected() {
        updatePageIndicator()
    }

    /**
     * There are two layouts. While the stream is failed, streaming, not yet ended or still typing,
     * only the streaming placeholder may show and both playback and comment are hidden. Otherwise
     * the full audio button and the action toolbar are laid out.
     */
    fun refreshAudioAndActionViews() {
        val holder = boundHolder ?: return
        val isStreaming = message3.streamStatus == ChatStreamStatusEnum.STREAMING.status
        // Non-stream messages count as ended immediately.
        val hasStreamEnded = !isStreamMode || streamEnded
        val isFinished = message3.streamStatus != ChatStreamStatusEnum.FAILED.status && !isStreaming && hasStreamEnded
        if (!isFinished || typewriter.running) {

            val bgDrawable = when {
                message3.voiceType == 1 -> {
                    holder.binding.audio.context.getDrawable(R.drawable.bg_ffc300_gradient_8radius_bg)
                }

                else -> {
                    holder.binding.audio.context.getDrawable(R.drawable.shape_audio_bg)
                }
            }
            holder.binding.audioStreaming.setBackgroundDrawable(bgDrawable)
            holder.binding.audioStreaming.visibility =
                if (message3.supportVoice == 1) View.VISIBLE else View.GONE
            holder.binding.audio.visibility = View.GONE
            holder.binding.comment.visibility = View.GONE

            updateAudioContainer()
            return
        }

        holder.binding.audioStreaming.visibility = View.GONE
        if (message3.voiceType == 1) {
            holder.binding.audio.setBackgroundDrawable(holder.binding.audio.context.getDrawable(R.drawable.bg_ffc300_gradient_8radius_bg))
        } else {
            holder.binding.audio.setBackgroundDrawable(holder.binding.audio.context.getDrawable(R.drawable.shape_audio_bg))
        }

        // 语音消息显示
        val shouldShowAudio = message3.voiceTimeLength > 0 && message3.supportVoice == 1
        holder.binding.audio.visibility = if (shouldShowAudio) View.VISIBLE else View.GONE
        holder.binding.audioDuration.text = "${message3.voiceTimeLength}\""
        // 2：下载中，1：播放中
        if (message3.streamSeq == 2) {
            holder.binding.svgaPlaying.visibility = View.VISIBLE
            holder.binding.svgaPlaying.startSVGAAnim("voice_downing.svga", -1)
            holder.binding.audioState.visibility = View.GONE
        } else if (message3.streamSeq == 1) {
            holder.binding.svgaPlaying.visibility = View.VISIBLE
            holder.binding.svgaPlaying.startSVGAAnim("voice.svga", -1)
            holder.binding.audioState.visibility = View.GONE
        } else {
            // Any other streamSeq value stops the animation and shows the static audio state icon.
            holder.binding.svgaPlaying.visibility = View.GONE
            holder.binding.svgaPlaying.stopAnimCompletely()
            holder.binding.audioState.visibility = View.VISIBLE
        }

        // The toolbar shows only for the checked message. An empty label shows rewrite and retalk,
        // hiding rewrite and comment for the character_setting origin. Paging appears only when a
        // rewrite exists or the origin is reTalk_new, and checkReplyPaging finds more than one
        // entry. Label 1 keeps only the comment button, and other labels leave the toolbar as it
        // was.
        if (message3.isChecked()) {
            val replyType = message3.extra["origin"] as String?
            if (message3.label.isEmpty()) {
                holder.binding.rewrite.visibility = if (replyType == "character_setting") View.GONE else View.VISIBLE
                holder.binding.dividerOne.visibility = if (replyType == "character_setting") View.GONE else View.VISIBLE
                if (message3.hasReWrite || (replyType == "reTalk_new")) {
                    holder.binding.comment.visibility = if (replyType == "character_setting") View.GONE else View.VISIBLE
                    holder.binding.retalk.visibility = View.VISIBLE
                    holder.binding.dividerTwo.visibility = View.VISIBLE
                    if (checkReplyPaging()) {
                        holder.binding.dividerThree.visibility = View.VISIBLE
                        holder.binding.more.visibility = View.VISIBLE
                    } else {
                        holder.binding.dividerThree.visibility = View.GONE
                        holder.binding.more.visibility = View.GONE
                    }
                } else {
                    holder.binding.comment.visibility = if (replyType == "character_setting") View.GONE else View.VISIBLE
                    holder.binding.retalk.visibility = View.VISIBLE
                    holder.binding.dividerTwo.visibility = View.VISIBLE
                    holder.binding.dividerThree.visibility = View.GONE
                    holder.binding.more.visibility = View.GONE
                }
            } else if (message3.label == "1") {
                holder.binding.comment.visibility = if (replyType == "character_setting") View.GONE else View.VISIBLE
                holder.binding.rewrite.visibility = View.GONE
                holder.binding.dividerOne.visibility = View.GONE
                holder.binding.retalk.visibility = View.GONE
                holder.binding.dividerTwo.visibility = View.GONE
                holder.binding.dividerThree.visibility = View.GONE
                holder.binding.more.visibility = View.GONE
            }
        } else {
            holder.binding.comment.visibility = View.GONE
        }

        // Shown from a global config flag, independent of the checked state.
        holder.binding.generateImage.visibility = if (RewardConfigHolder.getConfig().isEnabledConvoMoment()) View.VISIBLE else View.GONE

        updateAudioContainer()

        // Auto-play fires once, only on the finished-controls path, and is posted so it runs after
        // this refresh returns.
        if (pendingAutoPlay) {
            pendingAutoPlay = false
            handler.post {
                postAutoPlayEvent()
            }
        }
    }

    /**
     * The container is visible if either the streaming placeholder or the audio button is visible,
     * so callers set those two views first.
     */
    fun updateAudioContainer() {
        val holder = boundHolder ?: return
        holder.binding.audioContainer.visibility =
            if (holder.binding.audioStreaming.visibility == View.VISIBLE || holder.binding.audio.visibility == View.VISIBLE)
                View.VISIBLE else View.GONE
    }

    /**
     * Full rebind. It repeats the staleness check of updateFromMessage, resets the dots and
     * typewriter, and rebuilds the text state from message3. resume calls it again on the same
     * holder.
     */
    override fun onBindContent(holder: ReplyTextDotsViewHolder) {
        boundHolder = holder
        if (ThemeManager.isOriginal()) {
            holder.binding.name.setTextColor(Color.WHITE)
        }
        ThemeViews.setTintColorAttr(
            holder.binding.generateImageIcon,
            com.example.baselibrary.R.attr.colorChatToolbarIconTint
        )
        ThemeViews.setTintColorAttr(
            holder.binding.rewrite,
            com.example.baselibrary.R.attr.colorChatToolbarIconTint
        )
        ThemeViews.setTintColorAttr(
            holder.binding.retalk,
            com.example.baselibrary.R.attr.colorChatToolbarIconTint
        )
        ThemeViews.setTintColorAttr(
            holder.binding.advance,
            com.example.baselibrary.R.attr.colorChatToolbarIconTint
        )
        // Required for the retry ClickableSpan to receive taps.
        holder.binding.normalText.movementMethod = LinkMovementMethod.getInstance()

        isStreamMode = message3.streamTag == 1
        val newSeq = message3.seq

        // 流模式下，如果新 seq 比已记录的旧，直接丢弃
        if (isStreamMode && newSeq < lastSeq && newSeq != 0) return

        // 清除错误提示标记
        showRetryHint = false

        // Captured before stop so that a reveal in progress before this rebind can continue.
        val wasRunning = typewriter.running

        stopDotsAnimation()
        typewriter.stop()

        streamEnded = message3.streamStatus == ChatStreamStatusEnum.FINISHED.status
        lastSeq = newSeq

        currentText = message3.spannable ?: message3.text
        typewriter.enabled = message3.showTypewriter == 1
        // 打字机此前未运行，且尚未播放或流已结束时，直接跳到末尾
        if (typewriter.enabled && currentText.isNotEmpty() && !wasRunning &&
            (typewriter.visibleChars == 0 || streamEnded)
        ) {
            typewriter.jumpToEnd()
        }

        // A STREAMING status continues the reveal when text is left or the typewriter was running,
        // and otherwise redraws with dots. FAILED shows the retry hint. A finished stream with
        // unrevealed text still plays it out, and any other case sets the text directly.
        if (message3.streamStatus == ChatStreamStatusEnum.STREAMING.status) {
            if (typewriter.enabled && typewriter.visibleChars < currentText.length) {
                typewriter.start()
            } else if (wasRunning) {
                // 打字机此前在运行，继续播放
                typewriter.start()
            } else {
                refreshText(forceFull = false)
            }
        } else if (message3.streamStatus == ChatStreamStatusEnum.FAILED.status) {
            typewriter.stop()
            val hint = UiUtils.getString(R.string.retry)
            showRetryError(hint)
        } else if (streamEnded && typewriter.enabled && typewriter.visibleChars < currentText.length) {
            typewriter.start()
        } else {
            holder.binding.normalText.text = currentText
        }

        bindUserInfo()
        refreshAudioAndActionViews()
        refreshTipsView()
    }

    /**
     * Extra-content bind shows the plain message text, hides both audio views and shows the name
     * and avatar, with no typewriter or dots. It passes the holder explicitly because boundHolder
     * is not set here.
     */
    override fun onBindExtra(holder: ReplyTextDotsViewHolder) {
        super.onBindExtra(holder)
        if (ThemeManager.isOriginal()) {
            holder.binding.name.setTextColor(Color.WHITE)
        }
        holder.binding.audio.visibility = View.GONE
        holder.binding.audioStreaming.visibility = View.GONE
        updateAudioContainer()
        holder.binding.normalText.text = message3.spannable ?: message3.text
        bindUserInfo(holder)
    }

    /**
     * 读取 [userName]/[avatarUrl]，更新名称与头像。
     */
    fun bindUserInfo(holder: ReplyTextDotsViewHolder? = boundHolder) {
        val h = holder ?: return
        h.binding.name.text = userName ?: ""
        val url = avatarUrl
        if (url.isNullOrEmpty()) {
            loadedAvatarUrl = null
        } else if (loadedAvatarUrl != url) {
            loadedAvatarUrl = url
            Glide.with(h.binding.avatar)
                .load(url)
                .transform(AvatarTransform())
                .into(h.binding.avatar)
        }
    }

    /**
     * Reapplies size and style on every attach. The large-text preference picks 16 sp or 14 sp,
     * and the pixel value is cached in textSizePx for the retry hint. Share messages skip the text
     * redraw.
     */
    override fun onViewAttached(holder: ReplyTextDotsViewHolder) {
        super.onViewAttached(holder)
        val context = holder.itemView.context
        holder.binding.name.setShadowLayer(
            1.5f, 0f, 1f, ThemeViews.resolveColorAttr(context, com.example.baselibrary.R.attr.colorChatOverlay)
        )
        val avatarDrawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor("#C6C6C6".toColorInt())
        }
        holder.binding.avatar.background = avatarDrawable
        applyBubbleBg(holder)

        val isLargeSize =
            KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
        val sp = if (isLargeSize) 16f else 14f
        holder.binding.normalText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
        // For example, 14 sp at a scaled density of 3 gives 42 px.
        val scaled =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, holder.itemView.resources.displayMetrics)
        textSizePx = scaled
        boundHolder = holder

        if (message !is BaseItem || (message as? BaseItem)?.isShareMsg != true) {
            refreshText(forceFull = false)
        }
    }

    /**
     * Acts only while audio is downloading (2) or playing (1). Playback is released only in the
     * playing state, and both states reset streamSeq to 0 so the next refresh shows the idle icon.
     */
    override fun pause() {
        if (message3.isShareMsg) return

        if (message3.streamSeq != 1 && message3.streamSeq != 2) return

        if (message3.streamSeq == 1) {
            ChatAudioPlayHelper.release()
        }

        message3.streamSeq = 0
        boundHolder?.binding?.svgaPlaying?.stopAnimCompletely()
    }

    /**
     * Rebinds through onBindContent when a holder is still bound, except for shared messages.
     */
    override fun resume() {
        if ((message as? BaseItem)?.isShareMsg == true) return
        boundHolder?.let { holder -> onBindContent(holder) }
    }

    /**
     * Stops the dot ticker and the typewriter so the handler stops reposting, and forgets the
     * holder and the loaded avatar URL.
     */
    override fun onViewDetached(holder: ReplyTextDotsViewHolder) {
        super.onViewDetached(holder)
        stopDotsAnimation()
        typewriter.stop()
        boundHolder = null
        loadedAvatarUrl = null
    }

    fun isTyping(): Boolean = typewriter.running

    /**
     * The checked state lives on message3, and acceptsIncoming copies it to each new chunk.
     */
    override fun setChecked(checked: Boolean) {
        message3.setChecked(checked)
    }

    override fun isChecked(): Boolean = message3.isChecked()

    /**
     * Chooses the bubble background by theme mode: a stroked background for dark and light, and
     * otherwise a rounded one from a theme attribute, all with radius 16.
     */
    fun applyBubbleBg(holder: ReplyTextDotsViewHolder) {
        val context = holder.itemView.context
        val targetView = holder.binding.normalText
        val bg = when (ThemeManager.getThemeMode()) {
            ThemeMode.DARK -> ThemeViews.createStrokedBackground(
                "#21202E".toColorInt(),
                "#05FFFFFF".toColorInt(),
                1f,
                16f
            )

            ThemeMode.LIGHT -> ThemeViews.createStrokedBackground(
                Color.WHITE,
                "#A6E5E7EB".toColorInt(),
                1f,
                16f
            )

            else -> ThemeViews.createRoundedBackground(
                ThemeViews.resolveColorAttr(context, com.example.baselibrary.R.attr.colorChatCardBg),
                16f
            )
        }
        targetView.background = bg
    }

    /**
     * Binds the layout once. Status and avatar views are reported as absent to the base holder,
     * while the select, content and timestamp header views come from the binding.
     */
    class ReplyTextDotsViewHolder(itemView: View) : BaseMessageItemModel.BaseViewHolder(itemView) {
        val binding: ChatReplyTextDotsReceiveBinding = ChatReplyTextDotsReceiveBinding.bind(itemView)

        override fun getStatusView(): ImageView? = null

        override fun getAvatarView(): ImageView? = null

        override fun getSelectView(): ImageView = binding.select

        override fun getContentView(): View = binding.normalText

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader
    }

    /**
     * Creates the holder from an inflated view. getViewHolderCreator returns a new creator on each
     * call.
     */
    class ViewHolderCreator : app.adapter2.ViewHolderCreator<ReplyTextDotsViewHolder> {
        override fun create(view: View): ReplyTextDotsViewHolder {
            return ReplyTextDotsViewHolder(view)
        }
    }
}
