/*
 * Hosts the main tab fragment, starts launch-time loads through MainViewModel and services, and
 * routes any target carried by the launch or new intent. During init, EventBus registration comes
 * first, then service loads, observers, intent routing and the tab fragment. The matching
 * unregister and listener removal happen in onDestroy. LiveData observers turn view-model results
 * into navigation, a low-storage dialog and rewarded-ad loads. EventBus subscribers react to
 * logout, login, publish, goto, push, ad and chat-message events. Foreground and back callbacks
 * report enter/exit analytics tagged per instance, and the activity also reports next-day
 * retention and render time for streamed chat messages.
 */
package com.talvetra.miraimind.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.analytics.AppLocaleHolder
import app.analytics.AppsFlyerLogger
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.binding2.MainActivityBinding
import com.google.android.material.tabs.TabLayout
import app.chat.dialog.BtnStyle
import app.chat.message.CustomAndStoryMergeReplyMessage
import app.chat.message.FlowTextMessage
import app.chat.message.MergeReplyMessage
import app.chat.message.MoreMergeReplyMessage
import app.chat.message.MoreReplyMessage
import app.diagnostics.AppContextHolder
import app.common2.stringOrEmpty
import app.lifecycle2.AppStateListener
import app.lifecycle2.AppStatusLifecycle
import app.live.LiveNoticeFloatManager
import app.pay.RegionProvider
import app.router.RouteBuilderFactory
import app.storage.KvDelegate
import app.util3.NetUtils
import config2.ConfigPrefs
import draft.DraftUploadManager
import ad.insert.GoogleAdManager
import push.PushPermissionGuideTracker
import toast.BaseToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import com.alibaba.android.arouter.facade.annotation.Route
import com.galravan.mdlog.MDLog
import com.dd.base.event.AllEvent
import com.dd.base.event.LoginRefreshEvent
import com.dd.base.event.user.LogoutEvent
import com.dd.base.im.base.BaseActivity
import com.dd.base.im.event.LogMessageEvent
import com.dd.base.user.UserManager
import com.talvetra.miraimind.R
import com.talvetra.miraimind.common.report.SearchDislikeOptionsCacheManager
import com.talvetra.miraimind.dialog.CommonConfirmDialog
import com.talvetra.miraimind.event.CommonGotoEvent
import com.talvetra.miraimind.event.PushRequestEvent
import com.talvetra.miraimind.feed.FeedFragment
import com.talvetra.miraimind.message.msg.ChatStreamStatusEnum
import com.talvetra.miraimind.message.msg.FlowMessageManager
import com.talvetra.miraimind.message.msg.GenerateImageStatusManager
import com.talvetra.miraimind.mk.activity.BaseMkActivity
import com.talvetra.miraimind.multiimage.event.PublishMultiSuccessEvent

/**
 * 主页容器
 * 负责底部 Tab 切换与处理外部跳转意图。
 */
@Route(path = "/app/main")
class MainActivity : BaseActivity<MainActivityBinding>(), AppStateListener {

    /**
     * Intent extra keys read by handleIntent and replaceMainTab; the same goto value is passed to
     * the tab fragment and also used as a route.
     */
    companion object {
        const val EXTRA_GOTO = "goto"
        const val EXTRA_TAB = "tab"
        const val EXTRA_SOURCE = "source" // 客户端跳转的 source 参数
        // 服务端下发的跳转指令索引
        const val EXTRA_SERVER_CONFIG_GOTO_INDEX = "serverConfigGotoIndex"

        const val HOME_GUIDE_HAS_SHOW = "HOME_GUIDE_HAS_SHOW"
        const val HOME_CARD_MULTI_GUIDE_SHOW = "HOME_CARD_MULTI_GUIDE_SHOW"

        // 首次活跃时间 firstActiveTime（KV 持久化）
        private const val FIRST_ACTIVE_TIME_PREFIX = "first_active_time_"
        // 1 日留存埋点发送标记（KV 持久化，key 绑定 userId）
        private const val ONE_DAY_RETENTION_REPORTED_PREFIX = "1_day_retention_reported_"

        /** 1 天毫秒数 */
        const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L  // 24h
        /** 2 天毫秒数 */
        const val TWO_DAY_MILLIS = 2 * 24 * 60 * 60 * 1000L  // 48h
    }

    // 使用委托属性初始化 ViewModel
    private val viewModel: MainViewModel by viewModels()

    // 是否已经触发过激励广告弹窗
    private var goldAdShown = false

    // 是否是冷启动
    private var coldStart = false

