/*
 * Starts the app process, setting the theme, locale and base singletons on every launch. It then
 * takes one of two paths based on the stored privacy agreement: with consent, initAfterAgreement
 * wires up networking, analytics, IM, the live room and EventBus; without it, only crash reporting
 * and push start. The shared NetConfig in apiClient is built once by initHttpClient and later
 * given new headers and params by syncClientInfo, refreshLoginInfo, logout and the LoginEvent
 * handler. Login, logout, deletion and registration events from EventBus drive session refresh and
 * teardown on the main thread, and liveStarted tracks whether the room link is set up.
 */
package com.talvetra.miraimind

import account.config.UserIds
import app.devtools.ActivityHelper
import ad.insert.GoogleAdManager
import agreement.AgreementHelper
import app.analytics.AppsFlyerLogger
import app.analytics.LocaleUtils
import app.analytics.PreferenceHelper
import analytics.RootDetector
import app.analytics.UniqueIdProvider
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import app.appconfig.AppReportManager
import app.appconfig.ConfigManager
import cylara.CylaRaSDK
import app.common4.CommonParams
import app.common4.RequestBridge
import app.common4.StartupGate
import com.aliyun.aio.aio_env.AlivcEnv
import com.aliyun.common.AlivcBase
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.galravan.mdlog.MDLog
import com.dd.base.event.AllEvent
import com.dd.base.event.NetChangeEvent
import com.dd.base.event.user.CompleteRegisterEvent
import com.dd.base.event.user.DeleteAccountEvent
import com.dd.base.event.user.LoginEvent
import com.dd.base.event.user.LogoutEvent
import com.dd.base.event.user.SafeEvent
import com.dd.base.theme.ThemeManager
import com.dd.base.user.UserManager
import com.dd.base.utils.NetChangeReceiver
import com.google.firebase.analytics.FirebaseAnalytics
import com.normelix.fep.config.model.FepConfigFetchType
import com.talvetra.android.audio_room_biz.manager.CMRoomLinkManager
import com.talvetra.autotracker.android.sdk.AutoTrackOptions
import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI
import com.talvetra.hdata.android.MDevice
import com.talvetra.mdp.netlib.download.DownloadManager
import com.talvetra.mdp.netlib.http.HttpLoggingConfigHolder
import okhttp3.logging.HttpLoggingInterceptor
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.live.CylaRaSdkHelper
import com.talvetra.miraimind.main.AccountManager
import com.talvetra.miraimind.message.msg.MessageConvertIml
import com.talvetra.miraimind.message.session.MessageSessionManager
import com.talvetra.miraimind.user.UserCache
import com.talvetra.welrenix.MDDNSEntrance
import com.kakao.sdk.common.KakaoSdk
import com.mm.radar.VersionType
import com.mm.rifle.CrashCallback
import com.mm.rifle.CrashType
import com.mm.rifle.Rifle
import com.mm.rifle.UserStrategy
import app.diagnostics.AppContextHolder
import app.context.AppContext
import app.common2.getUserIdOrEmpty
import app.common2.stringOrDefault
import config2.ConfigPrefs
import converter.ResponseConverterFactory
import crypto.CryptoHelper
import app.dialogqueue.ActivityStackTracker
import dns.whitelist.DnsWhitelist
import dns.WhitelistDns
import app.log3.EventTracker
import app.params.EventParams
import com.normelix.fep.config.FepConfigManager
import floatwindow.FloatWindowController
import aldatix.DefaultGotoHandler
import app.im.IMConfig
import app.im.ImClientHelper
import app.im.bridge.MessageConverterProxy
import app.network.crypto.MdataEncryptInterceptor
import app.lifecycle2.AppStatusLifecycle
import app.live.LiveNoticeFloatManager
import app.metrics.CallEventFactory
import app.metrics.MetricsRuntime
import app.metrics.Config
import net.syrovel.MonitorEventListenerFactory
import app.navigation.GotoDispatcher
import app.net3.HttpClientManager
import app.net3.NetConfig
import app.netlib.NetConfigProvider
import app.netlib.NetLib
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import prefs.KeyValueStore
import push.PushManager
import app.pay.RegionProvider
import response.ResponseCallback
import app.async.ApiParams
import app.async.ApiResponse
import roommember.UserIdKeys
import router.RouterHelper
import app.sdk.init.SdkInitializer
import session.SessionStore
import app.util3.AppInfo
import app.device.DeviceUtils
import app.util3.NetUtils
import toast.BaseToast
import app.tracking2.ConfigHolder
import tracker.DeviceInfoSource
import app.user.FriendUserManager
import app.util7.VersionUtils
import app.web.WebBootstrap

