/*
 * Renders a merged reply message as a vertical stack of segment views, one per inner message
 * entry, inside a recycled chat row. Updates arrive through acceptsSnapshot, acceptsIncoming and
 * replaceWith, which swap or patch the message, keep per-segment state and voice, and then decide
 * whether the segment typewriter starts, finishes or only triggers a redraw. refreshViews is the
 * main redraw path: it trims the segment list to the typewriter position, grows or shrinks the
 * pooled segment views, binds each one and starts or stops the main-thread dot animation. The
 * holder is held from binding until onUnbind, and refreshViews, updateCommentLayout and
 * updateNavArrows return early without it. Clicks, retries, avatar taps and scroll completion
 * leave as EventBus posts.
 */
package message.item

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.res.UiUtils
import app.binding2.ItemChatMergeReplyReceiveBinding
import app.binding2.MessagesItemDateHeaderBinding
import app.chat.message.BaseItem
import app.chat.message.MergeReplyMessage
import app.common2.appDpToPx
import app.common2.stringOrDefault
import app.common4.RewardConfigHolder
import app.evaluation.AnalyticsKeys
import app.storage.KvDelegate
import org.greenrobot.eventbus.EventBus
import app.adapter2.ViewHolderCreator
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.setTintColorAttr
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.MsgIdCarrier
import com.talvetra.miraimind.message.msg.MsgIdWrapper
import com.talvetra.miraimind.message.msg.StreamTypewriterController
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum
import com.talvetra.miraimind.message.msg.widgets.InspirationReplyView
import com.talvetra.miraimind.user.FriendUserInfo
import message.widgets.MergeReplySegmentView
import java.lang.ref.WeakReference

/**
 * 合并回复消息 ItemModel。
 *
 * - 每个 InnerMsgData 对应一个 [MergeReplySegmentView]
 * - 基于 SEGMENT 策略的分段打字机动画（StreamTypewriterController）
 * - 流式等待中的点动画、重试、评论栏与重写结果翻页
 */
