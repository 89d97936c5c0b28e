/*
 * Renders one merged reply message that carries several candidate answers as a list of cards, one
 * per candidate, each gaining a confirm button once streaming and typing have finished. The item
 * model holds the current message and answers the base class's questions about text, segments and
 * placeholder state per candidate index. It hands the inherited typewriter and dot maps to
 * CardAdapter by reference, so each rebind reads progress as it stands. Stream updates either
 * replace the whole message or copy its candidate fields in, and the adapter is then updated in
 * place or rebuilt. Confirm, retry and close actions leave as EventBus events.
 */
package message.item

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickThrottle
import app.util7.ResourceUtils
import app.chat.message.CustomAndStoryMergeReplyMessage
import app.common2.dpToPx
import app.common2.textOrEmpty
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import app.widget.RepeatedDotSpan
import app.binding2.CandidateReceiveBinding
import app.binding2.CustomAndStoryDailyCardBinding
import app.binding2.ItemStoryCardBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.binding2.MoreCandidateFailedBinding
import app.adapter2.ViewHolderCreator
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.MultiCandidateConvertHelper
import com.talvetra.miraimind.message.msg.message.CustomAndStoryMergeCandidateMsgData
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum
import com.talvetra.miraimind.message.msg.widgets.CardNestedScrollView
import com.talvetra.miraimind.user.FriendUserInfo
import org.greenrobot.eventbus.EventBus
import message.widgets.MergeReplySegmentView

/**
 * Keeps guideMessage and cardAdapter across binds; replaceMessage swaps the message, and onReset
 * drops the adapter so the next showTypewriterView builds a new one.
 */
class CandidateCardItemModel(guideMessage: CustomAndStoryMergeReplyMessage) : BaseMultiCandidateDotsItemModel<CandidateCardItemModel.ItemHolder>(guideMessage) {
    
    /**
     * Read on every call below, so every getter reflects whichever message came last;
     * replaceMessage keeps it and the inherited message property pointing at the same object.
     */
    var guideMessage: CustomAndStoryMergeReplyMessage = guideMessage
    /**
     * Bot name shown on text cards; copied into each new CardAdapter and pushed into an existing
     * one by applyReplyText.
     */
    var replyText: String? = null
    /**
     * Null until the first typewriter or failed view is shown, and again after onReset;
     * canContinue reports exactly this.
     */
    private var cardAdapter: CardAdapter? = null

    /**
     * One segment per candidate; a null candidate list counts as zero.
     */
    override val segmentCount: Int get() = guideMessage.candidates?.size ?: 0

    override fun getMessageAt(index: Int): BaseMessage? {
        return MultiCandidateConvertHelper.toBaseMessage(guideMessage, index)
    }

    /**
     * Taken from the first candidate only; empty when there are no candidates or the first has no
     * id.
     */
    override val streamId: String get() = guideMessage.candidates?.firstOrNull()?.id ?: ""

    /**
     * Segment-mode candidates (modelType 1) report empty text because their content lives in
     * segMsgList; for others the spannable content wins over raw text, and an out-of-range index
     * gives empty.
     */
    override fun getTextAt(index: Int): CharSequence = when (val target = guideMessage.candidates?.getOrNull(index)) {
        null -> ""
        else -> if (target.modelType == 1) "" else target.contentSpannableString ?: target.text.textOrEmpty()
    }

    /**
     * A missing candidate yields null, which is not 1, so out-of-range indices are not segment
     * mode.
     */
    override fun isSegmentMode(index: Int): Boolean = guideMessage.candidates?.getOrNull(index)?.modelType == 1

    override fun getSegmentData(index: Int): List<InnerMsgData> =
        guideMessage.candidates?.getOrNull(index)?.segMsgList ?: emptyList()

