/*
 * Declares the Retrofit endpoints behind the chat screen: message rewrite, retry, recall, edit and
 * delete, chat resets, tips, branch sessions, voice clips, multi-candidate replies, toolbars and
 * settings, history paging, voice call checks and story tasks. Retrofit builds the implementation
 * from the annotations. Each method POSTs to a path under /miraimind-server/api/app and returns an
 * ApiResponseEntity holding the typed payload through its trailing continuation. All but
 * cancelServerChatTips send a CommonParam as the request body. The interface holds no state and
 * needs no call order.
 */
package com.talvetra.miraimind.message.api;

import com.dd.base.CommonParam;
import com.talvetra.mdp.netlib.bean.ApiResponseEntity;
import com.talvetra.miraimind.account.bean.ReWriteApiBean;
import com.talvetra.miraimind.account.bean.ReWriteListRespone;
import com.talvetra.miraimind.account.bean.RetryApiBean;
import com.talvetra.miraimind.message.bean.BranchSessionStatusBean;
import com.talvetra.miraimind.message.bean.ChatGotoBeanBean;
import com.talvetra.miraimind.message.bean.ChatMemoBean;
import com.talvetra.miraimind.message.bean.ChatPageDialogTipBean;
import com.talvetra.miraimind.message.bean.ChatSelectCardBean;
import com.talvetra.miraimind.message.bean.ChatSettingPageBean;
import com.talvetra.miraimind.message.bean.ChatSwitchBotListBean;
import com.talvetra.miraimind.message.bean.ChatTipsBean;
import com.talvetra.miraimind.message.bean.ChatTipsLockBean;
import com.talvetra.miraimind.message.bean.ChatUserPrivilegeBean;
import com.talvetra.miraimind.message.bean.ClientGenerateImageBean;
import com.talvetra.miraimind.message.bean.CreateBranchSessionBean;
import com.talvetra.miraimind.message.bean.EvaluationResultBean;
import com.talvetra.miraimind.message.bean.LeavePopupCheckBean;
import com.talvetra.miraimind.message.bean.MultiCandidatePullBean;
import com.talvetra.miraimind.message.bean.PreCheckRewardBean;
import com.talvetra.miraimind.message.bean.QuickReplyListBean;
import com.talvetra.miraimind.message.bean.RelationLevelChatCountBean;
import com.talvetra.miraimind.message.bean.StartTaskResultBean;
import com.talvetra.miraimind.message.bean.StoryUnStartData;
import com.talvetra.miraimind.message.bean.SwitchSetBean;
import com.talvetra.miraimind.message.bean.VoiceApiBean;
import com.talvetra.miraimind.message.msg.bean.ChatHistoryListResponseBean;
import com.talvetra.miraimind.message.msg.bean.FlowMessageBean;
import com.talvetra.miraimind.message.msg.bean.PanelToolbarBos;
import com.talvetra.miraimind.user.BottomOptions;
import com.talvetra.miraimind.user.LongMsgFreeNum;
import com.talvetra.miraimind.voicecall.bean.VoiceCallCheckBean;
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean;

import h50.Continuation2;