class MyApplication : Application() {

    /**
     * Null until initHttpClient runs. Every later header or param update reaches it through a safe
     * call, so those updates are skipped while it is still null.
     */
    var apiClient: NetConfig? = null
    /**
     * Sent as the "lang" header and passed to buildCommonParams. Nothing in this class assigns it
     * again, so it stays "en-PH".
     */
    var language = "en-PH"

    /**
     * Created at most once by registerNetChangeReceiver; the null check there keeps repeated calls
     * from replacing it.
     */
    var netChangeReceiver: NetChangeReceiver? = null


    /**
     * Set to true at the end of initLiveRoom and reset to false in logout, so the room link is set
     * up once per login.
     */
    var liveStarted = false

    /**
     * Wraps the base context with LocaleUtils before Application uses it, so resources resolved
     * from this context follow that locale.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(LocaleUtils.wrap(base))
    }

    override fun onCreate() {
        super.onCreate()

        // Forces light mode whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        ThemeManager.setColors(
            R.style.Theme_MiraiMind_Original,
            R.style.Theme_MiraiMind_Dark,
            R.style.Theme_MiraiMind_Light,
        )

        // The context holders, preferences and toast run before the agreement check because both
        // branches below rely on them.
        AppContextHolder.init(this)
        AppContext.setContext(this)
        PreferenceHelper.getInstance().init(this)
        BaseToast.enable(this)

        // Everything that collects data or reaches the network waits for the privacy agreement; on
        // a fresh install it runs when the user agrees on WelcomeActivity's dialog.
        runIfAgreed { initAfterAgreement() }

        // Crash reporting and push start even before consent. After consent, initSdks calls
        // initRifle and initPush again through initAfterAgreement.
        runIfNotAgreed {
            initRifle()
            PushManager.initPush(this@MyApplication)
        }

    }

    /**
     * Runs from onCreate when consent is already stored. Storing the flag first makes the next
     * cold start take the runIfAgreed path. initHttpClient must stay ahead of initSdks, because
     * syncClientInfo and initAutoTracker read apiClient.
     */
    fun initAfterAgreement() {
        AgreementHelper.onAgreed()
        KeyValueStore.put("miraimind_is_agree_privacy", true)
        AccountManager.register()

        initRouter()
        initMonitor()

        initCs()
        initMessageQueue()
        // Builds apiClient. initSdks below reads it, so this call must come first.
        initHttpClient()
        initWr()
        // initSdks returns at once unless StartupGate reports consent.
        initSdks()
        enableAnalytics()
        // 注册网络监听
        registerNetChangeReceiver()

        registerActivityLifecycleCallbacks(AppStatusLifecycle())
        registerActivityLifecycleCallbacks(ActivityStackTracker())

        // Subscribes the @Subscribe methods below. Until this call, LoginEvent, LogoutEvent and
        // the other events are not delivered here.
        EventBus.getDefault().register(this)


        setAliyunEnvironment()

        // Ad SDK setup runs on a new plain thread, off the main thread.
        runInBackground {
            GoogleAdManager.initSdks(this@MyApplication)
        }




        UserCache.removeSpUserKey(this)
        AppReportManager.reportOnColdStart()
    }

