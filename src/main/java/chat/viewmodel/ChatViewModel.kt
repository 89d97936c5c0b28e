/*
 * Holds chat page state in LiveData fields that the UI observes, and fills them through coroutine
 * requests to the chat and coin repositories made with launchApi. userInfo is loaded by
 * getUserInfo or refreshNow. buildOpeningMessages and buildScenarioMessages turn it into locally
 * built intro messages, so they return empty lists until userInfo has a value. The bot switch list
 * is paged through tryLoadMoreBots and getChatSwitchBotListLoadMore, where loading and chatEnded
 * gate further requests. checkLeavePopup must complete for the current bot before
 * shouldShowLeavePopup can return true.
 */
package chat.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.chat.MessageChatRepository
import app.chat.message.ArticleMessage
import app.chat.message.ChatTextMessage
import app.chat.message.FlowTextMessage
import app.chat.message.IntroMessage
import app.chat.message.MergeIntroMessage
import app.chat.message.ShareCardMessage
import app.chat.message.ShoppingCardMessage
import app.common2.safeInt
import app.common2.safeString
import app.log3.EventTracker
import app.params.EventParams
import app.user.FriendUserManager
import chat.coin.ChatCoinRepository
import com.dd.base.im.bean.BaseMessage
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvetra.miraimind.message.bean.ChatGotoBeanBean
import com.talvetra.miraimind.message.bean.ChatSwitchBotListBean
import com.talvetra.miraimind.message.bean.LeavePopupCheckBean
import com.talvetra.miraimind.message.bean.PreCheckRewardBean
import com.talvetra.miraimind.message.bean.RelationLevelChatCountBean
import com.talvetra.miraimind.message.msg.message.IntroMessageSegmentType
import com.talvetra.miraimind.pay.bean.PayCoinLeftBean
import com.talvetra.miraimind.user.BottomOptions
import com.talvetra.miraimind.user.FriendUserInfo
import com.talvetra.miraimind.user.LongMsgFreeNum
import com.talvetra.miraimind.user.PrologueSegment
import im.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 聊天页面ViewModel
 * 处理聊天页面的数据加载、消息处理等业务逻辑
 */
class ChatViewModel : BaseViewModel() {
    private val payRepository = ChatCoinRepository()
    private val chatApi = MessageChatRepository()
    var sessionId: String? = null
    var coinLeft = MutableLiveData<PayCoinLeftBean>()
    var userInfo = MutableLiveData<FriendUserInfo?>()
    var walletDot = MutableLiveData<Boolean>()
    var loadFailed = MutableLiveData<Boolean>()
    var longMsgFreeNum = MutableLiveData<LongMsgFreeNum?>()
    var bottomOptions = MutableLiveData<BottomOptions?>()
    var chatGoto = MutableLiveData<ChatGotoBeanBean?>()
    var showLoadMore = MutableLiveData<Boolean>()
    var showNoMore = MutableLiveData<Boolean>()
    var preCheckReward = MutableLiveData<PreCheckRewardBean?>()
    var relationLevelChatCount = MutableLiveData<RelationLevelChatCountBean?>()
    var switchBotList = MutableLiveData<ChatSwitchBotListBean>()
    /**
     * Both flags start false, so the first tryLoadMoreBots call is not blocked by either of them.
     */
    var loading = MutableLiveData(false)
    var chatEnded = MutableLiveData(false)
    var isChatReady = false
    var isChatStarted = false
    /**
     * Starting at 0 means the first isThrottled call is always accepted.
     */
    var lastClickTime = 0L
    /**
     * Readable from outside but written only by checkLeavePopup, which clears it before each new
     * request.
     */
    var leavePopup: LeavePopupCheckBean? = null
        private set
    private var checkLeavePopupJob: Job? = null
    /**
     * Session id of the most recent checkLeavePopup request, used to drop results that belong to
     * an earlier bot.
     */
    private var currentBotId: String? = null