    /**
     * True only while streaming and while no candidate has anything visible yet. Example: two
     * candidates, one plain with text " " and one with segments "" and "hi", gives false because
     * "hi" is not blank. An empty candidate list makes all() true, so a streaming message with no
     * candidates counts as a placeholder.
     */
    override fun isPlaceholderMode(): Boolean {
        if (guideMessage.streamStatus != ChatStreamStatusEnum.STREAMING.status) return false
        val data = guideMessage.candidates ?: emptyList()
        return data.all { item ->
            if (item.modelType != 0) {
                val segments = item.segMsgList ?: emptyList()
                // Spannable text is preferred; raw text is used only when the spannable form is
                // null or empty.
                segments.all { seg -> (seg.contentSpannableString?.toString().textOrEmpty().ifEmpty { seg.text.textOrEmpty() }).isBlank() }
            } else {
                (item.contentSpannableString?.toString().textOrEmpty().ifEmpty { item.text.textOrEmpty() }).isBlank()
            }
        }
    }

    /**
     * Looks only at the first candidate, and for non-plain candidates only at the first segment's
     * raw text; spannable content is not consulted.
     */
    fun hasContent(): Boolean {
        val target = guideMessage.candidates?.firstOrNull() ?: return false
        return if (target.modelType == 0) !target.text.isNullOrEmpty() else !(target.segMsgList?.firstOrNull()?.text.isNullOrEmpty())
    }

    /**
     * Looks the candidate up when the click fires, so an index that no longer exists after a
     * replacement posts nothing; a null candidate id is sent as empty.
     */
    private fun postSelectEvent(index: Int) {
        val target = guideMessage.candidates?.getOrNull(index) ?: return
        EventBus.getDefault().post(MultiCandidateSelectEvent(guideMessage.id, target.id ?: "", index, false))
    }

    /**
     * Reuses the cached adapter only if this RecyclerView still holds it; a rebound row showing
     * another adapter gets a fresh one that shares the same inherited maps.
     */
    override fun showTypewriterView(holder: ItemHolder) {
        val candidates = guideMessage.candidates ?: emptyList()
        val cached = cardAdapter
        if (cached == null || holder.binding.cardList.adapter != cached) {
            cardAdapter = CardAdapter(
                candidates = candidates, loading = false, moreMessage = guideMessage,
                cardTypewriterSegIndices = segmentIndices, cardTypewriterCharIndices = segmentOffsets,
                cardTypewriterTextIndices = flatPositions, cardTypewriterRunning = completedFlags,
                cardDotCounts = dotCycles, replyText = replyText, userInfo = friendInfo,
                getSegmentAvatar = { resolveAvatarUrl(it).orEmpty() },
                onConfirmClick = ::postSelectEvent, onRetryClick = null
            )
            setupRecycler(holder.binding.cardList)
            holder.binding.cardList.adapter = cardAdapter
        } else {
            // In-place update keeps loading false, which also turns a former retry card back into
            // candidate cards.
            cached.updateCards(candidates, false, guideMessage)
        }
        refreshAllDots()
    }

    // Shows the single retry card after the candidate request failed
    override fun showFailedState(holder: ItemHolder) {
        // loading = true makes the adapter report exactly one TYPE_RETRY item whatever the
        // candidates are; confirm is a no-op here and only the retry button posts. A new adapter
        // is built on every call and replaces the cached one.
        val adapter = CardAdapter(
            candidates = emptyList(), loading = true, moreMessage = guideMessage,
            cardTypewriterSegIndices = segmentIndices, cardTypewriterCharIndices = segmentOffsets,
            cardTypewriterTextIndices = flatPositions, cardTypewriterRunning = completedFlags,
            cardDotCounts = dotCycles, replyText = replyText, userInfo = friendInfo,
            getSegmentAvatar = { resolveAvatarUrl(it).orEmpty() },
            onConfirmClick = { _ -> },
            onRetryClick = { EventBus.getDefault().post(MultiCandidateRetryEvent(guideMessage.id)) }
        )
        cardAdapter = adapter
        setupRecycler(holder.binding.cardList)
        holder.binding.cardList.adapter = adapter
    }

    /**
     * Continuing needs an adapter built by one of the two show methods.
     */
    override fun canContinue(): Boolean = cardAdapter != null

