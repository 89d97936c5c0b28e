/*
 * Shows one segment of a merged reply as a horizontal row that holds a narration view, an NPC view
 * and a bot view, and shows the one chosen by the segment type on each bindMessage call. Touch,
 * audio and avatar events from the children are passed on through the public listener properties.
 * A press on the row fires the reset callback before the children get the event. Margins are
 * worked out again on every bind from the paragraph and position flags.
 */
package message.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.ui.res.UiUtils
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum

class MergeReplySegmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * All three children are added once in init and never removed, so binding only toggles their
     * visibility.
     */
    private val narrationView = NarrationSegmentView(context)
    private val npcView = NpcSegmentView(context)
    private val botView = MergeOcActorSegmentView(context)

    var onAudioClickListener: (() -> Unit)? = null
        set(value) {
            field = value
            botView.setOnAudioClickListener(value)
        }

    var onOcAvatarClickListener: ((InnerMsgData?) -> Unit)? = null
        set(value) {
            field = value
            botView.setOnAvatarClickListener(value)
        }

    /**
     * Called with the touched content view from any of the three children; the motion event itself
     * is not passed on.
     */
    var onContentTouchListener: ((View) -> Unit)? = null
    var onTouchDownResetListener: (() -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.START
        // Children may draw outside this row's bounds and padding.
        clipChildren = false
        clipToPadding = false
        addView(
            narrationView,
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        addView(
            npcView,
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        addView(
            botView,
            LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        botView.setOnAudioClickListener {
            notifyAudioClick()
        }
        botView.setOnAvatarClickListener { msg ->
            notifyAvatarClick(msg)
        }
        narrationView.setOnContentTouchListener { contentView, event ->
            onNarrationContentTouch(contentView, event)
        }
        npcView.setOnContentTouchListener { contentView, event ->
            onNpcContentTouch(contentView, event)
        }
        botView.setOnContentTouchListener { contentView, event ->
            onBotContentTouch(contentView, event)
        }
    }

    private fun notifyAudioClick() {
        onAudioClickListener?.invoke()
    }

    private fun notifyAvatarClick(msg: InnerMsgData?) {
        onOcAvatarClickListener?.invoke(msg)
    }

    private fun onNarrationContentTouch(contentView: View, event: MotionEvent) {
        onContentTouchListener?.invoke(contentView)
    }

    private fun onNpcContentTouch(contentView: View, event: MotionEvent) {
        onContentTouchListener?.invoke(contentView)
    }

    private fun onBotContentTouch(contentView: View, event: MotionEvent) {
        onContentTouchListener?.invoke(contentView)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Runs on every ACTION_DOWN that reaches this row, before super hands the event to the
        // children, so reset work happens ahead of any child touch handling.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            onTouchDownResetListener?.invoke()
        }
        return super.dispatchTouchEvent(event)
    }

    fun bindMessage(
        data: InnerMsgData,
        segType: MergeMsgTypeEnum?,
        isLast: Boolean,
        isFinish: Boolean,
        dotFrame: Int,
        textSize: Float,
        avatarUrl: String?,
        detached: Boolean = false,
        changingSelectState: Boolean = false,
        isShowComment: Boolean = false,
        recycled: Boolean = false,
        retryDesc: String? = null,
        onRetryClick: (() -> Unit)? = null,
        botId: String? = null,
        isFirstMessage: Boolean = false,
        isSingleParagraphMessage: Boolean = false,
    ) {
        val type = segType
        val isLastMessage = isLast
        // Reuses the current params when they are LinearLayout params; otherwise it builds
        // wrap-content params, which take effect only through the assignment below.
        val layoutParams = layoutParams as? LayoutParams
            ?: LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Examples: a single-paragraph segment that is not last gets 12dp, a multi-paragraph
        // segment that is not last gets 20dp, and the last segment gets 0.
        layoutParams.bottomMargin = when {
            isSingleParagraphMessage -> if (!isLastMessage) UiUtils.dpToPx(context, 12f) else 0
            !isLastMessage -> UiUtils.dpToPx(context, 20f)
            else -> 0
        }
        // The order of branches decides the result: single-paragraph always gets 12dp, a first
        // narration gets 12dp and any other first segment 0, and a later narration gets 15dp.
        layoutParams.rightMargin = when {
            isSingleParagraphMessage -> UiUtils.dpToPx(context, 12f)
            isFirstMessage -> if (type == MergeMsgTypeEnum.NARRATION) UiUtils.dpToPx(context, 12f) else 0
            type == MergeMsgTypeEnum.NARRATION -> UiUtils.dpToPx(context, 15f)
            else -> 0
        }
        // Assigning the params back is needed for a newly built object to apply.
        this.layoutParams = layoutParams
        narrationView.isVisible = type == MergeMsgTypeEnum.NARRATION
        // The NPC segment also serves as the fallback when no type is set
        npcView.isVisible = type == MergeMsgTypeEnum.NPC || type == null
        botView.isVisible = type == MergeMsgTypeEnum.BOT
        // isFinish, dotFrame and textSize go to each child under its own parameter names, and
        // retryDesc with onRetryClick are used as the bot view's relate name and its click
        // handler.
        when (type) {
            MergeMsgTypeEnum.NARRATION -> {
                narrationView.bind(
                    msg = data,
                    shouldConsumeStream = isFinish,
                    shimmerDotCount = dotFrame,
                    fontSizeSp = textSize,
                    isLastInGroup = isLast,
                    actionText = retryDesc,
                    onActionClick = onRetryClick,
                )
            }

            MergeMsgTypeEnum.BOT -> {
                botView.bindMessage(
                    msg = data,
                    showDots = isFinish,
                    heapPc = dotFrame,
                    contentSize = textSize,
                    ocActorAvatarUrl = avatarUrl,
                    isShowTips = isShowComment,
                    relateName = retryDesc,
                    onRelateNameClick = onRetryClick,
                )
            }

            else -> {
                npcView.bind(
                    msg = data,
                    shouldConsumeStream = isFinish,
                    shimmerDotCount = dotFrame,
                    fontSizeSp = textSize,
                    actionText = retryDesc,
                    onActionClick = onRetryClick,
                    botIdStr = botId,
                )
            }
        }
    }

    /**
     * Only updates the bot view's audio state; it does not change which child is visible.
     */
    fun bindBotMessage(msg: InnerMsgData, isPlaying: Boolean, isImmediate: Boolean = false) {
        botView.bindAudio(msg, isPlaying, isImmediate)
    }

    /**
     * Resets the bot view's audio state without unbinding its message.
     */
    fun releaseBotView() {
        botView.resetAudioState()
    }
}