    fun checkLeavePopup(botSessionId: String) {
        // Cancelling the previous job and clearing the popup first keeps a result for the previous
        // bot from being used; the popup is cleared even when the user is logged out, so
        // shouldShowLeavePopup then returns false.
        checkLeavePopupJob?.cancel()
        leavePopup = null
        if (!UserManager.getInstance().isUserLogin) return
        currentBotId = botSessionId
        checkLeavePopupJob = launchApi({
            val result = chatApi.checkLeavePopup(botSessionId)
            // A result that arrives after another call has replaced currentBotId is ignored, so
            // leavePopup only ever matches the latest requested bot.
            if (botSessionId == currentBotId) {
                leavePopup = result
            }
        }, silent = true)
    }

    /**
     * True only when a popup was loaded, showOnLeave is 1 and the user has sent fewer messages
     * than maxChatRound; with maxChatRound 3, counts 0 to 2 return true and 3 returns false.
     */
    fun shouldShowLeavePopup(userMsgCount: Int): Boolean {
        val popup = leavePopup ?: return false
        return popup.showOnLeave == 1 && userMsgCount < popup.maxChatRound
    }

    /**
     * Returns an empty list unless userInfo holds a value for which isComplete is true. Prologue
     * segments take priority over helloText, so at most one of the two openings is added, followed
     * by the optional background and card messages.
     */
    fun buildOpeningMessages(chatWithId: String, sceneId: String, isMale: Boolean?): MutableList<BaseMessage> {
        val list: MutableList<BaseMessage> = mutableListOf()
        val friendUserInfo = userInfo.value?.takeIf { it.isComplete() } ?: return list
        val now = System.currentTimeMillis()
        val prologueSegments = friendUserInfo.prologueSegments
        if (!prologueSegments.isNullOrEmpty()) {
            val intros = buildPrologueMessages(prologueSegments, chatWithId, sceneId, now, friendUserInfo, isMale)
            if (intros.isNotEmpty()) {
                // All prologue messages are wrapped in a single MergeIntroMessage together with
                // roleInfoList, while buildScenarioMessages passes allRoleList instead.
                list.add(MergeIntroMessage.create(chatWithId, sceneId, intros, friendUserInfo.roleInfoList))
            }
        } else if (!TextUtils.isEmpty(friendUserInfo.helloText)) {
            // The fallbacks only satisfy nullability, because TextUtils.isEmpty has already
            // rejected null and empty text.
            val helloText = friendUserInfo.helloText ?: ""
            val helloVoice = friendUserInfo.helloVoice ?: ""
            list.add(
                FlowTextMessage.createMessage(
                    chatWithId,
                    false,
                    sceneId,
                    now,
                    helloText,
                    helloVoice,
                    friendUserInfo.helloVoiceTimeLength,
                    voiceType = friendUserInfo.voiceType,
                    extra = mapOf(
                        Pair("insert_message_type", "helloText"),
                        Pair("has_nickname", if (isMale == true) "1" else "0")
                    )
                )
            )
        }
        // The background and card messages are both stamped one millisecond before the hello
        // message's timestamp.
        if (!friendUserInfo.backgroundDesc.isNullOrEmpty()) {
            list.add(
                ShareCardMessage.create(
                    chatWithId, false, sceneId, now - 1,
                    friendUserInfo.backgroundDesc ?: ""
                )
            )
        }
        if (friendUserInfo.cardDesc.safeString().isNotEmpty()) {
            list.add(
                ShoppingCardMessage.createMessage(
                    chatWithId, false, sceneId, now - 1,
                    friendUserInfo.cardDesc.safeString()
                )
            )
        }
        return list
    }

