/*
 * Calls the add-manager API for one room and user, and passes the outcome to the reducer as a
 * Result2. The safeFlow block emits one value. That value is either Success, holding the response
 * parsed by Gson, or Failure, holding whatever the call or the parse threw. Failures are reported
 * to EventTracker before they reach the reducer, so the reducer sees errors as values rather than
 * as exceptions.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope as CoroutineScope2

class AddManagerBody(
    private val roomId: String,
    private val userId: String,
    private val extends: Map<*, *>,
    private val reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) {



    suspend fun run(scope: CoroutineScope2) {
        safeFlow {
            emit(
                try {
                    // The token is read from the SDK config at call time. An exception here skips
                    // parsing and goes straight to the outer catch.
                    val json = CMRoomLinkManager.apiService.addManager(
                        CylaRaSDK.config.commonInfo.token, roomId, userId, extends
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
                    // Reached for both request and parse errors, so an unparseable body is tracked
                    // twice: once as GsonDeserialize, then as runAsync.
                    EventTracker.create("yo").biz(Biz.Exception.value)
                        .event("runAsync")
                        .param(EventParams.error(Log.getStackTraceString(e))).commit()
                    Result2.Failure(e)
                }
            )
        }.collect(object: FlowCollector<Result2<CMApiResponseEntity<*>>>{
            override suspend fun emit(value: Result2<CMApiResponseEntity<*>>) {
                reducer(value)
            }

        })
    }
}
