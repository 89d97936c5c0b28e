/*
 * Registers the MiraiMind business setup with GlobalEventAdapter. init wraps the Application in a
 * private BusinessRouter subclass whose overrides supply identity providers, a storage path, the
 * user agent, feature flags, loaders, a key-value store, a host resolver and an HTTP requester.
 * Every overridden getter builds a new object on each read, so nothing is cached between calls.
 * ConfigValues receives lambdas rather than values, so device ID, locale, login info and the rest
 * are re-read each time the consumer invokes them. Most of those lambdas delegate to companion
 * functions that query app-level singletons.
 */
package app.web

import android.app.Application
import android.content.Context
import java.util.Locale
import app.business.BusinessRouter
import app.business.GlobalEventAdapter
import com.dd.base.user.UserManager
import com.normelix.mk.business.base.ui.MKWebView
import com.talvetra.miraimind.mk.routerimp.DefaultMKDownLoaderImpl
import com.talvetra.miraimind.mk.routerimp.GlideImageLoader
import com.talvetra.miraimind.mk.routerimp.HostFilterImpl
import com.talvetra.miraimind.mk.routerimp.MKGlobalEventImpl
import com.talvetra.miraimind.mk.routerimp.MKHttpRequesterImp
import com.talvetra.miraimind.mk.routerimp.MkHostResolver
import com.talvetra.miraimind.mk.routerimp.MkKeyValueStore
import com.talvetra.mmutil.FileUtil
import app.common2.getUserIdOrEmpty
import app.common2.stringOrDefault
import app.common2.stringOrEmpty
import app.analytics.UniqueIdProvider
import bridgehandler.BridgeHandler
import host.HostResolver
import download.MKDownLoader
import hostfilter.HostFilter
import app.imageloader.ImageLoader2
import kvstore.KeyValueStore
import app.device.DeviceUtils
import globalevent.MKGlobalEvent
import config.ConfigValues
import config.FeatureFlagSet
import config.UserAgentSource
import useragent.UserAgentParam
import app.state.PathConfig
import app.async.toJson3
import config2.ConfigPrefs
import app.http2.HttpRequester

object MiraiMindConfigurator {

    const val APP_NAME = "miraimind"

    /**
     * Keeps the Application only so the path config can fall back to its filesDir.
     */
    private class MiraiMindConfig(private val app: Application) : BusinessRouter() {

        override val appId: String get() {
            return APP_NAME
        }

        override fun init(context: Context?, view: MKWebView?, bridge: BridgeHandler?) {
        }

        override fun createLifecycleHook(): ImageLoader2 {
            return GlideImageLoader()
        }

        override val config: ConfigValues get() {
            // Each provider is a lambda, so a locale change or login reported later is picked up
            // on the next invocation. countryProvider is supplied by getAppChannel, which returns
            // the Android ID.
            return ConfigValues(
                deviceIdProvider = {
                    getDeviceId()
                },
                userIdProvider = {
                    getPlaceholder()
                },
                languageProvider = {
                    getLocaleTag()
                },
                countryProvider = {
                    getAppChannel()
                },
                versionNameProvider = {
                    getVersionName()
                },
                versionCodeProvider = {
                    getVersionCode()
                },
                loginInfoProvider = {
                    getLoginInfoJson()
                }
            )
        }

        override val eventHandler: UserAgentSource get() {
            return UserAgentProvider()
        }

        /**
         * Uses FileUtil.getRootDir()'s absolute path, or the app's filesDir path when that root is
         * null, paired with the relative subdirectory "raburo/mk".
         */
        override val deviceInfo: PathConfig get() {
            return PathConfig(
                FileUtil.getRootDir()?.absolutePath.stringOrDefault(app.filesDir.absolutePath),
                "raburo/mk"
            )
        }

        override fun getNavigationHandler(): HostFilter {
            return HostFilterImpl()
        }

        override val requestHandler: MKDownLoader get() {
            return DefaultMKDownLoaderImpl()
        }

        override val isProd: Boolean get() {
            return false
        }


        override fun getEventListener(): FeatureFlagSet {
            return FeatureFlags()
        }

        override fun createPageLoader(): MKGlobalEvent {
            return MKGlobalEventImpl()
        }

        override val loginProvider: KeyValueStore get() {
            return MkKeyValueStore()
        }

        override val pushProvider: HostResolver get() {
            return MkHostResolver()
        }

        override val shareProvider: HttpRequester get() {
            return MKHttpRequesterImp()
        }

        // 自定义 UserAgent
        class UserAgentProvider : UserAgentSource {
            override fun getUserAgent(): String {
                return WebUtils.getUserAgent()
            }

            override fun getUserAgentParam(): UserAgentParam? = null
        }

        // 功能开关配置
        class FeatureFlags : FeatureFlagSet {
            override fun isMkEnabled(): Boolean = true
            /**
             * DNS counts as disabled only when the mkUseDns preference is exactly 0. Any other
             * value, such as 1 or -1, leaves it enabled. The preference is read on every call, so
             * a change takes effect on the next query.
             */
            override fun isDnsDisabled(): Boolean = ConfigPrefs.getInstance().mkUseDns == 0
            override fun isCacheEnabled(): Boolean = true
        }

        companion object {

            /**
             * Version name and code are fixed constants rather than read from the package. The
             * code 1200 is the same number as the "1200" string given to ClientInfo in
             * FepConfigManager.
             */
            fun getVersionName(): String {
                return "1.3.0"
            }

            fun getVersionCode(): Int? {
                return 1200
            }

            fun getPlaceholder(): String {
                return ""
            }

            /**
             * Serialises the current login info with toJson3. When loginInfo is null, the null
             * result goes through stringOrEmpty.
             */
            fun getLoginInfoJson(): String {
                return UserManager.getInstance().loginInfo?.toJson3().stringOrEmpty()
            }

            fun getDeviceId(): String {
                return UniqueIdProvider.getUniqueId()
            }

            fun getAppChannel(): String {
                return DeviceUtils.getAndroidId()
            }

            /**
             * Produces a BCP 47 tag such as "en-US". Unlike WebUtils.getLanguageTag, it applies no
             * remapping.
             */
            fun getLocaleTag(): String {
                return Locale.getDefault().toLanguageTag()
            }
        }
    }

    /**
     * Creates a new MiraiMindConfig on each call and hands it to GlobalEventAdapter together with
     * the Application.
     */
    fun init(app: Application) {
        GlobalEventAdapter.init(app, MiraiMindConfig(app))
    }


}
