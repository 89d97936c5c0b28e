/*
 * Relays "rewardPreCheck" requests onto the default EventBus instead of opening a page. The raw
 * "params" string, which is not parsed here, is wrapped in a RewardPreCheckEvent for subscribers
 * to act on. Nothing is posted unless the context is an Activity.
 */
package app.chat.jump

import android.app.Activity
import com.talvetra.miraimind.event.RewardPreCheckEvent
import com.mm.rifle.Rifle
import app.common2.orDefault
import org.greenrobot.eventbus.EventBus
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest

class RewardPreCheckRoute : AbstractRouter() {

    override fun getRouteName(): String {
        return "rewardPreCheck"
    }

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            val context = request?.context
            if (context != null && context is Activity) {
                val params = request?.extraParams?.get("params").orDefault()
                // Only subscribers registered at the moment of posting receive the event, and
                // nothing here waits for a result.
                EventBus.getDefault().post(RewardPreCheckEvent(params))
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
