/*
 * Fetches world-detail data, character info and chapter unlock conditions from WorldDetailApi.
 * Each suspend function puts its arguments into a string map, wraps the map in CommonParam, looks
 * up the service through NetLib and returns the response's getData(), which may be null.
 */
package world.repository

import android.text.TextUtils
import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.miraimind.world.bean.ChapterUnlockCondBean
import com.talvetra.miraimind.world.bean.CharacterInfoBean
import com.talvetra.miraimind.world.bean.WorldDetailResponseBean
import com.talvetra.miraimind.world.repository.WorldDetailApi

class WorldDetailRepository {
    suspend fun getWorldDetailData(
        transient: String = "",
        storyId: String,
        chapterId: String = ""
    ): WorldDetailResponseBean? {
        // The transient argument is sent under the key "transmit"; it defaults to an empty string
        // and is always included.
        val map = mutableMapOf(
            "transmit" to transient,
            "storyId" to storyId
        )
        // chapterId is added only when non-empty, so the default leaves the key out entirely.
        if (!TextUtils.isEmpty(chapterId)) {
            map["chapterId"] = chapterId
        }
        val param = CommonParam(map)
        return NetLib.getService(WorldDetailApi::class.java).getWorldDetail(param)
            .getData()
    }

    suspend fun getCharacterInfo(
        storyId: String,
        characterId: String
    ): CharacterInfoBean? {
        val map = mutableMapOf(
            "storyId" to storyId,
            "characterId" to characterId
        )
        val param = CommonParam(map)
        return NetLib.getService(WorldDetailApi::class.java).getCharacterInfo(param)
            .getData()
    }

    suspend fun getChapterUnlockCond(
        chapterId: String,
        storyId: String
    ): ChapterUnlockCondBean? {
        val map = mutableMapOf(
            "chapterId" to chapterId,
            "storyId" to storyId
        )
        val param = CommonParam(map)
        return NetLib.getService(WorldDetailApi::class.java).getChapterUnlockCond(param)
            .getData()
    }


}
