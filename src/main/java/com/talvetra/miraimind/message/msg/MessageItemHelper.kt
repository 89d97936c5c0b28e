/*
 * Turns chat message objects into list item models for display, and derives a short preview text
 * for a message. createItem picks a model by the message's runtime type and, for some types, by
 * whether it was sent by the user, is a single chat or is streaming; createItems applies it to a
 * whole list. getSessionContent pulls a preview string from each message type, often from its
 * first candidate or inner message. For image messages it queries the database and borrows text
 * from another message in the same conversation, so getSessionContent must be called from a
 * coroutine.
 */
package com.talvetra.miraimind.message.msg

import com.dd.base.im.bean.BaseMessage
import com.talvetra.miraimind.R
import com.talvetra.miraimind.message.msg.message.ImageMessage
import app.message.db.MessageDBHelper
import app.message.item.GroupLeftTextAudioItemModel
import app.message.item.GroupRightTextItem
import message.item.BaseMessageItemModel
import message.item.NpcIntroItemModel
import message.item.CandidateCardItemModel
import message.item.InnerThoughtsRewardReceiveItemModel
import message.item.GenerateImageItemModel
import message.item.ImageNoticeItemModel
import message.item.ImageReceiveItemModel
import message.item.InnerMonologueItemModel
import message.item.IntroListItemModel
import message.item.NarrationItemModel
import message.item.IntroUserItemModel
import message.item.MergeChatMessage
import message.item.MergeIntroItem
import message.item.MergeReplyDotsItemModel
import message.item.MoreGenerateImageItemModel
import message.item.MergeCandidateItemModel
import message.item.MoreReplyDotsItemModel
import message.item.ClickableNoticeItemModel
import message.item.NoticeItemModel
import message.item.ReplyTextDotsItemModel
import message.item.RewardReceiveItem
import message.item.ScenarioIntroItemModel
import message.item.IntroduceItemModel
import message.item.StartStoryTaskItemModel
import message.item.StoryTaskItemModel
import message.item.TextReceiveItemModel
import message.item.TextSendItemModel
import message.item.IntroduceInlineItemModel
import app.chat.message.AdMessage
import app.chat.message.ArticleMessage
import app.chat.message.ChatTextMessage
import app.chat.message.CustomAndStoryMergeReplyMessage
import app.chat.message.FlowTextMessage
import app.chat.message.GuideMessage
import app.chat.message.IntroListMessage
import app.chat.message.IntroMessage
import app.chat.message.MergeIntroMessage
import app.chat.message.MergeReplyMessage
import app.chat.message.MessageTipCard
import app.chat.message.isStreaming
import app.chat.message.MorePicMessage
import app.chat.message.MoreMergeReplyMessage
import app.chat.message.MoreReplyMessage
import app.chat.message.MultiRoundsMessage
import app.chat.message.NoticeMessage
import app.chat.message.NoticeMessage2
import app.chat.message.PicMessage
import app.chat.message.ShareCardMessage
import app.chat.message.ShoppingCardMessage
import app.chat.message.StoryTaskMessage
import app.chat.message.StoryTaskMessage2
import app.chat.message.TextMessage
import app.util7.ResourceUtils
import app.common2.stringOrDefault
import app.ui.res.UiUtils

object MessageItemHelper {
    /**
     * Number of records fetched when looking back for non-image text; if all fetched records are
     * images or the current message, the preview is "".
     */
    const val PAGE_SIZE = 5

    // 图片前的文字
    private suspend fun findPreviousNonImageContent(current: BaseMessage): CharSequence? {
        val owner = current.chatWith
        // With no conversation owner there is nothing to query, so the database is not touched.
        if (owner.isEmpty()) return ""
        val page = MessageDBHelper.findChatMsgList(owner, "", PAGE_SIZE, "0", 1)
        // The page is reversed before scanning, so the first match comes from the opposite end of
        // the page as the database returned it.
        val msgList = page.first.reversed()
        for (it in msgList) {
            // The message being previewed is skipped by id, and so is every other image message.
            // For example, a reversed page [C current, B pic, A text] skips C and B and returns
            // A's preview.
            if (it.id != current.id && it !is PicMessage && it !is MorePicMessage) {
                // Image types are filtered out above, so this call never lands back in the image
                // branch for the chosen message itself.
                return getSessionContent(it)
            }
        }
        return ""
    }

