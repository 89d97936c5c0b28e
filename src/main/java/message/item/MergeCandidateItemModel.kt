/*
 * Shows a multi-candidate merged reply as a horizontal list of cards inside one chat item, backed
 * by the current MoreMergeReplyMessage and a nested adapter built from its candidates. The base
 * class's typewriter maps (segmentIndices, segmentOffsets, completedFlags, dotCycles) go into the
 * adapter as the same objects, so each rebind reads the current progress. User actions such as
 * confirm, regenerate, retry and close leave the item as EventBus events keyed by the message id.
 * Stream updates either swap in a new message through replaceMessage or copy snapshot fields into
 * the current one. showTypewriterView reuses the adapter while it is still attached to the holder
 * and otherwise builds a new one; onReset clears it, and canContinue stays false until a view is
 * bound again.
 */
package message.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.chat.message.MoreMergeReplyMessage
import app.common2.dpToPx
import app.common2.textOrEmpty
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import app.util7.ResourceUtils
import app.binding2.ItemMoreCandidateLoadMoreBinding
import app.binding2.ItemMoreMergeCandidateCardBinding
import app.binding2.MergeCandidateReceiveBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.binding2.MoreCandidateFailedBinding
import app.adapter2.ViewHolderCreator
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.MultiCandidateConvertHelper
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.message.msg.message.MergeCandidateMsgData
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum
import com.talvetra.miraimind.user.FriendUserInfo
import message.widgets.MergeReplySegmentView
import org.greenrobot.eventbus.EventBus

/**
 * The constructor argument goes to the base class, and a mutable copy of the reference is kept in
 * moreMessage so replaceMessage can swap it later.
 */
