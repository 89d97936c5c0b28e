/*
 * Runs a voice call screen. start packs the call setup bean and display values into the Intent.
 * init reads them back in parseIntent, then initView styles the header, wires the buttons and puts
 * VoiceCallFragment into container_chat_compose. The activity then only reacts to
 * VoiceCallViewModel LiveData (step, timeText, timeWarning): it shows the countdown strip,
 * recolors it and forwards each tick over EventBus. The first time step becomes 1, a one-time
 * bubble hint is shown, gated by a stored flag.
 */
package com.talvetra.miraimind.voicecall

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.ClickThrottle
import app.ui.res.UiUtils
import app.binding2.VoiceCallActivityBinding
import app.bubble.BubbleManager
import com.bumptech.glide.Glide
import com.dd.base.event.AllEvent
import com.dd.base.im.base.BaseActivity
import com.talvetra.framework.storage.kv.KV
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean
import com.talvetra.miraimind.voicecall.fragment.VoiceCallFragment
import app.common2.appDpToPx
import app.common2.parseColorOrDefault
import app.lifecycle2.AppStatusLifecycle
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.ui.res.StatusBarUtils
import toast.BaseToast
import app.voicecall.viewmodel.VoiceCallViewModel
import chat.webjump.MkPageNavigator

class VoiceCallActivity : BaseActivity<VoiceCallActivityBinding>() {

    /**
     * Null if the extra is missing or is not a VoiceCallPrepareBean; it is still passed as is to
     * VoiceCallFragment.
     */
    private var prepareBean: VoiceCallPrepareBean? = null
    private var viewModel: VoiceCallViewModel? = null
    /**
     * These hold defaults until parseIntent fills them from the Intent extras.
     */
    private var backgroundColor: String = ""
    private var backgroundUrl: String = ""
    private var botId: String = ""
    private var botName: String = ""
    private var roleId: String = ""

    companion object {
        private const val KEY_RTC_TOKEN = "RTC_TOKEN"
        private const val KEY_BOT_NAME = "BOT_NAME"
        private const val KEY_BACKGROUND_COLOR = "BACKGROUND_COLOR"
        private const val KEY_BOT_ID = "BOT_ID"
        private const val KEY_BACKGROUND_URL = "BACKGROUND_URL"
        private const val KEY_ROLE_ID = "ROLE_ID"
        private const val KEY_SHOW_FIRST_NOTICE = "SHOW_FIRST_NOTICE"
        /**
         * The bean must be Serializable to survive the round trip, because parseIntent reads it
         * with getSerializableExtra; roleId defaults to empty.
         */
        fun start(context: Context, botId: String, botName: String, bean: VoiceCallPrepareBean, bgColor: String, bgUrl: String, roleId: String = "") {
            val intent = Intent(context, VoiceCallActivity::class.java)
            intent.putExtra(KEY_RTC_TOKEN, bean)
            intent.putExtra(KEY_BACKGROUND_COLOR, bgColor)
            intent.putExtra(KEY_BOT_ID, botId)
            intent.putExtra(KEY_BOT_NAME, botName)
            intent.putExtra(KEY_BACKGROUND_URL, bgUrl)
            intent.putExtra(KEY_ROLE_ID, roleId)
            context.startActivity(intent)
        }
    }

    override fun createBinding(inflater: LayoutInflater): VoiceCallActivityBinding {
        return VoiceCallActivityBinding.inflate(inflater)
    }

    /**
     * The empty body with no super call makes the system back action do nothing, so btnBack is the
     * only way this screen ends the call.
     */
    override fun onBackPressed() {}

    override fun initViewModel() {
        super.initViewModel()
        viewModel = getActivityViewModel(VoiceCallViewModel::class.java)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only step 1 shows the countdown strip and may trigger the first-time notice; any other
        // value hides it.
        viewModel?.step?.observe(this) {
            if (it == 1) {
                binding.llCountDown.visibility = View.VISIBLE
                showFirstNoticeIfNeeded()
            } else {
                binding.llCountDown.visibility = View.GONE
            }
        }
        viewModel?.timeText?.observe(this) {
            binding.tvCountDown.text = it
            // Each tick is posted as a JSON payload {"countDownTime": <text>}, but only when the
            // activity recorded by AppStatusLifecycle is a BaseMkActivity.
            if (AppStatusLifecycle.createdActivity is BaseMkActivity) {
                val data = JSONObject()
                data.put("countDownTime", it)
                EventBus.getDefault().post(AllEvent("VOICE_CALL_COUNT_DOWN_TIME", data.toString()))
            }
        }
        // A true value switches the countdown text and icon to the warning color and red icon;
        // false restores white text and the small icon.
        viewModel?.timeWarning?.observe(this) {
            if (it) {
                binding.tvCountDown.setTextColor(parseColorOrDefault("#FF315D"))
                binding.ivAccount.setImageResource(R.drawable.ic_phone_call_red)
            } else {
                binding.tvCountDown.setTextColor(parseColorOrDefault("#FFFFFF"))
                binding.ivAccount.setImageResource(R.drawable.ic_phone_call_small)
            }
        }
    }

