/*
 * Registers the single-chat message list's click and event hooks on the fragment's messageAdapter,
 * and carries out the actions that follow from them: the long-press menu, like and dislike
 * toggles, rewrite selection, regenerate and rewrite requests, fast-forward, and removal of
 * generated-image rows. Every hook is built with the fragment and a view-holder class, and several
 * also receive this handler. All shared state lives on the fragment: the adapter models,
 * pendingEditIndexes, longPressShowing, the request counter and the progress dialog. Results from
 * chatViewModel arrive in callbacks. UI work in them is posted through fragment.lifecycleScope
 * before rows are refreshed.
 */
package chat.single.hook

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import app.analytics.PageRouter
import app.analytics.SensorLogger
import app.util3.StringUtils
import app.chat.message.MergeReplyMessage
import app.chat.message.VoiceStreamMessage
import app.evaluation.EvaluationStats
import app.message.db.MessageDBHelper
import app.web.WebUtils
import chat.webjump.MkPageNavigator
import com.dd.base.im.bean.BaseMessage
import com.dd.base.theme.ThemeViews
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.ReWriteApiBean
import com.talvetra.miraimind.dialog.CommonLimitDialog
import com.talvetra.miraimind.event.UpdateReplyMessageEvent
import com.talvetra.miraimind.message.msg.LongPressDialogFragment
import com.talvetra.miraimind.message.msg.bean.ChatToolBean
import com.talvetra.miraimind.message.msg.bean.MergeMsgInnerData
import com.talvetra.miraimind.message.msg.message.InnerMsgData
import com.talvetra.miraimind.message.msg.message.MergeMsgTypeEnum
import com.talvetra.miraimind.message.msg.single.ChatSingleFragment
import chattool.ChatMessageAction
import app.config.ConfigProvider
import kotlinx.coroutines.launch
import message.item.BaseMessageItemModel
import message.item.Checkable
import message.item.ImageReceiveItemModel
import message.item.MergeChatMessage
import message.item.MergeIntroItem
import message.item.MergeReplyDotsItemModel
import message.item.MoreGenerateImageItemModel
import message.item.NeedFetchRewriteListEvent
import message.item.ReplyTextDotsItemModel
import message.item.StartStoryTaskItemModel
import message.item.TextSendItemModel
import message.item.GenerateImageItemModel
import message.item.IntroduceInlineItemModel
import org.greenrobot.eventbus.EventBus

/**
 * 事件钩子处理器 - 单聊界面
 * 负责处理各种事件钩子的初始化和管理
 */
class ChatSingleEventHookHandler(private val fragment: ChatSingleFragment) {

    /**
     * 注册所有事件钩子
     */
    fun registerEventHooks() {
        // Each register method adds exactly one hook, and the name does not say which one, so go
        // by the body. For example, registerLikeHook adds ImageMessageClickHook and
        // registerLongPressHook adds BotIntroClickHook. Hooks are added in the order of these
        // calls.
        registerMessageHook()
        registerSegmentHook()
        registerRewriteHook()
        registerToolHook()
        registerLikeHook()
        registerDislikeHook()
        registerRegenerateHook()
        registerSendFeedbackHook()
        registerInputToggleHook()
        registerTypingHook()
        registerLongPressHook()
    }

    /**
     * 注册回复文本消息的事件钩子
     */
    private fun registerMessageHook() {
        // The hook is bound to ReplyTextDotsViewHolder and also receives this handler, not only
        // the fragment.
        val replyTextHook = ReplyTextClickHook(fragment, this, ReplyTextDotsItemModel.ReplyTextDotsViewHolder::class.java)
        fragment.messageAdapter.addEventHook(replyTextHook)
    }

    /**
     * 注册多条消息的事件钩子
     */
    private fun registerSegmentHook() {
        val multiMessageHook = MultiMessageClickHook(fragment,this,MergeChatMessage.MultiMessageViewHolder::class.java)
        fragment.messageAdapter.addEventHook(multiMessageHook)
    }

    /**
     * 注册合并回复消息的事件钩子
     */
    private fun registerRewriteHook() {
        val messageActionHook =MessageActionHook(fragment, this,MergeReplyDotsItemModel.MergeReplyViewHolder::class.java)
        fragment.messageAdapter.addEventHook(messageActionHook)
    }

