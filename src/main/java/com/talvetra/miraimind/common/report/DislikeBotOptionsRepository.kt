/*
 * Fetches the dislike-bot options for one bot by wrapping its id in a CommonParam, calling the
 * API, and unwrapping the response into a list of option beans.
 */
package com.talvetra.miraimind.common.report

import com.dd.base.CommonParam
import app.netlib.NetLib
import app.net4.ApiResponses

class DislikeBotOptionsRepository{
        private val api = NetLib.getService(DislikeBotOptionsApi::class.java)

        suspend fun getDislikeBotOptions(botId: String): List<DislikeBotOptionsResponseBean> {
            val params = CommonParam(
                mapOf(
                "botId" to botId
            ))
            val response = api.getDislikeBotOptions(params)
            return  ApiResponses.unwrap(response)
        }
}
