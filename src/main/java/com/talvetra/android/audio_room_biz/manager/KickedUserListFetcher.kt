/*
 * Requests the kicked-user list for a room and emits exactly one Result2 into the given collector.
 * The result is Success with the parsed response entity, or Failure with whatever was thrown along
 * the way. A deserialization error is reported twice: once in the inner catch, with the raw
 * response body, and again by the outer handler after the rethrow.
 */
package com.talvetra.android.audio_room_biz.manager

import android.util.Log
import app.async.Result2
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_link.statistics.Biz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider

class KickedUserListFetcher constructor(private val scope: CoroutineScope,
                                        private val roomId: String,
                                        private val extends: Map<String, Any?>) {
     suspend fun fetch(collector: FlowCollector<Result2<CMApiResponseEntity<*>>>) {
         val result = try {
             val apiService = CMRoomLinkManager.apiService
             val ownRoomId = CylaRaSDK.getConfig().getSession().getId()
             // The session id goes in as the first argument and the constructor's room id as the
             // second.
             val kickedUserListString = apiService.getRoomKickedUserList(ownRoomId, this@KickedUserListFetcher.roomId, this@KickedUserListFetcher.extends)

             val kickedUserListEntity: CMApiResponseEntity<*>
             try {
                 val gSon = GsonProvider.gson
                 // The TypeToken subclass supplies the generic type CMApiResponseEntity<*> that
                 // Gson parses into.
                 kickedUserListEntity = gSon.fromJson<CMApiResponseEntity<*>>(kickedUserListString, KickedUserListTypeToken().type)
             } catch (e: Throwable) {
                 // Report the deserialization failure, then let the outer handler turn it into a failure result
                 val exceptionMsg = Log.getStackTraceString(e)
                 EventTracker.create("yo")
                         .biz(Biz.Exception.getValue())
                         .action("GsonDeserialize")
                         .addParam(EventParams.data(kickedUserListString))
                         .addParam(EventParams.stackTrace(exceptionMsg))
                         .commit()

                 Logger.log(exceptionMsg)
                 // Rethrowing passes control to the outer catch, so a bad body still ends as a
                 // Failure and does not escape fetch.
                 throw e

             }
             Result2.Success<CMApiResponseEntity<*>>(kickedUserListEntity)
         }catch (e : Throwable) {
             val exceptionMsg = Log.getStackTraceString(e)
             EventTracker.create("yo")
                     .biz(Biz.Exception.getValue())
                     .action("runAsync")
                     .addParam(EventParams.stackTrace(exceptionMsg))
                     .commit()
             Result2.Failure<CMApiResponseEntity<*>>(e)
         }
         // The emit sits outside the try, so an exception from the collector is neither caught nor
         // turned into a Failure.
         collector.emit(result)


    }



}
