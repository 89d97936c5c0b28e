/*
 * Wraps chat-screen requests to MessageChatApi as suspend functions; each one builds a CommonParam
 * from its arguments and calls one endpoint on a single shared service instance. Most methods pass
 * the response through ApiResponses.unwrap, while several read response.data directly or return
 * the raw response object. Where separate single-chat and group endpoints exist, the method picks
 * one by checking a groupId or chatType argument. The two tips fetches and generateMemo go through
 * LongTimeFetchHelper, and the tips fetches also forward intermediate results to a callback
 * supplied by the caller. The class keeps no state other than the service reference, so it imposes
 * no order on calls.
 */
package app.chat

import app.common2.getUserIdOrEmpty
import app.net4.ApiResponses
import app.netlib.NetLib
import app.util.JsonUtils
import com.dd.base.CommonParam
import com.talvetra.miraimind.account.bean.ReWriteApiBean
import com.talvetra.miraimind.account.bean.ReWriteListRespone
import com.talvetra.miraimind.account.bean.RetryApiBean
import com.talvetra.miraimind.message.api.MessageChatApi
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
import com.talvetra.miraimind.message.bean.VoiceApiBean
import com.talvetra.miraimind.message.msg.bean.ChatHistoryListResponseBean
import com.talvetra.miraimind.message.msg.bean.FlowMessageBean
import com.talvetra.miraimind.message.msg.bean.MergeMsgInnerData
import com.talvetra.miraimind.message.msg.bean.PanelToolbarBos
import com.talvetra.miraimind.user.BottomOptions
import com.talvetra.miraimind.user.LongMsgFreeNum
import com.talvetra.miraimind.voicecall.bean.VoiceCallCheckBean
import com.talvetra.miraimind.voicecall.bean.VoiceCallPrepareBean
import im.viewmodel.LongTimeFetchHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * Repository without mutable state: every method is independent and only maps its arguments to
 * request keys, sometimes under different key names than the parameter names.
 */
class MessageChatRepository {

    /**
     * Created once per repository instance and shared by every method below.
     */
    private val api = NetLib.getService(MessageChatApi::class.java)

    suspend fun getChatSwitchBotList(transmit: String = "", firstBotId: String, labelId: String, source: String = ""): ChatSwitchBotListBean {
        // All four keys are always put in the map, so defaulted arguments such as source are still
        // sent, as empty strings.
        val params = mutableMapOf("transmit" to transmit, "firstBotId" to firstBotId, "labelId" to labelId, "source" to source)
        transmit.takeIf { it.isNotEmpty() }?.let { params["transmit"] = it }
        val param = CommonParam(params)
        return ApiResponses.unwrap( api.getChatSwitchBotList(param))
    }

    /**
     * The callback is not called directly here; it is wrapped as middleCall, so it runs whenever
     * LongTimeFetchHelper invokes middleCall with a ChatTipsBean, and the final result comes back
     * as the return value.
     */
    suspend fun getChatTips(botId: String,
                            sceneId: String,
                            function: (ChatTipsBean) -> Unit): ChatTipsBean {
        val param = CommonParam(mapOf("sceneId" to sceneId, "botId" to botId))
        return LongTimeFetchHelper.longTimeFetch(
            param,
            function = { p: CommonParam ->
                ApiResponses.unwrap( api.getChatTips(p))
            },
            middleCall = { p: ChatTipsBean ->
                notifyChatTips(function, p)
            }
        )

    }

    /**
     * Uses the same getChatTips endpoint as getChatTips, but with a single generateId key and
     * without the long-fetch helper or callback.
     */
    suspend fun getChatTipsByGenerateId(generateId: String): ChatTipsBean {
        val param = CommonParam(mapOf("generateId" to generateId))
        return ApiResponses.unwrap( api.getChatTips(param))
    }

    suspend fun getHelloVoice(botId: String, roleId: String? = null, content: String? = null): VoiceApiBean {
        val params = mutableMapOf("botId" to botId)
        // roleId and content are sent together or not at all. With roleId "r1" and content null,
        // only botId is sent.
        if (!roleId.isNullOrEmpty() && !content.isNullOrEmpty()) {
            params["roleId"] = roleId
            params["content"] = content
        }
        val param = CommonParam(params)
        return ApiResponses.unwrap( api.getHelloVoice(param))
    }

