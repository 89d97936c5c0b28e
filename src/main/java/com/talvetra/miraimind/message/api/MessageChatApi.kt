/*
 * Declares the chat screen's server calls for Retrofit. Every method is a suspend POST that sends
 * a CommonParam body, except cancelServerChatTips, which sends none. Each reply is parsed into
 * ApiResponseEntity of the bean in its signature, so that bean decides how the JSON is read. Many
 * one-to-one routes under chat/ have a groupchat/ counterpart with the same bean, and the caller
 * picks one by which method it invokes. All calls must run inside a coroutine.
 */
package com.talvetra.miraimind.message.api

import com.dd.base.CommonParam
import com.talvetra.mdp.netlib.bean.ApiResponseEntity
import com.talvetra.miraimind.account.bean.ReWriteApiBean
import com.talvetra.miraimind.account.bean.ReWriteListRespone
import com.talvetra.miraimind.account.bean.RetryApiBean
import com.talvetra.miraimind.message.bean.BranchSessionStatusBean
import com.talvetra.miraimind.message.bean.ChatGotoBeanBean
import com.talvetra.miraimind.message.bean.ChatMemoBean
import com.talvetra.miraimind.message.bean.ChatPageDialogTipBean
import com.talvetra.miraimind.message.bean.ChatSelectCardBean
import com.talvetra.miraimind.message.bean.ChatSettingPageBean
import com.talvetra.miraimind.message.bean.ChatSwitchBotListBean
import com.talvetra.miraimind.message.bean.ChatTipsBean
import com.talvetra.miraimind.message.bean.ChatTipsLockBean
import com.talvetra.miraimind.message.bean.ChatUserPrivilegeBean
import com.talvetra.miraimind.message.bean.ClientGenerateImageBean
import com.talvetra.miraimind.message.bean.CreateBranchSessionBean
import com.talvetra.miraimind.message.bean.EvaluationResultBean
import com.talvetra.miraimind.message.bean.LeavePopupCheckBean
import com.talvetra.miraimind.message.bean.MultiCandidatePullBean
import com.talvetra.miraimind.message.bean.PreCheckRewardBean
import com.talvetra.miraimind.message.bean.QuickReplyListBean
import com.talvetra.miraimind.message.bean.RelationLevelChatCountBean
import com.talvetra.miraimind.message.bean.StartTaskResultBean
import com.talvetra.miraimind.message.bean.StoryUnStartData
import com.talvetra.miraimind.message.bean.SwitchSetBean
import com.talvetra.miraimind.message.bean.VoiceApiBean
import com.talvetra.miraimind.message.msg.bean.ChatHistoryListResponseBean
import com.talvetra.miraimind.message.msg.bean.FlowMessageBean
import com.talvetra.miraimind.message.msg.bean.PanelToolbarBos
import com.talvetra.miraimind.user.BottomOptions
import com.talvetra.miraimind.user.LongMsgFreeNum
import com.talvetra.miraimind.voicecall.bean.VoiceCallCheckBean
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and drops
 * any path the base URL carries.
 */
interface MessageChatApi {

    /**
     * Asks the server for a memo summary. The reply is read as a ChatMemoBean.
     */
    @POST("/miraimind-server/api/app/memo/aiSummary")
    suspend fun generateMemo(@Body commonParam: CommonParam): ApiResponseEntity<ChatMemoBean>

    /**
     * One-to-one rewrite list. Its group twin is groupReWriteList; both read the same
     * ReWriteListRespone, so a change to that bean affects both.
     */
    @POST("/miraimind-server/api/app/chat/changeList")
    suspend fun reWriteList(@Body commonParam: CommonParam): ApiResponseEntity<ReWriteListRespone>

    /**
     * One-to-one "change" route. Shares ReWriteApiBean with reWriteSelect and the two group
     * routes.
     */
    @POST("/miraimind-server/api/app/chat/change")
    suspend fun reTalk(@Body commonParam: CommonParam): ApiResponseEntity<ReWriteApiBean>

