/*
 * Returns a safeFlow that fetches the member list for a room using the session token from the SDK
 * config. It emits one Result2 holding either the parsed CMApiResponseEntity or the caught
 * throwable. The work sits inside the flow block, so the function itself is not suspend. Callers
 * get the result by collecting the returned flow, for example with a RoomMemberCollector that
 * wraps a callback.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider

fun roomMemberListFlow(
    roomId: String,
    offset: Int?,
    size: Int?,
    extends: Map<*, *>?
) = safeFlow {
    // Any throwable from the request or the parse ends up here. A parse error is tracked first as
    // GsonDeserialize with the raw JSON, then as runAsync.
    val result: Result2<CMApiResponseEntity<*>> = try {
        val json = CMRoomLinkManager.apiService.getRoomMemberList(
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
    // Each run emits one value, whether it succeeded or failed.
    emit(result)
}
