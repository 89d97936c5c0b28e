/*
 * Joins an audio room and hands the outcome to the caller's reducer. The room session is reset and
 * the IM service is given roomId. Then a matching preloaded detail is reused, or the join API is
 * called and its JSON parsed. The resulting Result2 passes through watchError and doOnResult
 * callbacks, then is emitted from safeFlow and collected into reducer. afterMediaInit runs after
 * the detail is stored and before the IM session starts.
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
import com.talvetra.android.audio_room_biz.api.CMRoomDetail
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.im.CosmosImSessionService
import com.talvetra.android.audio_room_link.protocol.doOnResult
import com.talvetra.android.audio_room_link.protocol.runAsync
import com.talvetra.android.audio_room_link.protocol.watchError
import com.talvetra.android.audio_room_link.statistics.Biz
import rtc.RtcEvent

suspend fun joinRoomBlock(
    roomId: String,
    roomDetail: CMRoomDetail?,
    extends: Map<String, String>,
    afterMediaInit: () -> Unit,
    reducer: (Result2<CMApiResponseEntity<CMRoomDetail>>) -> Unit
) {
    safeFlow {
        val ret = runAsync {
            CMRoomLinkManager.resetRoomSession()
            CMRoomLinkManager.imService.setRoomId(roomId)

            // A detail already loaded for this room stands in for the join response
            if (roomId == roomDetail?.room?.roomId) {
                // The built entity has ec 200 and timeSec in seconds, e.g. 1700000000123 ms
                // becomes 1700000000.
                CMApiResponseEntity<CMRoomDetail>().apply {
                    ec = 200
                    timeSec = System.currentTimeMillis() / 1000
                    data = roomDetail
                }
            } else {
                // A null roomDetail or null room never equals roomId, so those cases always take
                // this network join.
                val json = CMRoomLinkManager.apiService.joinRoom(
                    CylaRaSDK.config.commonInfo.token,
                    roomId,
                    extends,
                )
                try {
                    // The TypeToken keeps the generic argument, so Gson builds a CMRoomDetail for
                    // data instead of a generic map.
                    GsonProvider.gson.fromJson<CMApiResponseEntity<CMRoomDetail>>(
                        json,
                        object : TypeToken<CMApiResponseEntity<CMRoomDetail>>() {}.type
                    )
                } catch (e: Throwable) {
                    // A parse failure is reported with the raw JSON and stack trace, then rethrown
                    // rather than swallowed.
                    val stackTrace = Log.getStackTraceString(e)
                    EventTracker.module("yo")
                        .type(Biz.Exception.value)
                        .action("GsonDeserialize")
                        .add(EventParams.content(json))
                        .add(EventParams.message(stackTrace))
                        .send()
                    Logger.log(stackTrace)
                    throw e
                }
            }
        }
        ret.watchError {
            CMRoomLinkManager.notifyEvent(RtcEvent.NamedEvent.ProfileFail)
        }.doOnResult {
            // If one step throws, the later steps are skipped; e.g. a throwing afterMediaInit
            // leaves the IM session unstarted.
            runCatching {
                CMRoomInfoHelper.setRoomDetail(it.data)
                afterMediaInit()
                CosmosImSessionService.start(CylaRaSDK.appContext)
                CMRoomLinkManager.ensureRoomSession()
            }.getOrElse {
                val stackTrace = Log.getStackTraceString(it)
                Logger.log("action:\n$stackTrace")
                EventTracker.module("yo")
                    .type(Biz.Exception.value)
                    .add(EventParams.message(stackTrace))
                    .add(EventParams.errorMessage(it.message))
                    .add(EventParams.extra(""))
                    .send()
                // Outside debug builds a setup error is only logged and reported, and ret is still
                // emitted below.
                if (CylaRaSDK.config.isDebug) {
                    throw it
                }
            }
        }
        // ret is emitted once, and collect hands that single value to reducer.
        emit(ret)
    }.collect {
        reducer(it)
    }
}
