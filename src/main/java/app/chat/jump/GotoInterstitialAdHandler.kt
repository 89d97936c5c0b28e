/*
 * Starts loading an interstitial ad through GoogleAdManager for the "GotoInterstitialAd" route.
 * canHandle needs an Activity context and reads ad_unit_id, source and id from the JSON "params"
 * extra. It calls loadInterstitialAd only when the ad unit id is non-empty. Exceptions are
 * reported via Rifle, and the result is false on all paths.
 */
package app.chat.jump

import android.app.Activity
import android.text.TextUtils
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.mm.rifle.Rifle
import ad.insert.GoogleAdManager
import org.json.JSONObject
import app.common2.textOrEmpty

class GotoInterstitialAdHandler : AbstractRouter() {

    companion object {
        private const val ROUTE_NAME = "GotoInterstitialAd"
    }

    override fun getRouteName(): String = ROUTE_NAME
    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            if (request != null) {
                val context = request.context ?: return false
                if (context !is Activity) return false
                val paramsStr = textOrEmpty(request.extraParams?.get("params"))
                val json = JSONObject(paramsStr)
                val adUnitId = json.optString("ad_unit_id", "")
                val source = json.optString("source", "")
                val id = json.optString("id", "")

                // The "" fallback from optString counts as empty for TextUtils.isEmpty, so a
                // request without ad_unit_id loads nothing and shows no error.
                if (!TextUtils.isEmpty(adUnitId)) {
                    GoogleAdManager.loadInterstitialAd(
                        context,
                        adUnitId,
                        id, source,
                        true
                    )
                }
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
