/*
 * Calls the UserApi network endpoints for feeds, bots and users. Each method gets the service from
 * NetLib and packs its arguments into a CommonParam map under fixed keys. It returns the unwrapped
 * response, which may be null. getUser is the only method that checks its input before the
 * request.
 */
package app.user

import app.log3.EventTracker
import app.net4.unwrap
import app.netlib.NetLib
import app.params.EventParams
import com.dd.base.CommonParam
import com.talvetra.miraimind.message.msg.bean.BotRealTimeStatus
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.UserApi
import com.talvetra.miraimind.user.bean.BotInfoBean
import com.talvetra.miraimind.user.bean.HomeFeedBean

class UserRepository {

    //曝光上报
    suspend fun exposureFeed(logMap: String): Any? {
        return NetLib.getService(UserApi::class.java)
            .exposureFeed(CommonParam(mapOf("logMap" to logMap)))
            .unwrap()
    }

    //获取bot基本信息
    suspend fun getBotInfo(botId: String): BotInfoBean? {
        return NetLib.getService(UserApi::class.java)
            .getBotInfo(CommonParam(mapOf("botId" to botId)))
            .unwrap()
    }

    /**
     * Both ids go in one map, so the server gets botId and sceneId together in a single request.
     */
    suspend fun getBotRealTimeStatus(botId: String, sceneId: String): BotRealTimeStatus? {
        return NetLib.getService(UserApi::class.java)
            .getBotRealTimeStatus(CommonParam(mapOf("botId" to botId, "sceneId" to sceneId)))
            .unwrap()
    }

    /**
     * The transmit string is passed through unchanged under the "transmit" key.
     */
    suspend fun getHomeFeed(transmit: String): HomeFeedBean? {
        return NetLib.getService(UserApi::class.java)
            .getHomeFeed(CommonParam(mapOf("transmit" to transmit)))
            .unwrap()
    }

    /**
     * The uid is sent under the "botId" key, along with the scene and the source.
     */
    suspend fun getUser(uid: String, sceneId: String, source: String): FriendUserInfo? {
        // An empty uid first reports a tracking event tagged with the caller's source. It then
        // throws, and no request is made. The exception message starts with the source so the
        // failing caller can be seen.
        if (uid.isEmpty()) {
            EventTracker.create("MiraiMind-basic")
                .action("getBotInfo")
                .message("uid is empty")
                .params(EventParams.of("source:$source"))
                .report()
            throw IllegalArgumentException("$source - uid is empty")
        }
        return NetLib.getService(UserApi::class.java)
            .getUser(CommonParam(mapOf("botId" to uid, "sceneId" to sceneId, "source" to source)))
            .unwrap()
    }
}
