/*
 * Starts the app's shared setup from one router. init stores the router, copies its settings into
 * ApiPath and its providers into ApiEndpoint, hands both to AppInfo, then starts BusinessKit.
 * BusinessKit registers a statistics reporter, runs Bootstrap and ContextInitializer on AppScope,
 * then prepares the web framework and the background service on the main thread. The stored router
 * is shared state read later by isOfflineMode, isDebugMode, getActivityHelper and createWebClient,
 * which answer false or null before init. Failures inside the BusinessKit stages are swallowed
 * rather than thrown.
 */
package app.business

import android.app.Activity
import android.app.Application
import app.mk.AppInfo
import app.diagnostics.AppContextHolder
import appinit.ContextInitializer
import background.BackgroundService
import bootstrap.Bootstrap
import config.ApiEndpoint
import config.ApiPath
import delegate.ActivityDelegate
import eventbus.EventBusHolder
import image.loader.EventPost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.coroutine.AppScope
import statistics.StatisticsManager
import toast.BaseToast
import webframework.WebFramework
import webclient.MkWebClient

/**
 * 全局配置
 */
@Suppress("unused")
class GlobalEventAdapter {

    companion object {

        const val TAG = "GlobalEventAdapter"

        /** 业务路由入口 */
        @JvmStatic
        var router: BusinessRouter? = null

        /** 取自业务路由的入口地址 */
        @JvmStatic
        var channel: String? = null

        /**
         * 是否离线模式
         */
        fun isOfflineMode(): Boolean {
            // A missing router counts as not offline; only an explicit true flag gives true.
            return router?.isOfflineEnabled == true
        }

        /**
         * Must run before anything that reads the router, AppInfo or the statistics reporter.
         * AppContextHolder is set first, and initModules sets it again with the same app.
         */
        @JvmStatic
        fun init(app: Application, router: BusinessRouter) {
            // 全局配置
            AppContextHolder.init(app)
            // The router and channel are stored before the config objects are built. This lets
            // isOfflineMode, isDebugMode and getActivityHelper see this router, and calling init
            // again replaces both.
            this.router = router
            channel = router.startUrl

            // deviceInfo is read once and supplies the two storage paths below.
            val deviceInfo = router.deviceInfo
            // The router values are read once here. Later changes to router properties do not
            // reach ApiPath.
            val apiPath = ApiPath(
                isProd = router.isProd,
                isDebug = router.isProd,
                isPreloadEnabled = router.isPreloadEnabled,
                appId = router.appId,
                downloadManager = router.config,
                pauseSdcardPath = deviceInfo.mkSdcardPath,
                homeDir = deviceInfo.mkHomeDir,
                eventHandler = router.eventHandler,
                isTest = router.isTestMode
            )

            // Each factory method runs once per init, so every component here is a single instance
            // shared through ApiEndpoint.
            val endpoint = ApiEndpoint(
                httpRequester = router.shareProvider,
                imageLoader = router.createLifecycleHook(),
                loginProvider = router.loginProvider,
                requestHandler = router.requestHandler,
                pageLoader = router.createPageLoader(),
                eventListener = router.getEventListener(),
                navigationHandler = router.getNavigationHandler(),
                uriHandler = router.createResourceLoader(),
                analyticsTracker = router.analyticsTracker,
                pushProvider = router.pushProvider,
                requestInterceptor = router.createInterceptor()
            )

            // 初始化全局工程
            initModules(app, apiPath, endpoint)

            // 初始化 BusinessKit
            startBusinessKit()
        }

        /**
         * 启动 BusinessKit 初始化
         */
        fun startBusinessKit() {
            // Calling this again repeats the whole BusinessKit startup, including another register
            // call for the reporter.
            initBusinessKit()
        }

        /**
         * 注册统计上报器后，在协程中初始化各组件，失败时忽略
         */
        fun initBusinessKit() {
            // The reporter is registered synchronously, before the coroutine starts, so it is in
            // place before any bootstrap work runs.
            reportStatistics()
            AppScope.launch {
                // Bootstrap and ContextInitializer run on the AppScope dispatcher. A failure here
                // is discarded and does not stop the main-thread stage.
                runCatching {
                    // Bootstrap runs before ContextInitializer and shares its runCatching, so if
                    // Bootstrap throws, ContextInitializer is skipped.
                    Bootstrap.start()
                    ContextInitializer.init(AppContextHolder.getApp())
                }

                // The web framework and background service start on the main thread, only after
                // the first stage has finished or failed.
                withContext(Dispatchers.Main) {
                    // As above, if prepare throws, BackgroundService.start is skipped.
                    runCatching {
                        // web容器
                        WebFramework.prepare()

                        // 启动后台服务
                        BackgroundService.start()
                    }
                }
            }
        }

        /**
         * 初始化各个模块的配置
         */
        fun initModules(
            application: Application,
            apiPath: ApiPath,
            endpoint: ApiEndpoint
        ) {
            // 全局配置
            AppContextHolder.init(application)

            // Toast
            BaseToast.enable(application)

            // 全局工程
            AppInfo.setup(application, apiPath, endpoint)

            // 默认回调
            EventBusHolder.getInstance().setDefaultCallback(EventPost())
        }

        /**
         * 注册统计上报器
         */
        fun reportStatistics() {
            // Does nothing when init has not run or the router supplies no reporter.
            router?.getStatisticsReporter()?.let {
                StatisticsManager.getInstance().register(it)
            }
        }

        /**
         * 调试模式
         */
        fun isDebugMode(): Boolean {
            // Once AppInfo has a debug setting, that setting wins. Before that, the result falls
            // back to router.isProd, or false when no router is set.
            return if (AppInfo.debugConfigured) AppInfo.isDebug() else router?.isProd ?: false
        }

        /**
         * web容器，异常时记录日志
         */
        fun startWebFramework() {
            // Catching Throwable means errors are logged here as well as exceptions.
            try {
                // Neither init nor initBusinessKit calls this; the startup path uses
                // WebFramework.prepare instead.
                WebFramework.start()
            } catch (e: Throwable) {
                // Logged under the MKKit tag with an empty message, so the stack trace carries all
                // the detail.
                Logger.errorWithStack("MKKit", "", e)
            }
        }

        /**
         * 启动后台服务
         */
        fun startBackgroundServices() {
            // These are the same steps as the main-thread stage of initBusinessKit, but they run
            // on the calling thread. Failures are discarded.
            runCatching {
                // web容器
                WebFramework.prepare()

                // 启动后台服务
                BackgroundService.start()
            }
        }

        /**
         * 获取 Activity 相关业务处理
         */
        @JvmStatic
        fun getActivityHelper(activity: Activity): ActivityDelegate? {
            // Returns null when init has not run yet or the router returns no delegate.
            return router?.createActivityDelegate(activity)
        }

        /** The web client of a page screen: the router's URL handler sees the page's link loads. */
        @JvmStatic
        fun createWebClient(activity: Activity): MkWebClient? {
            // createResourceLoader is called again for each web client, apart from the call made
            // in init. The result is null when there is no router or it returns no loader.
            return router?.createResourceLoader()?.let(::MkWebClient)
        }
    }
}
