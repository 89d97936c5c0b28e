/*
 * Binds a chat message that carries several candidate replies to a horizontal list of reply cards
 * inside one chat row. The item model holds the current MoreReplyMessage and either swaps it for
 * an incoming one or patches its stream fields in place. CandidateCardAdapter renders the cards.
 * It is built in showTypewriterView or showFailedState, reused while it is still attached to the
 * holder's RecyclerView, and dropped by onReset. The adapter reads per-card typed lengths, dot
 * counts and flags from maps handed over when it is built, and taps leave the row as EventBus
 * events keyed by the message id.
 */
package message.item

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.MoreReplyMessage
import app.common2.dpToPx
import app.common2.textOrEmpty
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import app.util7.ResourceUtils
import app.widget.RepeatedDotSpan
import app.binding2.ItemMoreCandidateLoadMoreBinding
import app.binding2.MoreCandidateReceiveBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.binding2.MoreCandidateCardBinding
import app.binding2.MoreCandidateFailedBinding
import app.adapter2.ViewHolderCreator
import app.analytics.AvatarTransform
import app.analytics.ClickThrottle
import com.bumptech.glide.Glide
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.MultiCandidateConvertHelper
import com.talvetra.miraimind.message.msg.message.CandidateMsgData
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import org.greenrobot.eventbus.EventBus