    /**
     * Re-pushes the current candidates with loading false; does nothing when no adapter exists.
     */
    override fun onResetState() {
        val items = guideMessage.candidates ?: emptyList()
        cardAdapter?.updateCards(items, false, guideMessage)
    }

    /**
     * Takes only messages of this type whose candidate list is null or empty.
     */
    override fun acceptsCandidate(candidate: BaseMessage): Boolean {
        val msg = candidate as? CustomAndStoryMergeReplyMessage ?: return false
        return msg.candidates.isNullOrEmpty()
    }

    /**
     * setUserInfo forces a full rebind, since text cards pass botId from it to segment views.
     */
    fun updateUserInfo(info: FriendUserInfo? = null) {
        friendInfo = info
        cardAdapter?.setUserInfo(info)
    }

    fun applyReplyText(nickname: String?) {
        this.replyText = nickname
        cardAdapter?.setReplyText(nickname)
    }

    /**
     * Reply text first, then user info; each call triggers a full adapter refresh.
     */
    override fun onProfileUpdated(snapshot: BotProfileSnapshot) {
        applyReplyText(snapshot.displayName)
        updateUserInfo(snapshot.profileUserInfo)
    }

    override fun acceptsIncoming(incoming: BaseMessage): Boolean {
        val candidate = incoming as? CustomAndStoryMergeReplyMessage ?: return false
        // Check state is copied before replaceMessage, which copies it again from the same source.
        candidate.setChecked(guideMessage.isChecked())
        replaceMessage(candidate)
        return true
    }

    /**
     * Copies only candidates, seq, streamTag and streamStatus into the current object; unlike
     * acceptsIncoming it neither swaps the message nor calls onStatusChanged.
     */
    override fun acceptsSnapshot(snapshot: BaseMessage): Boolean {
        val candidate = snapshot as? CustomAndStoryMergeReplyMessage ?: return false
        guideMessage.candidates = candidate.candidates
        guideMessage.seq = candidate.seq
        guideMessage.streamTag = candidate.streamTag
        guideMessage.streamStatus = candidate.streamStatus
        return true
    }

    override fun onCancelStream() {
        // Because the same object then goes through replaceMessage, the old status it reads and
        // passes to onStatusChanged is already FAILED.
        guideMessage.streamStatus = ChatStreamStatusEnum.FAILED.status
        replaceMessage(guideMessage)
    }

    /**
     * Old status is captured before the swap so onStatusChanged can compare; timestamp visibility
     * and check state carry over from the outgoing message.
     */
    fun replaceMessage(newMessage: CustomAndStoryMergeReplyMessage) {
        newMessage.showTimeStamp = guideMessage.showTimeStamp
        newMessage.setChecked(guideMessage.isChecked())
        val oldStatus = guideMessage.streamStatus
        guideMessage = newMessage
        message = newMessage
        onStatusChanged(oldStatus)
    }

    /**
     * Check state lives on the message itself, which is why replaceMessage copies it across.
     */
    override fun setChecked(checked: Boolean) {
        guideMessage.setChecked(checked)
    }

    override fun isChecked(): Boolean = guideMessage.isChecked()

    /**
     * refreshCard ignores indices at or beyond the adapter's candidate count.
     */
    override fun notifyDotChanged(index: Int) {
        cardAdapter?.refreshCard(index)
    }

    override fun onReset() {
        cardAdapter = null
    }

    override fun onRetryClick() {
        // Posts a close event with the message id, its current stream status and the first
        // candidate's id.
        EventBus.getDefault().post(MultiCandidateCloseEvent(guideMessage.id, guideMessage.streamStatus, streamId))
    }

    override fun getLayoutId(): Int = R.layout.item_custom_and_story_merge_candidate_receive

    override fun getViewHolderCreator(): ViewHolderCreator<ItemHolder> = object : ViewHolderCreator<ItemHolder> {
        override fun create(view: View): ItemHolder = ItemHolder(view)
    }

    // ================== ViewHolder ==================

