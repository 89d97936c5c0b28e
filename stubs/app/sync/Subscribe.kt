// Stands in for kotlinx.coroutines' semaphore constants (SEGMENT_SIZE and CANCELLED in
// kotlinx/coroutines/sync/Semaphore.kt, private to the served library) that the copied
// SemaphoreSegment reads: the slots per segment (16 unless the system property sets another) and
// the marker a cancelled waiter's slot holds.
package app.sync

object Subscribe {
    /**
     * Integer.getInteger falls back to 16 for a non-numeric value and accepts zero or negative
     * sizes, where kotlinx.coroutines stops with an error for either.
     */
    private val SEGMENT_SIZE: Int = Integer.getInteger("kotlinx.coroutines.semaphore.segmentSize", 16)

    private val CANCELLED: Any = object {
        override fun toString(): String = "<CANCELLED>"
    }

    @JvmStatic
    fun segmentSlotCount(): Int = SEGMENT_SIZE

    @JvmStatic
    fun cancelledMarker(): Any = CANCELLED
}