    // 上一次按下返回键的时间
    private var lastBackPressTime = 0L

    // 当前 Activity 实例的 tag，用于进入/退出打点
    private val lifecycleTag = "AppStatusLifecycle${System.currentTimeMillis().hashCode()}"

    // 创建 ViewBinding
    override fun createBinding(inflater: LayoutInflater): MainActivityBinding {
        // The inflated binding's root is used later for a delayed post in the login handler.
        return MainActivityBinding.inflate(inflater)
    }

    /**
     * 初始化
     * 处理冷启动意图跳转并同步基础配置数据。
     */
    override fun init() {
        // Every @Subscribe method below stays silent until this registration; onDestroy undoes it.
        EventBus.getDefault().register(this)

        // 仅已登录用户预取开屏广告缓存
        if (UserManager.getInstance().isUserLogin) {
            // Logged-out launches skip the splash prefetch; the LoginRefreshEvent handler calls it
            // again once login succeeds.
            viewModel.fetchAndCacheSplashAd(this)
        }

        // 初始化其他服务
        initServices()

        // 注册监听
        initObserve(true)

        handleIntent(intent)

        // commitAllowingStateLoss does not throw when state has already been saved, but such a
        // transaction can be lost on restore.
        replaceMainTab(intent)

        // 注册生命周期监听
        AppStatusLifecycle.addListener(this)
    }

    /** 初始化各项服务 */
    private fun initServices() {
        viewModel.getCommonConfig()

        viewModel.refreshGiftList()

        val config = ConfigPrefs.getInstance()
        // Only the value 1 enables the fetch, so a logged-out user or any other value leaves
        // googleAdBean unfilled here.
        val isRewardOpen = config.adRewardedPreload
        // 如果是登录状态走接口
        if (UserManager.getInstance().isUserLogin && isRewardOpen == 1) {
            // 获取金币页get
            viewModel.fetchGoogleAdBean()
        }

        // 用户信息
        viewModel.fetchUserProfile()

        // 用户VIP信息
        viewModel.fetchUserVipInfo()

        // 老用户存储初始化查询
        viewModel.checkStorageAfterLoad(applicationContext)

        // 预取不喜欢原因选项
        SearchDislikeOptionsCacheManager.prefetchOnColdStart()

        // 拉取生成图片状态
        GenerateImageStatusManager.pullOnColdStart()

        // A/B 配置：重新加载，并在登录时拉取
        AbConfigManager.reload()
        AbConfigManager.fetchOnColdStart()

        DraftUploadManager.startUploadTask()
    }

    /**
     * 替换主 Tab Fragment
     */
    private fun replaceMainTab(intent: Intent) {
        // stringOrEmpty turns a missing extra into "", and an empty tab is passed as null rather
        // than "".
        val goto = intent.getStringExtra(EXTRA_GOTO).stringOrEmpty()
        supportFragmentManager.beginTransaction()
            .replace(R.id.flMainTab, MainTabFragment.create(
                intent.getStringExtra(EXTRA_TAB).stringOrEmpty().let { if (it.isNotEmpty()) it else null },
                goto
            ))
            .commitAllowingStateLoss()
    }


    /**
     * 处理外部跳转意图
     */
    private fun handleIntent(intent: Intent) {
        // goto stays nullable so the emptiness check below covers both missing and blank values.
        val goto = intent.getStringExtra(EXTRA_GOTO)
        intent.getStringExtra(EXTRA_SOURCE).stringOrEmpty() // 客户端维护的 source 字段
        // Index pointing at a server-issued jump; resolved asynchronously by fetchGotoUrl and
        // delivered through the getGotoUrl observer.
        val gotoPostId = intent.getStringExtra(EXTRA_SERVER_CONFIG_GOTO_INDEX).stringOrEmpty()

        // A direct goto wins over the server index; an intent carrying goto "x" and index "5" only
        // routes "x", and with neither nothing is routed.
        if (!goto.isNullOrEmpty()) {
            RouteBuilderFactory
                .create(goto, this)
                .canStart()
        } else if (gotoPostId.isNotEmpty()) viewModel.fetchGotoUrl(gotoPostId)
    }

    /** 返回当前MainTab的直接子Fragment */
    fun getMainTabFragment(): androidx.fragment.app.Fragment? {
        // Yields the page that MainTabFragment reports as resumed, not MainTabFragment itself, and
        // null when no MainTabFragment is attached.
        return supportFragmentManager.fragments
            .firstOrNull { it is MainTabFragment }
            ?.let { (it as MainTabFragment).getResumedFragment() }
    }

