/*
 * Removes a settled user from a room through the API service, using the SDK's current token, and
 * passes the result to the caller's reducer. The builder function makes a block that emits one
 * Result2. It runs through safeFlow, and each emitted value is forwarded to the reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.util4.GsonProvider
import cylara.CylaRaSDK

internal suspend fun CoroutineScope.removeRoomSettleUser(
    roomId: String,
    remoteId: String,
    ownerId: String,
    extends: Map<String, Any?>?,
    reducer: (Result2<Any?>) -> Unit
) = safeFlow(removeRoomSettleUserBlock(roomId, remoteId, ownerId, extends)).collect {
    reducer(it)
}

private fun removeRoomSettleUserBlock(
    roomId: String,
    remoteId: String,
    ownerId: String,
    extends: Map<String, Any?>?
): suspend FlowCollector<Result2<Any?>>.() -> Unit = {
    val result: Result2<Any?> = try {
        val responseString =
            CMRoomLinkManager.apiService.removeRoomSettleUser(
                CylaRaSDK.config.commonInfo.token,
                roomId,
                remoteId,
                ownerId,
                extends
            )

        // Parsing into Any lets Gson build generic maps, lists, strings or doubles, so the
        // response needs no fixed shape; any request or parse error becomes Failure.
        Result2.Success(GsonProvider.gson.fromJson(responseString, Any::class.java))
    } catch (e: Throwable) {
        Result2.Failure(e)
    }
    emit(result)
}