    /**
     * parseIntent must run first, because initView reads the fields it fills.
     */
    override fun init() {
        parseIntent()
        initView()
    }

    private fun parseIntent() {
        val bean = intent.getSerializableExtra(KEY_RTC_TOKEN)
        // The safe cast gives null for a wrong type instead of throwing.
        prepareBean = bean as? VoiceCallPrepareBean

        backgroundColor = intent.getStringExtra(KEY_BACKGROUND_COLOR) ?: ""
        botId = intent.getStringExtra(KEY_BOT_ID) ?: ""
        backgroundUrl = intent.getStringExtra(KEY_BACKGROUND_URL) ?: ""
        botName = intent.getStringExtra(KEY_BOT_NAME) ?: ""
        roleId = intent.getStringExtra(KEY_ROLE_ID) ?: ""
    }

    /**
     * The container and ivBg are pushed down by the status bar height, and viewTopBg is sized to
     * exactly that height and filled with the background color, so the strip behind the status bar
     * matches the header.
     */
    private fun initView() {
        val layoutParams = binding.containerChatCompose.layoutParams
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null) {
            params.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.containerChatCompose.layoutParams = params
        }

        val layoutParams1 = binding.viewTopBg.layoutParams
        val params1 = layoutParams1 as? ViewGroup.MarginLayoutParams
        if (params1 != null) {
            params1.height = StatusBarUtils.getStatusBarHeight(this)
            binding.viewTopBg.layoutParams = params1
        }

        val layoutParams2 = binding.ivBg.layoutParams
        val params2 = layoutParams2 as? ViewGroup.MarginLayoutParams
        if (params2 != null) {
            params2.topMargin = StatusBarUtils.getStatusBarHeight(this)
            binding.ivBg.layoutParams = params2
        }

        binding.viewTopBg.setBackgroundColor(parseColorOrDefault(backgroundColor))
        val drawable = GradientDrawable()
        drawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        // The gradient fades from the background color at the top to fully transparent at the
        // bottom.
        drawable.setColors(intArrayOf(parseColorOrDefault(backgroundColor), parseColorOrDefault("#00ffffff")))
        drawable.shape = GradientDrawable.RECTANGLE //矩形
        binding.flTopContainer.background = drawable

        // The placeholder stays visible until the background image finishes loading.
        Glide.with(binding.ivBg).load(backgroundUrl).placeholder(R.drawable.ic_bot_placeholder).into(binding.ivBg)
        binding.tvName.text = botName

        // ClickThrottle drops rapid repeat taps before the duration purchase page opens.
        binding.llCountDown.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }
            MkPageNavigator.openDurationBuy(this)
        }
        binding.btnBack.setOnClickListener {
            if (ClickThrottle.isFastClick()) {
                return@setOnClickListener
            }

            //判断当前是否是通话中
            if (viewModel?.isRunning == true) {
                BaseToast.show(getString(R.string.call_ended))
            } else {
                BaseToast.show(getString(R.string.call_ended))
            }

            // The view model is told the call ended before finish, while the activity is still
            // alive.
            viewModel?.notifyCallEnded()
            finish()
        }

        // The fragment gets the setup bean, botId and roleId through its constructor.
        supportFragmentManager.beginTransaction().replace(R.id.container_chat_compose, VoiceCallFragment(prepareBean, botId, roleId)).commit()
    }

    private fun showFirstNoticeIfNeeded() {
        // The flag is stored before the bubble is shown, so the notice appears at most once while
        // the stored value persists, even if the bubble never displays.
        if (!KV.getSystemBoolean(KEY_SHOW_FIRST_NOTICE, false)) {
            KV.putSystemValue(KEY_SHOW_FIRST_NOTICE, true)
            // post defers the bubble until llCountDown, which was just made visible, has been laid
            // out, so the bubble anchors to its real position.
            binding.llCountDown.post {
                val bubbleConfig = BubbleConfig(
                    id = "voice_call_notice",
                    text = UiUtils.getString(R.string.first_3_minutes_free_daily),
                    cancelOnTouchOutside = false,
                    duration = 3000L,
                    arrowDirection = ArrowDirection.UP,
                    arrowAlign = ArrowAlign.RIGHT,
                    horizontalSpacing = appDpToPx(16f).toInt(),
                    verticalSpacing = appDpToPx(10f).toInt()
                )
                // The bubble lasts 3000 ms and ignores outside touches. Its arrow points up,
                // aligned right, with 16 dp horizontal and 10 dp vertical spacing.
                BubbleManager.showBubble(this, binding.llCountDown, bubbleConfig)
            }
        }
    }

}
