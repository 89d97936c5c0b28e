/*
 * Sends one dislike-bot feedback request by flattening the request bean into string fields, and
 * returns the unwrapped response.
 */
package com.talvetra.miraimind.common.report

import com.dd.base.CommonParam
import app.netlib.NetLib
import app.common2.orDefault
import app.net4.ApiResponses

class DislikeBotSubmitRepository {

    private val api = NetLib.getService(DislikeBotSubmitApi::class.java)

    suspend fun submitDislikeBotFeedback(request: DislikeBotSubmitRequestBean): DislikeBotSubmitResponseBean {
        // A null reasons or labels list becomes an empty string, and a non-null list is
        // comma-joined, so listOf("a", "b") is sent as "a,b".
        val fields = mapOf(
            "source" to request.source.orDefault(),
            "botId" to request.botId.orDefault(),
            "reasons" to (request.reasons ?: emptyList()).joinToString(","),
            "labels" to (request.labels ?: emptyList()).joinToString(","),
        )
        val param = CommonParam(fields)
        return ApiResponses.unwrap(api.submitDislikeBotFeedback(param))
    }
}
