/*
 * Hands each gift message to the first idle combo view and keeps that slot busy until the view's
 * finish callback frees it and calls onSlotFreed.
 */
package app.live

import com.talvetra.miraimind.live.bean.GiftQueueRoomMessage
import com.talvetra.miraimind.live.view.GiftComboView

class GiftSlotManager(private val views: List<GiftComboView>) {

    private val slotOccupied = BooleanArray(views.size) { false }

    fun hasFreeSlot(): Boolean = slotOccupied.any { !it }

    /**
     * Drops the message silently when every slot is busy.
     */
    fun acquireSlot(message: GiftQueueRoomMessage, onSlotFreed: () -> Unit) {
        for (i in views.indices) {
            if (!slotOccupied[i]) {
                slotOccupied[i] = true
                views[i].showGift(message) {
                    slotOccupied[i] = false
                    onSlotFreed()
                }
                return
            }
        }
    }
}
