/*
 * MineRepository is a stateless set of suspend functions, one per call to the MineApi service, for
 * creator and profile data, character creation, voices, drafts, image generation and editing, and
 * prices. Most methods follow one path: build a parameter map, wrap it in CommonParam, call the
 * MineApi instance obtained from NetLib.getService, and return the result of ApiResponses.unwrap.
 * The prompt, voice and character generation calls instead hand the CommonParam and a request
 * lambda to LongTimeFetchHelper. The class keeps no fields, so no call order is needed between its
 * methods. Two methods have side effects beyond the request: getUserInfo writes profile values
 * into KeyValueStore, and follow posts a FollowEvent on the default EventBus.
 */
package app.mine

import android.text.TextUtils
import app.common2.appendUserId
import app.common2.intOrDefault
import app.common2.longOrDefault
import app.common2.stringOrDefault
import app.common2.stringOrEmpty
import app.net4.ApiResponses
import app.netlib.NetLib
import app.util.JsonUtils
import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.account.bean.AiOptimizationBean
import com.talvetra.miraimind.account.bean.ApiDraftListBean
import com.talvetra.miraimind.account.bean.BotCheckBean
import com.talvetra.miraimind.account.bean.CreateCharacterListBean
import com.talvetra.miraimind.account.bean.CreateTheme
import com.talvetra.miraimind.account.bean.CreatorInfo
import com.talvetra.miraimind.account.bean.CreatorListInfo
import com.talvetra.miraimind.account.bean.DraftUploadResponse
import com.talvetra.miraimind.account.bean.EditModelListBean
import com.talvetra.miraimind.account.bean.EditPriceBean
import com.talvetra.miraimind.account.bean.EnhanceImageToText
import com.talvetra.miraimind.account.bean.EnhancePriceBean
import com.talvetra.miraimind.account.bean.EnterDetail
import com.talvetra.miraimind.account.bean.FollowBean
import com.talvetra.miraimind.account.bean.GenerateMellaZoBean
import com.talvetra.miraimind.account.bean.GenerateCharacterBean
import com.talvetra.miraimind.account.bean.GenerateImageBean
import com.talvetra.miraimind.account.bean.GeneratePromptBean
import com.talvetra.miraimind.account.bean.GenerateVoiceBean
import com.talvetra.miraimind.account.bean.GroupChatListBean
import com.talvetra.miraimind.account.bean.GroupEnterPreCheckBean
import com.talvetra.miraimind.account.bean.Image2PromptBean
import com.talvetra.miraimind.account.bean.ImageEditBean
import com.talvetra.miraimind.account.bean.ImageGenerateBean
import com.talvetra.miraimind.account.bean.ImageSelectBean
import com.talvetra.miraimind.account.bean.ImageStyleListBean
import com.talvetra.miraimind.account.bean.MineImageGeneratedBean
import com.talvetra.miraimind.account.bean.PriceBean
import com.talvetra.miraimind.account.bean.PrivateImageList
import com.talvetra.miraimind.account.bean.ProfileCardInfoBean
import com.talvetra.miraimind.account.bean.PromptTemplatePageBean
import com.talvetra.miraimind.account.bean.ShareChannelsBean
import com.talvetra.miraimind.account.bean.TalkStyleListResBean
import com.talvetra.miraimind.account.bean.TalkStyleResBean
import com.talvetra.miraimind.account.bean.UserBean
import com.talvetra.miraimind.account.bean.UserBotData
import com.talvetra.miraimind.account.bean.UserScenarioListBean
import com.talvetra.miraimind.account.bean.VoiceListV2Bean
import com.talvetra.miraimind.account.bean.VoiceResBean
import com.talvetra.miraimind.account.bean.WorldViewListBean
import com.talvetra.miraimind.account.itemModel.QuickInputItemModelData
import com.talvetra.miraimind.account.repository.MineApi
import com.talvetra.miraimind.event.FollowEvent
import org.greenrobot.eventbus.EventBus
import im.viewmodel.LongTimeFetchHelper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.KeyValueStore

/**
 * Holds no state, so one instance can serve any number of concurrent calls; each method fetches
 * the MineApi service again through NetLib.getService rather than caching it.
 */
