/*
 * Opens a live room for the "LiveRoomPage" route, showing a welcome screen first when one is
 * configured. canHandle reads anchorId and source from the JSON "params" extra and then checks two
 * KeyValueStore entries. When hasShowLiveWelcome is false and LIVE_WELCOME_URL is non-empty, it
 * starts LiveWelcomeActivity. Otherwise it starts LiveRoomActivity directly.
 */
package app.chat.jump

import android.text.TextUtils
import app.ui.res.UiUtils
import app.router.AbstractRouter
import app.router.RouteFilter
import app.router.RouteRequest
import com.talvetra.miraimind.R
import com.talvetra.miraimind.live.LiveRoomActivity
import com.talvetra.miraimind.live.LiveWelcomeActivity
import com.mm.rifle.Rifle
import org.json.JSONObject
import prefs.KeyValueStore
import app.common2.textOrEmpty

class LiveRoomPageHandler : AbstractRouter() {

    companion object {
        private const val ROUTE_NAME = "LiveRoomPage"
    }

    override fun getRouteName(): String = ROUTE_NAME
    override fun getFilters(): List<RouteFilter>? = null

    override fun canHandle(request: RouteRequest?): Boolean {
        try {
            if (request != null) {
                val context = request.context ?: return false
                val paramsStr = textOrEmpty(request.extraParams?.get("params"))
                val json = JSONObject(paramsStr)
                val anchorId = json.optString("anchorId", "")
                val source = json.optString("source", "")

                val hasShown = KeyValueStore.getBoolean("hasShowLiveWelcome", false)
                val welcomeUrl = KeyValueStore.getString("LIVE_WELCOME_URL", "")
                // Both conditions must hold for the welcome screen. If the flag is true or no
                // welcome URL is stored, the room opens directly. This handler only reads
                // hasShowLiveWelcome and never sets it.
                if (!hasShown && !TextUtils.isEmpty(welcomeUrl)) {
                    LiveWelcomeActivity.start(
                        context,
                        welcomeUrl,
                        anchorId,
                        source,
                        UiUtils.getString(R.string.sugar_maid)
                    )
                } else {
                    LiveRoomActivity.start(context, anchorId, source)
                }
            }
        } catch (e: Exception) {
            Rifle.reportException(e)
        }
        return false
    }
}
