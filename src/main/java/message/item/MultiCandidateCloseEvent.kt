/*
 * An immutable value that holds a control message id, a stream status and a candidate id.
 */
package message.item

data class MultiCandidateCloseEvent(
    val controlMsgId: String,
    val streamStatus: String,
    val candidateId: String
)
