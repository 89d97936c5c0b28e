/*
 * Sealed set of events that a when can match exhaustively; the data classes compare and print by
 * their constructor fields.
 */
package rtc.events

sealed class RtcEvent {
    object Unknown : RtcEvent()
    data class ConnectionStateChanged(val state: Int, val reason: Int) : RtcEvent()
    data class MemberAudioMuted(val uid: String, val muted: Boolean) : RtcEvent()
    data class JoinChannelFail(val channel: String?, val uid: String) : RtcEvent()
    data class SurroundMusicStatus(val what:Int,val errorCode: Int):RtcEvent()
    /**
     * Distinct from Unknown; the two singletons never compare equal.
     */
    object Unspecified:RtcEvent()
    data class RequestChannelKeyError(val throwable: Throwable): RtcEvent()
    data class RequestAudioPermission(val roomId: String?,val onMic :Boolean):RtcEvent()
}
