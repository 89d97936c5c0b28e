/*
 * Joins an IM room through PhotonIMClient, logging in first when needed and retrying up to a
 * configured limit. joinRoom stores the request in fields. If the client reports it is logged in,
 * joinRoom sends at once; otherwise it calls login and posts retryRunnable 200 ms later. Each send
 * result goes to the JoinCallback and to EventTracker. A failed send below the limit re-enters
 * joinRoom, so every retry passes through the same login check. Setting cancelled stops all later
 * steps.
 */
package im.room

import android.util.Log
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.ActionUtils
import app.util4.runOnUiThread
import cylara.CylaRaSDK
import com.galravan.photon.im.PhotonIMClient
import com.talvetra.android.audio_room_link.statistics.Biz

internal class CosmosImJoinRoomHelper {

    /**
     * Last request, read by retryRunnable when it fires, so a delayed retry uses the values from
     * the latest joinRoom call.
     */
    private var roomId: String? = null
    private var sequence: Long = 0

    private var callback: JoinCallback? = null
    private var autoJoin: Boolean = false
    /**
     * Counts failed sends; only a successful send resets it to 0, so it carries across joinRoom
     * calls until then.
     */
    private var retryCount: Int = 0
    /**
     * Checked at every entry, including inside the send callback; once true, nothing more is sent
     * or reported, and a pending retry is removed when it is reached.
     */
    var cancelled = false
    /**
     * A single lazy instance, so removeCallbacks matches the Runnable posted earlier and at most
     * one retry is pending.
     */
    private val retryRunnable by lazy {
        Runnable {
            doJoinRoom(roomId, sequence, callback, autoJoin)
        }
    }

    /**
     * 加入房间
     */
    fun joinRoom(roomId: String?, sequence: Long, callback: JoinCallback?, autoJoin: Boolean = false) {
        if(cancelled){
            mainHandler.removeCallbacks(retryRunnable)
            return
        }
        this.roomId = roomId
        this.sequence = sequence
        this.callback = callback
        this.autoJoin = autoJoin
        if (PhotonIMClient.getInstance().currentIMLoginStatus()) {
            doJoinRoom(roomId, sequence, callback, autoJoin)
        } else {
            if(cancelled){
                mainHandler.removeCallbacks(retryRunnable)
                return
            }
            // The runnable calls doJoinRoom directly, so login status is not checked again before
            // that delayed send.
            login(null)
            mainHandler.removeCallbacks(retryRunnable)
            mainHandler.postDelayed(retryRunnable, 200)
        }
    }

    private fun doJoinRoom(roomId: String?, sequence: Long, callback: JoinCallback?, autoJoin: Boolean = false) {
        // runCatching is inline, so the return inside exits doJoinRoom; exceptions from
        // sendJoinRoom are logged and tracked, and rethrown only in debug builds.
        runCatching {
            if(cancelled){
                mainHandler.removeCallbacks(retryRunnable)
                return
            }
            //发送join请求
            PhotonIMClient.getInstance().sendJoinRoom(roomId, sequence, object : PhotonIMClient.PhotonIMSendCallback {
                override fun onSent(code: Int, msgId: String?, sendTime: Long) {
                    runCatching {
                        if(cancelled){
                            mainHandler.removeCallbacks(retryRunnable)
                            return
                        }
                        when {
                            //请求成功
                            code == 0 -> {
                                // The count is reset before tracking and the callback, so a
                                // success always reports retry 0.
                                retryCount = 0
                                EventTracker.create("yo").biz(Biz.IM.value).action("sendJoinRoom")
                                    .add(EventParams.time(sendTime))
                                    .add(EventParams.code(code))
                                    .add(EventParams.retry(retryCount))
                                    .add(EventParams.detail(msgId))
                                    .add(EventParams.result(0)) // 0成功 -1 失败 -2 重试后仍失败
                                    .add(EventParams.roomId(roomId))
                                    .commit()
                                callback?.onJoinResult(true, roomId ?: "", "", autoJoin, retryCount, false)
                            }
                            //请求失败，未达到重试上限则继续请求
                            retryCount < CylaRaSDK.config.configuration.joinIMRetryCount -> {
                                callback?.onJoinResult(false, roomId ?: "", ActionUtils.toSafeString(msgId), autoJoin, retryCount, false)
                                EventTracker.create("yo").biz(Biz.IM.value).action("sendJoinRoom")
                                    .add(EventParams.time(sendTime))
                                    .add(EventParams.code(code))
                                    .add(EventParams.retry(retryCount))
                                    .add(EventParams.detail(msgId))
                                    .add(EventParams.result(-1)) // 0成功 -1 失败 -2 重试后仍失败
                                    .add(EventParams.roomId(roomId))
                                    .commit()
                                // Incremented after reporting, so the callback saw the old count;
                                // if still logged in, the retry is sent at once with no delay.
                                retryCount++
                                joinRoom(roomId, sequence, callback, autoJoin)
                            }
                            //请求失败，重试次数已达上限
                            else -> {
                                // Only this final-failure branch hands its work to runOnUiThread,
                                // and only it passes true as the callback's last argument.
                                runOnUiThread {
                                    callback?.onJoinResult(false, roomId ?: "", ActionUtils.toSafeString(msgId), autoJoin, retryCount, true)
                                    EventTracker.create("yo").biz(Biz.IM.value).action("sendJoinRoom")
                                        .add(EventParams.time(sendTime))
                                        .add(EventParams.code(code))
                                        .add(EventParams.retry(retryCount))
                                        .add(EventParams.detail(msgId))
                                        .add(EventParams.result(-2)) // 0成功 -1 失败 -2 重试后仍失败
                                        .add(EventParams.roomId(roomId))
                                        .commit()
                                }
                            }
                        }
                    }.onFailure {
                        Log.getStackTraceString(it).also { msg ->
                            Logger.log("action:\n$msg")
                            EventTracker.create("yo").biz(Biz.Exception.value).add(EventParams.detail(msg)).add(EventParams.errorMessage(it.message)).add(EventParams.extra("")).commit()
                        }
                        if (CylaRaSDK.config.isDebug) {
                            throw it
                        }
                    }
                }
            })
        } .onFailure {
            Log.getStackTraceString(it).also { msg ->
                Logger.log("action:\n$msg")
                EventTracker.create("yo").biz(Biz.Exception.value).add(EventParams.detail(msg)).add(EventParams.errorMessage(it.message)).add(EventParams.extra("")).commit()
            }
            if (CylaRaSDK.config.isDebug) {
                throw it
            }
        }
    }
}
