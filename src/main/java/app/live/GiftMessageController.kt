/*
 * Queues incoming gift room messages and shows them one at a time through GiftSlotManager.
 * onRoomMessage resolves the gift detail on the main thread, then insertByScore files the message
 * and displayNextGift polls when isReady and a slot is free. The current user's gifts sit in
 * selfQueue and are polled before sortedQueue, which is kept in descending score order. Before
 * each poll, sortedQueue timeScores are refreshed, expired entries are dropped and a snapshot may
 * be uploaded. Each shown gift is then reported to SensorLogger.
 */
package app.live

import app.analytics.SensorLogger
import app.common2.getUserIdOrEmpty
import app.common2.intOrDefault
import app.log3.EventTracker
import app.params.EventParams
import app.storage.KvDelegate
import com.google.gson.Gson
import com.talvetra.miraimind.live.bean.BaseNormalRoomMessage
import com.talvetra.miraimind.live.bean.GiftMessageUploadBean
import com.talvetra.miraimind.live.bean.GiftQueueRoomMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.LinkedList

class GiftMessageController(
    private val slotManager: GiftSlotManager
) {
    /**
     * Holds other users' gifts, kept in descending score order by insertByScore and pruned by
     * updateTimeScores.
     */
    private val sortedQueue = LinkedList<GiftQueueRoomMessage>()
    /**
     * Holds the current user's own gifts, which pollNext drains before sortedQueue.
     */
    private val selfQueue = LinkedList<GiftQueueRoomMessage>()
    
    
    /**
     * Epoch milliseconds of the last throttled timeScore refresh inside insertByScore.
     */
    private var lastScoreUpdateTime = 0L

    /**
     * Builds the JSON record for one queued message for uploadQueueSnapshot, with missing event
     * data becoming empty strings or 0.
     */
    private fun GiftQueueRoomMessage.toUploadJson(): String {
        val bean = GiftMessageUploadBean(
            userName = eventData?.userName ?: "",
            totalScore = score,
            timeScore = timeScore,
            remoteScore = eventData?.score ?: 0,
            sendIndex = eventData?.sendIndex ?: 0,
            giftId = eventData?.giftId ?: "",
            giftName = giftDetail?.giftName ?: "",
            receiveTime = receivedTime,
            currentTime = lastUpdateTime
        )
        return Gson().toJson(bean)
    }

    private fun pollNext(): GiftQueueRoomMessage? {
        return selfQueue.poll() ?: sortedQueue.poll()
    }

    /**
     * Runs after pollNext, so list_num counts the messages still waiting in both queues without
     * this one.
     */
    private fun GiftQueueRoomMessage.reportShow() {
        val map = HashMap<String, String>()
        map["gift_userid"] = this.userId?: ""
        map["gift_id"]= eventData?.giftId?:""
        map["gift_cost"]= giftDetail?.coinNum.intOrDefault(0).toString()
        map["live_id"] = liveId ?: ""
        map["send_time"] = receivedTime.toString()
        map["show_time"] = System.currentTimeMillis().toString()
        map["send_count"] = receivedTime.toString()
        map["list_num"] = (sortedQueue.size + selfQueue.size).toString()
        map["msg_id"] = id
        SensorLogger.logMv(map, "live_gift_show")
    }

    /**
     * A new self message goes to the head of selfQueue, so the most recent one is shown first.
     */
    private fun insertByScore(message: GiftQueueRoomMessage) {
        val userId = message.userId
        if (userId == getUserIdOrEmpty()) {
            selfQueue.add(0, message)
            return
        }
        if (sortedQueue.isEmpty()) {
            sortedQueue.add(message)
            return
        }

        // Recalculate timeScore every 500ms using iterator
        val now = System.currentTimeMillis()
        // Refreshes every queued timeScore at most once per 500 ms before comparing scores.
        if (now - lastScoreUpdateTime > 500) {
            lastScoreUpdateTime = now
            val iterator = sortedQueue.iterator()
            while (iterator.hasNext()) {
                iterator.next().updateTimeScore()
            }
        }

        // Inserts before the first message whose score is not higher, with the newcomer ahead of
        // equal scores. For scores [9, 5, 3], a new 5 gets index 1, giving [9, 5new, 5, 3], while
        // a new 2 finds none and is appended.
        val index = sortedQueue.indexOfFirst { it.score <= message.score }
        if (index == -1) {
            sortedQueue.addLast(message)
        } else {
            sortedQueue.add(index, message)
        }
    }

    /**
     * 是否可以显示下一条礼物消息
     */
    var isReady = true
    /**
     * Only sets the flag and does not start a display by itself.
     */
    fun markReady() {
        isReady = true
    }

    /**
     * Ignores non-gift messages. The new message is queued asynchronously by loadGiftDetail, so
     * this call can show only gifts already queued.
     */
    fun onRoomMessage(msg: BaseNormalRoomMessage) {
        val message = msg as? GiftQueueRoomMessage ?: return
        loadGiftDetail(message)
        displayNextGift()
    }

    private fun displayNextGift() {
        if (!isReady || !slotManager.hasFreeSlot() || (selfQueue.isEmpty() && sortedQueue.isEmpty())) {
            return
        }

        // Expired messages are removed here, so both queues can become empty and pollNext may then
        // return null.
        updateTimeScores()
        if (KvDelegate.getInstance().getBoolean("UPLOAD_GIFT_MESSAGE_SCORE_DATA", false)) {
            uploadQueueSnapshot()
        }

        val data = pollNext() ?: return

        data.reportShow()

        // The callback passed to acquireSlot re-enters displayNextGift to show the next queued
        // gift.
        slotManager.acquireSlot(data) {
            displayNextGift()
        }
    }

    /**
     * If LiveGiftManager finds no gift for the id, the message is never queued, and runCatching
     * swallows any exception.
     */
    private fun loadGiftDetail(message: GiftQueueRoomMessage) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                withContext(Dispatchers.Main) {
                    LiveGiftManager.getGiftById(message.eventData?.giftId ?: "")?.let {
                        message.giftDetail = it
                        insertByScore(message)
                        displayNextGift()
                    }
                }
            }
        }
    }
    /**
     * 更新已加入队列弹幕的timeScore
     * 并移除timeScore为0的弹幕
     */
    private fun updateTimeScores() {
        // Refreshes and prunes only sortedQueue, so selfQueue messages never expire here.
        val iterator = sortedQueue.iterator()
        while (iterator.hasNext()) {
            val message = iterator.next()
            message.updateTimeScore()
            if (message.timeScore == 0) {
                iterator.remove()
            }
        }
    }

    /**
     * 将队列快照上传为JSON字符串。
     * selfQueue在前，sortedQueue其次，最多10条。
     */
    private fun uploadQueueSnapshot() {
        if (selfQueue.isEmpty() && sortedQueue.isEmpty()) return
        val items = mutableListOf<String>()
        // Self messages fill the 10-entry cap first. With 3 self and 12 other messages, the upload
        // holds 3 plus the first 7 of sortedQueue.
        selfQueue.forEach { if (items.size < 10) items.add(it.toUploadJson()) }
        sortedQueue.forEach { if (items.size < 10) items.add(it.toUploadJson()) }

        val messages = "[${items.joinToString(",")}]"
        EventTracker.create("MiraiMind-basic")
            .module("live")
            .event("gift-msg")
            .params(EventParams.of("messages:$messages"))
            .commit()

    }
}
