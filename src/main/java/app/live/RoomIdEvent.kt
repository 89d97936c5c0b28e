/*
 * Event object holding a single room id string, compared by identity.
 */
package app.live

class RoomIdEvent(val roomId: String)
