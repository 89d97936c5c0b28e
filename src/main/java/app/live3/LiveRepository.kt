/*
 * Issues live-room requests through LiveApi. Each suspend method packs its arguments into a
 * CommonParam map, calls the matching endpoint and returns what unwrap yields. getCardRoomInfo,
 * getLiveRoomInfo and orderLive use the lazily held liveApi. getLiveGiftConfig, delMsg, muteUser
 * and sendMsg ask NetLib for the service on each call, so the class holds no other state.
 */
package app.live3

import app.net4.unwrap
import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.miraimind.live.bean.CardRoomInfoBean
import com.talvetra.miraimind.live.bean.GiftDetailList
import com.talvetra.miraimind.live.bean.LiveOrderBean
import com.talvetra.miraimind.live.bean.LiveRoomInfoBean
import com.talvetra.miraimind.live.repository.LiveApi
import kotlin.Lazy

/**
 * Thin wrapper over LiveApi. Each call returns the unwrapped payload, and errors from unwrap
 * reach the caller unchanged.
 */
class LiveRepository {

    /**
     * Resolved on first access to liveApi, so constructing a LiveRepository does not touch NetLib.
     * Kotlin's default lazy is synchronized, so concurrent first calls share one instance.
     */
    private val liveApiLazy: Lazy<LiveApi> = lazy { createLiveApi() }

    private val liveApi: LiveApi
        get() = liveApiLazy.value

    companion object {
        private fun createLiveApi() = NetLib.getService(LiveApi::class.java)
    }

    suspend fun getCardRoomInfo(): CardRoomInfoBean {
        // The empty map is still wrapped in CommonParam, so this request passes no arguments of
        // its own.
        val params = CommonParam(HashMap())
        return liveApi.getCardRoomInfo(params).unwrap()
    }

    suspend fun getLiveGiftConfig(): GiftDetailList {
        val liveApi = NetLib.getService(LiveApi::class.java)
        return liveApi.getLiveGiftConfig().unwrap()
    }

    suspend fun getLiveRoomInfo(anchorId: String): LiveRoomInfoBean {
        return liveApi.getLiveRoomInfo(CommonParam(mapOf("anchorId" to anchorId))).unwrap()
    }

    suspend fun delMsg(imMsgId: String, liveId: String): Any? {
        val params = CommonParam(HashMap<String, String>().apply {
            this["imMsgId"] = imMsgId
            this["liveId"] = liveId
        })
        val liveApi = NetLib.getService(LiveApi::class.java)
        return liveApi.delMsg(params).unwrap()
    }

    suspend fun muteUser(userId: String, liveId: String): Any? {
        val params = CommonParam(HashMap<String, String>().apply {
            this["userId"] = userId
            this["liveId"] = liveId
        })
        val liveApi = NetLib.getService(LiveApi::class.java)
        return liveApi.muteUser(params).unwrap()
    }

    suspend fun sendMsg(msg: String, liveId: String): Any? {
        val params = CommonParam(HashMap<String, String>().apply {
            this["msg"] = msg
            this["liveId"] = liveId
        })
        val liveApi = NetLib.getService(LiveApi::class.java)
        return liveApi.sendMsg(params).unwrap()
    }

    suspend fun orderLive(action: Int): LiveOrderBean {
        // Unlike the String-valued maps above, this map holds an Int. For example, action 1 is
        // sent as {action=1}.
        val params = CommonParam(mapOf("action" to action))
        return liveApi.orderLive(params).unwrap()
    }
}
