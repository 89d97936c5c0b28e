/*
 * Starts the multi image preview screen for an Activity context, reading the JSON keys listed
 * below from the request's "params" extra and passing them straight to
 * MultiImagePreviewActivity.start.
 */
package app.chat.jump

import android.app.Activity
import app.common2.textOrEmpty
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.multiimage.MultiImagePreviewActivity
import com.mm.rifle.Rifle
import org.json.JSONObject

/**
 * 多图预览页，参数：botId、albumId、source、actionButtonHidden、contentType
 */
class MultiImagePreviewGoto : AbstractRouter() {

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            request?: return false
            var context = request.context
            if (context == null || context !is Activity) {
                return false
            }
            var jsonParams = request.extraParams?.get("params")
            val param = JSONObject(textOrEmpty(jsonParams))
            val botId = param.optString("botId", "")
            // Absent keys give albumId "0", actionButtonHidden 0 and empty strings for the rest;
            // params text that is not valid JSON throws into the catch, which reports it.
            val albumId = param.optString("albumId", "0")
            val source = param.optString("source","" )
            val actionButtonHidden = param.optInt("actionButtonHidden", 0)
            val contentType = param.optString("contentType", "")
            MultiImagePreviewActivity.start(context,botId,albumId,source,actionButtonHidden,contentType)
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        // false is returned whether or not the screen started.
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }

    override fun getRouteName(): String {
        return "MultiImagePreviewPage"
    }

}