    /**
     * Sends fixed values for type and groupId. Unlike the unwrap-based methods, it returns
     * response.data as received.
     */
    suspend fun getNewChatFreeCount(): LongMsgFreeNum {
        val param = CommonParam(mapOf("type" to 0, "groupId" to ""))
        val response = api.getNewChatFreeCount(param)
        return response.data

    }

    suspend fun getRelationLevelChatCount(botId: String): RelationLevelChatCountBean {
        val param = CommonParam(mapOf("botId" to botId))
        val response = api.getRelationLevelChatCount(param)
        return response.data

    }

    /**
     * msgIds is passed as an org.json JSONArray value inside the parameter map rather than as a
     * Kotlin list.
     */
    suspend fun getRemoteMessage(botId: String, transmit: String, msgIds: JSONArray): ChatHistoryListResponseBean {
        val param = CommonParam(mapOf("botId" to botId, "msgIds" to msgIds, "transmit" to transmit))
        val response = api.getRemoteMessage(param)
        return response.data

    }

    suspend fun getSelectCard(chatWithId: String): ChatSelectCardBean {
        // The argument is sent under the key botId, together with a constant exposureSource of
        // "1".
        val param = CommonParam(mapOf("botId" to chatWithId, "exposureSource" to "1"))
        return ApiResponses.unwrap(api.getSelectCard(param))
    }

    suspend fun getSettingPage(botId: String): ChatSettingPageBean {
        val param = CommonParam(mapOf("botId" to botId))
        return ApiResponses.unwrap(api.getSettingPage(param))
    }

    suspend fun getStoryTask(chatWithId: String): StoryUnStartData {
        val param = CommonParam(mapOf("botId" to chatWithId))
        val response = api.getStoryTask(param)
        return response.data

    }

    /**
     * The botId argument is sent under the key sessionId.
     */
    suspend fun getToolbars(botId: String, scene: String, source: String): PanelToolbarBos {
        val param = CommonParam(mapOf("sessionId" to botId, "scene" to scene, "source" to source))
        val response = api.getToolbars(param)
        return response.data

    }

    suspend fun getUserChatPrivilege(chatType: Int): ChatUserPrivilegeBean {
        val param = CommonParam(mapOf("chatType" to chatType))
        return ApiResponses.unwrap(api.getUserChatPrivilege(param))
    }

    /**
     * The user id is read at call time through getUserIdOrEmpty rather than passed in by the
     * caller.
     */
    suspend fun getVoiceByMsgid(msgId: String, groupId: String, chatType: Int, segId: Int = 0): VoiceApiBean {
        val param = CommonParam(
            mapOf(
                "msgId" to msgId,
                "userId" to getUserIdOrEmpty(),
                "groupId" to groupId,
                "type" to (if (chatType == 1) "0" else "1"),
                "segId" to segId
            )
        )
        return ApiResponses.unwrap(api.getVoiceByMsgid(param))
    }

    suspend fun getVoiceCallData(botId: String, source: String, roleId: String = ""): VoiceCallPrepareBean {
        val params = mutableMapOf("botId" to botId, "source" to source)
        // roleId is added only when it is non-empty, so the default "" leaves the key out
        // entirely.
        if (roleId.isNotEmpty()) {
            params["roleId"] = roleId
        }

        val param = CommonParam(params)
        return ApiResponses.unwrap(api.getVoiceCallData(param))
    }

    suspend fun groupAdvanceTalk(groupId: String, sceneId: String, botId: String, source: String = ""): ChatTipsLockBean {
        val param = CommonParam(mapOf("botId" to botId, "groupId" to groupId, "sceneId" to sceneId, "source" to source))
        return ApiResponses.unwrap(api.groupAdvanceTalk(param))
    }

