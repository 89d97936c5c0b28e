/*
 * Holds the selected preview card in LiveData and plays one preset question and answer exchange.
 * sendQAndA sends the query and posts an IncrementCountEvent. It waits the card's answer delay,
 * sends the answer and waits 200 ms. Last, it moves the card to the next group and posts the card
 * again so observers redraw.
 */
package chat.viewmodel

import androidx.lifecycle.MutableLiveData
import app.chat.MessageChatRepository
import app.common2.longOrDefault
import com.talvetra.miraimind.event.IncrementCountEvent
import com.talvetra.miraimind.message.bean.ChatPreDialogueBeanV2
import com.talvetra.miraimind.message.bean.ChatSelectCardBean
import im.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

class PreviewDialogViewModel : BaseViewModel() {

    companion object {
        const val TYPE_QUERY = 1
        const val TYPE_ANSWER = 2
    }

    var cardLiveData = MutableLiveData<ChatSelectCardBean?>()

    private val chatRepository = MessageChatRepository()

    //问答中的等待间隔
    val answerWaitMillis: Long get() = cardLiveData.value?.answerWaitTime.longOrDefault(0)

    fun moveToNextGroup(bean: ChatPreDialogueBeanV2) {
        //获取数据之后移动一下分组的位置
        val cardBean = cardLiveData.value
        // The card object is changed in place. If there is no card, nothing is changed, and
        // postSelectCard then posts nothing.
        cardBean?.currentGroupId = bean.nextGroupId
        postSelectCard(cardBean)
    }

    fun sendQAndA(chatWithId: String, beanV2: ChatPreDialogueBeanV2) {
        // The steps run in order inside one coroutine with the loading indicator shown. The answer
        // is sent only after the query request returns and the delay ends.
        launchApi(block = {
            chatRepository.requestQuery(chatWithId, TYPE_QUERY, beanV2.id, beanV2.query)
            EventBus.getDefault().post(IncrementCountEvent())
            delay(answerWaitMillis)
            chatRepository.requestQuery(chatWithId, TYPE_ANSWER, beanV2.id, beanV2.answer)
            delay(200)
            moveToNextGroup(beanV2)
        }, showLoading = true)
    }

    fun postSelectCard(cardBean: ChatSelectCardBean?) {
        // postValue lets this run from a background coroutine, and a null card leaves the current
        // value as it is.
        cardBean?.let { cardLiveData.postValue(cardBean) }
    }
}
