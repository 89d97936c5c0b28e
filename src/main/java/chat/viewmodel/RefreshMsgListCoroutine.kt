/*
 * Reloads the message list from the local database, filters it and posts it to mMessagesResult.
 */
package chat.viewmodel

import app.message.db.MessageDBHelper
import app.widget.Resource

/**
 *  刷新
 *
 * @param msgType
 * @param chatId
 */
suspend fun MessageChatViewModel.refreshMsgListCoroutine(msgType: Int, chatId: String) {
    // No last id is passed, and share queries are never used here.
    val mLastMsgId = ""
    val pair = if (msgType == 1) {
        MessageDBHelper.queryMessages(
            chatId, mLastMsgId, sceneId = sceneId, msgType = msgType
        )
    } else {
        // 群聊对话
        MessageDBHelper.queryGroupMessages(
            chatId, mLastMsgId,
            sceneId = sceneId, msgType = msgType
        )
    }
    this.mMessagesResult.postValue(
        Resource(
            filterMessages(pair)
        )
    )
    // Only this path updates the id list, using the pair's first part.
    updateMsgIdList(pair.first)
}
