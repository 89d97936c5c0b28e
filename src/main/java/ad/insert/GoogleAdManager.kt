package ad.insert

import android.app.Activity
import android.app.Application
import android.content.Context

/**
 * Stand-in for the ad service (rewarded, interstitial, inserted and native ads): no ad network can
 * be had here, so no ad ever loads or shows, no ad is cached, and no ad event is reported.
 */
object GoogleAdManager {
    /** Cached ad status for the page: 0, no ad cached. */
    const val NO_CACHED_AD = 0

    fun initSdks(app: Application) {}

    fun loadRewardedAd(activity: Activity, adUnitId: String, uniqueId: String, source: String) {}

    fun showRewardedAd(activity: Activity) {}

    fun resetRewardedState() {}

    fun isCachedAdValid(adUnitId: String): Int = NO_CACHED_AD

    fun loadInterstitialAd(context: Context, adUnitId: String, id: String, source: String, showWhenLoaded: Boolean) {}

    fun preloadInsertAd(activity: Activity, adUnitId: String, uniqueId: String, source: String) {}

    fun showInsertAd(activity: Activity, adUnitId: String, uniqueId: String, source: String) {}

    fun reportAdLoaded(source: String, id: String, adKey: String, adType: String, adSource: String) {}

    fun reportAdShowAttempt(source: String, id: String, adKey: String, adType: String, adSource: String) {}

    fun reportAdImpression(source: String, id: String, adKey: String, adType: String, adSource: String, status: String) {}
}
