/*
 * Wraps the remote calls for multi-image albums, image generation, publishing and level unlocks in
 * suspend functions. Each method puts its arguments into a map under the server's field names,
 * wraps that map in CommonParam, and passes it to the matching call on one service obtained from
 * NetLib. Some results go through unwrap(), while others read the response's data field directly.
 * The class keeps no state besides the service, so its methods can be called in any order.
 */
package multiimage.repository

import app.net4.unwrap
import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.miraimind.account.bean.GenerateImageBean
import com.talvetra.miraimind.multiimage.bean.AlbumCount
import com.talvetra.miraimind.multiimage.bean.AlbumsPreviewInfo
import com.talvetra.miraimind.multiimage.bean.BotInfoInformationListBean
import com.talvetra.miraimind.multiimage.bean.GenerateFloatBean
import com.talvetra.miraimind.multiimage.bean.LevelUnlockBean
import com.talvetra.miraimind.multiimage.bean.MultiImageAlbumsBean
import com.talvetra.miraimind.multiimage.bean.MultiImageResBean
import com.talvetra.miraimind.multiimage.repository.MultiImageApi

class MultiImageRepository {
    /**
     * Created once per repository instance and shared by every method below.
     */
    private val api = NetLib.getService(MultiImageApi::class.java)

    suspend fun checkBackgroundPermission(botId: String, albumId: String, source: String): AlbumsPreviewInfo? {
        // The bot id is sent under the key botSessionId here and in setAlbumAsBackground, while
        // the other calls that send a bot id use botId.
        val param = CommonParam(
            mapOf(
                "botSessionId" to botId,
                "albumId" to albumId,
                "source" to source
            )
        )
        return api.checkPermissionForSettingBackground(param).unwrap()
    }

    suspend fun generateImage(botId: String, inputText: String, progress: Float, count: Int): GenerateImageBean? {
        // The float progress is sent as text under imageReference, so 0.5f becomes "0.5", while
        // count is sent as a number under quantity.
        val param = CommonParam(
            mapOf(
                "botId" to botId,
                "desc" to inputText,
                "imageReference" to progress.toString(),
                "quantity" to count
            )
        )
        return api.generate(param).unwrap()
    }

    suspend fun getAlbumCount(botId: String): AlbumCount? {
        val param = CommonParam(mapOf("botId" to botId))
        return api.getAlbumCount(param).unwrap()
    }

    suspend fun getBotAlbums(transmit: String, botId: String, source: String): MultiImageAlbumsBean {
        val param = CommonParam(
            mapOf(
                "transmit" to transmit,
                "botId" to botId,
                "source" to source
            )
        )
        return api.getBotAlbums(param).unwrap()
    }

    suspend fun getBotInformation(botId: String): BotInfoInformationListBean {
        val param = CommonParam(mapOf("botId" to botId))
        // Reads data directly instead of calling unwrap(), as getFloatViewData,
        // setAlbumAsBackground and updateAlbum also do.
        return api.getBotInformation(param).data
    }

    suspend fun getFloatViewData(): GenerateFloatBean {
        // An empty map is sent because this call takes no arguments.
        val param = CommonParam(emptyMap())
        return api.getDataForFloatView(param).data
    }

    suspend fun getGenerateDetail(botId: String, generateId: String): MultiImageResBean? {
        val param = CommonParam(
            mapOf(
                "botId" to botId,
                "generateId" to generateId
            )
        )
        return api.getDetail(param).unwrap()
    }

    suspend fun getLevelUnlockList(botId: String): List<LevelUnlockBean> {
        val param = CommonParam(mapOf("botId" to botId))
        // The first level starts out selected
        return api.getLevelUnlockList(param).data.levelList.also {
            // On an empty list firstOrNull yields null, so nothing is marked; also returns the
            // same list after the change.
            it.firstOrNull()?.isSelect = true
        }
    }

    suspend fun publishImage(generateId: String, botId: String, imageUrl: String, unLockType: String,price:Int,source:String,awardLevel: Int=-1,awardSourcePage:String): Any? {
        // The map is mutable so that awardLevel can be added after the fixed fields.
        val map = mutableMapOf<String, Any>(
            "url" to imageUrl,
            "generateId" to generateId,
            "botId" to botId,
            "unlockType" to unLockType,
            "price" to price,
            "source" to source,
            "awardSourcePage" to awardSourcePage
        )
        // awardLevel is only sent when it is positive
        if (awardLevel>0){
            // With the default -1, or with 0, the key is left out; awardLevel 3 adds awardLevel=3.
            map["awardLevel"] = awardLevel
        }
        val param = CommonParam(map)
        return api.publishImage(param).unwrap()
    }

    suspend fun setAlbumAsBackground(botId: String, albumId: String): Boolean {
        val param = CommonParam(
            mapOf(
                "botSessionId" to botId,
                "albumId" to albumId
            )
        )
        return api.setAlbumAsBackground(param).data
    }

    suspend fun updateAlbum(action: String, albumId: String, price: Int): Any {
        // The album id is sent under the key albumPid rather than albumId.
        val param = CommonParam(
            mapOf(
                "action" to action,
                "albumPid" to albumId,
                "price" to price
            )
        )
        return api.updateAlbum(param).data
    }
}