    /**
     * 注册合并介绍消息的事件钩子
     */
    private fun registerToolHook() {
        val fastForwardClickHook =FastForwardClickHook(fragment, this,MergeIntroItem.MergeIntroHolder::class.java )
        fragment.messageAdapter.addEventHook(fastForwardClickHook)
    }

    /**
     * 注册接收图片消息的事件钩子
     */
    private fun registerLikeHook() {
        val imageMessageClickHook =ImageMessageClickHook(fragment,ImageReceiveItemModel.ImageReceiveViewHolder::class.java )
        fragment.messageAdapter.addEventHook(imageMessageClickHook)
    }

    /**
     * 注册生成图片消息的事件钩子
     */
    private fun registerDislikeHook() {
        val generateImageHook =GenerateImageHook(fragment,GenerateImageItemModel.ViewHolder::class.java )

        fragment.messageAdapter.addEventHook(generateImageHook)
    }

    /**
     * 注册发送文本消息的事件钩子
     */
    private fun registerRegenerateHook() {
        val resendAndAvatarClickHook =ResendAndAvatarClickHook(fragment, TextSendItemModel.TextSendViewHolder::class.java)
        fragment.messageAdapter.addEventHook(resendAndAvatarClickHook)
    }

    /**
     * 注册消息状态钩子
     */
    private fun registerSendFeedbackHook() {
        // This hook and the ChatInputToggleHandler below are both bound to
        // BaseMessageItemModel.BaseViewHolder, not to a concrete subclass holder.
        val messageStatusHook =MessageStatusHook(fragment, this,BaseMessageItemModel.BaseViewHolder::class.java)
        fragment.messageAdapter.addEventHook(messageStatusHook)
    }

    /**
     * 注册输入切换钩子
     */
    private fun registerInputToggleHook() {
        val chatInputToggleHandler =ChatInputToggleHandler(fragment,BaseMessageItemModel.BaseViewHolder::class.java)

        fragment.messageAdapter.addEventHook(chatInputToggleHandler)
    }

    /**
     * 注册起始故事任务消息的事件钩子
     */
    private fun registerTypingHook() {
        // 创建起始故事任务点击钩子并注册到消息适配器
        val startStoryClickHook =StartStoryClickHook(fragment,StartStoryTaskItemModel.StartStoryTaskViewHolder::class.java )
        fragment.messageAdapter.addEventHook(startStoryClickHook)
    }
    private fun registerLongPressHook() {
        val botIntroClickHook =BotIntroClickHook(fragment,IntroduceInlineItemModel.IntroduceInlineHolder::class.java )
        fragment.messageAdapter.addEventHook(botIntroClickHook)
    }


    /**
     * privilegeLive.value may still be null when the menu opens; it is handed to buildSections as
     * is. The dialog's selection callback sends the chosen ChatToolBean to handleToolAction
     * together with the same chatMessageAction, so the action runs against the message that was
     * long-pressed.
     */
    fun showLongPressMenuFromUi(position: Int, message: BaseMessage, chatMessageAction: ChatMessageAction) {
        val privilege = fragment.chatViewModel.privilegeLive.value
        val groups = LongPressDialogFragment.buildSections(position, message, privilege)
        val dialog = LongPressDialogFragment.newInstance(groups) { bean ->
            handleToolAction(bean, chatMessageAction)
        }
        // longPressShowing is set before show() and cleared only by the dismiss callback, so it
        // stays true for as long as the dialog is open.
        fragment.let { it ->
            it.longPressShowing = true
            // 弹窗关闭时重置长按状态
            dialog.setOnDismissCallback { it.longPressShowing = false }
            dialog.show(it.childFragmentManager, "LongPressDialogFragment")
        }
        // The exposure event is logged with an empty property map after the dialog is shown.
        SensorLogger.logMv(HashMap(), "msg_longpress_show")
    }


