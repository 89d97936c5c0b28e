/*
 * Holds the state of a live preview page as LiveData: room info and reservation state from the
 * repository, a countdown text driven by a per-second timer, and a once-a-minute refresh signal.
 * getRoomInfo seeds reservationState, which orderLive then toggles through the repository. Both
 * timers live in fields, so each stop method cancels the instance its start method created.
 * Observers read the results from the LiveData fields, and any request failure posts true to
 * loadError.
 */
package com.talvetra.miraimind.live.viewModel

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import app.ui.res.UiUtils
import app.live3.LiveRepository
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.bean.CardRoomInfo
import im.viewmodel.BaseViewModel
import java.util.concurrent.TimeUnit
import kotlin.math.round
import toast.BaseToast

/**
 * 预告页面ViewModel
 */
class FeedLiveViewModel : BaseViewModel() {
    
    // 延迟初始化Repository
    private val repository by lazy { LiveRepository() }

    
    // LiveData
    var cardRoomInfo: MutableLiveData<CardRoomInfo> = MutableLiveData()
    /**
     * 1 means reserved; orderLive treats any other value, including null, as not reserved.
     */
    var reservationState: MutableLiveData<Int> = MutableLiveData()
    val countdownText: MutableLiveData<String> = MutableLiveData()
    val countdownFinished: MutableLiveData<Boolean> = MutableLiveData()
    val refreshSignal: MutableLiveData<Boolean> = MutableLiveData()
    val loadError: MutableLiveData<Boolean> = MutableLiveData()
    val currentTime: MutableLiveData<Long> = MutableLiveData()
    
    // 倒计时Timer
    var countdownTimer: CountDownTimer? = null
    var refreshTimer: CountDownTimer? = null
    
    /**
     * 切换预约状态
     */
    fun orderLive() {
        launchApi({
            // 调用预约接口
            val currentReservation = reservationState.value ?: 0
            // Toggles the state. Current 1 sends 0; null or 0 sends 1. The posted state and the
            // toast then follow the server's res, not the requested action.
            val action = if (currentReservation == 1) 0 else 1
            
            val response = repository.orderLive(action)
            reservationState.postValue(response.res)
            
            // 显示toast提示
            if (response.res == 0) {
                // 预约取消
                BaseToast.show(UiUtils.getString(R.string.reminder_canceled))
            } else {
                // 预约成功
                BaseToast.show(UiUtils.getString(R.string.reminder_set_successfully))
            }
            
        }, {
            loadError.postValue(true)
        }, true)
    }
    

    /**
     * 启动刷新计时器 - 每分钟刷新一次
     */
    fun startRefreshTimer() {
        var isFirstTick = true
        // Int.MAX_VALUE milliseconds is about 24.8 days, so the timer runs until it is stopped.
        refreshTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 1 * 60 * 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // 更新当前时间
                currentTime.postValue(System.currentTimeMillis())
                // CountDownTimer fires onTick right after start. The first tick only publishes the
                // time, so refreshSignal first fires one minute later.
                if (isFirstTick) {
                    isFirstTick = false
                    return
                }
                refreshSignal.postValue(true)
            }

            override fun onFinish() {
                refreshTimer?.cancel()
            }
        }
        refreshTimer?.start()
    }
    
    /**
     * 停止刷新计时器
     */
    fun stopRefreshTimer() {
        refreshTimer?.cancel()
        // Posting 0 tells observers the clock is no longer running.
        refreshTimer = null
        // 重置时间
        currentTime.postValue(0L)
    }
    
    /**
     * 启动倒计时
     */
    fun startCountdown(secondsLeft: Long?) {
        // Null or non-positive input starts no timer and posts no text.
        if (secondsLeft != null && secondsLeft > 0) {
            val millisInFuture = secondsLeft * 1000
            
            countdownTimer = object : CountDownTimer(millisInFuture, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds because the remaining millis arrive slightly below whole seconds,
                    // e.g. 59987 becomes 60 rather than 59.
                    val seconds = round(millisUntilFinished.toDouble() / 1000).toLong()
                    val timeText = formatCountdown(seconds)
                    countdownText.postValue(timeText)
                }

                override fun onFinish() {
                    countdownFinished.postValue(true)
                    countdownText.postValue("00:00")
                    countdownTimer?.cancel()
                }
            }
            
            // 立即更新倒计时显示
            val initialTimeText = formatCountdown(secondsLeft)
            // Posted now so the text appears before the first tick.
            countdownText.postValue(initialTimeText)

            countdownTimer?.start()
        }
    }

    
    /**
     * 格式化倒计时文本
     */
    fun formatCountdown(seconds: Long): String {
        val minutes = TimeUnit.SECONDS.toMinutes(seconds)
        val remainingSeconds = seconds % 60
        // Hours are dropped, e.g. 3725 s gives 62 minutes, then 62 % 60 = 2, and 3725 % 60 = 5, so
        // "02:05".
        return String.format("%02d:%02d", minutes % 60, remainingSeconds)
    }
    
    /**
     * 停止倒计时
     */
    fun stopCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }
    

    
    /**
     * 获取卡牌直播间信息
     */
    fun getRoomInfo() {
        launchApi({
            val response = repository.getCardRoomInfo()
            cardRoomInfo.postValue(response.roomInfo)
            // Seeds reservationState from the server, so the next orderLive toggles the real
            // state.
            reservationState.postValue(response.roomInfo.reservation)
        }, {
            loadError.postValue(true)
        }, true)
    }
}