    /**
     * Converts each segment according to its type. Timestamps rise with the index and all lie
     * before now: with 3 segments, indexes 0, 1 and 2 get now-3, now-2 and now-1.
     */
    fun buildPrologueMessages(
        segments: List<PrologueSegment>,
        chatWithId: String, sceneId: String, now: Long,
        userInfo: FriendUserInfo, isMale: Boolean?
    ): MutableList<BaseMessage> {
        val roleInfoList = userInfo.allRoleList
        val intros = mutableListOf<BaseMessage>()
        segments.forEachIndexed { index, it ->
            val segTime = now - (segments.size - index)
            // A segType that findBySegType does not recognise yields null, so that segment is
            // skipped. Segments with empty content are also skipped in every branch.
            val segmentType = IntroMessageSegmentType.findBySegType(it.segType)
            if (segmentType != null) {
                // The avatar is looked up by roleId in allRoleList and is null when there is no
                // list or no matching role; only the NPC branch uses it.
                val avatar = roleInfoList?.find { role -> role.roleId == it.roleId }?.avatar
                when (segmentType) {
                    // NARRATION and USER segments produce the same IntroMessage, and the original
                    // segType is passed through so the two can still be told apart.
                    IntroMessageSegmentType.NARRATION, IntroMessageSegmentType.USER ->
                        if (!it.content.isNullOrEmpty()) intros.add(
                            IntroMessage.create(
                                chatWithId,
                                sceneId,
                                segTime,
                                it.content,
                                it.roleId,
                                it.segType
                            )
                        )

                    // BOT segments become flow text messages carrying the same hello extras as
                    // buildOpeningMessages, and role_id is added only when the segment has a
                    // non-empty roleId.
                    IntroMessageSegmentType.BOT -> {
                        if (!it.content.isNullOrEmpty()) {
                            val extra = mutableMapOf<String, String>(
                                Pair("insert_message_type", "helloText"),
                                Pair("has_nickname", if (isMale == true) "1" else "0")
                            )
                            if (!it.roleId.isNullOrEmpty()) {
                                extra["role_id"] = it.roleId.orEmpty()
                            }
                            intros.add(
                                FlowTextMessage.createMessage(
                                    chatWithId,
                                    false,
                                    sceneId,
                                    segTime,
                                    it.content,
                                    it.voice ?: "",
                                    it.voiceTimeLength,
                                    voiceType = it.voiceType.safeInt(),
                                    extra = extra
                                )
                            )
                        }

                    }

                    // NPC segments become plain chat text carrying the role's name and avatar.
                    IntroMessageSegmentType.NPC -> {
                        if (!it.content.isNullOrEmpty()) {
                            intros.add(
                                ChatTextMessage.create(
                                    chatWithId,
                                    sceneId,
                                    segTime,
                                    it.content,
                                    it.roleId,
                                    it.roleName,
                                    avatar
                                )
                            )
                        }
                    }
                }
            }
        }
        return intros
    }

    /**
     * Produces messages only for scenario users with scenarioInfo set, and uses scene id "0"
     * throughout. Unlike buildOpeningMessages, it does not check isComplete.
     */
    fun buildScenarioMessages(chatWithId: String, isMale: Boolean?): MutableList<BaseMessage> {
        val list = mutableListOf<BaseMessage>()
        val userInfo = userInfo.value ?: return list
        if (!userInfo.isScenario() || userInfo.scenarioInfo == null) return list
        val now = System.currentTimeMillis()
        val prologueSegments = userInfo.scenarioInfo?.prologueSegments
        if (!prologueSegments.isNullOrEmpty()) {
            val intros = buildPrologueMessages(prologueSegments, chatWithId, "0", now, userInfo, isMale)
            if (intros.isNotEmpty()) {
                list.add(MergeIntroMessage.create(chatWithId, "0", intros, userInfo.allRoleList))
            }
        } else {
            // The greeting is the fallback when there are no prologue segments, and is added only
            // if its safeString form is non-empty.
            if (!TextUtils.isEmpty((userInfo.scenarioInfo?.scenarioGreeting).safeString())) {
                list.add(
                    FlowTextMessage.createMessage(
                        chatWithId, false, "0", now,
                        (userInfo.scenarioInfo?.scenarioGreeting).safeString(),
                        (userInfo.scenarioInfo?.scenarioGreetingUrl).safeString(),
                        (userInfo.scenarioInfo?.scenarioGreetingTimeLength).safeInt(),
                        voiceType = userInfo.voiceType,
                        extra = mapOf(
                            Pair("insert_message_type", "helloText"),
                            Pair("has_nickname", if (isMale == true) "1" else "0")
                        )
                    )
                )
            }
        }
        // The article message is added only when both title and plot are non-empty, stamped at now
        // - 1.
        val scenarioTitle = (userInfo.scenarioInfo?.scenarioTitle).safeString()
        val scenarioPlot = (userInfo.scenarioInfo?.scenarioPlot).safeString()
        if (scenarioTitle.isNotEmpty() && scenarioPlot.isNotEmpty()) {
            list.add(
                ArticleMessage.create(
                    chatWithId,
                    false, now - 1, scenarioTitle, scenarioPlot
                )
            )
        }
        return list
    }

