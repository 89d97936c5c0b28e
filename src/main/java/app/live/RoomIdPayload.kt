/*
 * Payload holding one room id; a plain class, not a data class.
 */
package app.live

class RoomIdPayload(val roomId: String)
