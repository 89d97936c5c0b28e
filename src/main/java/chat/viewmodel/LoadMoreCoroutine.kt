/*
 * Loads an older page of chat messages from the local database, starting after the view model's
 * lastMsgId. The page is filtered and posted to mPagedMessagesResult.
 */
package chat.viewmodel

import app.message.db.MessageDBHelper
import app.widget.Resource

/**
 * loadMore 不刷新
 *
 * @param isShareId 是否需要 SHAREID
 * @param msgType
 * @param chatId
 */
suspend fun MessageChatViewModel.loadMoreCoroutine(
    isShareId: Boolean,
    msgType: Int,
    chatId: String
) {
    var mLastMsgId: String = lastMsgId
    // Two flags pick one of four queries. isShareId selects the share variants, and msgType 1
    // selects the single-chat query while any other value selects the group query.
    val pair = if (!isShareId) {
        if (msgType == 1) {
            MessageDBHelper.queryMessages(
                chatId, mLastMsgId, sceneId = sceneId, msgType = msgType
            )
        } else {
            // 群聊对话
            MessageDBHelper.queryGroupMessages(chatId, mLastMsgId, sceneId = sceneId, msgType = msgType)
        }
    } else {
        if (msgType != 1) {
            // 群聊对话
            MessageDBHelper.queryShareGroupMessages(
                chatId, mLastMsgId, sceneId = sceneId, msgType = msgType
            )
        } else {
            MessageDBHelper.queryShareMessages(chatId, mLastMsgId, sceneId = sceneId, msgType = msgType)
        }
    }
    // This posts to a different LiveData than the refresh path, and lastMsgId is not changed here.
    mPagedMessagesResult.postValue(
        Resource(
            filterMessages(pair)
        )
    )
}
