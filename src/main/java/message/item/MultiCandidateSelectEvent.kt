/*
 * Immutable data-class event naming a candidate by id and index under a control message.
 */
package message.item

data class MultiCandidateSelectEvent(
    val controlMsgId: String,
    val candidateId: String,
    val candidateIndex: Int,
    val isMoreReply: Boolean
)
