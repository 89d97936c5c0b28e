/*
 * Feeds live-room messages into a RecyclerView chat list a small batch at a time, keeping separate
 * queues for normal, priority, coming and paused-state messages. addMessage routes each message
 * and calls dispatchBatch. While the list rests at the bottom, dispatchBatch polls at most two
 * messages, animates out a trailing coming row, appends the new rows and runs itself again 1300 ms
 * later until a guard stops it. A scroll listener pauses insertion when the user leaves the
 * bottom. Messages then collect in readyQueue and are added in one unanimated flush once the list
 * settles at the bottom again. Shown messages are also grouped into 3000 ms windows for
 * show-statistics reports.
 */
package app.live

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.talvetra.miraimind.live.CylaRaEventType
import com.talvetra.miraimind.live.bean.BaseNormalRoomMessage
import com.talvetra.miraimind.live.bean.ComeMessageUploadBean
import com.talvetra.miraimind.live.bean.ComingRoomMessage
import com.talvetra.miraimind.live.bean.GiftQueueRoomMessage
import com.talvetra.miraimind.live.bean.NormalRoomMessage

import app.adapter2.ItemAdapter
import app.analytics.SensorLogger
import app.common2.getUserIdOrEmpty
import app.common2.intOrDefault
import app.log3.EventTracker
import notify.BaseNormalRoomMessageItemModel
import app.params.EventParams
import app.storage.KvDelegate

import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue

import org.json.JSONArray
import org.json.JSONObject

