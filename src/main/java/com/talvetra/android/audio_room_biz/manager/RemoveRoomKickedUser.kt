/*
 * Removes a kicked user from a room through the API service and delivers the single Result2
 * outcome to the caller's reducer. A safeFlow emits the value produced by runAsync, which calls
 * the service with the SDK token and parses the raw reply with Gson. Parse failures are reported
 * and logged before being rethrown. KickedUserCollector then hands the result to the reducer.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import app.async.Result2
import app.async.runAsync
import app.async.safeFlow
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import cylara.CylaRaSDK
import kotlinx.coroutines.CoroutineScope

/**
 * Requests the removal of a kicked user and passes the parsed response, or the failure, to [reducer].
 */
internal suspend fun CoroutineScope.removeRoomKickedUser(
        roomId: String,
        userId: String,
        extends: Map<String, Any?>,
        reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {
    // The function suspends until collect returns, so the reducer has run by the time the caller
    // resumes.
    safeFlow<Result2<CMApiResponseEntity<*>>> {
        emit(runAsync {
            // The token is read from the SDK config on each call, so every request uses the
            // current value.
            val result = CMRoomLinkManager.apiService.removeRoomKickedUser(
                    CylaRaSDK.config.commonInfo.token, roomId, userId, extends)
            try {
                // The TypeToken subclass keeps the generic type available at runtime, which a
                // plain class literal would lose to erasure.
                GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(result, KickedResponseTypeToken().type)
            } catch (e: Throwable) {
                // Reports the response that could not be parsed, then rethrows
                val stackTraceString = Log.getStackTraceString(e)
                EventTracker.create("yo").biz(Biz.Exception.value).event("GsonDeserialize")
                        .param(EventParams.json(result)).param(EventParams.stack(stackTraceString)).commit()
                Logger.log(stackTraceString)
                throw e
            }
        })
    }.collect(KickedUserCollector<CMApiResponseEntity<*>>(reducer))
}
