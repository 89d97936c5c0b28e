/*
 * Sends a bot's favorite change to the server, then broadcasts it on the default EventBus as
 * "UpdateBotFavoriteState" with a JSON payload of the bot id and a "1" or "0" flag.
 */
package app.favorite

import app.netlib.NetLib
import app.util.JsonUtils
import com.dd.base.CommonParam
import com.dd.base.event.AllEvent
import com.talvetra.miraimind.favorite.FavoriteApi
import org.greenrobot.eventbus.EventBus

class FavoriteRepository {
    val api = NetLib.getService(FavoriteApi::class.java)

    suspend fun updateFavorite(botId: String, action: Int){
        val params = CommonParam(mapOf("botId" to botId, "action" to action))
        api.updateFavorite(params)
        // This is reached only after the API call returns, so an exception from that call skips
        // the broadcast.
        EventBus.getDefault().post(
            AllEvent(
                "UpdateBotFavoriteState",
                //{"favorite": "0/1", "botId": "xxxxx"}
                JsonUtils.toJson(mapOf("botId" to botId, "favorite" to if (action == 1) "1" else "0"))
            )
        )
    }
}
