/*
 * Gathers the failures a room connection can raise into one sealed hierarchy, so a when over it is
 * exhaustive; each case carries a numeric code, a message and the underlying cause.
 */
package com.talvetra.android.audio_room_link

sealed class RoomException(message: String, cause: Throwable) : Exception(message, cause) {
    data class HttpException(val code: Int, val msg: String, val throws: Throwable) : RoomException(msg, throws)

    data class JoinMediaException(val code: Int, val msg: String, val throws: Throwable) : RoomException(msg, throws)

    data class JoinIMException(val code: Int, val msg: String, val throws: Throwable) : RoomException(msg, throws)

    data class JsonFormatException(val code: Int, val msg: String, val throws: Throwable) :
        RoomException(msg, throws)
}
