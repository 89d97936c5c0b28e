/*
 * Runs a voice call with an AI agent through the ARTC call engine and shows the conversation as it
 * happens. initView sets up the controls, starts a call from the constructor's prepareBean and
 * registers for EventBus events. Engine callbacks switch the screen between listening and reply
 * modes. Agent subtitles collect in replyBuffer, and a main-thread runnable reveals them one
 * character every 150 ms. LiveData from the shared view model restarts the call, the countdown or
 * a hang-up. Every way of ending stops the engine before saving or uploading the conversation
 * through the view model.
 */
package com.talvetra.miraimind.voicecall.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.aliyun.auikits.aiagent.ARTCAICallEngine
import com.aliyun.auikits.aiagent.ARTCAICallEngineImpl
import com.dd.base.event.AllEvent
import com.dd.base.event.user.LogoutEvent
import com.dd.base.im.base.BaseFragment
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.event.RtcBuyTimeSuccess
import com.talvetra.miraimind.event.RtcStartCountDownEvent
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.voicecall.bean.VoiceCallLeftTimeBean
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean
import app.analytics.ClickThrottle
import app.analytics.UniqueIdProvider
import app.ui.res.UiUtils
import app.binding2.VoiceCallBinding
import app.common2.stringOrDefault
import app.lifecycle2.AppStatusLifecycle
import app.router.RouteBuilderFactory
import app.voicecall.viewmodel.VoiceCallViewModel
import chat.webjump.MkPageNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.BaseToast

/**
 * onPrepareLoaded can replace prepareBean. botId and roleId are only read when prepare data is
 * fetched again after a time purchase.
 */
