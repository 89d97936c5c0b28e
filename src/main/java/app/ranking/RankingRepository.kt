/*
 * A suspend call that wraps rankId and tabsId in CommonParam, posts them through NetLib's
 * RankingApi service, and returns the data field of the response. It must be called from a
 * coroutine.
 */
package app.ranking

import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.miraimind.fragment.ranking.RankTypeEnum
import com.talvetra.miraimind.fragment.ranking.RankingApi
import com.talvetra.miraimind.fragment.ranking.RankingData

class RankingRepository {
    suspend fun getRankData(rankId: String, tabsId:String, genderId:String): RankingData {
        val params = HashMap<String, String>()
        params["rankId"] = rankId
        params["tabsId"] = tabsId
        // genderId is sent only for the character ranking. For other rank types the argument is
        // ignored.
        if (rankId == RankTypeEnum.CHARACTERS.httpParam) {
            params["genderId"] = genderId
        }
        val body = CommonParam(params)
        return NetLib.getService(RankingApi::class.java).getRankData(body).data
    }
}
