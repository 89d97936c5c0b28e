/*
 * Runs two background jobs for the splash ad. The first caches the ad images for a user, then
 * posts true to adShown. The second reports an ad exposure and publishes the server's response.
 * When that response has a positive count, it also stores the returned count and date per user and
 * ad through SplashAdHelper.
 */
package ad.insert

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.common2.getUserIdOrEmpty
import com.talvetra.miraimind.ad.StartAppAdExposeResponse
import im.viewmodel.BaseViewModel

class SplashAdViewModel : BaseViewModel() {

    private val repository by lazy { SplashAdRepository() }

    val adShown = MutableLiveData<Boolean?>()

    // 上报曝光结果
    val exposeResponse = MutableLiveData<StartAppAdExposeResponse?>()

    // 开屏广告
    fun ensureImagesAndShowAd(context: Context, uid: String) {
        launchApi(
            block = {
                //  加载广告图片到本地缓存
                SplashAdHelper.cacheImages(context, uid)
                adShown.postValue(true)
            },
            silent = true
        )
    }

    // 上报开屏广告曝光
    fun reportExpose(adId: String) {
        launchApi(
            block = {
                val response = repository.reportStartAppAdExpose(adId)
                exposeResponse.postValue(response)

                val uid = getUserIdOrEmpty()

                response?.let { result ->
                    if (result.count > 0) {
                        // A null response or a count of zero or less still publishes the response
                        // but leaves the stored show count unchanged.
                        SplashAdHelper.setShowCount(
                            uid = uid,
                            adId = result.adId,
                            count = result.count,
                            date = result.date
                        )
                    }
                }
            },
            silent = true
        )
    }

}
