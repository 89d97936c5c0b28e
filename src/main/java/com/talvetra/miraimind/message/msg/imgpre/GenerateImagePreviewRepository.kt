/*
 * Wraps the image-preview network service in suspend calls that each build a CommonParam body from
 * their string arguments and send it through the service from NetLib. The lookups getShareInfo,
 * getBehavior and unbindImage pass the response to ApiResponses.unwrap and return its payload.
 * Like, dislike and deleteBehavior discard the response. Beyond the service handle no state is
 * kept, so the calls need no particular order.
 */
package com.talvetra.miraimind.message.msg.imgpre

import com.dd.base.CommonParam
import app.netlib.NetLib
import app.net4.ApiResponses

class GenerateImagePreviewRepository {
    /**
     * The service handle is fetched once per repository instance and shared by every call.
     */
    private val api = NetLib.getService(GenerateImagePreviewApi::class.java)

    suspend fun getShareInfo(botId: String, generateId: String): ShareInfoBean? {
        return ApiResponses.unwrap(api.getShareInfo(CommonParam(mapOf(
            "botId" to botId,
            "generateId" to generateId
        ))))
    }

    suspend fun deleteBehavior(generateId: String, imMsgId: String, botId: String) {
        val body = CommonParam(mapOf(
            "generateId" to generateId,
            "imMsgId" to imMsgId,
            "botId" to botId
        ))
        api.deleteBehavior(body)
    }

    suspend fun getBehavior(generateId: String, imMsgId: String, botId: String): GenerateImageBehaviorBean? {
        val body = CommonParam(mapOf(
            "generateId" to generateId,
            "imMsgId" to imMsgId,
            "botId" to botId
        ))
        return ApiResponses.unwrap(api.getBehavior(body))
    }

    suspend fun like(botId: String, imMsgId: String, generateId: String) {
        val body = CommonParam(mapOf(
            "botId" to botId,
            "imMsgId" to imMsgId,
            "generateId" to generateId
        ))
        api.like(body)
    }

    suspend fun dislike(botId: String, imMsgId: String, generateId: String) {
        val body = CommonParam(mapOf(
            "botId" to botId,
            "imMsgId" to imMsgId,
            "generateId" to generateId
        ))
        api.dislike(body)
    }

    /**
     * Keys the request by the source message id rather than imMsgId, and sends no botId.
     */
    suspend fun unbindImage(originImMsgId: String, generateId: String): Boolean {
        val body = CommonParam(mapOf(
            "originImMsgId" to originImMsgId,
            "generateId" to generateId
        ))

        // A null result field compares unequal to true, so only an explicit true counts as a
        // successful unbind.
        return ApiResponses.unwrap(api.unbindImage(body)).result == true
    }
}
