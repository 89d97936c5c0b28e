/*
 * Puts the ids into a JSON array and requests the session's dialog tip. It then posts to
 * loadingMore whether hasMsg equals 1.
 */
package chat.viewmodel

import org.json.JSONArray

class FetchDialogTipLambda(
    private val ids: List<String>,
    private val viewModel: MessageChatViewModel,
    private val sessionId: String,
) {
    suspend fun run() {
        val array = JSONArray()
        ids.forEach { array.put(it) }
        val bean = viewModel.repository.getChatPageDialogTip(sessionId, array)
        viewModel.loadingMore.postValue(bean.hasMsg == 1)
    }
}
