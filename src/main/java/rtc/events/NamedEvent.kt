/*
 * Defines a closed set of string-named events; each singleton shares one mutable enabled flag,
 * starting true, across every user.
 */
package rtc.events

sealed class NamedEvent(val name:String, var enabled:Boolean = true) {

    object HeartbeatTimeout : NamedEvent("heartbeatTimeout")

    object ImJoinError : NamedEvent("imJoinError")

    object KickoutRoom : NamedEvent("kickoutRoom")

    object LeaveRoom : NamedEvent("leaveRoom")

    object Logout : NamedEvent("logout")

    object MediaError : NamedEvent("mediaError")

    object MediaJoinError : NamedEvent("mediaJoinError")

    object MediaLeave : NamedEvent("mediaLeave")

    object NotInRoom : NamedEvent("notInRoom")

    object ProfileFail : NamedEvent("profileFail")

    object QuitIm : NamedEvent("quitIm")

    object QuitRoom : NamedEvent("quitRoom")

    object ReJoinFail : NamedEvent("reJoinFail")

    /**
     * Each CustomEvent2 is a new instance with its own flag; two built from the same string are
     * not equal.
     */
    class CustomEvent2(value:String) : NamedEvent(value)
}
