/*
 * Opens the generated-image detail screen for the "GenerateResult" route. canHandle needs a
 * non-null context that is an Activity. It parses the "params" extra as JSON and passes
 * generateId, botId, from, awardLevel and awardSourcePage to AdvancedImageDetailActivity.start.
 * Each missing key falls back to its default.
 */
package app.chat.jump

import android.app.Activity
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.advancedimage.detail.AdvancedImageDetailActivity
import com.mm.rifle.Rifle
import org.json.JSONObject
import app.common2.textOrEmpty

class GenerateResultPageHandler : AbstractRouter() {
    companion object {
        private const val ROUTE_NAME = "GenerateResult"
    }

    override fun getRouteName(): String = ROUTE_NAME
    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            if (request != null) {
                val context = request.context
                if (context != null) {
                    // Only an Activity context leads to navigation; any other context does nothing
                    // and falls through to the false return.
                    if (context is Activity) {
                        val paramsStr = textOrEmpty(request.extraParams?.get("params"))
                        val json = JSONObject(paramsStr)
                        val generateId = json.optString("generateId", "")
                        val botId = json.optString("botId", "")
                        val from = json.optInt("from", 0)
                        // awardLevel falls back to -1 rather than 0, and optInt also returns this
                        // fallback when the value cannot be read as a number.
                        val awardLevel = json.optInt("awardLevel", -1)
                        val awardSourcePage = json.optString("awardSourcePage", "")

                        AdvancedImageDetailActivity.start(
                            context,
                            generateId,
                            botId,
                            from,
                            awardLevel,
                            awardSourcePage
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