class MessageInsertController(
    private val recyclerView: RecyclerView,
    private val adapter: ItemAdapter
) {
    /**
     * Ordinary messages in arrival order, polled one per batch once priorityNormalQueue is empty.
     */
    private val pendingNormalQueue: LinkedList<BaseNormalRoomMessage> = LinkedList()
    /**
     * Reporting window of user and admin messages shown within 3000 ms of its oldest entry; it
     * does not feed the display.
     */
    private val userMessageQueue = ConcurrentLinkedQueue<BaseNormalRoomMessage>()
    /**
     * Flagged gifts join at the tail and the current user's own chat messages jump to the head, so
     * both are shown before pendingNormalQueue.
     */
    private val priorityNormalQueue = LinkedList<BaseNormalRoomMessage>()
    /**
     * Holds messages received while paused plus whatever flushPendingToReady moves in;
     * flushReadyQueue drains it all at once and insertOne takes one at a time.
     */
    private val readyQueue = ConcurrentLinkedQueue<BaseNormalRoomMessage>()
    /**
     * Other users' coming messages, kept in descending score order by addComingMessage.
     */
    private val comingWaitQueue: LinkedList<ComingRoomMessage> = LinkedList()
    /**
     * The current user's own coming messages, newest first, always polled before comingWaitQueue.
     */
    private val comingFrontQueue = LinkedList<ComingRoomMessage>()
    /**
     * True for 1300 ms after each animated batch, blocking further batches and flushes until the
     * delayed callback clears it.
     */
    private var isInserting: Boolean = false
    private var isDragging: Boolean = false
    private var isPaused: Boolean = false
    /**
     * Set by each idle scroll state and consumed by tryFlush, so a flush runs at most once per
     * settle.
     */
    private var isIdle: Boolean = false
    /**
     * Whether the adapter's last row is a coming message; the next insert removes that row so
     * coming rows do not pile up.
     */
    private var lastInsertedComing: Boolean = false
    private var lastScoreRefreshTime: Long = 0
    private var atBottom: Boolean = false
    private var enabled: Boolean = false
    /**
     * Reporting window for shown coming messages, handled like userMessageQueue.
     */
    private val enteredComingQueue = ConcurrentLinkedQueue<ComingRoomMessage>()

    init {
        atBottom = true
        enabled = true
        attachScrollListener()
    }

    /**
     * Priority messages go in before pending ones, so readyQueue ends up holding earlier ready
     * items, then priority, then pending.
     */
    @Synchronized
    private fun flushPendingToReady() {
        readyQueue.addAll(priorityNormalQueue)
        priorityNormalQueue.clear()
        readyQueue.addAll(pendingNormalQueue)
        pendingNormalQueue.clear()
    }

    /**
     * Entries whose time score reaches 0 are removed here and are never shown.
     */
    private fun refreshComingQueueScores() {
        val iterator = comingWaitQueue.iterator()
        while (iterator.hasNext()) {
            val msg = iterator.next()
            msg.updateTimeScore()
            if (msg.timeScore == 0) {
                iterator.remove()
            }
        }
    }

    private fun attachScrollListener() {
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(rv, newState)
                    // Recomputed on every state change, and the idle branch below reads this same
                    // field.
                    atBottom = !rv.canScrollVertically(1)
                    when (newState) {
                        // Settling counts as dragging too, so fling momentum also holds off
                        // batches.
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            isDragging = true
                        }

                        // Settling away from the bottom pauses the controller and sends new
                        // messages to readyQueue; settling at the bottom unpauses it and flushes
                        // them.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            isIdle = true
                            isDragging = false
                            if (this@MessageInsertController.atBottom) {
                                this@MessageInsertController.isPaused = false
                                tryFlush()
                            } else {
                                this@MessageInsertController.isPaused = true
                            }
                        }
                    }
                }
            })
    }

    /**
     * After a message is stamped, a report is sent whenever it comes 3000 ms or more after the
     * oldest entry still queued. The queue is then emptied, and that message starts the next
     * window.
     */
    private fun enterComingMessages(list: List<BaseNormalRoomMessage>) {
        var firstShowTime = enteredComingQueue.peek()?.showTime ?: 0L
        list.forEach {
            if (it is ComingRoomMessage) {
                it.showTime = System.currentTimeMillis()
                if (firstShowTime == 0L || it.showTime - firstShowTime < 3000) {
                    enteredComingQueue.add(it)
                } else {
                    reportEnterShow(it.liveId ?: "")
                    enteredComingQueue.clear()
                    firstShowTime = it.showTime
                    enteredComingQueue.add(it)
                }
            }
        }
    }

    /**
     * Same windowing as enterComingMessages, for user and admin chat messages reported through
     * reportMsgShow. For example, shows at 1000, 3500 and 4000 ms: the first two share a window,
     * and 4000 − 1000 = 3000 is not under 3000, so those two are reported and 4000 starts a new
     * window.
     */
    private fun enterUserMessages(list: List<BaseNormalRoomMessage>) {
        var firstShowTime = userMessageQueue.peek()?.showTime ?: 0L
        list.forEach {
            if (it is NormalRoomMessage) {
                val cylaRaEventType = it.cylaRaEventType
                if (cylaRaEventType == CylaRaEventType.USER_MSG || cylaRaEventType == CylaRaEventType.ADMIN_MSG) {
                    it.showTime = System.currentTimeMillis()
                    if (firstShowTime == 0L || it.showTime - firstShowTime < 3000) {
                        userMessageQueue.add(it)
                    } else {
                        reportMsgShow(it.liveId ?: "")
                        userMessageQueue.clear()
                        firstShowTime = it.showTime
                        userMessageQueue.add(it)
                    }
                }
            }
        }
    }



    private fun dispatchBatch() {
        // Nothing runs while disabled, mid-insert, with all four display queues empty, or unless
        // the list is at rest at the bottom and unpaused; readyQueue is not checked here.
        if (!enabled
            || isInserting
            || (pendingNormalQueue.isEmpty() && comingFrontQueue.isEmpty()
                    && comingWaitQueue.isEmpty() && priorityNormalQueue.isEmpty())
            || isDragging || isPaused || !atBottom
        ) return

        // Pruning before polling keeps an entry whose timeScore has reached 0 from being picked.
        refreshComingQueueScores()
        // The score upload is gated by a stored boolean flag and runs on every dispatch while that
        // flag is set.
        if (KvDelegate.getInstance().getBoolean(KEY_UPLOAD_COME_MESSAGE_SCORE_DATA, false)) {
            uploadComeMessageScores()
        }

        val batch = pollNextBatch()
        if (batch.isEmpty()) return
        // lastItem is read before the new rows are added, so it is the previous trailing coming
        // row; it fades and collapses to zero height over 300 ms and is then removed.
        if (lastInsertedComing) {
            val lastItem = adapter.getModel(adapter.itemCount - 1) as BaseNormalRoomMessageItemModel<*>
            val view = lastItem.view()
            // With no view available, the old coming row stays in the list.
            if (view != null) {
                val initialHeight = view.height
                val va = ValueAnimator.ofFloat(1f, 0f).apply {
                    addUpdateListener {
                        val value = it.animatedValue as Float
                        view.alpha = value
                        view.layoutParams.height = (value * initialHeight).toInt()
                        view.requestLayout()
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                            adapter.removeModel(lastItem)
                        }
                    })
                    duration = 300
                }
                va.start()
            }
        }
        isInserting = true
        val items = LiveMessageItemHelper.createItems(
            batch,
            true,
            function = {
                recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
            }
        )
        // Taken from the batch's final element, which is the coming message unless a pending
        // message was appended after it.
        lastInsertedComing = batch.last() is ComingRoomMessage
        enterUserMessages(batch)
        enterComingMessages(batch)
        adapter.addModels(items)
        // Posted so the scroll runs after the current main-thread work, once the rows have been
        // added.
        recyclerView.post { recyclerView.smoothScrollToPosition(adapter.itemCount - 1) }
        // Runs dispatchBatch again after the insert window, so batches keep coming at one per 1300
        // ms until a guard stops them.
        recyclerView.postDelayed({
            isInserting = false
            dispatchBatch()
        }, 1300)
    }

    /**
     * Reached only from the idle-at-bottom scroll callback; it drains everything queued while
     * paused and then resumes animated batches.
     */
    private fun tryFlush() {
        if (isInserting || isPaused || !atBottom || !isIdle) return
        isIdle = false
        flushReadyQueue()
        dispatchBatch()
    }

    fun enable() {
        this.enabled = true
    }

    fun pause() {
        this.isPaused = true
    }

    /**
     * Adds every ready message at once, without animation.
     */
    private fun flushReadyQueue() {
        if (pendingNormalQueue.isNotEmpty() || priorityNormalQueue.isNotEmpty()) {
            flushPendingToReady()
        }
        val batch = buildList {
            while (true) {
                val msg = readyQueue.poll() ?: break
                add(msg)
            }
        }
        // Waiting coming messages are dropped here even when nothing was ready; coming messages
        // that arrived while paused sit in readyQueue and are kept.
        comingFrontQueue.clear()
        comingWaitQueue.clear()
        if (batch.isNotEmpty()) {
            if (lastInsertedComing) {
                lastInsertedComing = false
                adapter.removeModel(
                    adapter.getModel(adapter.itemCount - 1) as BaseNormalRoomMessageItemModel<*>
                )
            }
            adapter.addModels(LiveMessageItemHelper.createItems(batch, false))
            lastInsertedComing = batch.last() is ComingRoomMessage
            // A large unanimated insert can push the end off screen, so atBottom is read again
            // rather than assumed.
            val currentAtBottom = !recyclerView.canScrollVertically(1)
            this.atBottom = currentAtBottom
        }
    }

    /**
     * Moves pending and priority messages into readyQueue, then adds only the first ready message
     * without animation, replacing a trailing coming row.
     */
    fun insertOne() {
        if (pendingNormalQueue.isNotEmpty() || priorityNormalQueue.isNotEmpty()) {
            flushPendingToReady()
        }
        if (readyQueue.isEmpty()) return
        val nextMsg = readyQueue.poll() ?: return
        if (lastInsertedComing) {
            lastInsertedComing = false
            adapter.removeModel(
                adapter.getModel(adapter.itemCount - 1) as BaseNormalRoomMessageItemModel<*>
            )
        }
        val items = LiveMessageItemHelper.createItems(listOf(nextMsg), false)
        adapter.addModels(items)
    }

    /**
     * Other users' entries go before the first queued entry with an equal or lower score. For
     * example, scores [90, 50, 20] with a new 50 give index 1 and [90, 50(new), 50, 20]; a new 10
     * finds no match and is appended.
     */
    private fun addComingMessage(newItem: ComingRoomMessage) {
        if (newItem.userId == getUserIdOrEmpty()) {
            comingFrontQueue.add(0, newItem)
            return
        }
        if (comingWaitQueue.isEmpty()) {
            comingWaitQueue.add(newItem)
            return
        }
        // Time scores of the whole queue are refreshed at most once per 500 ms before scores are
        // compared.
        if (System.currentTimeMillis() - lastScoreRefreshTime > 500) {
            lastScoreRefreshTime = System.currentTimeMillis()
            comingWaitQueue.forEach { it.updateTimeScore() }
        }
        var insertIndex = comingWaitQueue.indexOfFirst { it.score <= newItem.score }
        if (insertIndex == -1) {
            comingWaitQueue.addLast(newItem)
        } else {
            comingWaitQueue.add(insertIndex, newItem)
        }
    }

    /**
     * Returns at most two messages: one normal and one coming message. When only one was found and
     * the last row was a coming message, one more pending message is added after it.
     */
    private fun pollNextBatch(): List<BaseNormalRoomMessage> {
        val list = mutableListOf<BaseNormalRoomMessage>()
        // 优先处理 priorityNormalQueue
        priorityNormalQueue.poll()?.let { list.add(it) } ?: run {
            pendingNormalQueue.poll()?.let { list.add(it) }
        }
        // 出队时：优先 front，如果 front 为空再取 sorted
        comingFrontQueue.poll()?.let { list.add(it) } ?: run {
            comingWaitQueue.poll()?.let { list.add(it) }
        }
        // 连续 ComingRoomMessage 错峰
        if (lastInsertedComing && list.size == 1) {
            pendingNormalQueue.poll()?.let { list.add(it) }
        }
        return list
    }

    /**
     * While paused, messages skip routing, so coming, gift and self messages all join readyQueue
     * in arrival order, after any flushed priority and pending ones, and nothing is dispatched.
     */
    fun addMessage(msg: BaseNormalRoomMessage) {
        if (isPaused) {
            if (pendingNormalQueue.isNotEmpty() || priorityNormalQueue.isNotEmpty()) {
                flushPendingToReady()
            }
            readyQueue.offer(msg)
        } else {
            when (msg) {
                is ComingRoomMessage -> {
                    addComingMessage(msg)
                }

                else -> {
                    if (!tryOfferGift(msg)) {
                        pendingNormalQueue.offer(msg)
                    }
                }
            }
            // Called for every message; the guards in dispatchBatch do nothing during an insert or
            // while the list is away from the bottom.
            dispatchBatch()
        }
    }

    /**
     * Returns true when the message went to priorityNormalQueue. Gifts flagged "1" keep arrival
     * order at the tail, while self messages go to the front, ahead of queued gifts.
     */
    private fun tryOfferGift(msg: BaseNormalRoomMessage): Boolean {
        if (msg is GiftQueueRoomMessage && msg.eventData?.ifValue == "1") {
            priorityNormalQueue.offer(msg)
            return true
        }
        if (isSelfUserMessage(msg)) {
            priorityNormalQueue.add(0, msg)
            return true
        }
        return false
    }

    private fun isSelfUserMessage(msg: BaseNormalRoomMessage): Boolean {
        return msg is NormalRoomMessage &&
                (msg.cylaRaEventType == CylaRaEventType.USER_MSG ||
                        msg.cylaRaEventType == CylaRaEventType.ADMIN_MSG) &&
                msg.userId == getUserIdOrEmpty()
    }

    /**
     * Uploads at most 10 waiting coming messages, front queue first, as a hand-joined JSON array
     * of Gson objects.
     */
    private fun uploadComeMessageScores() {
        if (comingFrontQueue.isEmpty() && comingWaitQueue.isEmpty()) {
            return
        }

        val array = mutableListOf<String>()

        comingFrontQueue.forEach { if (array.size < 10) array.add(toUploadJson(it)) }
        comingWaitQueue.forEach { if (array.size < 10) array.add(toUploadJson(it)) }
        val messageJsonArray = "[${array.joinToString(",")}]"

        EventTracker.create(TRACKER_BIZ)
            .module(EVENT_MODULE_LIVE)
            .event(EVENT_NAME_COME_MSG)
            .params(EventParams.parse("messages:$messageJsonArray"))
            .upload()
    }

    /**
     * Missing eventData fields become an empty name and zero scores or counts.
     */
    private fun toUploadJson(data: ComingRoomMessage): String {
        val uploadBean = ComeMessageUploadBean(
            userName = data.eventData?.userName ?: "",
            totalScore = data.score,
            timeScore = data.timeScore,
            remoteScore = data.eventData?.score ?: 0,
            count = data.eventData?.count ?: 0,
            receiveTime = data.receivedTime,
            currentTime = data.lastUpdateTime
        )
        return Gson().toJson(uploadBean)
    }

    /**
     * Called just before the window is cleared, so the counts cover the finished window;
     * waitshow_number counts coming messages still queued for display.
     */
    private fun reportEnterShow(liveId: String) {
        val param = HashMap<String, String>()
        param["entershow_number"] = enteredComingQueue.size.toString()
        param["waitshow_number"] = (comingFrontQueue.size + comingWaitQueue.size).toString()
        param["live_id"] = liveId

        val array = JSONArray()
        enteredComingQueue.forEach { message ->
            val obj = JSONObject()
            obj.put("user_id", message.userId)
            obj.put("enter_time", message.receivedTime)
            obj.put("show_time", message.showTime)
            obj.put("score", message.eventData?.score.intOrDefault(0).toString())
            obj.put("enter_count", message.eventData?.count)
            obj.put("msg_id", message.id)
            array.put(obj)
        }
        param["show_list"] = array.toString()
        SensorLogger.logMv(param, KEY_LIVE_ENTER_SHOW)
    }

    /**
     * msg_duration is showTime minus receivedTime; for example, received at 10000 and shown at
     * 10800 gives 800.
     */
    private fun reportMsgShow(liveId: String) {
        val param = HashMap<String, String>()
        param["live_id"] = liveId

        val array = JSONArray()
        userMessageQueue.forEach { message ->
            val obj = JSONObject()
            obj.put("user_id", message.userId)
            obj.put("msg_duration", message.showTime - message.receivedTime)
            obj.put("msg_id", message.id)
            array.put(obj)
        }
        param["msg_list"] = array.toString()
        SensorLogger.logMv(param, KEY_LIVE_MSG_SHOW)
    }

    companion object {
        /**
         * Key of the stored flag that turns on score uploads in dispatchBatch.
         */
        private const val KEY_UPLOAD_COME_MESSAGE_SCORE_DATA = "UPLOAD_COME_MESSAGE_SCORE_DATA"
        private const val TRACKER_BIZ = "MiraiMind-basic"
        private const val EVENT_MODULE_LIVE = "live"
        private const val EVENT_NAME_COME_MSG = "come-msg"

        private const val KEY_LIVE_ENTER_SHOW = "live_enter_show"
        private const val KEY_LIVE_MSG_SHOW = "live_msg_show"
    }
}
