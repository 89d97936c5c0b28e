package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.Result2.Failure
import app.async.Result2.Success
import app.async.safeFlow
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlin.jvm.functions.Function1

class CMRoomLinkManager {



    /**
     * Calls the reducer exactly once per invocation, with either Success of the parsed entity or
     * Failure of whatever was thrown by the call or the parse.
     */
    private suspend fun removeManagerBody(
        roomId: String,
        userId: String,
        extends: MutableMap<String, Any>?,
        reducer: Function1<Result2<*>, Unit>
    ) {
        safeFlow {
            // Catching Throwable here also catches coroutine cancellation, which then reaches the
            // reducer as Failure.
            val result = try {
                // Runs inside the outer try, so a failed network call is reported under "runAsync"
                // and reaches the reducer as a Failure, never as a thrown exception.
                val json = roomApi.removeManager(
                    CylaRaSDK.getConfig().getCurrentUser().getId(),
                    roomId,
                    userId,
                    extends
                )
                // Deserialization failures are reported, then handled like any other failure
                val entity = try {
                    GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                        json,
                        object : TypeToken<CMApiResponseEntity<*>>() {}.type
                    )
                } catch (e: Throwable) {
                    val stackTraceString = Log.getStackTraceString(e)
                    EventTracker.create("yo").setBiz(Biz.Exception.value).setAction("GsonDeserialize")
                        .addParam(EventParams.rawData(json)).addParam(EventParams.stackTrace(stackTraceString))
                        .commit()
                    Logger.error(stackTraceString)
                    // Rethrown so the outer catch also records a "runAsync" event and turns it
                    // into Failure; a bad response is therefore reported twice, once with the raw
                    // JSON.
                    throw e
                }
                Success(entity)
            } catch (e: Throwable) {
                val stackTraceString = Log.getStackTraceString(e)
                EventTracker.create("yo").setBiz(Biz.Exception.value).setAction("runAsync")
                    .addParam(EventParams.stackTrace(stackTraceString)).commit()
                Failure(e)
            }
            // Exactly one value is emitted; the reducer runs in the collecting coroutine, not
            // inside the catch, so an exception from the reducer itself is not turned into a
            // Failure.
            emit(result)
        }.collect {
            reducer(it)
        }
    }

    /**
     * Same sequence as removeManagerBody, but the reducer is typed to Result2 of
     * CMApiResponseEntity instead of a star projection.
     */
    private suspend fun removeMuteUserBody(
        roomId: String,
        targetUserId: String,
        extends: MutableMap<String, Any>?,
        reducer: Function1<Result2<CMApiResponseEntity<*>>, Unit>
    ) {
        safeFlow {
            val result = try {
                val json = roomApi.removeMuteUser(
                    CylaRaSDK.getConfig().getCurrentUser().getId(),
                    roomId,
                    targetUserId,
                    extends
                )
                // Deserialization failures are reported, then handled like any other failure
                val entity = try {
                    GsonProvider.gson.fromJson<CMApiResponseEntity<*>>(
                        json,
                        object : TypeToken<CMApiResponseEntity<*>>() {}.type
                    )
                } catch (e: Throwable) {
                    val stackTraceString = Log.getStackTraceString(e)
                    EventTracker.create("yo").setBiz(Biz.Exception.value).setAction("GsonDeserialize")
                        .addParam(EventParams.rawData(json)).addParam(EventParams.stackTrace(stackTraceString))
                        .commit()
                    Logger.error(stackTraceString)
                    throw e
                }
                Success(entity)
            } catch (e: Throwable) {
                val stackTraceString = Log.getStackTraceString(e)
                EventTracker.create("yo").setBiz(Biz.Exception.value).setAction("runAsync")
                    .addParam(EventParams.stackTrace(stackTraceString)).commit()
                Failure(e)
            }
            emit(result)
        }.collect {
            reducer(it)
        }
    }
}