    /**
     * The lambda reads the user id each time it is needed, so a later login is reflected without
     * rebuilding Config.
     */
    fun initAnalytics() {
        MetricsRuntime.init(
            this,
            Config(
                "Miraimind",
                "1200",
                { getUserIdOrEmpty() },
                null,
            ),
        )
    }

    /**
     * On a rooted device with no logged-in user, it sends a "rifleInitFail"/"root" tracking event
     * with the device id and returns before Rifle.init. A logged-in user on a rooted device still
     * gets crash reporting.
     */
    fun initRifle() {
        if (RootDetector.isRooted() && !UserManager.getInstance().isUserLogin) {
            EventTracker.create("MiraiMind-basic")
                .action("rifleInitFail")
                .category("root")
                .addParams(EventParams.of("deviceId:${UniqueIdProvider.getUniqueId()}"))
                .send()
            return
        }

        // Version name, code and channel are fixed strings here rather than values read from
        // AppInfo.
        val userStrategy =
            UserStrategy.Builder()
                .versionName("1.3.0")
                .versionCode("1200")
                .channel("google")
                .crashCallback(RiflePanicLogger())
                .build()

        Rifle.init(this, EnvConfig.cosmosId, VersionType.Release, userStrategy)
        // The user id is read once at init; nothing in this class updates it on a later login.
        Rifle.setUserId(getUserIdOrEmpty())
        Rifle.setAndroidId(DeviceUtils.getAndroidId())


    }

    /**
     * Registered as the crash callback; onCrashStart does nothing with the type or summary.
     */
    class RiflePanicLogger : CrashCallback() {
        override fun onCrashStart(type: CrashType, summary: String) {}
    }


    fun initRouter() {
        RouterHelper.init(this)
    }


    fun initSdks() {
        // Repeats the consent check, so calling this method directly before consent starts none of
        // the SDKs.
        if (!StartupGate.isPrivacyAgreed()) {
            return
        }
        initRifle()
        initAnalytics()

        // Feature config is fetched here only for a user already logged in at launch; the
        // LoginEvent handler fetches it for later logins.
        if (UserManager.getInstance().isLogin) {
            FepConfigManager.instance.fetch(FepConfigFetchType.LAUNCH)
        }

        initKakao()
        syncClientInfo()
        // May start IM and the live room right away, unless the splash init flag defers them to
        // initOnFirstLaunch.
        initUserSession()

        initDownloader()
        initDevice()
        PushManager.initPush(this)

        initAutoTracker()
        RegionProvider.connectBilling()
        ConfigManager.refreshConfigs()
        initAppsFlyer()
        ActivityHelper.fetchStageNet()
        // The returned instance is discarded; the call only makes sure the singleton exists.
        UserManager.getInstance()
    }

    fun initDevice() {
        // The lambda hands MDevice the DNS entrance instance when it asks for one.
        MDevice.init(applicationContext) {
            MDDNSEntrance.getInstance()
        }
    }

    fun initAutoTracker() {
        ConfigHolder.getInstance().tag = "MiraiMind"

        val options = AutoTrackOptions("")
        options.setAutoTrackEventType(29)
            .setSupportJellyBean(true)
            .setVisualizedAutoTrack(true)

        // Auto-tracker uploads go through the shared OkHttp client to EnvConfig.uploadHostName.
        val requestBridge = RequestBridge(
            HttpClientManager.getManager().okHttpClient,
            EnvConfig.uploadHostName,
        )

        // Uses the apiClient headers map as it is at this call, or an empty map if apiClient was
        // never built.
        requestBridge.setDefaultHeaders(apiClient?.headersMap ?: HashMap())

        MomoAutoTrackerAPI.setRequestBridge(requestBridge)

        // The device info source and application are attached before init, and start runs last,
        // after init.
        MomoAutoTrackerAPI.setDeviceInfoSource(DeviceInfoProvider())
        MomoAutoTrackerAPI.attachApplication(this)
        MomoAutoTrackerAPI.init(
            this,
            options,
            MomoAutoTrackerAPI.DebugMode.DEBUG_OFF
        )


        MomoAutoTrackerAPI.getInstance(this).start()
    }

