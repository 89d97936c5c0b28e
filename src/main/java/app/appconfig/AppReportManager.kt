/*
 * Stores AppsFlyer attribution labels and reports device identifiers and the cached ad-group label
 * to the server, only for logged-in users. cacheAdTag writes the labels to KvDelegate and then
 * calls tryReportCachedAdTag. tryReportCachedAdTag reads them back, logs a tracking event and
 * sends the ad group. reportOnColdStart gathers the AppsFlyer, unique and Firebase identifiers on
 * an IO coroutine before calling appReport. Each network call runs in a new CoroutineScope that
 * nothing here cancels, and failures go to Rifle.
 */
package app.appconfig

import app.analytics.AppsFlyerLogger
import app.analytics.UniqueIdProvider
import app.diagnostics.AppContextHolder
import app.common2.nullToEmpty
import app.log3.EventTracker
import app.netlib.NetLib
import app.params.EventParams
import app.storage.KvDelegate
import com.dd.base.CommonParam
import com.dd.base.user.UserManager
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.installations.FirebaseInstallations
import com.talvetra.miraimind.appconfig.AppReportApi
import com.mm.rifle.Rifle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 应用标识与 AppsFlyer 广告标签上报
 */
object AppReportManager {

    /**
     * Despite its name, this key holds the adgroup value, not af_ad.
     */
    const val cachedAdNameKey = "appsflyer_cached_ad_name"
    const val cachedAdNameTestKey = "appsflyer_cached_ad_name_test"

    /**
     * 缓存广告标签并尝试上报
     * @param conversionData AppsFlyer 归因数据
     */
    fun cacheAdTag(conversionData: Map<String, Any>) {
        // Both labels are read as strings from the attribution map; missing keys are passed
        // through nullToEmpty.
        val adName = nullToEmpty(conversionData.get("af_ad")?.toString())
        val adGroupName = nullToEmpty(conversionData.get("adgroup")?.toString())

        // Without an ad group nothing is stored or reported, so an earlier cached value is kept.
        if (adGroupName.isEmpty()) return
        
        // 存储广告组名
        KvDelegate.getInstance().saveValue(cachedAdNameKey, adGroupName)
        // The af_ad value is kept under the test key and only ever shows up in the tracking event
        // message.
        KvDelegate.getInstance().saveValue(cachedAdNameTestKey, adName)
        // If the user is not logged in yet, the values stay cached for a later call to
        // tryReportCachedAdTag.
        tryReportCachedAdTag()
    }

    fun reportOnColdStart() {
        val isLogin = UserManager.Companion.getInstance().isLogin
        // 不登陆不上报
        if (!isLogin) return
        // The identifier lookups block on a latch, so they run off the caller's thread in a scope
        // that is created for each call.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Without an application context the coroutine ends without reporting.
                val context = AppContextHolder.getApplication() ?: return@launch
                
                // 1. AppsFlyer ID
                val appsflyerId = AppsFlyerLogger.getAppsFlyerUid()
                
                // 2. IDFV
                val idfv = UniqueIdProvider.getUniqueId()
                
                // 3. Firebase App instance ID
                var firebaseAppInstanceId = ""
                
                // 4. Firebase Installation ID (FID)
                var firebaseInstallationId = ""
                
                // 使用 CountDownLatch 等待所有异步操作完成
                val latch = CountDownLatch(2)
                
                // 获取 Firebase App instance ID
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                firebaseAnalytics.getAppInstanceId()
                    .addOnSuccessListener { id ->
                        firebaseAppInstanceId = nullToEmpty(id)
                    }
                    .addOnCompleteListener {
                        // Complete listeners fire on success and on failure, so every task
                        // releases the latch exactly once.
                        latch.countDown()
                    }
                
                // 获取 Firebase Installation ID
                FirebaseInstallations.getInstance().getId()
                    .addOnSuccessListener { id ->
                        firebaseInstallationId = nullToEmpty(id)
                    }
                    .addOnCompleteListener {
                        latch.countDown()
                    }
                
                // 等待所有异步操作完成（最多等待30秒）
                latch.await(30, TimeUnit.SECONDS)
                
                // 调用接口上报
                val param = CommonParam(
                    param = mapOf(
                        "appsflyerId" to appsflyerId,
                        "idfv" to idfv,
                        "firebaseAppInstanceId" to firebaseAppInstanceId,
                        "firebaseInstallationId" to firebaseInstallationId,
                        "anonId" to AppEventsLogger.getAnonymousAppDeviceGUID(context),
                        "idfa" to idfv
                    )
                )
                
                // Any exception from building the service or making the request is caught below;
                // there is no retry.
                val appReportApi = NetLib.getService(AppReportApi::class.java)
                appReportApi.appReport(param)

            } catch (e: Exception) {
                Rifle.reportException(e)
            }
        }
    }

    /**
     * Reports the cached ad group and can be called repeatedly, because the cached values are
     * never removed here.
     */
    fun tryReportCachedAdTag() {
        val isLogin = UserManager.Companion.getInstance().isLogin
        // 不登陆不上报
        if (!isLogin) return
        val adName = nullToEmpty(KvDelegate.getInstance().getString(cachedAdNameKey, ""))
        val adNameTest = nullToEmpty(KvDelegate.getInstance().getString(cachedAdNameTestKey, ""))
        // The event is logged before the emptiness checks, so a logged-in user logs even when both
        // cached values are empty.
        EventTracker.module("MiraiMind-basic")
            .action("reportAdTag")
            .step("adName")
            .params(EventParams.ofMessage("afAd:${adNameTest}, adgroup:${adName}"))
            .report()


        // 检查是否有缓存的广告标签
        if (adName.isEmpty()) return

        // 检查用户 ID 是否为空
        val token = UserManager.Companion.getInstance().userId
        // A login flag alone is not enough; a non-empty userId is also required before sending.
        if (nullToEmpty(token).isEmpty()) return

        // 上报到服务器
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val param = CommonParam(
                    param = mapOf("adName" to adName)
                )

                val appReportApi = NetLib.getService(AppReportApi::class.java)
                // Only the adgroup value is sent, under the field name adName.
                appReportApi.reportAdTag(param)
            } catch (e: Exception) {
                // Failures are logged as a tracking error event and also sent to Rifle.
                EventTracker.module("MiraiMind-basic")
                    .action("reportAdTag")
                    .step("error")
                    .params(EventParams.ofError("failed: ${e.message}"))
                    .report()
                Rifle.reportException(e)
            }
        }
    }
}
