/*
 * One call per quit attempt, carrying the room id and the retry count.
 */
package im.room

/**
 * Result of one IM quit-room request. maxRetryWhen is true once the retries are used up.
 */
interface QuitCallback {
    fun onQuitResult(suc: Boolean, roomId: String, retryCount: Int, maxRetryWhen: Boolean)
}
