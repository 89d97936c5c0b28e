/*
 * Runs one kicked-user list request. A KickedUserListFetcher emits a single Result2 into a
 * safeFlow, and RoomKickedUserListCollector passes that result to the reducer the caller supplied.
 */
package com.talvetra.android.audio_room_biz.manager

import app.async.Result2
import app.async.safeFlow
import kotlinx.coroutines.CoroutineScope

class KickedUserListBlock constructor(  private val scope: CoroutineScope,
                                        private val roomId: String,
                                        private val extends: Map<String, Any?>,
                                        private val reducer: (Result2<*>) -> Unit) {

    suspend fun invokeSuspend() {
        safeFlow {
            KickedUserListFetcher(this@KickedUserListBlock.scope,this@KickedUserListBlock.roomId,this@KickedUserListBlock.extends).fetch(this)
        }.collect(RoomKickedUserListCollector(this@KickedUserListBlock.reducer))

    }

}
