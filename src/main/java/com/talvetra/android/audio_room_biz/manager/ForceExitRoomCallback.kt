/*
 * Handles a forced room exit. Given a room id, it launches a background call to the quit-room API,
 * and it always posts a quit event for the business layer. The API response is parsed with Gson
 * into a CMApiResponseEntity, wrapped in Result2 and emitted into a flow. The flow's collector,
 * ApiQuitRoomCollector, discards that result. Request and parse failures are tracked as exception
 * events before they become Result2.Failure. The quit event is posted without waiting for the
 * launched coroutine.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import app.async.safeFlow
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import rtc.events.NamedEvent
import kotlinx.coroutines.launch
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider

internal class ForceExitRoomCallback(
    private val exitEvent: NamedEvent?,
    private val checkCustomRoomExistHost: Map<String, Any>
) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        // A null room id skips the API call entirely, but the quit event below is still posted.
        p1?.let { roomId ->
            CMRoomLinkManager.scope.launch {
                // 调用业务接口退出房间
                safeFlow {
                    // Every failure, including parse errors rethrown from the inner catch, ends as
                    // Result2.Failure, so the flow never throws to the launched coroutine.
                    val result: Result2<CMApiResponseEntity<Any>> = try {
                        // The token is read when the coroutine runs, not when this callback was
                        // constructed.
                        val token = CylaRaSDK.config.commonInfo.token
                        val response = CMRoomLinkManager.apiService.quitRoom(token, roomId, null)
                        val entity = try {
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // can build the parameterized entity type.
                            GsonProvider.gson.fromJson<CMApiResponseEntity<Any>>(
                                response,
                                object : TypeToken<CMApiResponseEntity<Any>>() {}.type
                            )
                        } catch (e: Throwable) {
                            val stackTraceString = Log.getStackTraceString(e)
                            // The raw response is attached as content so the failing payload can
                            // be inspected; after the rethrow, the outer catch records a second
                            // runAsync event carrying only the stack.
                            EventTracker.create("yo")
                                .biz(Biz.Exception.value)
                                .event("GsonDeserialize")
                                .addParam(EventParams.content(response))
                                .addParam(EventParams.stack(stackTraceString))
                                .commit()
                            Logger.error(stackTraceString)
                            // Rethrown so the outer catch turns the parse failure into
                            // Result2.Failure after the raw response has been tracked.
                            throw e
                        }
                        Result2.Success(entity)
                    } catch (e: Throwable) {
                        val stackTraceString = Log.getStackTraceString(e)
                        EventTracker.create("yo")
                            .biz(Biz.Exception.value)
                            .event("runAsync")
                            .addParam(EventParams.stack(stackTraceString))
                            .commit()
                        Result2.Failure(e)
                    }
                    emit(result)
                }.collect(ApiQuitRoomCollector())
            }
        }

        // 直接强制退房间抛出事件通知业务方主动销毁房间
        CMRoomLinkManager.postQuitEvent(
            exitEvent ?: NamedEvent.Custom(""),
            checkCustomRoomExistHost
        )
    }
}
