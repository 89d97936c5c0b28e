/*
 * Carries a tap on one audio segment of a message: its message id, segment id and index, and
 * whether auto-play caused it.
 */
package message.item

data class MergeSegmentAudioClickEvent(
    private val messageId: String,
    private val segmentId: Int,
    private val segmentIndex: Int,
    private val fromAutoPlay: Boolean = false
) {
    val messageIdString: String get() = messageId
    val segmentIdValue: Int get() = segmentId
    val segmentIndexValue: Int get() = segmentIndex
    fun isFromAutoPlay(): Boolean = fromAutoPlay
}
