/*
 * Backs a bot's profile "more" screen: each public method runs one repository call inside
 * launchApi and then reports the outcome through its own LiveData field, which the screen
 * observes. Unbind, delete and comment updates also post an AllEvent on the default EventBus with
 * a JSON payload for other subscribers. In each of these the event is posted before the LiveData
 * value. Because the steps run in sequence inside the block, neither the event nor the LiveData
 * update happens if the repository call throws. The methods share no state, so they can be called
 * in any order.
 */
package com.talvetra.miraimind.profile

import androidx.lifecycle.MutableLiveData
import app.chat.MessageChatRepository
import app.util.JsonUtils
import app.util7.ResourceUtils
import com.dd.base.event.AllEvent
import com.talvetra.miraimind.R
import org.greenrobot.eventbus.EventBus
import im.viewmodel.BaseViewModel
import toast.BaseToast

class BotinfoMoreViewModel : BaseViewModel() {
    private val reportRepository: MessageChatRepository = MessageChatRepository()
    private val botRepository: BotRepository = BotRepository()

    /**
     * unbindState, updateState and deleteState carry no data of their own. Each one receives the
     * Int 1 after its call finishes, so observers only react to the change itself.
     */
    var unbindState: MutableLiveData<Any> = MutableLiveData()
    var updateState: MutableLiveData<Any> = MutableLiveData()
    var sessionId: MutableLiveData<String> = MutableLiveData()
    var scenarioPermission: MutableLiveData<String> = MutableLiveData()
    /**
     * Receives the string "1" after a successful visibility switch, not the new visibility value.
     */
    var switchState: MutableLiveData<String> = MutableLiveData()
    var deleteState: MutableLiveData<Any> = MutableLiveData()

    fun switchScenarioPermission(
        botId: String,
        visible: String
    ) {
        launchApi({
            botRepository.updateScenarioVisibility(
                botId,
                visible
            )
            // postValue works from any thread, so the result can be published from wherever
            // launchApi runs this block.
            switchState.postValue( "1")
        })
    }


    fun unbindBot(botId: String, userId: String, source: String) {
        launchApi({
            botRepository.unbindBot(
                botId,
                source
            )
            // The payload keys are "bot_id" and "user_id", while BotInfoUpdateEvent uses "botId".
            // Subscribers must read each event's keys exactly as written here.
            EventBus.getDefault().post(
                AllEvent(
                    "botDidUnbind",
                    JsonUtils.toJson(
                        mapOf(
                            "bot_id" to botId,
                            "user_id" to userId
                        )
                    )
                )
            )
            unbindState.postValue(1)
        })
    }

    fun updateComment(botId: String, commentValue: String) {
        launchApi({
            botRepository.updateComment(
                botId,
                commentValue
            )
            EventBus.getDefault().post(
                AllEvent(
                    "BotInfoUpdateEvent", JsonUtils.toJson(
                        mapOf(
                            "botId" to botId
                        )
                    )
                )
            )
            updateState.postValue(
                1
            )
        })
    }

    fun deleteBot(botId: String, source: String) {
        launchApi({
            botRepository.deleteBot(
                botId,
                source
            )
            EventBus.getDefault().post(
                AllEvent(
                    "botDidDelete",
                    JsonUtils.toJson(
                        mapOf(
                            "bot_id" to botId
                        )
                    )
                )
            )
            deleteState.postValue(
                1
            )
        })
    }

    fun getScenarioPermission(botId: String) {
        launchApi({
            // scenarioPermission receives the repository's string unchanged.
            scenarioPermission.postValue( botRepository.getScenarioVisibility(botId))
        })
    }

    fun newConversation(botId: String, isNewConversation: Boolean = false) {
        launchApi({
            // Only botSessionId is kept from the newConversation result. isNewConversation is
            // passed through and defaults to false.
            sessionId.postValue(
                botRepository.newConversation(
                    botId,
                    isNewConversation
                ).botSessionId
            )
        })
    }

    fun report(botId: String, sceneId: String, itemIds: String, reason: String) {
        launchApi({
            reportRepository.reportUser(
                botId,
                sceneId,
                itemIds,
                reason
            )
            // A report gives no LiveData signal. The user sees only this toast, and it appears
            // only after reportUser returns.
            BaseToast.show(
                ResourceUtils.getString(
                    R.string.Submitted
                )
            );
        })
    }
}
