/*
 * Holds the state of an image-generation screen and talks to two repositories: one for the coin
 * balance and one for page data, prices, model settings, tag suggestions and the generate call.
 * The loaded ImageGenerateBean in generateConfig is the shared state that most methods read and
 * change in place, and results go out through MutableLiveData fields the screen observes. A
 * typical order is loadImageData, then refreshLoras or mergeTags as the user edits, then
 * fetchPrice to quote the cost and generateImage to submit. Tag NSFW visibility is recomputed from
 * the stored "nsfw_status" flag whenever tags are loaded, merged or toggled.
 */
package account.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.common2.stringOrEmpty
import app.mine.MineRepository
import chat.coin.ChatCoinRepository
import com.talvetra.miraimind.account.bean.GenerateImageBean
import com.talvetra.miraimind.account.bean.ImageGenerateBean
import com.talvetra.miraimind.account.bean.ImageReferenceBean
import com.talvetra.miraimind.account.bean.PriceBean
import com.talvetra.miraimind.account.bean.QuickLabelBean
import com.talvetra.miraimind.account.bean.SelectLoraBean
import com.talvetra.miraimind.pay.bean.PayCoinLeftBean
import im.viewmodel.BaseViewModel
import org.json.JSONArray
import org.json.JSONObject
import prefs.KeyValueStore

class ImageGenerateViewModel : BaseViewModel() {

    /**
     * Posted true by the second block passed to launchApi in fetchPrice and
     * fetchPriceByGenerateId.
     */
    var errorSignal = MutableLiveData<Boolean>()

    var generatedImage = MutableLiveData<GenerateImageBean>()

    /**
     * Posted true through notifyUpdated by aiOptimization, generateImage and image2Tags, in both
     * blocks each passes to launchApi.
     */
    var updated = MutableLiveData<Boolean>()

    // 价格请求已结束（成功或失败）
    var generateFailed = false

    /**
     * False while any selected LoRA has status 0, or when there is neither a prompt nor a usable
     * tag; updateGenerateEnabled recomputes it.
     */
    var generateEnabled = MutableLiveData<Boolean>()
    var tagSuggestions = MutableLiveData<ArrayList<QuickLabelBean>>()

    var price = MutableLiveData<PriceBean>()

    var priceLoading = MutableLiveData<Boolean>()

    /**
     * Receives the tagLists of the aiOptimization response as-is, so it may hold null.
     */
    var optimizedTags = MutableLiveData<ArrayList<QuickLabelBean>?>()

    var contentFiltered = MutableLiveData<Int>()

    var generateConfig = MutableLiveData<ImageGenerateBean?>()

    var imageReference = MutableLiveData<ImageReferenceBean?>()


    /**
     * Only updateRatio sets this; fetchPrice and generateImage take the aspect ratio from
     * generateConfig instead.
     */
    var ratio: MutableLiveData<String> = MutableLiveData<String>()

    private val store by lazy { ChatCoinRepository() }

    /**
     * Echoes the nsfwTags argument of the last successful aiOptimization call.
     */
    var promptNsfw = MutableLiveData<Boolean>()

    var coinLeft = MutableLiveData<PayCoinLeftBean>()

    var quantity = MutableLiveData<Int>()

    var loading = MutableLiveData<Boolean>()

    private val api by lazy { MineRepository() }

    /**
     * Posted after updateNsfw rewrites each tag's showNsfw in place; generateConfig itself is not
     * reposted, so observers re-read the tags from it.
     */
    var nsfwChanged = MutableLiveData<Boolean>()

    var selectedIndex = -1

    /**
     * Reads generateConfig.value directly; a value passed to postValue reaches the main thread
     * later, so it may not be visible here yet.
     */
    fun getCurrentConfig(): ImageGenerateBean? {
        return generateConfig.value
    }

    fun fetchCoinLeft() {
        launchApi({
            val left = store.getCoinLeftCount()
            coinLeft.postValue(left)
        }, silent = false)
    }