    fun initLiveIfAgreed() {
        // Despite the name, this checks login only. A logged-out user gets no IM or room setup
        // until LoginEvent calls this again.
        if (!SessionStore.isLoggedIn()) return

        initImSession()
        initLiveRoom()
    }

    /**
     * The IM and live room setup that initUserSession leaves to the first launch screen when the
     * splash init flag is "1".
     */
    fun initOnFirstLaunch() {
        initLiveIfAgreed()
    }

    fun initLiveRoom() {
        // Guards against setting up the room link twice, since both startup and LoginEvent call
        // initLiveIfAgreed; logout resets this flag.
        if (liveStarted) return
        // The room link is set up first, then the SDK helper is unregistered and registered again,
        // so any earlier registration is dropped before the new one.
        initRoomLink()
        CylaRaSdkHelper.unregister()
        CylaRaSdkHelper.register()
        liveStarted = true
    }

    fun initMessageQueue() {
        DnsWhitelist.init(this)
    }

    fun initDownloader() {
        // Both report callbacks have empty bodies, so CDN events and download reports are dropped.
        DownloadManager.getInstance()
            .init(
                this,
                object : DownloadManager.ReportCallback {
                    override fun reportCdnEvent(uri: String, logMsg: String, bizType: String) {
                    }

                    override fun report(uri: String, logMsg: String) {
                    }
                })
    }

    fun runInBackground(action: () -> Unit) {
        // Starts a new unpooled thread for each call; nothing here catches exceptions thrown by
        // action.
        Thread(action).start()
    }

    fun runIfAgreed(action: () -> Unit) {
        // Checks the same VersionUtils call as runIfNotAgreed, with the negation there, so the two
        // helpers guard opposite outcomes of one check.
        if (VersionUtils.isAgreed(this, true)) {
            action()
        }
    }

    fun runIfNotAgreed(action: () -> Unit) {
        if (!VersionUtils.isAgreed(this, true)) {
            action()
        }
    }

    fun initMonitor() {
        GotoDispatcher.getInstance().setListener(DefaultGotoHandler())
    }

    fun syncClientInfo() {
        // Runs only for a logged-in user and returns early if apiClient was not built. It starts
        // from CommonParams headers, then area, lang and appVersion overwrite any keys with the
        // same names.
        if (SessionStore.isLoggedIn()) {
            SessionStore.refresh()
            val client = apiClient ?: return
            val headers = CommonParams.buildHeaders(this)
            headers["area"] = UserIds.area()
            headers["lang"] = language
            headers["appVersion"] = AppInfo.getVersionName()
            client.withHeaders(headers)
        }
    }

    fun collectDevice(developerId: String, userId: String) {
        // Passes the stored cookie and user agent with fixed "1" and "miraiMind" values; the
        // result lambda ignores both event and type.
        MDevice.collect(
            developerId,
            userId,
            CommonParams.cookie,
            "1",
            CommonParams.getUserAgent(this),
            "miraiMind"
        ) { event, type -> }
    }


    fun refreshLoginInfo() {
        // Updates only the common params, not the headers, before registering push again.
        apiClient?.withParams(
            CommonParams.buildCommonParams(UserIds.area(), language),
        )
        PushManager.registerPush()

    }

    /**
     * Tears down in order: IM, the live SDK, the room flag, per-user message and friend caches
     * keyed by userId, the patrol session, then the floating windows. A non-empty visitorInfoStr
     * sends the visitor path, which forwards clearTask; otherwise the session store is cleared.
     */
    fun logout(userId: String, clearTask: Boolean = false) {
        ImClientHelper.logout()
        CylaRaSdkHelper.unregister()
        // Resetting the flag lets initLiveRoom set the room link up again on the next login.
        liveStarted = false
        MessageSessionManager.clearSession(userId)
        FriendUserManager.clearUserCache(userId)
        AdminPatrolSession.reset()
        FloatWindowController.instance.hide()
        LiveNoticeFloatManager.instance.reset()



        if (UserManager.getInstance().visitorInfoStr.isNotEmpty()) {
            SessionStore.logoutVisitor(clearTask = clearTask)
        } else {
            SessionStore.clear()

        }


        PushManager.unregisterPush()

        val client = apiClient ?: return
        // Only the params are rebuilt after the session is cleared; headers set at login are left
        // as they are.
        client.withParams(CommonParams.buildCommonParams(UserIds.area(), language))
    }

