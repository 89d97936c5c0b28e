/*
 * Loads and sends quick replies through the repository inside launchApi, and reports the results
 * to the UI through two LiveData fields. On a load error the list field gets null, and on a send
 * error the sent flag gets false, so observers must handle both outcomes.
 */
package chat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.chat.MessageChatRepository
import app.common4.ViewUtils
import com.dd.base.api.ApiException
import com.talvetra.miraimind.message.bean.QuickReplyListBean
import im.viewmodel.BaseViewModel

class ChatQuickReplyViewModel: BaseViewModel() {

    var quickReplyList:MutableLiveData<QuickReplyListBean> = MutableLiveData()
    var quickReplySent:MutableLiveData<Boolean> = MutableLiveData()

    private val repository = MessageChatRepository()

    fun loadQuickReplyList(source:String){
        launchApi({
            val result = repository.quickReplyList(source)
            quickReplyList.postValue(result)
        },{
            onLoadError(it)
        })
    }

    fun sendQuickReply(botId: String,quickReplyId:String,sceneId:String,originBotId: String){
        launchApi({
            repository.sendQuickReply(botId,quickReplyId,sceneId)
            quickReplySent.postValue(true)
            // Reached only if sendQuickReply returns without throwing; it is keyed by originBotId,
            // not by botId.
            ViewUtils.updateQuickReplyState(originBotId, true)
        },{
            onSendError(it)
        })
    }

    private fun onLoadError(e: ApiException){
        quickReplyList.postValue(null)
    }

    private fun onSendError(e: ApiException){
        quickReplySent.postValue(false)
    }

}
