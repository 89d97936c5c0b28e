/*
 * One call per join attempt, carrying the room, a message, the rejoin flag and the retry count.
 */
package im.room

/**
 * Result of one IM join-room request. maxRetryWhen is true once the retries are used up.
 */
interface JoinCallback {
    fun onJoinResult(suc: Boolean, roomId: String, msg: String, isRejoin: Boolean, retryCount: Int, maxRetryWhen: Boolean)
}