class MoreReplyDotsItemModel(
    var moreReplyMessage: MoreReplyMessage,
) : BaseMultiCandidateDotsItemModel<MoreReplyDotsItemModel.Companion>(moreReplyMessage) {

    override fun getLayoutId(): Int = R.layout.item_more_candidate_receive

    /**
     * Cached here as well as in the adapter, so an adapter built after updateHeader still starts
     * with the latest name and avatar.
     */
    var headerText: String? = null
    var avatarUrl: String? = null

    /**
     * Stays null until the first show call, and onReset sets it back to null; canContinue reports
     * whether it is set.
     */
    private var adapter: CandidateCardAdapter? = null

    /**
     * A null candidate list counts as zero segments.
     */
    override val segmentCount: Int
        get() = moreReplyMessage.candidates.orEmpty().size

    override fun isSegmentMode(segmentIndex: Int): Boolean {
        return false
    }

    override fun isFeatureEnabled(): Boolean {
        // True only when all three checks pass. Example: round 2 of 3, stream FINISHED and
        // isAllTyped gives true, which adds the load-more card; round 3 of 3 gives false whatever
        // the status is.
        return moreReplyMessage.round != moreReplyMessage.totalRounds && moreReplyMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status && isAllTyped()
    }

    /**
     * Only the first candidate is checked; a missing first candidate counts as no text.
     */
    fun hasVisibleText(): Boolean {
        val candidate = moreReplyMessage.candidates.orEmpty().firstOrNull()
        return !candidate?.text.isNullOrEmpty()
    }

    /**
     * Outside STREAMING this is never placeholder mode. During streaming an empty candidate list
     * also counts, because all() on an empty list is true.
     */
    override fun isPlaceholderMode(): Boolean {
        if (moreReplyMessage.streamStatus != ChatStreamStatusEnum.STREAMING.status) return false
        return moreReplyMessage.candidates.orEmpty().all { it.text.textOrEmpty().isBlank() }
    }

    /**
     * Only a MoreReplyMessage whose candidate list is null or empty is accepted; every other
     * message type is rejected.
     */
    override fun acceptsCandidate(other: BaseMessage): Boolean {
        val otherReply = other as? MoreReplyMessage ?: return false
        return otherReply.candidates.isNullOrEmpty()
    }


    override fun canContinue(): Boolean {
        return adapter != null
    }

    override fun setChecked(checked: Boolean) {
        moreReplyMessage.setChecked(checked)
    }

    override fun isChecked(): Boolean {
        return moreReplyMessage.isChecked()
    }

    /**
     * The whole message object is replaced, and the current checked state is copied onto the
     * incoming one first.
     */
    override fun acceptsIncoming(newMsg: BaseMessage): Boolean {
        val incoming = newMsg as? MoreReplyMessage ?: return false
        incoming.setChecked(moreReplyMessage.isChecked())
        replaceMessage(incoming)
        return true
    }

    /**
     * Copies the stream fields onto the existing object in place, so its id, checked state and
     * timestamp flag are kept, and onStatusChanged is not called.
     */
    override fun acceptsSnapshot(newMessage: BaseMessage): Boolean {
        val snapshot = newMessage as? MoreReplyMessage ?: return false
        moreReplyMessage.candidates = snapshot.candidates
        moreReplyMessage.seq = snapshot.seq
        moreReplyMessage.streamTag = snapshot.streamTag
        moreReplyMessage.streamStatus = snapshot.streamStatus
        moreReplyMessage.round = snapshot.round
        moreReplyMessage.totalRounds = snapshot.totalRounds
        return true
    }

    /**
     * The old status is read before the swap so onStatusChanged receives the previous value. Both
     * moreReplyMessage and the inherited message field are set, so they point to the same object.
     */
    fun replaceMessage(newMessage: MoreReplyMessage) {
        newMessage.showTimeStamp = moreReplyMessage.showTimeStamp
        newMessage.setChecked(moreReplyMessage.isChecked())
        val oldStatus = moreReplyMessage.streamStatus
        moreReplyMessage = newMessage
        message = newMessage
        onStatusChanged(oldStatus)
    }

    override fun onProfileUpdated(profile: BotProfileSnapshot) {
        updateHeader(profile.displayName, profile.displayAvatar)
    }

    /**
     * Stores the values first so later adapters get them, then pushes them to any live adapter,
     * which rebinds every row.
     */
    fun updateHeader(nickname: String?, avatarUrl: String?) {
        headerText = nickname
        this.avatarUrl = avatarUrl
        adapter?.updateHeader(nickname, avatarUrl)
    }

    override fun onReset() {
        adapter = null
    }

    override fun getMessageAt(segmentIndex: Int): BaseMessage? {
        return MultiCandidateConvertHelper.replyToMessage(moreReplyMessage, segmentIndex)
    }

    /**
     * Empty when there are no candidates or the first candidate has no id.
     */
    override val streamId: String
        get() = moreReplyMessage.candidates?.firstOrNull()?.id ?: ""

    /**
     * Prefers the styled content; an index outside the list yields empty text.
     */
    override fun getTextAt(segmentIndex: Int): CharSequence {
        val candidate = moreReplyMessage.candidates.orEmpty().getOrNull(segmentIndex)
        return candidate?.contentSpannableString ?: candidate?.text.textOrEmpty()
    }

    override fun getSegmentData(segmentIndex: Int): List<InnerMsgData> {
        return emptyList()
    }

    /**
     * Refreshes the existing cards with the error flag cleared; does nothing while no adapter
     * exists.
     */
    override fun onResetState() {
        adapter?.updateCandidates(
            moreReplyMessage.candidates.orEmpty(),
            isFeatureEnabled(),
            newIsError = false,
            newMessage = moreReplyMessage,
        )
    }

    override fun onRetryClick() {
        EventBus.getDefault().post(
            MultiCandidateCloseEvent(
                moreReplyMessage.id,
                moreReplyMessage.streamStatus,
                streamId,
            )
        )
    }

    /**
     * The status is set in place before replaceMessage, so the previous status that
     * onStatusChanged receives is already FAILED.
     */
    override fun onCancelStream() {
        moreReplyMessage.streamStatus = ChatStreamStatusEnum.FAILED.status
        replaceMessage(moreReplyMessage)
    }

    override fun getViewHolderCreator(): ViewHolderCreator<Companion> {
        return object : ViewHolderCreator<Companion> {
            override fun create(itemView: View): Companion {
                return Companion(itemView)
            }
        }
    }

    /**
     * Reuses the adapter only when it is still the one attached to this holder's list. A recycled
     * holder that shows another adapter gets a fresh one instead.
     */
    override fun showTypewriterView(holder: Companion) {
        val candidates = moreReplyMessage.candidates.orEmpty()
        val showSelect = isFeatureEnabled()
        val existingAdapter = adapter
        if (existingAdapter != null && holder.binding.cardList.adapter === existingAdapter) {
            existingAdapter.updateCandidates(
                newCandidates = candidates,
                newHasLoadMore = showSelect,
                newIsError = false,
                newMessage = moreReplyMessage,
            )
            refreshAllDots()
            return
        }

        // onRetryClick is null here because the retry card only appears when isError is true.
        adapter = CandidateCardAdapter(
            candidates = candidates,
            hasLoadMore = showSelect,
            isError = false,
            moreReplyMessage = moreReplyMessage,
            cardTypewriterIndices = flatPositions,
            cardDotCounts = dotCycles,
            cardTypewriterRunning = completedFlags,
            headerText = headerText,
            avatarUrl = avatarUrl,
            onConfirmClick = ::postSelectEvent,
            onLoadMoreClick = ::postRegenerateEvent,
            onRetryClick = null,
        ).also {
            // setupRecycler runs before the adapter is attached.
            setupRecycler(holder.binding.cardList)
            holder.binding.cardList.adapter = it
        }
        refreshAllDots()
    }

    override fun showFailedState(holder: Companion) {
        // Error mode gives exactly one retry item. Confirm and load-more do nothing here; retry
        // posts MultiCandidateRetryEvent with the message id.
        adapter = CandidateCardAdapter(
            candidates = emptyList(),
            hasLoadMore = false,
            isError = true,
            moreReplyMessage = moreReplyMessage,
            cardTypewriterIndices = flatPositions,
            cardDotCounts = dotCycles,
            cardTypewriterRunning = completedFlags,
            headerText = headerText,
            avatarUrl = avatarUrl,
            onConfirmClick = { },
            onLoadMoreClick = { },
            onRetryClick = { EventBus.getDefault().post(MultiCandidateRetryEvent(moreReplyMessage.id)) },
        ).also {
            setupRecycler(holder.binding.cardList)
            holder.binding.cardList.adapter = it
        }
    }

    /**
     * refreshItem ignores indexes at or past the candidate count, so the load-more card is never
     * rebound through here.
     */
    override fun notifyDotChanged(segmentIndex: Int) {
        adapter?.refreshItem(segmentIndex)
    }

    // ========== Holder ==========

    class Companion(
        itemView: View,
    ) : BaseMultiCandidateDotsItemModel.DotsViewHolder(itemView) {
        val binding: MoreCandidateReceiveBinding = MoreCandidateReceiveBinding.bind(itemView)

        /**
         * Three dots, kept in a fixed order for the base class to animate.
         */
        val loadingDots: List<View> = listOf(binding.loadingDotOne, binding.loadingDotTwo, binding.loadingDotThree)

        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding {
            return binding.timestampHeader
        }

        override fun getContentView(): View {
            return binding.cardsHost
        }

        override val countText: TextView
            get() = binding.pageIndicator

        override val dotsRecycler: RecyclerView
            get() = binding.cardList

        override val dotViews: List<View>
            get() = loadingDots

        override val statusView2: View
            get() = binding.header

        override val contentView2: View
            get() = binding.contentRoot

        override val typingView: View
            get() = binding.loadingLayout

        override val iconView: ImageView
            get() = binding.closeIcon

        /**
         * These return null, so this holder gives the base class no status, select or avatar view.
         */
        override fun getStatusView(): ImageView? = null
        override fun getSelectView(): ImageView? = null
        override fun getAvatarView(): ImageView? = null
    }

    // ========== 多回复专用 Adapter ==========

    class CandidateCardAdapter(
        private var candidates: List<CandidateMsgData>,
        private var hasLoadMore: Boolean,
        private var isError: Boolean,
        private var moreReplyMessage: MoreReplyMessage,
        private val cardTypewriterIndices: Map<Int, Int>,
        private val cardDotCounts: Map<Int, Int>,
        private val cardTypewriterRunning: Map<Int, Boolean>,
        private var headerText: String?,
        private var avatarUrl: String?,
        private val onConfirmClick: (Int) -> Unit,
        private val onLoadMoreClick: () -> Unit,
        private val onRetryClick: (() -> Unit)?,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * RETRY is used only in error mode; GENERATE only for the position after the last
         * candidate.
         */
        companion object {
            const val VIEW_TYPE_CANDIDATE = 0
            const val VIEW_TYPE_GENERATE = 1
            const val VIEW_TYPE_RETRY = 2
        }

        class CandidateViewHolder(val binding: MoreCandidateCardBinding) : RecyclerView.ViewHolder(binding.root)

        class RetryViewHolder(val binding: MoreCandidateFailedBinding) : RecyclerView.ViewHolder(binding.root)

        class GenerateViewHolder(val binding: ItemMoreCandidateLoadMoreBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Taken from the parent's measured width when a holder is created. If the parent is not
         * measured yet it is 0, the computed width is negative, and binding leaves the layout
         * width untouched.
         */
        private var itemWidth: Int = 0
        private val narrowWidth = dpToPx(dpValue = 14f)
        private val wideWidth = dpToPx(dpValue = 30f)

        fun updateHeader(nickname: String?, avatarUrl: String?) {
            this.headerText = nickname
            this.avatarUrl = avatarUrl
            notifyDataSetChanged()
        }

        fun refreshItem(index: Int) {
            if (index < candidates.size) notifyItemChanged(index)
        }

        /**
         * Compares the item count before and after. If the count changed, the whole list is
         * refreshed. Example: 3 cards plus load-more is 4, and losing load-more makes 3. If the
         * count is the same, each position is rebound one by one.
         */
        fun updateCandidates(
            newCandidates: List<CandidateMsgData>,
            newHasLoadMore: Boolean,
            newIsError: Boolean,
            newMessage: MoreReplyMessage,
        ) {
            val oldCount = itemCount
            candidates = newCandidates
            hasLoadMore = newHasLoadMore
            isError = newIsError
            moreReplyMessage = newMessage
            val newCount = itemCount
            if (oldCount != newCount) {
                notifyDataSetChanged()
            } else {
                for (position in 0 until newCount) {
                    notifyItemChanged(position)
                }
            }
        }

        /**
         * Example: 2 candidates with load-more gives 3 items; any error state gives 1.
         */
        override fun getItemCount(): Int {
            return if (isError) {
                1
            } else {
                candidates.size + if (hasLoadMore) 1 else 0
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            itemWidth = parent.measuredWidth
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                VIEW_TYPE_GENERATE -> {
                    val binding = ItemMoreCandidateLoadMoreBinding.inflate(inflater, parent, false)
                    GenerateViewHolder(binding)
                }

                VIEW_TYPE_RETRY -> {
                    val binding = MoreCandidateFailedBinding.inflate(inflater, parent, false)
                    RetryViewHolder(binding)
                }

                else -> {
                    val binding = MoreCandidateCardBinding.inflate(inflater, parent, false)
                    CandidateViewHolder(binding)
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // In error mode every position is the retry card.
            if (isError) return VIEW_TYPE_RETRY
            return if (position < candidates.size) VIEW_TYPE_CANDIDATE else VIEW_TYPE_GENERATE
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Example: with itemWidth 360 and narrowWidth 14 and wideWidth 30 in pixels, one item
            // gets 360-28=332 and several get 360-14-30=316. Layout params are only written when
            // the width differs, which avoids needless relayout.
            val effectiveWidth = if (itemCount <= 1) {
                // 单条：两侧各减去 14dp
                itemWidth - narrowWidth * 2
            } else {
                // 多条：减去 14dp 与 30dp
                (itemWidth - narrowWidth) - wideWidth
            }
            if (effectiveWidth > 0) {
                val lp = holder.itemView.layoutParams
                if (lp.width != effectiveWidth) {
                    lp.width = effectiveWidth
                    holder.itemView.layoutParams = lp
                }
            }
            when (holder) {
                is CandidateViewHolder -> bindCandidate(holder, position)
                is GenerateViewHolder -> bindGenerate(holder)
                is RetryViewHolder -> {
                    holder.itemView.background = ThemeViews.createMoreMsgBackground(holder.itemView.context)
                    holder.binding.btnRetry.setOnClickListener {
                        // Rapid repeat taps are dropped by the throttle.
                        if (ClickThrottle.isFastClick()) return@setOnClickListener
                        onRetryClick?.invoke()
                    }
                }
            }
        }

        private fun bindCandidate(holder: CandidateViewHolder, position: Int) {
            // Positions past the candidate list bind nothing.
            val data = candidates.getOrNull(position) ?: return
            if (!ThemeManager.isOriginal()) {
                holder.binding.tvContent.background = ThemeViews.createRoundedBackground(
                    Color.parseColor("#CCFFFFFF"),
                    16f,
                )
            }
            holder.itemView.background = ThemeViews.createMoreMsgBackground(holder.itemView.context)
            // 16dip when the stored large-text setting is on, otherwise 14dip.
            val size = if (KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)) 16f else 14f
            holder.binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
            // Lets clickable spans inside the content react to taps.
            holder.binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            holder.binding.tvBotName.text = headerText.orEmpty()
            if (!ThemeManager.isOriginal()) {
                holder.binding.tvBotName.setShadowLayer(1.5f, 0f, 1f, Color.parseColor("#33000000"))
            }
            val av = avatarUrl
            // The view tag records which URL was loaded, so later rebinds with the same avatar
            // skip Glide.
            if (!av.isNullOrEmpty() && holder.binding.ivAvatar.tag != avatarUrl) {
                holder.binding.ivAvatar.tag = avatarUrl
                Glide.with(holder.binding.ivAvatar)
                    .load(avatarUrl)
                    .transform(AvatarTransform())
                    .into(holder.binding.ivAvatar)
            }
            val text = data.contentSpannableString ?: data.text.textOrEmpty()
            val isFinished = moreReplyMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status
            // With the stream finished, an empty flag map also counts as completed, because all()
            // on an empty map is true.
            val isCompleted = isFinished &&
                cardTypewriterRunning.values.all { !it }
            val hideAll = isCompleted
            // While the typewriter applies to this card, only a prefix of the text is shown.
            // Example: for a 10-char text, index 4 shows 4 chars and index 15 is clamped to 10.
            val typed = if (moreReplyMessage.showTypewriter == 1 &&
                cardTypewriterRunning.getOrDefault(position, false)
            ) {
                val safeIdx = (cardTypewriterIndices[position] ?: 0).coerceAtMost(text.length)
                text.subSequence(0, safeIdx)
            } else {
                text
            }
            val didx = cardTypewriterIndices[position] ?: 0
            // Typing counts as done once the stored index reaches the full text length.
            val typingDone = moreReplyMessage.showTypewriter == 1 &&
                cardTypewriterRunning.getOrDefault(position, false) && didx >= text.length
            // 把省略号拼到文本流末尾，让它跟随正文换行；点的显示由 RepeatedDotSpan 负责
            val dotsCnt = cardDotCounts[position] ?: 0
            val b = SpannableStringBuilder(typed)
            // Dots are added while the stream is unfinished, or once typing is done, and never
            // when the count is 0. Example: typed "Hi" plus one character gives n=3; three dots
            // then span 3 to 6.
            if ((!isFinished || typingDone) && dotsCnt > 0) {
                b.append("\u2060")
                val n = b.length
                b.append(".".repeat(dotsCnt))
                b.setSpan(RepeatedDotSpan(dotsCnt), n, n + dotsCnt, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Stored as an immutable copy, so later edits to the builder cannot affect it.
            holder.binding.tvContent.text = SpannedString(b)
            val streamingDots = holder.binding.llStreamingDots
            val currentDots = cardDotCounts[position] ?: 0
            // The streaming dots and the confirm button are never shown together; the confirm
            // listener is only set once the reply is completed.
            streamingDots.visibility = if (hideAll) View.GONE else View.VISIBLE
            holder.binding.btnConfirm.visibility = if (hideAll) View.VISIBLE else View.GONE
            if (hideAll) {
                holder.binding.btnConfirm.setOnClickListener {
                    if (ClickThrottle.isFastClick()) return@setOnClickListener
                    onConfirmClick(position)
                }
            }
            if (streamingDots.visibility == View.VISIBLE) {
                // The count modulo 3 picks the brighter dot. Example: count 4 gives phase 1, so
                // the second dot is at 0.9 and the others are at 0.4.
                val phase = currentDots % 3
                holder.binding.cardDotOne.alpha = if (phase == 0) 0.9f else 0.4f
                holder.binding.cardDotTwo.alpha = if (phase == 1) 0.9f else 0.4f
                holder.binding.cardDotThree.alpha = if (phase == 2) 0.9f else 0.4f
            }
        }

        private fun bindGenerate(holder: GenerateViewHolder) {
            holder.itemView.background = ThemeViews.createMoreMsgBackground(holder.itemView.context)
            // Both labels are formatted with the current candidate count.
            holder.binding.tvLoadMoreSubTitle.text = ResourceUtils.getString(
                R.string.regenerate_0_new_replies,
                candidates.size,
            )
            holder.binding.btnGenerate.text = ResourceUtils.getString(
                R.string.regenerate_0_more,
                candidates.size,
            )
            holder.binding.btnGenerate.setOnClickListener {
                if (ClickThrottle.isFastClick()) return@setOnClickListener
                onLoadMoreClick()
            }
        }
    }

    // ========== 事件 ==========

    private fun postRegenerateEvent() {
        // Carries only the message id.
        EventBus.getDefault().post(MultiCandidateRegenerateEvent(moreReplyMessage.id))
    }

    private fun postSelectEvent(pos: Int) {
        // Posts nothing when the list is null or pos is out of range; a null candidate id is sent
        // as an empty string.
        val selected = (moreReplyMessage.candidates ?: return).getOrNull(pos) ?: return
        EventBus.getDefault().post(MultiCandidateSelectEvent(moreReplyMessage.id, selected.id ?: "", pos, true))
    }

}