class MineRepository {
    /**
     * The botId argument is sent under the key "userId"; the response is unwrapped into
     * CreatorInfo.
     */
    suspend fun getCreatorInfo(botId: String): CreatorInfo {
        val params = HashMap<String, Any?>().apply {
            put("userId", botId)
        }
        val res = NetLib.getService(MineApi::class.java)
            .getCreatorInfo(CommonParam(params))
        return ApiResponses.unwrap(res)
    }
    suspend fun getGroupChatList(
        transmit: String,
        remoteUserId: String,
        type: String,
        sortType: String
    ): GroupChatListBean {
        // Sends all four strings as given, including empty ones, so the server receives every key
        // on every call.
        val res = NetLib.getService(MineApi::class.java)
            .getGroupInfoList(
                CommonParam(
                    mapOf(
                        "transmit" to transmit,
                        "remoteUserId" to remoteUserId,
                        "type" to type,
                        "sortType" to sortType
                    )
                )
            )
        return ApiResponses.unwrap(res)
    }
    suspend fun getUserScenarioList(
        transmit: String,
        remoteUserId: String,
        type: String,
        sortType: String
    ): UserScenarioListBean {
        val res = NetLib.getService(MineApi::class.java)
            .getUserScenarioList(
                CommonParam(
                    mapOf(
                        "transmit" to transmit,
                        "remoteUserId" to remoteUserId,
                        "type" to type,
                        "sortType" to sortType
                    )
                )
            )
        return ApiResponses.unwrap(res)
    }
    suspend fun getWorldViewList(
        transmit: String,
        remoteUserId: String,
        type: String
    ): WorldViewListBean {
        // Same shape as the group and scenario list calls but without a sortType key.
        val res = NetLib.getService(MineApi::class.java)
            .getWorldViewInfoList(
                CommonParam(
                    mapOf(
                        "transmit" to transmit,
                        "remoteUserId" to remoteUserId,
                        "type" to type
                    )
                )
            )
        return ApiResponses.unwrap(res)
    }
    suspend fun getUserBotList(
        transmit: String,
        type: String,
        sortType: String,
        remoteUserId: String,
        paidType: Int = 0,
        visibleType: String = ""
    ): UserBotData {
        // paidType is always sent, with 0 when the caller does not choose one, while visibleType
        // is added only when non-empty so that the default "" leaves the key out entirely.
        val map = mutableMapOf(
            "transmit" to transmit,
            "type" to type,
            "sortType" to sortType,
            "remoteUserId" to remoteUserId,
            "paidType" to paidType,
        )
        if (visibleType.isNotEmpty()) {
            map["visibleType"] = visibleType
        }
        val res = NetLib.getService(MineApi::class.java)
            .getUserBotList(CommonParam(map))
        return ApiResponses.unwrap(res)
    }
    /**
     * Copies the caller's string map into a HashMap<String, Any?> so it fits CommonParam's
     * parameter type.
     */
    suspend fun getTemplateByExtra(extra: Map<String, String>): CreateCharacterListBean {
        val params = HashMap<String, Any?>().apply {
            putAll(extra)
        }
        // Reads .data straight from the response instead of passing it through ApiResponses.unwrap
        // like most methods here, so whatever unwrap does with the response envelope does not
        // happen on this path.
        return NetLib.getService(MineApi::class.java)
            .getTemplate(CommonParam(params))
            .data
    }

    /**
     * Each filter is added only when non-empty, so two empty arguments send an empty map; like
     * getTemplateByExtra, this calls getTemplate and returns .data without unwrap.
     */
    suspend fun getCreateCharacterList(tagList: String, botId: String): CreateCharacterListBean {
        val params = HashMap<String, Any?>().apply {
            if (!TextUtils.isEmpty(tagList)) {
                put("tagId", tagList)
            }
            if (!TextUtils.isEmpty(botId)) {
                put("botId", botId)
            }
        }
        return NetLib.getService(MineApi::class.java)
            .getTemplate(CommonParam(params))
            .data
    }

    suspend fun getShareChannels(): ShareChannelsBean {
        val res = NetLib.getService(MineApi::class.java).getShareChannels()
        return ApiResponses.unwrap(res)
    }

    suspend fun image2Prompt(imageUrl: String): Image2PromptBean {
        val res = NetLib.getService(MineApi::class.java)
            .image2Prompt(
                CommonParam(
                    mapOf(
                        "imageUrl" to imageUrl
                    )
                )
            )
        return ApiResponses.unwrap(res)
    }