    fun loadImageData(
        imageUrl: String,
        generateId: String,
        modelId: String,
        source: String,
        botId: String,
        feedId: String
    ) {

        launchApi({
            val bean = api.getImageGeneratePageData(imageUrl,generateId,modelId,source,botId,null,feedId)
            // Copies each LoRA's server weight into originWeight for both lists, the same snapshot
            // refreshLoras takes after a refresh.
            bean.selectLoraList?.forEach { parameter ->
                parameter.originWeight = parameter.weight
            }
            bean.loraList?.forEach { parameter ->
                parameter.originWeight = parameter.weight
            }
            // Posted only when present, so an earlier reference stays in the LiveData when the new
            // page has none.
            if(bean.imageReference != null){
                imageReference.postValue(bean.imageReference)
            }
            // A tag is visible when NSFW is turned on or its nsfwFilter is not 1; e.g. nsfwFilter
            // 1 with "nsfw_status" false gives showNsfw false, and any other filter gives true.
            val keepNsfw= KeyValueStore.getBoolean("nsfw_status", false)
            bean.imagePromptTags?.forEach {
                it.showNsfw = (keepNsfw || it.nsfwFilter != 1)
            }
            generateConfig.postValue(bean)
        }, silent = false)
    }

    fun updateRatio(ration: String) {
       ratio.postValue(ration)
    }

    /**
     * Sent with every price and generate request, together with hiResModel and hiResScale.
     */
    var hiResEnabled = false

    fun updateHiResEnabled(enabled: Boolean) {
        hiResEnabled = enabled
    }

    // Hi-res 功能使用的模型
    var hiResModel: String = ""

    /**
     * Recomputes the button state first, then raises priceLoading and asks the server to price the
     * current settings.
     */
    fun fetchPrice() {

        updateGenerateEnabled()

        priceLoading.postValue(true)
        launchApi({
            val currentData = getCurrentConfig()
            // With no config loaded the fields fall back to empty strings, -1 steps and quantity
            // 1; generateImage uses the same fallbacks except quantity -1.
            val generateModelId = currentData?.modelId ?: ""

            val samplingSteps = currentData?.samplingSteps ?: -1

            val cfgScale = currentData?.cfgScale ?: ""

            val samplingMethod = currentData?.samplingMethod ?: ""

            val ratio = currentData?.aspectRatio ?: ""

            val quality = currentData?.quantity ?: 1

            // Only LoRAs that are not dismissed are priced, sent by id.
            val loras = JSONArray(getLoraIds())
            val optimizedFaceGeneration = KeyValueStore.getBoolean("Optimized_face_generation", false)

            // Defaults to 1 with no config, so the global flag alone then decides; e.g.
            // NSFW_Enhanced true with showNsfw 0 sends 0.
            val showNsfw = currentData?.showNsfw ?: 1

            // 全局 NSFW 增强开启且当前图片允许 NSFW 时才启用
            val nsfwEnhanced = if (
                KeyValueStore.getBoolean(
                    "NSFW_Enhanced",
                    false
                ) && showNsfw == 1
            ) {
                1
            } else {
                0
            }
            val priceBean = api.getPrice(
                generateModelId, samplingSteps, cfgScale,
                samplingMethod, ratio, quality, loras,
                if (optimizedFaceGeneration) 1 else 0,
                nsfwEnhanced,
                hiResModel,
                hiResScale,
                hiResEnabled
            )
            price.postValue(priceBean)
            priceLoading.postValue(false)
            generateFailed = true
        }, {
            priceLoading.postValue(false)
            generateFailed = true
            errorSignal.postValue(true)
        }, silent = false)
    }

    fun updateNsfw( nsfw: Boolean) {
        // Reads back the flag it just stored and applies the loadImageData visibility rule to the
        // loaded tags in place.
        KeyValueStore.putBoolean("nsfw_status",nsfw)
        val keepNsfw=KeyValueStore.getBoolean("nsfw_status", false)

        generateConfig.value?.imagePromptTags?.forEach {
            it.showNsfw = (keepNsfw || it.nsfwFilter != 1)
        }
        nsfwChanged.postValue(true)
    }

    /**
     * Prices an existing generation by id; unlike fetchPrice it leaves priceLoading and
     * generateFailed untouched.
     */
    fun fetchPriceByGenerateId(generateId: String) {
        launchApi({
            val priceBean = api.getPriceByGenerateId(generateId)

            price.postValue(priceBean)
        }, {

            errorSignal.postValue(true)
        }, silent = false)
    }

    fun updateHiResScale(newRatio: Float) {
        hiResScale = newRatio
    }

    fun refreshHiRes() {
        // Resets the Hi-res settings from the loaded config: the scale comes from hiResRatio, or
        // 1.1 when missing, and the model from hiResModel, or empty.
        hiResScale = generateConfig.value?.hiResRatio?.toFloat() ?: 1.1f
        hiResModel = generateConfig.value?.hiResModel.stringOrEmpty()
        hiResUpdated.postValue(true)
    }

