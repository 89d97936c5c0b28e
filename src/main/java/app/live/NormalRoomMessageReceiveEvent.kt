/*
 * Wraps a possibly null normal room message for delivery as a receive event.
 */
package app.live

import com.talvetra.miraimind.live.bean.NormalRoomMessage

data class NormalRoomMessageReceiveEvent(val message: NormalRoomMessage?)
