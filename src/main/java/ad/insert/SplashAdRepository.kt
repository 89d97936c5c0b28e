/*
 * Fetches the splash ad config and reports ad exposures through AdApi, returning each response's
 * data field.
 */
package ad.insert

import app.netlib.NetLib
import com.dd.base.CommonParam
import com.talvetra.miraimind.ad.AdApi
import com.talvetra.miraimind.ad.StartAppAdConfigResponse
import com.talvetra.miraimind.ad.StartAppAdExposeResponse

/**
 * 启动广告仓库类
 * 负责处理启动广告相关的API请求
 */
class SplashAdRepository {
    private val adApi = NetLib.getService(AdApi::class.java)

    /**
     * 获取启动广告配置
     */
    suspend fun getStartAppAdConfig(): StartAppAdConfigResponse? {
        val response = adApi.getStartAppAdConfig()
        return response.data
    }

    /**
     * 上报广告曝光
     */
    suspend fun reportStartAppAdExpose(adId: String): StartAppAdExposeResponse? {
        // The ad id is sent under the key "adId", wrapped in CommonParam.
        val param = mapOf("adId" to adId)
        val response = adApi.reportStartAppAdExpose(CommonParam(param))
        return response.data
    }
}