    /**
     * After unwrapping, it switches to the main dispatcher to call SwitchTextNotifier with the
     * result, and only then returns the same response to the caller.
     */
    suspend fun levelSwitchSet(botId: String, enabled: Boolean): Any? {
        val param = CommonParam(mapOf("botId" to botId, "enabled" to enabled))
        val response = ApiResponses.unwrap(api.levelSwitchSet(param))
        withContext(Dispatchers.Main) {            SwitchTextNotifier(response)        }
        return response
    }

    /**
     * The caller's string map is sent as-is with no keys added, and response.data is returned
     * without unwrap.
     */
    suspend fun preCheckReward(map: Map<String, String>): PreCheckRewardBean {
        val response = api.preCheckReward(CommonParam(map))
        return response.data

    }

    suspend fun pullMultiCandidate(controlMsgId: String): MultiCandidatePullBean {
        val param = CommonParam(mapOf("controlMsgId" to controlMsgId))
        return ApiResponses.unwrap(api.pullMultiCandidate(param))
    }

    suspend fun quickReplyList(source: String): QuickReplyListBean {
        val param = CommonParam(mapOf("source" to source))
        val response = api.quickReplyList(param)
        return response.data

    }

    /**
     * Chooses between the group and single-chat retalk endpoints based on groupId. The content
     * arguments (contentMode, textArray, segMsgList) are only used on the single-chat path.
     */
    suspend fun reTalk(
        imMsgId: String,
        type: String,
        text: String,
        groupId: String?,
        contentMode: Int = 1,
        textArray: List<String> = emptyList(),
        segMsgList: List<MergeMsgInnerData> = emptyList(),
        source: String = ""
    ): ReWriteApiBean {
        val params = mutableMapOf<String, Any>(
            "imMsgId" to imMsgId,
            "type" to type,
            "text" to text,
            "source" to source,
        )
        // Group path: the parameter map is copied with toMutableMap before groupId is added, so
        // only the four base keys plus groupId are sent, and contentMode, textArray and segMsgList
        // are ignored.
        if (!groupId.isNullOrEmpty()) {
            return ApiResponses.unwrap(api.groupReTalk(CommonParam(params.toMutableMap().apply { put("groupId", groupId) })))
        } else {
            params.put("contentMode", contentMode)
            // textArray is turned into a JSONArray of strings. An empty list still sends an empty
            // array.
            params.put("textArray", JSONArray(textArray))
            // segMsgList is only added when non-empty. It is serialised to a JSON string with
            // JsonUtils and then parsed back into a JSONArray, so it travels in the same org.json
            // form as textArray.
            if (segMsgList.isNotEmpty()) {
                params.put("segMsgList",  JSONArray( JsonUtils.toJson(segMsgList) ?: "") )

            }
            return ApiResponses.unwrap(api.reTalk(CommonParam( params)))
        }
    }


    suspend fun advanceTalk(botId: String, sceneId: String, source: String = ""): ChatTipsLockBean {
        val param = CommonParam(mapOf("botId" to botId, "sceneId" to sceneId, "source" to source))
        return ApiResponses.unwrap(api.advanceTalk(param))
    }

    /**
     * An empty groupId selects the single-chat reWriteList endpoint without a groupId key. Any
     * other value calls groupReWriteList with groupId included.
     */
    suspend fun reWriteList(botId: String, imMsgId: String, groupId: String): ReWriteListRespone {
        val response: ReWriteListRespone
        if (groupId.isEmpty()) {
            val param = CommonParam(mapOf("botId" to botId, "imMsgId" to imMsgId))
            response = ApiResponses.unwrap(api.reWriteList(param))
        } else {
            val param = CommonParam(mapOf("botId" to botId, "imMsgId" to imMsgId, "groupId" to groupId))
            response = ApiResponses.unwrap(api.groupReWriteList(param))
        }
        return response
    }