    fun enableAnalytics() {
        val analytics = FirebaseAnalytics.getInstance(this)
        // Firebase collection is switched on each time the agreed path runs.
        analytics.setAnalyticsCollectionEnabled(true)
    }

    fun initKakao() {
        // runCatching swallows any exception from Kakao init, so a failure there does not stop the
        // rest of initSdks.
        runCatching {
            KakaoSdk.init(this, "YOUR_KAKAO_APP_KEY")
        }
    }

    fun initWr() {
        WebBootstrap.init(this)
    }

    fun initCs() {
        SdkInitializer.init(this)
    }


    fun initImSession() {
        // Returns when there is no uid. Otherwise it logs out any current IM client and reads
        // appKey now.
        val uid = UserIds.uid() ?: return

        ImClientHelper.logout()
        val appKey = SessionStore.appKey()

        // Login runs 100 ms later on the main looper, whatever thread called this method.
        Handler(Looper.getMainLooper()).postDelayed({
            trackEvent(uid, appKey)
        }, 100)
    }

    fun initRoomLink() {
        // The room link SDK shares the app OkHttp client and runs with debug off; the deserializer
        // lambda is empty.
        CMRoomLinkManager
            .initialize(
                this,
                CylaRaSDK.Builder()
                    .setCommonInfo(RoomLinkConfig())
                    .setMediaInfo(EmptyRoomLinkParams())
                    .setOkHttpClient(HttpClientManager.getManager().okHttpClient)
                    .setDebug(false)
                    .setDeserializer {
                    },
        )
    }


    /**
     * Logs the IM client in with the uid, the appKey and an empty extras map.
     */
    private fun trackEvent(uid: String, appKey: String) {
        ImClientHelper.login(uid, appKey, HashMap())
    }

    fun initUserSession() {
        // The converter delegate is set before ImClientHelper.init. If imSplashInitEnable is "1",
        // live setup waits for the first launch screen; any other value, including empty, runs
        // initLiveIfAgreed now.
        val config = IMConfig(EnvConfig.cosmosId, EnvConfig.isOverseas)

        MessageConverterProxy.delegate = MessageConvertIml()
        ImClientHelper.init(config)
        if (ConfigPrefs.getInstance().imSplashInitEnable != "1") {
            initLiveIfAgreed()
        }
    }

    fun initHttpClient() {
        // HTTP logging is set to BODY when FLAG_DEBUGGABLE is in applicationInfo.flags, and NONE
        // otherwise. The encrypt interceptor gets a provider whose methods all delegate to
        // CryptoHelper.
        val client = NetConfig()
            .withBaseUrl(EnvConfig.hostName)
            .withCallAdapterFactories(ResponseConverterFactory.create(ResponseCallback()))
            .withInterceptors(HttpLoggingConfigHolder.get().level(if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE))
            .withErrorHandler(NetExceptionHandler())
            .withHeaders(CommonParams.buildHeaders(applicationContext))
            .withParams(CommonParams.buildCommonParams(UserIds.area(), language))
            .withNetworkInterceptor(
                MdataEncryptInterceptor(
                    object : NetConfigProvider {
                        override fun getAppId(): String = CryptoHelper.getInstance().publicKey

                        override fun resolveHost(encoded: String): String {
                            // Only resolveHost initializes CryptoHelper before use; the other
                            // provider methods assume getInstance is already usable.
                            CryptoHelper.init(this@MyApplication)
                            return CryptoHelper.getInstance().decrypt(encoded)
                        }

                        override fun resolvePath(encoded: String): String {
                            return CryptoHelper.getInstance().encode(encoded)
                        }

                        override fun shouldRetry(path: String, encData: String): Boolean {
                            return CryptoHelper.getInstance().verify(path, encData)
                        }

                        override fun getSignature(path: String): String {
                            return CryptoHelper.getInstance().signWithContext(this@MyApplication.applicationContext, path)
                        }

                        override fun getToken(encData: String): String {
                            return CryptoHelper.getInstance().encryptWithContext(
                                this@MyApplication.applicationContext,
                                encData
                            )
                        }
                    }
                )
            )

        // Assigned before the DNS and event listener are added; those calls act on the same
        // object, which NetLib.init then receives.
        apiClient = client

        client?.withDns(WhitelistDns())?.withEventListenerFactory(
            CallEventFactory(
                MonitorEventListenerFactory(DnsWhitelist.appKey)
            )
        )

        NetLib.init(apiClient)
        // From here on, requests carry the session id through SessionCookieJar.
        NetLib.setCookieJar(SessionCookieJar())

    }


