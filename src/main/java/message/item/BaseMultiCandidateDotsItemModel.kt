/*
 * Base for a chat message item that shows several candidate replies side by side in a horizontal,
 * page-snapping RecyclerView, each slot revealed by its own typewriter controller, while a row of
 * dots pulses during the waiting phase. Binding chooses between a placeholder view driven by the
 * ticker, a failed state, and the typewriter content. onStatusChanged moves the view between these
 * states as the stream status string changes. Each slot keeps its reveal position in per-index
 * maps that survive stopAll, so controllers rebuilt by getOrCreateController resume where they
 * stopped. All timing runs on one main-looper handler, and progress and dot-tick callbacks skip
 * their work once currentHolder is null.
 */
package message.item

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeManager
import com.talvetra.autotracker.android.sdk.AutoTrackerHelper
import com.talvetra.autotracker.android.sdk.MATInstrumented
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.StreamTypewriterController
import com.talvetra.miraimind.message.msg.StreamTypewriterController.Strategy
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.user.FriendUserInfo

import app.analytics.ClickThrottle
import app.chat.message.getStatusText
import app.common2.dpToPx
import app.common2.safeString

import kotlin.math.abs

/**
 * Subclasses supply the slot data and the view reactions through the abstract members, and VH must
 * expose the candidate list, count label, status, content and typing views, dot views and the
 * retry icon used here.
 */
