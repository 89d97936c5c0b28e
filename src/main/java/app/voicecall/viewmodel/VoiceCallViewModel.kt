/*
 * Holds a voice call screen's state in LiveData: a seconds countdown that posts the formatted
 * remaining time, a warning flag once under a minute is left, and a time-up flag. It also holds
 * the results of repository calls run through launchApi. The repository is built lazily, on the
 * first access from a launched block. A duration and text pair is stored by updateDataPair and is
 * meant to be passed to endCall.
 */
package app.voicecall.viewmodel

import android.annotation.SuppressLint
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.dd.base.api.ApiException
import com.talvetra.miraimind.voicecall.bean.VoiceCallLeftTimeBean
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean
import im.viewmodel.BaseViewModel
import java.util.concurrent.TimeUnit
import voicecall.VoiceCallRepository

class VoiceCallViewModel : BaseViewModel() {

    /**
     * The delegate at the repository property reads this, so VoiceCallRepository is only
     * constructed on first use.
     */
    private val repositoryLazy = lazy { createRepository() }

    val step = MutableLiveData<Int>()
    val timeUp = MutableLiveData<Boolean>()
    val callFailed = MutableLiveData<Boolean>()
    val callEnded = MutableLiveData<Boolean>()
    val timeText = MutableLiveData<String>()
    val timeWarning = MutableLiveData<Boolean>()
    val leftTime = MutableLiveData<VoiceCallLeftTimeBean>()

    /**
     * Stays at -1 and an empty string until updateDataPair is called.
     */
    var dataPair = -1 to ""
    var isRunning = false
    var countDownTimer: CountDownTimer? = null

    /**
     * The time is in seconds and the timer ticks every second; the new timer replaces the stored
     * reference.
     */
    fun startCountDown(time: Long) {
        // 开始倒计时
        countDownTimer = object : CountDownTimer(time * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Rounds to the nearest second, so a tick at 59,990 ms shows 60, not 59.
                val seconds = Math.rint(millisUntilFinished / 1000.toDouble()).toLong()
                val timeString = formatTime(seconds)
                timeText.postValue(timeString)
                // Ticks only switch the warning on; nothing here switches it off.
                if (seconds < 60) {
                    setTimeWarning(true)
                }
            }

            override fun onFinish() {
                timeUp.postValue(true)
                timeText.postValue("00:00")
                countDownTimer?.cancel()
            }
        }
        // Sets the warning before the first tick, e.g. a start of 45 seconds gives true.
        setTimeWarning(time < 60f)
        timeText.postValue(formatTime(time))
        countDownTimer?.start()
    }

    @SuppressLint("DefaultLocale")
    fun formatTime(time: Long): String {
        val hours = TimeUnit.SECONDS.toHours(time)
        val minutes = TimeUnit.SECONDS.toMinutes(time) % 60
        val seconds = time % 60
        return if (hours > 0) {
            String.format("%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    fun setTimeWarning(show: Boolean) {
        timeWarning.postValue(show)
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun resetStep() {
        step.postValue(1)
    }

    fun updateDataPair(duration: Int, sb: String) {
        dataPair = duration to sb
    }

    fun currentDataPair(): Pair<Int, String> = dataPair

    fun notifyCallEnded() {
        callEnded.postValue(true)
    }


    /**
     * A failed prepare request posts callFailed.
     */
    private fun onPrepareFailed(it: ApiException) {
        callFailed.postValue(true)
    }

    private fun onEndCallFailed(it: ApiException) {
    }

    fun getVoiceCallData(botId: String, roleId: String = "") {
        launchApi(
            block = {
                val data = repository.getVoiceCallData(botId, "voice_call", roleId)
                prepareData.postValue(data)
            },
            onError = ::onPrepareFailed,
        )
    }

    /**
     * The Int from the pair goes in as the third argument and the String as the second; errors go
     * to onEndCallFailed, which posts nothing.
     */
    fun endCall(conversationId: String, dataMap: Pair<Int, String>) {
        launchApi(
            block = {
                repository.endCallUpload(conversationId, dataMap.second, dataMap.first)
            },
            onError = ::onEndCallFailed,
            silent = true,
        )
    }

    fun finishPageUpload(conversationId: String) {
        launchApi(
            block = {
                repository.finishPageUpload(conversationId)
            },
            onError = ::onUploadFailed,
            silent = true,
        )
    }

    private fun onUploadFailed(it: ApiException) {
    }


    private val repository by repositoryLazy

    val prepareData = MutableLiveData<VoiceCallPrepareBean>()

    private fun createRepository(): VoiceCallRepository = VoiceCallRepository()

    /**
     * No onError is passed here, unlike the other launchApi calls.
     */
    fun getLeftTime() {
        launchApi(
            block = {
                val leftTimeBean = repository.getVoiceCallLeftTime()
                leftTime.postValue(leftTimeBean)
            },
        )
    }
}