    class ItemHolder(itemView: View) : DotsViewHolder(itemView) {
        val binding: CandidateReceiveBinding = CandidateReceiveBinding.bind(itemView)
        override val contentView2: View
            get() = binding.contentRoot
        override fun getStatusView(): ImageView? = null
        override val statusView2: View
            get() = binding.header
        override val typingView: View
            get() = binding.loadingLayout
        /**
         * Built once at holder creation; order matters to whoever cycles through the three views.
         */
        override val dotViews: List<View> =
            listOf(binding.loadingDotOne, binding.loadingDotTwo, binding.loadingDotThree)
        override fun getSelectView(): ImageView? = null
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader
        override fun getAvatarView(): ImageView? = null
        override val countText: TextView
            get() = binding.pageIndicator
        override val iconView: ImageView
            get() = binding.closeView
        override val dotsRecycler: androidx.recyclerview.widget.RecyclerView
            get() = binding.cardList
        /**
         * Content here is the cards container, while contentView2 is the outer contentRoot.
         */
        override fun getContentView(): View = binding.cards
    }

    // ================== CardAdapter ==================

    class CardAdapter(
        private var candidates: List<CustomAndStoryMergeCandidateMsgData>,
        private var loading: Boolean,
        private var moreMessage: CustomAndStoryMergeReplyMessage,
        private val cardTypewriterSegIndices: Map<Int, Int>,
        private val cardTypewriterCharIndices: Map<Int, Int>,
        private val cardTypewriterTextIndices: Map<Int, Int>,
        private val cardTypewriterRunning: Map<Int, Boolean>,
        private val cardDotCounts: Map<Int, Int>,
        private var replyText: String?,
        private var userInfo: FriendUserInfo?,
        private val getSegmentAvatar: (InnerMsgData) -> String,
        private val onConfirmClick: (Int) -> Unit,
        private val onRetryClick: (() -> Unit)?,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * TYPE_TEXT is a plain candidate, TYPE_DOTS a segment candidate (modelType 1), TYPE_RETRY
         * the single card shown while loading is true.
         */
        companion object {
            private const val TYPE_TEXT = 0
            private const val TYPE_DOTS = 1
            private const val TYPE_RETRY = 2
        }

        /**
         * Set in onCreateViewHolder; stays 0 until a holder has been created, which makes
         * cardWidth non-positive and leaves widths untouched.
         */
        private var parentWidth = 0
        /**
         * Both paddings are converted to pixels once, at adapter creation.
         */
        private val sidePadding = dpToPx(dpValue = 14f)
        private val cardPadding = dpToPx(dpValue = 61f)

        class CardHolder(val binding: CustomAndStoryDailyCardBinding) : RecyclerView.ViewHolder(binding.root)
        class DotsHolder(val binding: ItemStoryCardBinding) : RecyclerView.ViewHolder(binding.root)
        class RetryHolder(val binding: MoreCandidateFailedBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Taken from the parent's last measure; if the parent has not been measured yet this
            // is 0.
            parentWidth = parent.measuredWidth
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                TYPE_TEXT -> CardHolder(CustomAndStoryDailyCardBinding.inflate(inflater, parent, false))
                TYPE_DOTS -> DotsHolder(ItemStoryCardBinding.inflate(inflater, parent, false))
                TYPE_RETRY -> RetryHolder(MoreCandidateFailedBinding.inflate(inflater, parent, false))
                else -> CardHolder(CustomAndStoryDailyCardBinding.inflate(inflater, parent, false))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val targetParentWidth = parentWidth
            val targetSidePadding = sidePadding * 2
            val targetVisiblePadding = parentWidth - sidePadding
            val targetCardPadding = cardPadding
            // One card fills the parent minus both side paddings; several cards each get parent
            // minus one side padding minus cardPadding. Example at 3x density with a 1080 px
            // parent: one card is 1080 − 84 = 996 px, several are 1080 − 42 − 183 = 855 px each.
            // The retry card counts as one.
            val cardWidth = if (itemCount <= 1) targetParentWidth - targetSidePadding else targetVisiblePadding - targetCardPadding
            
            if (cardWidth > 0) {
                val layoutParams = holder.itemView.layoutParams
                // Layout params are reassigned only on a real change, since setting them requests
                // a new layout.
                if (layoutParams.width != cardWidth) {
                    layoutParams.width = cardWidth
                    holder.itemView.layoutParams = layoutParams
                }
            }
            when (holder) {
                is CardHolder -> bindCardHolder(holder, position)
                is DotsHolder -> bindDotsHolder(holder, position)
                is RetryHolder -> {
                    holder.itemView.background = ThemeViews.createMoreMsgBackground(holder.itemView.context)
                    // Listener is replaced on every bind; rapid repeat taps are dropped by
                    // ClickThrottle.
                    holder.binding.btnRetry.setOnClickListener {
                        if (ClickThrottle.isFastClick()) {
                            return@setOnClickListener
                        }
                        onRetryClick?.invoke()
                    }
                }
            }
        }

        private fun bindCardHolder(holder: CardHolder, position: Int) {
            holder.itemView.background = ThemeViews.createMoreMsgBackground(holder.itemView.context)
            // Background is applied before the bounds check, so an out-of-range position still
            // gets themed but keeps stale content.
            val target = candidates.getOrNull(position) ?: return
            // Only non-original themes get the rounded backing behind the text; nothing resets it,
            // so this relies on the theme not changing under a recycled holder.
            if (!ThemeManager.isOriginal()) {
                holder.binding.tvContent.background = ThemeViews.createRoundedBackground(Color.parseColor("#CCFFFFFF"), 16f)
            }
            // Text size preference is read on every bind: 16sp when large text is on, else 14sp.
            val largeText2 = KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
            holder.binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (largeText2) 16f else 14f)
            // Needed for clickable spans in the content to respond to taps.
            holder.binding.tvContent.movementMethod = android.text.method.LinkMovementMethod.getInstance()
            holder.binding.tvBotName.text = replyText ?: ""
            if (!ThemeManager.isOriginal()) {
                holder.binding.tvBotName.setShadowLayer(1.5f, 0f, 1f, android.graphics.Color.parseColor("#33000000"))
            }
            holder.binding.tvModelName.text = target.modelName ?: ""
            if (ThemeManager.isLight()) {
                holder.binding.tvModelName.setTextColor(Color.parseColor("#99000000"))
            }
            val finalContent = target.contentSpannableString ?: target.text.textOrEmpty()
            // Shared across cards: any card still flagged as typing keeps confirm hidden and dots
            // visible on every card, and nothing shows confirm before the stream is FINISHED.
            val showWaiting = moreMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status && cardTypewriterRunning.values.none { it }
            // Truncates only when typewriter display is on and this card is flagged. Example:
            // content of 40 chars with index 25 shows the first 25; an index of 60 is clamped to
            // 40.
            val textToShow = if (moreMessage.showTypewriter == 1 && cardTypewriterRunning.getOrDefault(position, false)) {
                val visibleLength = cardTypewriterTextIndices.getOrDefault(position, 0).coerceAtMost(finalContent.length)
                finalContent.subSequence(0, visibleLength)
            } else {
                finalContent
            }
            val cardDots = cardDotCounts.getOrDefault(position, 0)
            // While the stream is unfinished dots always follow the text; after it finishes they
            // show only while this card is still flagged and its index has reached the end of the
            // content.
            val shouldAddDots = if (moreMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status) {
                moreMessage.showTypewriter == 1 && cardTypewriterRunning.getOrDefault(position, false) && cardTypewriterTextIndices.getOrDefault(position, 0) >= finalContent.length
            } else { true }
            val sb = SpannableStringBuilder(textToShow)
            if (shouldAddDots && cardDots > 0) {
                // U+2060 is a word joiner, so a line break cannot fall between the text and the
                // dots.
                sb.append("\u2060")
                val dotsStart = sb.length
                sb.append(".".repeat(cardDots))
                // The span covers only the appended dots, not the text before them.
                sb.setSpan(RepeatedDotSpan(cardDots), dotsStart, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.binding.tvContent.text = sb
            // Typing dots: hide when done
            holder.binding.llStreamingDots.isVisible = !showWaiting
            // 确认按钮：全部打字完成后显示
            holder.binding.btnConfirm.isVisible = showWaiting
            // Listener is attached only when the button is shown; a hidden button may keep an
            // older listener but cannot be tapped.
            if (showWaiting) holder.binding.btnConfirm.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                onConfirmClick(position)
            }
            // Animate shared dots alpha
            if (holder.binding.llStreamingDots.isVisible) {
                // One dot is bright per cycle of three. Example: cardDots 4 gives 4 % 3 = 1, so
                // only the second dot is at 0.9.
                val dotPosition = cardDots % 3
                holder.binding.cardDotOne.alpha = if (dotPosition == 0) 0.9f else 0.4f
                holder.binding.cardDotTwo.alpha = if (dotPosition == 1) 0.9f else 0.4f
                holder.binding.cardDotThree.alpha = if (dotPosition == 2) 0.9f else 0.4f
            }
            // Runs after the text is set, so the posted check sees the new content height.
            setupScrollArrow(holder.binding.svContent, holder.binding.ivScrollArrow)
        }

        /**
         * Segment candidates render one MergeReplySegmentView per shown segment inside contentLl,
         * reusing child views across binds.
         */
        private fun bindDotsHolder(holder: DotsHolder, position: Int) {
            holder.itemView.background = ThemeViews.createMoreMsgBackground(holder.itemView.context)
            val target = candidates.getOrNull(position) ?: return
            val segments = target.segMsgList ?: emptyList()
            // Same completion rule as the text card, shared across all cards.
            val done = moreMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status && cardTypewriterRunning.values.none { it }
            holder.binding.tvModelName.text = target.modelName ?: ""
            if (ThemeManager.isLight()) holder.binding.tvModelName.setTextColor(Color.parseColor("#99000000"))
            val largeText = KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)
            val textSize = if (largeText) 16f else 14f
            val topPadding = ResourceUtils.dpToPx(holder.itemView.context, 12f)
            // Segment index says which segment is being typed, character index how far into it.
            val segIdx = cardTypewriterSegIndices.getOrDefault(position, 0); val charIdx = cardTypewriterCharIndices.getOrDefault(position, 0)
            val tw = cardTypewriterRunning.getOrDefault(position, false)
            // While typing, segments up to and including the current one are shown. Example:
            // segIdx 1 of 4 segments shows 2; if segIdx has passed the end, all are shown.
            val showIdx = if (tw && segIdx < segments.size) segIdx + 1 else segments.size
            val subList = if (tw && segIdx < segments.size) segments.subList(0, showIdx) else segments
            val container = holder.binding.contentLl
            // Child views are trimmed from the end or appended until they match the shown segment
            // count, so existing views are reused.
            while (container.childCount > subList.size) container.removeViewAt(container.childCount - 1)
            while (container.childCount < subList.size) container.addView(MergeReplySegmentView(container.context))
            subList.forEachIndexed { i, data ->
                (container.getChildAt(i) as? MergeReplySegmentView)?.apply {
                    // Null when the segment's code matches no enum entry; bindMessage receives
                    // that null.
                    val type = MergeMsgTypeEnum.values().find { it.code == data.segType }
                    // Only the first segment gets top padding; others keep their own side and
                    // bottom padding.
                    setPadding(paddingLeft, if (i == 0) topPadding else 0, paddingRight, paddingBottom)
                    // The segment being typed is a copy cut to charIdx with its spannable cleared,
                    // so partial text shows as plain text and the stored data is left untouched.
                    val displayData = if (tw && i == segIdx) {
                        val fullContent = data.contentSpannableString ?: data.text.textOrEmpty()
                        data.copy(
                            roleId = data.roleId,
                            text = fullContent.subSequence(0, charIdx.coerceAtMost(fullContent.length)).toString(),
                            contentSpannableString = null
                        )
                    } else {
                        data
                    }
                    val showTypingDots = cardDotCounts.getOrDefault(position, 0)
                    // The typing indicator goes on the last shown segment while not done, and on
                    // the segment being typed.
                    val typ = (!done && i == subList.lastIndex) || (tw && i == segIdx)
                    val avatarUrl = getSegmentAvatar(displayData)
                    bindMessage(displayData, type, i == subList.lastIndex, typ, showTypingDots, textSize, avatarUrl, detached = true, changingSelectState = false, isShowComment = !done, recycled = false, retryDesc = null, onRetryClick = null, botId = userInfo?.botId.textOrEmpty())
                }
            }
            // Typing dots: hide when done
            holder.binding.llStreamingDots.isVisible = !(done || segments.isEmpty())
            // 确认按钮：全部完成后显示
            holder.binding.btnConfirm.isVisible = done
            if (done) holder.binding.btnConfirm.setOnClickListener {
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                onConfirmClick(position)
            }
            if (holder.binding.llStreamingDots.isVisible) {
                val dotsOrderIndex = cardDotCounts.getOrDefault(position, 0) % 3
                holder.binding.cardDotOne.alpha = if (dotsOrderIndex == 0) 0.9f else 0.4f
                holder.binding.cardDotTwo.alpha = if (dotsOrderIndex == 1) 0.9f else 0.4f
                holder.binding.cardDotThree.alpha = if (dotsOrderIndex == 2) 0.9f else 0.4f
            }
            setupScrollArrow(holder.binding.svContent, holder.binding.ivScrollArrow)
        }

