/*
 * check throws IllegalStateException when the header is missing, when its event type is empty, or
 * when no payload case is set.
 */
package tp

import com.talvetra.mts.datatransfer.protobuf.GenericEvent

/** Refuses an event that would reach the server without its header or its body. */
object ProtoValidator {
    fun validate(event: GenericEvent) {
        check(event.hasHeader() && event.header.eventType.isNotEmpty()) { "event without header" }
        check(event.payloadCase != GenericEvent.PayloadCase.PAYLOAD_NOT_SET) { "event without body" }
    }
}