    /**
     * The first matching branch wins, so branch order decides which model a message gets if its
     * type matches more than one branch. Any type without a branch throws, so each new message
     * class needs a branch here.
     */
    fun createItem(message: BaseMessage): BaseMessageItemModel<*> {
        return when (message) {
            is TextMessage -> message.createSentItem()
            is FlowTextMessage -> {
                // 流式文本
                if (message.isSingleChat()) {
                    ReplyTextDotsItemModel(message)
                } else {
                    GroupLeftTextAudioItemModel(message)
                }

            }
            is MultiRoundsMessage -> MergeChatMessage(message)
            is MergeReplyMessage -> MergeReplyDotsItemModel(message)
            is MoreReplyMessage -> MoreReplyDotsItemModel(message)
            is MoreMergeReplyMessage -> MergeCandidateItemModel(message)
            is CustomAndStoryMergeReplyMessage -> CandidateCardItemModel(message)
            is ShareCardMessage -> IntroduceItemModel(message)
            is IntroListMessage -> IntroListItemModel(message)
            is ShoppingCardMessage -> IntroduceInlineItemModel(message)
            is ImageMessage -> ImageReceiveItemModel(message)
            is NoticeMessage -> NoticeItemModel(message)
            is NoticeMessage2 -> ClickableNoticeItemModel(message)
            is GuideMessage -> ImageNoticeItemModel(message)
            is StoryTaskMessage2 -> StoryTaskItemModel(message)
            is StoryTaskMessage -> StartStoryTaskItemModel(message)
            is ArticleMessage -> ScenarioIntroItemModel(message)
            is MessageTipCard -> {
                // The same tip card gets a different model while it is streaming than once it is
                // finished.
                if (message.isStreaming()) {
                    InnerThoughtsRewardReceiveItemModel(message)
                } else {
                    RewardReceiveItem(message)
                }
            }
            is AdMessage -> InnerMonologueItemModel(message)
            is PicMessage -> GenerateImageItemModel(message)
            is MorePicMessage -> MoreGenerateImageItemModel(message)
            is MergeIntroMessage -> MergeIntroItem(message)
            is IntroMessage -> {
                // Intro messages sent by the user and those not sent by the user use different
                // models.
                if (message.isMeSend) {
                    IntroUserItemModel(message)
                } else {
                    NarrationItemModel(message)
                }
            }
            is ChatTextMessage -> NpcIntroItemModel(message)
            else -> throw Exception("忘记增加方法拉")
        }
    }

    fun createItems(list: List<BaseMessage>): List<BaseMessageItemModel<*>> {
        // Produces one item per message in the same order; a single unsupported message makes the
        // whole call throw.
        return list.map { createItem(it) }
    }

    private fun TextMessage.createSentItem(): BaseMessageItemModel<*> {
        // A received text gets the receive model whatever the chat type; only sent texts split
        // into single-chat and group models.
        return if (isMeSend) {
            if (isSingleChat()) {
                TextSendItemModel(this)
            } else {
                GroupRightTextItem(this)
            }
        } else {
            TextReceiveItemModel(this)
        }
    }

    /**
     * A null or unsupported message yields "". The image branch is the only one that reads from
     * the database.
     */
    suspend fun getSessionContent(message: BaseMessage?): CharSequence? {
        return when (message) {
            is TextMessage -> {
                // A failed send puts the localized send-failed text directly before the message
                // text, with no separator.
                val prefix = if (message.isSendFail()) ResourceUtils.getString(R.string.send_failed) else ""
                "$prefix${message.text}"
            }
            is FlowTextMessage -> message.spannable ?: message.text
            is MultiRoundsMessage -> message.highlightedTexts?.firstOrNull() ?: ""
            is MergeReplyMessage -> {
                // A null list, empty list or null text passes through stringOrDefault instead of
                // failing.
                message.innerMsgList?.firstOrNull()?.text.stringOrDefault()
            }
            is MoreReplyMessage -> {
                message.candidates?.firstOrNull()?.text.stringOrDefault()
            }
            is MoreMergeReplyMessage -> {
                message.candidates?.firstOrNull()?.segMsgList?.firstOrNull()?.text.stringOrDefault()
            }
            is CustomAndStoryMergeReplyMessage -> {
                // When the first candidate's modelType is 1, the text comes from its first
                // segment; otherwise, including when there are no candidates, it comes from the
                // candidate's own text.
                if (message.candidates?.firstOrNull()?.modelType == 1) {
                    val currentCandidate = message.candidates?.firstOrNull()
                    currentCandidate?.segMsgList?.firstOrNull()?.text.stringOrDefault()
                } else {
                    message.candidates?.firstOrNull()?.text.stringOrDefault()
                }

            }
            is ImageMessage -> UiUtils.getString(R.string.Picture)!!
            is ShareCardMessage -> message.text
            is ShoppingCardMessage -> message.text
            is NoticeMessage -> {
                // The literal "notify" is the fallback when the notice or its text is null.
                message.notice?.text ?: "notify"
            }
            is StoryTaskMessage2 -> {
                message.task?.title.stringOrDefault()
            }
            is NoticeMessage2 -> {
                // All link texts are joined with joinToString's default ", " separator, so ["A",
                // "B"] gives "A, B"; a null data or linkTexts gives "notify".
                message.data?.linkTexts?.joinToString {
                    it.text.stringOrDefault()
                } ?: "notify"
            }
            is GuideMessage -> message.data?.text ?: "notify"
            is MessageTipCard -> {
                message.reward?.award?.sessionText.stringOrDefault()
            }
            is AdMessage -> message.data?.title ?: "notify"
            is PicMessage, is MorePicMessage -> {
                // Images carry no text of their own, so the preview is borrowed from another
                // message in the same conversation.
                findPreviousNonImageContent(message)
            }
            is MergeIntroMessage -> {
                // An empty merge returns "" early; otherwise the preview is that of the first
                // inner message, with null turned into "".
                val first = message.messages.firstOrNull() ?: return ""
                getSessionContent(first) ?: ""
            }
            is IntroMessage -> message.content
            is ChatTextMessage -> message.content
            else -> ""
        }

    }

}
