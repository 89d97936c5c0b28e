/*
 * Answers the H5 region request with a JSON object holding only regionCode, read from
 * RegionProvider on each call and sent at once to the request's callback.
 */
package mk.bridge.action

import android.app.Activity
import app.util.JsonUtils
import app.pay.RegionProvider
import com.normelix.mk.business.base.ui.MKWebView
import org.json.JSONObject

/**
 * 大区
 * h5={_callback:'callback70'};
 * 回调 {regionCode:'US'};
 */
class RegionCodeAction  : BridgeAction {
    companion object{
        const val REGION_CODE_ACTION = "getRegionCode"
    }
    override fun handle(activity: Activity, mkWebView: MKWebView, params: JSONObject?): Boolean {
        mkWebView.callJs(MKWebView.getCallbackId(params), JsonUtils.toJson(mapOf("regionCode" to RegionProvider.getRegionCode())))
        return true
    }


}
