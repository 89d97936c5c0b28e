/*
 * Requests a memo for the ids and session. It then posts the returned bean, paired with true, to
 * memoState.
 */
package chat.viewmodel

import org.json.JSONArray

class GenerateMemoLambda(
    private val ids: List<String>,
    private val viewModel: MessageChatViewModel,
    private val sessionId: String,
) {
    suspend fun run() {
        val jsonArray = JSONArray(ids)
        val bean = viewModel.repository.generateMemo(jsonArray, sessionId)
        viewModel.memoState.postValue(Pair(bean, true))
    }
}
