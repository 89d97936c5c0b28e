/*
 * Wraps the remote API: option groups come from a request with no parameters, and feedback is
 * posted as a map of string fields, each response passed through unwrap().
 */
package com.talvetra.miraimind.common.report

import com.dd.base.CommonParam
import app.netlib.NetLib
import app.net4.unwrap
import app.common2.stringOrEmpty

class SearchDislikeOptionsRepository {

    private val api: SearchDislikeOptionsApi = NetLib.getService(SearchDislikeOptionsApi::class.java)

    suspend fun getSearchDislikeOptions(): List<DislikeBotOptionsResponseBean> {
        return api.getSearchDislikeOptions(CommonParam(emptyMap())).unwrap()
    }

    suspend fun submitSearchDislikeFeedback(botId: String, reasonId: String, keywords: String) {
        val body = mapOf(
            "botId" to botId.stringOrEmpty(),
            "reasons" to if (reasonId.isEmpty()) "" else listOf(reasonId).joinToString(","),
            "keywords" to keywords.stringOrEmpty(),
        )
        api.submitSearchDislikeFeedback(CommonParam(body)).unwrap()
    }
}
