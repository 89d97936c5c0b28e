package com.talvetra.android.audio_room_biz.keepalive

import androidx.annotation.Keep

/**
 * The heartbeat reply of the room server: the room it is for and, in seconds, the next ping
 * interval and the time without a reply after which the room counts as lost.
 */
@Keep
data class CMKeepAliveThreadResponse(
    val roomId: String? = null,
    val interval: Long? = null,
    val pingPongTimeout: Long? = null
)
