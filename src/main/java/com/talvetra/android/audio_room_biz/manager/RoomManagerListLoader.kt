/*
 * Fetches the manager list for a room using the session token from the SDK config, parses the JSON
 * reply into a CMApiResponseEntity, and hands the outcome to the caller's reducer. The request and
 * the parse run inside a safeFlow block that emits one Result2: Success with the entity, or
 * Failure with whatever was caught. Collecting that flow passes the value to the reducer, so the
 * function returns only after the reducer has run.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.flow.collect
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider

suspend fun loadRoomManagerList(
    roomId: String,
    offset: Int?,
    size: Int?,
    extends: Map<*, *>?,
    reducer: (Result2<CMApiResponseEntity<*>>) -> Unit
) = safeFlow {
    // Both request and parse errors reach the outer catch. A bad reply is tracked twice: first as
    // GsonDeserialize with the raw JSON, then as runAsync.
    val result: Result2<CMApiResponseEntity<*>> = try {
        val json = CMRoomLinkManager.apiService.getRoomManagerList(
            CylaRaSDK.config.commonInfo.token, roomId, offset, size, extends
        )
        val entity: CMApiResponseEntity<*> = try {
            GsonProvider.gson.fromJson(json, object : TypeToken<CMApiResponseEntity<*>>() {}.type)
        } catch (e: Throwable) {
            // a parse failure is reported here and then ends up as a failed result below
            val stackTraceString = Log.getStackTraceString(e)
            EventTracker.create("yo").type(Biz.Exception.value).action("GsonDeserialize")
                .append(EventParams.content(json)).append(EventParams.stackTrace(stackTraceString)).commit()
            Logger.error(stackTraceString)
            throw e
        }
        Result2.Success(entity)
    } catch (e: Throwable) {
        val stackTraceString = Log.getStackTraceString(e)
        EventTracker.create("yo").type(Biz.Exception.value).action("runAsync")
            .append(EventParams.stackTrace(stackTraceString)).commit()
        Result2.Failure(e)
    }
    emit(result)
}.collect {
    // The reducer runs on the collecting coroutine, once per emitted value.
    reducer.invoke(it)
}
