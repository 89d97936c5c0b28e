/*
 * Immutable event holding one control message id, with data-class value equality.
 */
package message.item

data class MultiCandidateRegenerateEvent(val controlMsgId: String)
