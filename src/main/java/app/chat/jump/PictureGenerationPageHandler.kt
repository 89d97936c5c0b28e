/*
 * Starts ImageGenerateActivity for the "PictureGeneration" route, with a feed id and a
 * generateFrom value chosen from the request. canHandle needs an Activity context and reads six
 * string fields from the JSON "params" extra. When NetUtils reports no network, it shows the
 * network error toast instead of navigating. Exceptions are reported through Rifle, and the method
 * always returns false.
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

class PictureGenerationPageHandler : AbstractRouter() {

    companion object {
        private const val ROUTE_NAME = "PictureGeneration"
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
                val feedId = json.optString("feedId", "")
                // generateSource is read as a string, so a JSON number 8 also becomes "8", because
                // optString converts non-string values to text.
                val generateSource = json.optString("generateSource", "")

                // Parsing happens before this check, so a malformed params string is reported and
                // no toast is shown.
                if (NetUtils.isNetworkAvailable()) {
                    // generateFrom is 1 only when generateSource is exactly "8", and 0 otherwise,
                    // including when the key is absent. For example, {"generateSource":"8"} gives
                    // 1 and {"generateSource":"9"} gives 0. feedId is passed by name as curFeedId.
                    ImageGenerateActivity.start(
                        context,
                        imageUrl,
                        generateId,
                        source,
                        modelId,
                        generateFrom = if (generateSource == "8") {
                            1
                        } else {
                            0
                        },
                        curFeedId = feedId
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
