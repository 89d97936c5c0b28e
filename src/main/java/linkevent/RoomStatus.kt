/*
 * A closed set of singleton states, so a when over RoomStatus can be exhaustive without an else
 * branch.
 */
package linkevent

/** Link states of a room that the room manager tells its listeners. */
sealed class RoomStatus {
    object IMReady : RoomStatus()

    object AuthSuccess : RoomStatus()

    object HeartbeatSendFailed : RoomStatus()
}
