/*
 * Hosts the chat screen for one bot: it themes the header, embeds three tagged child fragments
 * (message list, input and preset dialogue), and loads an MKWebView panel for logged-in users.
 * Server data flows from ChatViewModel and ChatComposeViewModel LiveData into the header, balance
 * pill, free-count pill, relation badge, and background image, video and sound. The fragment
 * registers on EventBus in initView and unregisters in onDestroy; between those calls, subscriber
 * methods refresh the view models or update views directly. Several boolean fields make one-shot
 * actions fire at most once per instance. onResume and onPause start and stop the background
 * sound, background video and web view.
 */
package com.talvetra.miraimind.message.msg.single

import app.tracking.AnalyticsBridge
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.lifecycle2.AppStatusLifecycle
import app.chat.util.AudioPlayStatusEvent
import app.chat.util.BgVoicePlayHelper
import app.chat.util.ChatAudioPlayHelper
import app.avatar.AvatarSelectHelper
import app.binding2.FragmentChatComposeBinding
import app.mk.bridge.AnalyzeBridge
import app.mk.bridge.MkActionBridge
import app.mk.bridge.UiBridge
import account.viewmodel.CreateCharactersViewModel
import chat.viewmodel.ChatComposeViewModel
import chat.viewmodel.ChatSettingsViewModel
import chat.viewmodel.ChatViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dd.base.event.AllEvent
import com.dd.base.event.NetChangeEvent
import com.dd.base.im.base.BaseFragment
import com.dd.base.theme.ThemeManager
import com.dd.base.theme.ThemeViews
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.R
import com.talvetra.miraimind.bubble.ArrowAlign
import com.talvetra.miraimind.bubble.ArrowDirection
import com.talvetra.miraimind.bubble.BubbleConfig
import com.talvetra.miraimind.event.ChatCountUpdateGotoEvent
import com.talvetra.miraimind.event.CreateBotSuccessEvent
import com.talvetra.miraimind.event.MoneyChangeEvent
import com.talvetra.miraimind.event.RelationLevelEvent
import com.talvetra.miraimind.event.RemoveBotFromSingleChatEvent
import com.talvetra.miraimind.event.ShoppingTaskChangeEvent
import com.talvetra.miraimind.event.ToImageEvent
import com.talvetra.miraimind.event.VoiceCallConfirmEvent
import com.talvetra.miraimind.message.activity.SingleChatActivity
import com.talvetra.miraimind.message.event.ResetChatEvent
import com.talvetra.miraimind.message.msg.FlowMessageManager
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.profile.BotInfoActivity
import com.talvetra.miraimind.profile.ImageSelectDialog
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.LongMsgFreeNum
import com.talvetra.miraimind.voicecall.VoiceCallActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.common2.appendUserId
import account.config.UserIds
import app.common2.dpToPx
import app.common2.parseColorOrDefault
import app.common2.setSafeClickListener
import app.common2.stringOrDefault
import app.common4.RewardConfigHolder
import helper.SlideGuideAnimator
import bridgehandler.BridgeHandler
import chat.webjump.MkPageNavigator
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import showlog.ShowLogData
import app.bubble.BubbleManager
import prefs.KeyValueStore
import app.router.RouteBuilderFactory
import app.ui.res.StatusBarUtils
import app.storage.KvDelegate
import toast.BaseToast
import app.analytics.SensorLogger
import app.ui.res.UiUtils
import app.util3.DensityUtils
import app.util3.NetUtils
import app.util7.ResourceUtils
import app.web.WebUtils
import app.jsbridge.WebBridgeInstaller
import app.avatar.SelectCallback
import com.dd.base.bean.FullCropBean
import com.dd.base.bean.UploadImageBean
import java.io.File
import java.util.Calendar

/**
 * Constructor values live only in these fields. busi is copied into pageViewModel.scene by
 * initData. cornerRadius reaches the card through applyThemeStyles. hideInput blocks
 * RemoveBotFromSingleChatEvent. isEmbedded sets the shared-element transition name and hides the
 * web container on back.
 */