    /**
     * Asks the server for the settings valid for modelId with the given LoRA ids, copies them into
     * the current config object and posts that object again.
     */
    fun refreshLoras(loraList: List<String>?, modelId: String) {
        launchApi({
            val loraIds = JSONArray(loraList)

            val currentData = getCurrentConfig()
            val refreshModelBelow = api.refreshModelBelow(modelId, loraIds)
            val newAspectRatioList = refreshModelBelow.aspectRatioList
            // Keeps the user's aspect ratio when the new list still offers it; e.g. current "3:4"
            // against values ["1:1","3:4"] keeps "3:4" and sets aspectRatioMatched true, and
            // otherwise the server's ratio wins and the flag is false.
            if (newAspectRatioList != null) {
                val oldRatios = newAspectRatioList.map { it.value }
                if (oldRatios.contains(getCurrentConfig()?.aspectRatio)) {
                    refreshModelBelow.aspectRatio = getCurrentConfig()?.aspectRatio
                    aspectRatioMatched = true
                } else {
                    aspectRatioMatched = false
                }
            } else {
                aspectRatioMatched = false
            }
            // These writes change the object held by generateConfig directly; with no config
            // loaded every write is skipped and null is posted.
            currentData?.maxLoraCount = refreshModelBelow.maxLoraCount
            currentData?.loraList = refreshModelBelow.loraList
            // Matches LoRAs by loraId; server LoRAs with no local match are ignored, and local
            // LoRAs keep their weight.
            refreshModelBelow.selectLoraList?.forEach { oldLora ->
                // ⭐ 找到当前数据中对应的 lora
                val newLora = currentData?.selectLoraList?.find { it.loraId == oldLora.loraId }

                // ⭐ 只同步状态，不改 weight
                newLora?.status = oldLora.status
            }
            currentData?.imageReference = refreshModelBelow.imageReference

            currentData?.aspectRatio = refreshModelBelow.aspectRatio

            currentData?.aspectRatioList = refreshModelBelow.aspectRatioList?.toList()

            currentData?.samplingSteps = refreshModelBelow.samplingSteps

            currentData?.negativePrompt = refreshModelBelow.negativePrompt

            currentData?.samplingMethod = refreshModelBelow.samplingMethod

            currentData?.seed = refreshModelBelow.seed
            currentData?.cfgScale = refreshModelBelow.cfgScale

            // ⭐⭐⭐ 拉完后把 originWeight 全部同步一遍
            currentData?.selectLoraList?.forEach {
                // Once the refresh is done, the current weights become the new originWeight
                // baseline.
                it.originWeight = it.weight
            }
            currentData?.loraList?.forEach {
                it.originWeight = it.weight
            }


            generateConfig.postValue(currentData)
        }, silent = false)
    }

    /**
     * Sent as "higher" 1 or 0, and only when an image-to-image URL is set.
     */
    var higher = false

    /**
     * Null until the first refreshLoras, then tells whether the previous aspect ratio survived it.
     */
    var aspectRatioMatched: Boolean? = null

    /**
     * Changed only through updateHiResScale or refreshHiRes; 1.1 is also the fallback when the
     * config has no hiResRatio.
     */
    var hiResScale: Float = 1.1f
        private set

    var hiResUpdated = MutableLiveData<Boolean>()


    var pending = false

    /**
     * While empty, generateImage sends an empty JSON object for image-to-image.
     */
    var imageToImageUrl: String = ""

    /**
     * Sent as a string, e.g. "0.6".
     */
    var imageToImageSimilarity: Float = 0.6f

    var referenceSimilarity: Float = 0.6f

    /**
     * While empty, generateImage sends an empty image-reference object.
     */
    var imageReferenceUrl: String = ""

    fun hasPrompt(): Boolean {
        return prompt.isNotEmpty()
    }

    fun updateGenerateEnabled() {
        // Posts true only when canGenerate passes and no selected LoRA has status 0.
        val pendingLora = hasPendingLora()
        val enabled = canGenerate()

        generateEnabled.postValue(enabled && !pendingLora)
    }

    fun canGenerate(): Boolean {

        // A non-empty prompt is enough; otherwise at least one tag must be shown, not marked sort
        // and NSFW-visible, the same filter getSelectedTags uses.
        if (hasPrompt()) {
            return true
        }

        // 2 Tag
        val selectedTags = generateConfig.value?.imagePromptTags

        return selectedTags?.any {
            it.show && !it.sort && it.showNsfw == true
        } == true
    }

