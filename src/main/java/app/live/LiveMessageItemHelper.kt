/*
 * Turns room messages into list item models, choosing the model class from the message's runtime
 * type and, for normal messages, from its event type. The isFirst flag and optional callback are
 * passed unchanged into whichever model is built, and a message of any other type throws instead
 * of being skipped.
 */
package app.live

import com.talvetra.miraimind.live.CylaRaEventType
import com.talvetra.miraimind.live.bean.BaseNormalRoomMessage
import com.talvetra.miraimind.live.bean.ComingRoomMessage
import com.talvetra.miraimind.live.bean.GiftQueueRoomMessage
import com.talvetra.miraimind.live.bean.NormalRoomMessage
import notify.BaseNormalRoomMessageItemModel
import notify.ComingMsgItemModel
import notify.GiftMsgItemModel
import notify.NormalUserMsgItemModel
import notify.NotifyMsgItemModel

object LiveMessageItemHelper {
    fun createItems(
        list: List<BaseNormalRoomMessage>,
        isFirst: Boolean,
        function: (() -> Unit)? = null
    ): List<BaseNormalRoomMessageItemModel<*>> {
        // Every message in the list gets the same isFirst value, and output order matches input
        // order.
        return list.map { createItem(it, isFirst, function) }
    }

    fun createItem(
        message: BaseNormalRoomMessage,
        isFirst: Boolean,
        function: (() -> Unit)? = null
    ): BaseNormalRoomMessageItemModel<*> {
        // Rule, notify and mute events become notice items; every other normal message event
        // becomes a user message item.
        if (message is NormalRoomMessage) {
            return if (
                message.cylaRaEventType == CylaRaEventType.RULE_MSG ||
                message.cylaRaEventType == CylaRaEventType.NOTIFY_MSG ||
                message.cylaRaEventType == CylaRaEventType.MUTE_MSG
            ) {
                NotifyMsgItemModel(message, isFirst, function)
            } else {
                NormalUserMsgItemModel(message, isFirst, function)
            }
        } else if (message is ComingRoomMessage) {
            return ComingMsgItemModel(message, isFirst, function)
        } else if (message is GiftQueueRoomMessage) {
            return GiftMsgItemModel(message, isFirst, function)
        } else {
            throw Exception("忘记增加方法拉")
        }
    }
}
