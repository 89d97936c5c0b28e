/*
 * Holds a live room screen's state in LiveData fields that views read through getters, all written
 * with postValue so they can be set off the main thread. Room info, message sending, message
 * deletion and muting go through a lazily created LiveRepository inside launchApi, and each posts
 * a result on success or a fallback on failure. Joining and leaving go through CMRoomLinkManager
 * on viewModelScope, and leaving sets the shared CMRoomInfoHelper.isRoomQuitting flag until its
 * callback runs. startTimer and stopTimer run a timer that posts the current time and a timeout
 * signal.
 */
package com.talvetra.miraimind.live.viewModel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvetra.android.audio_room_biz.api.CMRoomDetail
import com.talvetra.android.audio_room_biz.manager.CMRoomInfoHelper
import com.talvetra.android.audio_room_biz.manager.CMRoomLinkManager
import com.talvetra.miraimind.live.bean.LiveRoomInfoBean
import kotlinx.coroutines.launch
import im.viewmodel.BaseViewModel
import app.live3.LiveRepository
import app.async.Result2
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity

class LiveRoomViewModel : BaseViewModel() {
    private val repository by lazy { createRepository() }
    private val statusFlag = MutableLiveData<Boolean>()
    private val resetSignal = MutableLiveData<Boolean>()
    private val roomInfoLive = MutableLiveData<LiveRoomInfoBean>()
    private val roomDetailLive = MutableLiveData<CMRoomDetail>()
    private val sendResult = MutableLiveData<Boolean>()
    private val deletedMsgId = MutableLiveData<String>()
    private val muteResult = MutableLiveData<Boolean>()
    private val timeoutSignal = MutableLiveData<Boolean>()
    private val currentTime = MutableLiveData<Long>()
    /**
     * Replaced by startTimer and setTimer and cleared by stopTimer.
     */
    private var timer: CountDownTimer? = null

    private fun createRepository(): LiveRepository {
        return LiveRepository()
    }

    fun getRoomDetailLive(): MutableLiveData<CMRoomDetail> = roomDetailLive

    /**
     * 获取房间详情
     */
    fun getRoomDetail(anchorId: String) {
        launchApi(
            {
                val res = repository.getLiveRoomInfo(anchorId)
                roomInfoLive.postValue(res)
            },
            {
                roomDetailLive.postValue(null)
            },
            true
        )
    }

    fun setStatusFlag(flag: Boolean) {
        statusFlag.postValue(flag)
    }

    fun getLiveId(): String {
        // Reads whatever getRoomDetail last delivered, so it returns an empty string until a room
        // info with a room info block has arrived.
        return roomInfoLive.value?.roomInfo?.liveId ?: ""
    }

    fun getRoomInfoLive(): MutableLiveData<LiveRoomInfoBean> = roomInfoLive

    fun getSendResult(): MutableLiveData<Boolean> = sendResult

    fun getStatusFlag(): MutableLiveData<Boolean> = statusFlag

    fun getDeletedMsgId(): MutableLiveData<String> = deletedMsgId

    fun getTimeoutSignal(): MutableLiveData<Boolean> = timeoutSignal

    fun getMuteResult(): MutableLiveData<Boolean> = muteResult

    fun getResetSignal(): MutableLiveData<Boolean> = resetSignal

    fun getCurrentTime(): MutableLiveData<Long> = currentTime

    fun getTimer(): CountDownTimer? = timer

    /**
     * 加入房间
     */
    fun joinRoom(roomId: String?) {
        if (roomId.isNullOrEmpty()) return

        viewModelScope.launch {
            CMRoomLinkManager.joinRoom<CMApiResponseEntity<CMRoomDetail>>(roomId, scope = viewModelScope) { result ->
                when (result) {
                    is Result2.Success -> {
                        // Only ec 0 or 200 count as success, so a Success result with ec 500 still
                        // posts null.
                        if (result.value.ec != 0 && result.value.ec != 200) {
                            getRoomDetailLive().postValue(null)
                        } else {
                            getRoomDetailLive().postValue(result.value.data)
                        }
                    }
                    is Result2.Failure -> {
                        getRoomDetailLive().postValue(null)
                    }
                }
            }
        }
    }

    /**
     * 退房
     */
    fun quitRoom(roomId: String?) {
        if (roomId.isNullOrEmpty()) return

        viewModelScope.launch {
            // Set before the quit request starts so that readers of the shared flag see it for the
            // whole request.
            CMRoomInfoHelper.isRoomQuitting = true
            CMRoomLinkManager.quitRoom<CMApiResponseEntity<Any?>>(roomId, scope = viewModelScope) { result ->
                // the flag is cleared whatever the outcome
                when (result) {
                    is Result2.Success -> {}
                    is Result2.Failure -> {}
                }
                CMRoomInfoHelper.isRoomQuitting = false
            }
        }
    }

    fun sendMsg(msg: String, liveId: String) {
        launchApi(
            {
                repository.sendMsg(msg, liveId)
                // Posted only after the repository call returns, so true means the call finished
                // without throwing. Two posts before the main thread runs deliver only the last
                // one.
                sendResult.postValue(true)
            },
            {
                sendResult.postValue(false)
            }
        )
    }

    fun muteUser(userId: String, liveId: String) {
        launchApi(
            {
                repository.muteUser(userId, liveId)
                muteResult.postValue(true)
            },
            {
                muteResult.postValue(false)
            }
        )
    }

    fun requestReset() {
        resetSignal.postValue(true)
    }

    fun delMsg(imMsgId: String, liveId: String) {
        launchApi(
            {
                repository.delMsg(imMsgId, liveId)
                // Observers get the deleted id on success and an empty string on failure, so they
                // can tell which message to remove.
                deletedMsgId.postValue(imMsgId)
            },
            {
                deletedMsgId.postValue("")
            }
        )
    }

    fun startTimer() {
        // Captured by the timer object, so each startTimer call gets its own first-tick state.
        var isFirstTick = true
        // Runs for Int.MAX_VALUE milliseconds, about 24.8 days, ticking every 60 seconds. For
        // example, the ticks at 0, 60 and 120 seconds give two timeout signals. Calling this again
        // replaces the field without cancelling the earlier timer.
        timer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 60000) {
            override fun onFinish() {
                getTimer()?.cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                getCurrentTime().postValue(System.currentTimeMillis())
                // the first tick fires immediately, so it is skipped
                if (isFirstTick) {
                    isFirstTick = false
                } else {
                    getTimeoutSignal().postValue(true)
                }
            }
        }.start()
    }

    fun stopTimer() {
        timer?.cancel()
        timer = null
        // Posts 0 rather than leaving the last tick's time, so observers can tell the timer has
        // stopped.
        currentTime.postValue(0L)
    }

    fun setTimer(timer: CountDownTimer?) {
        // Lets a caller install or clear the timer that stopTimer and onFinish cancel.
        this.timer = timer
    }
}