    fun canAddLora(): Boolean {
        // Counts only LoRAs that are not dismissed and falls back to a limit of 3; e.g. two
        // selected with no maxLoraCount gives 2 < 3, so true.
        return getLoraCount() < (generateConfig.value?.maxLoraCount ?: 3)
    }


    fun hasPendingLora(): Boolean {
        // 任意一个为待确认，则认为存在待确认LoRA
        return getSelectedLoras().any { it.status == 0 }
    }

    /**
     * Gives one "true" or "false" string per selected LoRA, in list order.
     */
    fun getLoraChanged(): List<String> {
        return getSelectedLoras().map { seelctLoraBean ->
            (seelctLoraBean.isChanged).toString()
        }
    }

    fun getAspectRatioSize(): Pair<Int, Int> {
        val selectedRatio = generateConfig.value?.aspectRatioList
            ?.firstOrNull { it.selected == true }

        // Uses the first ratio marked selected, or "3:4" when none is, giving (3, 4); "16:9" gives
        // (16, 9). A ratio without a colon or with non-numeric parts throws.
        val ratio = selectedRatio?.ratio ?: "3:4"

        val (ratioWidth, ratioHeight) = ratio.split(":")

        return Pair(ratioWidth.toInt(), ratioHeight.toInt())
    }

    /**
     * Dismissed LoRAs are left out here, and so from counts, ids, weights, pending checks and
     * requests.
     */
    fun getSelectedLoras(): List<SelectLoraBean> {
        return generateConfig.value?.selectLoraList
            ?.filter { !it.dismiss } ?: emptyList()
    }
    fun getLoraCount(): Int {
        return getSelectedLoras().size
    }

    fun getLoraIds(): List<String> {
        return getSelectedLoras().map { it.loraId.toString() }
    }

    fun getLoraWeights(): List<String> {
        return getSelectedLoras().map { it.weight.toString() }
    }



    fun aiOptimization(nsfwTags: Boolean = false) {
        launchApi({
            val arrayTags = JSONArray()
            getSelectedTags().forEach {
                val tagJson = JSONObject()
                tagJson.put("labelId",it.labelId)
                tagJson.put("labelOrder",it.labelOrder)
                tagJson.put("tagName", it.tagName)
                tagJson.put("tagEnName", it.tagEnName)
                tagJson.put("weight", it.weight)
                tagJson.put("officialTagId", it.officialTagId)
                arrayTags.put(tagJson)
            }


            // Sends the prompt and the selected tags, with the same fields generateImage sends for
            // tags.
            val data = api.aiOptimization(prompt,arrayTags)
            optimizedTags.postValue(data.tagLists)

            contentFiltered.postValue(data.contentFiltered)

            promptNsfw.postValue(nsfwTags)

            notifyUpdated()

        }, { throwable ->

            notifyUpdated()
        }, silent = false)
    }

    fun postQuantity(num: Int) {

        quantity.postValue(num)
    }

    /**
     * A non-empty prompt alone lets canGenerate pass.
     */
    var prompt: String = ""

    fun mergeTags(arrayList: ArrayList<QuickLabelBean>): Boolean {

        val mergedTags = ArrayList<QuickLabelBean>()

        // Incoming tags are added as copies, not as the same objects, with showNsfw recomputed
        // from "nsfw_status".
        val keepNsfw=KeyValueStore.getBoolean("nsfw_status", false)
        // ① 先还原新的 Tag
        arrayList.forEach { lastTag ->
            val copy = QuickLabelBean(       lastTag.labelId,
                lastTag.tagName,
                lastTag.tagEnName,
                lastTag.officialTagId,
                lastTag.weight,
                lastTag.sort,
                lastTag.labelOrder,
                lastTag.nsfwFilter)
            copy.show = lastTag.show
            copy.showNsfw = (keepNsfw || lastTag.nsfwFilter != 1)
            mergedTags.add(copy)
        }

        // ② 老的 Tag
        if (generateConfig.value?.imagePromptTags == null) {
            generateConfig.value?.imagePromptTags = ArrayList()
        }
        // With no config loaded the line above does nothing, and the method returns true without
        // adding anything.
        val oldTags = generateConfig.value?.imagePromptTags ?: return true
        // Only old tags that are shown and NSFW-visible block duplicates, so a hidden old tag does
        // not stop a new tag of the same name; e.g. active old names {"cat"} with incoming "cat"
        // and "sky" adds only "sky" and returns true.
        val activeOldTags = oldTags
            .filter { it.show && it.showNsfw == true }

        // 取所有老 Tag 名称
        val oldNames = activeOldTags
            .map { it.tagEnName }
            .toSet()

        // ③ 按 tagEnName 去重：已存在的新 Tag 不再加入
        val needToAdd = mergedTags.filter { mergedTag: QuickLabelBean ->
            !oldNames.contains(mergedTag.tagEnName)
        }

        if (needToAdd.isEmpty()) {
            return false
        }

        // Appends in place to the list inside generateConfig without posting it again.
        oldTags.addAll(needToAdd)

        // 有新 Tag 加入后刷新生成按钮状态
        updateGenerateEnabled()

        return true
    }