    /**
     * The action is chosen by comparing bean.title with localized resource strings, checked top to
     * bottom. The first equal string wins, and a title that matches none of them does nothing. The
     * titles must therefore come from the same resources and locale that buildSections used.
     */
    fun handleToolAction(bean: ChatToolBean, chatMessageAction: ChatMessageAction) {
        // 处理工具动作
        when (bean.title) {
            fragment.resources.getString(R.string.chat_tool_share) -> {
                chatMessageAction.share()
            }
            fragment.resources.getString(R.string.back_delete_subsequent_messages) -> {
                chatMessageAction.deleteSubsequentMessages()
            }
            fragment.resources.getString(R.string.chat_tool_retalk) -> {
                chatMessageAction.retalk()
            }
            fragment.resources.getString(R.string.chat_tool_copy) -> {
                chatMessageAction.copy()
            }
            fragment.resources.getString(R.string.chat_tool_like) -> {
                // 调用点赞
                chatMessageAction.like()
            }
            fragment.resources.getString(R.string.chat_tool_dislike) -> {
                // 调用点踩
                chatMessageAction.dislike()
            }
            fragment.resources.getString(R.string.chat_tool_advance) -> {
                chatMessageAction.advance()
            }
            fragment.resources.getString(R.string.chat_tool_rewrite) -> {
                chatMessageAction.rewrite()
            }
            fragment.resources.getString(R.string.Delete) -> {
                chatMessageAction.delete()
            }
            fragment.resources.getString(R.string.Edit) -> {
                chatMessageAction.edit()
            }
            fragment.resources.getString(R.string.create_a_new_branch_conversation) ->{
                chatMessageAction.createBranchConversation()

            }
            fragment.resources.getString(R.string.Report) ->{
                chatMessageAction.report()
            }
        }
    }

    /**
     * Toggles the dislike state. If the status is already "dislike", it is cleared and
     * commentAction is sent with code 2, the same code likeReplyFromUi uses to cancel a like.
     * Otherwise the status becomes "dislike" and the feedback page opens instead of calling
     * commentAction. For example, a status of "like" turns into "dislike" and opens the page.
     * UpdateReplyMessageEvent is posted in both cases.
     */
    fun dislikeReplyFromUi(message: VoiceStreamMessage) {
        val isDisliked = message.getLikeStatus() == "dislike"
        message.updateLikeStatus(if (isDisliked) "" else "dislike")
        if (isDisliked) {
            fragment.chatViewModel.commentAction(fragment.chatWithId, fragment.sceneId, message.id, 2)
        } else {
            // '#' is escaped to "%23" so the id survives as a page parameter. The evaluation flag
            // passed is 1 while an evaluation task is running and 0 otherwise.
            val msgId = message.id.replace("#", "%23")
            MkPageNavigator.openBotFeedback(fragment.getHostContext(), fragment.chatWithId, msgId, if (EvaluationStats.INSTANCE.isTaskRunning()) 1 else 0, "", "dislike")
        }
        EventBus.getDefault().post(UpdateReplyMessageEvent(message))
    }

    /**
     * Same toggle rules as dislikeReplyFromUi, but for a merged reply. No event is posted here;
     * the adapter row is refreshed directly instead.
     */
    fun dislikeMessageFromUi(message: MergeReplyMessage) {
        val isDisliked = message.likeStatus == "dislike"
        message.likeStatus = if (isDisliked) "" else "dislike"
        if (isDisliked) {
            fragment.chatViewModel.commentAction(fragment.chatWithId, fragment.sceneId, message.id, 2)
        } else {
            val msgId = message.id.replace("#", "%23")
            MkPageNavigator.openBotFeedback(fragment.getHostContext(), fragment.chatWithId, msgId, if (EvaluationStats.INSTANCE.isTaskRunning()) 1 else 0, "", "dislike")
        }
        // Only the first MergeReplyDotsItemModel whose message id matches is refreshed. If none is
        // found, the status still changes in memory but no row is redrawn.
        val target = fragment.messageAdapter.models.filterIsInstance<MergeReplyDotsItemModel>()
            .firstOrNull { it.message.id == message.id }
        if (target != null) {
            fragment.messageAdapter.notifyModelChanged(target)
        }
    }

    /**
     * commentAction gets code 1 when a like is added and code 2 when an existing like is cleared.
     * The feedback web page opens only when likeFeedbackMode is 1 and the message has just been
     * liked, never when it is unliked.
     */
    fun likeReplyFromUi(message: VoiceStreamMessage) {
        val isLiked = message.getLikeStatus() == "like"
        message.updateLikeStatus(if (isLiked) "" else "like")
        fragment.chatViewModel.commentAction(fragment.chatWithId, fragment.sceneId, message.id, if (isLiked) 2 else 1)
        EventBus.getDefault().post(UpdateReplyMessageEvent(message))
        // message.id is passed unescaped here; buildLikeFeedbackUrl replaces '#' itself.
        if (ConfigProvider.getInstance().likeFeedbackMode == 1 && !isLiked) {
            PageRouter.open(fragment.getHostContext(), PageRouter.build("WKWebController", mapOf(
                "url" to buildLikeFeedbackUrl(fragment.chatWithId, fragment.sceneId, message.id, if (EvaluationStats.INSTANCE.isTaskRunning()) 1 else 0),
                "showType" to "present",
                "pTopH" to 88
            )))
        }
    }