    /**
     * Works in two steps: it posts any cached friend immediately, then fetches from the network
     * and posts the fresh value. cachedShown records whether something was already shown, so the
     * failure lambda flags loadFailed only when the screen has nothing to display.
     */
    fun getUserInfo(uid: String, sceneId: String, source: String) {
        var cachedShown = false
        launchApi({
            val friend = FriendUserManager.getFriend(uid, sceneId, source)
            if (friend != null) {
                EventTracker.with("MiraiMind-basic")
                    .page("chat_load_debug")
                    .action("getUserInfo_local_hit")
                    .params(
                        EventParams.of(
                            "uid:" + uid + ",hasLocal_before:" + friend.hasLocal
                        )
                    )
                    .report()
                // hasLocal is set only after its previous value has been logged, so the event
                // reports the state before this load.
                friend.hasLocal = true
                userInfo.postValue(friend)
                cachedShown = true
            } else {
                EventTracker.with("MiraiMind-basic")
                    .page("chat_load_debug")
                    .action("getUserInfo_local_miss")
                    .params(EventParams.of("uid:$uid")).report()
            }
            val result = FriendUserManager.fetchFriend(uid, sceneId, source)
            if (result == null) {
                EventTracker.with("MiraiMind-basic")
                    .page("chat_load_debug")
                    .action("getRefresh_null")
                    .params(
                        EventParams.of(
                            "uid:" + uid + ",localWasNull:" + (friend == null)
                        )
                    ).report()
                // When the fetch returns null but a cached friend was posted, the cached value
                // stays on screen; loadFailed is posted only when neither source gave a result.
                if (friend == null) {
                    loadFailed.postValue(true)
                }
                return@launchApi
            }
            EventTracker.with("MiraiMind-basic")
                .page("chat_load_debug")
                .action("getRefresh_ok")
                .params(
                    EventParams.of(
                        "uid:" + uid + ",hasLocal:" + result.hasLocal
                                + ",sameRef:" + (friend === result)
                    )
                )
                .report()
            // The fresh result replaces the cached value even when both are the same object, and
            // the sameRef parameter records which case occurred.
            userInfo.postValue(result)
        }, { if (!cachedShown) loadFailed.postValue(true) }, false)
    }

    /**
     * Skipped entirely for logged-out users, so longMsgFreeNum keeps its previous value.
     */
    fun getNewChatFreeCount() {
        if (!UserManager.getInstance().isUserLogin) return
        launchApi({
            val freeNum = chatApi.getNewChatFreeCount()
            longMsgFreeNum.postValue(freeNum)
        })
    }

    fun exposure(botId: String) {
        launchApi({ chatApi.exposure(botId) }, silent = true)
    }

    /** Returns true and records the time when more than 800 ms passed since the last accepted click. */
    fun isThrottled(): Boolean {
        // Measured from the last accepted click only: with lastClickTime 1000, a call at 1500
        // returns false and leaves the time unchanged, and a call at 1900 returns true and stores
        // 1900.
        if (System.currentTimeMillis() - lastClickTime > 800L) {
            lastClickTime = System.currentTimeMillis()
            return true
        }
        return false
    }

    fun getBottomOptions(botId: String) {
        launchApi({
            val options = chatApi.getBottomOptions(botId)
            bottomOptions.postValue(options)
        })
    }

    fun chatPageExposed(botId: String, action: String) {
        launchApi({ chatApi.chatPageExposure(botId, action) }, silent = true)
    }

    /**
     * walletDot is posted only when the repository returns a result, so a null response keeps the
     * previous dot state.
     */
    fun getRedPoint() {
        launchApi({
            val result = payRepository.getRedPoint()
            if (result != null) {
                walletDot.postValue(result!!.walletDot)
            }
        }, silent = true)
    }

    fun getChatGoto(id: String) {
        launchApi({
            val result = chatApi.getChatGoto(id)
            chatGoto.postValue(result)
        })
    }

    fun markChatStarted() {
        isChatStarted = true
    }

