/*
 * A linked segment of semaphore slot storage whose slots are read and written through an atomic
 * reference array. Cancelling a slot overwrites it with the shared cancelled marker before the
 * base segment is told that a slot was cleaned.
 */
package app.sync

import app.internal.util.Segment
import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int) : Segment<SemaphoreSegment>(id, prev, pointers) {
    /**
     * The array length and segmentSize come from the same call, so valid indexes run from zero to
     * that count minus one.
     */
    public val slots: AtomicReferenceArray<Any?> = AtomicReferenceArray(app.sync.Subscribe.segmentSlotCount())

    public override fun segmentSize(): Int = app.sync.Subscribe.segmentSlotCount()

    // Replaces the slot content with the cancelled marker and reports the slot as cleaned.
    public override fun onSlotCancelled(index: Int, throwable: Throwable?, context: CoroutineContext) {
        val x = app.sync.Subscribe.cancelledMarker()
        slots.set(index, x)
        onSlotCleaned()
    }

    /**
     * Succeeds only when the slot still holds expect, compared by reference.
     */
    public fun casSlot(index: Int, expect: Any?, update: Any?): Boolean = this.slots.compareAndSet(index, expect, update)

    public fun getSlot(index: Int): Any? = this.slots.get(index)

    public fun getAndSetSlot(index: Int, update: Any?): Any? = this.slots.getAndSet(index, update)

    public fun setSlot(index: Int, value: Any?) {
        this.slots.set(index, value)
    }

    public override fun toString(): String = "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']'
}
