/*
 * Wraps one room id string; equality is by identity, not value.
 */
package app.live

class RoomIdCarrier(val roomId: String)
