/*
 * Opens the multi-image unlock screen for "UnlockImagePage" requests. JsonUtils converts the
 * "params" JSON into an UnlockImageDetailPageParam, and the whole object is passed as the
 * "unlockParam" extra. Any exception is reported to Rifle, and canHandle returns false.
 */
package app.chat.jump

import android.app.Activity
import android.content.Intent
import com.talvetra.miraimind.innergoto.gotoimp.UnlockImageDetailPageParam
import com.talvetra.miraimind.multiimage.UnlockMultiImageActivity
import com.mm.rifle.Rifle
import app.common2.orDefault
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import app.util.JsonUtils

class UnlockImageRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "UnlockImagePage"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null) {
                val param = JsonUtils.fromJson(
                    request?.extraParams?.get("params").orDefault(),
                    UnlockImageDetailPageParam::class.java
                )

                // The param is handed over unchecked, so whatever fromJson returns is what the
                // screen receives.
                val intent = Intent(context, UnlockMultiImageActivity::class.java)
                intent.putExtra("unlockParam", param)
                // For an Activity context, the start is followed by overridePendingTransition(0,
                // 0), which turns off the enter and exit animations.
                context.startActivity(intent)
                (context as? Activity)?.overridePendingTransition(0, 0)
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
