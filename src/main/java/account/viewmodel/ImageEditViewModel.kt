/*
 * Backs an image-editing screen. loadData fetches the page setup (models, aspect ratios,
 * resolutions, qualities) and marks exactly one model as selected. Each change to the image list
 * or the model goes through fetchPrice, which first re-checks whether saving is allowed and then
 * asks for a new price. generateImage and image2Text send the request and post the result, and
 * both post true to generateError whether the call succeeded or failed. Several calls read the
 * models' select flags and the current imageEditData value, so the order in which that state is
 * written matters.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.diagnostics.AppContextHolder
import app.common2.intOrDefault
import app.common2.stringOrDefault
import app.mine.MineRepository
import chat.coin.ChatCoinRepository
import com.bumptech.glide.Glide
import com.dd.base.api.ApiException
import com.talvetra.miraimind.account.bean.EditImageItem
import com.talvetra.miraimind.account.bean.EditImageSource
import com.talvetra.miraimind.account.bean.EditModelBean
import com.talvetra.miraimind.account.bean.EditPriceBean
import com.talvetra.miraimind.account.bean.EnhanceImageToText
import com.talvetra.miraimind.account.bean.GenerateImageBean
import com.talvetra.miraimind.account.bean.ImageEditBean
import com.talvetra.miraimind.pay.bean.PayCoinLeftBean
import im.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ImageEditViewModel : BaseViewModel() {

    /**
     * Created lazily, on first use, by the helper below.
     */
    private val imageRepository: MineRepository by lazy { createImageRepository() }

    private fun createImageRepository(): MineRepository = MineRepository()
    private val payRepository: ChatCoinRepository by lazy { createPayRepository() }

    private fun createPayRepository(): ChatCoinRepository = ChatCoinRepository()

    /** 页面初始化数据（编辑页 API） */
    val imageEditData = MutableLiveData<ImageEditBean?>()

    /** 价格查询结果 */
    val priceData = MutableLiveData<EditPriceBean?>()

    /** 保存按钮可点击 */
    val saveEnabled = MutableLiveData<Boolean>()
    /** 价格加载失败 */
    val priceError = MutableLiveData<Boolean?>()
    /** 价格加载中 */
    val priceLoading = MutableLiveData<Boolean>()
    /** 价格加载完成标记 */
    var priceReady = false

    /** 生图结果 */
    val generateResult = MutableLiveData<GenerateImageBean?>()
    /** 生图/图生文请求结束（成功或失败） */
    val generateError = MutableLiveData<Boolean?>()
    /** 生图中 */
    var generating = false

    /** 硬币余额 */
    val coinLeft = MutableLiveData<PayCoinLeftBean?>()

    /** 当前选中的模型（select=true） */
    val selectedModelData = MutableLiveData<EditModelBean?>()
    /** 图片列表变更通知 */
    val imageList = MutableLiveData<MutableList<EditImageItem>>(ArrayList())
    /** 图生文返回的描述文字 */
    val imageText = MutableLiveData<String?>()
    /** 用户当前输入的 prompt */
    var prompt: String = ""

    fun setSelectedCount(count: Int) {
        // postValue lets this be called from any thread; selectedCount is declared further down
        // but is already set up by the time any method runs.
        selectedCount.postValue(count)
    }

    fun updateImageList(list: MutableList<EditImageItem>) {
        // Runs on Main because setting .value directly needs the main thread, and fetchPrice runs
        // after the assignment so the price uses the new image count.
        viewModelScope.launch(Dispatchers.Main) {
            imageList.value = list
            fetchPrice()
        }
    }

    fun addImage(url: String, source: EditImageSource = EditImageSource.ALBUM) {
        // Works on a copy, so the list held by imageList stays unchanged until updateImageList
        // replaces it.
        val list = (imageList.value ?: ArrayList()).toMutableList()
        list.add(EditImageItem(url, source))
        updateImageList(list)
    }

    fun removeImage(index: Int) {
        // Edits the held list in place and ignores indexes out of range; fetchPrice then recounts
        // the shorter list for the save state and the price.
        val list = imageList.value ?: return
        if (index in list.indices) {
            list.removeAt(index)
            fetchPrice()
        }
    }

    /** 是否为 H5 来源的图片 */
    private fun isH5Item(item: EditImageItem) = item.source == EditImageSource.H5

    /**
     * 合并图片列表：保留已有，移除所有 H5 来源项，追加传入的图片。
     */
    fun addImages(newItems: List<EditImageItem>) {
        // Example: current [A album, B H5] merged with [C H5] gives [A, C], because every H5 item
        // is dropped before the new items are added.
        val current = imageList.value ?: ArrayList()
        val merged = current.toMutableList()
        merged.removeAll { isH5Item(it) }
        merged.addAll(newItems)
        updateImageList(merged)
    }

    fun countAlbumImages(): Int {
        // Counts only ALBUM items, and gives 0 when the list is null.
        return imageList.value?.count { it.source == EditImageSource.ALBUM } ?: 0
    }

    /** 当前选中的图片数量 */
    val selectedCount = MutableLiveData<Int>()

    /** 从列表中取出 select=true 的模型 */
    val selectedModel: EditModelBean?
        get() = imageEditData.value?.models?.firstOrNull { it.select }

    /** H5 来源图片的 JSON */
    val selectedImagesJson: String
        get() {
            // Only H5 items are written, giving
            // {"selectImageList":[{"generateId":…,"imageUrl":…}]}, with an empty array when there
            // are none.
            val h5Items = imageList.value?.filter { it.source == EditImageSource.H5 } ?: emptyList()
            return JSONObject().apply {
                put("selectImageList", JSONArray().apply {
                    h5Items.forEach { item ->
                        put(JSONObject().apply {
                            put("generateId", item.generateId)
                            put("imageUrl", item.url)
                        })
                    }
                })
            }.toString()
        }

    /** 更新保存按钮状态 */
    fun updateSaveEnabled(): Boolean {
        // With no page data, false is posted and returned.
        val data = imageEditData.value ?: return false.also { saveEnabled.postValue(false) }
        val model = selectedModel
        val count = imageList.value?.size ?: 0
        // The limit is maxImages passed through intOrDefault with 10.
        val max = model?.maxImages.intOrDefault(10)
        // Saving needs 1 to max images, a model id, a selected model, an aspect ratio and a prompt
        // that isn't blank; resolution and quality are needed only when the selected model offers
        // them, so a model with resolutions ["1k"] and no selectedResolution gives false.
        val result = count <= max && count > 0 && !data.selectedModelId.isNullOrEmpty() &&
                model != null &&
                !data.selectedAspectRatio.isNullOrEmpty() &&
                (data.models?.find { it.select }?.resolution.isNullOrEmpty() || !data.selectedResolution.isNullOrEmpty()) &&
                (data.models?.find { it.select }?.quality.isNullOrEmpty() || !data.selectedQuality.isNullOrEmpty()) &&
                prompt.isNotBlank()
        saveEnabled.postValue(result)
        return result
    }

    /** 查询价格 */
    fun fetchPrice() {
        // Runs before the null check, so the save state is refreshed even when there is no page
        // data yet.
        updateSaveEnabled()
        val data = imageEditData.value ?: return

        priceLoading.postValue(true)
        // The price comes from the current model, resolution, quality and image count; priceReady
        // is set only after the price has been posted.
        launchApi({
            val price = imageRepository.getEditPrice(
                modelId = data.selectedModelId.stringOrDefault(),
                editResolution = data.selectedResolution.stringOrDefault(),
                editQuality = data.selectedQuality.stringOrDefault(),
                imageCount = imageList.value?.size.intOrDefault()
            )
            priceData.postValue(price)
            priceReady = true
        }, onError = { onPriceError(it) }, showLoading = true)
    }
    private fun onPriceError(error: ApiException) {
        // priceReady also becomes true on failure, so it means a price attempt has ended, not that
        // a price exists.
        priceReady = true
        priceError.postValue(true)
    }

    /** 根据参考图尺寸自动匹配最接近的比例（ar_auto 用） */
    private fun findClosestAspectRatio(): String? {
        // Any missing input returns null, and the caller then keeps the literal "ar_auto".
        val firstUrl = imageList.value?.firstOrNull()?.url ?: return null
        val modelData = selectedModel ?: return null
        val supportedRatios = modelData.supportedAspectRatios ?: return null
        val aspectRatios = imageEditData.value?.aspectRatios ?: return null
        // Drops "ar_auto" itself and any ratio the selected model doesn't support.
        val availableRatios = aspectRatios.filter {
            it.value != "ar_auto" && supportedRatios.contains(it.value)
        }
        val context = AppContextHolder.get() ?: return null
        // submit().get() blocks the calling thread until Glide has loaded the first image.
        val target = Glide.with(context).asBitmap().load(firstUrl).submit()
        val bitmap = try {
            target.get()
        } catch (e: Exception) {
            // If the load fails, the request is cleared and no ratio is picked.
            Glide.with(context).clear(target)
            return null
        }
        val imageRatio = bitmap.width.toDouble() / bitmap.height.toDouble()
        // Only the dimensions are needed, so the request is cleared and the bitmap handed back to
        // Glide as soon as the ratio is computed.
        Glide.with(context).clear(target)
        // Example: a 1200x800 image gives 1.5; "1:1" is 0.5 away, "3:2" is 0 and "16:9" about
        // 0.28, so "3:2" wins.
        return availableRatios.minByOrNull { ratioDistance(it.value, imageRatio) }?.value
    }

    private fun ratioDistance(value: String?, imageRatio: Double): Double {
        // "4:3" gives about 1.333; null, a value without exactly two parts, or a part that isn't a
        // number gets Double.MAX_VALUE, so it is never chosen over a value that parses.
        val parts = value?.split(":") ?: return Double.MAX_VALUE
        if (parts.size != 2) return Double.MAX_VALUE
        val w = parts[0].toDoubleOrNull() ?: return Double.MAX_VALUE
        val h = parts[1].toDoubleOrNull() ?: return Double.MAX_VALUE
        return Math.abs(w / h - imageRatio)
    }

    /** 加载编辑器数据（调用编辑页 API） */
    fun loadData(
        generateId: String,
        modelId: String,
        source: String = "",
        botId: String = "",
        feedId: String = ""
    ) {
        launchApi({
            val response = imageRepository.getImageEditPageData(
                generateId = generateId,
                modelId = modelId,
                source = source,
                botId = botId,
                feedId = feedId
            )

            // A null or empty model list returns without posting anything, so imageEditData stays
            // unset.
            val models = response.models ?: return@launchApi
            if (models.isEmpty()) return@launchApi

            // Falls back to the first model when the returned selectedModelId matches none of
            // them.
            val selectedModel = models.find { it.modelId == response.selectedModelId } ?: models.first()

            // Exactly one model ends up with select=true, which selectedModel and
            // updateSaveEnabled rely on.
            models.forEach {
                it.select = it.modelId == selectedModel.modelId
            }

            // 确保 selectedQuality 有值
            if (response.selectedQuality.isNullOrEmpty()) {
                // Prefers "medium", then the model's first quality, and stays null if the model
                // lists none.
                response.selectedQuality = selectedModel?.quality?.find { it == "medium" }
                    ?: selectedModel?.quality?.firstOrNull()
            }

            // Set with .value on Main instead of postValue so that fetchPrice, which reads
            // imageEditData.value straight away, sees the new data.
            withContext(Dispatchers.Main) {
                imageEditData.value = response
                selectedModelData.value = selectedModel
            }
            fetchPrice()
        }, showLoading = true)
    }

    /** 切换模型：更新数据 + 重置各选项 + 查询价格 */
    fun selectModel(
        model: EditModelBean,
        data: ImageEditBean
    ) {
        // Changes the given bean in place.
        data.models?.forEach { it.select = it.modelId == model.modelId }
        data.selectedModelId = model.modelId
        // Keeps the current ratio if the new model supports it, otherwise takes its first
        // supported one, otherwise the old value; for example "16:9" with support ["1:1","4:3"]
        // becomes "1:1".
        data.selectedAspectRatio = model.supportedAspectRatios
            ?.takeIf { it.contains(data.selectedAspectRatio) }
            ?.let { data.selectedAspectRatio }
            ?: model.supportedAspectRatios?.firstOrNull()
                    ?: data.selectedAspectRatio
        data.selectedResolution = model.resolution
            ?.takeIf { it.contains(data.selectedResolution) }
            ?.let { data.selectedResolution }
            ?: model.resolution?.firstOrNull()
                    ?: data.selectedResolution
        // When the model lists no qualities, the old selectedQuality is left alone, and
        // updateSaveEnabled then doesn't require one.
        if (!model.quality.isNullOrEmpty()) {
            data.selectedQuality = model.quality
                ?.takeIf { q -> q.contains(data.selectedQuality) }
                ?.let { data.selectedQuality }
                ?: model.quality?.let { q ->
                    q.find { it == "medium" } ?: q.firstOrNull()
                }
        }
        // fetchPrice below reads imageEditData.value straight away, so these selections reach the
        // price request at once only when data is the instance already held.
        imageEditData.postValue(data)
        selectedModelData.postValue(model)
        fetchPrice()
    }

    /** Image2Text：对第一张图片调用图生文接口 */
    fun image2Text() {
        // Uses only the first image and does nothing when the list is empty.
        val image = imageList.value?.firstOrNull() ?: return
        launchApi({
            val result: EnhanceImageToText = imageRepository.enhanceImageToText(image.url)
            imageText.postValue(result.text.stringOrDefault())
            // Posted true after success too, as the signal that the request has ended.
            generateError.postValue(true)
        }, onError = { onImageTextError(it) }, showLoading = true)
    }

    private fun onImageTextError(error: ApiException) {
        generateError.postValue(true)
    }

    /** 生图请求 */
    fun generateImage(imagePrompt: String) {
        launchApi({
            val data = imageEditData.value
            // ar_auto：根据参考图尺寸自动匹配最接近的比例
            val aspectRatio = (data?.selectedAspectRatio ?: "").let { ratio ->
                if (ratio == "ar_auto") findClosestAspectRatio() ?: ratio else ratio
            }

            // Every image URL is sent, in list order.
            val ossUrls = imageList.value?.map { it.url } ?: emptyList()
            val result = imageRepository.editGenerate(
                editInputImages = ossUrls,
                imagePrompt = imagePrompt,
                modelId = data?.selectedModelId ?: "",
                aspectRatio = aspectRatio,
                editResolution = data?.selectedResolution ?: "",
                editQuality = data?.selectedQuality,
                quantity = 1,
                albumNum = imageList.value?.count { it.source == EditImageSource.H5}.intOrDefault(),
                uploadNum = imageList.value?.count { it.source == EditImageSource.ALBUM }.intOrDefault(),
            )
            generateResult.postValue(result)
            // Same end-of-request signal as in image2Text; onGenerateError posts it for failures.
            generateError.postValue(true)
        }, onError = { onGenerateError(it) }, showLoading = false)
    }
    private fun onGenerateError(error: ApiException) {
        generateError.postValue(true)
    }

    /** 查询硬币余额 */
    fun fetchCoinLeft() {
        launchApi({
            // The result, null or not, goes straight to coinLeft.
            val result = payRepository.getCoinLeftCount()
            coinLeft.postValue(result)
        }, showLoading = true)
    }
}
