/*
 * Every entry point logs and returns. Each load writes one MDLog line naming the unit id and
 * source, and each show logs that no ad is loaded. No state is kept between calls, so a load is
 * never followed by a show that displays anything.
 */
package ad.insert

import android.app.Activity
import android.content.Context
import com.galravan.mdlog.MDLog

/**
 * The app's Google ads (rewarded, interstitial, insert). A plain stand-in: the Mobile Ads service
 * is not here (see stubs/com/google/android/gms/ads), so every load ends with no fill, nothing is
 * cached and nothing is shown.
 */
object GoogleAdManager {
    private const val TAG = "GoogleAdManager"

    @JvmStatic
    fun initSdks(context: Context) {
        // The context is not used; the call only logs.
        MDLog.i(TAG, "no ad service: ads stay off")
    }

    @JvmStatic
    fun loadRewardedAd(activity: Activity, adUnitId: String, uniqueId: String, source: String) {
        MDLog.i(TAG, "rewarded $adUnitId ($source): no fill")
    }

    @JvmStatic
    fun showRewardedAd(activity: Activity) {
        MDLog.i(TAG, "no rewarded ad loaded")
    }

    @JvmStatic
    fun isCachedAdValid(adUnitId: String): Boolean = false

    @JvmStatic
    fun resetRewardedState() {
        // Nothing is loading or cached here.
    }

    /**
     * The show flag is ignored; nothing is displayed whatever its value.
     */
    @JvmStatic
    fun loadInterstitialAd(context: Context, adUnitId: String, uniqueId: String, source: String, show: Boolean) {
        MDLog.i(TAG, "interstitial $adUnitId ($source): no fill")
    }

    @JvmStatic
    fun preloadInsertAd(activity: Activity, adUnitId: String, uniqueId: String, source: String) {
        MDLog.i(TAG, "insert $adUnitId ($source): no fill")
    }

    @JvmStatic
    fun showInsertAd(activity: Activity, adUnitId: String, uniqueId: String, source: String) {
        MDLog.i(TAG, "no insert ad loaded")
    }

    /**
     * The three report methods do nothing with their arguments.
     */
    @JvmStatic
    fun reportAdLoaded(source: String, id: String, adKey: String, adType: String, adSource: String) {}

    @JvmStatic
    fun reportAdShowAttempt(source: String, id: String, adKey: String, adType: String, adSource: String) {}

    @JvmStatic
    fun reportAdImpression(source: String, id: String, adKey: String, adType: String, adSource: String, status: String) {}
}
