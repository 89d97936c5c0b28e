/*
 * Drives a group chat screen. Group info is shown from a local cache first, then replaced by a
 * network refresh that also rebuilds a shared list of intro messages: an intro card, a background
 * card and greeting texts. toggleIntro replays that list into msgLiveData one message per second.
 * markIntroRead writes the list to the message database when the chat has no history.
 * openGroupChat runs the caller's action straight away if the group exists; otherwise it copies
 * the group first and refreshes afterwards. Because only a network load fills introMessages,
 * playback and saving have nothing to use until one succeeds.
 */
package com.talvetra.miraimind.message.msg.group

import androidx.lifecycle.MutableLiveData
import app.chat.message.FlowTextMessage
import app.chat.message.ShareCardMessage
import app.common2.intOrDefault
import app.common2.stringOrEmpty
import app.message.db.MessageDBHelper
import chat.coin.ChatCoinRepository
import com.dd.base.api.ApiException
import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.event.HideGroupChatLoading
import com.talvetra.miraimind.message.bean.ChatGotoBeanBean
import com.talvetra.miraimind.pay.bean.PayCoinLeftBean
import im.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class GroupChatViewModel : BaseViewModel() {
    private val chatRepository = ChatCoinRepository()
    /**
     * The repository is built on first access through api, not when the ViewModel is constructed.
     */
    private val apiLazy: Lazy<GroupRepository> = lazy { GroupRepository() }
    private val api: GroupRepository get() = apiLazy.value

    var coinLeftLiveData = MutableLiveData<PayCoinLeftBean>()
    var groupInfoLiveData = MutableLiveData<GroupInfoBean>()
    var redPointLiveData = MutableLiveData<Boolean>()
    var copyingLiveData = MutableLiveData<Boolean>()
    var loadingLiveData = MutableLiveData<Boolean>()
    var chatGotoLiveData = MutableLiveData<ChatGotoBeanBean>()
    var lastClickTime: Long = 0

    val msgLiveData = MutableLiveData<app.widget.Resource<BaseMessage>>()
    // 开场介绍消息是否正在逐条播放
    val introEnabledLiveData = MutableLiveData<Boolean>(false)
    /**
     * first is set to true when a speak request starts; second holds the requested botId, which is
     * empty by default.
     */
    val speakerLiveData = MutableLiveData<Pair<Boolean, String>>(Pair(false, ""))
    /**
     * Milliseconds. It is replaced by waitTime seconds times 1000, so a waitTime of 3 gives 3000.
     */
    var speakDelay = 20_000
    /**
     * Rebuilt on each network refresh. It is read by toggleIntro and markIntroRead.
     */
    private val introMessages = mutableListOf<BaseMessage>()

    /**
     * Does nothing when there is no cached entry, so the network result is the first value
     * observers get.
     */
    private fun showCachedGroupInfo(groupId: String) {
        val cached = GroupInfoCache.getLocalInfo(groupId)
        if (cached != null) {
            groupInfoLiveData.postValue(cached)
        }
    }

    /**
     * The refreshed bean is tagged as network data and the intro list is built from it before
     * posting. Observers therefore receive group info with the intro messages already in place.
     */
    private suspend fun getNetGroupInfo(groupId: String, hasLoadMsg: Boolean = true) {
        GroupInfoCache.getRefresh(groupId).run {
            this.hasLoadMsg = hasLoadMsg
            dataType = GroupInfoDataType.NET
            buildIntroMessages(groupId, this)
            groupInfoLiveData.postValue(this@run)
        }
    }

    fun getChatGoto(id: String) {
        launchApi(block = {
            chatGotoLiveData.postValue(api.getChatGoto(id))
        })
    }

    fun getCoinLeftCount() {
        launchApi(block = {
            coinLeftLiveData.postValue(chatRepository.getCoinLeftCount())
        }, showLoading = true)
    }

    fun getRedPoint() {
        launchApi(block = {
            chatRepository.getRedPoint()?.run {
                // Only posts when the red point response is non-null.
                redPointLiveData.postValue(walletDot)
            }
        }, showLoading = true)
    }

    /**
     * False while no group info has loaded yet.
     */
    val isGroupCreated get() = groupInfoLiveData.value?.hasCreated() == true

    val isIntroOrSpeakerActive: Boolean
        get() = introEnabledLiveData.value == true || (speakerLiveData.value?.first == true)

    fun selectMemberToSpeak(
        botId: String = "",
        groupId: String,
        userText: String = "",
        userTextMsgId: String = ""
    ) {
        // Posted before the request, so the UI marks the speaker as active while the call is still
        // running.
        speakerLiveData.postValue(Pair(true, botId))
        launchApi(block = {
            api.selectMemberToSpeak(groupId, botId, userText, userTextMsgId).let { speakAfter ->
                speakDelay = speakAfter.waitTime * 1000
                // Uses whatever group info is currently held. If none is loaded, no refresh check
                // happens.
                groupInfoLiveData.value?.run {
                    val selectedMember = groupMembers?.firstOrNull { member -> member.botId == speakAfter.botId }
                    // Refreshes group info when the member chosen by the server has botStatus 4.
                    if (selectedMember?.botStatus == 4) {
                        refreshNow(groupId)
                    }
                }
            }
        }, onError = {
            onSpeakError(groupId, it)
        }, showLoading = false)
    }

    private fun onSpeakError(groupId: String, it: ApiException) {
        // The loading event is posted for every error, whatever its code.
        EventBus.getDefault().post(HideGroupChatLoading(groupId))
        // 错误码 70003、70005 时，若仍有状态不为 4 的成员，则重新拉取群信息
        if (it.errorCode in listOf(70003, 70005)) {
            // Missing info or members count as no active member, because of the == true check.
            val hasActiveMember = groupInfoLiveData.value?.groupMembers?.any { member ->
                member.botStatus != 4
            } == true
            if (hasActiveMember) {
                refreshNow(groupId)
            }
        }
    }

    fun refreshNow(groupId: String, hasLoadMsg: Boolean = true) {
        launchApi(block = {
            getNetGroupInfo(groupId, hasLoadMsg)
        }, showLoading = true)
    }

    fun logEnterExitEvent(source: String, type: String, status: String, groupId: String) {
        launchApi(block = {
            chatRepository.logEnterExitEvent(source, type, status, groupId = groupId)
        }, showLoading = true)
    }

    fun loadGroupInfo(groupId: String) {
        launchApi(block = {
            // 先展示本地缓存，再拉取最新数据覆盖
            showCachedGroupInfo(groupId)
            getNetGroupInfo(groupId)
        }, onError = {
            onGroupInfoError(it)
        }, showLoading = false)
    }

    private fun onGroupInfoError(it: ApiException) {
        // Stops the loading indicator when the cache or network step fails.
        loadingLiveData.postValue(false)
    }

    private fun onIntroError(it: ApiException) {
        // Clears the playback flag so a later toggleIntro call can start again.
        introEnabledLiveData.postValue(false)
    }

    fun toggleIntro() {
        // Set synchronously with value rather than postValue, so a second call arriving straight
        // after returns early instead of starting a parallel playback.
        if (introEnabledLiveData.value == true) return
        introEnabledLiveData.value = true
        // The queue is a copy of introMessages taken when playback starts. The flag is reset once
        // the last message has been posted.
        launchApi(block = {
            val queue: BlockingQueue<BaseMessage> = LinkedBlockingQueue(introMessages)
            while (queue.isNotEmpty()) {
                val msg = queue.take()
                msgLiveData.postValue(app.widget.Resource(msg))
                delay(1000)
            }
            introEnabledLiveData.postValue(false)
        }, onError = {
            onIntroError(it)
        })
    }

    private fun buildIntroMessages(groupId: String, groupInfo: GroupInfoBean) {
        introMessages.clear()
        val currentTime = System.currentTimeMillis()
        // Timestamps count down so the messages stay in insertion order just before now. With an
        // intro, a prologue and two greetings, offset starts at 4, giving now-4, now-3, now-2 and
        // now-1.
        var offset = (groupInfo.greetings ?: arrayListOf()).size + 2

        // 自我介绍
        if (groupInfo.intro.stringOrEmpty().isNotEmpty()) {
            val msg: BaseMessage = ShareCardMessage.create(
                groupId, false, "0", currentTime - offset,
                groupInfo.intro.stringOrEmpty(), "1", groupId,
                2, "intro"
            )
            introMessages.add(msg)
            offset--
        }

        // 背景设定
        if (groupInfo.prologue.stringOrEmpty().isNotEmpty()) {
            val msg: BaseMessage = ShareCardMessage.create(
                groupId, false, "0", currentTime - offset,
                groupInfo.prologue.stringOrEmpty(), "1", groupId,
                2, "backgroundSetting"
            )
            introMessages.add(msg)
            offset--
        }

        // 问候语
        groupInfo.greetings.orEmpty().forEach { greeting ->
            if (greeting.text.stringOrEmpty().isNotEmpty()) {
                val msg: BaseMessage = FlowTextMessage.createMessage(
                    groupId, false, "0", currentTime - offset,
                    greeting.text.stringOrEmpty(), greeting.greetingVoice.stringOrEmpty(), greeting.greetingVoiceTimeLength.intOrDefault(),
                    "1",
                    greeting.voiceType.intOrDefault(), 0, greeting.botId.stringOrEmpty(), 2
                )
                introMessages.add(msg)
                offset--
            }
        }

        // 最后一条问候消息单独标记
        val flowMessages = introMessages.filterIsInstance<FlowTextMessage>()
        if (flowMessages.isNotEmpty()) {
            flowMessages.last().extra["insert_message_type"] = "helloText"
        }
    }

    /**
     * For a group that is not yet created, otherAction runs and the copying flag is raised before
     * the copy request is sent.
     */
    fun openGroupChat(chatWith: String, result: () -> Unit, otherAction: (() -> Unit)? = null) {
        if (isGroupCreated) {
            markIntroRead(chatWith)
            result.invoke()
        } else {
            otherAction?.invoke()
            copyingLiveData.postValue(true)
            copyGroup(chatWith, { copyResult ->
                onCopyResult(chatWith, result, copyResult)
            })
        }
    }

    /**
     * result and the refresh run only when the copy succeeded. The refresh passes hasLoadMsg as
     * false.
     */
    private fun onCopyResult(groupId: String, result: () -> Unit, copyResult: Boolean) {
        copyingLiveData.postValue(false)
        if (copyResult) {
            markIntroRead(groupId)
            result.invoke()
            refreshNow(groupId, false)
        }
    }

    /**
     * Reports the failure as false, so onCopyResult still clears the copying flag.
     */
    private fun onCopyError(result: (Boolean) -> Unit, it: ApiException) {
        result.invoke(false)
    }

    private fun markIntroRead(groupId: String) {
        // Saves the intro messages only when the history for this group and type 2 is empty, so
        // reopening a chat does not write them a second time.
        if (MessageDBHelper.isHistoryEmpty(groupId, 2)) {
            introMessages.forEach { MessageDBHelper.saveMessage(it) }
        }
    }

    /**
     * Allows a click only when more than 800 ms have passed since the last allowed one. A click at
     * 1000 allows one at 1900, but one at 1500 is rejected and leaves lastClickTime at 1000.
     */
    fun isClickAllowed(): Boolean = (System.currentTimeMillis() - lastClickTime > 800).also {
        if (it) lastClickTime = System.currentTimeMillis()
    }

    private fun copyGroup(groupId: String, result: (Boolean) -> Unit) {
        launchApi(block = {
            api.copyGroup(groupId)
            withContext(Dispatchers.Main) {
                result.invoke(true)
            }
        }, onError = {
            onCopyError(result, it)
        })
    }

    fun exposure(groupId: String, action: String) {
        launchApi(block = {
            api.exposure(groupId, action)
        }, showLoading = true)
    }
}
