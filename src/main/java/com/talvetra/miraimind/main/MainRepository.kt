/*
 * Wraps one service instance from NetLib in suspending calls: each puts its arguments into a
 * string map inside CommonParam and, apart from the logging and goto calls, passes the response
 * through unwrap.
 */
package com.talvetra.miraimind.main

import com.dd.base.CommonParam
import com.talvetra.miraimind.main.bean.CommonConfigBean
import com.talvetra.miraimind.main.bean.GoogleAdBean
import com.talvetra.miraimind.main.bean.MainGotoBean
import com.talvetra.miraimind.multiimage.bean.GenerateFloatBean
import app.common2.normalizeUrl
import app.net4.unwrap
import app.netlib.NetLib

class MainRepository {
    private val api = NetLib.getService(MainApi::class.java)

    /**
     * The response is neither unwrapped nor returned, and the isCold flag goes out under the key
     * "if_cold".
     */
    suspend fun logAppEnterOrExit(state: String, appSessionId: String, language: String, isCold: String) {
        api.logAppEnterOrExit(
            CommonParam(
                mapOf(
                    "state" to state,
                    "appSessionId" to appSessionId,
                    "language" to language,
                    "if_cold" to isCold
                )
            )
        )
    }

    suspend fun getGenerateData() = api.getGenerateData(CommonParam(mapOf())).unwrap()

    /**
     * The unwrapped value is dropped, so callers only see whether the call completes.
     */
    suspend fun dismissRedDot(type: String) {
        api.dismissRedDot(CommonParam(mapOf("type" to type))).unwrap()
    }

    suspend fun getCommonConfig(): CommonConfigBean?  = api.getCommonConfig(CommonParam(mapOf())).unwrap()

    suspend fun requestPush(gotoAction: String) = api.requestPush(CommonParam(mapOf("gotoAction" to gotoAction))).unwrap()

    /**
     * The response's data is read directly rather than through unwrap, and its gotoUrl is passed
     * through normalizeUrl before being returned.
     */
    suspend fun getGoto(index: String): String = api.getOutGoto(CommonParam(mapOf("index" to index))).data.run { normalizeUrl(gotoUrl) }

    suspend fun getGoogleAdBean() = api.getGoogleAdBean(CommonParam(mapOf())).unwrap()

    suspend fun pageExposure(page: String): GenerateFloatBean {
        return api.pageExposure(CommonParam(mapOf("page" to page))).unwrap()
    }
}
