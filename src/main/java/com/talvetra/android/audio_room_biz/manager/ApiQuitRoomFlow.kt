/*
 * Makes the quit-room API call and pushes one Result2 into a collector the caller supplies, with
 * the same parse-and-report steps as the add-manager request.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.flow.FlowCollector

/**
 * The constructor is internal, so only code in this module can create instances. Each instance
 * keeps just the room id and the extras map.
 */
class ApiQuitRoomFlow internal constructor(
    private val roomId: String, private val extends: Map<*, *>
) {

    /**
     * Emits straight into the given collector rather than building a flow, so no safeFlow wrapping
     * applies. The collector runs in the caller's coroutine, once per call.
     */
    suspend fun collectInto(collector: FlowCollector<Result2<CMApiResponseEntity<*>>>) {

        collector.emit(
            try {
                val json = CMRoomLinkManager.apiService.quitRoom(
                    CylaRaSDK.config.commonInfo.token, roomId, extends
                )
                Result2.Success(try {
                    GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(json, object : TypeToken<CMApiResponseEntity<*>>() {}.type)
                } catch (e: Throwable) {
                    // Reported here, then rethrown so the outer handler turns it into a failure
                    Log.getStackTraceString(e).let {
                        EventTracker.create("yo")
                            .biz(Biz.Exception.value)
                            .event("GsonDeserialize")
                            .param(EventParams.content(json)).param(EventParams.error(it)).commit()
                        Logger.log(it)
                    }
                    throw e
                }
                )
            } catch (e: Throwable) {
                // Any throw from the request, and the rethrown parse error, ends here as a
                // Failure, so those steps never throw out of collectInto.
                EventTracker.create("yo").biz(Biz.Exception.value)
                    .event("runAsync")
                    .param(EventParams.error(Log.getStackTraceString(e))).commit()
                Result2.Failure(e)
            }
        )
    }
}
