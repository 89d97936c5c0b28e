/*
 * Starts ImageGenerateActivity with generateFrom = 2 for the "PictureEnhance" route. canHandle
 * needs an Activity context and reads imageUrl, generateId, modelId and source from the JSON
 * "params" extra. It then checks NetUtils.isNetworkAvailable. With no network it shows the network
 * error toast instead of navigating. Exceptions are reported through Rifle, and the method returns
 * false.
 */
package app.chat.jump

import android.app.Activity
import app.ui.res.UiUtils
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.account.ImageGenerateActivity
import com.mm.rifle.Rifle
import org.json.JSONObject
import app.common2.textOrEmpty
import toast.BaseToast
import app.util3.NetUtils

class PictureEnhancePageHandler : AbstractRouter() {

    companion object {
        private const val ROUTE_NAME = "PictureEnhance"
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
                val imageUrl = json.optString("imageUrl", "")
                val generateId = json.optString("generateId", "")
                val modelId = json.optString("modelId", "")
                val source = json.optString("source", "")

                // Parsing happens before the network check, so a malformed params string is
                // reported to Rifle and no toast appears.
                if (NetUtils.isNetworkAvailable()) {
                    // source is passed before modelId here, which is not the order in which they
                    // were read. Keep this positional order in step with
                    // ImageGenerateActivity.start.
                    ImageGenerateActivity.start(
                        context,
                        imageUrl,
                        generateId,
                        source,
                        modelId,
                        generateFrom = 2
                    )
                } else {
                    BaseToast.show(UiUtils.getString(com.talvetra.miraimind.R.string.network_error_notice))
                }

            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