    /**
     * Submits the current settings with the given prompt, negative prompt, seed and source, and
     * posts the result to generatedImage; silent is true here, unlike the other requests.
     */
    fun generateImage(
        imagePrompt: String,
        negativePrompt: String,
        seed: String,
        source: String
    ) {
        launchApi({
            val currentData = getCurrentConfig()

            val generateModelId = currentData?.modelId ?: ""

            val samplingSteps = currentData?.samplingSteps ?: -1

            val cfgScale = currentData?.cfgScale ?: ""

            val samplingMethod = currentData?.samplingMethod ?: ""

            val ratio = currentData?.aspectRatio ?: ""

            val quality = currentData?.quantity ?: -1

            // Each selected LoRA is sent as an object of loraId and strength, the strength being
            // its weight.
            val modelLora = JSONArray()
            getSelectedLoras().forEach {
                val loraJson = JSONObject()
                loraJson.put("loraId", it.loraId)
                loraJson.put("strength",it.weight)
                modelLora.put(loraJson)
            }

            val tagsJsonArray = JSONArray()
            getSelectedTags().forEach {
                val tagJson = JSONObject()
                tagJson.put("labelId",it.labelId)
                tagJson.put("labelOrder",it.labelOrder)
                tagJson.put("tagName", it.tagName)
                tagJson.put("tagEnName", it.tagEnName)
                tagJson.put("weight", it.weight)
                tagJson.put("officialTagId", it.officialTagId)
                tagsJsonArray.put(tagJson)
            }

            // Both objects stay empty when their URL is empty.
            val imageReference = JSONObject()
            if (!TextUtils.isEmpty(imageReferenceUrl)) {
                imageReference.put("url", imageReferenceUrl)
                imageReference.put("similarity", "${referenceSimilarity}")
            }

            val imageToImage = JSONObject()
            if (!TextUtils.isEmpty(imageToImageUrl)) {
                imageToImage.put("url", imageToImageUrl)
                imageToImage.put("similarity", "${imageToImageSimilarity}")
                imageToImage.put("higher", if (higher) 1 else 0)
            }

            val optimizedFaceGeneration = KeyValueStore.getBoolean("Optimized_face_generation", false)

            val showNsfw = currentData?.showNsfw ?: 1

            // 全局 NSFW 增强开启且当前图片允许 NSFW 时才启用
            val nsfwEnhanced = if (
                KeyValueStore.getBoolean(
                    "NSFW_Enhanced",
                    false
                ) && showNsfw == 1
            ) {
                1
            } else {
                0
            }
            val generateImage = api.generateImage(
                tagsJsonArray, imagePrompt, negativePrompt, generateModelId,
                ratio, quality, samplingSteps,
                cfgScale, samplingMethod, seed,
                modelLora, imageReference, imageToImage,
                source,
                if (optimizedFaceGeneration) 1 else 0,
                nsfwEnhanced,
                hiResModel,
                hiResScale,
                hiResEnabled
            )

            // notifyUpdated follows in both blocks, so listeners hear about success and failure
            // alike.
            generatedImage.postValue(generateImage)
            notifyUpdated()
        }, { onError ->

            notifyUpdated()
        }, silent = true,)
    }

    fun postLoading(show: Boolean) {
        loading.postValue(show)
    }

    fun notifyUpdated() {
        updated.postValue(true)
    }

    /**
     * The tags that are shown, not marked sort and NSFW-visible; these are what the requests send.
     */
    fun getSelectedTags(): List<QuickLabelBean> {
        return generateConfig.value?.imagePromptTags
            ?.filter { it.show && !it.sort&&it.showNsfw } ?: emptyList()
    }

    fun image2Tags(url: String) {
        launchApi({

            // Posts the tags suggested for an image URL; updated is posted in both blocks.
            val data = api.image2Tags(url)
            tagSuggestions.postValue(data.tagLists)

            notifyUpdated()
        }, { throwable ->

            notifyUpdated()
        }, silent = false)
    }
}
