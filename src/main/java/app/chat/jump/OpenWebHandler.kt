/*
 * Routes a request to one of six web container activities. canHandle parses the "params" JSON and
 * appends every extraInfo entry to the url as query parameters. It then picks a bottom sheet,
 * transparent or full screen container by showType. Within each type it uses the Extra variant
 * when the rebuilt url carries a non-empty _foreground_extra parameter. Priority dialog fields
 * from buildPriorityParams go only to the non-Extra launches.
 */
package app.chat.jump

import android.app.Activity
import android.net.Uri
import app.common2.orDefault
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvetra.miraimind.mk.activity.MKBottomSheetCommonActivity
import com.talvetra.miraimind.mk.activity.MKCommonActivity
import com.talvetra.miraimind.mk.activity.MKTransparentActivity
import com.talvetra.miraimind.mk.activity.foreground.MKBottomSheetExtraCommonActivity
import com.talvetra.miraimind.mk.activity.foreground.MkCommonExtraActivity
import com.talvetra.miraimind.mk.activity.foreground.MkTransparentExtraActivity
import com.mm.rifle.Rifle
import org.json.JSONObject

class OpenWebHandler : AbstractRouter() {
    companion object {

        /** 以透明 Activity 打开 */
        const val TRANSPARENT_SHOW_TYPE = "transparent"

        /** 以底部弹层 Activity 打开 */
        const val PRESENT_SHOW_TYPE = "present"

        /**
         * url 中带有该参数时，改用 Extra 系列 Activity 打开
         */
        const val FOREGROUND_EXTRA_PARAM = "_foreground_extra"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            request ?: return false
            val context = request.context ?: return false
            val params = JSONObject(request.extraParams?.get("params").orDefault())
            // Any showType other than "present" or "transparent", including the default "push",
            // falls to the full screen branch.
            val showType = params.optString("showType", "push")
            val url = params.optString("url", "")
            val newUrl = appendExtraInfo(url, params)
            // Read from the rebuilt url, so a _foreground_extra key supplied inside extraInfo also
            // selects the Extra activities; a parameter that is present but empty does not.
            val isForegroundExtra = Uri.parse(newUrl)
                .getQueryParameter(FOREGROUND_EXTRA_PARAM)
            val priorityParams = buildPriorityParams(params)
            when (showType) {
                PRESENT_SHOW_TYPE -> {
                    Uri
                        .parse(newUrl)
                        .buildUpon()
                        .appendQueryParameter("_ac_mode", "1")
                    // pTopH and pHeight default to 0 when absent. The non-Extra launch receives
                    // tapBgDismiss == 0, so the default 1 passes false. The indicator shows unless
                    // pIndicator is set to something other than 1.
                    val openHeight = params.optInt("pTopH")
                    val totalHeight = params.optInt("pHeight")
                    val tapBgDismiss = params.optInt("tapBgDismiss", 1)
                    val showPIndicator = params.optInt("pIndicator", 1) == 1
                    if (!isForegroundExtra.isNullOrEmpty()) {
                        MKBottomSheetExtraCommonActivity.start(
                            context,
                            newUrl,
                            openHeight,
                            totalHeight,
                            showPIndicator
                        )
                    } else {
                        MKBottomSheetCommonActivity.launch(
                            context,
                            newUrl,
                            openHeight,
                            totalHeight,
                            showPIndicator,
                            tapBgDismiss == 0,
                            priorityParams
                        )
                    }

                    (context as? Activity)?.overridePendingTransition(0, 0)
                }

                TRANSPARENT_SHOW_TYPE -> {
                    // _ac_mode=1 is appended after the extraInfo parameters, and the resulting url
                    // goes to both transparent activities.
                    val uri = Uri.parse(newUrl).buildUpon()
                    uri.appendQueryParameter("_ac_mode", "1")
                    if (!isForegroundExtra.isNullOrEmpty()) {
                        MkTransparentExtraActivity.start(context, uri.build().toString())
                    } else {
                        MKTransparentActivity.launch(
                            context,
                            uri.build().toString(),
                            priorityParams
                        )
                    }
                }

                else -> {
                    if (!isForegroundExtra.isNullOrEmpty()) {
                        MkCommonExtraActivity.start(context, newUrl)
                    } else {
                        MKCommonActivity.launch(context, newUrl, priorityParams)
                    }
                }
            }
            // True means the request was taken; an exception from parsing or launching is reported
            // and the method falls through to false.
            return true
        } catch (ex: Exception) {
            Rifle.reportException(ex)
        }
        return false
    }

    /**
     * Returns null unless is_priority_dialog is exactly the string "1"; otherwise the id and both
     * scene strings are copied under their own keys, each defaulting to empty.
     */
    fun buildPriorityParams(params: JSONObject): Map<String, String>? {
        val isPriorityDialog = params.optString("is_priority_dialog", "0")
        if (isPriorityDialog == "1") {
            val priorityDialogAllowScenes =
                params.optString("priority_dialog_allow_scenes", "")
            val priorityDialogDisallowScenes =
                params.optString("priority_dialog_disallow_scenes", "")
            return mapOf(
                "is_priority_dialog" to isPriorityDialog,
                "priority_dialog_id" to params.optString("priority_dialog_id", ""),
                "priority_dialog_allow_scenes" to priorityDialogAllowScenes,
                "priority_dialog_disallow_scenes" to priorityDialogDisallowScenes,
            )
        }
        return null
    }

    fun appendExtraInfo(oldUrl: String, params: JSONObject): String {
        val uri = Uri.parse(oldUrl).buildUpon()
        val extraInfoJsonObject = params.optJSONObject("extraInfo")
        val appendEntries = parseExtraInfo(extraInfoJsonObject)
        for ((key, value) in appendEntries) {
            uri.appendQueryParameter(key, value)
        }
        return uri.build().toString()
    }

    /**
     * The subclass keeps the HashMap<String, String> type argument available to Gson at runtime.
     */
    class MapTypeToken : TypeToken<HashMap<String, String>>()

    /**
     * Returns a new mutable map on each call; it is empty when extraInfo is missing or Gson yields
     * null or no entries.
     */
    fun parseExtraInfo(extraInfoJsonObject: JSONObject?): MutableMap<String, String> {
        val appendEntries = mutableMapOf<String, String>()
        if (extraInfoJsonObject != null) {
            val parseHash: Map<String, String>? = Gson().fromJson(
                extraInfoJsonObject.toString(),
                MapTypeToken().type
            )
            if (!parseHash.isNullOrEmpty()) {
                appendEntries.putAll(parseHash)
            }
        }
        return appendEntries
    }

    override fun getRouteName(): String = "WKWebController"

    override fun getFilters(): List<RouteFilter>? = ArrayList()
}
