/*
 * Keeps a room connection alive by sending a heartbeat over the IM channel on a dedicated
 * HandlerThread and watching for replies. A MSG_PING tick builds the heartbeat JSON, sends it,
 * adds the interval to a silence counter and schedules the next tick. The counter is cleared by a
 * successful send (MSG_PONG with error code 0) or by a server reply delivered through postReceive
 * on the UI thread. When the counter reaches pingPongTimeout, the pending message IDs are reported
 * and a quit event is posted. The counter and the ID collections are touched from both the handler
 * thread and the UI thread.
 */
package room.keepalive

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils
import android.util.Log
import app.params.EventParams
import app.log.Logger
import app.util3.NetUtils
import app.util4.runOnUiThread
import cylara.CylaRaSDK
import chat.room.event.RoomEvent
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.google.gson.Gson
import com.talvetra.android.audio_room_biz.keepalive.CMKeepAliveThreadResponse
import com.talvetra.android.audio_room_biz.manager.CMRoomInfoHelper
import com.talvetra.android.audio_room_biz.manager.CMRoomLinkManager
import com.talvetra.android.audio_room_link.statistics.Biz
import rtc.events.NamedEvent
import linkevent.RoomStatus
import app.log3.EventTracker
import org.json.JSONObject
import java.util.HashMap
import java.util.LinkedList
import java.util.UUID

/**
 * Handler bound to the looper of the given HandlerThread, so every MSG_PING and MSG_PONG is
 * handled on that thread.
 */