    fun likeMessageFromUi(message: MergeReplyMessage) {
        val isLiked = message.likeStatus == "like"
        message.likeStatus = if (isLiked) "" else "like"
        fragment.chatViewModel.commentAction(fragment.chatWithId, fragment.sceneId, message.id, if (isLiked) 2 else 1)
        // Refreshes the matching merged-reply row so the new like status is drawn; nothing happens
        // if no row matches.
        val target = fragment.messageAdapter.models.filterIsInstance<MergeReplyDotsItemModel>()
            .firstOrNull { it.message.id == message.id }
        if (target != null) {
            fragment.messageAdapter.notifyModelChanged(target)
        }
        if (ConfigProvider.getInstance().likeFeedbackMode == 1 && !isLiked) {
            // The id is escaped once here and again inside buildLikeFeedbackUrl. Because "%23"
            // contains no '#', the second replace leaves it unchanged.
            val msgId = message.id.replace("#", "%23")
            val context = fragment.getHostContext()
            PageRouter.open(context, PageRouter.build("WKWebController", mapOf(
                "url" to buildLikeFeedbackUrl(fragment.chatWithId, fragment.sceneId, msgId, if (EvaluationStats.INSTANCE.isTaskRunning()) 1 else 0),
                "showType" to "present",
                "pTopH" to 88
            )))
        }
    }

    /**
     * The URL is the channel base from WebUtils followed by a fixed path whose last four query
     * values are filled by String.format. Only '#' in msgId is escaped; botId and sceneId are
     * inserted as given, and evaluation is printed as a decimal integer.
     */
    fun buildLikeFeedbackUrl(botId: String, sceneId: String, msgId: String, evaluation: Int): String {
        val encodedMsgId = msgId.replace("#", "%23")
        val baseUrl = WebUtils.getChannelFor(fragment.getHostContext())
        val path = String.format(
            "/miraimind/miraimind-mk/likeFeedback.html?_bid=1004856&_ui=512&_ui_mode=0&_ui_bg=f5f5f5&_bg_color=f5f5f5&_wk=1&_resize=0&_clsL=1&botId=%s&sceneId=%s&msgId=%s&evaluation=%d",
            botId, sceneId, encodedMsgId, evaluation
        )
        return baseUrl + path
    }


    /**
     * Does nothing when index has no rewrite or that rewrite's content is empty. Otherwise it
     * marks the item as handled, records the index in pendingEditIndexes under message3.id, and
     * submits the rewrite id as a string with an empty third argument.
     */
    private fun selectSegmentMessage(chatMessage: ReplyTextDotsItemModel, index: Int) {
        val reWriteBeans = chatMessage.getRewriteRelative(index)
        if (reWriteBeans == null) return


        if(TextUtils.isEmpty(reWriteBeans.content)) return

        val messageId = chatMessage.message3.id

        chatMessage.tipsShown = true

        fragment. pendingEditIndexes[messageId] = index
        fragment.promptViewModel.submitSelectReWrite(reWriteBeans.id.toString(), messageId, "")

    }

    /**
     * Same flow as selectSegmentMessage, except that a rewrite counts as usable only when its
     * segMsgList is non-empty. A null list is treated as empty. The pending index is keyed by
     * mergeMessage.id.
     */
    private fun selectRewriteMessage(chatMergeMessage: MergeReplyDotsItemModel, index: Int) {
        val reWriteBeans = chatMergeMessage.getRewriteRelative(index) ?: return
        val segMsgList = reWriteBeans.segMsgList.orEmpty()
        if (segMsgList.isEmpty()) return

        val messageId = chatMergeMessage.mergeMessage.id

        chatMergeMessage.tipsShown = true
        fragment.pendingEditIndexes[messageId] = index

        fragment.promptViewModel.submitSelectReWrite(reWriteBeans.id.toString(), messageId, "")
    }

