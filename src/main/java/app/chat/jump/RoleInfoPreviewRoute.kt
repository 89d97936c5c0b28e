/*
 * Opens the role image preview for "RoleInfoPreviewPage" requests, building its list of title and
 * description entries from the "infoList" array in the "params" JSON. Only Activity contexts are
 * served, and errors are reported to Rifle.
 */
package app.chat.jump

import android.app.Activity
import com.talvetra.miraimind.multiimage.bean.BotInfoRoleInfoItem
import com.talvetra.miraimind.profile.RoleImagePreviewActivity
import com.mm.rifle.Rifle
import app.common2.orDefault
import org.json.JSONObject
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

class RoleInfoPreviewRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "RoleInfoPreviewPage"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null && context is Activity) {
                val jsonObject = JSONObject(request?.extraParams?.get("params").orDefault())
                val avatar = jsonObject.optString("avatar", "")
                val name = jsonObject.optString("name", "")
                // The list stays empty when infoList is missing or is not an array, so the screen
                // still opens with only the avatar and name.
                val infoItems = ArrayList<BotInfoRoleInfoItem>()
                val infoArray = jsonObject.optJSONArray("infoList")
                if (infoArray != null) {
                    for (index in 0 until infoArray.length()) {
                        // Entries that are not objects are skipped, so
                        // [{"title":"Age","desc":"20"}, 5] yields one item. A missing title or
                        // desc becomes "".
                        val item = infoArray.optJSONObject(index) ?: continue
                        infoItems.add(BotInfoRoleInfoItem(item.optString("title", ""), item.optString("desc", "")))
                    }
                }
                RoleImagePreviewActivity.start(context, avatar, name, infoItems)
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }

    override fun getFilters(): List<RouteFilter>? {
        return null
    }
}