    /**
     * Shows the selected-tab indicator of the bottom tab bar only while the selected page is ready.
     */
    fun updateTabIndicator(show: Boolean) {
        // The lookup may return null before the tab bar exists, in which case nothing happens; a
        // transparent color hides the indicator without removing it.
        findViewById<TabLayout>(R.id.tl_home)
            ?.setSelectedTabIndicatorColor(if (show) Color.BLACK else Color.TRANSPARENT)
    }

    /** The discover page reports its live tab; while the discover page is shown, the indicator follows it. */
    fun setFeedTabSelected(liveTabSelected: Boolean) {
        // Reports are dropped unless the resumed page is a FeedFragment, so a late call from the
        // feed cannot change the indicator for another tab.
        if (getMainTabFragment() is FeedFragment) updateTabIndicator(liveTabSelected)
    }

    /**
     * MainActivity 内切换底部 Tab
     */
    fun switchTab(tabType: String, chatRoomUpdateType: Int) {
        // The safe cast makes the call a no-op when no MainTabFragment is attached.
        val tabFragment = supportFragmentManager.fragments
            .firstOrNull { it is MainTabFragment } as? MainTabFragment
        tabFragment?.selectTabByName(tabType, chatRoomUpdateType)

    }

    override fun observeViewModel() {
        // The base class's observers are set up before these are added.
        super.observeViewModel()

        // 观察 GotoUrl LiveData 对象
        viewModel.getGotoUrl().observe(this) { url ->
            // 使用 PageRouter 执行跳转
            PageRouter.navigateTo(this, url)
        }

        // The emitted value is ignored; every emission tries to show the dialog, which itself
        // returns early while finishing.
        viewModel.storageWarning.observe(this) {
            showLowStorageDialog()
        }

        // 观察金币页广告 bean：有广告位且未触发过
        viewModel.googleAdBean.observe(this) { bean ->
            if (bean != null && !goldAdShown) {
                // goldAdShown is set before loading, so only the first bean with a unit id starts
                // a load from this observer. Refetched beans later reload only through the dismiss
                // event below.
                if (!bean.adUnitId.isNullOrEmpty()) {
                    goldAdShown = true
                    GoogleAdManager.loadRewardedAd(
                        this@MainActivity, bean.adUnitId.orEmpty(),
                        bean.id.orEmpty(),
                        "gold_page")
                }
            }
        }

    }

    /**
     * 激励广告相关事件
     */
    @Throws(JSONException::class)
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onAdRewardSuccess(event: AllEvent) {
        // Every AllEvent with a non-empty msg is parsed, whatever its name, and JSONObject throws
        // JSONException on text that is not a JSON object. LoginSuccess, posted with "", skips
        // parsing, and CLOSE_REWARD_SETTING_PAGE, posted with "{}", parses and matches neither
        // branch.
        if (!TextUtils.isEmpty(event.msg)) {
            val json = JSONObject(event.msg)
            json.optString("source", "")
            if (event.name == "AD_REWARD_SUCCESS") {
                // 激励广告预加载开关
                if (ConfigPrefs.getInstance().adRewardedPreload == 1) {
                    // Refetching updates googleAdBean, but the observer will not load again
                    // because goldAdShown is already true.
                    viewModel.fetchGoogleAdBean()
                }
            } else if (event.name == "AD_DID_DISMISS_FULL_SCREEN") {
                // 广告关闭事件，预加载下一条广告
                val bean = viewModel.googleAdBean.value
                // Reuses the last bean held by the LiveData to preload the next rewarded ad after
                // the full-screen ad closes.
                if (bean != null && !bean.adUnitId.isNullOrEmpty()) {
                    GoogleAdManager.loadRewardedAd(
                        this,
                        bean.adUnitId.orEmpty(),
                        bean.id.orEmpty(),
                        "gold_page")
                }
            }
        }
    }

    fun onDataRefresh() { }