abstract class BaseMultiCandidateDotsItemModel<VH : BaseMultiCandidateDotsItemModel.DotsViewHolder>(
    message: BaseMessage
) : BaseMessageItemModel<VH>(message), Pausable, Checkable {

    /**
     * TICK_INTERVAL_MS paces both the placeholder ticker and each slot's dot animation, and the
     * two alphas mark the one highlighted dot against the rest.
     */
    companion object {
        private const val TICK_INTERVAL_MS = 300L
        private const val SELECTED_ALPHA = 0.9f
        private const val UNSELECTED_ALPHA = 0.4f
    }

    abstract class DotsViewHolder(itemView: View) : BaseMessageItemModel.BaseViewHolder(itemView) {
        abstract val dotsRecycler: RecyclerView
        abstract val countText: TextView
        abstract val statusView2: View
        abstract val contentView2: View
        abstract val typingView: View
        abstract val dotViews: List<View>
        abstract val iconView: ImageView
    }

    /** 左间距装饰，第一个 item 不加 */
    private class LeftSpaceDecoration(private val leftSpace: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view being
            // removed, so such a view also gets no left offset.
            val position = parent.getChildAdapterPosition(view)
            if (position > 0) outRect.left = leftSpace
        }
    }

    /**
     * Used only by setupRecycler as the left and right padding of the candidate list.
     */
    private val horizontalPadding: Int by lazy {
        dpToPx(dpValue = 14f)
    }

    /**
     * Gap placed before every candidate after the first by LeftSpaceDecoration.
     */
    private val dotSpacing: Int by lazy {
        dpToPx(dpValue = 12f)
    }

    // 抽象成员：具体子类必须提供
    /** 槽位数量 */
    abstract val segmentCount: Int

    /** 获取指定槽位的完整消息文本 */
    abstract fun getTextAt(index: Int): CharSequence

    /** 获取指定槽位的分段流数据 */
    abstract fun getSegmentData(index: Int): List<InnerMsgData>

    /** 流 ID */
    abstract val streamId: String

    /** 是否处于占位/等待状态 */
    abstract fun isPlaceholderMode(): Boolean

    /** 是否允许继续显示打字机 */
    abstract fun canContinue(): Boolean

    // 抽象回调
    abstract fun showTypewriterView(holder: VH)
    /**
     * Called from onBindContent and onStatusChanged when the status string equals the FAILED
     * status.
     */
    abstract fun showFailedState(holder: VH)
    abstract fun onReset()
    abstract fun onRetryClick()
    /**
     * Decides per slot in refreshAllDots between the segment strategy, over a list of InnerMsgData
     * parts, and the flat strategy, over one text.
     */
    abstract fun isSegmentMode(index: Int): Boolean
    /**
     * Invoked after each progress step, each dot tick and each completed slot, so it runs
     * repeatedly while typing.
     */
    abstract fun notifyDotChanged(index: Int)
    abstract fun onResetState()
    abstract fun onCancelStream()
    abstract fun getMessageAt(index: Int): BaseMessage?

    // 共享可变状态
    var currentHolder: VH? = null

    /**
     * Re-read from the message on every access, so each comparison sees the latest status string.
     */
    val streamStatus: String
        get() = message.getStatusText()

    /**
     * Index of the highlighted placeholder dot, cycling 0, 1, 2.
     */
    private var activeDot = 0

    /**
     * Guards startTicker so repeated binds or status changes post the ticker only once.
     */
    private var isTicking = false

    /**
     * Set through setActionCallbacks and fired after each progress step of a bound, in-range slot.
     */
    private var onSegmentDone: (() -> Unit)? = null

    /**
     * Fired when every slot is typed and the stream is finished, or when a failure interrupts
     * active typing.
     */
    private var onAllDone: (() -> Unit)? = null

    var friendInfo: FriendUserInfo? = null

    /**
     * The same main-looper handler is passed to every controller and runs the ticker and dot
     * ticks, and stopAll removes all callbacks and messages on it.
     */
    val handler = Handler(Looper.getMainLooper())

    // per-slot 状态 map（按位置索引）
    val flatPositions = mutableMapOf<Int, Int>()

    /**
     * Segment number reached per slot under the segment strategy.
     */
    val segmentIndices = mutableMapOf<Int, Int>()

    /**
     * Characters shown inside that segment.
     */
    val segmentOffsets = mutableMapOf<Int, Int>()

    /**
     * True while a slot's typewriter has been started and has not completed, and stopAll sets
     * every entry back to false.
     */
    val completedFlags = mutableMapOf<Int, Boolean>()

    /**
     * One controller per slot index, created lazily and dropped by stopAll.
     */
    private val controllers = mutableMapOf<Int, StreamTypewriterController>()

    /**
     * Dot phase per slot, stepping 0, 1, 2, 3 and then back to 0.
     */
    val dotCycles = mutableMapOf<Int, Int>()

    /**
     * Keeps startDotAnimation from scheduling a second tick chain for the same slot.
     */
    private val dotAnimating = mutableMapOf<Int, Boolean>()

    // 定时器
    private val ticker = object : Runnable {
        override fun run() {
            // With activeDot at 2 the next run gives (2 + 1) % 3 = 0, and the runnable reposts
            // itself until cancelTicker or stopAll removes it.
            activeDot = (activeDot + 1) % 3
            currentHolder?.let { updateDotAlpha(it) }
            handler.postDelayed(this, TICK_INTERVAL_MS)
        }
    }

    override fun bindHolder(holder: VH) {
        super.bindHolder(holder)
        // Also set in onBindContent, and both keep the model pointing at the holder now showing
        // it.
        currentHolder = holder
    }

    override fun onUnbind(holder: VH) {
        super.onUnbind(holder)
        // Stopping before clearing the holder cancels pending ticks and controllers so none of
        // them touch a recycled view.
        stopAll()
        currentHolder = null
        onReset()
    }

    override fun onBindContent(holder: VH) {
        currentHolder = holder
        // Clearing earlier timers and controllers first keeps a rebind from running two tickers or
        // duplicate controllers.
        stopAll()

        // The light theme gets a fixed tint on the retry icon, and the dark theme removes any
        // tint.
        if (ThemeManager.isLight()) {
            ImageViewCompat.setImageTintList(
                holder.iconView,
                ColorStateList.valueOf(Color.parseColor("#4D000000"))
            )
        } else {
            ImageViewCompat.setImageTintList(holder.iconView, null)
        }

        val isPlaceholder = isPlaceholderMode()
        holder.typingView.isVisible = isPlaceholder
        holder.contentView2.isVisible = !isPlaceholder

        if (isPlaceholder) {
            startTicker()
            // Applies the first alpha at once instead of waiting for the first tick.
            updateDotAlpha(holder)
        } else {
            holder.statusView2.isVisible = true
            // Failed replies hide the count label, and others show the typewriter content and the
            // position label.
            if (streamStatus == ChatStreamStatusEnum.FAILED.status) {
                showFailedState(holder)
                holder.countText.isVisible = false
            } else {
                showTypewriterView(holder)
                updateCountLabel(holder)
            }
            // The retry icon is wired in both the failed branch and the normal branch.
            bindClickListener(holder)
        }
    }

    override fun isSelectable(): Boolean = true

    override fun isReadOnly(): Boolean {
        onCancelStream()
        return false
    }

    override fun pause() {
        stopAll()
    }

    override fun resume() {
        // Rebinding to the same holder restarts the ticker or the typewriter from saved progress
        // after pause stopped everything.
        currentHolder?.let { onBindContent(it) }
    }

    override fun hasStreamingOverride(): Boolean = hasActiveTypewriter()

    abstract override fun setChecked(checked: Boolean)

    abstract override fun isChecked(): Boolean

    override fun setActionCallbacks(onSegmentDone: (() -> Unit)?, onAllDone: (() -> Unit)?) {
        this.onSegmentDone = onSegmentDone
        this.onAllDone = onAllDone
    }

    /**
     * Stops timers and controllers but keeps flatPositions, segmentIndices and segmentOffsets, so
     * the next getOrCreateController resumes from the saved position.
     */
    fun stopAll() {
        cancelTicker()
        controllers.values.forEach { it.stop() }
        controllers.clear()
        // Entries are set to false rather than removed, so their keys stay in the map.
        completedFlags.keys.forEach { completedFlags[it] = false }
        dotAnimating.keys.forEach { dotAnimating[it] = false }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * True if any controller is running or any slot was started and has not yet completed.
     */
    fun hasActiveTypewriter(): Boolean =
        controllers.values.any { it.running } || completedFlags.values.any { it }

    val isFinished: Boolean
        get() = streamStatus == ChatStreamStatusEnum.FINISHED.status

    /**
     * Only the view whose index equals activeDot is bright, so with three dot views exactly one is
     * bright at a time.
     */
    private fun updateDotAlpha(holder: VH) {
        holder.dotViews.forEachIndexed { index, view ->
            view.alpha = if (index == activeDot) SELECTED_ALPHA else UNSELECTED_ALPHA
        }
    }

    /**
     * An existing controller keeps its position and only has its strategy and enabled flag
     * refreshed, while a new one is seeded from the saved progress maps.
     */
    fun getOrCreateController(index: Int, isSegmented: Boolean): StreamTypewriterController {
        controllers[index]?.let { controller ->
            controller.strategy = if (isSegmented) Strategy.SEGMENT else Strategy.FLAT
            controller.enabled = message.showTypewriter == 1
            return controller
        }

        val newController = StreamTypewriterController(handler)
        newController.strategy = if (isSegmented) Strategy.SEGMENT else Strategy.FLAT
        newController.streamEnded = true
        newController.enabled = message.showTypewriter == 1
        // The providers read the slot each time they are called, so the controller sees the
        // current text and segments rather than a copy taken here.
        newController.textProvider = { getTextAt(index) }
        newController.segmentsProvider = { getSegmentData(index).map { getSegmentText(it) } }
        newController.doneCheck = { isFinished }

        // Progress is saved and reported only while bound and while the index is still below
        // segmentCount, and a slot past the current count is marked not in progress and its
        // controller stopped.
        newController.onProgress = {
            if (currentHolder != null && index < segmentCount) {
                saveProgress(index, newController)
                completedFlags[index] = newController.running
                notifyDotChanged(index)
                onSegmentDone?.invoke()
            } else if (index >= segmentCount) {
                completedFlags[index] = false
                newController.stop()
            }
        }

        // The final position is saved before completeSegment stops the controller and may end the
        // whole message.
        newController.onFinished = {
            saveProgress(index, newController)
            completeSegment(index)
        }

        // A segment controller is seeded with the saved segment and offset, and a flat one with
        // the saved character count, each 0 when nothing is saved.
        if (isSegmented) {
            newController.setSegmentPosition(
                segmentIndices.getOrDefault(index, 0),
                segmentOffsets.getOrDefault(index, 0)
            )
        } else {
            newController.visibleChars = flatPositions.getOrDefault(index, 0)
        }

        controllers[index] = newController
        return newController
    }

    fun saveProgress(index: Int, controller: StreamTypewriterController) {
        // Stores under the controller's current strategy, so the matching map is the one read back
        // when a controller is rebuilt.
        if (controller.strategy == Strategy.SEGMENT) {
            segmentIndices[index] = controller.segmentIndex
            segmentOffsets[index] = controller.charInSegment
        } else {
            flatPositions[index] = controller.visibleChars
        }
    }

    fun updateFlatTypewriter(index: Int, isDone: Boolean) {
        // Without the typewriter flag no controller is created and nothing is animated.
        if (message.showTypewriter != 1) return
        val controller = getOrCreateController(index, false)
        val text = getTextAt(index)
        when {
            // A finished slot with nothing shown and no running controller calls jumpToEnd instead
            // of starting, and the resulting position is saved.
            isDone && controller.visibleChars == 0 && text.isNotEmpty() && !controller.running -> {
                controller.jumpToEnd()
                saveProgress(index, controller)
            }

            // If fewer characters are visible than the text has, for example 2 of 5, typing starts
            // or continues and the slot is flagged as in progress.
            controller.visibleChars < text.length -> {
                controller.start()
                completedFlags[index] = true
            }

            // When all characters are visible but the controller still runs after the stream is
            // done, it is told to finish.
            isDone && controller.running -> controller.finish()
        }
    }

    /**
     * Prefers the styled text, and otherwise uses the plain text passed through safeString.
     */
    fun getSegmentText(data: InnerMsgData): CharSequence {
        return data.contentSpannableString ?: data.text.safeString()
    }

    fun updateSegmentTypewriter(index: Int, isDone: Boolean) {
        if (message.showTypewriter != 1) return
        val controller = getOrCreateController(index, true)
        val segments = getSegmentData(index)
        // Both lengths come from the controller over the segments its provider returns, and the
        // local list is used only for the empty check.
        val totalLength = controller.totalLength()
        val visibleLength = controller.visibleLength()
        when {
            // Same three cases as the flat version, compared in total characters across all
            // segments.
            isDone && visibleLength == 0 && segments.isNotEmpty() && !controller.running -> {
                controller.jumpToEnd()
                saveProgress(index, controller)
            }

            visibleLength < totalLength -> {
                controller.start()
                completedFlags[index] = true
            }

            isDone && controller.running -> controller.finish()
        }
    }

    /** 统一刷新所有 slot 的打字机状态 */
    fun refreshAllDots() {
        // Read once so every slot is judged against the same status in one pass.
        val isCurrentlyFinished = isFinished
        for (index in 0 until segmentCount) {
            if (isSegmentMode(index)) {
                updateSegmentTypewriter(index, isCurrentlyFinished)
            } else {
                updateFlatTypewriter(index, isCurrentlyFinished)
            }
            val isCompleted = completedFlags.getOrDefault(index, false)
            // On a finished stream a slot not in progress stops its dots, and any other slot keeps
            // or starts its dot animation.
            if (isCurrentlyFinished && !isCompleted) {
                clearDotAnimating(index)
            } else {
                startDotAnimation(index)
            }
        }
    }

    fun startDotAnimation(index: Int) {
        // A slot already animating keeps its single tick chain and its current phase.
        if (dotAnimating.getOrDefault(index, false)) return
        dotAnimating[index] = true
        dotCycles[index] = 0
        scheduleDotTick(index)
    }

    fun clearDotAnimating(index: Int) {
        dotAnimating[index] = false
    }

    fun scheduleDotTick(index: Int) {
        handler.postDelayed({
            // The chain stops once unbound or once clearDotAnimating has set the flag to false,
            // and stopAll also removes pending ticks from the handler.
            if (currentHolder == null || !dotAnimating.getOrDefault(index, false)) return@postDelayed
            val currentCycle = dotCycles.getOrDefault(index, 0) + 1
            // 0,1,2,3 循环，第四次回到 0
            val nextCycle = if (currentCycle > 3) 0 else currentCycle
            dotCycles[index] = nextCycle
            notifyDotChanged(index)
            scheduleDotTick(index)
        }, TICK_INTERVAL_MS)
    }

    /**
     * Runs from each controller's onFinished.
     */
    fun completeSegment(index: Int) {
        completedFlags[index] = false
        controllers[index]?.stop()
        clearDotAnimating(index)
        notifyDotChanged(index)
        // When no slot is running or flagged and the status is FINISHED, the subclass state is
        // reset, the slots refreshed, the label updated and onAllDone fired.
        if (isAllTyped() && isFinished) {
            resetAndRefresh()
            currentHolder?.let { updateCountLabel(it) }
            onAllDone?.invoke()
        }
    }

    open fun isFeatureEnabled(): Boolean = false

    fun isAllTyped(): Boolean {
        // With the typewriter off every slot counts as typed.
        if (message.showTypewriter != 1) return true
        return (0 until segmentCount).none { index ->
            controllers[index]?.running == true || completedFlags.getOrDefault(index, false)
        }
    }

    fun resetAndRefresh() {
        // The subclass state is reset before refreshing, so refreshAllDots works from the reset
        // state.
        onResetState()
        refreshAllDots()
    }

    fun updateCountLabel(holder: VH) {
        val adapterItemCount = holder.dotsRecycler.adapter?.itemCount ?: 0
        // With zero or one candidate the label is hidden.
        if (adapterItemCount <= 1) {
            holder.countText.isVisible = false
            return
        }
        // The zero-based centered position plus one, clamped to the last item, so a centered
        // position of 1 among 3 items shows 2/3.
        val position = findCenteredPosition(holder.dotsRecycler).coerceAtMost(adapterItemCount - 1) + 1
        holder.countText.isVisible = true
        holder.countText.text = "$position/$adapterItemCount"
    }

    fun findCenteredPosition(rv: RecyclerView): Int {
        // Returns 0 without a LinearLayoutManager, with no attached children, or before the list
        // has a width.
        val manager = rv.layoutManager as? LinearLayoutManager ?: return 0
        if (manager.childCount == 0) return 0
        val rvCenterX = rv.width / 2
        if (rvCenterX == 0) return 0
        var smallestDistance = Int.MAX_VALUE
        var centeredPosition = 0
        // Picks the attached child whose horizontal center is nearest the list's center, and on a
        // tie the earlier child wins.
        for (i in 0 until manager.childCount) {
            val child = manager.getChildAt(i) ?: continue
            val childCenterX = (child.left + child.right) / 2
            val distance = abs(childCenterX - rvCenterX)
            if (distance < smallestDistance) {
                smallestDistance = distance
                centeredPosition = manager.getPosition(child)
            }
        }
        return centeredPosition
    }

    fun bindClickListener(holder: VH) {
        holder.iconView.setOnClickListener(object : View.OnClickListener {
            @MATInstrumented
            override fun onClick(v: View?) {
                // Tracking records every click, including those the fast-click throttle then
                // drops.
                AutoTrackerHelper.onViewClick(v)
                if (ClickThrottle.isFastClick()) return
                onRetryClick()
            }
        })
    }

    /**
     * The ticker is posted without delay, so its first run moves activeDot from 0 to 1 and later
     * runs follow every TICK_INTERVAL_MS.
     */
    fun startTicker() {
        if (isTicking) return
        isTicking = true
        activeDot = 0
        handler.post(ticker)
    }

    fun cancelTicker() {
        // Removes only the ticker, and dot ticks and controllers are untouched.
        isTicking = false
        handler.removeCallbacks(ticker)
    }

    fun setupRecycler(rv: RecyclerView) {
        // The tag marks a RecyclerView as configured, so the layout manager, padding, snap helper
        // and decoration are applied once even when the view is rebound to other models.
        if (rv.getTag(R.id.tag_rv_configured) != true) {
            rv.setTag(R.id.tag_rv_configured, true)
            rv.layoutManager = LinearLayoutManager(rv.context, RecyclerView.HORIZONTAL, false)
            rv.itemAnimator = null
            rv.setNestedScrollingEnabled(false)
            rv.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            PagerSnapHelper().attachToRecyclerView(rv)
            if (rv.getItemDecorationCount() == 0) {
                rv.addItemDecoration(LeftSpaceDecoration(dotSpacing))
            }
        }
        // The scroll listener is swapped on every call through a tag, so a reused list keeps only
        // the listener of the model bound last.
        val oldListener = rv.getTag(R.id.tag_scroll_listener) as? RecyclerView.OnScrollListener
        oldListener?.let { rv.removeOnScrollListener(it) }
        val newListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The count label updates only when scrolling settles, after the snap has placed a
                // candidate in the center.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    currentHolder?.let { updateCountLabel(it) }
                }
            }
        }
        rv.setTag(R.id.tag_scroll_listener, newListener)
        rv.addOnScrollListener(newListener)
    }

    /**
     * Uses a live segment controller when there is one, and otherwise rebuilds the count from
     * saved progress, so segment lengths 5, 3, 4 with saved segment 1 and offset 2 give 5 + 2 = 7,
     * while a saved segment of 3 or more gives 12 and ignores the offset.
     */
    fun getSegmentCharIndex(index: Int, segList: List<InnerMsgData>): Int {
        val controller = controllers[index]
        if (controller != null && controller.strategy == Strategy.SEGMENT) {
            return controller.visibleLength()
        }
        val segmentIndex = segmentIndices.getOrDefault(index, 0)
        val charOffset = segmentOffsets.getOrDefault(index, 0)
        val clampedSegmentIndex = segmentIndex.coerceAtMost(segList.size)
        var total = 0
        for (i in 0 until clampedSegmentIndex) {
            total += getSegmentText(segList[i]).length
        }
        return if (segmentIndex < segList.size) total + charOffset else total
    }

    fun resolveAvatarUrl(msg: InnerMsgData): String? {
        val roleId = msg.roleId
        // Messages with no roleId use the friend's avatar, and otherwise the avatar of the role
        // with the same id, passed through safeString even when no role matches.
        if (roleId.isNullOrEmpty()) return friendInfo?.avatar.safeString()
        val role = friendInfo?.allRoleList?.firstOrNull { it.roleId == roleId }
        return role?.avatar.safeString()
    }

    fun onStatusChanged(oldStatus: String) {
        // Takes the previous status and does nothing while unbound.
        val holder = currentHolder ?: return
        // When the stream was already finished before and after and all slots are typed, only the
        // state and the label are reset.
        if (oldStatus == ChatStreamStatusEnum.FINISHED.status && isFinished && isAllTyped()) {
            onResetState()
            updateCountLabel(holder)
            return
        }
        // A failure stops all typing and shows the failed state, and completion is reported only
        // if typing was active at that moment.
        if (streamStatus == ChatStreamStatusEnum.FAILED.status) {
            val hadActiveTypewriter = hasActiveTypewriter()
            stopAll()
            holder.typingView.isVisible = false
            holder.contentView2.isVisible = true
            holder.countText.isVisible = false
            showFailedState(holder)
            if (hadActiveTypewriter) onAllDone?.invoke()
            return
        }
        // Read before placeholder handling changes visibility, because it decides the branch
        // below.
        val isCurrentlyTyping = holder.typingView.isVisible
        if (isPlaceholderMode()) {
            holder.typingView.isVisible = true
            holder.contentView2.isVisible = false
            startTicker()
            return
        }
        // When the content is already showing and may continue, the slots are refreshed, and if
        // that leaves everything typed and finished it stops, fires onAllDone and refreshes once
        // more.
        if (!isCurrentlyTyping && canContinue()) {
            resetAndRefresh()
            updateCountLabel(holder)
            if (isFinished && isAllTyped()) {
                stopAll()
                onAllDone?.invoke()
                resetAndRefresh()
                updateCountLabel(holder)
            }
            return
        }
        // Otherwise the view switches from the typing dots to the content, with the same view
        // setup as the normal branch of onBindContent.
        cancelTicker()
        holder.typingView.isVisible = false
        holder.contentView2.isVisible = true
        holder.statusView2.isVisible = true
        showTypewriterView(holder)
        updateCountLabel(holder)
        bindClickListener(holder)
    }
}