    /**
     * Guards run in order: an offline user, an item already marked tipsShown, and an item with no
     * rewrites all return early. A null userInfo does not block the call, because the null-safe
     * check is not true. After one selection sets tipsShown, later calls for the same item return
     * early.
     */
    fun checkAndSelectMessageFromUi(chatMessage: MergeReplyDotsItemModel, index: Int) {
        if ((fragment.userViewModel.userInfo.value)?.isOffline() == true) return
        if (chatMessage.tipsShown) return

        if(!chatMessage.hasRewrites()) return
        selectRewriteMessage(chatMessage, index)
    }

    fun checkAndSelectSegmentFromUi(chatMessage: ReplyTextDotsItemModel, index: Int) {
        if ((fragment.userViewModel.userInfo.value)?.isOffline() == true) return
        if (chatMessage.tipsShown) return

        if(!chatMessage.hasRewrites()) return
        selectSegmentMessage(chatMessage, index)
    }

    /**
     * The 2 sits in the argument slot where requestMergeRewrite passes rewriteNum. The returned
     * bean is not used; on success the progress dialog is closed and the row is redrawn inside
     * lifecycleScope. An error only closes the dialog.
     */
    fun requestRewriteFromUi(botId: String, chatMessage: MergeChatMessage, rewriteText: List<String> = emptyList(), videoSource: String = "msg_bottom") {
        fragment.showProgressDialog(fragment.getString(R.string.loading))
        fragment.chatViewModel.reTalk(chatMessage.message.id, botId, "", "", { reWriteApiBean ->
            fragment.lifecycleScope.launch {
                fragment.dismissProgressDialog()
                fragment.messageAdapter.notifyModelChanged(chatMessage)
            }
        }, 2, rewriteText, videoSource, errorCall = {
            fragment.dismissProgressDialog()
        })

    }
    /**
     * Always inserts with fastForward = true, so a successful insert also sets hasRewrite and
     * scrolls to the bottom.
     */
    fun insertSegmentsFromResult(
        chatMessage2: MergeReplyDotsItemModel,
        reWriteApiBean: ReWriteApiBean
    ): Boolean = insertSegmentsAndNotify(chatMessage2, reWriteApiBean, true)

    /**
     * NeedFetchRewriteListEvent is posted before anything else, so it goes out even when the
     * result holds no segments. The method returns false only for a null or empty segMsgList, and
     * in that case the message is not changed.
     */
    fun insertSegmentsAndNotify(
        chatMessage2: MergeReplyDotsItemModel,
        reWriteApiBean: ReWriteApiBean,
        fastForward: Boolean
    ): Boolean {
        EventBus.getDefault().post(NeedFetchRewriteListEvent(chatMessage2.mergeMessage.id, true))
        val segMsgList = reWriteApiBean.segMsgList ?: emptyList()
        if (segMsgList.isEmpty()) return false

        val mergeMsgData = chatMessage2.mergeMessage
        val existdata =  arrayListOf<InnerMsgData>()

        // Builds one InnerMsgData per segment, in order. Narration segments get no highlighted
        // text; all other segments get their text highlighted in the theme's dim colour. The fixed
        // 0 is passed for every segment.
        for (segData in segMsgList) {
            existdata.add( InnerMsgData(
                segData.roleId,
                segData.nickName,
                segData.text,
                if (segData.segType == MergeMsgTypeEnum.NARRATION.code) {
                    null
                } else {
                    StringUtils.highlightText(segData.text, ThemeViews.getDimColor())
                },
                segData.avatar,
                segData.segId,
                segData.segType,
                segData.voice,
                segData.voiceTimeLength,
                0,
                segData.voiceType,
                segData.supportVoice
            ))
        }
        // The inner list is replaced as a whole rather than merged, and likeStatus is cleared so
        // an earlier like or dislike does not carry over to the new content. The message is then
        // saved to the database and its row redrawn.
        mergeMsgData.innerMsgList = existdata
        mergeMsgData.likeStatus = ""
        MessageDBHelper.saveMessage(chatMessage2.mergeMessage)
        fragment.messageAdapter.notifyModelChanged(chatMessage2)
        if (fastForward) {
            mergeMsgData.hasRewrite = true
            fragment.scrollToBottom(true)
        }
        return true
    }
    /**
     * A reachLimitLevel of null or 1 counts as success: a Checkable item is unchecked and redrawn,
     * the request count goes up, and the list scrolls to the bottom. Any other level goes to the
     * limit branch.
     */
    fun fastForwardFromUi(item: BaseMessageItemModel<*>, videoSource: String = "msg_bottom") {
        fragment.chatViewModel.advanceTalk(item.message.chatWith, item.message.sceneId, videoSource, success = { result ->
            if (result.reachLimitLevel == null || result.reachLimitLevel == 1) {
                if (item is Checkable) {
                    item.isChecked = false
                    fragment.messageAdapter.notifyModelChanged(item)
                }
                fragment.incrementRequestCount()
                fragment.scrollToBottom(true)
            } else {
                // The limit dialog is shown only when both a fragment manager and reachLimitMsg
                // exist. For example, level 2 with a message shows the dialog at level 2, while
                // level 2 with no message shows nothing. The request count is decremented either
                // way, and also on error.
                fragment.fragmentManager?.let { fm ->
                    result.reachLimitMsg?.let { msg ->
                        CommonLimitDialog.show(fm, msg, result.reachLimitLevel ?: 1, "lackre_pop")
                    }
                }
                fragment.decrementRequestCount()
            }
        }, errorCall = {
            fragment.decrementRequestCount()

        })
    }
    /**
     * removeStreamingTips runs directly in the success callback. Closing the dialog and redrawing
     * the row are launched on lifecycleScope, which targets the main thread. worldId goes in the
     * third slot, and only source and errorCall are passed by name beyond it.
     */
    fun requestRegenerateFromUi(botId: String, worldId: String, chatMessage: ReplyTextDotsItemModel, videoSource: String = "msg_bottom") {
        fragment.showProgressDialog(fragment.getString(R.string.loading))

        fragment.chatViewModel.reTalk(chatMessage.message.id, botId, worldId, "", { reWriteApiBean ->
            fragment.removeStreamingTips()
            fragment.lifecycleScope.launch {
                fragment.dismissProgressDialog()
                fragment.messageAdapter.notifyModelChanged(chatMessage)
            }
        }, source = videoSource, errorCall = {
            fragment.dismissProgressDialog()
        })
    }