    /**
     * PAGE_APP_ENTER 页打点
     */
    override fun onForeground(activity: android.app.Activity) {
        // A failure while syncing the push permission is only logged, so the enter report below
        // still runs.
        try {
            PushPermissionGuideTracker.syncPermissionState(activity)
        } catch (e: Exception) {
            MDLog.e("MainActivity", "sync push permission state failed: ${e.message}")
        }

        val language = AppLocaleHolder.current().localeStr
        // coldStart is cleared right after being read, so only the first foreground after a fresh
        // create reports "1" and later ones report "0".
        val ifCold = if (coldStart) "1" else "0"

        coldStart = false

        // Type "0" marks enter and onBack sends "1" for exit; the shared lifecycleTag pairs both
        // reports for this instance.
        viewModel.logAppEnterOrExit(
            type = "0",
            tag = lifecycleTag,
            language = language,
            ifCold = ifCold
        )

        SensorLogger.logMv(
            hashMapOf(
                    "language" to language,
                    "if_cold" to ifCold
                ),
            "app_enter"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LiveNoticeFloatManager.instance.enable()
        // A null bundle means a fresh start. recreate() in the login handler supplies a saved
        // bundle, so the rebuilt activity reports ifCold "0".
        coldStart = savedInstanceState == null
        // Runs on every creation, including the recreate after login.
        trackFirstDayRetention()
    }

    /** 首次活跃 → 次日留存埋点 */
    private fun trackFirstDayRetention() {
        val uid = UserManager.getInstance().userId
        // Without a user id nothing is stored or sent; a later creation after login gets another
        // chance.
        if (uid.isNullOrEmpty()) return

        // Both keys carry the user id, so each account on the device keeps its own first-active
        // time and sent flag.
        val keyFirst = FIRST_ACTIVE_TIME_PREFIX + uid
        val keyReported = ONE_DAY_RETENTION_REPORTED_PREFIX + uid

        // 已发送，跳过
        if (KvDelegate.getInstance().getBoolean(keyReported, false)) return

        val now = System.currentTimeMillis()
        // 0L is the "not recorded" default, so the first qualifying creation only stores the time
        // and returns.
        val firstTime = KvDelegate.getInstance().getLong(keyFirst, 0L)

        // 尚未记录首次活跃时间时，记录当前时间
        if (firstTime == 0L) {
            KvDelegate.getInstance().saveValue(keyFirst, now)
            return
        }

        // 计算距离 first_active_time 过去多久
        val elapsed = now - firstTime
        // The window is [24h, 48h). Example: first active at T, creation at T+30h gives
        // 108,000,000 ms, inside the window, so the event is sent. At T+10h nothing is sent and a
        // later launch can still qualify. At T+50h nothing is sent and the flag stays unset.
        val canSendNow = elapsed >= ONE_DAY_MILLIS && elapsed < TWO_DAY_MILLIS

        if (!canSendNow) return

        // The AppsFlyer event is sent with an empty parameter map.
        val params = HashMap<String, String>()
        SensorLogger.logMv(null, "1_day_retetion")
        AppsFlyerLogger.logEvent(this, "1_day_retetion", params)
        // Setting the flag after both loggers makes later creations return at the sent check.
        KvDelegate.getInstance().saveValue(keyReported, true)
    }

    /**
     * PAGE_APP_EXIT 页打点
     */
    override fun onBack() {
        // Exit reports always send ifCold "0", whatever the launch type.
        val language = AppLocaleHolder.current().localeStr
        viewModel.logAppEnterOrExit(
            type = "1",
            tag = lifecycleTag,
            language = language,
            ifCold = "0"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addListener in init so the destroyed instance no longer receives onForeground
        // or onBack.
        AppStatusLifecycle.removeListener(this)
        EventBus.getDefault().unregister(this)
        // 重置激励广告状态
        GoogleAdManager.resetRewardedState()
        // 清理流式消息缓冲区
        FlowMessageManager.resetAllStreams()
    }

    /**
     * 登出事件
     *
     * @param event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogoutEvent) {
        // Logging out closes the main page.
        finish()
    }

    /**
     * 登录成功 / 重启成功
     *
     * @param event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginRefreshEvent) {
        // 关闭登录相关 mk 页面
        AppStatusLifecycle.getActivities().forEach { activity ->
            if (activity is BaseMkActivity){
                // Only BaseMkActivity pages whose startUrl contains either login-page fragment are
                // finished; other mk pages stay open.
                if (activity.startUrl.orEmpty().contains("loginCode.html?_bid=1005605") ||
                    activity.startUrl.orEmpty().contains("emailLogin.html?_bid=1005605")
                ) {
                    activity.finish()
                }
            }
        }
        viewModel.fetchAndCacheSplashAd(this)
        // After 50 ms, LoginSuccess is posted, then recreate() runs. It destroys this instance
        // (unregistering EventBus and resetting streams) and builds a new one that runs init
        // again. The purchase query follows in the same runnable.
        binding.root.postDelayed({
            // 延迟重启主页面
            EventBus.getDefault().post(AllEvent("LoginSuccess", ""))
            recreate()

            RegionProvider.queryPurchases()

        }, 50)
    }

    /**
     * 监听上传审核完成情况
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPublishMultiSuccess(event: PublishMultiSuccessEvent) {
        // Only the "award" action shows the toast and closes the reward settings page.
        if (event.action == "award") {
            BaseToast.show(getString(R.string.successfully_set_will_be_publicly_displayed_after_approval))
            // The "{}" body is valid JSON, so onAdRewardSuccess in this activity parses it without
            // error and ignores the name.
            EventBus.getDefault().post(AllEvent("CLOSE_REWARD_SETTING_PAGE", "{}"))
        }
    }

    /**
     * 系统返回键处理
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back needs two presses within 2000 ms to exit. Starting from 0, the first press always
        // shows the toast. Example: press at 0 ms shows the toast; at 1500 ms the activity
        // finishes; at 2500 ms instead, the toast shows again and the time resets. Both branches
        // consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastBackPressTime > 2000) {
                lastBackPressTime = currentTime
                BaseToast.show(getString(R.string.ExitProgram))
                return true
            } else {
                finish()
                return true
            }
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent rebuilds the tab fragment before routing, the reverse of init's order;
        // setIntent is not called, so the intent property still returns the launch intent.
        replaceMainTab(intent)
        handleIntent(intent)
        // Dislike options are prefetched again for every new intent.
        SearchDislikeOptionsCacheManager.prefetchOnColdStart()
    }

    /**
     * 展示存储空间不足弹窗
     */
    private fun showLowStorageDialog() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing) return

        // The confirm callback is empty; the dialog only informs.
        CommonConfirmDialog.show(
            supportFragmentManager,
            getString(R.string.insufficient_storage),
            "OK",
            "",
            getString(R.string.low_storage_space_detected_on_your_device_to_ensure_the_app_runs_smoothly_and_prevent_functional_issues_please_free_up_storage_space_on_your_phone_soon),
            style = BtnStyle(
                com.example.baselibrary.R.drawable.iv_bg_gradient_btn,
                Color.parseColor("#ff000000")
            ),
            confirmCallback = {},
        )
    }

