/*
 * Wraps the CoinApi network service so callers can post chat-tip edits and enter/exit events, and
 * fetch coin, free-trial, gold-coin, red-point and VIP data. Each posting method packs its string
 * arguments into a map, wraps it in CommonParam and sends it. Each fetch method passes the raw
 * response through ApiResponses.extractData and returns a nullable bean. The class holds no state
 * besides the service instance, so its suspend methods can be called in any order.
 */
package chat.coin

import app.net4.ApiResponses
import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.miraimind.message.bean.FreeTrailData
import com.talvetra.miraimind.pay.api.CoinApi
import com.talvetra.miraimind.pay.bean.GetGoldCoinBean
import com.talvetra.miraimind.pay.bean.PayCoinLeftBean
import com.talvetra.miraimind.pay.bean.PayRedPointBean
import com.talvetra.miraimind.pay.bean.UserVipInfoBean
import com.talvetra.miraimind.pay.bean.VipDiscountInfoBean

class ChatCoinRepository {
    /**
     * Obtained from NetLib once per repository, and every method below goes through this instance.
     */
    private val coinApi: CoinApi = NetLib.getService(CoinApi::class.java)

    suspend fun editGroupChatTips(
        botId: String,
        sceneId: String,
        generateId: String,
        extra: String
    ) {
        // groupId is sent with the generateId value; the last argument is not sent
        val map = mapOf(
            "botId" to botId,
            "sceneId" to sceneId,
            "generateId" to generateId,
            "groupId" to generateId
        )
        val param = CommonParam(map)
        coinApi.editGroupChatTips(param)
    }

    suspend fun editChatTips(
        botId: String,
        sceneId: String,
        generateId: String,
    ) {
        // Sends the same keys as editGroupChatTips minus groupId, to a separate endpoint.
        val map = mapOf(
            "botId" to botId,
            "sceneId" to sceneId,
            "generateId" to generateId
        )
        val param = CommonParam(map)
        coinApi.editChatTips(param)
    }

    suspend fun getCoinLeftCount(): PayCoinLeftBean? {
        val response = coinApi.getCoinLeftCount()
        // The nullable return type means callers must handle a missing balance.
        return ApiResponses.extractData(response)
    }

    suspend fun getFreeTrial(): FreeTrailData? {
        val response = coinApi.getFreeTrial()
        return ApiResponses.extractData(response)
    }

    suspend fun getGoldCoin(): GetGoldCoinBean? {
        val response = coinApi.getGoldCoin()
        return ApiResponses.extractData(response)
    }

    suspend fun getRedPoint(): PayRedPointBean? {
        val response = coinApi.getRedPoint()
        return ApiResponses.extractData(response)
    }

    suspend fun getUserVipInfo(): UserVipInfoBean? {
        val response = coinApi.getUserVipInfo()
        return ApiResponses.extractData(response)

    }

    suspend fun getVipDiscountInfo(): VipDiscountInfoBean? {
        val response = coinApi.getVipDiscountInfo()
        return ApiResponses.extractData(response)
    }

    /**
     * The map always includes the botId and groupId keys because they default to empty strings, so
     * a call with only source, chatType and action still sends both, empty.
     */
    suspend fun logEnterExitEvent(
        source: String, chatType: String, action: String,
        botId: String = "", groupId: String = ""
    ) {
        val map = mapOf(
            "source" to source,
            "chatType" to chatType,
            "action" to action,
            "botId" to botId,
            "groupId" to groupId
        )
        val param = CommonParam(map)
        coinApi.logEnterExitEvent(param)
    }
}
