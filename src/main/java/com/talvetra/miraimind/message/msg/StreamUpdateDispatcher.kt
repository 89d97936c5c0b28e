/*
 * Routes streamed updates for one list item. A cancellation removes the item and purges the stored
 * message. An accepted FINISHED status only removes the item. Any other update the item accepts is
 * reported through onStreamUpdated. Snapshots differ from increments in two ways: they use
 * acceptsSnapshot instead of acceptsIncoming, and they refresh the item in the adapter first.
 */
package com.talvetra.miraimind.message.msg

import app.adapter2.ItemAdapter
import com.dd.base.im.bean.BaseMessage
import message.item.BaseMessageItemModel
import app.chat.message.getStatusText

/**
 * 流式消息增量/快照分发：统一处理取消、完成与更新。
 */
internal class StreamUpdateDispatcher(
    private val adapter: ItemAdapter,
    private val onStreamUpdated: (messageId: String, status: String) -> Unit,
    private val onItemRemoved: (messageId: String) -> Unit,
    private val onStreamFailed: () -> Unit,
    private val persistMessage: (BaseMessage) -> Unit,
    private val purgeMessage: (messageId: String) -> Unit,
) {

    fun handleIncoming(item: BaseMessageItemModel<*>, incoming: BaseMessage) {
        val status = incoming.getStatusText()
        when {
            // CANCEL is checked first, so it takes precedence over every acceptance check.
            status == ChatStreamStatusEnum.CANCEL.status -> cancel(item, incoming.id)
            status == ChatStreamStatusEnum.FINISHED.status &&
                item.acceptsCandidate(incoming) -> finishItem(item, incoming.id)
            !item.acceptsIncoming(incoming) -> Unit
            else -> onStreamUpdated(incoming.id, status)
        }
    }

    fun handleSnapshot(item: BaseMessageItemModel<*>, snapshot: BaseMessage) {
        val status = snapshot.getStatusText()
        when {
            status == ChatStreamStatusEnum.CANCEL.status -> cancel(item, snapshot.id)
            status == ChatStreamStatusEnum.FINISHED.status &&
                item.acceptsCandidate(snapshot) -> finishItem(item, snapshot.id)
            !item.acceptsSnapshot(snapshot) -> Unit
            else -> {
                // The adapter is refreshed before listeners hear the new status.
                adapter.notifyModelChanged(item)
                onStreamUpdated(snapshot.id, status)
            }
        }
    }

    fun complete(item: BaseMessageItemModel<*>, persist: Boolean) {
        if (item.isReadOnly()) {
            adapter.notifyModelChanged(item)
        }
        if (persist) {
            persistMessage(item.message)
        }
        // Runs on every call, whether or not the message was saved.
        onStreamFailed()
    }

    fun cancel(item: BaseMessageItemModel<*>, messageId: String) {
        adapter.removeModel(item)
        purgeMessage(messageId)
        onItemRemoved(messageId)
    }

    private fun finishItem(item: BaseMessageItemModel<*>, messageId: String) {
        // Unlike cancel, this leaves the stored message in place.
        adapter.removeModel(item)
        onItemRemoved(messageId)
    }
}