    /**
     * Same branching as reWriteList: groupId "" goes to reWriteSelect, and a non-empty groupId
     * goes to groupReWriteSelect with the extra key.
     */
    suspend fun reWriteSelect(id: String, imMsgId: String, groupId: String): ReWriteApiBean {
        val response: ReWriteApiBean

        if (groupId.isEmpty()) {
            val param = CommonParam(mapOf("id" to id, "imMsgId" to imMsgId))
            response = ApiResponses.unwrap(api.reWriteSelect(param))
        } else {
            val param = CommonParam(mapOf("id" to id, "imMsgId" to imMsgId, "groupId" to groupId))
            response = ApiResponses.unwrap(api.groupReWriteSelect(param))
        }
        return response
    }


    /**
     * Sends no parameters. The unwrapped result is discarded, so the method completes only as far
     * as unwrap returns normally.
     */
    suspend fun cancelServerChatTips() {
        ApiResponses.unwrap(api.cancelServerChatTips())
    }

    suspend fun regenerateMultiCandidate(controlMsgId: String): Boolean {
        val param = CommonParam(mapOf("controlMsgId" to controlMsgId))
        val response = api.regenerateMultiCandidate(param)
        return response.data
    }

    /**
     * Returns the raw API response without unwrap, so callers receive whatever object the service
     * method returns.
     */
    suspend fun chatPageExposure(botSessionId: String, action: String): Any? {
        return api.chatPageExposure(CommonParam(mapOf("botSessionId" to botSessionId, "action" to action)))
    }

    /**
     * Parameters are renamed on the way out: sceneId becomes scene, itemIds becomes issueIds, and
     * reason becomes content.
     */
    suspend fun reportUser(botId: String, sceneId: String, itemIds: String, reason: String): Any? {
        val param = CommonParam(mapOf(
            "botId" to botId,
            "scene" to sceneId,
            "issueIds" to itemIds,
            "content" to reason
        ))
        return ApiResponses.unwrap(api.reportUser(param))

    }

    suspend fun checkLeavePopup(botSessionId: String): LeavePopupCheckBean {
        val param = CommonParam(mapOf("botSessionId" to botSessionId))
        return ApiResponses.unwrap(api.checkLeavePopup(param))
    }

    /**
     * The type, id and query arguments are sent under preDialogueType, preDialogueId and
     * preDialogueQuery, next to botId.
     */
    suspend fun requestQuery(chatWithId: String, type: Int, id: String, query: String): Any? {
        val param = CommonParam(mapOf("botId" to chatWithId, "preDialogueType" to type, "preDialogueId" to id, "preDialogueQuery" to query))
        return ApiResponses.unwrap(api.requestQuery(param))
    }

    suspend fun checkVoiceCall(botId: String): VoiceCallCheckBean {
        val param = CommonParam(mapOf("botId" to botId))
        return ApiResponses.unwrap(api.checkVoiceCall(param))
    }

    /**
     * chatType 1 treats chatWith as a bot id and calls reset. Any other value, for example 2,
     * sends it as groupId and calls resetGroup. The same chatType test is evaluated twice, once
     * for the keys and once for the endpoint.
     */
    suspend fun reset(chatWith: String, sceneId: String, chatType: Int): Any? {
        val param = if (chatType == 1) {
            CommonParam(mapOf("botId" to chatWith, "sceneId" to sceneId))
        } else {
            CommonParam(mapOf("groupId" to chatWith, "sceneId" to sceneId))
        }
        return if (chatType == 1) ApiResponses.unwrap(api.reset(param)) else ApiResponses.unwrap(api.resetGroup(param))

    }

    suspend fun clientGenerateImage(botId: String, imMsgId: String): ClientGenerateImageBean {
        val param = CommonParam(mapOf("botId" to botId, "imMsgId" to imMsgId))
        return ApiResponses.unwrap(api.clientGenerateImage(param))
    }

    /**
     * Like regenerateMultiCandidate and selectMultiCandidate, it returns the Boolean in
     * response.data directly instead of going through unwrap.
     */
    suspend fun retryMultiCandidate(controlMsgId: String): Boolean {
        val param = CommonParam(mapOf("controlMsgId" to controlMsgId))
        val response = api.retryMultiCandidate(param)
        return response.data
    }