class VoiceCallFragment(var prepareBean: VoiceCallPrepareBean?, var botId: String,  var roleId: String = "") :
    BaseFragment<VoiceCallBinding>() {

    /**
     * Scoped to the host activity, so isRunning, timers and dataPair are shared with anything else
     * using that activity's view model.
     */
    private val viewModel: VoiceCallViewModel by activityViewModels()
    private var engine: ARTCAICallEngine? = null

    // 逐字打印相关变量
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The typewriter state is read and written only on the main thread. charIndex counts how many
     * characters of replyBuffer are on screen. isResponding holds the last isInterrupted flag from
     * an agent subtitle, and the runnable reads it as a sign that the reply has ended.
     */
    private var typeWriterTask: Runnable? = null
    private var isResponding = false // 标记是否正在响应文本
    private var charIndex = 0        // 当前打印到第几个字
    private var replyBuffer = StringBuilder()

    /**
     * Starts at -1, so the first agent subtitle resets the buffer unless its userId is also -1.
     */
    private var speakerId = -1


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VoiceCallBinding {
        return VoiceCallBinding.inflate(inflater, container, false)
    }

    /**
     * Each LiveData maps to one handler: fresh prepare data starts a call, left time resets the
     * countdown, timeUp hangs up, callEnded saves and uploads, and callFailed only closes the
     * progress dialog.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.prepareData.observe(this, ::onPrepareLoaded)
        viewModel.leftTime.observe(this, ::onLeftTimeChanged)
        viewModel.timeUp.observe(this, ::onHangupRequested)
        viewModel.callEnded.observe(this, ::onEndCallRequested)
        viewModel.callFailed.observe(this, ::onLoadingChanged)
    }


    // 拦截触摸，禁止手动滚动
    private fun consumeTouch(v: View, event: MotionEvent): Boolean {
        // Returning true consumes every touch, so the scroll view only moves through fullScroll in
        // the typewriter runnable.
        return true
    }

    /**
     * 设置 scrollView 的 height 为 tv_conver 的 height
     */
    private fun matchHeightToBottom() {
        // Runs from scrollView.post in initViews, after tvConver has been laid out; read earlier,
        // its height could still be zero.
        val params = binding.scrollView.layoutParams
        params.height = binding.tvConver.height
        binding.scrollView.layoutParams = params
    }

    /**
     * Closes the dialog opened by rtcBuyTimeSuccess. A non-empty insufficientGoto routes the user
     * elsewhere without calling. Otherwise the new bean replaces the old one and a fresh call
     * starts. A null bean only closes the dialog.
     */
    private fun onPrepareLoaded(prepareBean: VoiceCallPrepareBean?) {
        dismissProgressDialog()
        prepareBean?.let { bean ->
            //检测到余额不足直接交给服务器跳转
            if (!TextUtils.isEmpty(bean.insufficientGoto)) {
                RouteBuilderFactory.create(bean.insufficientGoto, mContext)
            } else {
                this.prepareBean = bean
                startCall()
            }
        }
    }



    private fun onLeftTimeChanged(leftTime: VoiceCallLeftTimeBean?) {
        // Zero or negative values are ignored. The stored remaining is still updated when no call
        // is running, so a later rtcBeginCountDown starts from it. For example, remaining 120
        // during a call cancels the timer and restarts the countdown at 120.
        if (leftTime != null && leftTime.remaining > 0) {
            this.prepareBean?.remaining = leftTime.remaining
            if (!viewModel.isRunning) return

            viewModel.cancelTimer()
            viewModel.startCountDown(prepareBean?.remaining!!)
        }
    }

    /**
     * Hangs up and saves, then opens the time-used-up page unless a BaseMkActivity is already on
     * top, so the page is not stacked twice.
     */
    private fun onHangupRequested(flag: Boolean) {
        stopEngine()
        saveConversationState()
        if (AppStatusLifecycle.getTopActivity() !is BaseMkActivity) {
            MkPageNavigator.openDurationUseUp(mContext)
        }
    }

    private fun onEndCallRequested(flag: Boolean) {
        finishConversation()
    }

    private fun onLoadingChanged(flag: Boolean) {
        dismissProgressDialog()
    }

    /**
     * 启动 RTC
     */
    fun startEngine() {
        // The engine gets voice print on, preEnvironment off and this device's id, then joins with
        // four values from voiceCallConfig. stringOrDefault stands in for any missing value.
        val config = ARTCAICallEngine.ARTCAICallConfig()
        config.agentConfig.voicePrintEnabled = true
        config.preEnvironment = false
        config.agentConfig.userDeviceId = UniqueIdProvider.getUniqueId()
        engine?.init(config)
        engine?.setAgentType(ARTCAICallEngine.ARTCAICallAgentType.VoiceAgent)
        engine?.call(
            prepareBean?.voiceCallConfig?.rtc_auth_token.stringOrDefault(),
            prepareBean?.voiceCallConfig?.ai_agent_instance_id.stringOrDefault(),
            prepareBean?.voiceCallConfig?.ai_agent_user_id.stringOrDefault(),
            prepareBean?.voiceCallConfig?.channel_id.stringOrDefault()
        )
        startTypewriter()
    }

    /**
     * Reacts only to AllEvent named END_CALL. The toast needs the fragment attached, but the view
     * model is told and the activity closes either way.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun endCallEvent(event: AllEvent) {
        if (event.name == "END_CALL") {
            if (isAdded) BaseToast.show(UiUtils.getString(R.string.call_ended))
            viewModel.notifyCallEnded()
            activity?.finish()
        }
    }

    /**
     * 停止引擎
     */
    fun stopEngine() {
        // isRunning is cleared before hanging up, so left-time updates and time purchases treat
        // the call as not running from here on.
        viewModel.isRunning = false
        engine?.hangup()
    }

    private val engineCallback = object : ARTCAICallEngine.IARTCAICallEngineCallback {

        override fun onNetworkStatusChanged(uid: String, quality: ARTCAICallEngine.ARTCAICallNetworkQuality) {
            // Other quality levels are ignored. A disconnect ends the call the same way as the
            // middle button: stop, save and upload, then close.
            if (quality == ARTCAICallEngine.ARTCAICallNetworkQuality.Disconnect) {
                if (isAdded) BaseToast.show(UiUtils.getString(R.string.network_connection_lost_call_ended))
                stopEngine()
                finishConversation()
                activity?.finish()
            }
        }

        override fun onErrorOccurs(errorCode: ARTCAICallEngine.AICallErrorCode) {
            // Unlike a disconnect, an error neither hangs up nor saves; it only closes the
            // activity.
            if (isAdded) BaseToast.show(getString(R.string.call_failed_please_try_again))
            activity?.finish()
        }

        override fun onCallBegin() {
            if (isAdded) {
                binding.tvNotice.text = UiUtils.getString(R.string.i_m_listening)
                binding.llLeft.visibility = View.VISIBLE
                binding.llRight.visibility = View.VISIBLE
                binding.scrollView.setVisibility(View.INVISIBLE)
                binding.llNotice.visibility = View.VISIBLE
                replyBuffer.clear()

                // The button labels keep the user's last mic and speaker choice, so a new engine
                // from startCall is switched to the same state once connected.
                if (binding.tvRight.text == UiUtils.getString(R.string.speaker_off)) {
                    engine?.enableSpeaker(false)
                }
                if (binding.tvLeft.text == UiUtils.getString(R.string.micOff)) {
                    engine?.switchMicrophone(false)
                }
                // Only after this do onLeftTimeChanged and rtcBuyTimeSuccess treat the call as
                // running.
                viewModel.isRunning = true
            }
        }

        override fun onCallEnd() {
        }

        override fun onUserSubtitleNotify(
            text: String?,
            isInterrupted: Boolean,
            userId: Int,
            code: ARTCAICallEngine.VoicePrintStatusCode?
        ) {
            // Clears any shown agent reply and goes back to the notice view. An uninterrupted
            // subtitle shows listening with the speaking animation; an interrupted one shows
            // thinking with the silent animation.
            binding.tvDes.text = ""
            binding.llNotice.visibility = View.VISIBLE
            binding.scrollView.setVisibility(View.INVISIBLE)
            if (!isInterrupted) {
                binding.tvNotice.text = UiUtils.getString(R.string.i_m_listening)
                binding.svga.startSVGAAnim("voice_call_speaking.svga", -1)
            } else {
                binding.tvNotice.text = UiUtils.getString(R.string.i_m_thinking)
                binding.svga.startSVGAAnim("voice_call_silent.svga", -1)
            }
        }

        override fun onAIAgentSubtitleNotify(text: String, isInterrupted: Boolean, userId: Int) {
            // A new userId starts a fresh reply: the buffer, the shown text and the typewriter
            // position are all reset.
            if (speakerId != userId) {
                speakerId = userId
                charIndex = 0
                replyBuffer.clear()
                binding.tvDes.text = ""
            }

            binding.llNotice.visibility = View.GONE
            binding.scrollView.setVisibility(View.VISIBLE)

            // Each notification's text is appended, so the buffer holds the whole reply for this
            // speaker so far. The view model receives the full accumulated text, not the latest
            // piece.
            isResponding = isInterrupted
            val text = text.replace("\n", "")
            replyBuffer.append(text)
            viewModel.updateDataPair(userId, replyBuffer.toString())
        }

        override fun onAgentInterrupted() {
        }

        override fun onUserOnline(uid: String) {
        }

        override fun onVoiceIdChanged(voiceId: String) {
        }


        override fun onMicrophoneMuted(isMuted: Boolean) {
        }


        override fun onVoiceInterruptChanged(enabled: Boolean) {
        }


        override fun onSpeakerStateChanged(uid: String, speakerOn: Int) {
        }

        override fun onPushToTalkChanged(state: Boolean) {
        }
    }

    fun registerEngineCallback() {
        engine?.setEngineCallback(engineCallback)
    }

    fun createEngine(context: Context, userId: String) {
        // Overwrites the current reference; startCall hangs up the old engine before this.
        engine = ARTCAICallEngineImpl(context, userId)
    }

    fun startCall() {
        // Any exception while building or starting the engine is printed and the call is not
        // retried.
        try {
            val userId = UserManager.getInstance().userId.stringOrDefault()
            // Each call hangs up any previous engine, then makes a new one and replaces the old
            // reference.
            engine?.hangup()
            createEngine(mContext, userId)
            registerEngineCallback()
            startEngine()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    fun initViews() {
        binding.tvNotice.text = UiUtils.getString(R.string.connection_in_progress)
        binding.svga.startSVGAAnim("voice_call_silent.svga", -1)
        binding.scrollView.setOnTouchListener { v, event ->
            consumeTouch(v, event)
        }
        // 设置scrollView的高度为tv_conver的height
        binding.scrollView.post {
            matchHeightToBottom()
        }
        // Both toggles read the live engine state instead of the labels and ignore rapid repeat
        // taps; the label text they set is what onCallBegin reads back later.
        binding.llLeft.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            //静音，取反
            if (engine?.isMicrophoneOn() == true) {
                binding.tvLeft.text = getString(R.string.micOff)
                engine?.switchMicrophone(false)
                binding.ivLeft.setImageResource(R.drawable.ic_mute)
            } else {
                binding.tvLeft.text = getString(R.string.micOn)
                engine?.switchMicrophone(true)
                binding.ivLeft.setImageResource(R.drawable.ic_mute_off)
            }
        }
        binding.llRight.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            if (engine?.isSpeakerOn() == true) {
                binding.tvRight.text = getString(R.string.speaker_off)
                engine?.enableSpeaker(false)
                binding.ivRight.setImageResource(R.drawable.ic_audio_close)
            } else {
                binding.tvRight.text = getString(R.string.speaker_on)
                engine?.enableSpeaker(true)
                binding.ivRight.setImageResource(R.drawable.ic_audio_on)
            }
        }

        binding.llMiddle.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener

            // The toast says the call ended if it had connected, or was canceled if it had not,
            // before the shared stop, save and close steps.
            if (isAdded) {
                if (viewModel.isRunning) {
                    BaseToast.show(getString(R.string.call_ended))
                } else {
                    BaseToast.show(getString(R.string.call_canceled))
                }
            }
            stopEngine()
            finishConversation()
            activity?.finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Hangs up, stops the countdown and removes the typewriter runnable, which would otherwise
        // keep rescheduling itself and touching the views. The EventBus unregistration pairs with
        // the registration in initView.
        stopEngine()
        viewModel.cancelTimer()
        typeWriterTask?.let {
            mainHandler.removeCallbacks(it)
            typeWriterTask = null
        }
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogoutEvent) {
        // On logout the call is stopped and saved, but this fragment does not close the activity.
        stopEngine()
        finishConversation()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * rtc 开始计时
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun rtcBeginCountDown(event: RtcStartCountDownEvent) {
        val conversationId = event.conversationId
        // Ignores countdown events for other conversations. The countdown starts from the
        // remaining value in prepareBean, which onLeftTimeChanged may have raised.
        if (conversationId == this.prepareBean?.conversationId) {
            this.prepareBean?.let { bean ->
                val remaining = bean.remaining
                viewModel.cancelTimer()
                viewModel.resetStep()
                viewModel.startCountDown(remaining)
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun rtcBuyTimeSuccess(event: RtcBuyTimeSuccess) {
        // Only purchases by the current user count. With no call running, new prepare data is
        // fetched, which goes through onPrepareLoaded to a new call. During a call only the left
        // time is fetched again.
        if (event.userId == UserManager.getInstance().userId) {
            if (!viewModel.isRunning) {
                showProgressDialog()
                viewModel.getVoiceCallData(botId,roleId)
            } else {
                viewModel.getLeftTime()
            }
        }
    }

    /**
     * 开始逐字打印
     */
    fun startTypewriter() {
        // The runnable is created once and posts itself every 150 ms until onDestroy removes it.
        // While characters remain, each tick shows one more, so the reply "Hi!" takes three ticks,
        // about 450 ms. The speaking animation starts on the first character.
        if (typeWriterTask == null) {
            typeWriterTask = object : Runnable {
                override fun run() {
                    if (charIndex < replyBuffer.length) {
                        if (charIndex == 0) {
                            binding.svga.startSVGAAnim("voice_call_speaking.svga", -1)
                        }
                        charIndex++
                        binding.tvDes.text = replyBuffer.substring(0, charIndex)
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    } else if (isResponding) {
                        //当超过回复长度了，且为isResponding状态，就说明结束了，需要隐藏对话位，显示回复位。
                        if (charIndex != 0) {
                            binding.svga.startSVGAAnim("voice_call_silent.svga", -1)
                            binding.scrollView.visibility = View.INVISIBLE
                            binding.llNotice.visibility = View.VISIBLE
                            binding.tvNotice.text = UiUtils.getString(R.string.i_m_listening)
                        }
                        charIndex = 0
                        replyBuffer.clear()

                    }
                    mainHandler.postDelayed(this, 150)
                }
            }
        }
        mainHandler.post(typeWriterTask!!)
    }

    override fun initView() {
        initViews()
        startCall()
        EventBus.getDefault().register(this)
    }

    /**
     * 保存当前会话状态
     */
    fun saveConversationState() {
        // Sends the messages collected through updateDataPair under the conversation id, or the
        // default string if there is no bean.
        val messages = viewModel.dataPair
        viewModel.endCall(prepareBean?.conversationId.stringOrDefault(), messages)
    }

    /**
     * 结束会话
     */
    fun finishConversation() {
        // Saves first, then asks for the page upload. onHangupRequested only saves and skips the
        // upload.
        saveConversationState()
        viewModel.finishPageUpload(prepareBean?.conversationId.stringOrDefault())
    }
}
