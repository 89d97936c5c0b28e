/*
 * Backs an image-enhancement screen. It loads a generated image's details, quotes a price, turns
 * an image into text and submits an enhancement request, each through MineRepository inside
 * launchApi, and publishes the results through MutableLiveData fields. enhanceResult holds the
 * current request settings, and setEnhanceResult replaces them and recomputes saveEnabled from the
 * canHiResEnhance, canFaceEnhance and canChangeEmotion checks. updateHiRes keeps the chosen scale
 * and model in plain fields and signals the change through hiResUpdated. Repository results are
 * posted with postValue, so observers see them only after each call completes.
 */
package account.viewmodel

import androidx.lifecycle.MutableLiveData
import app.mine.MineRepository
import com.talvetra.miraimind.account.bean.EnhanceImageResult
import com.talvetra.miraimind.account.bean.EnhanceImageToText
import com.talvetra.miraimind.account.bean.EnhancePriceBean
import com.talvetra.miraimind.account.bean.GenerateImageBean
import com.talvetra.miraimind.account.bean.ImageGenerateBean
import com.talvetra.miraimind.account.bean.SelectLoraBean
import im.viewmodel.BaseViewModel

class ImageEnhanceViewModel : BaseViewModel()  {

    private val repository by lazy {
        MineRepository()
    }

    var imageDetail = MutableLiveData<ImageGenerateBean>()
    var priceResult = MutableLiveData<EnhancePriceBean>()

    var priceLoading = MutableLiveData<Boolean>()
    var priceError = MutableLiveData<Boolean>()
    var generateError = MutableLiveData<Boolean>()
    var generatedImage = MutableLiveData<GenerateImageBean>()

    /**
     * Starts with a default object rather than null, so the can* checks read fields from it before
     * any result is set.
     */
    val enhanceResult = MutableLiveData<EnhanceImageResult>().apply {
        value = EnhanceImageResult(
            "",
            0,
            0,
            0,
            0,
            "hiRes",
            1,
            "",
            "",
            "",
            "",
            "",
            1,
            "",
            ""
        )
    }

    var textResult = MutableLiveData<EnhanceImageToText>()

    fun getSelectedLoras(): List<SelectLoraBean> {
        // Returns an empty list when no details have loaded yet or the bean has no selectLoraList,
        // and the filter drops every entry marked dismiss.
        val list = imageDetail.value?.selectLoraList ?: return emptyList()
        return list.filter { !it.dismiss }
    }

    fun getPrice(
        hiResModel: String,
        type: String,
        aspectRatio: String,
        quantity: Int,
        hiResRatio: String
    ) {
        // Set before the call starts and cleared in both blocks passed to launchApi, so the
        // loading flag does not stay true after a failed request.
        priceLoading.postValue(true)
        launchApi({
            val bean = repository.getEnhancePrice(
                hiResModel,
                type,
                aspectRatio,
                quantity,
                hiResRatio
            )
            priceResult.postValue(bean)
            priceLoading.postValue(false)
        }, {
            priceLoading.postValue(false)
            priceError.postValue(true)
        } , true)
    }


    var saveEnabled = MutableLiveData<Boolean>()
    var hiResModel: String = ""
    /**
     * Plain fields rather than LiveData, so observers of hiResUpdated read these fields after the
     * signal arrives.
     */
    var hiResScale = 1.1f
    var promptText = MutableLiveData<String>()
    var hiResUpdated = MutableLiveData<Boolean>()

    fun canHiResEnhance(): Boolean {
        // All three conditions must hold. For example, type "hiRes" with a non-empty modelId but
        // hiresOpen false gives false.
        return enhanceResult.value?.type == "hiRes" &&
                !enhanceResult.value?.modelId.isNullOrEmpty() &&
                (enhanceResult.value?.hiresOpen == true)
    }

    fun canFaceEnhance(): Boolean {
        return enhanceResult.value?.type == "faceEnhance" &&
                !enhanceResult.value?.prompt.isNullOrEmpty()
    }

    fun canChangeEmotion(): Boolean {
        return enhanceResult.value?.type == "changeEmotion" &&
                !enhanceResult.value?.emotionId.isNullOrEmpty()
    }

    fun canSubmitEnhance(): Boolean {
        // For example, a non-empty imageUrl with type "faceEnhance" and prompt "smile" gives true,
        // and an empty imageUrl gives false whatever the type.
        return !enhanceResult.value?.imageUrl.isNullOrEmpty() &&
                (canHiResEnhance() || canFaceEnhance() || canChangeEmotion())
    }

    fun updateHiRes(scale: Float, hiresModel: String) {
        hiResScale = scale
        hiResModel = hiresModel
        hiResUpdated.postValue(true)
    }

    fun setEnhanceResult(result: EnhanceImageResult) {
        // Assigned synchronously with value, so the canSubmitEnhance call inside updateSaveEnabled
        // already reads the new result.
        enhanceResult.value = result
        updateSaveEnabled()
    }

    fun updateSaveEnabled() {
        saveEnabled.postValue(canSubmitEnhance())
    }

    fun enhanceImageToText(imageUrl: String) {
        launchApi({
            val bean = repository.enhanceImageToText(imageUrl)
            textResult.postValue(bean)
        },{
            // Posts null here, so observers of textResult must handle a null value.
            textResult.postValue(null)
        }, true)
    }

    fun generateImage(type: String,
                      imageUrl: String,
                      quantity: Int,
                      aspectRatio: String,
                      generateId: String,
                      hiResRatio: String,
                      hiresNum: Int,
                      prompt: String ,
                      emotionId: String ,
                      modelId: String,
                      hiResModel: String ) {
        launchApi({
            val bean = repository.generateEnhanceImage(
                type,
                imageUrl,
                quantity,
                aspectRatio,
                generateId,
                hiResRatio,
                hiresNum,
                prompt,
                emotionId,
                modelId,
                hiResModel
                )
            generatedImage.postValue(bean)
            // posted on success as well, so observers learn the request has finished
            generateError.postValue(true)
        },{
            generateError.postValue(true)
        }, false)
    }

    fun loadImageData(generateId: String) {
        launchApi({
            val bean = repository.getImageGeneratePageData(
                "",
                generateId,
                "",
                "",
                "",
                "details"
            )
            // Copies each loaded weight into originWeight before the bean is posted, so the loaded
            // value is recorded before any change to weight.
            bean.selectLoraList?.forEach {
                it.originWeight = it.weight
            }
            bean.loraList?.forEach {
                it.originWeight = it.weight
            }
            imageDetail.postValue(bean)
        }, showLoading = true)
    }
}