    suspend fun clientRegenerateImage(generateId: String, imMsgId: String, botId: String): ClientGenerateImageBean {
        val param = CommonParam(mapOf("generateId" to generateId, "imMsgId" to imMsgId, "botId" to botId))
        return ApiResponses.unwrap(api.clientRegenerateImage(param))
    }

    suspend fun selectMultiCandidate(controlMsgId: String, candidateId: String): Boolean {
        val param = CommonParam(mapOf("controlMsgId" to controlMsgId, "candidateId" to candidateId))
        val response = api.selectMultiCandidate(param)
        return response.data
    }

    suspend fun closeConvoMoment(botId: String, imMsgId: String, generateId: String) {
        val param = CommonParam(mapOf("botId" to botId, "imMsgId" to imMsgId, "generateId" to generateId))
        ApiResponses.unwrap(api.closeConvoMoment(param))
    }

    /**
     * As with chatPageExposure, the raw response is returned without unwrap.
     */
    suspend fun sendQuickReply(botId: String, quickReplyId: String, sceneId: String): Any? {
        return api.sendQuickReply(CommonParam(mapOf("botId" to botId, "quickReplyId" to quickReplyId, "sceneId" to sceneId)))

    }

    /**
     * The caller builds the whole CommonParam itself. This method only forwards it and unwraps the
     * result.
     */
    suspend fun commentAction(param: CommonParam): EvaluationResultBean {
        return ApiResponses.unwrap(api.commentAction(param))
    }

    /**
     * The chatWith argument is sent as botId, and the unwrapped response is returned untyped.
     */
    suspend fun set4005Goto(chatWith: String): Any? {
        val param = CommonParam(mapOf("botId" to chatWith))
        return ApiResponses.unwrap(api.set4005Goto(param))

    }

    suspend fun createBranchSession(sourceBotSessionId: String, branchMsgId: String): CreateBranchSessionBean {
        val param = CommonParam(mapOf("sourceBotSessionId" to sourceBotSessionId, "branchMsgId" to branchMsgId))
        return ApiResponses.unwrap(api.createBranchSession(param))
    }

    /**
     * The unwrapped result is returned as the Boolean, and the same pattern is used by
     * setHideMyAvatar.
     */
    suspend fun setChatColorMode(colorMode: String): Boolean {
        val param = CommonParam(mapOf("colorMode" to colorMode))
        return ApiResponses.unwrap(api.setChatColorMode(param))
    }

    suspend fun deleteChatMessage(msgId: String) {
        val param = CommonParam(mapOf("msgId" to msgId))
        ApiResponses.unwrap(api.delMsg(param))

    }

    suspend fun setHideMyAvatar(switchStatus: Int): Boolean {
        val param = CommonParam(mapOf("switchStatus" to switchStatus))
        return ApiResponses.unwrap(api.setHideMyAvatar(param))
    }

    /**
     * A non-empty groupId sends msgId with groupId to groupDoRecall. The default "" sends only
     * msgId to doRecall.
     */
    suspend fun doRecall(msgId: String, groupId: String = "") {
        if (groupId.isNotEmpty()) {
            val param = CommonParam(mapOf("msgId" to msgId, "groupId" to groupId))
            ApiResponses.unwrap(api.groupDoRecall(param))
        } else {
            val param = CommonParam(mapOf("msgId" to msgId))
            ApiResponses.unwrap(api.doRecall(param))
        }

    }

    /**
     * response.data is cast to StartTaskResultBean with a non-nullable cast, so a null or
     * differently typed data value throws ClassCastException instead of returning false.
     */
    suspend fun startStoryTask(chatWithId: String, taskId: String): Boolean {
        val param = CommonParam(mapOf("botId" to chatWithId, "taskId" to taskId))
        val response = api.startStoryTask(param)
        val data = response.data as StartTaskResultBean
        return data.result
    }

    suspend fun toolbarExposure(scene: String, sessionId: String, toolbarKey: String) {
        val param = CommonParam(mapOf("scene" to scene, "sessionId" to sessionId, "toolbarKey" to toolbarKey))
        ApiResponses.unwrap(api.toolbarExposure(param))
    }

