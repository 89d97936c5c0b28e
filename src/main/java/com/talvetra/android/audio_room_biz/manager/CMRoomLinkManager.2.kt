package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import coroutines.launch
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider

object CMRoomLinkManager {

    /**
     * As an extension on the caller's scope, the request lives only as long as that scope.
     */
    fun CoroutineScope2.updateRoomProfile(
        userId: String,
        roomId: String,
        topic: String,
        introduce: String,
        coverUrl: String,
        roomType: Int?,
        roomMode: String,
        permissionType: Int?,
        micFreeType: Int?,
        extends: Map<String, Any>?,
        reducer: (Result2<CMApiResponseEntity<*>>) -> Unit,
    ) {
        launch {
            safeFlow {
                emit(
                    try {
                        CMRoomLinkManager.apiService.updateRoomProfile(
                            userId,
                            roomId,
                            topic,
                            introduce,
                            coverUrl,
                            roomType,
                            roomMode,
                            permissionType,
                            micFreeType,
                            extends
                        ).let {
                            // A parse failure is reported here and then handled like any other request failure
                            val entity: CMApiResponseEntity<*> = try {
                                // The anonymous TypeToken subclass carries the target type to Gson
                                // at runtime.
                                GsonProvider.gson.fromJson(it, object : TypeToken<CMApiResponseEntity<*>>() {}.type)
                            } catch (e: Throwable) {
                                // Built once so the tracker and the logger record the same trace.
                                val stackTraceString = Log.getStackTraceString(e)
                                EventTracker.create("yo")
                                    .biz(Biz.Exception.value)
                                    .event("GsonDeserialize")
                                    .param(EventParams.response(it))
                                    .param(EventParams.stackTrace(stackTraceString))
                                    .commit()
                                Logger.error(stackTraceString)
                                // Rethrowing sends the parse error on to the outer catch, so a bad
                                // body is tracked twice: once as GsonDeserialize with the raw
                                // response, then again as runAsync.
                                throw e
                            }
                            Result2.Success(entity)
                        }
                    } catch (e: Throwable) {
                        val stackTraceString = Log.getStackTraceString(e)
                        EventTracker.create("yo")
                            .biz(Biz.Exception.value)
                            .event("runAsync")
                            .param(EventParams.stackTrace(stackTraceString))
                            .commit()
                        // Every error, including parse errors, becomes a Failure value here, so
                        // the flow emits exactly one result and the reducer sees failures as data
                        // rather than as exceptions.
                        Result2.Failure(e)
                    }
                )
            }.collect {
                // Called once per call, on whatever context the caller's scope collects on.
                reducer(it)
            }
        }
    }
}
