/*
 * Drives character image generation for the screen through LiveData. startPicFetch runs the
 * repository call inside launchApi and posts each bean the callback receives to resultLive. When
 * the call finishes, it tags every returned image with the batch id, style title, gender and style
 * id, then posts the list to imagesLive. Failures go to onPicError, which reports the error code
 * through coinStatusLive. getCoinLeftCount posts the balance to coinLeftLive, and shouldAllowClick
 * keeps a shared lastClickTime to throttle taps.
 */
package app.mellazo

import androidx.lifecycle.MutableLiveData
import app.common2.nullToEmpty
import chat.coin.ChatCoinRepository
import com.dd.base.api.ApiException
import com.talvetra.miraimind.account.bean.MellaZoBean
import com.talvetra.miraimind.account.bean.MellaZoResultBean
import com.talvetra.miraimind.pay.bean.PayCoinLeftBean
import im.viewmodel.BaseViewModel

class MellaZoViewModel : BaseViewModel() {

    private val charactersRepository: CharactersRepository by lazy { CharactersRepository() }
    private val coinRepository by lazy {
        ChatCoinRepository()
    }

    var imagesLive = MutableLiveData<Pair<String, List<MellaZoBean>>>()
    var resultLive = MutableLiveData<MellaZoResultBean>()
    var coinStatusLive = MutableLiveData<Pair<Boolean, Int>>()
    val coinShortageLive = MutableLiveData<Boolean>()
    var coinLeftLive = MutableLiveData<PayCoinLeftBean>()

    var lastClickTime = 0L

    /**
     * Always posts true with the error code. Only code 20003 also posts true to coinShortageLive.
     */
    private fun onPicError(error: ApiException) {
        coinStatusLive.postValue(true to error.errorCode)
        if (error.errorCode == 20003) {
            coinShortageLive.postValue(true)
        }
    }

    /**
     * 根据提示词，直接生成图片
     */
    fun startPicFetch(
        imageCount: Int,
        guid: String,
        prompt: String,
        gender: String,
        promptGenerateId: String,
        styleId: String,
        styleTitle: String,
        needMatting: Int= 0,
        source: String = ""
    ) {
        launchApi({
            val bean = charactersRepository.startPicFetch(
                guid,
                prompt,
                gender,
                imageCount,
                promptGenerateId,
                styleId,
                needMatting,
                source
            ) { resultBean: MellaZoResultBean ->
               resultLive.postValue( resultBean)
            }

            // A null imageList becomes an empty list, so imagesLive still receives a pair, just
            // with no images.
            val imageList = bean.imageList ?: arrayListOf()
            for (imageBean in imageList) {
               // Each image gets the same nullToEmpty(bean.generateId) that is posted as
               // the pair's first element below, so the images and the batch stay tied together.
               imageBean.generateId = nullToEmpty(bean.generateId)
                imageBean.title = styleTitle
                imageBean.gender = gender
                imageBean.styleId = styleId
            }
            imagesLive.postValue( Pair(nullToEmpty(bean.generateId), imageList))
        }, {
            error -> onPicError(error)
        } , true)
    }


    /**
     * 事件防抖
     */
    fun shouldAllowClick(): Boolean {
        // A click is allowed only when more than 800 ms have passed since the last allowed one.
        // With lastClickTime 1000, a click at 1700 is refused, while one at 1801 is allowed and
        // becomes the new lastClickTime. Refused clicks do not move the window. The first call
        // always passes because lastClickTime starts at 0.
        return if (System.currentTimeMillis() - lastClickTime > 800) {
            lastClickTime = System.currentTimeMillis()
            true
        } else {
            false
        }
    }

    fun getCoinLeftCount() {
        launchApi({
            // No error handler is given here, so a failed balance request leaves coinLeftLive
            // unchanged.
            val coinLeftBean = coinRepository.getCoinLeftCount()
            coinLeftLive.postValue( coinLeftBean)
        }, null, true)
    }

    fun pickImage(guid: String) {
        launchApi({
            // The error handler is an empty lambda, so a failure here produces no LiveData update.
            charactersRepository.reportGuid(guid)
        }, { }, true)
    }


}
