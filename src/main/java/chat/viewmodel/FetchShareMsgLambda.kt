/*
 * Loads one page of shared chat messages for the chat, share id and the view model's sceneId from
 * the local database. The view model filters them, and the result is posted to messagesResult
 * wrapped in a Resource.
 */
package chat.viewmodel

import app.message.db.MessageDBHelper
import app.widget.Resource

class FetchShareMsgLambda(
    private val chatWith: String,
    private val chatType: Int,
    private val shareMsgId: String,
    private val viewModel: MessageChatViewModel,
    private val pageSize: Int,
) {
    suspend fun run() {
        val list = MessageDBHelper.findShareChatMsgList(
            chatWith,
            "",
            chatType,
            shareMsgId,
            viewModel.sceneId,
            pageSize
        )
        viewModel.messagesResult.postValue(Resource(viewModel.filterGroupShareMessages(list)))
    }
}
