/*
 * Builds request parameters for the character endpoints and calls them through NetLib services,
 * unwrapping each response. Label lookup is a single direct call. Intro generation and image
 * generation instead hand their CommonParam to LongTimeFetchHelper and make the request inside the
 * lambda it runs. Image generation also forwards a callback that receives MellaZoResultBean
 * values. The class holds no state, so its methods can be called in any order.
 */
package app.mellazo

import com.dd.base.CommonParam
import com.talvetra.miraimind.account.bean.MellaZoResultBean
import com.talvetra.miraimind.account.bean.GenerateIntroBean
import com.talvetra.miraimind.account.bean.PersonalityLabelBean
import com.talvetra.miraimind.account.dialog.CharactersApi
import com.talvetra.miraimind.account.repository.MineApi
import app.netlib.NetLib
import app.net4.unwrap
import im.viewmodel.LongTimeFetchHelper

class CharactersRepository {

    suspend fun fetchLabel(type: String, templateId: String, gender: Int? = null) : PersonalityLabelBean? {
        val mapParams = mutableMapOf<String, Any?>( Pair("type", type) , Pair("templateId", templateId))

        // Gender is sent only for type "tag", and falls back to 3 when null. For example,
        // fetchLabel("tag", "t1") sends gender 3, while any other type leaves out a gender that
        // was passed.
        if (type == "tag") {
            mapParams.put("gender", gender ?: 3)
        }
        return NetLib.getService(CharactersApi::class.java).fetchLabel(CommonParam(mapParams)).unwrap()
    }

    /**
     * 生成人物简介
     */
    suspend fun geIntroPrompt(
        gender: Int,
        guid: String,
        imageGenerateId: String,
        tagNames: String
    ) : GenerateIntroBean? {
        val param = CommonParam(mapOf("gender" to gender, "guid" to guid, "tagNames" to tagNames,  "imageGenerateId" to imageGenerateId))
        return LongTimeFetchHelper.longTimeFetchWithoutCallback(commonParam = param) {
            NetLib.getService(MineApi::class.java).generateIntro(it).unwrap()
        }
    }


    suspend fun reportGuid(guid: String) {
        val commonParam = CommonParam(mapOf("guid" to guid))
    }

    /**
     * 使用提示词生图
     */
    suspend fun startPicFetch(
        guid: String,
        prompt: String,
        gender: String,
        imageCount: Int,
        promptGenerateId: String,
        styleId: String,
        needMatting: Int = 0,
        pageSource: String = "",
        callback: ((MellaZoResultBean) -> Unit)
    ) : MellaZoResultBean {
        // pageFrom is always 1. needMatting and pageSource are added only when they differ from
        // their defaults, so needMatting 0 or an empty pageSource leaves that key out of the
        // request.
        val param = mutableMapOf<String, Any>("guid" to guid, "pageFrom" to 1, "prompt" to prompt, "gender" to gender,
            "imageCount" to imageCount, "promptGenerateId" to promptGenerateId, "styleId" to styleId)
        if (needMatting != 0) {
            param["needMatting"] = needMatting
        }
        if (pageSource.isNotEmpty()) {
            param["pageSource"] = pageSource
        }
        val commonParam = CommonParam(param)

        // The caller's callback is wrapped and passed to the helper together with the built
        // params.
        return LongTimeFetchHelper.longTimeFetch(commonParam, { callback.invoke(it)  }) {
            NetLib.getService(CharactersApi::class.java).getMellaZoResult(it).unwrap()
        }
    }
}