        override fun getItemViewType(position: Int): Int {
            // loading overrides everything, so the one retry item never looks at candidates.
            if (loading) return TYPE_RETRY
            // An out-of-range position falls back to a text card.
            val target = candidates.getOrNull(position) ?: return TYPE_TEXT
            return if (target.modelType == 1) TYPE_DOTS else TYPE_TEXT
        }

        override fun getItemCount(): Int = if (loading) 1 else candidates.size

        /**
         * Positions beyond the candidate list are ignored rather than passed to notifyItemChanged.
         */
        fun refreshCard(position: Int) { if (position < candidates.size) notifyItemChanged(position) }

        /**
         * A changed item count forces a full refresh; otherwise each position is notified
         * individually so every card rebinds. Example: 3 candidates replaced by 3 gives three
         * notifyItemChanged calls; 3 replaced by 4 gives one notifyDataSetChanged.
         */
        fun updateCards(newCandidates: List<CustomAndStoryMergeCandidateMsgData>, newLoading: Boolean, newMessage: CustomAndStoryMergeReplyMessage) {
            val oldCount = getItemCount()
            candidates = newCandidates; loading = newLoading; moreMessage = newMessage
            val newCount = getItemCount()
            if (oldCount != newCount) notifyDataSetChanged() else for (i in 0 until newCount) notifyItemChanged(i)
        }

