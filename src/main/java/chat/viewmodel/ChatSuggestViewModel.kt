/*
 * Loads suggested chat topics and publishes them through LiveData. fetchSuggestions drops a call
 * whose arguments match the previous call within DEBOUNCE_MILLIS, posts four blank placeholders,
 * then fetches by pushId when it is non-empty, otherwise via the single or group repository call
 * depending on chatType. The result is kept in chatTips, and its limit and price go to tipsLimit.
 * On an ApiException, suggestions gets true with blanks, and error code 5015 also sets
 * limitReached.
 */
package chat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.chat.MessageChatRepository
import com.dd.base.api.ApiException
import com.talvetra.miraimind.message.bean.ChatTipsBean
import com.talvetra.miraimind.message.bean.ChatTipsLockBean
import im.viewmodel.BaseViewModel

/**
 * 推荐话题 ViewModel：
 * - 管理推荐话题拉取逻辑与上一轮结果
 * - 合并相同入参的短时间请求，避免重复发起
 * - 通过 suggestions 下发占位列表、最终列表及失败状态
 */
class ChatSuggestViewModel : BaseViewModel() {

    private val repository = MessageChatRepository()
    var chatTips: ChatTipsBean? = null
    private var lastRequestKey: String? = null
    private var lastRequestTime = 0L

    var suggestions = MutableLiveData<Pair<Boolean, List<String>?>>()
    var tipsLimit = MutableLiveData<Pair<ChatTipsLockBean?, Int?>>()
    var limitReached = MutableLiveData<Boolean>() // 错误码 5015 时置为 true

    /**
     * @param chatType 会话类型，为 1 时按 chatWith / sceneId 拉取，否则同时带上 botId
     * @param pushId 非空时直接按该 id 拉取
     */
    fun fetchSuggestions(
        chatWith: String,
        sceneId: String,
        botId: String,
        chatType: Int = 1,
        pushId: String? = null
    ) {
        // Every argument forms the key, and a null pushId is rendered as "null", so
        // ("a","s","b",1,null) gives "a|s|b|1|null".
        val key = "$chatWith|$sceneId|$botId|$chatType|$pushId"
        val now = System.currentTimeMillis()
        // Example: the same key at 1000 ms and again at 1500 ms differs by 500, under 600, so the
        // second call returns; at 1700 ms it runs.
        if (key == lastRequestKey && now - lastRequestTime < DEBOUNCE_MILLIS) return

        // The key and time are stored before the request starts, so an identical retry right after
        // a failure is also dropped within the window.
        lastRequestKey = key
        lastRequestTime = now

        suggestions.postValue(Pair(false, listOf("", "", "", "")))

        launchApi(
            block = {
                chatTips = if (pushId.isNullOrEmpty()) {
                    if (chatType == 1) {
                        repository.getChatTips(chatWith, sceneId) { tips ->
                            tipsLimit.postValue(Pair(tips.chatTipsLimit, tips.chatTipsPrice ?: 0))
                        }
                    } else {
                        repository.getGroupChatTips(chatWith, sceneId, botId) { tips ->
                            tipsLimit.postValue(Pair(tips.chatTipsLimit, tips.chatTipsPrice ?: 0))
                        }
                    }
                } else {
                    repository.getChatTipsByGenerateId(pushId)
                }

                if (chatTips?.chatTipsLimit != null) {
                    // The limit may already have been posted by the callback; here it is posted
                    // only when non-null, with a missing price sent as 0.
                    tipsLimit.postValue(Pair(chatTips?.chatTipsLimit, chatTips?.chatTipsPrice ?: 0))
                }
                suggestions.postValue(Pair(false, chatTips?.list))
            },
            onError = { it: ApiException ->
                suggestions.postValue(Pair(true, listOf("", "", "", "")))
                if (it.errorCode == 5015) {
                    limitReached.postValue(true)
                }
            }
        )
    }

    companion object {
        const val DEBOUNCE_MILLIS = 600L
    }
}
