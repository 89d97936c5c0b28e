/*
 * Immutable event value carrying a single, possibly null, incoming room message.
 */
package app.live

import com.talvetra.miraimind.live.bean.ComingRoomMessage

data class JoinRoomMessageReceiveEvent(
    val message: ComingRoomMessage?,
)