        /**
         * Every card shows the reply text, so all are rebound.
         */
        fun setReplyText(text: String?) { replyText = text; notifyDataSetChanged() }

        /**
         * userInfo supplies botId to every segment card, so all are rebound.
         */
        fun setUserInfo(info: FriendUserInfo?) { userInfo = info; notifyDataSetChanged() }

        private fun setupScrollArrow(scrollView: CardNestedScrollView, arrow: View) {
            val update = { updateScrollArrow(scrollView, arrow) }
            // A view tag marks scroll views that already have the listener, so recycled holders
            // register it once instead of on every bind.
            if (scrollView.getTag(R.id.tag_scroll_mask_configured) != true) {
                scrollView.setTag(R.id.tag_scroll_mask_configured, true)
                scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ -> update() })
            }
            // Posted so the check runs after the next layout pass, once heights reflect the new
            // content.
            scrollView.post(update)
        }

        private fun updateScrollArrow(scrollView: CardNestedScrollView, arrow: View) {
            val child = scrollView.getChildAt(0)
            // The arrow shows only when the content is taller than the viewport and can still
            // scroll down, so it hides again at the bottom.
            val scrollable = child != null && child.height > scrollView.height && scrollView.canScrollVertically(1)
            arrow.visibility = if (scrollable) View.VISIBLE else View.GONE
        }
    }
}
