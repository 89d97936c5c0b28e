/*
 * Opens a full-screen image preview for the "ImagePreviewPage" route. openImagePreview packs an
 * image list and a source into a page JSON for this route through PageRouter. canHandle reads
 * images, index and source from the "params" extra, turns images into a list with Gson and starts
 * ImagePreAct.
 */
package app.chat.jump

import android.content.Context
import app.analytics.PageRouter
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.google.gson.Gson
import com.mm.rifle.Rifle
import com.talvetra.miraimind.message.msg.imgpre.ImagePreAct
import org.json.JSONObject
import app.common2.textOrEmpty

class ImagePreviewPageHandler : AbstractRouter() {

    companion object {
        private const val ROUTE_NAME = "ImagePreviewPage"
        fun openImagePreview(context: Context, image:List<String>,source: String = "") {
            PageRouter.navigateTo(
                context,
                PageRouter.buildPageJson(
                    ROUTE_NAME, mapOf(
                        Pair("images", image),
                        Pair("source", source)
                    )
                )
            )
        }
    }

    override fun getRouteName(): String = ROUTE_NAME
    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            if (request != null) {
                val context = request.context ?: return false
                val paramsStr = textOrEmpty(request.extraParams?.get("params"))
                val json = JSONObject(paramsStr)
                // index falls back to 0 when the key is absent.
                val index = json.optInt("index", 0)
                // optString returns an array value as its JSON text, for example
                // ["a.png","b.png"]. When the key is absent it returns "[]", which Gson parses
                // into an empty list.
                val images = json.optString("images", "[]")
                val source = json.optString("source", "")
                val imageList = Gson().fromJson(images,ArrayList::class.java) as ArrayList<String>
                ImagePreAct.start(context,imageList,index,source)
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