    /**
     * Room request params built from app state: the URL appends the room path to
     * EnvConfig.hostName, and the token encodes the current user id on each call. Headers are
     * always empty, and setHeaders ignores its input.
     */
    class RoomLinkConfig : ApiParams() {
        override fun getUrl(): String = EnvConfig.hostName + "/miraimind-server/cosmos/room"
        override fun getMethod(): String = EnvConfig.cosmosId
        override fun getAppKey(): String = SessionStore.appKey()
        override fun getToken(): String = UserIdKeys.encode(UserManager.getInstance().userId)
        override fun getUserId2(): String = "1200"
        override fun getRoomId(): String = "1.3.0"

        override fun getHeaders(): Map<String, String> {
            return emptyMap()
        }

        override fun setHeaders(headerMap: Map<String, String>?) {}
    }

    /**
     * A response with null data and empty code and message.
     */
    class EmptyRoomLinkParams : ApiResponse() {
        override fun getData(): JSONObject? = null
        override fun getCode(): String = ""
        override fun getMessage(): String = ""
    }


    fun initAppsFlyer() {
        // Successful conversion data is cached through AppReportManager, and the LoginEvent
        // handler later calls tryReportCachedAdTag; both failure callbacks only log the error.
        val listener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: Map<String, Any>) {
                AppReportManager.cacheAdTag(data)
            }

            override fun onConversionDataFail(error: String?) {
                MDLog.e("AppsFlyer", "onConversionDataFail: $error")
            }

