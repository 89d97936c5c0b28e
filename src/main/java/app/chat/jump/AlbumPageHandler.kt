/*
 * Routes a request to the multi-image album screen by reading botId and index from the JSON in the
 * "params" extra and starting the album activity, but only when the request context is an
 * Activity.
 */
package app.chat.jump

import android.app.Activity
import app.common2.orDefault
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.multiimage.MultiImageAlbumActivity
import com.mm.rifle.Rifle
import org.json.JSONObject

/**
 * 跳转多图相册页
 */
class AlbumPageHandler : AbstractRouter() {

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context ?: return false
            if (context !is Activity)return false
            val params = JSONObject(request.extraParams?.get("params").orDefault())
            val botId = params.optString("botId", "")
            val index = params.optInt("index", 0)
            MultiImageAlbumActivity.start(context,botId,index)
        } catch (ex: Exception) {
            Rifle.reportException(ex)
        }
        // Returns false on every path, even after the activity has started; any exception from
        // parsing or starting is reported, not thrown.
        return false
    }

    override fun getRouteName(): String = "MultiImageAlbumsPage"
    override fun getFilters(): List<RouteFilter>? = null

}
