/*
 * Loads rewrite alternatives for a chat message and submits the chosen one through
 * MessageChatRepository, reporting on separate LiveData streams. fetchReWriteList posts the raw
 * response. fetchReWriteListForMessage tags the list with its message id, and posts that id on
 * failedMsgIdLiveData if the call fails, so inline callers can match results to messages.
 * Submitting a choice posts the server response plus a success flag keyed by message id.
 */
package com.talvetra.miraimind.account.mellazo

import androidx.lifecycle.MutableLiveData
import app.chat.MessageChatRepository
import com.talvetra.miraimind.account.bean.ReWriteApiBean
import com.talvetra.miraimind.account.bean.ReWriteBean
import com.talvetra.miraimind.account.bean.ReWriteListRespone
import im.viewmodel.BaseViewModel

class RewriteContentViewModel : BaseViewModel() {
    var rewriteListLiveData = MutableLiveData<ReWriteListRespone>()
    var rewriteLiveData = MutableLiveData<ReWriteApiBean>()
    val selectResultLiveData = MutableLiveData<SelectRewriteResult>()
    private val api by lazy { MessageChatRepository() }

    /** 内联版本：携带 messageId */
    val inlineResultLiveData = MutableLiveData<InlineRewriteResult>()

    /** 内联版本：失败时通知调用层，值为 messageId */
    val failedMsgIdLiveData = MutableLiveData<String>()

    data class InlineRewriteResult(val messageId: String, val list: List<ReWriteBean>)

    data class SelectRewriteResult(val msgId: String, val isSuccess: Boolean)

    /**
     * No onError is passed, so a failed call leaves rewriteListLiveData without a new value.
     */
    fun fetchReWriteList(botId: String, msgId: String, groupId: String) {
        launchApi({
            val respone = api.reWriteList(botId, msgId, groupId)
            rewriteListLiveData.postValue(respone)
        })
    }

    fun fetchReWriteListForMessage(botId: String, msgId: String, groupId: String) {
        launchApi({
            val respone = api.reWriteList(botId, msgId, groupId)
            // A null changList becomes an empty list, so observers always receive a list.
            val list = respone.changList ?: emptyList()
            inlineResultLiveData.postValue(InlineRewriteResult(msgId, list))
        }, onError = { failedMsgIdLiveData.postValue(msgId) })
    }

    /**
     * On success, rewriteLiveData is posted before selectResultLiveData. On failure, only the
     * false result is posted.
     */
    fun submitSelectReWrite(id: String, msgId: String, groupId: String) {
        launchApi({
            val selectResponse = api.reWriteSelect(id, msgId, groupId)
            rewriteLiveData.postValue(selectResponse)
            selectResultLiveData.postValue(SelectRewriteResult(msgId, true))
        }, onError = { selectResultLiveData.postValue(SelectRewriteResult(msgId, false)) })
    }
}