            override fun onAppOpenAttribution(data: Map<String, String>) {}
            override fun onAttributionFailure(error: String?) {
                MDLog.e("AppsFlyer", "onAttributionFailure: $error")
            }
        }

        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", listener, this)
        // The customer user id is set from the current user before start; it is empty when nobody
        // is logged in.
        AppsFlyerLib.getInstance().setCustomerUserId(getUserIdOrEmpty())
        AppsFlyerLib.getInstance().setCollectAndroidID(true)
        AppsFlyerLib.getInstance().start(this)
        AppsFlyerLogger.logLaunch(this)
    }

    fun setAliyunEnvironment() {
        val env = AlivcBase.getEnvironmentManager()

        // Sets the Aliyun SDK's global environment to ENV_SEA.
        env.setGlobalEnvironment(AlivcEnv.GlobalEnv.ENV_SEA)
    }

    fun registerNetChangeReceiver() {

        if (netChangeReceiver == null) {
            netChangeReceiver = NetChangeReceiver(this)
            // The handler only routes each received intent to handleNetworkChange.
            netChangeReceiver!!.setHandler { intent -> handleNetworkChange(intent) }
        }
    }

    fun handleNetworkChange(intent: Intent) {
        // CONNECTED posts NetChangeEvent(true) and status 1, and DISCONNECTED posts false and 0.
        // Any other state, or a missing extra, posts no NetChangeEvent but still sends
        // NETWORK_STATUS_CHANGE with "{}".
        val info = intent.getParcelableExtra<Parcelable>("networkInfo") as NetworkInfo?
        val jsonObject = JSONObject()

        if (info?.state == NetworkInfo.State.CONNECTED) {
            EventBus.getDefault().post(NetChangeEvent(true))
            jsonObject.put("status", 1)
        } else if (info?.state == NetworkInfo.State.DISCONNECTED) {
            EventBus.getDefault().post(NetChangeEvent(false))
            jsonObject.put("status", 0)
        }

        val data = jsonObject.toString().stringOrDefault("{}")
        EventBus.getDefault().post(AllEvent("NETWORK_STATUS_CHANGE", data))
    }



    /**
     * Priority 1 on the main thread. The cookie is set first, so later requests send SESSIONID
     * before headers, params and live setup are refreshed.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {

        CommonParams.setCookie(SessionStore.sessionId())

        apiClient?.withHeaders(
            CommonParams.buildHeaders(this).apply {
                put("area", UserIds.area())
                put("lang", language)
                put("appVersion", AppInfo.getVersionName())
            },
        )

        apiClient?.withParams(
            CommonParams.buildCommonParams(UserIds.area(), language),
        )

        // The liveStarted guard in initLiveRoom keeps a repeat login from setting up the room link
        // twice.
        initLiveIfAgreed()

        ConfigManager.refreshConfigs()
        AppsFlyerLogger.logLaunch(this)
        FepConfigManager.instance.fetch(FepConfigFetchType.LAUNCH)
        AppReportManager.tryReportCachedAdTag()
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: SafeEvent) {
        // A null uid is passed on as an empty string.
        collectDevice(event.source, event.uid ?: "")
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogoutEvent) {
        logout(event.userId, event.isClearTask)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeleteAccountEvent) {
        // Account deletion uses logout's default clearTask of false.
        logout(event.userId)
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    fun onEvent(event: CompleteRegisterEvent) {
        EventTracker.create("MiraiMind-basic")
            .action("visitorLogin")
            .category("CompleteRegisterEvent")
            .addParams(EventParams.of("visitorId:${UserManager.getInstance().visitorId}"))
            .send()

        refreshLoginInfo()
        RegionProvider.queryPurchases()

        // When consumeSkipAutoMain returns true, the current screen stays. Otherwise /app/main
        // opens in a new task that clears the back stack.
        if (UserManager.consumeSkipAutoMain()) return

        RouterHelper.router()
            .route("/app/main")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }

    /**
     * Network type and SIM state return "-1", IMEI returns empty, and latitude and longitude
     * return "0.0"; the remaining values are read live on each call.
     */
    class DeviceInfoProvider : DeviceInfoSource {
        override fun deviceId(): String = UniqueIdProvider.getUniqueId()
        override fun getUserId(): String = getUserIdOrEmpty()
        override fun networkType(): String = "-1"
        override fun imei(): String = ""
        override fun simState(): String = "-1"
        override fun latitude(): String = "0.0"
        override fun longitude(): String = "0.0"
        override fun appVersionName(): String = AppInfo.getVersionName()
        override fun appVersionCode(): String = AppInfo.getVersionCode().toString()
        override fun ipAddress(): String = NetUtils.getIpAddress()
        override fun osVersion(): String = Build.VERSION.RELEASE
        override fun deviceModel(): String = DeviceUtils.getModle()
        override fun deviceManufacturer(): String = DeviceUtils.getManufacturer()
    }

    class SessionCookieJar : CookieJar {
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val cookies = mutableListOf<Cookie>()

            // Sends one SESSIONID cookie scoped to the request host whenever CommonParams.cookie
            // is non-empty. saveFromResponse ignores server cookies, so the session id comes only
            // from CommonParams.setCookie.
            if (!TextUtils.isEmpty(CommonParams.cookie)) {
                val builder = Cookie.Builder().domain(url.host)
                CommonParams.cookie?.let { builder.name("SESSIONID").value(it) }
                cookies.add(builder.build())
            }

            return cookies
        }

        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {

        }
    }
}