    /**
     * Retry of a streamed reply. This is the only route here that reads RetryApiBean.
     */
    @POST("/miraimind-server/api/app/chat/retry")
    suspend fun flowRetry(@Body commonParam: CommonParam): ApiResponseEntity<RetryApiBean>

    /**
     * One-to-one recall. Group chats use groupDoRecall instead; the two differ only in path.
     */
    @POST("/miraimind-server/api/app/chat/doRecall")
    suspend fun doRecall(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * The reply body is typed Object, so callers can rely only on the ApiResponseEntity wrapper,
     * not on any field of the payload.
     */
    @POST("/miraimind-server/api/app/chat/editUserMsg")
    suspend fun editMsg(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Delete has no groupchat counterpart in this interface, unlike recall, rewrite, reset, tips
     * and forced talk. Its reply is untyped.
     */
    @POST("/miraimind-server/api/app/chat/deleteMsg")
    suspend fun delMsg(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Picks one entry from the rewrite list. It reads the same bean as reTalk.
     */
    @POST("/miraimind-server/api/app/chat/select")
    suspend fun reWriteSelect(@Body commonParam: CommonParam): ApiResponseEntity<ReWriteApiBean>

    /**
     * Resets a one-to-one chat. Group chats must call resetGroup, which hits the groupchat route.
     */
    @POST("/miraimind-server/api/app/chat/resetChat")
    suspend fun reset(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Same body and untyped reply as reset. Only the groupchat path differs.
     */
    @POST("/miraimind-server/api/app/groupchat/resetChat")
    suspend fun resetGroup(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Posts to the bot/report route. The reply payload is untyped, so only the wrapper's status is
     * usable.
     */
    @POST("/miraimind-server/api/app/bot/report")
    suspend fun reportUser(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Sets a relation-level switch. The reply is read as a SwitchSetBean.
     */
    @POST("/miraimind-server/api/app/relation/level/switch/set")
    suspend fun levelSwitchSet(@Body commonParam: CommonParam): ApiResponseEntity<SwitchSetBean>

    /**
     * Tips for a one-to-one chat. getGroupChatTips reads the same ChatTipsBean from the groupchat
     * route.
     */
    @POST("/miraimind-server/api/app/chat/chatTips")
    suspend fun getChatTips(@Body commonParam: CommonParam): ApiResponseEntity<ChatTipsBean>

    /**
     * Which tips route is hit depends only on which of the two methods the caller invokes, since
     * both take the same CommonParam type.
     */
    @POST("/miraimind-server/api/app/groupchat/chatTips")
    suspend fun getGroupChatTips(@Body commonParam: CommonParam): ApiResponseEntity<ChatTipsBean>

    /**
     * Creating a branch session and polling its status go to two separate routes. Status comes
     * back as a BranchSessionStatusBean.
     */
    @POST("/miraimind-server/api/app/session/createBranch")
    suspend fun createBranchSession(@Body commonParam: CommonParam): ApiResponseEntity<CreateBranchSessionBean>

    /**
     * A status check is its own request. It does not reuse the CreateBranchSessionBean returned by
     * createBranchSession.
     */
    @POST("/miraimind-server/api/app/session/getBranchStatus")
    suspend fun getBranchSessionStatus(@Body commonParam: CommonParam): ApiResponseEntity<BranchSessionStatusBean>

    /**
     * Exposure report whose reply body is untyped Object.
     */
    @POST("/miraimind-server/api/app/chat/exposure")
    suspend fun exposure(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Sends a comment on a message. The reply is read as an EvaluationResultBean.
     */
    @POST("/miraimind-server/api/app/chat/doComment")
    suspend fun commentAction(@Body commonParam: CommonParam): ApiResponseEntity<EvaluationResultBean>

    /**
     * Forces the bot to speak. The reply is a ChatTipsLockBean, not an empty body.
     * groupAdvanceTalk is the groupchat counterpart.
     */
    @POST("/miraimind-server/api/app/chat/forceBotTalk")
    suspend fun advanceTalk(@Body commonParam: CommonParam): ApiResponseEntity<ChatTipsLockBean>

    /**
     * The groupchat path returns the same ChatTipsLockBean, so one handler can read both replies.
     */
    @POST("/miraimind-server/api/app/groupchat/forceBotTalk")
    suspend fun groupAdvanceTalk(@Body commonParam: CommonParam): ApiResponseEntity<ChatTipsLockBean>

    /**
     * Groupchat version of doRecall.
     */
    @POST("/miraimind-server/api/app/groupchat/doRecall")
    suspend fun groupDoRecall(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Group twin of reWriteList. It parses into the same ReWriteListRespone.
     */
    @POST("/miraimind-server/api/app/groupchat/changeList")
    suspend fun groupReWriteList(@Body commonParam: CommonParam): ApiResponseEntity<ReWriteListRespone>

    /**
     * Group twin of reTalk, returning ReWriteApiBean like the other three change and select
     * routes.
     */
    @POST("/miraimind-server/api/app/groupchat/change")
    suspend fun groupReTalk(@Body commonParam: CommonParam): ApiResponseEntity<ReWriteApiBean>

    /**
     * Group twin of reWriteSelect. Together with groupReWriteList and groupReTalk, it makes up the
     * groupchat rewrite flow.
     */
    @POST("/miraimind-server/api/app/groupchat/select")
    suspend fun groupReWriteSelect(@Body commonParam: CommonParam): ApiResponseEntity<ReWriteApiBean>

    /**
     * Fetches voice data for one message. It shares VoiceApiBean with getHelloVoice.
     */
    @POST("/miraimind-server/api/app/session/getVoiceByMsgId")
    suspend fun getVoiceByMsgid(@Body commonParam: CommonParam): ApiResponseEntity<VoiceApiBean>

    /**
     * The path carries no message id, unlike the getVoiceByMsgId route above. Anything that
     * identifies the voice must travel in the body.
     */
    @POST("/miraimind-server/api/app/session/getHelloVoice")
    suspend fun getHelloVoice(@Body commonParam: CommonParam): ApiResponseEntity<VoiceApiBean>

    /**
     * The selected card is read as ChatSelectCardBean from the same characterSetting prefix as
     * requestQuery.
     */
    @POST("/miraimind-server/api/app/characterSetting/getSelectedCard")
    suspend fun getSelectCard(@Body commonParam: CommonParam): ApiResponseEntity<ChatSelectCardBean>

    /**
     * BottomOptions comes from the user package, though the route sits under chatSettings with the
     * toolbars and the settings page.
     */
    @POST("/miraimind-server/api/app/chatSettings/getBottomOptions")
    suspend fun getBottomOptions(@Body commonParam: CommonParam): ApiResponseEntity<BottomOptions>

    /**
     * The not-yet-started tasks come back as StoryUnStartData from the unStartList route.
     */
    @POST("/miraimind-server/api/app/intimacy/task/unStartList")
    suspend fun getStoryTask(@Body commonParam: CommonParam): ApiResponseEntity<StoryUnStartData>

    /**
     * This path is spelled "semdPreDialogue", and that spelling is what gets sent. Keep it as
     * written.
     */
    @POST("/miraimind-server/api/app/characterSetting/semdPreDialogue")
    suspend fun requestQuery(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Reply body is untyped Object.
     */
    @POST("/miraimind-server/api/app/common/getImExposureGoTo")
    suspend fun set4005Goto(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Pulls streamed messages into a FlowMessageBean.
     */
    @POST("/miraimind-server/api/app/chat/stream/pull")
    suspend fun getAllMessage(@Body commonParam: CommonParam): ApiResponseEntity<FlowMessageBean>

    /**
     * Generate and regenerate both read ClientGenerateImageBean and differ only in path.
     * closeConvoMoment returns an untyped body.
     */
    @POST("/miraimind-server/api/app/convoMoment/client/generate")
    suspend fun clientGenerateImage(@Body commonParam: CommonParam): ApiResponseEntity<ClientGenerateImageBean>

    /**
     * Same body and bean as clientGenerateImage. Only the trailing path segment differs.
     */
    @POST("/miraimind-server/api/app/convoMoment/client/regenerate")
    suspend fun clientRegenerateImage(@Body commonParam: CommonParam): ApiResponseEntity<ClientGenerateImageBean>

    /**
     * Closing a moment returns no typed data. Callers can check only the wrapper.
     */
    @POST("/miraimind-server/api/app/convoMoment/close")
    suspend fun closeConvoMoment(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * The list is fetched here. Sending a chosen reply goes through sendQuickReply, a separate
     * route with an untyped reply.
     */
    @POST("/miraimind-server/api/app/chat/quickReplyList")
    suspend fun quickReplyList(@Body commonParam: CommonParam): ApiResponseEntity<QuickReplyListBean>

    /**
     * Privilege data is read as ChatUserPrivilegeBean. This route is separate from both
     * quick-reply routes around it.
     */
    @POST("/miraimind-server/api/app/chat/getUserChatPrivilege")
    suspend fun getUserChatPrivilege(@Body commonParam: CommonParam): ApiResponseEntity<ChatUserPrivilegeBean>

    @POST("/miraimind-server/api/app/chat/quickReply")
    suspend fun sendQuickReply(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * The multi-candidate flow is spread over several routes: pull returns a
     * MultiCandidatePullBean, while select, retry and regenerate return only a Boolean. Retry and
     * regenerate sit under chat/multiCandidate, not chat/stream/multiCandidate.
     */
    @POST("/miraimind-server/api/app/chat/stream/multiCandidate/pull")
    suspend fun pullMultiCandidate(@Body commonParam: CommonParam): ApiResponseEntity<MultiCandidatePullBean>

    /**
     * Select shares the chat/stream/multiCandidate prefix with pull. Its reply carries only a
     * Boolean.
     */
    @POST("/miraimind-server/api/app/chat/stream/multiCandidate/select")
    suspend fun selectMultiCandidate(@Body commonParam: CommonParam): ApiResponseEntity<Boolean>

    /**
     * Retry answers with a Boolean only. Any new candidates have to be read afterwards through
     * pullMultiCandidate.
     */
    @POST("/miraimind-server/api/app/chat/multiCandidate/retry")
    suspend fun retryMultiCandidate(@Body commonParam: CommonParam): ApiResponseEntity<Boolean>

    /**
     * Regenerate also answers with a Boolean only. The candidates themselves come from a later
     * pull.
     */
    @POST("/miraimind-server/api/app/chat/multiCandidate/regenerate")
    suspend fun regenerateMultiCandidate(@Body commonParam: CommonParam): ApiResponseEntity<Boolean>


    /**
     * Reads the toolbar panel into PanelToolbarBos. toolbarExposure reports that the toolbar was
     * shown and has an untyped reply.
     */
    @POST("/miraimind-server/api/app/chatSettings/getToolbars")
    suspend fun getToolbars(@Body commonParam: CommonParam): ApiResponseEntity<PanelToolbarBos>

    /**
     * Reports that the toolbar was shown. Nothing in the reply is typed.
     */
    @POST("/miraimind-server/api/app/chatSettings/toolbarExposure")
    suspend fun toolbarExposure(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Loads the settings page as a ChatSettingPageBean. The setters below, setChatColorMode and
     * setHideMyAvatar, each answer with a Boolean only.
     */
    @POST("/miraimind-server/api/app/chatSettings/getSettingPage")
    suspend fun getSettingPage(@Body commonParam: CommonParam): ApiResponseEntity<ChatSettingPageBean>


    /**
     * The Boolean reply holds the setting's result. The page itself is not returned, so
     * getSettingPage must be called again to read the new state.
     */
    @POST("/miraimind-server/api/app/chatSettings/setChatColorMode")
    suspend fun setChatColorMode(@Body commonParam: CommonParam): ApiResponseEntity<Boolean>

    /**
     * Free count comes back as LongMsgFreeNum, a user-package bean rather than a message bean.
     */
    @POST("/miraimind-server/api/app/mall/getNewChatFreeCount")
    suspend fun getNewChatFreeCount(@Body commonParam: CommonParam): ApiResponseEntity<LongMsgFreeNum>

    /**
     * Reads the bot list used for switching between chats.
     */
    @POST("/miraimind-server/api/app/discover/chat/botSlideList")
    suspend fun getChatSwitchBotList(@Body commonParam: CommonParam): ApiResponseEntity<ChatSwitchBotListBean>

    /**
     * Dialog tip status comes from the im/msg route, the same prefix as the history paging in
     * getRemoteMessage.
     */
    @POST("/miraimind-server/api/app/im/msg/hisMsgStatus")
    suspend fun getChatPageDialogTip(@Body commonParam: CommonParam): ApiResponseEntity<ChatPageDialogTipBean>

    /**
     * Like setChatColorMode, this returns only a Boolean, not an updated ChatSettingPageBean.
     */
    @POST("/miraimind-server/api/app/chatSettings/setHideMyAvatar")
    suspend fun setHideMyAvatar(@Body commonParam: CommonParam): ApiResponseEntity<Boolean>

    /**
     * Fetches one page of remote history into a ChatHistoryListResponseBean.
     */
    @POST("/miraimind-server/api/app/im/msg/fetchHisMsgByPage")
    suspend fun getRemoteMessage(@Body commonParam: CommonParam): ApiResponseEntity<ChatHistoryListResponseBean>

    /**
     * Voice call prepare and check are separate routes with separate beans from the voicecall
     * package.
     */
    @POST("/miraimind-server/api/app/voiceCall/prepare")
    suspend fun getVoiceCallData(@Body commonParam: CommonParam): ApiResponseEntity<VoiceCallPrepareBean>

    /**
     * The check reads VoiceCallCheckBean and does not return the VoiceCallPrepareBean that prepare
     * gives.
     */
    @POST("/miraimind-server/api/app/voiceCall/check")
    suspend fun checkVoiceCall(@Body commonParam: CommonParam): ApiResponseEntity<VoiceCallCheckBean>

    /**
     * Reads a LeavePopupCheckBean from the leave-popup check route.
     */
    @POST("/miraimind-server/api/app/chat/leavePopup/check")
    suspend fun checkLeavePopup(@Body commonParam: CommonParam): ApiResponseEntity<LeavePopupCheckBean>

    /**
     * The only method with no CommonParam. Nothing from the chat is passed to this route.
     */
    @POST("/miraimind-server/api/app/chat/serverTips/cancel")
    suspend fun cancelServerChatTips(): ApiResponseEntity<Any>

    /**
     * Starts a story task. The task list comes from getStoryTask, and both routes sit under
     * intimacy/task.
     */
    @POST("/miraimind-server/api/app/intimacy/task/start")
    suspend fun startStoryTask(@Body commonParam: CommonParam): ApiResponseEntity<StartTaskResultBean>

    /**
     * Validation before a reward, read as a PreCheckRewardBean.
     */
    @POST("/miraimind-server/api/app/miniProgramGiftCount/validate")
    suspend fun preCheckReward(@Body commonParam: CommonParam): ApiResponseEntity<PreCheckRewardBean>

    /**
     * Reads the continuousDays route into RelationLevelChatCountBean.
     */
    @POST("/miraimind-server/api/app/relation/level/continuousDays")
    suspend fun getRelationLevelChatCount(@Body commonParam: CommonParam): ApiResponseEntity<RelationLevelChatCountBean>

    /**
     * Page-exposure report with an untyped reply.
     */
    @POST("/miraimind-server/api/app/chat/chatPageExposed")
    suspend fun chatPageExposure(@Body commonParam: CommonParam): ApiResponseEntity<Any>

    /**
     * Reads a ChatGotoBeanBean. The bean name is doubled and must stay as declared.
     */
    @POST("/miraimind-server/api/app/common/getChatGoto")
    suspend fun getChatGoto(@Body commonParam: CommonParam): ApiResponseEntity<ChatGotoBeanBean>
}