    /**
     * The tags go in as an org.json JSONArray object, not as a serialized string.
     */
    suspend fun aiOptimization(imagePrompt: String, tags: JSONArray): AiOptimizationBean {
        val params = HashMap<String, Any?>().apply {
            put("imagePrompt", imagePrompt)
            put("imagePromptTags", tags)
        }
        val res = NetLib.getService(MineApi::class.java)
            .aiOptimization(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun getVoiceList(cateId: Int): VoiceResBean {
        val res = NetLib.getService(MineApi::class.java)
            .getVoiceList(CommonParam(mapOf("cateId" to cateId)))
        return ApiResponses.unwrap(res)
    }

    suspend fun getVoiceListV2(botId: String): VoiceListV2Bean {
        val res = NetLib.getService(MineApi::class.java)
            .getVoiceListV2(CommonParam(mapOf("botId" to botId)))
        return ApiResponses.unwrap(res)
    }

    /**
     * The caller gets the unwrapped data as Any?, so it must cast or ignore it.
     */
    suspend fun confirmVoice(voiceId: String, modelId: String, botId: String): Any? {
        val res = NetLib.getService(MineApi::class.java)
            .confirmVoice(
                CommonParam(
                    mapOf(
                        "voiceId" to voiceId,
                        "modelId" to modelId,
                        "botId" to botId
                    )
                )
            )
        return ApiResponses.unwrap(res)
    }

    /**
     * The unwrapped value is discarded; the method returns Unit once the request and unwrap have
     * completed.
     */
    suspend fun deleteApiDraft(draftId: String) {
        val res = NetLib.getService(MineApi::class.java)
            .deleteApiDraft(
                CommonParam(
                    mapOf(
                        "draftId" to draftId
                    )
                )
            )
        ApiResponses.unwrap(res)
    }

    /**
     * roleVoices is serialized to a JSON string with JsonUtils and sent as text, with
     * stringOrEmpty turning a null serialization into ""; uploadDraft, by contrast, sends its list
     * as a JSONArray.
     */
    suspend fun confirmVoices(botId: String, roleVoices: List<Map<String, String>>): Any? {
        val res = NetLib.getService(MineApi::class.java)
            .confirmVoices(
                CommonParam(
                    mapOf(
                        "botId" to botId,
                        "roleVoices" to JsonUtils.toJson(roleVoices).stringOrEmpty()
                    )
                )
            )
        return ApiResponses.unwrap(res)
    }

    /**
     * Posts the image URL to the image2String endpoint and unwraps into the same
     * AiOptimizationBean type that aiOptimization returns.
     */
    suspend fun image2Tags(url: String): AiOptimizationBean {
        val params = HashMap<String, Any?>().apply {
            put("imageUrl", url)
        }
        val res = NetLib.getService(MineApi::class.java)
            .image2String(CommonParam(params))
        return ApiResponses.unwrap(res)
    }


    suspend fun getPelnoRixList(
        botId: String,
        sortType: String,
        transient: String = ""
    ): CreatorListInfo {
        // botId is sent as "userId" and the transient argument as "transmit", with its empty
        // default still sent as a key.
        val params = HashMap<String, Any?>().apply {
            put("userId", botId)
            put("sortType", sortType)
            put("transmit", transient)
        }
        return NetLib.getService(MineApi::class.java)
            .pelnoRixList(CommonParam(params))
            .let { ApiResponses.unwrap(it) }
    }

    suspend fun getCurrentAiData(source: String = ""): GenerateMellaZoBean {
        val params = LinkedHashMap<String, Any>().apply {
            // pageSource is added only for a non-empty source, so the default call sends an empty
            // map.
            if (source.isNotEmpty()) this["pageSource"] = source
        }

        val api = NetLib.getService(MineApi::class.java)
        val param = CommonParam(params)
        val response = api.getCurrentAiData(param)
        return ApiResponses.unwrap(response)
    }

    /**
     * The caller's map is passed to CommonParam unchanged, so the caller chooses every key; the
     * same endpoint serves both create and save.
     */
    suspend fun createOrSaveProfile(map: Map<String, String>): Any? {
        val res = NetLib.getService(MineApi::class.java)
            .createProfile(
                CommonParam(map)
            )
        return ApiResponses.unwrap(res)
    }

    /**
     * The JSONException comes from the JSONArray constructor on the next line, which throws when
     * the JsonUtils output for themes cannot be parsed as a JSON array.
     */
    @Throws(JSONException::class)
    suspend fun uploadDraft(
        themes: List<CreateTheme>, createTime: Long, draftId: String, botId: String? = null
    ): DraftUploadResponse {
        // Serializing to a string and re-parsing into JSONArray makes the themes travel as a
        // nested JSON array rather than as a string.
        val themesArray = JSONArray(JsonUtils.toJson(themes))
        val params = mutableMapOf<String, Any?>()
        params["themes"] = themesArray
        params["draftId"] = draftId
        params["timestamp"] = createTime
        // botId is omitted when null or empty, so a draft without a bot sends only themes, draftId
        // and timestamp.
        if (!botId.isNullOrEmpty()) params["botId"] = botId
        val api = NetLib.getService(MineApi::class.java)
        val param = CommonParam(params)
        val response = api.uploadDraft(param)
        return ApiResponses.unwrap(response)
    }

    suspend fun saveBackgroundImage(
        botId: String, source: Int, url: String, order: Int
    ): Any? {
        val params = HashMap<String, Any?>().apply {
            put("botId", botId)
            put("source", source)
            put("source", source)
            put("url", url)
            put("order", order)
        }
        val res = NetLib.getService(MineApi::class.java).saveBackgroundImage(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * Unlike saveBackgroundImage, no source value is sent, and the response is unwrapped into an
     * ImageSelectBean.
     */
    suspend fun updatePrivateImage(
        botId: String, url: String, order: Int
    ): ImageSelectBean {
        val params = HashMap<String, Any?>().apply {
            put("botId", botId)
            put("url", url)
            put("order", order)
        }
        val res = NetLib.getService(MineApi::class.java).updatePrivateImage(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun getAllBackgroundImage(botId: String): PrivateImageList {
        val params = HashMap<String, Any?>().apply {
            put("botId", botId)
        }
        val res = NetLib.getService(MineApi::class.java).getAllBackgroundImage(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * Assembles every generation setting into one request; JSON-typed arguments (tags, loras,
     * imageToImage, characterReference) are placed as org.json objects, not strings.
     */
    suspend fun generateImage(
        tags: JSONArray,
        imagePrompt: String,
        negativePrompt: String,
        modelId: String,
        aspectRatio: String,
        quantity: Int,
        samplingSteps: Int,
        cfgScale: String,
        samplingMethod: String,
        seed: String,
        loras: JSONArray,
        imageToImage: JSONObject,
        characterReference: JSONObject,
        source: String,
        faceEnhance: Int,
        nsfwEnhance: Int,
        hiresModel: String,
        hiresScale: Float,
        hiresSelectStatus: Boolean
    ): GenerateImageBean {
        val params = HashMap<String, Any?>().apply {
            put("imagePrompt", imagePrompt)
            // JSONObject.length() counts keys, so an empty imageToImage or characterReference
            // object leaves its key out of the request instead of sending {}.
            if (imageToImage.length() > 0) {
                put("imageToImage", imageToImage)
            }
            if (characterReference.length() > 0) {
                put("characterReference", characterReference)
            }
            put("negativePrompt", negativePrompt)
            put("modelId", modelId)
            put("samplingSteps", samplingSteps)
            put("cfgScale", cfgScale)
            put("seed", seed)
            put("samplingMethod", samplingMethod)
            put("aspectRatio", aspectRatio)
            put("quantity", quantity)
            put("loras", loras)
            put("imagePromptTags", tags)
            put("source", source)
            put("faceEnhance", faceEnhance)
            put("nsfwEnhance", nsfwEnhance)
            // The hi-res keys are sent only when hiresSelectStatus is true, so hiresModel and
            // hiresScale are ignored otherwise. getPrice applies the same rule, keeping price and
            // generation requests consistent.
            if (hiresSelectStatus) {
                put("hiResModel", hiresModel)
                // Float.toString gives strings such as 1.5f to "1.5" and 2f to "2.0", and the
                // ratio is sent as that string.
                put("hiResRatio", hiresScale.toString())
            }
        }
        val res = NetLib.getService(MineApi::class.java).generateImage(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun getTalkStyleList(): TalkStyleResBean {
        // No parameters are needed, but an empty map is still wrapped in CommonParam so the call
        // has the same form as the others.
        val params = emptyMap<String, Any?>()
        val res = NetLib.getService(MineApi::class.java).getTalkStyleList(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun getTalkStyleDetailList(cateId: Int, lastId: Int = 0): TalkStyleListResBean {
        // Pages are fixed at 20 items; lastId defaults to 0 when the caller gives no other value.
        val params = mapOf(
            "cateId" to cateId,
            "lastId" to lastId,
            "limit" to 20
        )
        val res =
            NetLib.getService(MineApi::class.java).getTalkStyleDetailList(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * Reads res.data directly without unwrap, then stores seven of its fields in KeyValueStore
     * before returning the bean.
     */
    suspend fun getUserInfo(): UserBean {
        val res = NetLib.getService(MineApi::class.java).getUserInfo()
        val userBean = res.data
        // Each key gets the appendUserId suffix, so values stored for different users do not
        // overwrite one another.
        KeyValueStore.put("user_avatar_key".appendUserId(), userBean.avatar)
        KeyValueStore.put("user_name_key".appendUserId(), userBean.userName)
        KeyValueStore.put("user_region_name_key".appendUserId(), userBean.regionName)
        KeyValueStore.put("user_region_code_key".appendUserId(), userBean.regionCode)
        // registerTime passes through longOrDefault and the two login fields through stringOrEmpty
        // before storage, so those three values are normalized before they are written.
        KeyValueStore.put("user_register_time".appendUserId(), userBean.registerTime.longOrDefault())
        KeyValueStore.put("loginType".appendUserId(), userBean.loginType.stringOrEmpty())
        KeyValueStore.put("loginTypeName".appendUserId(), userBean.loginTypeName.stringOrEmpty())
        return userBean
    }

    suspend fun getNameLengthConfig(): Int {
        val res = NetLib.getService(MineApi::class.java).getNameLengthConfig()
        val data = ApiResponses.unwrap(res)
        // intOrDefault(10) makes 10 the name length limit when the server's characterSettingName
        // cannot supply one.
        return data.characterSettingName.intOrDefault(10)
    }

    /**
     * Every argument is always sent; hiResRatio is already a String here, unlike getPrice, which
     * converts a Float.
     */
    suspend fun getEnhancePrice(
        hiResModel: String, type: String, aspectRatio: String, quantity: Int, hiResRatio: String
    ): EnhancePriceBean {
        val params = HashMap<String, Any?>().apply {
            put("hiResModel", hiResModel)
            put("aspectRatio", aspectRatio)
            put("quantity", quantity)
            put("type", type)
            put("hiResRatio", hiResRatio)
        }
        val res = NetLib.getService(MineApi::class.java).getEnhanceImagePrices(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun getEnterDetail(source: String): EnterDetail {
        val params = HashMap<String, Any?>().apply {
            put("source", source)
        }
        val res = NetLib.getService(MineApi::class.java).getEnterDetail(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * Prices the same settings as generateImage but under different keys: steps, scale and sampler
     * here versus samplingSteps, cfgScale and samplingMethod there. A change to one method's
     * settings needs matching edits in both key sets.
     */
    suspend fun getPrice(
        modelId: String,
        steps: Int,
        scale: String,
        sampler: String,
        aspectRatio: String,
        quantity: Int,
        loras: JSONArray,
        faceEnhance: Int,
        nsfwEnhance: Int,
        hiresModel: String,
        hiresScale: Float,
        hiresSelectStatus: Boolean
    ): PriceBean {
        val params = HashMap<String, Any?>().apply {
            put("modelId", modelId)
            put("steps", steps)
            put("scale", scale)
            put("sampler", sampler)
            put("aspectRatio", aspectRatio)
            put("quantity", quantity)
            put("loras", loras)
            put("faceEnhance", faceEnhance)
            put("nsfwEnhance", nsfwEnhance)
            // Same rule as generateImage: the hi-res model and ratio count toward the price only
            // when hiresSelectStatus is true.
            if (hiresSelectStatus) {
                put("hiResModel", hiresModel)
                put("hiResRatio", hiresScale.toString())
            }
        }
        val res = NetLib.getService(MineApi::class.java).getPrice(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * Looks up a price from an earlier generation's id alone, with no model or size settings.
     */
    suspend fun getPriceByGenerateId(generateId: String): PriceBean {
        val params = mapOf("generateId" to generateId)
        val res = NetLib.getService(MineApi::class.java).pricesByGenerateId(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun enhanceImageToText(imageUrl: String): EnhanceImageToText {
        val params = HashMap<String, Any?>().apply {
            put("imageUrl", imageUrl)
        }
        val res =
            NetLib.getService(MineApi::class.java).enhanceImageToText(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * All eleven arguments are always sent, empty strings included, so the server gets a fixed key
     * set for every enhance request.
     */
    suspend fun generateEnhanceImage(
        type: String,
        imageUrl: String,
        quantity: Int,
        aspectRatio: String,
        generateId: String,
        hiResRatio: String,
        useLora: Int,
        prompt: String,
        emotionId: String,
        modelId: String,
        hiResModel: String
    ): GenerateImageBean {
        val params = HashMap<String, Any?>().apply {
            put("type", type)
            put("imageUrl", imageUrl)
            put("quantity", quantity)
            put("aspectRatio", aspectRatio)
            put("generateId", generateId)
            put("hiResRatio", hiResRatio)
            put("useLora", useLora)
            put("prompt", prompt)
            put("emotionId", emotionId)
            put("modelId", modelId)
            put("hiResModel", hiResModel)
        }
        val res =
            NetLib.getService(MineApi::class.java).generateEnhanceImage(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * Empty or non-positive inputs are left out rather than sent as blanks; for example gender 0
     * with only a prompt sends just {"prompt": ...}.
     */
    suspend fun generatePromptByTags(
        guid: String, gender: Int, prompt: String, localizedTagNames: String
    ): GeneratePromptBean {
        val parameterMap: LinkedHashMap<String, Any> = linkedMapOf()
        if (gender > 0) parameterMap["gender"] = gender
        if (!TextUtils.isEmpty(guid)) parameterMap["guid"] = guid
        if (!TextUtils.isEmpty(prompt)) parameterMap["prompt"] = prompt
        if (!TextUtils.isEmpty(localizedTagNames)) parameterMap["tagNames"] = localizedTagNames
        // The request is not made here directly: LongTimeFetchHelper receives the CommonParam and
        // a lambda, and the lambda calls generatePrompt with the CommonParam the helper passes in
        // as it, then unwraps the result.
        return LongTimeFetchHelper.longTimeFetchWithoutCallback(
            CommonParam(parameterMap), { ApiResponses.unwrap(NetLib.getService(MineApi::class.java).generatePrompt(it)) }
        )
    }

    /**
     * drariTiaType and the args object are sent under fixed keys; the args stay a JSONObject so
     * they are nested in the request.
     */
    suspend fun generatePromptByWriter(
        drariTiaType: String, drariTiaArgs: JSONObject
    ): GeneratePromptBean {
        val parameterMap: LinkedHashMap<String, Any> = linkedMapOf()
        parameterMap["drariTiaType"] = drariTiaType
        parameterMap["drariTiaArgsMap"] = drariTiaArgs
        // The map holds a reference to the same JSONObject, so this empty generateId, added after
        // the put above, still appears in the request; it also changes the caller's object in
        // place.
        drariTiaArgs.put("generateId", "")
        // Uses the longTimeFetchWithFillWithoutCallback variant of the helper, unlike the other
        // generation calls here, which use longTimeFetchWithoutCallback.
        return LongTimeFetchHelper.longTimeFetchWithFillWithoutCallback(
            CommonParam(parameterMap), { ApiResponses.unwrap(NetLib.getService(MineApi::class.java).generateDrariTia(it)) }
        )
    }

    suspend fun getTemplatePage(
        gender: Int, count: Int, transmit: String? = null
    ): PromptTemplatePageBean {
        val map = mutableMapOf<String, Any?>("gender" to gender, "count" to count)
        // transmit is added only when non-null, so an empty string is still sent while null leaves
        // the key out.
        if (transmit != null) map["transmit"] = transmit
        val res = NetLib.getService(MineApi::class.java).getTemplatePage(CommonParam(map))
        return ApiResponses.unwrap(res)
    }

    suspend fun generateVoiceByText(voiceId: String, text: String, voiceModel: String): GenerateVoiceBean {
        val params = mapOf(
            "voiceId" to voiceId,
            "text" to text,
            "voiceModel" to voiceModel
        )
        // Voice synthesis goes through LongTimeFetchHelper the same way as prompt generation, with
        // all three values always sent.
        return LongTimeFetchHelper.longTimeFetchWithoutCallback(
            CommonParam(params), { ApiResponses.unwrap(NetLib.getService(MineApi::class.java).generateVoiceByText(it)) }
        )
    }

    suspend fun getImageStyle(gender: String): ImageStyleListBean {
        val params = HashMap<String, Any?>().apply {
            put("gender", gender)
        }
        val res = NetLib.getService(MineApi::class.java).getImageStyle(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * Flattens the theme list into one request: each theme writes its keys either at the top level
     * or into templateExt. Afterwards the fixed keys are set, and the map goes through
     * LongTimeFetchHelper. The params map is a LinkedHashMap, so a later put under the same key
     * replaces an earlier one.
     */
    suspend fun generateCharacter(
        themes: List<CreateTheme>,
        guid: String = "",
        templateId: String = "",
        languageType: String = "",
        generateFrom: String
    ): GenerateCharacterBean {
        val params = linkedMapOf<String, Any?>().apply {
            // Collects the values of themes flagged with inExtra == 1; it is added to the map
            // once, after the loop, as "templateExt".
            val templateExt = JSONObject()
            themes.forEach {
                when (it.theme) {
                    "avatar" -> {
                        when {
                            // The avatar keys are written only when backgroundColor is non-empty;
                            // an avatar theme with no color adds nothing to the request.
                            !TextUtils.isEmpty(it.backgroundColor) -> {
                                put("avatar", it.avatar ?: "")
                                put("imageEigenvalue", it.imageTz ?: "")
                                // backgroundUrl gets the same value as avatar.
                                put("backgroundUrl", it.avatar ?: "")
                                put("imageType", it.imageType ?: "")
                                // Style and gender for the image come from the aiExtra map only
                                // when imageType is "0"; other types send neither key.
                                if (it.imageType == "0") {
                                    put("imageStyleId", it.aiExtra?.get("styleId").stringOrEmpty())
                                    put("imageGender", it.aiExtra?.get("gender").stringOrEmpty())
                                }
                                // generateImage is serialized to a JSON string only when
                                // hasAdvanceImage() is true and the value is non-null.
                                if (it.hasAdvanceImage() && it.generateImage != null) {
                                    put(
                                        "generateImage", JsonUtils.toJson(it.generateImage).stringOrEmpty()
                                    )
                                }
                                put("imageGenerateId", it.imageGenerateId ?: "")
                                put("guid", it.guid ?: "")
                                put("imagePrompt", it.imagePrompt ?: "")

                                val backgroundColor = it.backgroundColor.stringOrEmpty()
                                // Strips an alpha pair "FF" from colors longer than seven
                                // characters: "#FF112233" becomes "#" + "112233" = "#112233",
                                // while a plain "#FFAABB" (length 7) is kept as is. The
                                // "#FF393C3D" default cannot apply here, because this branch runs
                                // only for a non-empty color.
                                val color = if (backgroundColor.startsWith("#FF") && backgroundColor.length > 7) {
                                    "#" + it.backgroundColor.stringOrDefault("#FF393C3D").substring(3)
                                } else backgroundColor
                                put("backgroundColor", color)
                            }
                        }
                    }

                    "gender" -> put("gender", it.gender.intOrDefault(-1))
                    "paymentRoleType" -> {
                        // Nothing is sent for this theme when its key is null; unlockPrice is
                        // added only for paymentRoleType 1, and defaults to 1.
                        if (it.key != null) {
                            val paymentRoleType = it.paymentRoleType.intOrDefault(0)
                            put("paymentRoleType", paymentRoleType)
                            if (paymentRoleType == 1) {
                                put("unlockPrice", it.unlockPrice.intOrDefault(1))
                            }
                        }
                    }

                    "voice" -> {
                        put("voiceId", it.voiceId ?: "")
                        put("voiceText", it.voiceText ?: "")
                        put("voiceModel", it.voiceModel ?: "")
                    }

                    "tag" -> {
                        var inputTagNames = ""
                        var customizedTagIds = ""
                        // Splits labels into two comma lists: labels without an id add their
                        // tagName to inputTagNames, labels with an id add the id to
                        // customizedTagIds. Whether a comma follows is decided by the label's
                        // position in the whole list, so [A without id, B with id 5] gives labels
                        // "A," and officialLabelIds "5".
                        it.labelList?.forEachIndexed { index, label ->
                            if (index == it.labelList!!.size - 1) {
                                if (TextUtils.isEmpty(label.id)) {
                                    inputTagNames += label.tagName
                                } else {
                                    customizedTagIds += label.id
                                }
                            } else {
                                if (TextUtils.isEmpty(label.id)) {
                                    inputTagNames += label.tagName + ","
                                } else {
                                    customizedTagIds += label.id + ","
                                }
                            }

                        }
                        // Both keys are always written for a tag theme, as "" when labelList is
                        // null or empty.
                        put("labels", inputTagNames)
                        put("officialLabelIds", customizedTagIds)
                    }

                    "birthday" -> {
                        // Day and month are guarded by the same key check, so either both are
                        // sent, with -1 for a missing value, or neither is.
                        if (it.key != null) {
                            put("birthdayDay", it.birthdayDay.intOrDefault(-1))
                        }
                        if (it.key != null) {
                            put("birthdayMonth", it.birthdayMonth.intOrDefault(-1))
                        }
                    }

                    "age" -> {
                        if (it.key != null) {
                            put("age", it.age.intOrDefault(-1))
                        }
                    }

                    "visibleStatus" -> {
                        if (it.key != null) {
                            // The key name comes from the theme's key rather than being fixed, and
                            // the value defaults to 1.
                            put(it.key.stringOrEmpty(), it.visibleStatus.intOrDefault(1))
                        }
                    }

                    "fold" -> {}
                    "select" -> {
                        // inExtra == 1 routes the selected id into templateExt; any other value
                        // puts it at the top level under the theme's key.
                        if (it.inExtra == 1) {
                            templateExt.put(it.key.stringOrEmpty(), it.selectId.stringOrEmpty())
                        } else {
                            put(it.key.stringOrEmpty(), it.selectId.stringOrEmpty())
                        }
                    }

                    "longDesc" -> {
                        if (it.inExtra == 1) {
                            // The regex removes every span wrapped in a pair of double slashes,
                            // taking the shortest match, so "hi //note// there" becomes "hi
                            // there". Since . does not match a line break, a span that crosses
                            // lines is kept.
                            templateExt.put(
                                it.key.stringOrEmpty(),
                                it.inputContent?.replace("//(.*?)//".toRegex(), "").stringOrEmpty()
                            )
                        } else {
                            put(
                                it.key.stringOrEmpty(),
                                it.inputContent?.replace("//(.*?)//".toRegex(), "").stringOrEmpty()
                            )
                        }
                    }

                    else -> {
                        // Covers every theme not named above. Inside templateExt the raw
                        // inputContent is stored, and JSONObject.put with a null value removes the
                        // key, so a null content is left out there, while the top-level branch
                        // sends "" instead.
                        if (it.inExtra == 1) {
                            templateExt.put(it.key.stringOrEmpty(), it.inputContent)
                        } else {
                            put(it.key.stringOrEmpty(), it.inputContent.stringOrEmpty())
                        }
                    }
                }
            }
            // These fixed keys are written after the loop, so they replace any same-named key a
            // theme wrote earlier, such as a theme whose key is "source" or "templateId".
            put("templateExt", templateExt)
            put("templateId", templateId)
            // An empty guid gives operationType 1; a non-empty guid gives 2 and is also sent as
            // botId.
            put("operationType", if (TextUtils.isEmpty(guid)) 1 else 2)
            if (!TextUtils.isEmpty(guid)) put("botId", guid)
            put("characterLevelLang", languageType)
            put("source", generateFrom)
            // Only the first "worldviewItems" theme is read; null and empty ids are dropped and
            // the rest joined with commas. worldviewIds is omitted when no ids remain.
            val worldviewIds = themes.firstOrNull { it.theme == "worldviewItems" }?.worldviewList?.mapNotNull {
                it.id?.takeIf { it.isNotEmpty() }
            }?.joinToString(",")

            if (!worldviewIds.isNullOrEmpty()) {
                put("worldviewIds", worldviewIds)
            }
        }
        // Character generation is handed to LongTimeFetchHelper, whose lambda calls
        // generateCharacter with the param it receives and unwraps the result.
        return LongTimeFetchHelper.longTimeFetchWithoutCallback(
            CommonParam(params), { ApiResponses.unwrap(NetLib.getService(MineApi::class.java).generateCharacter(it)) }
        )
    }

    suspend fun getImageGeneratedList(transmit: String): MineImageGeneratedBean {
        val params = mapOf("transmit" to transmit)
        val res = NetLib.getService(MineApi::class.java)
            .getImageGeneratedList(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * Every key is always put, scene included even when it is null, and feedId with its ""
     * default.
     */
    suspend fun getImageGeneratePageData(
        url: String, generateId: String, modelId: String, source: String, botId: String, scene: String? = "", feedId: String = ""
    ): ImageGenerateBean {
        val params = HashMap<String, Any?>().apply {
            put("imageUrl", url)
            put("generateId", generateId)
            put("modelId", modelId)
            put("source", source)
            put("botId", botId)
            put("scene", scene)
            put("feedId", feedId)
        }
        val res = NetLib.getService(MineApi::class.java)
            .getImageGeneratePageData(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun getImageEditPageData(
        generateId: String = "", modelId: String = "", source: String = "", botId: String = "", feedId: String = ""
    ): ImageEditBean {
        val params = HashMap<String, Any?>().apply {
            // Each key is added only when non-empty, so calling with all defaults sends an empty
            // map.
            if (generateId.isNotEmpty()) put("generateId", generateId)
            if (modelId.isNotEmpty()) put("modelId", modelId)
            if (source.isNotEmpty()) put("source", source)
            if (botId.isNotEmpty()) put("botId", botId)
            if (feedId.isNotEmpty()) put("feedId", feedId)
        }
        val res = NetLib.getService(MineApi::class.java)
            .getImageEditPageData(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun getProfileCardInfo(id: String): ProfileCardInfoBean {
        val params = mapOf("id" to id)
        val res = NetLib.getService(MineApi::class.java)
            .getProfileCardInfo(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun checkBotEdit(botId: String): BotCheckBean {
        val params = mapOf("botId" to botId)
        val res = NetLib.getService(MineApi::class.java)
            .checkBotEdit(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun groupEnterPreCheck(): GroupEnterPreCheckBean {
        val res = NetLib.getService(MineApi::class.java)
            .groupEnterPreCheck()
        return ApiResponses.unwrap(res)
    }

    /**
     * Sends an empty HashMap so the request still carries a CommonParam body.
     */
    suspend fun getEditModelList(): EditModelListBean {
        val params = HashMap<String, Any?>()
        val res = NetLib.getService(MineApi::class.java)
            .getEditModelList(CommonParam(params))

        return ApiResponses.unwrap(res)
    }

    suspend fun getApiDraftList(): ApiDraftListBean {
        val res = NetLib.getService(MineApi::class.java)
            .getApiDraftList(CommonParam(emptyMap()))
        return ApiResponses.unwrap(res)
    }

    /**
     * All four values are always sent; imageCount is the number of images the price is for.
     */
    suspend fun getEditPrice(
        modelId: String, editResolution: String, editQuality: String,
        imageCount: Int
    ): EditPriceBean {
        val params = HashMap<String, Any?>().apply {
            put("modelId", modelId)
            put("editResolution", editResolution)
            put("editQuality", editQuality.stringOrEmpty())
            put("imageCount", imageCount)
        }
        val res = NetLib.getService(MineApi::class.java)
            .getEditPrice(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * The lora ids go in as a JSONArray under "loraIds", and the response is unwrapped into the
     * same ImageGenerateBean used by getImageGeneratePageData.
     */
    suspend fun refreshModelBelow(modelId: String, json: JSONArray): ImageGenerateBean {
        val params = HashMap<String, Any?>().apply {
            put("modelId", modelId)
            put("loraIds", json)
        }
        val res = NetLib.getService(MineApi::class.java)
            .refreshModelBelow(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    /**
     * 批量图片编辑-创建任务
     */
    suspend fun editGenerate(
        editInputImages: List<String>,
        imagePrompt: String, modelId: String, aspectRatio: String,
        editResolution: String, editQuality: String?, quantity: Int,
        albumNum: Int,
        uploadNum: Int
    ): GenerateImageBean {
        val params = HashMap<String, Any?>().apply {
            // The input image URLs are copied into a JSONArray in list order.
            put("editInputImages", JSONArray().apply { editInputImages.forEach { put(it) } })
            put("imagePrompt", imagePrompt)
            put("modelId", modelId)
            put("aspectRatio", aspectRatio)
            put("editResolution", editResolution)
            // editQuality is nullable and is sent only when present.
            if (editQuality != null) put("editQuality", editQuality)
            put("quantity", quantity)
            put("historyNum", albumNum)
            put("albumNum", uploadNum)
        }
        val res = NetLib.getService(MineApi::class.java)
            .editGenerate(CommonParam(params))
        return ApiResponses.unwrap(res)
    }

    suspend fun longDescQuickGuide(): List<QuickInputItemModelData> {
        val res = NetLib.getService(MineApi::class.java)
            .longDescQuickGuide()
        // Returns the list straight from res.data without unwrap.
        return res.data.quickGuideList
    }

    suspend fun setImageCount(imageCount: Int) {
        val res = NetLib.getService(MineApi::class.java).setImageCount(CommonParam(mapOf("imageCount" to imageCount)))
        // The unwrapped value is discarded; the method returns once the request and unwrap have
        // completed.
        ApiResponses.unwrap(res)
    }

    suspend fun updateScenarioVisibility(scenarioId: String, visibility: Int): Int {
        val params = HashMap<String, Any?>().apply {
            put("scenarioId", scenarioId)
            put("visibility", visibility)
        }
        val res = NetLib.getService(MineApi::class.java).updateScenarioVisibility(CommonParam(params))
        // Returns the visibility value from res.data, read directly without unwrap, so the caller
        // gets the value from the response rather than the value it sent.
        return res.data.scenarioVisibility
    }

    suspend fun blockCreator(userId: String): Any {
        val params = mapOf("userId" to userId)
        val res = NetLib.getService(MineApi::class.java).blockCreator(CommonParam(params))
        // Returns the unwrapped data as non-null Any.
        return ApiResponses.unwrap(res)
    }

    /**
     * nick is sent as "userName" and desc as "bio"; the whole ApiResponseEntity is returned
     * without unwrap, so the caller must inspect it.
     */
    suspend fun uploadUserInfo(avatar: String, nick: String, gender: Int, desc: String): ApiResponseEntity<Any> {
        val params = mapOf(
            "userName" to nick,
            "avatar" to avatar,
            "gender" to gender,
            "bio" to desc
        )
        return NetLib.getService(MineApi::class.java).uploadUserInfo(CommonParam(params))
    }

    suspend fun follow(botId: String, isToFollow: Boolean, source: String): FollowBean {
        val params = HashMap<String, Any?>()
        params["targetId"] = botId
        params["source"] = source
        // The target type is always "USER" here, and isToFollow picks "FOLLOW" or "UN_FOLLOW".
        params["targetTypeEnum"] = "USER"
        params["actionTypeEnum"] = if (isToFollow) "FOLLOW" else "UN_FOLLOW"
        val api = NetLib.getService(MineApi::class.java)
        val param = CommonParam(params)
        val response = api.follow(param)
        val result = ApiResponses.unwrap(response)
        // The event is posted only after unwrap returns, with the server's follower count; an
        // exception from the request or unwrap skips the post.
        EventBus.getDefault().post(
            FollowEvent(botId, isToFollow, result.targetFollowersCount)
        )
        return result
    }
}
