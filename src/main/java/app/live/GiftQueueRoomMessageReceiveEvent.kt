/*
 * Wraps an optional GiftQueueRoomMessage as an event payload.
 */
package app.live

import com.talvetra.miraimind.live.bean.GiftQueueRoomMessage

data class GiftQueueRoomMessageReceiveEvent(
    val message: GiftQueueRoomMessage?
)