    suspend fun editChatMessage(msgId: String) {
        val param = CommonParam(mapOf("msgId" to msgId))
        ApiResponses.unwrap(api.editMsg(param))
    }

    /**
     * Returns the raw response object without unwrap, like the other exposure call.
     */
    suspend fun exposure(botSessionId: String): Any? {
        val param = CommonParam(mapOf("botSessionId" to botSessionId))
        return api.exposure(param)
    }

    /**
     * The msgId argument is sent under the key imMsgId.
     */
    suspend fun flowRetry(msgId: String): RetryApiBean {
        val param = CommonParam(mapOf("imMsgId" to msgId))
        val response = api.flowRetry(param)
        return response.data
    }

    /**
     * Uses LongTimeFetchHelper.longTimeFetchWithBodId with only a fetch function and no
     * middleCall, so callers get just the final ChatMemoBean.
     */
    suspend fun generateMemo(array: JSONArray, botId: String): ChatMemoBean {
        val param = CommonParam(mapOf("botId" to botId, "msgIds" to array))
        return LongTimeFetchHelper.longTimeFetchWithBodId(
            param,
            function = { p: CommonParam ->
                ApiResponses.unwrap( api.generateMemo(p))
            }
        )
    }

    //普通 请求
    suspend fun getAllMessage(msgId: String): FlowMessageBean {
        val param = CommonParam(mapOf("msgId" to msgId))
        val response = api.getAllMessage(param)
        return response.data
    }
    /**
     * The id argument is sent as botId, and response.data is returned directly.
     */
    suspend fun getBottomOptions(id: String): BottomOptions {
        val param = CommonParam(mapOf("botId" to id))
        val response = api.getBottomOptions(param)
        return response.data

    }

    /**
     * The branchSessionId argument is sent under the key branchBotId.
     */
    suspend fun getBranchSessionStatus(branchSessionId: String): BranchSessionStatusBean {
        val param = CommonParam(mapOf("branchBotId" to branchSessionId))
        return ApiResponses.unwrap(api.getBranchSessionStatus(param))
    }

    /**
     * groupId is always sent as an empty string, whatever the caller passes in id.
     */
    suspend fun getChatGoto(id: String): ChatGotoBeanBean {
        val param = CommonParam(mapOf("botId" to id, "groupId" to ""))
        return ApiResponses.unwrap(api.getChatGoto(param))
    }

    suspend fun getChatPageDialogTip(botId: String, msgIds: JSONArray): ChatPageDialogTipBean {
        val param = CommonParam(mapOf("botId" to botId, "msgIds" to msgIds))
        return ApiResponses.unwrap(api.getChatPageDialogTip(param))
    }

    /**
     * Runs the caller's callback synchronously, in whatever context LongTimeFetchHelper calls
     * middleCall. Any exception the callback throws propagates into that helper.
     */
    private fun notifyChatTips(function: (ChatTipsBean) -> Unit, tips: ChatTipsBean) {
            function.invoke(tips)
        }


    /**
     * Group counterpart of getChatTips: it adds groupId to the parameters, calls getGroupChatTips
     * through the same long-fetch helper, and forwards intermediate results through
     * notifyGroupChatTips.
     */
    suspend fun getGroupChatTips(
        groupId: String,
        sceneId: String,
        botId: String,
        function: (ChatTipsBean) -> Unit,
    ): ChatTipsBean {
        val param = CommonParam(mapOf(
            "groupId" to groupId,
            "sceneId" to sceneId,
            "botId" to botId
        ))

        return LongTimeFetchHelper.longTimeFetch(
            param,
            function = { p: CommonParam ->
                ApiResponses.unwrap( api.getGroupChatTips(p))
            },
            middleCall = { p: ChatTipsBean ->
                notifyGroupChatTips(function, p)
            }
        )
    }

    /**
     * Same behaviour as notifyChatTips, kept as a separate method for the group tips path.
     */
    private fun notifyGroupChatTips(function: (ChatTipsBean) -> Unit, tips: ChatTipsBean) {
        function.invoke(tips)
    }
}