class ChatComposeFragment(
    private val botId: String,
    private val sceneId: String,
    private val busi: String = "busi_chat",
    private val source: String,
    private val cornerRadius: Int = 0,
    private val onExitCallback: (() -> Unit)? = null,
    private val isEmbedded: Boolean = false,
    private val onSettledCallback: (() -> Unit)? = null,
    private val hideInput: Boolean
) : BaseFragment<FragmentChatComposeBinding>() {

    /**
     * Both view models are nullable and every use goes through a safe call. If either is null, its
     * requests and observers silently do nothing. They are filled in initViewModel and can be
     * swapped from outside through the setters.
     */
    private var chatViewModel: ChatViewModel? = null
    private var pageViewModel: ChatComposeViewModel? = null

    /**
     * Held only for callers: this class stores it through setFriendInfo and returns it from
     * getFriendInfo, and reads it nowhere else.
     */
    private var currentFriendInfo: FriendUserInfo? = null
    // 已弹出离开弹窗的会话 id
    private var popupExitSessionId: String? = null

    // 场景角色只检查一次
    private var scenarioChecked = false
    // 角色只从单聊列表移除一次
    private var botRemoved = false
    // 回调只触发一次
    private var exitCallbackInvoked = false
    // chat_page_show 只上报一次
    private var isFirstShow = true

    /**
     * Both are scoped to this fragment through viewModels(). themeViewModel drives the colour-mode
     * observer, which saves the theme and recreates SingleChatActivity.
     */
    private val bubbleViewModel: CreateCharactersViewModel by viewModels()
    private val themeViewModel: ChatSettingsViewModel by viewModels()

    /**
     * Remembers the last URL given to setBackgroundVideo so onResume can restart the video that
     * onPause stopped. It stays empty until user info arrives.
     */
    private var backgroundVideoUrl = ""

    // ── 通用图片选择器 ──────────────────────────────────────────
    private val imagePicker: AvatarSelectHelper = AvatarSelectHelper.create {
        // The picker crops but does not upload, and it is tagged "AddImage". Activity results
        // reach it through the onActivityResult forwarding, after the sidebar's background-image
        // entry starts it from this fragment.
        configure {
            hasCrop = true
            hasUpload = false
            from = "AddImage"
            aspectX = 750
            aspectY = 1536
        }
        setCallback(object : SelectCallback {
            override fun onCropResult(file: File?, bean: FullCropBean?, ratio: String) {
            }
            override fun onUploadSuccess(uploadImageBean: UploadImageBean?) {}
            override fun onError(errorMsg: String) {}
        })
    }

    /* ---------------- MK回调逻辑-start ----------------*/
    private var webView: MKWebView? = null
    /**
     * Set from the MKWebView's bridgeProcessor in loadWebPanel and cleared first in releaseWeb.
     */
    private var webBridge: BridgeHandler? = null
    /**
     * Set by onRelationLevelChange for this bot's originalBotId. onDestroy reads it to force one
     * more refresh of the bot info.
     */
    private var relationChanged = false
    /**
     * Derived from the start URL by updateInterceptPause and handed to the web view with
     * setInterceptPause.
     */
    private var interceptPause: Boolean = false
    // ---------------- MK回调逻辑-end ----------------

    private var slideAnimatorSet: AnimatorSet? = null

    /**
     * Both chat view models come from getFragmentViewModel, so every call below that uses them
     * depends on this having run first.
     */
    override fun initViewModel() {
        pageViewModel = getFragmentViewModel(ChatComposeViewModel::class.java)

        chatViewModel = getFragmentViewModel(ChatViewModel::class.java)
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentChatComposeBinding {
        return FragmentChatComposeBinding.inflate(inflater, group, false)
    }

    /**
     * Both colours have zero alpha, so the header gradient fades from the bot's background colour
     * to full transparency. The RGB part differs by theme, which changes the tint of the
     * in-between shades.
     */
    private fun getBarColor(): Int {
        return Color.parseColor(if (ThemeManager.isLight()) "#00000000" else "#00ffffff")
    }

    /**
     * Cancels any running guide animation before starting a new one, so two animator sets never
     * drive the same views. The first lambda keeps the new set for later cancellation. The second
     * lets the animator check that the fragment is still added and the binding still exists.
     */
    fun bindSlideView() {
        SlideGuideAnimator.cancel(slideAnimatorSet)
        slideAnimatorSet = null
        SlideGuideAnimator.start(
            binding.flSlideContainer,
            binding.ivSlide,
            { set ->
                slideAnimatorSet = set
            },
            {
                isAdded && isBindingInitialized
            }
        )
    }

    /**
     * Wires the header buttons and decides once, when the view is built, whether the settings red
     * dot is shown.
     */
    private fun bindClickListeners() {

        // A leave popup consumes the back press. Otherwise the host SingleChatActivity handles
        // back, and an embedded fragment also hides its web panel.
        binding.btnBack.setSafeClickListener {
            activity?.let { act ->
                if (showLeavePopupIfNeeded(act)) {
                    return@setSafeClickListener
                }
                if (act is SingleChatActivity) act.onBackPressed()
                if (isEmbedded) {
                    binding.flWebContainer.visibility = View.GONE
                }
            }
        }

        // 余额入口：携带红点状态打开
        binding.llDb.setSafeClickListener {
            // The wallet page gets 1 when the balance red dot is visible and 0 otherwise.
            val hasRedPoint = binding.viewRedPoint.visibility == View.VISIBLE
            var re = 0
            if (hasRedPoint) {
                re = 1
            }
            MkPageNavigator.openWalletList(getHostContext(), re, "chat_page")
        }
        // 人物详情
        binding.tvName.setSafeClickListener {
            val chatInfo = chatViewModel?.userInfo?.value
            // The detail page is blocked only when the bot is both offline and safe-offline.
            // Either flag alone still opens BotInfoActivity.
            if (chatInfo?.isOffline() == true && chatInfo.isSafeOffline()) {
                return@setSafeClickListener
            }
            activity?.let { BotInfoActivity.start(it, botId, sceneId, source = "chat_name") }
        }

        // 设置按钮：打开聊天侧边栏，同时清除颜色模式红点
        binding.flSettings.setSafeClickListener {
            // Opening the sidebar dismisses the colour-mode red dot for good: the per-user key
            // written here makes later views skip it.
            openSidebar()
            binding.viewSettingsRedDot.visibility = View.GONE
            KeyValueStore.put(appendUserId("color_mode_red_dot_dismissed"), true)
        }

        // 颜色模式设置的红点：未关闭且在 2026-09-18 之前显示
        val colorModeRedDotDismissed = KeyValueStore.getBoolean(appendUserId("color_mode_red_dot_dismissed"), false)
        // The cut-off is local midnight of a fixed calendar day, with milliseconds cleared so the
        // comparison with currentTimeMillis is exact.
        val deadlineCal = Calendar.getInstance().apply {
            set(2026, Calendar.SEPTEMBER, 18, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // The dot shows when both hold: the per-user dismissed flag is false, and the current time
        // is before the cut-off. Once either fails, the view keeps its layout default.
        val shouldShowColorModeRedDot = !colorModeRedDotDismissed && System.currentTimeMillis() < deadlineCal.timeInMillis

        if (shouldShowColorModeRedDot) {
            binding.viewSettingsRedDot.visibility = View.VISIBLE
        }
    }

    private fun applyThemeStyles() {

        // ivLight and vChatBg are visible for the light and dark themes and hidden for the
        // original theme. The userInfo observer applies the same rule again.
        binding.ivLight.visibility = if (!ThemeManager.isOriginal()) View.VISIBLE else View.GONE
        binding.vChatBg.visibility = if (ThemeManager.isOriginal()) View.GONE else View.VISIBLE
        binding.ivLight.setImageResource(if (ThemeManager.isLight()) R.drawable.bg_top_chat_light else R.drawable.bg_top_chat_dark)

        // 聊天列表顶部避开：状态栏高度 + Header 高度(56dp 或 44dp)
        val layoutParams = binding.containerChatList.layoutParams
        val marginLayoutParams = layoutParams as? ViewGroup.MarginLayoutParams
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(context)
        // The chat list starts below the status bar plus the header, which is 56dp in the home
        // scene and 44dp elsewhere. For example, a 72px status bar at density 3 in the home scene
        // gives 72 + 168 = 240px.
        val topMargin = statusBarHeight + dpToPx(dpValue = if (pageViewModel?.isHomeScene() == true) 56f else 44f)
        // When the container's params are not margin params, the offset is skipped and the list
        // keeps its layout margin.
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = topMargin
            binding.containerChatList.layoutParams = marginLayoutParams
        }

        // The binding exists at this point, so the constructor radius is applied here even though
        // any earlier setCardRadius call did nothing.
        setCardRadius(cornerRadius)

        // 原始主题：为 flRootContainer 顶部追加状态栏高度
        if (ThemeManager.isOriginal()) {
            val rootParams = binding.flRootContainer.layoutParams as? ViewGroup.MarginLayoutParams
            if (rootParams != null) {
                rootParams.topMargin = StatusBarUtils.getStatusBarHeight(getHostContext())
                binding.flRootContainer.layoutParams = rootParams
            }
        }

        // 顶部背景层高度等于状态栏高度
        val viewTopBgParams = binding.viewTopBg.layoutParams as? ViewGroup.MarginLayoutParams
        if (viewTopBgParams != null) {
            viewTopBgParams.height = StatusBarUtils.getStatusBarHeight(getHostContext())
            binding.viewTopBg.layoutParams = viewTopBgParams
        }

        // The balance pill uses a 50f corner radius and the free-count pill uses 10f, both filled
        // from theme attributes so they follow the current colour mode.
        val dbPillBg = ThemeViews.createRoundedBackground(
            ThemeViews.resolveColorAttr(requireContext(), com.example.baselibrary.R.attr.colorChatPriceBtnBg), 50f
        )
        binding.llDb.background = dbPillBg
        val freeCountPillBg = ThemeViews.createRoundedBackground(
            ThemeViews.resolveColorAttr(requireContext(), com.example.baselibrary.R.attr.colorChatFreeCountBtnBg), 10f
        )
        binding.flFreeCount.background = freeCountPillBg

        ThemeViews.setTintColorAttr(binding.btnBack, com.example.baselibrary.R.attr.colorChatBackTint)

        ThemeViews.setTintColorAttr(binding.ivSettings, com.example.baselibrary.R.attr.colorChatAccountTint)
        ThemeViews.setTintColorAttr(binding.ivDbAdd, com.example.baselibrary.R.attr.colorChatPriceIconTint)

        // The relationship web panel is created only for logged-in users, with the bot id appended
        // to the page URL. Visitors get the container hidden, and webView stays null.
        if (UserManager.getInstance().isUserLogin) {
            loadWebPanel(
                WebUtils.getChannelFor(getHostContext()) +
                    "/miraimind/miraimind-relationship-mk/relationshipLevelHeart.html?_bid=1005882&_ui=512&_ui_web_panel=1&_transition_type=3&_clsL=1&_ui_clbk=1&botId=" +
                    botId
            )
        } else {
            binding.flWebContainer.visibility = View.GONE
        }
    }

    /**
     * 发送聊天页展示埋点（仅在页面处于 resumed 时）
     */
    fun sendPageShowEvent() {
        // Nothing is logged while the fragment is not resumed.
        if (isResumed) {
            AnalyticsBridge.logEvent(
                "msg_chat_page_show",
                Bundle().apply {
                    putString("source", source)
                    putString("bot_id", botId)
                }
            )
        }
    }

    /**
     * Reports chat_page_show once per fragment instance, on the first userInfo emission. A missing
     * roleCount is sent as an empty string, and the paid flag goes through stringOrDefault with
     * "0".
     */
    private fun trackChatPageShow() {
        if (isFirstShow) {
            val info = chatViewModel?.userInfo?.value
            SensorLogger.logPv(
                hashMapOf<String, String>(
                    "bot_id" to botId,
                    "source_page" to source,
                    "chat_type" to "bot",
                    "role_num" to info?.roleCount.orEmpty(),
                    "if_chargebot" to stringOrDefault(chatViewModel?.userInfo?.value?.paid, "0")
                ),
                "chat_page_show"
            )
            isFirstShow = false
        }
    }

    /**
     * These accessors expose constructor values and shared state to collaborators. The setters
     * replace the view models used by every later call in this class.
     */
    fun getBotId(): String = botId

    fun getSceneId(): String = sceneId

    fun getSource(): String = source

    fun getOnExitCallback(): (() -> Unit)? = onExitCallback

    fun getOnSettledCallback(): (() -> Unit)? = onSettledCallback

    fun setCardRadius(radius: Int) {
        // Does nothing before the view is bound; applyThemeStyles applies the constructor radius
        // once it is.
        if (isBindingInitialized) {
            binding.flBgRoot.setRadius(radius)
        }
    }

    fun getChatViewModel(): ChatViewModel? = chatViewModel

    fun setChatViewModel(viewModel: ChatViewModel?) {
        this.chatViewModel = viewModel
    }

    fun getPageViewModel(): ChatComposeViewModel? = pageViewModel

    fun setPageViewModel(viewModel: ChatComposeViewModel?) {
        this.pageViewModel = viewModel
    }

    fun getFriendInfo(): FriendUserInfo? = currentFriendInfo

    fun setFriendInfo(friendInfo: FriendUserInfo?) {
        this.currentFriendInfo = friendInfo
    }

    fun getImagePicker(): AvatarSelectHelper = imagePicker

    fun requestSendMessage() {
        // Delegates to the tagged input child fragment; nothing happens if this fragment is not
        // added or the child is missing.
        getChatInputFragment()?.sendInput()
    }

    /**
     * An offline bot keeps the input hidden. With no user info yet, the input is shown anyway.
     * Showing it also refreshes bottom options and the free count, and hides the preset dialogue
     * and spacer.
     */
    fun showInputIfAllowed() {
        val info = chatViewModel?.userInfo?.value
        if (info != null && info.isOffline()) return
        chatViewModel?.getBottomOptions(botId)
        chatViewModel?.getNewChatFreeCount()
        binding.containerInput.visibility = View.VISIBLE
        binding.containerPreDialog.visibility = View.GONE
        binding.flSpace.visibility = View.GONE
    }

    fun enableNotifyRefresh() {
        // The userInfo observer sets this flag back to false before posting ResetChatEvent.
        chatViewModel?.isChatReady = true
    }

    fun reportChatPageShow() {
        chatViewModel?.exposure(botId)
    }

    fun isInputVisible(): Boolean {
        return binding.containerInput.visibility == View.VISIBLE
    }

    fun republishRelationLevel() {
        // Re-posts the current value so observers, such as the relation badge, run again.
        // postValue delivers later on the main thread, and nothing is posted while the value is
        // null.
        chatViewModel?.relationLevelChatCount?.value?.let { value ->
            chatViewModel?.relationLevelChatCount?.postValue(value)
        }
    }

    /**
     * The scene is set before any request goes out. The relation-level count is fetched only for
     * logged-in users, while user info and coin balance are always requested.
     */
    fun initData() {
        pageViewModel?.scene = busi
        requestFriendInfo()
        chatViewModel?.getCoinLeftCount()
        if (UserManager.getInstance().isUserLogin) {
            chatViewModel?.getRelationLevelChatCount(botId)
        }
    }

    fun requestFriendInfo() {
        // The trailing tag records the caller and source, for example
        // "SingleChatActivity-initData--home" when source is "home".
        chatViewModel?.getUserInfo(botId, sceneId, "SingleChatActivity-initData--$source")
    }

    /**
     * Three triggers compete to call onExitCallback: the 300ms fallback in initView, a Glide
     * success and a Glide failure. Only the first one calls it.
     */
    fun invokeExitCallbackOnce() {
        if (!exitCallbackInvoked) {
            exitCallbackInvoked = true
            onExitCallback?.invoke()
        }
    }

    override fun initView() {

        // Registration comes first so events posted while child fragments and requests start are
        // delivered. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)

        // ── 顶部区域主题化 ────────────────────────
        applyThemeStyles()

        bindClickListeners()

        initData()

        showSettingsPopIfNeeded()
        showSettingsTipIfNeeded()

        // 共享元素转场的锚点
        binding.flBgRoot.transitionName = if (isEmbedded) "botBg" else null

        // The three tags are what findFragmentByTag uses later. The preset fragment's tag is
        // "ChatDialogPreFragment", not its class name. commitAllowingStateLoss lets the commit run
        // even after state was saved, and since the commit is asynchronous, tag lookups return
        // null until it executes.
        val fm = childFragmentManager
        fm.beginTransaction()
            .replace(R.id.container_chat_list, ChatSingleFragment::class.java, Bundle().apply {
                putString("chat_with", botId)
                putString("key_sceneId", sceneId)
                putString("chat_source", source)
            }, "ChatSingleFragment")
            .replace(R.id.container_input, ChatInputFragment::class.java, Bundle().apply {
                putString("chat_with", botId)
                putString("key_sceneId", sceneId)
            }, "ChatInputFragment")
            .replace(R.id.container_pre_dialog, ChatDialoguePreFragment::class.java, Bundle().apply {
                putString("chat_with", botId)
                putString("key_sceneId", sceneId)
            }, "ChatDialogPreFragment")
            .commitAllowingStateLoss()

        // 300ms 后触发一次回调（背景图加载回调也会触发，只生效一次）
        binding.ivBg.postDelayed({ invokeExitCallbackOnce() }, 300L)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // 颜色模式切换：保存主题并让 Activity 重绘
        themeViewModel.colorModeLiveData.observe(this) { themeMode ->
            val mode = when (themeMode) {
                "light" -> ThemeManager.ThemeMode.LIGHT
                "dark" -> ThemeManager.ThemeMode.DARK
                else -> ThemeManager.ThemeMode.ORIGINAL
            }
            ThemeManager.saveThemeMode(mode)
            (activity as? SingleChatActivity)?.let { it.saveRecreateState(); it.recreate() }
        }

        // 余额入口红点
        chatViewModel?.walletDot?.observe(this) { hasRedPoint ->
            val visible = hasRedPoint == true && UserManager.getInstance().isUserLogin
            binding.viewRedPoint.visibility = if (visible) View.VISIBLE else View.GONE
        }

        // 更新余额
        chatViewModel?.coinLeft?.observe(this) { coin ->
            if (coin != null) {
                binding.tvDbCount.text = coin.coinNum.toString()
                binding.llDb.visibility = if (UserManager.getInstance().isUserLogin) View.VISIBLE else View.GONE
            } else {
                binding.llDb.visibility = View.GONE
            }
        }

        // This path calls onExitCallback directly, without the exitCallbackInvoked guard, so it
        // can run in addition to invokeExitCallbackOnce.
        chatViewModel?.loadFailed?.observe(this) {
            onExitCallback?.invoke()
        }

        // 免费次数
        chatViewModel?.longMsgFreeNum?.observe(this) { data ->
            updateFreeCount(data)
        }

        chatViewModel?.relationLevelChatCount?.observe(this) { bean ->
            val isShow = bean?.isShow
            // The badge is shown only when isShow equals 1. A null continuousDays leaves the count
            // text empty, and the day colour falls back to opaque white.
            if (bean == null || isShow == null || isShow != 1) {
                binding.clRelationLevel.visibility = View.GONE
            } else {
                binding.clRelationLevel.visibility = View.VISIBLE
                Glide.with(this).load(bean.icon).into(binding.ivLevel)
                binding.tvLevelCount.text = bean.continuousDays?.toString()
                binding.tvLevelCount.setTextColor(parseColorOrDefault(bean.continuousChatDaysColor, "#FFFFFFFF"))
                binding.clRelationLevel.setOnClickListener {
                }
            }
        }

        // 角色信息（isOffline 等）
        chatViewModel?.userInfo?.observe(this) { info ->
            if (info == null) return@observe
            // A bot that no longer allows chat closes the host activity with a toast, unless the
            // page was reached from "chatpage_switch".
            if (!info.allowChat && source != "chatpage_switch") {
                BaseToast.show(ResourceUtils.getString(R.string.character_has_been_deleted_check_out_other_characters))
                activity?.finish()
                return@observe
            }
            // 只发一次：将该角色从单聊列表移除
            if (!botRemoved && !hideInput) {
                if (info.isOffline() || info.isSafeOffline() || info.paid == "1" || info.characterLevel > 1) {
                    botRemoved = true
                    EventBus.getDefault().post(RemoveBotFromSingleChatEvent(info.botId))
                }
            }

            // Both offline flags together strip the right-hand actions and the themed background.
            // Otherwise those views are restored using the same theme rule as applyThemeStyles.
            if (info.isOffline() && info.isSafeOffline()) {
                binding.llRightContainer.visibility = View.GONE
                binding.vChatBg.visibility = View.GONE
                binding.ivLight.visibility = View.GONE
            } else {
                binding.llRightContainer.visibility = View.VISIBLE
                binding.vChatBg.visibility = if (ThemeManager.isOriginal()) View.GONE else View.VISIBLE
                binding.ivLight.visibility = if (ThemeManager.isOriginal()) View.GONE else View.VISIBLE
            }

            // Applied after 100ms. An empty or null alias falls back to botName, for example alias
            // "" and botName "Rin" gives "Rin". With no network, the disconnect text is shown
            // instead.
            binding.tvName.postDelayed({
                if (NetUtils.isConnected()) {
                    val name = info.aliasName.orEmpty().ifEmpty { info.botName.orEmpty() }
                    binding.tvName.text = name
                } else {
                    binding.tvName.text = UiUtils.getString(R.string.Disconnect)
                }
            }, 100)

            if (ThemeManager.isOriginal()) {
                binding.viewTopBg.setBackgroundColor(Color.parseColor(info.backgroundColor))
            }
            // The header gradient runs from the bot's background colour at the top to the
            // transparent bar colour at the bottom. It is applied only in the original theme.
            val backgroundDrawable = GradientDrawable().apply {
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                colors = intArrayOf(Color.parseColor(info.backgroundColor), getBarColor())
                shape = GradientDrawable.RECTANGLE
            }
            if (ThemeManager.isOriginal()) {
                binding.flTopContainer.background = backgroundDrawable
            }

            // 无本地记录且当前有本地消息时，重置聊天
            if (!info.hasLocal && (childFragmentManager.findFragmentByTag("ChatSingleFragment") as? ChatSingleFragment)?.messageAdapter?.models?.isNotEmpty() == true) {
                chatViewModel?.isChatReady = false
                EventBus.getDefault().post(ResetChatEvent())
            }

            // 场景角色：关闭原角色的详情页
            if (info.isScenario()) {
                // finishOriginalBotInfoPage acts on the first call only, so later userInfo
                // emissions do not close pages again.
                finishOriginalBotInfoPage(info.originalBotId.orEmpty())
            }

            // The placeholder follows the theme, and any mode other than LIGHT or DARK uses the
            // default one.
            val placeholderResId = when (ThemeManager.getThemeMode()) {
                ThemeManager.ThemeMode.LIGHT -> R.drawable.ic_bot_light_placeholder
                ThemeManager.ThemeMode.DARK -> R.drawable.ic_bot_dark_placeholder
                else -> R.drawable.ic_bot_placeholder
            }
            Glide.with(binding.ivBg)
                .load(info.customBackgroundPicUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        invokeExitCallbackOnce()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        invokeExitCallbackOnce()
                        return false
                    }
                })
                .placeholder(placeholderResId)
                .into(binding.ivBg)
            binding.videoBg.setScalableType(25)
            // A null video URL becomes an empty string, which is also stored for onResume.
            setBackgroundVideo(info.backgroundVideoUrl ?: "")
            // Sound and the offline toast are skipped when user info arrives while the fragment is
            // not resumed. onResume starts the sound later.
            if (isResumed) {
                updateBackgroundSound()
            }
            if (info.isOffline()) {
                binding.containerInput.visibility = View.GONE
                if (isResumed) {
                    BaseToast.show(info.inaccessibleToast)
                }
            }
            trackChatPageShow()
        }

        pageViewModel?.let { pageVM ->
            pageVM.enabled.observe(this) { isExpanded ->
                // 仅在输入框当前可见时处理
                val isVisible = binding.containerInput.visibility == View.VISIBLE

                if (!isVisible) return@observe

                val botInfo = chatViewModel?.userInfo?.value
                if (botInfo != null && botInfo.isOffline()) return@observe
                if (isExpanded) {
                    chatViewModel?.getBottomOptions(botId)
                    chatViewModel?.getNewChatFreeCount()
                }
                binding.containerInput.visibility = if (isExpanded) View.VISIBLE else View.GONE
                binding.flSpace.visibility = if (!isExpanded) View.VISIBLE else View.GONE
                // 输入框收起后延迟 2 秒显示预设对话区；展开时立即隐藏
                binding.root.postDelayed({ binding.containerPreDialog.visibility = if (!isExpanded) View.VISIBLE else View.GONE },
                    if (isExpanded) 0L else 2000L
                )
            }

            // 语音通话：检查结果有 toast 则提示、有 goto 则跳转，两者皆无才取通话数据并打开通话页
            pageVM.voiceCallCheckData.observe(this) { check ->
                if (!check.toast.isNullOrEmpty()) BaseToast.show(check.toast)
                // A toast and a goto can both be acted on for the same result. The call data is
                // loaded only when neither is present.
                if (!check.goto.isNullOrEmpty()) RouteBuilderFactory.create(check.goto, getHostContext()).execute()
                if (check.toast.isNullOrEmpty() && check.goto.isNullOrEmpty()) pageVM.loadVoiceCallData(botId)
            }
            pageVM.voiceCallPrepareData.observe(this) { bean ->
                val info = chatViewModel?.userInfo?.value
                // Fields from the prepare data win. The current user info fills in a missing role
                // name, background colour or background image.
                VoiceCallActivity.start(getHostContext(), botId, bean.roleName ?: info?.botName.orEmpty(), bean,
                    bean.backgroundColor ?: info?.backgroundColor.orEmpty(), bean.backgroundImage ?: info?.customBackgroundPicUrl.orEmpty())
            }
        }
    }

    /**
     * Null data hides the pill and clears both texts.
     */
    fun updateFreeCount(data: LongMsgFreeNum?) {

        // 展示条件：后端 hasFree == 1（有免费次数）
        binding.flFreeCount.visibility = if (data?.hasFree == 1) View.VISIBLE else View.GONE
        binding.tvFreeCountTitle.text = data?.desc.orEmpty()
        binding.tvFreeCount.text = data?.numDesc.orEmpty()
    }

    override fun getLogConfig(): ShowLogData {
        // Supplies the enter and leave event names and their parameters. The role count is read
        // when this is called, so it is empty before user info loads.
        val dMap = hashMapOf<String, String>(
            "bot_id" to botId,
            "role_num" to chatViewModel?.userInfo?.value?.roleCount.orEmpty(),
            "source_page" to source
        )
        return ShowLogData("chat_page_enter", "chat_page_leave", true, dMap)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: NetChangeEvent) {
        if (event.connect) { //重新连接了网络
            // The reconnect path shows botName, not the alias preferred by the userInfo observer.
            binding.tvName.text = chatViewModel?.userInfo?.value?.botName ?: ""
        } else {
            binding.tvName.text = UiUtils.getString(R.string.Disconnect)
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onMkEvent(event: AllEvent) {

        when (event.name) {
            "NativeFollowAction" -> if (!TextUtils.isEmpty(event.msg)) {
                // 同步角色创作者的关注状态
                val data = JSONObject(event.msg)
                // A missing type counts as 0. The follow status is changed in place on the current
                // user info object, and nothing is re-posted, so observers do not rerun.
                val type = data.optInt("type", 0)
                val userId = data.optString("userId", "")
                val targetUserId = chatViewModel?.userInfo?.value?.creator?.userId
                if (TextUtils.equals(targetUserId, userId)) {
                    chatViewModel?.userInfo?.value?.creator?.followStatus = type
                }
            }
            "botDidUnbind" -> {
                event.msg?.let {
                    val map = Gson().fromJson(it, Map::class.java)
                    // bot_id is used only when Gson parsed it as a String. Any other type yields
                    // null and no refresh.
                    val unbindBotId = map["bot_id"] as? String
                    if (unbindBotId == botId) {
                        chatViewModel?.refreshNow(botId, sceneId, "SingleChatActivity-botDidUnbind-$source")
                    }
                }
            }
            "BotLeavePopupShow" -> {
                // 离开弹窗已弹出：记下 botSessionId
                val sid = event.msg?.let { JSONObject(it).optString("botSessionId", "") }
                // The session id is recorded only when it equals this bot's id, which makes
                // showLeavePopupIfNeeded return false from then on.
                if (sid == botId) popupExitSessionId = sid
            }
        }
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(createBotSuccessEvent: CreateBotSuccessEvent) {
        if (createBotSuccessEvent.botId == botId) {
            chatViewModel?.refreshNow(botId, sceneId, "SingleChatActivity-onEvent(CreateBotSuccessEvent)-$source")
        }
    }

    /** The voice choice page opened for a call (openVoiceCall "1") was confirmed: check before calling. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceCallConfirmEvent) {
        if (event.botId == botId) pageViewModel?.checkVoiceCall(botId)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ToImageEvent) {
        // This refresh runs for every ToImageEvent, whatever bot it concerns.
        chatViewModel?.refreshNow(botId, sceneId, "SingleChatActivity-onEvent(ToImageEvent)-$source")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onRelationLevelChange(event: RelationLevelEvent) {
        // Matches on the bot's originalBotId rather than botId. The flag is set even for visitors,
        // so onDestroy still refreshes.
        if (event.botId != chatViewModel?.userInfo?.value?.originalBotId) return
        relationChanged = true
        if (UserManager.getInstance().isUserLogin) {
            // For type 1, before the count is re-fetched, an AllEvent "RelationScoreChange" is
            // broadcast with a JSON body such as {"botId":"b1"}.
            if (event.type == 1) {
                val js = JSONObject()
                js.put("botId", event.botId)
                EventBus.getDefault().post(AllEvent("RelationScoreChange", stringOrDefault(js.toString(), "{}")))
                chatViewModel?.getRelationLevelChatCount(botId)
            } else {
                chatViewModel?.getRelationLevelChatCount(botId)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshLongMsgFreeNum(event: ChatCountUpdateGotoEvent) {
        // The free count is re-fetched only while the last known value reports hasFree == 1.
        val hasFree = chatViewModel?.longMsgFreeNum?.value?.hasFree == 1
        if (hasFree) {
            chatViewModel?.getNewChatFreeCount()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShoppingTaskChange(event: ShoppingTaskChangeEvent) {
        chatViewModel?.getRedPoint()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onMoneyChangeEvent(event: MoneyChangeEvent) {
        // Visitors are ignored. Anyone else gets the pill's visibility re-evaluated and the count
        // set from the event.
        if (UserManager.getInstance().isVisitorLogin) {
            return
        }
        binding.llDb.visibility = if (UserManager.getInstance().isUserLogin) View.VISIBLE else View.GONE
        binding.tvDbCount.text = event.coinNum.toString()
    }

    fun getChatInputFragment(): ChatInputFragment? {
        // Returns null when this fragment is not added, so the child manager is never touched
        // while detached.
        if (!isAdded) return null
        return childFragmentManager.findFragmentByTag("ChatInputFragment") as? ChatInputFragment
    }

    /**
     * The first variant resets the panels and then the post-resume state; the Only variant skips
     * the panel reset.
     */
    fun refreshInputFragment() {
        getChatInputFragment()?.let {
            it.resetPanels()
            it.resetAfterResume()
        }
    }

    fun refreshInputFragmentOnly() {
        getChatInputFragment()?.let {
            it.resetAfterResume()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker needs this forwarding to receive the result of the picker it started from
        // this fragment.
        imagePicker.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On each resume the background sound and the remembered video restart, and the page is
     * reported shown. The red point and leave popup are re-checked, a "join" exposure is sent, and
     * the web view resumes.
     */
    override fun onResume() {

        super.onResume()
        updateBackgroundSound()
        setBackgroundVideo(backgroundVideoUrl)

        sendPageShowEvent()
        chatViewModel?.getRedPoint()
        chatViewModel?.checkLeavePopup(botId)
        chatViewModel?.chatPageExposed(botId, "join")
        webView?.onResume()
    }

    // 关闭与场景角色对应的原角色详情页
    fun finishOriginalBotInfoPage(originalBotId: String) {
        // The flag is set before the lookup, so even a non-matching first call stops later ones.
        // The most recent BotInfoActivity is finished after 1000ms only if it shows the original
        // bot.
        if (!scenarioChecked) {
            scenarioChecked = true
            val botInfoActivity = AppStatusLifecycle.getActivities()
                .filterIsInstance<BotInfoActivity>()
                .lastOrNull()
            if (botInfoActivity?.chatWith == originalBotId) {
                binding.root.postDelayed({ botInfoActivity?.finish() }, 1000L)
            }
        }
    }

    /* --------------------------- MK回调逻辑 --------------------------*/

    /**
     * 根据 URL 中的参数决定是否拦截 pause，解析失败时拦截
     */
    fun updateInterceptPause(url: String) {
        try {
            // For example, a URL with the intercept key set to "1" gives true, and any other value
            // or no key gives false. A parse exception makes it intercept.
            this.interceptPause = Uri.parse(url).getQueryParameter(BaseMkActivity.interceptPauseKey) == "1"
        } catch (ex: Exception) {
            this.interceptPause = true
        }
    }

    fun loadWebPanel(startUrl: String) {
        // Nothing is created without a host activity.
        val activity: FragmentActivity = activity ?: return

        // UnsatisfiedLinkError (native WebView library unavailable) hides the panel instead of
        // crashing.
        webView = try {
            MKWebView(activity)
        } catch (ex: UnsatisfiedLinkError) {
            this.binding.flWebContainer.visibility = View.GONE
            webView = null
            return
        }
        val view = webView ?: return
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        webView?.setHorizontalScrollBarEnabled(false)
        webView?.setVerticalScrollBarEnabled(false)
        // The web view fills the container and is transparent, so the panel draws over the chat
        // background.
        binding.flWebContainer.addView(webView)
        webView?.setBackgroundColor(Color.TRANSPARENT)

        webView?.let {
            // The interceptPause flag must be computed before setInterceptPause below. The bridges
            // are bound to this activity and this web view before the URL is loaded, so the page
            // can call them from its first script.
            updateInterceptPause(startUrl)
            // Handlers "ui", "analyze" and "action" are registered against the current WebView
            // every time.
            webBridge = it.bridgeProcessor
            WebBridgeInstaller.install(activity, it, webBridge)
            webBridge?.register("ui", UiBridge(activity, it, webBridge))
            webBridge?.register("analyze", AnalyzeBridge(activity, it))
            val actionBridge = MkActionBridge(activity, it)
            webBridge?.register("action", actionBridge)
            it.setInterceptPause(interceptPause)
            it.loadUrl(startUrl)
        }
    }

    /**
     * 释放 WebView 资源及相关监听（防止内存泄漏）
     */
    fun releaseWeb() {
        // The bridge is released before the WebView is destroyed. It is also triggered from
        // onDestroy, and is a no-op once everything is null.
        webBridge = null

        // The view is removed from its container before being destroyed, and the field is cleared
        // so onPause and onResume no longer reach it.
        webView?.let { wv ->
            binding.flWebContainer.removeAllViews()
            wv.destroy()
            webView = null
        }
    }

    /**
     * State for the three-dot streaming indicator. The handler runs on the main looper, so the
     * runnable can touch views directly.
     */
    private var loadingActive = false
    private var tabIndex = 0
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Advances the highlighted dot through 0, 1 and 2 and re-posts itself every 300ms until
     * stopTabCycle removes it.
     */
    private val tabCycleRunnable = object : Runnable {
        override fun run() {
            tabIndex = (tabIndex + 1) % 3
            refreshTabAlpha()
            uiHandler.postDelayed(this, 300)
        }
    }

    /**
     * Ignored when the fragment is not added. Otherwise visibility and the dot cycle follow the
     * flag.
     */
    fun setStreamingLoading(loading: Boolean) {
        if (!isAdded) return
        val tab = binding.streamingLoading
        tab.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) startTabCycle() else stopTabCycle()
    }

    fun startTabCycle() {
        // The loadingActive guard stops a second post from doubling the speed. The first run
        // happens right away and advances the index before drawing, so it goes 0 to 1 to 2 to 0
        // and dot two lights first.
        if (loadingActive) return
        loadingActive = true
        tabIndex = 0
        uiHandler.post(tabCycleRunnable)
    }

    fun stopTabCycle() {
        // Clearing the flag lets a later startTabCycle post again, and removeCallbacks drops any
        // pending tick.
        loadingActive = false
        uiHandler.removeCallbacks(tabCycleRunnable)
    }

    fun refreshTabAlpha() {
        if (!isAdded) return
        // Exactly one dot is at 0.9 alpha and the other two are at 0.4.
        binding.streamingDotOne.alpha = if (tabIndex == 0) 0.9f else 0.4f
        binding.streamingDotTwo.alpha = if (tabIndex == 1) 0.9f else 0.4f
        binding.streamingDotThree.alpha = if (tabIndex != 2) 0.4f else 0.9f
    }

    fun updateBackgroundSound() {
        // Plays only when all of these hold: the URL is non-empty, no chat audio is playing, the
        // fragment is resumed, and "chat_bgm_close" is stored as false. An absent key defaults to
        // true, so music stays off until that flag is written false.
        val sound = chatViewModel?.userInfo?.value?.backgroundSoundUrl
            ?.takeIf {
                it.isNotEmpty() && !ChatAudioPlayHelper.isPlaying() && isResumed && !KvDelegate.getInstance().getBoolean("chat_bgm_close", true)
            }
            ?: return
        BgVoicePlayHelper.playUrl(sound)
    }

    fun stopBackgroundSound() {
        BgVoicePlayHelper.release2()
    }

    /** 设置背景视频并循环播放 */
    fun setBackgroundVideo(url: String) {
        // The URL is stored before playback so onResume can restart it. The video loops and starts
        // once preparation completes.
        backgroundVideoUrl = url
        val videoView = binding.videoBg
        videoView.setDataSource(url)
        videoView.setLooping(true)
        videoView.prepareAsync { videoView.start() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(event: AudioPlayStatusEvent) {
        // While resumed, chat audio and background music do not overlap: music stops when chat
        // audio starts and is re-checked when it ends.
        if (isResumed) {
            if (event.isPlaying) {
                stopBackgroundSound()
            } else {
                updateBackgroundSound()
            }
        }
    }

    fun openSidebar() {
        // The sidebar gets the bot, the scene, the value 1 and the reset-chat popup text, which is
        // empty when user info is missing.
        val sidebar = ChatSettingsSidebarFragment.newInstance(
            botId,
            sceneId,
            1,
            chatViewModel?.userInfo?.value?.resetChatPopupText.orEmpty()
        )
        sidebar.onBgmChangedListener = { enabled ->
            if (enabled) {
                val bgUrl = chatViewModel?.userInfo?.value?.backgroundSoundUrl
                if (!bgUrl.isNullOrEmpty()) {
                    BgVoicePlayHelper.playUrl(bgUrl)
                }
            }
        }
        sidebar.onBgmChangedListener = { enabled ->
            if (enabled) {
                val bgUrl = chatViewModel?.userInfo?.value?.backgroundSoundUrl
                if (!bgUrl.isNullOrEmpty()) {
                    BgVoicePlayHelper.playUrl(bgUrl)
                }
            }
        }
        // The picker is started from this fragment, so its result comes back through
        // onActivityResult.
        sidebar.onBgImageClickListener = {
            ImageSelectDialog.show(childFragmentManager, botId) {
                imagePicker.startFromFragment(this@ChatComposeFragment)
            }
        }
        sidebar.onFontSizeChangedListener = {
            (childFragmentManager.findFragmentByTag("ChatSingleFragment") as? ChatSingleFragment)?.refreshMessageList()
        }
        // Changes hideMyAvatar in place on the current user info (1 hides, 0 shows), then asks the
        // list fragment to redraw avatars.
        sidebar.onHideAvatarChangedListener = { hide ->
            chatViewModel?.userInfo?.value?.hideMyAvatar = if (hide) 1 else 0
            (childFragmentManager.findFragmentByTag("ChatSingleFragment") as? ChatSingleFragment)?.refreshAvatarDisplay()
        }
        sidebar.onColorModeSelectedListener = { item ->
            if (!item.options.isNullOrEmpty()) {
                ColorModeSelectDialog.show(
                    childFragmentManager,
                    item.options,
                    item.selectedValue ?: "default"
                ) { selectedValue ->
                    themeViewModel.setChatColorMode(selectedValue)
                }
            }
        }
        sidebar.show(childFragmentManager, "ChatSettingsSidebarFragment")
    }

    /**
     * The settings bubble needs all three: the image-generation bubble was already shown (its key
     * is built by concatenating the current user id), this bubble has not been shown, and the
     * remote config enables it. It is posted 200ms later.
     */
    fun showSettingsPopIfNeeded() {
        if (!KeyValueStore.getBoolean("generate_image_bubble_shown_" + UserIds.currentUserId(), false)) return
        if (KeyValueStore.getBoolean(appendUserId("chat_setting_pop_shown"), false)) return
        if (RewardConfigHolder.getConfig().chatSettingPop != "1") return
        binding.flSettings.postDelayed({ showSettingsBubble() }, 200L)
    }

    /**
     * Follows the settings bubble: it needs that bubble shown, the card bubble not yet shown, and
     * isFirstDayUser exactly false. A null config value blocks it.
     */
    fun showSettingsTipIfNeeded() {
        if (!KeyValueStore.getBoolean(appendUserId("chat_setting_pop_shown"), false)) return
        if (KeyValueStore.getBoolean(appendUserId("chat_setting_character_card_pop_shown"), false)) return
        if (RewardConfigHolder.getConfig().isFirstDayUser != false) return
        binding.flSettings.postDelayed({ showCharacterCardBubble() }, 200L)
    }

    private fun showSettingsBubble() {
        // A bubble posted after the fragment paused or detached is dropped. Its shown flag is
        // written only in onShow, so it is tried again on the next initView.
        if (isAdded && isResumed) {
            val config = BubbleConfig(
                id = "chat_setting_pop",
                text = ResourceUtils.getString(R.string.settings_related_to_chat_identity_and_other_chat_options_have_been_moved_here_click_to_take_a_look),
                verticalSpacing = -10,
                cancelOnTouchOutside = true,
                cancelOnBubbleClick = true,
                arrowDirection = ArrowDirection.UP,
                arrowAlign = ArrowAlign.RIGHT,
                horizontalSpacing = DensityUtils.dpToPx(10),
                onShow = {
                    KeyValueStore.put(appendUserId("chat_setting_pop_shown"), true)
                }
            )
            BubbleManager.showBubble(getHostContext(), binding.flSettings, config)
        }
    }

    private fun showCharacterCardBubble() {
        if (isAdded && isResumed) {
            val config = BubbleConfig(
                id = "chat_setting_character_card_pop",
                text = ResourceUtils.getString(R.string.feature_identity_card_description),
                verticalSpacing = -10,
                cancelOnTouchOutside = true,
                cancelOnBubbleClick = true,
                arrowDirection = ArrowDirection.UP,
                arrowAlign = ArrowAlign.RIGHT,
                horizontalSpacing = DensityUtils.dpToPx(10),
                onShow = {
                    KeyValueStore.put(appendUserId("chat_setting_character_card_pop_shown"), true)
                }
            )
            BubbleManager.showBubble(getHostContext(), binding.flSettings, config)
        }
    }

    /**
     * 返回时按需弹出离开弹窗；弹出返回 true
     */
    fun showLeavePopupIfNeeded(activity: Activity): Boolean {
        // Returns false at the first failing step: a popup was already shown for this bot, a view
        // model or list fragment is missing, the view model rejects the message list, or the goto
        // action is empty. Only a non-empty goto is routed, and that returns true.
        if (popupExitSessionId == botId) return false
        val viewModel = chatViewModel ?: return false
        val chatFragment = childFragmentManager.findFragmentByTag("ChatSingleFragment") as? ChatSingleFragment
            ?: return false
        if (!viewModel.shouldShowLeavePopup(chatFragment.getMessageList())) return false
        val gotoAction = viewModel.leavePopup?.gotoAction?.takeIf { it.isNotEmpty() } ?: return false
        RouteBuilderFactory.create(gotoAction, activity).execute()
        return true
    }

    override fun onPause() {
        // Pausing mirrors onResume: music and video stop, the web view pauses, and an "exit"
        // exposure is sent.
        super.onPause()

        // 停止背景音乐
        stopBackgroundSound()

        binding.videoBg.stop()

        webView?.onPause()

        chatViewModel?.chatPageExposed(botId, "exit")
    }

    override fun onDestroyView() {
        // Stops the guide animation and the dot runnable before the view goes away, so neither
        // touches a released binding.
        SlideGuideAnimator.cancel(slideAnimatorSet)
        slideAnimatorSet = null
        stopTabCycle()
        super.onDestroyView()
    }

    override fun onDestroy() {
        ChatAudioPlayHelper.release()
        // A relation change seen during this page's life forces one refresh on the way out. The
        // chat stream for this bot is removed, EventBus is unregistered to pair with initView, and
        // the web panel is released.
        if (relationChanged) {
            chatViewModel?.refreshNow(botId, sceneId, "SingleChatActivity-onEvent(RelationLevelEvent)-$source")
        }
        FlowMessageManager.removeChatStream(botId)
        binding.videoBg.stop()
        EventBus.getDefault().unregister(this)
        releaseWeb()
        super.onDestroy()
    }
}
