/*
 * Quits an IM room through PhotonIMClient in the same way joining works: store the request, send
 * at once if logged in, otherwise call login and retry from retryRunnable after 200 ms. A failed
 * send below quitIMRetryCount reports -1 and re-enters quitRoom. At the limit it reports -2.
 * Success resets the count and reports 0. Setting cancelled stops further sends and results.
 */
package im.room

import app.log3.EventTracker
import app.params.EventParams
import cylara.CylaRaSDK
import com.galravan.photon.im.PhotonIMClient
import com.talvetra.android.audio_room_link.statistics.Biz

internal class CosmosImQuitRoomHelper {

    /**
     * Last request, read by retryRunnable when the delayed retry fires.
     */
    private var roomId: String? = null
    private var sequence: Long = 0

    private var callback: QuitCallback? = null
    /**
     * Failed-send count; only a successful send resets it.
     */
    private var retryCount: Int = 0
    var cancelled = false
    private val retryRunnable by lazy {
        Runnable {
            doQuitRoom(roomId, sequence, callback)
        }
    }

    /**
     * 退出房间
     */
    fun quitRoom(roomId: String?, sequence: Long, callback: QuitCallback?) {
        // A null roomId is dropped at once, with no login, no send and no callback.
        if (roomId == null) return

        if (cancelled) {
            mainHandler.removeCallbacks(retryRunnable)
            return
        }
        this.roomId = roomId
        this.sequence = sequence
        this.callback = callback

        if (PhotonIMClient.getInstance().currentIMLoginStatus()) {
            doQuitRoom(roomId, sequence, callback)
        } else {
            if (cancelled) {
                mainHandler.removeCallbacks(retryRunnable)
                return
            }
            login(null)
            // Removing first keeps at most one retry pending; the runnable calls doQuitRoom
            // directly, so login is not checked again before that send.
            mainHandler.removeCallbacks(retryRunnable)
            mainHandler.postDelayed(retryRunnable, 200)
        }
    }

    private fun doQuitRoom(roomId: String?, sequence: Long, callback: QuitCallback?) {
        if (cancelled) {
            mainHandler.removeCallbacks(retryRunnable)
            return
        }
        // No runCatching wraps this call, so exceptions from sendQuitRoom or from the callback
        // propagate to the caller.
        PhotonIMClient.getInstance()
            .sendQuitRoom(roomId, sequence, object : PhotonIMClient.PhotonIMSendCallback {
                override fun onSent(code: Int, msgId: String?, sendTime: Long) {
                    // Returns without removing retryRunnable; a pending retry is still dropped by
                    // doQuitRoom's own cancelled check when it runs.
                    if (cancelled) {
                        return
                    }
                    if (code != 0) {
                        // With quitIMRetryCount 2, failures at counts 0 and 1 retry, and the third
                        // failure, at count 2, reports -2. Both failure branches pass true as the
                        // last callback argument, while success passes false.
                        if (retryCount < CylaRaSDK.config.configuration.quitIMRetryCount) {
                            callback?.onQuitResult(false, roomId ?: "", retryCount, true)
                            EventTracker.create("yo").biz(Biz.IM.value).action("sendQuitRoom").add(EventParams.time(sendTime))
                                        .add(EventParams.code(code))
                                        .add(EventParams.retry(retryCount))
                                        .add(EventParams.detail(msgId))
                                        .add(EventParams.result(-1)) // 0成功 -1 失败 -2 重试后仍失败
                                        .add(EventParams.roomId(roomId))
                                        .commit()
                            retryCount++
                            quitRoom(roomId, sequence, callback)
                        } else {
                            callback?.onQuitResult(false, roomId ?: "", retryCount, true)
                            EventTracker.create("yo").biz(Biz.IM.value).action("sendQuitRoom")
                                        .add(EventParams.time(sendTime))
                                        .add(EventParams.code(code))
                                        .add(EventParams.retry(retryCount))
                                        .add(EventParams.detail(msgId))
                                        .add(EventParams.result(-2)) // 0成功 -1 失败 -2 重试后仍失败
                                        .add(EventParams.roomId(roomId))
                            .commit()
                        }
                    } else {
                        retryCount = 0
                        callback?.onQuitResult(true, roomId ?: "", retryCount, false)
                        EventTracker.create("yo").biz(Biz.IM.value).action("sendQuitRoom")
                                    .add(EventParams.time(sendTime))
                                    .add(EventParams.code(code))
                                    .add(EventParams.retry(retryCount))
                                    .add(EventParams.detail(msgId))
                                    .add(EventParams.result(0)) // 0成功 -1 失败 -2 重试后仍失败
                                    .add(EventParams.roomId(roomId))
                        .commit()
                    }
                }
            })
    }

}
