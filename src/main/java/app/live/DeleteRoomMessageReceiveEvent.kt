/*
 * Wraps a possibly null DeleteRoomMessage payload as one event object.
 */
package app.live

import com.talvetra.miraimind.live.bean.DeleteRoomMessage

data class DeleteRoomMessageReceiveEvent(
    val message: DeleteRoomMessage?
)