class MergeReplyDotsItemModel(
    mergeReplyMessage: MergeReplyMessage
) : BaseSingleReplyDotsItemModel<MergeReplyDotsItemModel.MergeReplyViewHolder>(mergeReplyMessage) {

    // ===== 该模型独有字段 =====
    private var cachedText: String? = null
    /**
     * Supplies the default avatar, the per-role avatars and the bot id passed to every segment;
     * while null, those values fall back to stringOrDefault results.
     */
    private var friendInfo: FriendUserInfo? = null
    /**
     * True after onBindExtra (read-only binding) and false after onBindContent; passed to each
     * segment bind and blocks avatar click events.
     */
    private var detached = false
    private var recycled = false
    var changingSelectState = false

    /**
     * Set through setActionCallbacks; onTypewriterDone runs after every typewriter progress step,
     * onStreamDone after all segments are typed or when a non-streaming replacement stops a
     * running typewriter.
     */
    private var onTypewriterDone: (() -> Unit)? = null
    private var onStreamDone: (() -> Unit)? = null
    /**
     * One-shot flag: refreshViews clears it and posts notifyScrollDone only once the dots are
     * stopped, the message has rewrites and the typewriter is idle.
     */
    var pendingReveal = false

    /**
     * Non-null only between a bind and onUnbind; every view update reads the binding through it.
     */
    private var viewHolder: MergeReplyViewHolder? = null

    /**
     * Chosen in bindHolder from the large text preference: 16f when enabled, 14f otherwise.
     */
    private var textSize = 14f

    /** 当前合并回复消息 */
    var mergeMessage: MergeReplyMessage = mergeReplyMessage

    /**
     * Main-looper handler, so the dot ticks, the delayed rewrite request and the scroll
     * notification all run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.item_chat_merge_reply_receive
    override fun getViewHolderCreator(): ViewHolderCreator<MergeReplyViewHolder> =
        MergeReplyViewHolderFactory()

    // ===== 渲染子项（每个 InnerMsgData 对应一个） =====
    private val itemViews = mutableListOf<MergeReplySegmentView>()

    /** 分段打字机 */
    private val typewriter = StreamTypewriterController().apply {
        // The providers are lambdas, so the typewriter reads the current segments and stream
        // status on each step, including text that arrived through replaceWith.
        strategy = StreamTypewriterController.Strategy.SEGMENT
        streamEnded = false  // 初始为流式中状态
        segmentsProvider = { getSegmentTexts() }
        doneCheck = { isStreamEnded() }
        onProgress = { onTypewriterEnded() }
        onFinished = { onTypewriterAllDone() }
    }

    /** 等待中的点动画 */
    private var dotFrame = 0
    private var activeDot = 0
    private var dotsRunning = false
    /**
     * Each tick advances both counters, redraws, and reschedules itself 300 ms later; only
     * stopDotAnimation breaks the chain.
     */
    private val dotsRunnable = object : Runnable {
        override fun run() {
            dotFrame = (dotFrame + 1).let { if (it > 3) 0 else it }
            activeDot = (activeDot + 1) % 3
            refreshViews()
            handler.postDelayed(this, 300L)
        }
    }

    // ===== 消息容器与展示相关 =====
    private val segments: List<InnerMsgData>
        get() = mergeMessage.innerMsgList ?: emptyList()

    /**
     * Segment count recorded at the last bind or replacement; it is the default size argument of
     * computeLastIndex.
     */
    private var messageCount = mergeMessage.innerMsgList?.size ?: 0

    /**
     * Index of the last segment while streaming or failed, -1 otherwise; marks the finishing
     * segment when the typewriter is idle and gates the dot animation.
     */
    private var lastIndex = -1
    /**
     * Position of the touched segment in itemViews, -1 when none; read by getSelectedText and
     * isSelectedNarration.
     */
    private var selectedIndex2 = -1
    /** 最近一次点击/触摸的子气泡 view */
    private var touchedView: WeakReference<View>? = null

    /**
     * Reads and clears in one call, so a second call returns null; the weak reference can also
     * yield null after the view is gone.
     */
    fun consumeTouchedView(): View? {
        val v = touchedView?.get()
        touchedView = null
        return v
    }

    /**
     * Only BOT segments with supportVoice == 1 record the touched view and post the audio event
     * with message id, segment id and position; every other segment is ignored.
     */
    private fun handleAudioClick(seg: InnerMsgData, msgView: View, position: Int) {
        if (findMsgType(seg.segType) == MergeMsgTypeEnum.BOT && seg.supportVoice == 1) {
            touchedView = WeakReference(msgView)
            EventBus.getDefault()
                .post(MergeSegmentAudioClickEvent(mergeMessage.id, seg.segId, position))
        }
    }

    private fun onRetryClick() {
        EventBus.getDefault().post(MsgIdCarrier(mergeMessage.id))
    }

    private fun notifyScrollDone() {
        EventBus.getDefault().post(MsgIdWrapper(mergeMessage.id))
    }

    // 子气泡已处理本次按下时，容器不再清除触摸目标
    private var touchDownReset = false

    /**
     * Linear search over the enum values; an unknown code gives null, which is passed to the
     * segment view as its type.
     */
    fun findMsgType(segType: Int): MergeMsgTypeEnum? =
        MergeMsgTypeEnum.values().find { it.code == segType }

    /** 内容为空判断：共享消息始终不空，流式且所有 segment 文本为空则空 */
    private fun isContentEmpty(): Boolean {
        val item = message as? BaseItem
        if (item != null && item.isShareMsg) return false

        if (mergeMessage.streamStatus != ChatStreamStatusEnum.STREAMING.status) return false

        // All segments must be blank, preferring the spannable text and falling back to plain
        // text; a streaming message with an empty list also counts as empty because all() is true
        // on no elements.
        return segments.all { seg ->
            val displayText = seg.contentSpannableString?.toString().stringOrDefault()
                .ifEmpty { seg.text.stringOrDefault() }
            displayText.isBlank()
        }
    }

    /**
     * Asks for the rewrite list of this message; scheduled once by showMoreOptions.
     */
    private fun postStreamEvent() {
        EventBus.getDefault().post(
            NeedFetchRewriteListEvent(mergeMessage.id, true)
        )
    }

    /**
     * Order matches segments, so the typewriter's segmentIndex indexes segments and itemViews
     * directly.
     */
    private fun getSegmentTexts(): List<CharSequence> {
        return segments.map { seg -> seg.contentSpannableString ?: seg.text.stringOrDefault() }
    }

    /** 判断流式是否已结束 */
    private fun isStreamEnded(): Boolean {
        // FINISHED or FAILED both count as ended; this is the typewriter's doneCheck.
        return mergeMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status
            || mergeMessage.streamStatus == ChatStreamStatusEnum.FAILED.status
    }

    /** 打字机进度回调 */
    private fun onTypewriterEnded() {
            // Redraws first so the outer callback sees the views at the new typed length.
            refreshViews()
            onTypewriterDone?.invoke()
    }

    /** 所有 segment 打字完成 */
    private fun onTypewriterAllDone() {
        // updateCommentLayout comes after the redraw because the comment bar stays hidden while
        // the typewriter is running.
        stopDotAnimation()
        refreshViews()
        updateCommentLayout()
        onStreamDone?.invoke()
    }

    /** 设置好友信息并触发视图更新 */
    fun setFriendInfo(info: FriendUserInfo? = null) {
        friendInfo = info
        refreshViews()
    }

    override fun isTipsEnabled(): Boolean {
        return typewriter.running
    }

    override fun onRewriteSelected() {
        updateNavArrows()
    }

    override fun onRewriteListChanged() {
        updateCommentLayout()
    }

    /**
     * Returns every segment to state 0 and releases each view's bot content, then redraws from the
     * reset data.
     */
    fun resetSegments() {
        segments.forEach { seg ->
            if (seg.state != 0) {
                seg.state = 0
            }
        }
        itemViews.forEach { it.releaseBotView() }
        refreshViews()
    }

    fun updateSegment(segId: Int) {
        val segs = segments
        // The index must also fall inside itemViews; a segment whose view does not exist yet, such
        // as one beyond the typewriter position, is skipped.
        val i = segs.indexOfFirst { it.segId == segId }
        if (i < 0 || i >= itemViews.size) return
        itemViews[i].bindBotMessage(segs[i], detached, changingSelectState)
    }

    fun refreshViews() {
        val holder = viewHolder ?: return

        // 页面已销毁时跳过刷新
        val ctx = holder.binding.root.context
        // Skips the refresh when the hosting activity is destroyed or finishing.
        if (ctx is Activity && (ctx.isDestroyed || ctx.isFinishing)) return

        val container = holder.binding.contentLl

        // 打字机运行中只展示到当前 segment；否则展示完整消息
        var segs = segments
        val showRetry = shouldShowRetry()
        // A failed message with no segments gets one empty narration entry so the retry button has
        // a row to attach to.
        if (showRetry && segs.isEmpty()) {
            segs = listOf(InnerMsgData(text = "", segType = MergeMsgTypeEnum.NARRATION.code))
        }
        // Example: segmentIndex 1 with four segments shows only the first two; an index at or past
        // the end leaves the full list.
        if (typewriter.running && typewriter.segmentIndex < segs.size) {
            segs = segs.subList(0, typewriter.segmentIndex + 1)
        }

        // Empty content swaps the message root for the loading dots and hides the comment bar.
        val isEmpty = isContentEmpty()
        if (!isEmpty) {
            holder.binding.llMsgRoot.visibility = View.VISIBLE
            holder.binding.llayoutLoading.visibility = View.GONE

        } else {
            holder.binding.llMsgRoot.visibility = View.GONE
            holder.binding.llayoutLoading.visibility = View.VISIBLE
            holder.binding.llayoutComment.visibility = View.GONE
        }
        setTabAlphaAll(holder)

        // Zero views while empty, otherwise one per visible segment.
        syncItemViews(container, if (isEmpty) 0 else segs.size)

        itemViews.forEachIndexed { index, itemView ->
            if (index < segs.size) {
                val seg = segs[index]
                // 重试按钮仅挂在最后一条消息
                val isLast = index == segs.lastIndex
                var retryText: String? = null
                if (showRetry && isLast) {
                    retryText = UiUtils.getString(R.string.retry)
                }

                itemView.onAudioClickListener = { handleAudioClick(seg, itemView, index) }

                // 打字机模式下只展示当前字数的文字
                val displaySeg = if (typewriter.running && index == typewriter.segmentIndex) {
                    val fullText = seg.contentSpannableString ?: seg.text.stringOrDefault()
                    val charsToShow = typewriter.charInSegment.coerceAtMost(fullText.length)
                    seg.copy(text = fullText.subSequence(0, charsToShow).toString(), contentSpannableString = null)
                } else seg

                val isActive = mergeMessage.streamStatus == ChatStreamStatusEnum.STREAMING.status
                        || (mergeMessage.showTypewriter == 1 && typewriter.running)
                // With the typewriter running, only the current segment counts as finishing, and
                // only once the typewriter is at its end; when idle, only lastIndex does while
                // active, so lastIndex -1 marks none.
                val isFinishNarration = if (typewriter.running) {
                    typewriter.isAtEnd() && index == typewriter.segmentIndex
                } else {
                    index == lastIndex && isActive
                }

                val showComment = isActive || mergeMessage.streamStatus == ChatStreamStatusEnum.FAILED.status

                itemView.bindMessage(
                    data = displaySeg,
                    segType = findMsgType(seg.segType),
                    isLast = isLast,
                    isFinish = isFinishNarration,
                    dotFrame = dotFrame,
                    textSize = textSize,
                    avatarUrl = getAvatarUrl(displaySeg),
                    detached = detached,
                    changingSelectState = changingSelectState,
                    isShowComment = showComment,
                    recycled = recycled,
                    retryDesc = retryText,
                    onRetryClick = if (retryText != null) ::onRetryClick else null,
                    botId = friendInfo?.botId.stringOrDefault()
                )
            }
        }

        // 流式进行中（有进行中的条目或内容为空）或打字机到达末尾时运行点动画，否则关闭
        if ((mergeMessage.streamStatus == ChatStreamStatusEnum.STREAMING.status && (lastIndex >= 0 || isEmpty)) || typewriter.isAtEnd()) {
            startDotAnimation()
        } else {
            stopDotAnimation()
            if (pendingReveal && mergeMessage.hasRewrite && !typewriter.running) {
                pendingReveal = false
                // 下一帧再发送通知
                handler.post { notifyScrollDone() }
            }
        }
    }

    /** 按当前高亮点设置三个等待点的透明度 */
    fun setTabAlphaAll(holder: MergeReplyViewHolder) {
        holder.binding.loadingDotOne.alpha = if (activeDot == 0) 0.9f else 0.4f
        holder.binding.loadingDotTwo.alpha = if (activeDot == 1) 0.9f else 0.4f
        holder.binding.loadingDotThree.alpha = if (activeDot == 2) 0.9f else 0.4f
    }

    /**
     * Returns the last index for STREAMING or FAILED with at least one segment and -1 otherwise;
     * example: three segments while streaming give 2, while finished give -1, and an empty list
     * gives -1.
     */
    fun computeLastIndex(size: Int = messageCount): Int {
        val segs = segments
        val segCount = segs.size
        if (segCount <= 0) return -1
        val status = mergeMessage.streamStatus
        return when {
            status == ChatStreamStatusEnum.STREAMING.status && segCount > size -> segCount - 1
            status == ChatStreamStatusEnum.STREAMING.status -> segCount - 1
            status == ChatStreamStatusEnum.FAILED.status -> segCount - 1
            else -> -1
        }
    }

    override fun onProfileUpdated(profileSnapshot: BotProfileSnapshot) {
        setFriendInfo(profileSnapshot.profileUserInfo)
    }

    /**
     * Overwrites only the inner list, stream tag and stream status on the current message; it does
     * not redraw, and returns false for any other message type.
     */
    override fun acceptsSnapshot(snapshot: BaseMessage): Boolean {
        // 用快照的内容与流式状态覆盖当前消息
        val newMergeMsg = snapshot as? MergeReplyMessage ?: return false
        this.mergeMessage.innerMsgList = newMergeMsg.innerMsgList
        this.mergeMessage.streamTag = newMergeMsg.streamTag
        this.mergeMessage.streamStatus = newMergeMsg.streamStatus
        return true
    }

    override fun acceptsIncoming(incoming: BaseMessage): Boolean {
        val mergeableInner = incoming as? MergeReplyMessage ?: return false
        // Copies the current checked state onto the incoming message before replaceWith, so the
        // selection survives the swap.
        mergeableInner.setChecked(this.mergeMessage.isChecked())
        replaceWith(mergeableInner)
        return true
    }

    /**
     * Retry appears only for failed messages that are not shared.
     */
    fun shouldShowRetry(): Boolean {
        val item = message as? BaseItem
        if (item != null && item.isShareMsg) return false
        return mergeMessage.streamStatus == ChatStreamStatusEnum.FAILED.status
    }

    // ===== 点动画 =====

    fun startDotAnimation() {
        // The guard keeps a single runnable chain; each start restarts at frame 0 with the first
        // dot lit.
        if (dotsRunning) return
        dotsRunning = true
        dotFrame = 0
        activeDot = 0
        handler.post(dotsRunnable)
    }

    fun stopDotAnimation() {
        dotsRunning = false
        handler.removeCallbacks(dotsRunnable)
    }

    fun showMoreOptions(): Boolean {
        val list = rewriteList
        // Two or more rewrites enable paging, so the arrows are refreshed and true is returned.
        if (list.size > 1) {
            updateNavArrows()
            return true
        } else {
            // 重写结果不足两条时，延迟 400ms 请求重写列表（仅一次）
            if (!pendingRefresh) {
                // The pendingRefresh flag is only ever set here, so at most one delayed request is
                // posted by this path.
                pendingRefresh = true
                handler.postDelayed({
                    postStreamEvent()
                }, 400L)
            }
            return false
        }
    }

    override fun isSelectable(): Boolean = true

    /**
     * Stops timers and the typewriter, empties the container and drops the holder and pooled
     * views, so the next bind recreates them and refreshes do nothing until then.
     */
    override fun onUnbind(holder: MergeReplyViewHolder) {
        super.onUnbind(holder)
        stopDotAnimation()
        typewriter.stop()
        holder.binding.contentLl.removeAllViews()
        viewHolder = null
        itemViews.clear()
    }

    /**
     * Checks run in order: empty, shared, not finished or typewriter still running, not checked;
     * any of these hides the bar.
     */
    fun updateCommentLayout() {
        val holder = viewHolder ?: return
        val isEmpty = isContentEmpty()
        if (isEmpty) {
            holder.binding.llayoutComment.visibility = View.GONE
            return
        }
        // 共享消息强制不显示评论条
        val item = message as? BaseItem
        if (item != null && item.isShareMsg) {
            holder.binding.llayoutComment.visibility = View.GONE
            return
        }
        val isFinish = mergeMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status
                && !typewriter.running
        if (!isFinish) {
            holder.binding.llayoutComment.visibility = View.GONE
            return
        }
        if (!isChecked()) {
            holder.binding.llayoutComment.visibility = View.GONE
            return
        }

        // The origin extra decides whether rewriting is offered and whether the settings-page
        // layout applies.
        val origin = mergeMessage.extra["origin"] as String?
        val lastSeg = segments.lastOrNull()
        val lastIsNarration = lastSeg?.segType == MergeMsgTypeEnum.NARRATION.code
        val canRewrite = mergeMessage.hasRewrite || origin == "reTalk_new"
        val isSettingPage = origin == "character_setting"
        // Example: origin character_setting without rewrites hides the bar; any other origin shows
        // it.
        holder.binding.llayoutComment.visibility =
            if (origin == "character_setting" && !canRewrite) View.GONE else View.VISIBLE
        // Adjust comment left margin based on whether last segment is narration
        (holder.binding.llayoutComment.layoutParams as? MarginLayoutParams)?.let {
            // 15 dp when the last segment is narration, 48 dp otherwise.
            it.marginStart = appDpToPx(if (lastIsNarration) 15f else 48f).toInt()
            holder.binding.llayoutComment.layoutParams = it
        }

        holder.binding.ivRewrite.visibility = if (!isSettingPage) View.VISIBLE else View.GONE
        holder.binding.dividerOne.visibility = if (!isSettingPage) View.VISIBLE else View.GONE

        val showGenerateImage = RewardConfigHolder.getConfig().isEnabledConvoMoment()
        holder.binding.ivGenerateImage.visibility =
            if (showGenerateImage) View.VISIBLE else View.GONE

        // "更多"入口：可重写且 showMoreOptions() 返回 true 时显示
        val showMore = canRewrite && showMoreOptions()
        holder.binding.dividerThree.visibility = if (showMore) View.VISIBLE else View.GONE
        holder.binding.llMore.visibility = if (showMore) View.VISIBLE else View.GONE
    }

    /**
     * Copyable only when the first segment's plain text is non-empty; later segments are not
     * checked.
     */
    override fun isCopyable(): Boolean = mergeMessage.innerMsgList?.firstOrNull()?.text.isNullOrEmpty().not()

    /**
     * With a role id, the avatar of the matching role is used, and an unmatched role gives the
     * default string rather than the friend's own avatar; without one, the friend's avatar is
     * used.
     */
    private fun getAvatarUrl(seg: InnerMsgData): String {
        val roleId = seg.roleId
        return if (!roleId.isNullOrEmpty()) {
            // 有 roleId → 从 allRoleList 按 roleId 匹配头像
            friendInfo?.allRoleList?.firstOrNull { it.roleId == roleId }?.avatar.stringOrDefault()
        } else {
            friendInfo?.avatar.stringOrDefault()
        }
    }

    private fun onTouchDown(view: View, event: MotionEvent): Boolean {
        // ACTION_DOWN：子气泡未处理本次按下时，清除记录的触摸目标
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Clears the target only when no segment reset this press; the flag is consumed either
            // way so the next press starts fresh.
            if (!touchDownReset) {
                touchedView = null
                selectedIndex2 = -1
            }
            touchDownReset = false
        }
        return false  // 始终返回 false，让子控件和容器正常处理触摸事件
    }

    override fun isChecked(): Boolean = mergeMessage.isChecked()

    override fun setChecked(checked: Boolean) = mergeMessage.setChecked(checked)

    override fun isReadOnly(): Boolean {
        // Reading this marks the message FAILED as a side effect, so later refreshes take the
        // failed paths such as retry.
        mergeMessage.streamStatus = ChatStreamStatusEnum.FAILED.status
        return true
    }

    override fun hasStreamingOverride(): Boolean = typewriter.running

    override fun pause() {
        stopDotAnimation()
        val item = message as? BaseItem
        if (item != null && item.isShareMsg) return
        // Computed before resetSegments, because the reset returns every state to 0.
        val hasTranslated = segments.any { it.state == 1 || it.state == 2 }
        resetSegments()
        if (hasTranslated) {
            // The SharedHolder event is posted only when a segment was in state 1 or 2.
            EventBus.getDefault().post(SharedHolder.INSTANCE)
        }
    }

    override fun resume() {
        val item = message as? BaseItem
        if (item != null && item.isShareMsg) return
        // Rebinds with the retained holder; does nothing for shared messages or while unbound.
        viewHolder?.let { bind(it) }
    }

    fun findSegment(segId: Int): InnerMsgData? {
        return segments.find { it.segId == segId }
    }

    /**
     * Out-of-range indexes, including -1, return null.
     */
    fun getSegmentAt(index: Int): InnerMsgData? {
        return segments.getOrNull(index)
    }

    fun getSelectedText(): String {
        // With no selection (-1), both lookups fall back and the result is the default string.
        val seg = segments.getOrNull(selectedIndex2)
        val text = seg?.contentSpannableString?.toString().stringOrDefault()
        return text.ifEmpty { seg?.text.stringOrDefault() }.stringOrDefault()
    }

    /** 当前触摸的 segment 是否为旁白 */
    fun isSelectedNarration(): Boolean {
        val seg = segments.getOrNull(selectedIndex2)
        return seg?.segType == MergeMsgTypeEnum.NARRATION.code
    }

    /** 只读展示绑定：隐藏评论栏，并禁用头像点击 */
    override fun onBindExtra(holder: MergeReplyViewHolder) {
        // detached and recycled are set before refreshViews so the segments bind in read-only
        // mode.
        super.onBindExtra(holder)
        viewHolder = holder
        detached = true
        recycled = true
        holder.binding.llayoutComment.visibility = View.GONE
        refreshViews()
    }

    override fun onBindContent(holder: MergeReplyViewHolder) {
        viewHolder = holder
        holder.binding.ivGenerateImageIcon.setTintColorAttr(com.example.baselibrary.R.attr.colorChatToolbarIconTint)
        holder.binding.ivRewrite.setTintColorAttr(com.example.baselibrary.R.attr.colorChatToolbarIconTint)
        holder.binding.ivRetalk.setTintColorAttr(com.example.baselibrary.R.attr.colorChatToolbarIconTint)
        holder.binding.ivAdvance.setTintColorAttr(com.example.baselibrary.R.attr.colorChatToolbarIconTint)
        detached = false
        recycled = false
        // A new bind forgets any previous touch selection.
        selectedIndex2 = -1

        // 重置内容区外边距
        (holder.binding.contentLl.layoutParams as? MarginLayoutParams)?.let { lp ->
            lp.topMargin = 0
            lp.leftMargin = 0
            lp.rightMargin = 0
            holder.binding.contentLl.layoutParams = lp
        }
        holder.binding.contentLl.setOnTouchListener { view, event -> onTouchDown(view, event) }
        // 重新计算最后一条索引与消息数
        lastIndex = computeLastIndex()
        messageCount = mergeMessage.innerMsgList?.size ?: 0

        // 记录重绑前打字机是否在运行
        val wasRunning = typewriter.running

        stopDotAnimation()
        typewriter.stop()

        val segs = segments
        val isFinishState = mergeMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status

        // 同步打字机配置
        typewriter.enabled = mergeMessage.showTypewriter == 1
        // A typewriter that was idle and either untouched (0,0) or on a finished message jumps to
        // the end, so a loaded finished message is not retyped on bind.
        if (typewriter.enabled && segs.isNotEmpty() && !wasRunning
            && (typewriter.segmentIndex == 0 && typewriter.charInSegment == 0 || isFinishState)
        ) {
            // 未开始或已完成的消息直接跳到末尾
            typewriter.jumpToEnd()
        }
        if (typewriter.enabled) {
            // FAILED 状态不启动打字机
            val shouldStartTypewriter = mergeMessage.streamStatus != ChatStreamStatusEnum.FAILED.status
                    && (wasRunning || typewriter.visibleLength() < typewriter.totalLength())
            if (shouldStartTypewriter) {
                typewriter.start()
            }
        }

        // 刷新视图
        refreshViews()
        updateCommentLayout()
    }

    override fun bindHolder(holder: MergeReplyViewHolder) {
        // Read on every bind, so a changed preference applies at the next bind.
        textSize = if (KvDelegate.getInstance().getBoolean(AnalyticsKeys.KEY_CHAT_TEXT_LARGE_SIZE, false)) 16f
        else 14f

        // Assigned before super.bindHolder so any refresh reached from there finds the holder.
        viewHolder = holder

        super.bindHolder(holder)
    }

    override fun setActionCallbacks(
        onTypewriterDone: (() -> Unit)?,
        onStreamDone: (() -> Unit)?
    ) {
        this.onTypewriterDone = onTypewriterDone
        this.onStreamDone = onStreamDone
    }

    override fun acceptsCandidate(candidate: BaseMessage): Boolean {
        val mergeMsg = candidate as? MergeReplyMessage ?: return false
        // Accepts only merge messages with no inner entries.
        return mergeMsg.innerMsgList.isNullOrEmpty()
    }

    fun replaceWith(newMessage: MergeReplyMessage) {
        // 沿用旧消息的时间戳显示状态
        newMessage.showTimeStamp = mergeMessage.showTimeStamp

        // Passed to computeLastIndex after the swap as the previous segment count.
        val prevSegCount = segments.size

        // 记录有本地状态或语音的 segment，替换后恢复到新消息
        val animatingStates = segments
            .filter { !(it.state == 0 && it.voice.isNullOrEmpty()) }
            .associateBy { it.segId }

        // 用新消息替换
        mergeMessage = newMessage
        // The base message is swapped too, so base-class members see the new message.
        message = newMessage

        // 恢复本地状态与语音
        if (animatingStates.isNotEmpty()) {
            newMessage.innerMsgList?.forEach { seg ->
                val local = animatingStates[seg.segId]
                if (local != null) {
                    // Local state overrides only when non-zero, and local voice fills in only
                    // where the new segment has none.
                    if (local.state != 0) seg.state = local.state
                    if (!local.voice.isNullOrEmpty() && seg.voice.isNullOrEmpty()) {
                        seg.voice = local.voice
                    }
                }
            }
        }

        // 重算 lastIndex
        lastIndex = computeLastIndex(prevSegCount)
        messageCount = newMessage.innerMsgList.orEmpty().size

        // 非流式消息：停止打字机并直接全量展示
        if (newMessage.streamTag != 1) {
            if (typewriter.running) {
                typewriter.stop()
                stopDotAnimation()
                onStreamDone?.invoke()
            }
            refreshViews()
            updateCommentLayout()
            return
        }

        // 同步打字机配置
        typewriter.enabled = mergeMessage.showTypewriter == 1

        // 决定打字机动作
        if (typewriter.enabled) {
            // Branch order matters: a failed, running typewriter finishes first; otherwise
            // remaining text, for example 20 visible of 35 total characters, starts typing; a
            // finished, running one finishes; anything else only redraws.
            val isFailed = mergeMessage.streamStatus == ChatStreamStatusEnum.FAILED.status
            when {
                // FAILED 且打字机运行中 → 直接结束打字机
                isFailed && typewriter.running -> {
                    typewriter.finish()
                }
                // 仍有未展示的内容 → 启动打字机
                typewriter.totalLength() > typewriter.visibleLength() -> {
                    typewriter.start()
                }
                mergeMessage.streamStatus == ChatStreamStatusEnum.FINISHED.status
                        && typewriter.running -> {
                    // FINISHED 且运行中 → 结束打字机
                    typewriter.finish()
                }
                else -> {
                    // 无更新 → 纯刷新
                    refreshViews()
                }
            }
        } else {
            refreshViews()
        }
        updateCommentLayout()
    }

    override fun getTipsView(): InspirationReplyView? {
        // Null while unbound.
        val holder = viewHolder ?: return null
        return holder.binding.inspirationReplyView
    }

    fun updateNavArrows() {
        val list = rewriteList
        if (list.isEmpty()) return
        val holder = viewHolder ?: return
        // One-based counter; example selectedIndex 0 of three rewrites shows 1/3, a grey themed
        // left arrow and a blue right arrow.
        holder.binding.moreCount.text = "${selectedIndex + 1}/${list.size}"
        val hasPrev = selectedIndex > 0
        val hasNext = selectedIndex < list.lastIndex
        val themeMode = ThemeManager.getThemeMode()
        val leftRes = when (themeMode) {
            ThemeManager.ThemeMode.DARK -> {
                R.drawable.ic_single_chat_tool_more_left_dark
            }

            ThemeManager.ThemeMode.LIGHT -> {
                R.drawable.ic_single_chat_tool_more_left_light
            }

            else -> {
                R.drawable.ic_single_chat_tool_more_left
            }
        }
        val rightRes = when (ThemeManager.getThemeMode()) {
            ThemeManager.ThemeMode.DARK -> {
                R.drawable.ic_single_chat_tool_more_right_dark
            }

            ThemeManager.ThemeMode.LIGHT -> {
                R.drawable.ic_single_chat_tool_more_right_light
            }

            else -> {
                R.drawable.ic_single_chat_tool_more_right
            }
        }
        holder.binding.ivMoreLeft.setImageResource(
            if (hasPrev) R.drawable.ic_single_chat_tool_more_blue_left
            else leftRes
        )
        holder.binding.ivMoreRight.setImageResource(
            if (hasNext) R.drawable.ic_single_chat_tool_more_blue_right
            else rightRes
        )
    }

    fun syncItemViews(container: LinearLayout, segCount: Int) {
        // Grows by appending new views wired to this model's touch and avatar callbacks, and
        // shrinks from the end, so existing views keep their position and are reused.
        while (itemViews.size < segCount) {
            val view = MergeReplySegmentView(container.context)
            view.onTouchDownResetListener = { onTouchDownReset() }
            view.onContentTouchListener = { contentView -> onContentTouch(view, contentView) }
            view.onOcAvatarClickListener = { data -> onAvatarClick(data) }
            itemViews.add(view)
            container.addView(view)
        }
        while (itemViews.size > segCount) {
            val index = itemViews.lastIndex
            container.removeView(itemViews[index])
            itemViews.removeAt(index)
        }
    }

    /** 触摸重置：清除选择目标与 itemview 引用 */
    private fun onTouchDownReset() {
        // Marks that a segment handled this press, so the container's ACTION_DOWN keeps the
        // target, and clears the previous selection.
        touchDownReset = true
        touchedView = null
        selectedIndex2 = -1
    }

    /** 内容区域触摸：记录 view ref 和 index */
    private fun onContentTouch(itemView: MergeReplySegmentView, contentView: View) {
        touchedView = WeakReference(contentView)
        // indexOf returns -1 when the view is no longer pooled, which reads as no selection.
        selectedIndex2 = itemViews.indexOf(itemView)
    }

    /** 头像点击：非只读绑定时发送头像点击事件 */
    private fun onAvatarClick(data: InnerMsgData?) {
        // Read-only bindings post no avatar event; a null segment sends the default role id
        // string.
        if (detached) return
        EventBus.getDefault()
            .post(MergeOcAvatarClickEvent(mergeMessage.chatWith, mergeMessage.sceneId, data?.roleId.stringOrDefault()))
    }

    /** MergeReplyViewHolder — 持有 ViewBinding 的 ViewHolder */
    class MergeReplyViewHolder(itemView: View) : BaseMessageItemModel.BaseViewHolder(itemView) {
        /**
         * Wraps the row binding; the content container doubles as the content view, and there is
         * no status or avatar view.
         */
        val binding: ItemChatMergeReplyReceiveBinding = ItemChatMergeReplyReceiveBinding.bind(itemView)

        override fun getContentView(): View = binding.contentLl
        override fun getSelectView(): ImageView = binding.ivSelect
        override fun getTimestampHeaderView(): MessagesItemDateHeaderBinding = binding.timestampHeader
        override fun getStatusView(): ImageView? = null
        override fun getAvatarView(): ImageView? = null
    }

    /** 创建 [MergeReplyViewHolder] 的 ViewHolderCreator */
    class MergeReplyViewHolderFactory : ViewHolderCreator<MergeReplyViewHolder> {
        /**
         * Builds the holder from an inflated row view.
         */
        override fun create(itemView: View) = MergeReplyViewHolder(itemView)
    }

}
