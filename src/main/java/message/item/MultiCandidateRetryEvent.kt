/*
 * Immutable event value holding one control message id, with data-class equality.
 */
package message.item

data class MultiCandidateRetryEvent(
    val controlMsgId: String
)
