/*
 * Runs one room hoster list request. A RoomHosterListFetcher emits into a safeFlow, and
 * RoomHosterListCollector forwards each result to the caller's reducer. Offset and size are
 * nullable and are passed on unchanged, so their defaults are left to the fetcher.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import kotlinx.coroutines.CoroutineScope

class RoomHosterListBlock constructor(  private val scope: CoroutineScope,
                                        private val roomId: String,
                                        private val offset: Int?,
                                        private val size:Int?,
                                        private val extends: Map<String, Any?>,
                                        private val reducer: (Result2<*>) -> Unit) {



    suspend fun invokeSuspend() {
        safeFlow {
            RoomHosterListFetcher(this@RoomHosterListBlock.scope, this@RoomHosterListBlock.roomId,
                    this@RoomHosterListBlock.offset, this@RoomHosterListBlock.size, this@RoomHosterListBlock.extends).fetch(this)
        }.collect(RoomHosterListCollector(this@RoomHosterListBlock.reducer))

    }


}
