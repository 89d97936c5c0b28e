/*
 * An abstract base that a business module subclasses to plug its own services into the MK web
 * container. Members declared abstract must be supplied. The open members after the divider line
 * have defaults: most return null or false, but the URL handler, page loader, activity delegate
 * and image loader factories build a concrete object. The class holds no state of its own. Each
 * default factory constructs a new instance on every call, so callers that need one shared object
 * must keep the result themselves.
 */
package app.business

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import app.http2.HttpRequester
import app.imageloader.ImageLoader2
import hostfilter.HostFilter
import app.state.PathConfig
import app.ui.ActivityHelper
import app.webview.WebViewUrlHandler
import com.normelix.mk.business.base.ui.MKWebView
import com.normelix.mk.business.ui.BaseMKProxyActivity
import bar.BarPresenter
import delegate.ActivityDelegate
import host.HostResolver
import download.MKDownLoader
import interceptor.RequestInterceptor
import com.talvetra.miraimind.mk.routerimp.MKGlobalEventImpl
import image.loader.GlideImageLoader
import kvstore.KeyValueStore
import statistics.StatisticsReporter
import globalevent.MKGlobalEvent
import config.ConfigValues
import config.UserAgentSource
import config.FeatureFlagSet
import webbridge.WebBridge
import urlhandler.DefaultWebViewUrlHandler
import bridgehandler.BridgeHandler

/**
 * 业务路由配置
 */
abstract class BusinessRouter {

    /**
     * 业务 appId
     */
    abstract val appId: String

    /**
     * 业务初始化
     */
    abstract fun init(context: Context?, webView: MKWebView?, params: BridgeHandler?)

    /**
     * 配置信息
     */
    abstract val config: ConfigValues

    /**
     * 通用事件处理器
     */
    abstract val eventHandler: UserAgentSource

    /**
     * 路径配置
     */
    abstract val deviceInfo: PathConfig

    /**
     * 请求处理
     */
    abstract val requestHandler: MKDownLoader

    /**
     * 登录事件
     */
    abstract val loginProvider: KeyValueStore?

    /**
     * 推送消息
     */
    abstract val pushProvider: HostResolver?

    abstract val isProd: Boolean

    /**
     * Required. GlobalEventAdapter.init passes it into ApiEndpoint as the httpRequester.
     */
    abstract val shareProvider: HttpRequester

    //------------------------------------------------------------------------------------------------------------------
    //  以下接口供选择性实现
    //------------------------------------------------------------------------------------------------------------------

    /**
     * 入口地址，默认为null
     */
    open val startUrl: String?
        get() = null

    /**
     * 获取代理Activity类
     *
     * @return 代理Activity的Class对象，默认为null
     */
    @Suppress("unused")
    open fun getProxyActivityClass(): Class<out BaseMKProxyActivity>? {
        // The return type is an out-projected Class, so an override can only hand back
        // BaseMKProxyActivity or one of its subclasses.
        return null
    }

    /**
     * 创建增强View
     */
    open fun getMKEnhanceView(
        context: Context?,
        appId: String?,
        viewTag: String?,
        webView: MKWebView?,
        @Suppress("UNUSED_PARAMETER") isPageView: Boolean = false
    ): BarPresenter? {
        // isPageView has a default, so callers may omit it. This default ignores every argument
        // and supplies no presenter.
        return null
    }

    /**
     * 创建容器View
     */
    open fun createContainerView(
        context: Context?,
        appId: String?,
        @Suppress("UNUSED_PARAMETER") viewTag: String?,
        webView: MKWebView?
    ): ViewGroup? {
        // viewTag is marked unused only for this default body, and overrides may still read it.
        return null
    }

    /**
     * Read once in GlobalEventAdapter.init and copied into ApiPath, so a later change has no effect.
     */
    open val isPreloadEnabled: Boolean
        get() = false

    /**
     * GlobalEventAdapter.isOfflineMode reads this on every call. The false default keeps offline mode
     * off.
     */
    open val isOfflineEnabled: Boolean
        get() = false

    /**
     * This hook has no doc comment. By default no RequestInterceptor is supplied, so a subclass
     * adds one only by overriding.
     */
    open fun createInterceptor(): RequestInterceptor? {
        return null
    }

    /**
     * This uses a getter rather than an initializer, so an overriding getter is evaluated on each
     * read instead of once.
     */
    open val analyticsTracker: WebBridge?
        get() = null

    /**
     * 获取 WebView 地址处理类
     */
    @Suppress("RedundantNullableReturnType")
    open fun createResourceLoader(): WebViewUrlHandler? {
        // Unlike most optional hooks, this one yields a real handler, a new
        // DefaultWebViewUrlHandler per call. The nullable type still lets an override return null.
        return DefaultWebViewUrlHandler()
    }

    /**
     * 获取页面加载器
     */
    open fun createPageLoader(): MKGlobalEvent {
        // The return type is non-null, so every router provides a page loader. The default builds
        // a new MKGlobalEventImpl each time.
        return MKGlobalEventImpl()
    }

    /**
     * 返回事件监听器，默认为null
     */
    @Suppress("RedundantNullableReturnType")
    open fun getEventListener(): FeatureFlagSet? {
        // The nullable type is kept so an override may still return null.
        return null
    }

    /**
     * 获取统计上报器，默认为null
     */
    @Suppress("RedundantNullableReturnType")
    open fun getStatisticsReporter(): StatisticsReporter? {
        // An override that returns a StatisticsReporter opts in to reporting.
        return null
    }

    /**
     * 跳转指令处理器，默认为null
     */
    @Suppress("RedundantNullableReturnType")
    open fun getNavigationHandler(): HostFilter? {
        // The return type is the HostFilter type from the hostfilter package.
        return null
    }

    /**
     * Activity相关业务处理
     */
    @Suppress("RedundantNullableReturnType")
    open fun createActivityDelegate(activity: Activity): ActivityDelegate? {
        // A new ActivityHelper is built on every call. GlobalEventAdapter.getActivityHelper calls this
        // each time, so each caller gets its own delegate.
        return ActivityHelper(activity)
    }

    /**
     * 图片加载器，默认使用 GlideImageLoader
     */
    open fun createLifecycleHook(): ImageLoader2? {
        // A new GlideImageLoader is built per call. The nullable type lets an override return null
        // to supply no image loader.
        return GlideImageLoader()
    }

    /**
     * 是否为测试环境
     */
    open val isTestMode: Boolean
        get() = false
}