import retrofit2.http.Body;
import retrofit2.http.POST;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageChatApi {

    /**
     * The "? super" wildcard on the continuation lets a caller pass a continuation typed for
     * ApiResponseEntity<ChatMemoBean> or any supertype of it. The same form is used in every
     * method below.
     */
    @POST("/miraimind-server/api/app/memo/aiSummary")
    @Nullable
    Object generateMemo(@Body @NotNull CommonParam commonParam,
                        @NotNull Continuation2<? super ApiResponseEntity<ChatMemoBean>> continuation);

    /**
     * Returns the rewrite choices as ReWriteListRespone. reTalk and reWriteSelect both return
     * ReWriteApiBean, and the groupchat twins use the same types, so one handler can serve private
     * and group rewrites.
     */
    @POST("/miraimind-server/api/app/chat/changeList")
    @Nullable
    Object reWriteList(@Body @NotNull CommonParam commonParam,
                       @NotNull Continuation2<? super ApiResponseEntity<ReWriteListRespone>> continuation);

    /**
     * Posts to chat/change. It shares ReWriteApiBean with reWriteSelect, so code reading the
     * result does not need to know which of the two calls produced it.
     */
    @POST("/miraimind-server/api/app/chat/change")
    @Nullable
    Object reTalk(@Body @NotNull CommonParam commonParam,
                  @NotNull Continuation2<? super ApiResponseEntity<ReWriteApiBean>> continuation);

    /**
     * flowRetry is the only method returning RetryApiBean. No groupchat retry path is declared in
     * this interface.
     */
    @POST("/miraimind-server/api/app/chat/retry")
    @Nullable
    Object flowRetry(@Body @NotNull CommonParam commonParam,
                     @NotNull Continuation2<? super ApiResponseEntity<RetryApiBean>> continuation);

    /**
     * The payload is typed as Object, so any data the server puts in it reaches the caller
     * untyped. Only the ApiResponseEntity wrapper gives typed access. Several mutation calls below
     * share this form.
     */
    @POST("/miraimind-server/api/app/chat/doRecall")
    @Nullable
    Object doRecall(@Body @NotNull CommonParam commonParam,
                    @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    /**
     * An edit to a user message. The message to change and its new content can only travel in the
     * body, because the path is fixed.
     */
    @POST("/miraimind-server/api/app/chat/editUserMsg")
    @Nullable
    Object editMsg(@Body @NotNull CommonParam commonParam,
                   @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    /**
     * Message deletion uses the same untyped result as doRecall and editMsg.
     */
    @POST("/miraimind-server/api/app/chat/deleteMsg")
    @Nullable
    Object delMsg(@Body @NotNull CommonParam commonParam,
                  @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/chat/select")
    @Nullable
    Object reWriteSelect(@Body @NotNull CommonParam commonParam,
                         @NotNull Continuation2<? super ApiResponseEntity<ReWriteApiBean>> continuation);

    /**
     * reset and resetGroup have identical signatures and differ only in the chat versus groupchat
     * path segment. Calling the wrong one sends the request to the other chat kind's endpoint.
     */
    @POST("/miraimind-server/api/app/chat/resetChat")
    @Nullable
    Object reset(@Body @NotNull CommonParam commonParam,
                 @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    /**
     * The groupchat twin of reset. Its parameters are indented differently from reset's, but the
     * method has the same shape.
     */
    @POST("/miraimind-server/api/app/groupchat/resetChat")
    @Nullable
    Object resetGroup(@Body @NotNull CommonParam commonParam,
                 @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    /**
     * Posts a report under the bot path and returns an untyped payload.
     */
    @POST("/miraimind-server/api/app/bot/report")
    @Nullable
    Object reportUser(@Body @NotNull CommonParam commonParam,
                      @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    /**
     * Writes a relation-level switch and returns the server's resulting state as SwitchSetBean.
     */
    @POST("/miraimind-server/api/app/relation/level/switch/set")
    @Nullable
    Object levelSwitchSet(@Body @NotNull CommonParam commonParam,
                          @NotNull Continuation2<? super ApiResponseEntity<SwitchSetBean>> continuation);

    /**
     * getChatTips and getGroupChatTips both decode into ChatTipsBean, so a tips view can render
     * either response.
     */
    @POST("/miraimind-server/api/app/chat/chatTips")
    @Nullable
    Object getChatTips(@Body @NotNull CommonParam commonParam,
                       @NotNull Continuation2<? super ApiResponseEntity<ChatTipsBean>> continuation);

    @POST("/miraimind-server/api/app/groupchat/chatTips")
    @Nullable
    Object getGroupChatTips(@Body @NotNull CommonParam commonParam,
                       @NotNull Continuation2<? super ApiResponseEntity<ChatTipsBean>> continuation);

    /**
     * Creates a branch session and returns CreateBranchSessionBean. getBranchSessionStatus reads
     * that session's state from a separate path under the same session prefix.
     */
    @POST("/miraimind-server/api/app/session/createBranch")
    @Nullable
    Object createBranchSession(@Body @NotNull CommonParam commonParam,
                               @NotNull Continuation2<? super ApiResponseEntity<CreateBranchSessionBean>> continuation);

    @POST("/miraimind-server/api/app/session/getBranchStatus")
    @Nullable
    Object getBranchSessionStatus(@Body @NotNull CommonParam commonParam,
                               @NotNull Continuation2<? super ApiResponseEntity<BranchSessionStatusBean>> continuation);

    /**
     * An exposure report with an untyped result.
     */
    @POST("/miraimind-server/api/app/chat/exposure")
    @Nullable
    Object exposure(@Body @NotNull CommonParam commonParam,
                    @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    /**
     * Posts a comment action and returns EvaluationResultBean rather than an untyped payload.
     */
    @POST("/miraimind-server/api/app/chat/doComment")
    @Nullable
    Object commentAction(@Body @NotNull CommonParam commonParam,
                         @NotNull Continuation2<? super ApiResponseEntity<EvaluationResultBean>> continuation);

    /**
     * advanceTalk and groupAdvanceTalk both return ChatTipsLockBean from their forceBotTalk paths.
     */
    @POST("/miraimind-server/api/app/chat/forceBotTalk")
    @Nullable
    Object advanceTalk(@Body @NotNull CommonParam commonParam,
                       @NotNull Continuation2<? super ApiResponseEntity<ChatTipsLockBean>> continuation);

    @POST("/miraimind-server/api/app/groupchat/forceBotTalk")
    @Nullable
    Object groupAdvanceTalk(@Body @NotNull CommonParam commonParam,
                       @NotNull Continuation2<? super ApiResponseEntity<ChatTipsLockBean>> continuation);

    /**
     * groupDoRecall, groupReWriteList, groupReTalk and groupReWriteSelect mirror the private-chat
     * calls above, with the same payload types under the groupchat prefix.
     */
    @POST("/miraimind-server/api/app/groupchat/doRecall")
    @Nullable
    Object groupDoRecall(@Body @NotNull CommonParam commonParam,
                    @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    @POST("/miraimind-server/api/app/groupchat/changeList")
    @Nullable
    Object groupReWriteList(@Body @NotNull CommonParam commonParam,
                       @NotNull Continuation2<? super ApiResponseEntity<ReWriteListRespone>> continuation);

    @POST("/miraimind-server/api/app/groupchat/change")
    @Nullable
    Object groupReTalk(@Body @NotNull CommonParam commonParam,
                  @NotNull Continuation2<? super ApiResponseEntity<ReWriteApiBean>> continuation);

    @POST("/miraimind-server/api/app/groupchat/select")
    @Nullable
    Object groupReWriteSelect(@Body @NotNull CommonParam commonParam,
                         @NotNull Continuation2<? super ApiResponseEntity<ReWriteApiBean>> continuation);

    /**
     * getVoiceByMsgid and getHelloVoice both return VoiceApiBean, so one playback path can handle
     * either clip.
     */
    @POST("/miraimind-server/api/app/session/getVoiceByMsgId")
    @Nullable
    Object getVoiceByMsgid(@Body @NotNull CommonParam commonParam,
                           @NotNull Continuation2<? super ApiResponseEntity<VoiceApiBean>> continuation);

    @POST("/miraimind-server/api/app/session/getHelloVoice")
    @Nullable
    Object getHelloVoice(@Body @NotNull CommonParam commonParam,
                         @NotNull Continuation2<? super ApiResponseEntity<VoiceApiBean>> continuation);

    /**
     * Reads the selected character card from the characterSetting prefix as ChatSelectCardBean.
     */
    @POST("/miraimind-server/api/app/characterSetting/getSelectedCard")
    @Nullable
    Object getSelectCard(@Body @NotNull CommonParam commonParam,
                         @NotNull Continuation2<? super ApiResponseEntity<ChatSelectCardBean>> continuation);

    /**
     * Returns BottomOptions, a type from the user package rather than the message bean packages.
     */
    @POST("/miraimind-server/api/app/chatSettings/getBottomOptions")
    @Nullable
    Object getBottomOptions(@Body @NotNull CommonParam commonParam,
                            @NotNull Continuation2<? super ApiResponseEntity<BottomOptions>> continuation);

    /**
     * Lists story tasks not yet started as StoryUnStartData. startStoryTask returns
     * StartTaskResultBean for a task taken from such a list.
     */
    @POST("/miraimind-server/api/app/intimacy/task/unStartList")
    @Nullable
    Object getStoryTask(@Body @NotNull CommonParam commonParam,
                            @NotNull Continuation2<? super ApiResponseEntity<StoryUnStartData>> continuation);

    /**
     * Retrofit sends the path text verbatim, so changing any character of it changes which
     * endpoint is called.
     */
    @POST("/miraimind-server/api/app/characterSetting/semdPreDialogue")
    @Nullable
    Object requestQuery(@Body @NotNull CommonParam commonParam,
                        @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    /**
     * Posts to common/getImExposureGoTo and returns an untyped payload.
     */
    @POST("/miraimind-server/api/app/common/getImExposureGoTo")
    @Nullable
    Object set4005Goto(@Body @NotNull CommonParam commonParam,
                      @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation);

    /**
     * Pulls streamed chat output as FlowMessageBean. pullMultiCandidate uses a deeper path under
     * the same chat/stream prefix.
     */
    @POST("/miraimind-server/api/app/chat/stream/pull")
    @Nullable
    Object getAllMessage(
         @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<FlowMessageBean>> continuation
);

    /**
     * clientGenerateImage and clientRegenerateImage share ClientGenerateImageBean, so generated
     * and regenerated images decode the same way.
     */
    @POST("/miraimind-server/api/app/convoMoment/client/generate")
    @Nullable
    Object clientGenerateImage(
         @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<ClientGenerateImageBean>> continuation
);

    @POST("/miraimind-server/api/app/convoMoment/client/regenerate")
    @Nullable
    Object clientRegenerateImage(
         @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<ClientGenerateImageBean>> continuation
);

    /**
     * Closing a convo moment returns only an untyped payload.
     */
    @POST("/miraimind-server/api/app/convoMoment/close")
    @Nullable
    Object closeConvoMoment(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation
);

    /**
     * quickReplyList fetches the options as QuickReplyListBean. sendQuickReply posts a chosen
     * reply and gets an untyped result.
     */
    @POST("/miraimind-server/api/app/chat/quickReplyList")
    @Nullable
    Object quickReplyList(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<QuickReplyListBean>> continuation
);

    /**
     * Returns the user's chat privileges as ChatUserPrivilegeBean.
     */
    @POST("/miraimind-server/api/app/chat/getUserChatPrivilege")
    @Nullable
    Object getUserChatPrivilege(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<ChatUserPrivilegeBean>> continuation
);

    @POST("/miraimind-server/api/app/chat/quickReply")
    @Nullable
    Object sendQuickReply(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation
);

    /**
     * Pull is the only multi-candidate call with a structured payload, MultiCandidatePullBean.
     * Select, retry and regenerate return Boolean. Pull and select live under
     * chat/stream/multiCandidate, while retry and regenerate sit under chat/multiCandidate without
     * the stream segment.
     */
    @POST("/miraimind-server/api/app/chat/stream/multiCandidate/pull")
    @Nullable
    Object pullMultiCandidate(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<MultiCandidatePullBean>> continuation
);

    /**
     * The Boolean payload is boxed, so a caller unboxing it must handle a response that carries no
     * value.
     */
    @POST("/miraimind-server/api/app/chat/stream/multiCandidate/select")
    @Nullable
    Object selectMultiCandidate(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<Boolean>> continuation
);

    /**
     * Retry and regenerate differ only in the last path segment and share the Boolean result.
     */
    @POST("/miraimind-server/api/app/chat/multiCandidate/retry")
    @Nullable
    Object retryMultiCandidate(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<Boolean>> continuation
);

    @POST("/miraimind-server/api/app/chat/multiCandidate/regenerate")
    @Nullable
    Object regenerateMultiCandidate(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<Boolean>> continuation
);


    /**
     * Reads the panel toolbar set as PanelToolbarBos. toolbarExposure reports toolbar display with
     * an untyped result.
     */
    @POST("/miraimind-server/api/app/chatSettings/getToolbars")
    @Nullable
    Object getToolbars(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<PanelToolbarBos>> continuation
);

    @POST("/miraimind-server/api/app/chatSettings/toolbarExposure")
    @Nullable
    Object toolbarExposure(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation
);

    /**
     * Reads the settings page as ChatSettingPageBean. setChatColorMode and setHideMyAvatar write
     * single settings under the same chatSettings prefix and return Boolean.
     */
    @POST("/miraimind-server/api/app/chatSettings/getSettingPage")
    @Nullable
    Object getSettingPage(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<ChatSettingPageBean>> continuation
);


    @POST("/miraimind-server/api/app/chatSettings/setChatColorMode")
    @Nullable
    Object setChatColorMode(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<Boolean>> continuation
);

    /**
     * Returns LongMsgFreeNum from the mall prefix, outside the chat paths.
     */
    @POST("/miraimind-server/api/app/mall/getNewChatFreeCount")
    @Nullable
    Object getNewChatFreeCount(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<LongMsgFreeNum>> continuation
);

    /**
     * Reads the bot slide list from the discover prefix as ChatSwitchBotListBean.
     */
    @POST("/miraimind-server/api/app/discover/chat/botSlideList")
    @Nullable
    Object getChatSwitchBotList(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<ChatSwitchBotListBean>> continuation
);

    /**
     * getChatPageDialogTip and getRemoteMessage both use the im/msg prefix. This call decodes the
     * history-message status as ChatPageDialogTipBean.
     */
    @POST("/miraimind-server/api/app/im/msg/hisMsgStatus")
    @Nullable
    Object getChatPageDialogTip(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<ChatPageDialogTipBean>> continuation
);

    @POST("/miraimind-server/api/app/chatSettings/setHideMyAvatar")
    @Nullable
    Object setHideMyAvatar(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<Boolean>> continuation
);

    /**
     * Pages remote history into ChatHistoryListResponseBean. With no query parameters, any page
     * cursor or size must be set in the CommonParam body.
     */
    @POST("/miraimind-server/api/app/im/msg/fetchHisMsgByPage")
    @Nullable
    Object getRemoteMessage(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<ChatHistoryListResponseBean>> continuation
);

    /**
     * getVoiceCallData and checkVoiceCall share the voiceCall prefix and return
     * VoiceCallPrepareBean and VoiceCallCheckBean respectively.
     */
    @POST("/miraimind-server/api/app/voiceCall/prepare")
    @Nullable
    Object getVoiceCallData(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<VoiceCallPrepareBean>> continuation
);

    @POST("/miraimind-server/api/app/voiceCall/check")
    @Nullable
    Object checkVoiceCall(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<VoiceCallCheckBean>> continuation
);

    /**
     * Returns LeavePopupCheckBean from a check under chat/leavePopup.
     */
    @POST("/miraimind-server/api/app/chat/leavePopup/check")
    @Nullable
    Object checkLeavePopup(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<LeavePopupCheckBean>> continuation
);

    @POST("/miraimind-server/api/app/chat/serverTips/cancel")
    @Nullable
    Object cancelServerChatTips(
        @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation
);

    @POST("/miraimind-server/api/app/intimacy/task/start")
    @Nullable
    Object startStoryTask(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<StartTaskResultBean>> continuation
);

    /**
     * Posts to a validate path and returns PreCheckRewardBean.
     */
    @POST("/miraimind-server/api/app/miniProgramGiftCount/validate")
    @Nullable
    Object preCheckReward(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<PreCheckRewardBean>> continuation
);

    /**
     * Reads continuous-day data from the relation-level prefix as RelationLevelChatCountBean.
     */
    @POST("/miraimind-server/api/app/relation/level/continuousDays")
    @Nullable
    Object getRelationLevelChatCount(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<RelationLevelChatCountBean>> continuation
);

    /**
     * A chat page exposure report with an untyped result.
     */
    @POST("/miraimind-server/api/app/chat/chatPageExposed")
    @Nullable
    Object chatPageExposure(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<Object>> continuation
);

    /**
     * Returns ChatGotoBeanBean from the common prefix, alongside set4005Goto, which uses the same
     * prefix with an untyped payload.
     */
    @POST("/miraimind-server/api/app/common/getChatGoto")
    @Nullable
    Object getChatGoto(
        @Body @NotNull CommonParam commonParam,
        @NotNull Continuation2<? super ApiResponseEntity<ChatGotoBeanBean>> continuation
);


}
