/*
 * Checks that LiveMessageItemHelper.createItems turns each kind of room message into its own row
 * model, one row per message in input order.
 */
package app.live

import com.talvetra.miraimind.live.CylaRaEventType
import com.talvetra.miraimind.live.bean.ComingRoomMessage
import com.talvetra.miraimind.live.bean.GiftQueueRoomMessage
import com.talvetra.miraimind.live.bean.NormalRoomMessage
import notify.ComingMsgItemModel
import notify.GiftMsgItemModel
import notify.NormalUserMsgItemModel
import notify.NotifyMsgItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveMessageItemHelperTest {
    @Test
    fun eachRoomMessageGetsItsRow() {
        // A NormalRoomMessage whose eventType is the RULE_MSG value is expected to become a
        // NotifyMsgItemModel. One with any other type, here "text", is expected to become a
        // NormalUserMsgItemModel.
        val rule = NormalRoomMessage().apply { eventType = CylaRaEventType.RULE_MSG.value }
        val chat = NormalRoomMessage().apply { eventType = "text" }
        val rows = LiveMessageItemHelper.createItems(listOf(rule, chat, ComingRoomMessage(), GiftQueueRoomMessage()), false)
        // Comparing lists of classes also checks order: the row at position i must match the
        // message at position i.
        assertEquals(
            listOf(NotifyMsgItemModel::class, NormalUserMsgItemModel::class, ComingMsgItemModel::class, GiftMsgItemModel::class),
            rows.map { it::class }
        )
    }
}