    /**
     * Each rewrite string is wrapped in a MergeMsgInnerData that sets only text; for example,
     * ["a", "b"] gives two entries. msgId goes in the third reTalk slot, where
     * requestRegenerateFromUi passes worldId.
     */
    fun requestMergeRewrite(botId: String, msgId: String, chatMessage: MergeReplyDotsItemModel, rewriteNum: Int = 3, rewriteText: List<String> = emptyList(), videoSource: String = "msg_bottom") {
        val reWriteModifyData =ArrayList<MergeMsgInnerData>()
        for(mergeInnerData in rewriteText){
            reWriteModifyData.add(MergeMsgInnerData(
                text = mergeInnerData
            ))
        }
        fragment.showProgressDialog(fragment.getString(R.string.loading))
        fragment.chatViewModel.reTalk(chatMessage.message.id,  botId, msgId, "", { reWriteApiBean ->
            fragment.removeStreamingTips()
            // On success the progress dialog is closed first, and then the returned segments
            // replace the merged message through insertSegmentsFromResult, which saves the
            // message, redraws the row and scrolls to the bottom.
            fragment.lifecycleScope.launch {
                fragment.dismissProgressDialog()
                insertSegmentsFromResult(chatMessage, reWriteApiBean)
            }
        }, rewriteNum, rewriteText, videoSource, reWriteModifyData, errorCall = {
            fragment.dismissProgressDialog()
        })
    }
    /**
     * 删除所有 originMsgId 匹配的 MoreGenerateImageItemModel 及其数据库记录
     */
    fun deleteMessagesFromUi(originMsgId: String) {
        // Matching rows are collected into a separate list first, so removing them from the
        // adapter does not change the list being iterated. Rows whose more-message or picData is
        // null never match. Each match is deleted from the database with its own one-element id
        // list, and then removed from the adapter.
        val toDelete = fragment.messageAdapter.models.filterIsInstance<MoreGenerateImageItemModel>()
            .filter { it.getMoreMessage()?.picData?.originImMsgId == originMsgId }
        toDelete.forEach {
            MessageDBHelper.deleteMessages(fragment.chatWithId, listOf(it.getMoreMessage()!!.id))
            fragment.messageAdapter.removeModel(it)
        }
    }
}