class MergeCandidateItemModel(
    moreMessage: MoreMergeReplyMessage,
) : BaseMultiCandidateDotsItemModel<MergeCandidateItemModel.LoadingHolder>(moreMessage) {
    /**
     * This is null until showTypewriterView or showFailedState binds a recycler, and onReset sets
     * it back to null; canContinue and the dot refreshes depend on it.
     */
    private var cardAdapter: MergeCandidateCardAdapter? = null
    /**
     * Reassigned only by replaceMessage, which also updates the base class's message so the two
     * stay the same object.
     */
    var moreMessage: MoreMergeReplyMessage = moreMessage

    // Still streaming and no candidate segment has visible text yet
    public override fun isPlaceholderMode(): Boolean {
        // When the message is not streaming this returns false even if it has no candidates at
        // all.
        if (moreMessage.streamStatus != ChatStreamStatusEnum.STREAMING.status) return false
        // all() on an empty list is true, so a streaming message with null or empty candidates, or
        // with segments that are only whitespace, counts as placeholder.
        return (moreMessage.candidates ?: emptyList()).all { candidate ->
            (candidate.segMsgList ?: emptyList()).all { segment ->
                textOrEmpty(segment.contentSpannableString?.toString()).ifEmpty { textOrEmpty(segment.text) }.isBlank()
            }
        }
    }

    /**
     * Example: round 2 of 3, FINISHED and fully typed gives true and shows the load-more card;
     * round 3 of 3 gives false, as does any unfinished stream.
     */
    override fun isFeatureEnabled(): Boolean =
        moreMessage.round != moreMessage.totalRounds && moreMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status && isAllTyped()

    /**
     * Only a merge reply that carries no candidates yet is accepted.
     */
    override fun acceptsCandidate(candidate: BaseMessage): Boolean =
        candidate is MoreMergeReplyMessage && candidate.candidates.isNullOrEmpty()

    /**
     * Only the first segment of the first candidate is checked; a null anywhere along the chain
     * gives false.
     */
    fun hasFirstCandidateText(): Boolean =
        moreMessage.candidates
            ?.firstOrNull()
            ?.segMsgList
            ?.firstOrNull()
            ?.text
            ?.isNotEmpty() ?: false

    override fun canContinue(): Boolean = cardAdapter != null

    override fun setChecked(checked: Boolean) {
        moreMessage.setChecked(checked)
    }

    override fun isChecked(): Boolean = moreMessage.isChecked()

    /**
     * The adapter ignores positions at or beyond the candidate count, so the load-more or retry
     * row is never refreshed here.
     */
    override fun notifyDotChanged(position: Int) {
        cardAdapter?.refreshItem(position)
    }

    override fun onReset() { cardAdapter = null }

    override fun getLayoutId(): Int = R.layout.item_more_merge_candidate_receive

    override fun getViewHolderCreator(): ViewHolderCreator<LoadingHolder> =
        object : ViewHolderCreator<LoadingHolder> {
            override fun create(view: View): LoadingHolder = LoadingHolder(view)
        }

    /**
     * The fast path needs the same adapter instance to be attached to this holder's recycler; a
     * holder rebound for another item falls through and gets a new adapter.
     */
    override fun showTypewriterView(holder: LoadingHolder) {
        val candidates = moreMessage.candidates ?: emptyList()
        val showLoadMore = isFeatureEnabled()
        val adapter = cardAdapter
        if (adapter != null && holder.binding.rvCards.adapter === adapter) {
            // Refreshes the existing adapter in place so the cards are not rebuilt during
            // streaming.
            adapter.updateCandidates(candidates, showLoadMore, false, moreMessage)
            refreshAllDots()
            return
        }
        // The normal adapter wires confirm to a select event and load-more to a regenerate event,
        // and it has no retry handler.
        val newAdapter = MergeCandidateCardAdapter(
            candidates = candidates,
            showLoadMore = showLoadMore,
            singleLoading = false,
            moreMessage = moreMessage,
            cardTypewriterSegIndices = segmentIndices,
            cardTypewriterCharIndices = segmentOffsets,
            cardTypewriterRunning = completedFlags,
            cardDotCounts = dotCycles,
            userInfo = friendInfo,
            getSegmentAvatar = { resolveAvatarUrl(it).orEmpty() },
            onConfirmClick = { position -> postSelectEvent(position) },
            onLoadMoreClick = { postRegenerateEvent() },
            onRetryClick = null,
        )
        // Stored before being attached so notifyDotChanged and onResetState reach this adapter.
        cardAdapter = newAdapter
        holder.binding.rvCards.also { rv ->
            setupRecycler(rv)
            rv.adapter = newAdapter
        }
        refreshAllDots()
    }

    /**
     * Always builds a new adapter in single-loading mode, which shows exactly one retry row and no
     * candidates; only the retry callback does anything here.
     */
    override fun showFailedState(holder: LoadingHolder) {
        cardAdapter = MergeCandidateCardAdapter(
            candidates = emptyList(),
            showLoadMore = false,
            singleLoading = true,
            moreMessage = moreMessage,
            cardTypewriterSegIndices = segmentIndices,
            cardTypewriterCharIndices = segmentOffsets,
            cardTypewriterRunning = completedFlags,
            cardDotCounts = dotCycles,
            userInfo = friendInfo,
            getSegmentAvatar = { resolveAvatarUrl(it).orEmpty() },
            onConfirmClick = { },
            onLoadMoreClick = { },
            onRetryClick = { EventBus.getDefault().post(MultiCandidateRetryEvent(moreMessage.id)) },
        )
        holder.binding.rvCards.also { rv ->
            setupRecycler(rv)
            rv.adapter = cardAdapter
        }
    }

    private fun postSelectEvent(position: Int) {
        // An out-of-range position posts nothing, and a candidate without an id is sent with an
        // empty candidateId.
        val candidate = moreMessage.candidates?.getOrNull(position) ?: return
        EventBus.getDefault().post(
            MultiCandidateSelectEvent(
                controlMsgId = moreMessage.id,
                candidateId = candidate.id ?: "",
                candidateIndex = position,
                isMoreReply = false,
            )
        )
    }

    fun postRegenerateEvent() {
        EventBus.getDefault().post(MultiCandidateRegenerateEvent(moreMessage.id))
    }

    /**
     * Taken from the first candidate's id, or empty when there are no candidates.
     */
    override val streamId: String get() = moreMessage.candidates?.firstOrNull()?.id ?: ""

    /**
     * friendInfo is kept for adapters built later, and the current adapter rebinds every row with
     * the new info.
     */
    fun updateUserInfo(info: FriendUserInfo? = null) {
        friendInfo = info
        cardAdapter?.setUserInfo(info)
    }

    override fun getMessageAt(position: Int): BaseMessage? =
        MultiCandidateConvertHelper.mergeToMessage(moreMessage, position)

    override val segmentCount: Int get() = moreMessage.candidates?.size ?: 0

    override fun getSegmentData(position: Int): List<InnerMsgData> =
        moreMessage.candidates?.getOrNull(position)?.segMsgList ?: emptyList()

    /**
     * Every position is in segment mode, so the text comes from getSegmentData and this plain text
     * is never needed.
     */
    override fun getTextAt(position: Int): CharSequence = ""

    override fun isSegmentMode(position: Int) = true

    override fun onProfileUpdated(profile: BotProfileSnapshot) { updateUserInfo(profile.profileUserInfo) }
    /**
     * Posts a close event that carries the current stream status and the first candidate's id.
     */
    override fun onRetryClick() {
        EventBus.getDefault().post(
            MultiCandidateCloseEvent(
                controlMsgId = moreMessage.id,
                streamStatus = moreMessage.streamStatus,
                candidateId = streamId
            )
        )
    }

    override fun acceptsIncoming(incoming: BaseMessage): Boolean {
        if (incoming !is MoreMergeReplyMessage) return false
        // The checked state is carried over before the swap so that a selection is kept across
        // stream updates.
        incoming.setChecked(moreMessage.isChecked())
        replaceMessage(incoming)
        return true
    }

    /**
     * Unlike acceptsIncoming, this changes the current object in place and does not call
     * onStatusChanged; the checked state and timestamp flag are left as they are.
     */
    override fun acceptsSnapshot(snapshot: BaseMessage): Boolean {
        if (snapshot !is MoreMergeReplyMessage) return false
        moreMessage.candidates = snapshot.candidates
        moreMessage.seq = snapshot.seq
        moreMessage.streamTag = snapshot.streamTag
        moreMessage.streamStatus = snapshot.streamStatus
        moreMessage.round = snapshot.round
        moreMessage.totalRounds = snapshot.totalRounds
        return true
    }

    /**
     * Rebinds the current adapter with fresh data and load-more state; with no adapter this does
     * nothing.
     */
    override fun onResetState() {
        cardAdapter?.updateCandidates(
            newCandidates = moreMessage.candidates ?: emptyList(),
            showLoadMore = isFeatureEnabled(),
            singleLoading = false,
            newMessage = moreMessage,
        )
    }

    /**
     * Goes through replaceMessage with the same object so the status change runs the base class
     * handling.
     */
    override fun onCancelStream() {
        moreMessage.streamStatus = ChatStreamStatusEnum.FAILED.status
        replaceMessage(moreMessage)
    }

    /**
     * The timestamp flag and checked state are copied from the old message, and the old status is
     * read before the swap so onStatusChanged can compare it with the new one.
     */
    fun replaceMessage(newMessage: MoreMergeReplyMessage) {
        newMessage.showTimeStamp = moreMessage.showTimeStamp
        newMessage.setChecked(moreMessage.isChecked())
        val existingStatus = moreMessage.streamStatus
        moreMessage = newMessage
        message = newMessage
        onStatusChanged(existingStatus)
    }

    /**
     * Maps the views of the merge candidate layout to the slots the dots base holder expects; this
     * layout has no avatar, status or selection view.
     */
    class LoadingHolder(itemView: View) : BaseMultiCandidateDotsItemModel.DotsViewHolder(itemView) {
        val binding = MergeCandidateReceiveBinding.bind(itemView)
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader
        override val contentView2: View get() = binding.contentRoot
        override val statusView2: View get() = binding.llHeader
        override fun getContentView(): View = binding.flCards
        override val typingView: View get() = binding.llayoutLoading
        override val countText: TextView get() = binding.tvPageIndicator
        /**
         * Built once when the holder is created, always three views in a fixed order.
         */
        override val dotViews: List<View> = listOf(binding.loadingDotOne, binding.loadingDotTwo, binding.loadingDotThree)
        override val dotsRecycler: RecyclerView get() = binding.rvCards
        override val iconView: ImageView get() = binding.ivClose
        override fun getAvatarView(): ImageView? = null
        override fun getStatusView(): ImageView? = null
        override fun getSelectView(): ImageView? = null
    }

    /**
     * Rows are one card per candidate plus an optional regenerate row at the end, or a single
     * retry row when singleLoading is set, which overrides everything else.
     */
    class MergeCandidateCardAdapter(
        private var candidates: List<MergeCandidateMsgData>,
        private var showLoadMore: Boolean,
        private var singleLoading: Boolean,
        private var moreMessage: MoreMergeReplyMessage,
        private val cardTypewriterSegIndices: Map<Int, Int>,
        private val cardTypewriterCharIndices: Map<Int, Int>,
        private val cardTypewriterRunning: Map<Int, Boolean>,
        private val cardDotCounts: Map<Int, Int>,
        private var userInfo: FriendUserInfo?,
        private val getSegmentAvatar: (InnerMsgData) -> String,
        private val onConfirmClick: (Int) -> Unit,
        private val onLoadMoreClick: () -> Unit,
        private val onRetryClick: (() -> Unit)?,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        companion object {
            const val TYPE_CARD = 0
            const val TYPE_GENERATE = 1
            const val TYPE_RETRY = 2
        }

        class CardHolder(val binding: ItemMoreMergeCandidateCardBinding) : RecyclerView.ViewHolder(binding.root)

        class GenerateHolder(val binding: ItemMoreCandidateLoadMoreBinding) : RecyclerView.ViewHolder(binding.root)

        class RetryHolder(val binding: MoreCandidateFailedBinding) : RecyclerView.ViewHolder(binding.root)

        fun updateCandidates(
            newCandidates: List<MergeCandidateMsgData>,
            showLoadMore: Boolean,
            singleLoading: Boolean,
            newMessage: MoreMergeReplyMessage,
        ) {
            /**
             * The count is read before and after the fields change. Example: 3 candidates plus
             * load-more (4 rows) becoming 4 candidates without it (4 rows) takes the per-row path.
             */
            val oldCount = itemCount
            this.candidates = newCandidates
            this.showLoadMore = showLoadMore
            this.singleLoading = singleLoading
            this.moreMessage = newMessage
            val newCount = itemCount
            if (oldCount != newCount) {
                notifyDataSetChanged()
            } else {
                for (i in 0 until newCount) {
                    notifyItemChanged(i)
                }
            }
        }

        /**
         * Example: singleLoading gives 1 row whatever the candidates; 2 candidates with
         * showLoadMore gives 3 rows, and without it gives 2.
         */
        override fun getItemCount(): Int = if (singleLoading) 1 else candidates.size + if (showLoadMore) 1 else 0

        override fun getItemViewType(position: Int): Int {
            if (singleLoading) return TYPE_RETRY
            // A position at or past candidates.size exists only when showLoadMore added the extra
            // row.
            return if (position < candidates.size) TYPE_CARD else TYPE_GENERATE
        }

        fun setUserInfo(info: FriendUserInfo?) {
            userInfo = info
            for (i in 0 until itemCount) {
                notifyItemChanged(i)
            }
        }

        private val smallPadding = dpToPx(dpValue = 14f)
        private val largePadding = dpToPx(dpValue = 30f)
        /**
         * Set from the parent in onCreateViewHolder and 0 before that; then the offset is negative
         * and the width is left alone.
         */
        private var measuredWidth = 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Card width follows the list width minus side spacing
            val offset = if (itemCount > 1) (measuredWidth - smallPadding) - largePadding else measuredWidth - smallPadding * 2
            if (offset > 0) {
                val params = holder.itemView.layoutParams
                if (params.width != offset) {
                    params.width = offset
                    holder.itemView.layoutParams = params
                }
            }
            when (holder) {
                is CardHolder -> bindCardHolder(holder, position)
                is GenerateHolder -> bindGenerateHolder(holder)
                is RetryHolder -> {
                    holder.itemView.background = ThemeViews.createMoreMsgBackground(holder.itemView.context)
                    // Taps that come too fast after the last one are dropped by ClickThrottle.
                    holder.binding.btnRetry.setOnClickListener { if (!ClickThrottle.isFastClick()) onRetryClick?.invoke() }
                }
            }
        }

        fun refreshItem(position: Int) {
            if (position < candidates.size) notifyItemChanged(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The width is sampled each time a holder is created, so cards bound later use the
            // latest parent width.
            measuredWidth = parent.measuredWidth
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                TYPE_RETRY -> RetryHolder(MoreCandidateFailedBinding.inflate(inflater, parent, false))
                TYPE_GENERATE -> GenerateHolder(ItemMoreCandidateLoadMoreBinding.inflate(inflater, parent, false))
                else -> CardHolder(ItemMoreMergeCandidateCardBinding.inflate(inflater, parent, false))
            }
        }

        private fun bindCardHolder(holder: CardHolder, position: Int) {
            holder.itemView.background = ThemeViews.createMoreMsgBackground(holder.itemView.context)
            val candidate = candidates.getOrNull(position) ?: return
            val segments = candidate.segMsgList ?: emptyList()
            // done is per message, but allDone also needs every card's running flag to be false,
            // so no card shows confirm while any card is still typing.
            val done = moreMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status
            val allDone = done && cardTypewriterRunning.values.none { it }
            // A stored preference switches between the 16 and 14 text sizes.
            val textSize = if (KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)) 16f else 14f
            val segIdx = cardTypewriterSegIndices.getOrDefault(position, 0)
            val charIdx = cardTypewriterCharIndices.getOrDefault(position, 0)
            val isRunning = cardTypewriterRunning.getOrDefault(position, false)
            // While the typewriter runs, only segments up to the one being typed are shown
            val visibleSegments = if (isRunning && segIdx < segments.size) segments.subList(0, segIdx + 1) else segments
            val container = holder.binding.contentLayout
            // Child views are reused: extra ones are removed from the end and missing ones
            // appended until the count matches the visible segments.
            while (container.childCount > visibleSegments.size) container.removeViewAt(container.childCount - 1)
            while (container.childCount < visibleSegments.size) container.addView(MergeReplySegmentView(container.context))
            val topPadding = UiUtils.dpToPx(holder.itemView.context, 14f)
            for (i in visibleSegments.indices) {
                var seg = visibleSegments[i]
                // A child that is not a MergeReplySegmentView is skipped rather than bound.
                val segView = container.getChildAt(i) as? MergeReplySegmentView ?: continue
                // An unknown segType leaves msgType null.
                val msgType = MergeMsgTypeEnum.values().firstOrNull { it.code == seg.segType }
                // Only the first segment gets the top padding, so the padding does not add up down
                // the card.
                segView.setPadding(segView.paddingLeft, if (i == 0) topPadding else 0, segView.paddingRight, segView.paddingBottom)
                if (isRunning && i == segIdx) {
                    val text = seg.contentSpannableString ?: textOrEmpty(seg.text)
                    // Example: charIdx 12 on a text of length 8 is clamped to 8, so the whole text
                    // is shown instead of throwing.
                    val safeIdx = charIdx.coerceAtMost(text.length)
                    // The typed prefix is bound from a copy() result, and the entry in segments is
                    // not written to.
                    seg = seg.copy(seg.roleId, text = text.subSequence(0, safeIdx).toString())
                }
                val dotCount = cardDotCounts.getOrDefault(position, 0)
                val isLast = i == visibleSegments.lastIndex
                // Dots appear on the last segment while the message is unfinished, or on the
                // segment being typed.
                val showDots = (!done && isLast) || (isRunning && i == segIdx)
                segView.bindMessage(
                    seg, msgType, isLast, showDots,
                    dotCount, textSize, getSegmentAvatar(seg),
                    detached = true,
                    changingSelectState = false,
                    isShowComment = !done,
                    recycled = false,
                    retryDesc = null,
                    onRetryClick = null,
                    botId = textOrEmpty(userInfo?.botId),
                )
            }
            // The confirm button and the footer dots are mutually exclusive; a card with no
            // segments shows neither.
            val showConfirm = allDone
            val showDots = !showConfirm && segments.isNotEmpty()
            holder.binding.streamingDots.visibility = if (showDots) View.VISIBLE else View.GONE
            holder.binding.confirm.visibility = if (showConfirm) View.VISIBLE else View.GONE
            if (showConfirm) holder.binding.confirm.setOnClickListener { if (!ClickThrottle.isFastClick()) onConfirmClick(position) }
            if (holder.binding.streamingDots.visibility == View.VISIBLE) {
                // Example: dot count 7 gives frame 1, so the second dot is bright and the others
                // are dimmed.
                val frame = cardDotCounts.getOrDefault(position, 0) % 3
                holder.binding.cardDotOne.alpha = if (frame == 0) 0.9f else 0.4f
                holder.binding.cardDotTwo.alpha = if (frame == 1) 0.9f else 0.4f
                holder.binding.cardDotThree.alpha = if (frame == 2) 0.9f else 0.4f
            }
        }

        private fun bindGenerateHolder(holder: GenerateHolder) {
            holder.itemView.background = ThemeViews.createMoreMsgBackground(holder.itemView.context)
            // Both strings are formatted with the current candidate count.
            holder.binding.tvLoadMoreSubTitle.text = ResourceUtils.getString(R.string.regenerate_0_new_replies, candidates.size)
            holder.binding.btnGenerate.text = ResourceUtils.getString(R.string.regenerate_0_more, candidates.size)
            holder.binding.btnGenerate.setOnClickListener { if (!ClickThrottle.isFastClick()) onLoadMoreClick() }
        }
    }
}