class KeepAliveThread(val roomId: String,
                      val userId: String,
                      private val thread: HandlerThread): Handler(thread.looper) {
    /**
     * Seconds counted since the last success or reply, grown by interval on each tick rather than
     * read from a clock.
     */
    private var lastReceiveTime: Long = 0
    /**
     * Tick period in seconds; it is multiplied by 1000 when the next MSG_PING is scheduled.
     */
    private var interval: Long = CylaRaSDK.config.configuration.heartBeatInterval
    /**
     * Compared with lastReceiveTime, so it is also in seconds. It stays 180 until updateIntervals
     * accepts a response, which swaps in the configured default when the response gives no
     * positive value.
     */
    private var pingPongTimeout: Long = 180L

    //消息ID列表
    private var messageIds: LinkedList<String> = LinkedList()
    /**
     * Send outcome for each heartbeat, keyed by message ID. Entries leave only when a timeout
     * report is built, or when a reply or stop() clears the map.
     */
    private var sendResults: HashMap<String, PingPongMessageSendResult> = HashMap()

    companion object {
        const val MSG_PING = 10001
        const val MSG_PONG = 10002
        val defaultPingPongTimeout = CylaRaSDK.config.configuration.pingPongTimeout
        //超过该时长时输出ping pong超时日志
        const val PONG_WAIT_THRESHOLD = 20L
        const val TAG = "VChatKeepAliveThread"
        // The HandlerThread must be started first, because the Handler constructor needs its
        // looper. The first ping is queued at once, with no delay.
        fun startKeepAlive(roomId: String, userId: String): KeepAliveThread {
            val keepAliveThread = HandlerThread(TAG)
            keepAliveThread.start()
            return KeepAliveThread(roomId, userId, keepAliveThread).apply {
                val msg = Message.obtain()
                msg.what = MSG_PING
                sendMessage(msg)
                Logger.log("startKeepAlive")
            }
        }
    }

    /**
     * Replies for another room are ignored. For example, an interval of 0 or null becomes 10, and
     * a pingPongTimeout of -5 becomes defaultPingPongTimeout.
     */
    fun updateIntervals(response: CMKeepAliveThreadResponse?) {
        if(!isResponseForCurrentRoom(response)) {
            return
        }
        interval = if((response?.interval ?: 0L) > 0) response?.interval ?: 0L else 10L
        pingPongTimeout = if((response?.pingPongTimeout ?: 0L) > 0)  response?.pingPongTimeout
                ?: defaultPingPongTimeout else defaultPingPongTimeout
    }

    override fun handleMessage(msg: Message) {
        when(msg.what){
            MSG_PING -> handleHeartbeatTick()
            // arg1 holds the IM error code, so only a successful send clears the silence counter;
            // a failed send leaves it growing.
            MSG_PONG -> if(msg.arg1 == 0) {
                lastReceiveTime = 0
            }
        }
    }

    /**
     * Runs on the UI thread through postReceive. A parse error or other failure is logged and
     * tracked, and it is rethrown only in debug builds.
     */
    fun handleHeartBeatReceiveMessage(data: String?) {
        runCatching {
            if (data != null && !TextUtils.isEmpty(data)) {
                val messageId = JSONObject(data).optString("messageId")
                // If the reply arrives after the counter has already passed the timeout, a quit
                // event is still posted with the elapsed seconds and the reply's messageId.
                if(lastReceiveTime > pingPongTimeout) {
                    CMRoomLinkManager.postQuitEvent(rtc.events.NamedEvent.HeartbeatTimeout,
                        mapOf(
                            "time" to lastReceiveTime.toString(),
                            "network" to NetUtils.getNetworkType().toString(),
                            "messageId" to messageId.toString()
                        )
                    )
                }
                // The collections are replaced rather than cleared, so any pending timeout report
                // starts over empty.
                lastReceiveTime = 0
                messageIds = LinkedList()
                sendResults = HashMap()
                // The same JSON is also parsed as a response, which lets the server change the
                // interval and timeout for the current room.
                updateIntervals(Gson().fromJson(data, CMKeepAliveThreadResponse::class.java))
            }
        }.onFailure {
            val message = Log.getStackTraceString(it)
            Logger.log("action:handleHeartBeatReceiveMessage\n$message")
            EventTracker
                .create("yo")
                .biz(Biz.Exception.value)
                .add(EventParams.errorMsg(message))
                .add(EventParams.extra(it.message))
                .add(EventParams.action("handleHeartBeatReceiveMessage"))
                .commit()
            if (CylaRaSDK.config.isDebug) {
                throw it
            }
        }
    }

    fun isThreadAlive() : Boolean{
        return thread.isAlive
    }

    fun isResponseForCurrentRoom(response: CMKeepAliveThreadResponse?): Boolean {
        return response != null && TextUtils.equals(response.roomId, CMRoomInfoHelper.roomId)
    }

    /**
     * Hops to the UI thread, handles the reply, then posts HeartBeatResultEvent. The event is
     * skipped if handling throws in a build that is not debug.
     */
    fun postReceive(data: String?) {
        runOnUiThread {
            runCatching {
                handleHeartBeatReceiveMessage(data)
                CMRoomLinkManager.postEvent(
                    RoomEvent.HeartBeatResultEvent,
                    mapOf("data" to data.toString())
                )
            }.onFailure {
                val message = Log.getStackTraceString(it)
                Logger.log("action:\n$message")
                EventTracker
                    .create("yo")
                    .biz(Biz.Exception.value)
                    .add(EventParams.errorMsg(message))
                    .add(EventParams.extra(it.message))
                    .add(EventParams.action(""))
                    .commit()
                if (CylaRaSDK.config.isDebug) {
                    throw it
                }
            }
        }
    }

    /**
     * roomId falls back to an empty string, and the token is sent under the key userId.
     */
    fun buildHeartbeatJson(): String {
        val heartbeatJson = JSONObject()
        heartbeatJson.put("roomId", CMRoomInfoHelper.roomId ?: "")
        heartbeatJson.put("userId", CylaRaSDK.config.commonInfo.token)
        heartbeatJson.put("clientReportTime", System.currentTimeMillis())
        heartbeatJson.put("CosmosRoomHeartBeatType", "cosmosRoomHeartbeat")
        // The media entries are put after the fixed fields, so a media key with the same name
        // replaces the fixed value.
        CylaRaSDK.config.mediaInfo.data?.let {map ->
            map.keys().forEach {key ->
                heartbeatJson.put(key, map.get(key))
            }
        }
        return heartbeatJson.toString()
    }

    /**
     * The message is addressed from and to the same token. The generated ID is returned at once,
     * while the callback fires later with the send result.
     */
    fun sendHeartbeatMessage(data: String, response: (String?, Int, String?, Long?) -> Unit) : String? {
        val heartbeatMsg = PhotonIMMessage()
        heartbeatMsg.id = UUID.randomUUID().toString()
        heartbeatMsg.from = CylaRaSDK.config.commonInfo.token
        heartbeatMsg.to = CylaRaSDK.config.commonInfo.token
        heartbeatMsg.chatType = 3
        heartbeatMsg.messageType = 0
        val body = PhotonIMCustomBody()
        val bytes = data.toByteArray()
        body.arg1 = 1101
        body.arg2 = 84838069
        body.data = bytes
        body.size = bytes.size
        heartbeatMsg.body = body
        val messageId = heartbeatMsg.id
        val client = PhotonIMClient.getInstance()
        val from = heartbeatMsg.from
        val to = heartbeatMsg.to
        client.sendChannelMessage(
            from,
            to,
            false,
            false,
            15000L,
            heartbeatMsg.body as PhotonIMCustomBody
        ) { errCode, errMsg, retTime ->
            Logger.log("IM:发送语音房心跳消息 code = $errCode msg = $errMsg")
            // The callback reports the ID captured before sending, so the caller can match results
            // to the entries in messageIds.
            response(messageId, errCode, errMsg, retTime)
        }
        return messageId
    }

    fun handleHeartbeatTick() {
        runCatching {
            // With interval 10 and timeout 180, the counter reads 180 at the start of the 19th
            // tick with no success, and the timeout path runs. Ticking continues afterwards.
            if(lastReceiveTime >= pingPongTimeout) {
                Logger.log("ping pong no receive time over 3 minutes!!!")
                val builder = StringBuilder()
                for (messageId in messageIds) {
                    if(builder.isNotEmpty()) {
                        builder.append(",")
                    }
                    // Removing each entry while building the report keeps sendResults from holding
                    // IDs that are already reported.
                    val sendResult = sendResults.remove(messageId)
                    builder.append("(").append(messageId).append(",")
                        .append(sendResult?.errCode).append(",")
                        .append(sendResult?.errMsg).append(",")
                        .append(sendResult?.retTime)
                        .append(")")
                }
                messageIds.clear()
                EventTracker
                    .create("yo")
                    .biz(Biz.IM.value)
                    .event("HeartbeatTimeout")
                    .add(EventParams.time(lastReceiveTime))
                    .add(EventParams.messageIdList(builder.toString()))
                    .add(EventParams.roomId(CMRoomInfoHelper.roomId))
                    .commit()
                CMRoomLinkManager.postQuitEvent(rtc.events.NamedEvent.HeartbeatTimeout,
                    mapOf("noReceiveHeartBeatResponseTotalTime" to lastReceiveTime,
                        "messageIdList" to builder.toString()
                    )
                )
            } else if(lastReceiveTime > PONG_WAIT_THRESHOLD) {
                Logger.log("ping pong timeout=$lastReceiveTime")
            }
            val heartbeatJson = buildHeartbeatJson()
            // The counter grows whether or not IM is logged in, so a long logout also ends in a
            // timeout.
            if(PhotonIMClient.getInstance().currentIMLoginStatus()) {
                val messageId = sendHeartbeatMessage(heartbeatJson) { messageId, errCode, errMsg, retTime ->
                    Message.obtain().apply {
                        what = MSG_PONG
                        arg1 = errCode
                        messageId?.let {
                            // The result is recorded before the thread check, so an outcome is
                            // kept even if the PONG is not delivered.
                            sendResults[it] = PingPongMessageSendResult(errCode, errMsg, retTime)
                        }
                        // After stop() quits the thread, the PONG is not posted and failures are
                        // not reported.
                        if(isThreadAlive()) {
                            sendMessage(this)
                            if (errCode != 0) {
                                CMRoomLinkManager.postRoomEvent(RoomStatus.HeartbeatSendFailed,
                                    mapOf("messageId" to messageId.toString(),
                                        "errCode" to errCode.toString(),
                                        "errMsg" to errMsg.toString(),
                                        "retTime" to retTime.toString())
                                )
                                EventTracker
                                    .create("yo")
                                    .biz(Biz.IM.value)
                                    .event("SendHeartBeatFailed")
                                    .add(EventParams.time(retTime ?: 0))
                                    .add(EventParams.errorCode(errCode))
                                    .add(EventParams.errorMsg(errMsg))
                                    .add(EventParams.extra(messageId))
                                    .add(EventParams.roomId(CMRoomInfoHelper.roomId))
                                    .commit()
                            }
                        }
                    }
                }
                if(!TextUtils.isEmpty(messageId)) {
                    messageIds.add(messageId!!)
                    // Once 200 IDs pile up without a reply, only the newest 100 are kept, which
                    // bounds the list.
                    if(messageIds.size >= 200) {
                        runCatching {
                            messageIds = LinkedList(
                                messageIds.subList(
                                    messageIds.size - 100,
                                    messageIds.size
                                )
                            )
                        }
                    }
                }
                lastReceiveTime += interval
            } else {
                lastReceiveTime += interval
                Logger.log("cosmos im is not login")
            }
            // The next tick is scheduled last, so a throw earlier in the tick skips rescheduling
            // and the heartbeat stops.
            Message.obtain().apply {
                what = MSG_PING
                sendMessageDelayed(this, interval * 1000L)
            }
        }.onFailure {
            val message = Log.getStackTraceString(it)
            Logger.log("action:\n$message")
            EventTracker
                .create("yo")
                .biz(Biz.Exception.value)
                .add(EventParams.errorMsg(message))
                .add(EventParams.extra(it.message))
                .add(EventParams.action(""))
                .commit()
            if (CylaRaSDK.config.isDebug) {
                throw it
            }
        }
    }

    fun stop() {
        if(thread.isAlive) {
            // Quitting the looper drops the pending delayed MSG_PING, which ends the tick chain.
            thread.quit()
        }
        lastReceiveTime = 0
        messageIds.clear()
        sendResults.clear()
    }

    /**
     * Holds one IM send outcome; retTime may be null.
     */
    data class PingPongMessageSendResult(val errCode: Int, val errMsg: String?, val retTime: Long?)
}