    fun triggerLoadMore() {
        showLoadMore.postValue(true)
    }

    fun triggerShowNoMore() {
        showNoMore.postValue(true)
    }

    /**
     * Returns true only when it actually starts a request. Nothing is requested while loading or
     * after chatEnded. Otherwise the list must hold at least 2 items, the first visible item must
     * be within the last 4 positions, and the previous page must report remain == 1.
     */
    fun tryLoadMoreBots(
        firstVisibleItem: Int,
        totalItemCount: Int,
        transmit: String,
        firstBotId: String,
        labelId: String
    ): Boolean {
        if (loading.value != true) {
            if (chatEnded.value != true) {
                val hasMoreBots = totalItemCount >= 2
                // With totalItemCount 10, firstVisibleItem 6 passes the check (6 >= 6) and
                // firstVisibleItem 5 does not.
                val nearBottom = firstVisibleItem >= totalItemCount - 4
                // Before any page has loaded, switchBotList is null and paging is allowed. A
                // remain value other than 0 or 1 blocks paging here without setting chatEnded.
                val canLoadRemain = switchBotList.value?.let { it.remain == 1 } ?: true
                if (hasMoreBots && nearBottom && canLoadRemain) {
                    loading.postValue(true)
                    getChatSwitchBotListLoadMore(transmit, firstBotId, labelId)
                    return true
                }
            }
        }
        return false
    }

    /**
     * On success it posts the list and sets chatEnded when remain is 0. A null result or a failure
     * ends the list instead. loading is reset on every path, so tryLoadMoreBots can run again.
     */
    fun getChatSwitchBotListLoadMore(transmit: String, firstBotId: String, labelId: String) {
        launchApi({
            val result = chatApi.getChatSwitchBotList(transmit, firstBotId, labelId)
            if (result != null) {
                switchBotList.postValue(result)
                postChatEnded(result.remain == 0)
            } else {
                postChatEnded(true)
            }
            loading.postValue(false)
        }, { postChatEnded(true); loading.postValue(false) }, true)
    }

    fun postChatEnded(ended: Boolean) {
        chatEnded.postValue(ended)
    }

    /**
     * With eventPoint 10, a currentUserCount of 9 and chatEnded true, it returns true. Any
     * eventPoint below 10 returns false.
     */
    fun isLastRoundBeforeLimit(currentUserCount: Int, eventPoint: Int): Boolean {
        return eventPoint >= 10
                && currentUserCount == eventPoint - 1
                && chatEnded.value == true
    }

    fun logExitEvent(source: String, type: String, status: String, botId: String) {
        // Runs in its own IO scope rather than through launchApi, so it is not tied to the
        // ViewModel's lifetime, and runCatching discards any failure.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                payRepository.logEnterExitEvent(source, type, status, botId)
            }
        }
    }

    fun preCheckReward(param: String) {
        launchApi({
            // param must be a JSON object with string values. Parsing happens inside the launched
            // block, so a malformed string fails there instead of in the caller.
            val map: Map<String, String> = Gson().fromJson(param, object : TypeToken<Map<String, String>>() {}.type)
            val result = chatApi.preCheckReward(map)
            preCheckReward.postValue(result)
        })
    }

    fun getRelationLevelChatCount(botId: String) {
        launchApi({
            val result = chatApi.getRelationLevelChatCount(botId)
            relationLevelChatCount.postValue(result)
        }, silent = true)
    }

    fun getCoinLeftCount() {
        launchApi({
            val result = payRepository.getCoinLeftCount()
            coinLeft.postValue(result)
        }, silent = true)
    }

    fun logEnterExitEvent(source: String, type: String, status: String, botId: String) {
        launchApi({
            payRepository.logEnterExitEvent(source, type, status, botId)
        }, silent = true)
    }

    /**
     * Network fetch only: a null result leaves userInfo unchanged and, unlike getUserInfo, never
     * posts loadFailed.
     */
    fun refreshNow(uid: String, sceneId: String, source: String) {
        launchApi({
            val result = FriendUserManager.fetchFriend(uid, sceneId, source)
            if (result != null) {
                userInfo.postValue(result)
            }
        }, silent = true)
    }

}