    /**
     * 收到跳转事件，统一处理跳转
     * @param event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onCommonGotoEvent(event: CommonGotoEvent) {
        // Same routing as a direct goto in handleIntent, but without an emptiness check on
        // event.goto.
        RouteBuilderFactory
            .create(event.goto, this)
            .canStart()
    }

    /**
     * 拉起通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPushRequestEvent(event: PushRequestEvent) {
        // An empty goto sends no push request.
        if (!TextUtils.isEmpty(event.goto)) {
            viewModel.requestPush(event.goto)
        }
    }

    /**
     * 统计从生成到渲染结束的耗时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMessage(event: LogMessageEvent) {
        // Render timing only runs when the switch equals 1; every message type below follows the
        // same pattern and differs only in how text length is counted.
        if (ConfigPrefs.getInstance().streamImTimeLogSwitch == 1) {
            val msg = event.message
            if (msg is FlowTextMessage) {
                try {
                    if (!TextUtils.isEmpty(msg.flowId)) {
                        val elapsed =
                            System.currentTimeMillis() - msg.flowId.split("&&")[0].toLong()
                        // streamTag "0" reports as non-stream (0) on every such event, while other
                        // tags report as stream (1) only once the status is FINISHED, so
                        // intermediate stream updates are skipped.
                        if (msg.extra.get("streamTag") == "0") {
                            reportRenderEnd(
                                msg.text.length,
                                elapsed,
                                0,
                                msg.id,
                                msg.flowId
                            )
                        } else if (msg.streamStatus == ChatStreamStatusEnum.FINISHED.status) {
                            reportRenderEnd(
                                msg.text.length,
                                elapsed,
                                1,
                                msg.id,
                                msg.flowId
                            )

                        }
                    }
                } catch (e: Exception) {}
            } else if (msg is MergeReplyMessage) {
                try {
                    if (!TextUtils.isEmpty(msg.flowId)) {
                        val elapsed =
                            System.currentTimeMillis() - msg.flowId.split("&&")[0].toLong()
                        // Length is the sum of the inner messages' text lengths; a null list or
                        // null text counts as 0.
                        val count = msg.innerMsgList.orEmpty().sumOf { it.text.orEmpty().length }
                        if (msg.extra.get("streamTag") == "0") {
                            reportRenderEnd(
                                count,
                                elapsed,
                                0,
                                msg.id,
                                msg.flowId
                            )
                        } else if (msg.streamStatus == ChatStreamStatusEnum.FINISHED.status) {
                            reportRenderEnd(
                                count,
                                elapsed,
                                1,
                                msg.id,
                                msg.flowId
                            )

                        }
                    }
                } catch (e: Exception) {}
            } else if (msg is MoreReplyMessage) {
                try {
                    if (!TextUtils.isEmpty(msg.flowId)) {
                        val elapsed =
                            System.currentTimeMillis() - msg.flowId.split("&&")[0].toLong()
                        val count =
                            msg.candidates.orEmpty().sumOf { it.text.orEmpty().length }
                        if (msg.extra.get("streamTag") == "0") {
                            reportRenderEnd(
                                count,
                                elapsed,
                                0,
                                msg.id,
                                msg.flowId
                            )
                        } else if (msg.streamStatus == ChatStreamStatusEnum.FINISHED.status) {
                            reportRenderEnd(
                                count,
                                elapsed,
                                1,
                                msg.id,
                                msg.flowId
                            )

                        }
                    }
                } catch (e: Exception) {}
            } else if (msg is MoreMergeReplyMessage) {
                try {
                    if (!TextUtils.isEmpty(msg.flowId)) {
                        val elapsed =
                            System.currentTimeMillis() - msg.flowId.split("&&")[0].toLong()
                        // Each candidate's segments are flattened first, so the length covers
                        // every segment of every candidate.
                        val count = msg.candidates.orEmpty()
                            .flatMap { it.segMsgList.orEmpty() }
                            .sumOf { it.text.orEmpty().length }
                        if (msg.extra.get("streamTag") == "0") {
                            reportRenderEnd(
                                count,
                                elapsed,
                                0,
                                msg.id,
                                msg.flowId
                            )
                        } else if (msg.streamStatus == ChatStreamStatusEnum.FINISHED.status) {
                            reportRenderEnd(
                                count,
                                elapsed,
                                1,
                                msg.id,
                                msg.flowId
                            )

                        }
                    }
                } catch (e: Exception) {}
            } else if (msg is CustomAndStoryMergeReplyMessage) {
                try {
                    if (!TextUtils.isEmpty(msg.flowId)) {
                        val elapsed =
                            System.currentTimeMillis() - msg.flowId.split("&&")[0].toLong()
                        // A candidate with modelType 0 counts its own text, and any other type
                        // counts its segments. Example: a type 0 candidate with "hi" (2) plus a
                        // type 1 candidate with segments "abc" and "de" (5) gives 7.
                        val count = msg.candidates.orEmpty().sumOf { candidate ->
                            if (candidate.modelType == 0) {
                                candidate.text.orEmpty().length
                            } else {
                                candidate.segMsgList.orEmpty().sumOf { inner ->
                                    inner.text.orEmpty().length
                                }
                            }
                        }
                        if (msg.extra.get("streamTag") == "0") {
                            reportRenderEnd(
                                count,
                                elapsed,
                                0,
                                msg.id,
                                msg.flowId
                            )
                        } else if (msg.streamStatus == ChatStreamStatusEnum.FINISHED.status) {
                            reportRenderEnd(
                                count,
                                elapsed,
                                1,
                                msg.id,
                                msg.flowId
                            )
                        }
                    }
                } catch (e: Exception) {}
            }
        }
    }

    /**
     * 发送端 渲染结束 埋点上报
     * @param textLength 文本长度(纯文本)
     * @param costMs 耗时
     * @param isStream 是否流式
     * @param messageId 消息id
     * @param traceId 链路 id
     */
    private fun reportRenderEnd(
        textLength: Int,
        costMs: Long = 0,
        isStream: Int,
        messageId: String,
        traceId: String
    ) {
        // Region falls back to "" when no login info is available.
        val userInfo = UserManager.getInstance().getLoginInfo()
        // All values are strings, so numeric inputs such as isStream, cost and length are
        // converted with toString.
        val params = hashMapOf(
            "region" to userInfo?.regionCode.stringOrEmpty(),
            "client_type" to "android",
            "point_id" to "client_last_render_end",
            "trace_id" to traceId,
            "is_stream" to isStream.toString(),
            "message_id" to messageId,
            "client_cost_total" to costMs.toString(),
            "text_length" to textLength.toString(),
            "network_type" to NetUtils.getNetworkType(),
        )
        SensorLogger.logMc(
            params,
            "client_last_render_end"
        )
    }
}
