/*
 * Converts chat messages both ways between the IM layer's PhotonIMMessage and the app's
 * BaseMessage subtypes, and turns incoming custom-body signals into app actions. Outgoing
 * conversion matches on the message's Kotlin type. Incoming conversion first switches on
 * messageType, then on the custom body's arg1. handleIncoming decodes the body bytes as UTF-8
 * text, usually JSON, and for each arg1 code posts an EventBus event, updates stored messages
 * through MessageDBHelper, writes flags to KvDelegate or KeyValueStore, or starts UI work such as
 * login, dialogs or ads. Image-generation ids are added to GenerateImageStatusManager when a
 * pending picture message is converted, and removed by later status signals.
 */
package com.talvetra.miraimind.message.msg

import android.text.TextUtils
import app.chat.message.AdMessage
import app.chat.message.CustomAndStoryMergeReplyMessage
import app.chat.message.FlowTextMessage
import app.chat.message.GuideMessage
import app.chat.message.MergeReplyMessage
import app.chat.message.MessageTipCard
import app.chat.message.MoreMergeReplyMessage
import app.chat.message.MoreReplyMessage
import app.chat.message.MorePicMessage
import app.chat.message.MultiRoundsMessage
import app.chat.message.NoticeMessage
import app.chat.message.NoticeMessage2
import app.chat.message.PicMessage
import app.chat.message.ShareCardMessage
import app.chat.message.ShoppingCardMessage
import app.chat.message.StoryTaskMessage2
import app.chat.message.TextMessage
import app.chat.util.RefreshInputToolsDispatcher
import app.common2.ensureLoggedIn
import app.common2.stringOrDefault
import app.common2.orDefault
import app.common2.getUserIdOrEmpty
import app.dialogqueue.PriorityDialogProxy
import app.im.bridge.MessageConverter
import app.im.bridge.MessageConverterProxy
import im.viewmodel.ImApiResultOkEvent
import app.lifecycle2.AppStatusLifecycle
import app.message.db.MessageDBHelper
import prefs.KeyValueStore
import app.storage.KvDelegate
import app.util.JsonUtils
import app.util7.ResourceUtils
import ad.insert.GoogleAdManager
import ad.insert.SplashAdHelper
import com.galravan.mdlog.MDLog
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.dd.base.event.AllEvent
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.event.MessageReceiveEvent
import com.dd.base.user.UserManager
import com.dd.base.user.UserStateRefresher
import com.google.gson.Gson
import com.talvetra.logic.LoginActivity
import com.talvetra.miraimind.R
import com.talvetra.miraimind.account.bean.UserBotData
import com.talvetra.miraimind.bean.NoticeInfoBean
import com.talvetra.miraimind.common.AdminPatrolSession
import com.talvetra.miraimind.event.AdminCountEvent
import com.talvetra.miraimind.event.ChatCountUpdateGotoEvent
import com.talvetra.miraimind.event.ChatInputStatusEvent
import com.talvetra.miraimind.event.CommonGotoEvent
import com.talvetra.miraimind.event.CreateUpdateEvent
import com.talvetra.miraimind.event.EditMsgCompleteToRemoveBotChatEvent
import com.talvetra.miraimind.event.FreeTrailEmptyEvent
import com.talvetra.miraimind.event.GenerateImageChange
import com.talvetra.miraimind.event.GetUserChatPrivilegeEvent
import com.talvetra.miraimind.event.GroupCommonGotoEvent
import com.talvetra.miraimind.event.LiveCardCloseEvent
import com.talvetra.miraimind.event.MemoEvent
import com.talvetra.miraimind.event.MessagePicResultEvent
import com.talvetra.miraimind.event.MoneyChangeEvent
import com.talvetra.miraimind.event.MoneyEmptyEvent
import com.talvetra.miraimind.event.MoreMessagePicResultEvent
import com.talvetra.miraimind.event.NoticeInfoEvent
import com.talvetra.miraimind.event.RefreshFeedEvent
import com.talvetra.miraimind.event.RefreshInputToolsEvent
import com.talvetra.miraimind.event.RefreshPanelMoreListEvent
import com.talvetra.miraimind.event.RefreshRelationLevelSwitchChangeEvent
import com.talvetra.miraimind.event.RefreshUserChatPrivilegeEvent
import com.talvetra.miraimind.event.RefreshVipDiscountEvent
import com.talvetra.miraimind.event.RelationLevelEvent
import com.talvetra.miraimind.event.RemoveBotFromSingleChatEvent
import com.talvetra.miraimind.event.RtcBuyTimeSuccess
import com.talvetra.miraimind.event.RtcStartCountDownEvent
import com.talvetra.miraimind.event.ShoppingTaskChangeEvent
import com.talvetra.miraimind.event.ShowLongMsgTipEvent
import com.talvetra.miraimind.event.SingleChatCommonGotoEvent
import com.talvetra.miraimind.event.StoryTaskStatusEvent
import com.talvetra.miraimind.event.UpdateUserInfoEvent
import com.talvetra.miraimind.event.UserBotListEvent
import com.talvetra.miraimind.main.MainActivity
import com.talvetra.miraimind.main.bean.AdminCountData
import com.talvetra.miraimind.message.bean.FreeTrailData
import com.talvetra.miraimind.message.bean.ServerChatTipsData
import com.talvetra.miraimind.message.event.InspirationTipsBubbleEvent
import com.talvetra.miraimind.message.event.ServerChatTipsEvent
import com.talvetra.miraimind.message.msg.group.GroupFreeNum
import com.talvetra.miraimind.message.msg.message.ImageMessage
import com.talvetra.miraimind.message.msg.message.MessagePicData
import com.talvetra.miraimind.message.msg.message.MoreMessagePicData
import com.talvetra.miraimind.message.notification.VisitorMessage
import com.talvetra.miraimind.message.views.InspirationTipsHelper
import com.talvetra.miraimind.push.PushPermissionGuideManager
import com.mm.rifle.Rifle
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import push.PushPermissionGuideImConfig
import toast.BaseToast
import kotlin.text.Charsets

/**
 * The only mutable state on the instance is lastJumpTime. Everything else that must survive
 * between calls lives in MessageDBHelper, KvDelegate, KeyValueStore, AdminPatrolSession or
 * GenerateImageStatusManager.
 */
class MessageConvertIml : MessageConverter {
    /**
     * Saves a streamed reply only when two things hold: the new copy has finished streaming, and
     * the copy already in the database is still unfinished. A finished copy in storage is never
     * overwritten, and a message with no stored row is never inserted here. Every type other than
     * the five streaming reply types returns at once.
     */
    override  fun handleOutgoing(message: BaseMessage) {
        //流未完成时不存库；库中消息仍在加载时才覆盖保存
        when (message) {
            is FlowTextMessage -> {
                // Only messages whose streamTag is 0 can go on. Any non-zero tag returns without
                // touching storage.
                if (message.streamTag != 0) return
                // A reply still streaming is not persisted. Only the FINISHED status passes.
                if (message.streamStatus != ChatStreamStatusEnum.FINISHED.status) return
            }
            is MergeReplyMessage -> {
                if (message.streamTag != 0) return
                if (message.streamStatus != ChatStreamStatusEnum.FINISHED.status) return
            }
            is MoreReplyMessage -> {
                if (message.streamTag != 0) return
                if (message.streamStatus != ChatStreamStatusEnum.FINISHED.status) return
            }
            is MoreMergeReplyMessage -> {
                if (message.streamTag != 0) return
                if (message.streamStatus != ChatStreamStatusEnum.FINISHED.status) return
            }
            is CustomAndStoryMergeReplyMessage -> {
                if (message.streamTag != 0) return
                if (message.streamStatus != ChatStreamStatusEnum.FINISHED.status) return
            }
            else -> return
        }
        // Looks up the stored copy by conversation (chatWith) and message id. This is the same key
        // pair that the 4052 and 5000 handlers use.
        val existMsg =
            MessageDBHelper.findMessage2(
                message.chatWith,
                message.id
            )
        // When no row exists, the method ends without saving anything.
        if (existMsg == null) return
        // The stored row is turned back into a BaseMessage through the proxy, so its stream status
        // can be read. A null result ends the method.
        val baseMsg = MessageConverterProxy.toBaseMessage(existMsg) ?: return
        // isLoading is true while the stored copy has any status other than FINISHED. A stored row
        // of a non-streaming type returns here.
        val isLoading = when (baseMsg) {

            is FlowTextMessage -> baseMsg.streamStatus  != ChatStreamStatusEnum.FINISHED.status
            is MergeReplyMessage -> baseMsg.streamStatus  != ChatStreamStatusEnum.FINISHED.status
            is MoreReplyMessage -> baseMsg.streamStatus  != ChatStreamStatusEnum.FINISHED.status
            is MoreMergeReplyMessage -> baseMsg.streamStatus  != ChatStreamStatusEnum.FINISHED.status
            is CustomAndStoryMergeReplyMessage -> baseMsg.streamStatus  != ChatStreamStatusEnum.FINISHED.status
            else -> return
        }
        // Example: the stored reply is still streaming and the incoming one is FINISHED, so the
        // finished copy replaces it. If the stored copy is already FINISHED, isLoading is false
        // and nothing is written.
        if ((baseMsg is FlowTextMessage || baseMsg is MergeReplyMessage
                    || baseMsg is MoreReplyMessage || baseMsg is MoreMergeReplyMessage
                    || baseMsg is CustomAndStoryMergeReplyMessage) && isLoading) {
            MessageDBHelper.saveMessage(message)
        }
    }

    /**
     * Dispatches to each subtype's own static converter. Any subtype without a branch here,
     * including AdMessage, which convertMessage can produce, reaches the else branch and throws. A
     * new message type therefore needs a branch both here and in convertMessage.
     */
    override fun toPhotonMessage(message: BaseMessage): PhotonIMMessage {
        return when (message) {
            is TextMessage -> {
                TextMessage.toPhotonIM(
                    message
                )
            }
            is FlowTextMessage -> {
                FlowTextMessage.toPhotonIMMessage(
                    message
                )
            }
            is MergeReplyMessage -> {
                MergeReplyMessage.toPhotonIMMessage(
                    message
                )
            }

            is MoreReplyMessage -> {
                MoreReplyMessage.toPhotonMessage(
                    message
                )
            }

            is MoreMergeReplyMessage -> {
                MoreMergeReplyMessage.toPhotonIM(
                    message
                )
            }

            is CustomAndStoryMergeReplyMessage -> {
                CustomAndStoryMergeReplyMessage.toPhotonMessage(
                    message
                )
            }

            is ShareCardMessage -> {
                ShareCardMessage.toPhotonIM(
                    message
                )
            }

            is ShoppingCardMessage -> {
                ShoppingCardMessage.toPhotonIMMessage(
                    message
                )
            }

            is NoticeMessage -> {
                NoticeMessage.toPhotonMessage(
                    message
                )
            }

            is NoticeMessage2 -> {
                NoticeMessage2.toPhotonIMMessage(
                    message
                )
            }

            is GuideMessage -> {
                GuideMessage.toPhotonIM(
                    message
                )
            }

            is StoryTaskMessage2 -> {
                StoryTaskMessage2.toPhotonMessage(
                    message
                )
            }

            is MultiRoundsMessage -> {
                MultiRoundsMessage.toPhotonMessage(
                    message
                )
            }

            is MessageTipCard -> {
                MessageTipCard.toPhotonIMMessage(
                    message
                )
            }

            is PicMessage -> {
                PicMessage.toPhotonMessage(
                    message
                )
            }

            is MorePicMessage -> {
                MorePicMessage.toPhotonIM(
                    message
                )
            }

            else -> throw Exception("你忘记在此处增加转换了!!!")
        }
    }

    /**
     * Time in epoch milliseconds of the last login redirect triggered by code 4013. It starts at
     * 0, so the first redirect always passes the 1000 ms gap check.
     */
    var lastJumpTime = 0L

    /**
     * messageType 1 goes on to the arg1 dispatch in convertMessage, 2 is read as text and 3 as an
     * image. Any other type becomes a placeholder TextMessage, so this method always returns a
     * message and never throws for an unknown type.
     */
    override fun toBaseMessage(message: PhotonIMMessage): BaseMessage {
        return when (message.messageType) {
            // Type 1 carries a custom body whose arg1 selects the concrete subtype.
            1 -> {
                convertMessage(message)
            }

            2 -> {
                TextMessage.fromPhotonIM(message)
            }

            3 -> {
                ImageMessage.fromPhotonMessage(message)
            }

            else -> {
                // Unknown messageType values still produce a visible message, with its text
                // replaced by the unsupported notice.
                convertUnsupported(message)
            }
        }
    }

    /**
     * Handles only messages whose body is a PhotonIMCustomBody; any other body is ignored. One try
     * block covers decoding and every branch, so a malformed JSON payload or a parse failure is
     * passed to Rifle.reportException and no event is posted. Since let is inline, a return inside
     * a branch leaves handleIncoming itself.
     */
    override fun handleIncoming(message: PhotonIMMessage) {
        // A safe cast, so a non-custom body gives null and the let block below is skipped.
        var customBody = message.body as? PhotonIMCustomBody
        customBody?.let { body ->
            var param = ""
            try {
                // The raw body bytes are read as UTF-8 text. Most branches parse this text as a
                // JSON object.
                param = String(body.data, Charsets.UTF_8)
                MDLog.i("messageset", "code:${body.arg1} -- param:${param}")

                // Codes without a branch fall through silently, because this when has no else.
                when (body.arg1) {
                    4038 ->{
                        // The decoder may return null, and then nothing is posted.
                        val msg = FlowMessageManager.convertWithDecoder(message)
                        msg?.let {
                            // chatType is set to 1 before posting, which is the same value the
                            // 5000 branch gives the multi-picture messages it creates.
                            it.chatType = 1
                            EventBus.getDefault().post(MessageReceiveEvent(it))
                        }
                    }
                    4012 -> {
                        // The parsed FreeTrailData object itself is posted as the event; it is not
                        // wrapped.
                        val freeTrailData = Gson().fromJson(param, FreeTrailData::class.java)
                        EventBus.getDefault().post(freeTrailData)
                    }

                    4013 -> {
                        EventBus.getDefault().post(FreeTrailEmptyEvent())
                        //弹出登录
                        val jsonParam = JSONObject(param)
                        val source = jsonParam.optString("source")
                        val now = System.currentTimeMillis()
                        // Throttles redirects to at most one per second. Example: lastJumpTime is
                        // 5000 and a signal arrives at 5600; the gap of 600 is not above 1000, so
                        // it is skipped and lastJumpTime stays 5000. A signal at 6200 gives a gap
                        // of 1200 and goes through.
                        if (now - lastJumpTime > 1000) {
                            lastJumpTime = now
                            // No login flow starts while a LoginActivity is already on top. The
                            // throttle timestamp has already been updated at this point either
                            // way.
                            if(AppStatusLifecycle.getTopActivity() !is LoginActivity){
                                ensureLoggedIn(
                                    from = source
                                )
                            }
                        }
                    }

                    4070 ->{
                        // While SplashAdHelper.isReady is true, the dialog queue is not fetched,
                        // and the method returns.
                        if (SplashAdHelper.isReady) return
                        PriorityDialogProxy.fetchDialogQueue()
                    }

                    4011 -> {
                        // The text goes through JSONObject first, so malformed input throws into
                        // the outer catch before JsonUtils parses the re-serialized string.
                        val jsonString = JSONObject(param).toString()
                        jsonString.let {
                            val msgBean = JsonUtils.fromJson(jsonString, NoticeInfoBean::class.java)
                            EventBus.getDefault().post(NoticeInfoEvent(msgBean))
                        }
                    }

                    4001 -> {
                        val json = JSONObject(param)
                        val generateId = json.optString("generateId")
                        EventBus.getDefault().post(ImApiResultOkEvent(generateId))
                    }

                    4004 -> {
                        val json = JSONObject(param)
                        // optString returns an empty string when the key is missing, so no toast
                        // is shown in that case.
                        val toast = json.optString("toast")
                        if (!toast.isNullOrEmpty()) {
                            // The second argument, 3000, is the duration passed to BaseToast.
                            BaseToast.showDurationAsync(toast, 3000)
                        }
                    }

                    4016 -> {
                        val json = JSONObject(param)
                        val userId = json.optString("userId")
                        // optInt returns 0 for missing or non-numeric keys, so absent counts and
                        // prices reach the event as 0.
                        val reTalkCount = json.optInt("reTalkCount")
                        val reTalkPrice = json.optInt("reTalkPrice")
                        val fastForwardCount = json.optInt("fastForwardCount")
                        val fastForwardPrice = json.optInt("fastForwardPrice")
                        // The timestamp is read with optInt here, while other branches read theirs
                        // with optLong or as a string.
                        val timestamp = json.optInt("timestamp")
                        EventBus.getDefault().post(GetUserChatPrivilegeEvent(userId, reTalkCount, reTalkPrice, fastForwardCount, fastForwardPrice, timestamp))
                    }

                    4030 -> {
                        val json = JSONObject(param)
                        val userId = json.optString("userId")
                        val chatType = json.optInt("chatType")
                        EventBus.getDefault().post(RefreshUserChatPrivilegeEvent(chatType, userId))
                    }

                    4007 -> {
                        val data = JSONObject(param)
                        val status = data.optInt("inputBoxAllow")
                        val goto = data.optString("goto")
                        EventBus.getDefault().post(ChatInputStatusEvent(inputBoxAllow = status, goto = goto))
                    }
                    4005 -> {
                        val jsonParam = JSONObject(param)
                        val toast = jsonParam.optString("toast")
                        val popUp = jsonParam.optInt("popUp")
                        val goto = jsonParam.optString("goto")
                        if (!toast.isNullOrEmpty()) {
                            BaseToast.show(toast)
                        }
                        // The event is posted whether or not a toast was shown.
                        EventBus.getDefault().post(MoneyEmptyEvent(popUp = popUp, goto = goto))
                    }

                    4017 -> {
                        val json = JSONObject(param)
                        val adId = json.optString("adId")
                        val rewardType = json.optString("rewardType")
                        val rewardCount = json.optInt("rewardCount")
                        val status = json.optString("status")
                        val updateTime = json.optString("updateTime")
                        // Only the whole payload, re-serialized, is forwarded under the
                        // AD_REWARD_SUCCESS name. Subscribers read the individual fields
                        // themselves.
                        val jsonParam = json.toString().stringOrDefault("{}")
                        EventBus.getDefault().post(AllEvent("AD_REWARD_SUCCESS", jsonParam))
                    }

                    4006 -> {
                        val json = JSONObject(param)
                        val timestamp = json.optLong("timestamp")
                        EventBus.getDefault().post(ShoppingTaskChangeEvent(timestamp = timestamp))
                    }

                    4008 -> {
                        //可用硬币余额变更
                        val lastCoinChangeTime =
                            KeyValueStore.getLong("LAST_COIN_CHANGE_TIME", 0L)
                        // The stored value is the newest balance timestamp accepted so far; 0
                        // means none has been accepted.
                        val json = JSONObject(param)
                        val giftCoinNum = json.optInt("giftCoinNum")
                        val chatCoinNum = json.optInt("chatCoinNum")
                        val coinNum = json.optInt("coinNum")
                        val timestamp = json.optLong("timestamp")
                        // Stale updates are dropped. Example: the stored value is 100. A payload
                        // with timestamp 90 is ignored, while 100 or 120 is posted and stored. A
                        // payload with no timestamp reads as 0 and passes only while the stored
                        // value is still 0.
                        if (timestamp >= lastCoinChangeTime) {
                            EventBus.getDefault().post(MoneyChangeEvent(timestamp, giftCoinNum, chatCoinNum, coinNum))
                            // The stored value is written after posting, so later payloads are
                            // compared against this one.
                            KeyValueStore.putLong("LAST_COIN_CHANGE_TIME", timestamp)
                        }
                    }

                    4009 -> {
                        EventBus.getDefault().post(AllEvent("PAY_COMPLETE", ""))
                    }

                    4010 -> {
                        // Same splash guard as 4070: the signal is dropped while the splash ad is
                        // ready.
                        if (SplashAdHelper.isReady) return
                        // Only visitor logins get this message. Parse errors in the inner try are
                        // swallowed without being reported.
                        if (UserManager.getInstance().isVisitorLogin) {
                            try {
                                //数据转为消息内容
                                var message = Gson().fromJson(param, VisitorMessage::class.java)
                                // The message is stamped with the local receipt time, and the text
                                // is taken from the string resource, not from the payload.
                                message.time = System.currentTimeMillis()

                                message.sessionText = ResourceUtils.getString(R.string.VisitorMessageRecommendText)
                                EventBus.getDefault().post(message)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    4014 -> {
                        EventBus.getDefault().post(UpdateUserInfoEvent())
                    }

                    4003 -> {
                        val json = JSONObject(param)
                        val botId = json.optString("botId")
                        val taskId = json.optString("taskId")
                        val taskStatus = json.optString("taskStatus")
                        // The payload's botId becomes the event's chatWith, so subscribers match
                        // it against conversation ids.
                        EventBus.getDefault().post(
                            StoryTaskStatusEvent(
                                chatWith = botId,
                                taskId = taskId,
                                status = taskStatus
                            )
                        )
                    }

                    4015 -> {
                        // Same validate-then-parse pattern as 4011, producing UserBotData.
                        val jsonString = JSONObject(param).toString()
                        jsonString.let {
                            val msgBean = JsonUtils.fromJson(jsonString, UserBotData::class.java)
                            EventBus.getDefault().post(UserBotListEvent(msgBean))
                        }
                    }

                    4018 -> {
                        val json = JSONObject(param)
                        val timestamp = json.optString("timestamp")
                        val goto = json.optString("goto")
                        EventBus.getDefault().post(MemoEvent(timeStamp = timestamp, goto = goto))
                    }

                    4019 -> {
                        val json = JSONObject(param)
                        val timestamp = json.optString("timestamp")
                        val type = json.optInt("type")
                        val numUsed = json.optInt("numUsed")
                        val numTotal = json.optInt("numTotal")
                        EventBus.getDefault().post(CreateUpdateEvent(timeStamp = timestamp, type = type, numUsed = numUsed, numTotal = numTotal))
                    }

                    4020 -> {
                        val js = JSONObject(param)
                        val desc = js.optString("desc", "")
                        val numDesc = js.optString("numDesc")
                        val goto = js.optString("goto")
                        val visibleStatus = js.optInt("visibleStatus", 0)
                        val tag = js.optString("tag", "")
                        // tag is read with an empty default and passed through orDefault before
                        // reaching GroupFreeNum.
                        EventBus.getDefault().post(GroupFreeNum(desc = desc, numDesc = numDesc, gotoUrl = goto, visibleStatus = visibleStatus, tag = tag.orDefault()))
                    }

                    4021 -> {
                        val js = JSONObject(param)
                        val goto = js.optString("goto")
                        val groupId = js.optString("groupId")
                        EventBus.getDefault().post(GroupCommonGotoEvent(goto = goto, groupId = groupId))
                    }

                    4022 -> {
                        val js = JSONObject(param)
                        val goto = js.optString("goto")
                        EventBus.getDefault().post(CommonGotoEvent(goto = goto))
                    }

                    4023 -> {
                        EventBus.getDefault().post(ChatCountUpdateGotoEvent())
                    }

                    4024 -> {
                        EventBus.getDefault().post(ShowLongMsgTipEvent())
                    }

                    4025 -> {
                        val js = JSONObject(param)
                        val goto = js.optString("goto")
                        val botId = js.optString("botId", "")
                        EventBus.getDefault().post(SingleChatCommonGotoEvent(goto = goto, botId = botId))
                    }

                    4026 -> {
                        val json = JSONObject(param)
                        val generateId = json.optString("generateId")
                        EventBus.getDefault().post(GenerateImageChange(generateId = generateId))
                    }

                    4027 -> {
                        val json = JSONObject(param)
                        // The conversationId field is passed as the countdown event's id.
                        val generateId = json.optString("conversationId")
                        EventBus.getDefault().post(RtcStartCountDownEvent(generateId))
                    }

                    4028 -> {
                        val json = JSONObject(param)
                        // The userId field is what reaches RtcBuyTimeSuccess.
                        val conversationId = json.optString("userId")
                        EventBus.getDefault().post(RtcBuyTimeSuccess(conversationId))
                    }

                    4031 -> {
                        val json = JSONObject(param)
                        EventBus.getDefault().post(RelationLevelEvent(json.optInt("type"), json.optString("botId")))
                    }

                    4032 -> {
                        val json = JSONObject(param)
                        EventBus.getDefault().post(LiveCardCloseEvent(json.optString("roomId", ""), json.optString("liveId", "")))
                    }

                    4035 -> {
                        val json = JSONObject(param)
                        EventBus.getDefault().post(RefreshRelationLevelSwitchChangeEvent(switchOn = json.optBoolean("switchOn"), botId = json.optString("botId")))
                    }

                    4033 -> {
                        EventBus.getDefault().post(RefreshPanelMoreListEvent())
                    }

                    4036 -> {
                        EventBus.getDefault().post(RefreshFeedEvent())
                    }

                    4037 -> {
                        UserStateRefresher.refresh()
                    }

                    4040 -> {
                        val json = JSONObject(param)
                        val botId = json.optString("botId", "")
                        // A missing or empty botId posts nothing.
                        if (botId.isNotEmpty()) {
                            EventBus.getDefault().post(RemoveBotFromSingleChatEvent(botId))
                        }
                    }

                    4044 -> {
                        val json = JSONObject(param)
                        val botId = json.optString("botId", "")
                        if (botId.isNotEmpty()) {
                            // An empty msgId becomes null, so subscribers receive null rather than
                            // an empty id.
                            val msgId = json.optString("msgId", "").takeIf { it.isNotEmpty() }
                            EventBus.getDefault().post(EditMsgCompleteToRemoveBotChatEvent(botId = botId, msgId = msgId))
                        }
                    }

                    4034 ->{
                        RefreshInputToolsDispatcher.INSTANCE.postDispatch()
                    }

                    4039 -> {
                        val json = JSONObject(param)
                        val guideText = json.optString("guideText")
                        val guideKey = json.optString("guideKey")
                        val id = json.optString("id", "")
                        val type = json.optString("type", "0")
                        val expireSeconds = json.optInt("expireSeconds", 0)
                        val trackName = json.optString("trackName", "")
                        val trackParam = json.optString("trackParam", "")
                        val gotoUrl = json.optString("gotoUrl", "")
                        // The flag key combines guideKey and user id. Example: guideKey "abc" and
                        // user "42" give "chat_mode_bubble_has_show_abc_42". With an empty
                        // guideKey it is "chat_mode_bubble_has_show_42".
                        var keySuffix = getUserIdOrEmpty()
                        if (!guideKey.isNullOrEmpty()) {
                            keySuffix = "${guideKey}_${keySuffix}"
                        }
                        val hasShowKey = "chat_mode_bubble_has_show_${keySuffix}"
                        // The cancel_server_tips guide only stores its key and posts a bubble
                        // event. It stores no text, id or tracking data.
                        if (guideKey == "cancel_server_tips" && !guideText.isNullOrEmpty()) {
                            // If this flag is set, both branches return without storing or
                            // posting. The flag is read here but never written in this method.
                            if (KvDelegate.getInstance().getBoolean(hasShowKey, false)) return
                            KvDelegate.getInstance().saveValue(InspirationTipsHelper.guideKeyOf(guideKey), guideKey)
                            EventBus.getDefault().post(InspirationTipsBubbleEvent(guideText = guideText))
                        } else if (!guideText.isNullOrEmpty() && id.isNotEmpty()) {
                            // The general branch needs both a text and an id. A payload missing
                            // either does nothing.
                            if (KvDelegate.getInstance().getBoolean(hasShowKey, false)) return
                            // Seven values are stored under keys derived from the id through
                            // InspirationTipsHelper. RefreshInputToolsEvent is posted afterwards,
                            // which tells the input tools to reload them from storage.
                            KvDelegate.getInstance().saveValue(InspirationTipsHelper.textKeyOf(id), guideText)
                            KvDelegate.getInstance().saveValue(InspirationTipsHelper.guideKeyOf(id), guideKey ?: "")
                            KvDelegate.getInstance().saveValue(InspirationTipsHelper.typeKeyOf(id), type)
                            KvDelegate.getInstance().saveValue(InspirationTipsHelper.expireKeyOf(id), expireSeconds)
                            KvDelegate.getInstance().saveValue(InspirationTipsHelper.trackNameKeyOf(id), trackName)
                            KvDelegate.getInstance().saveValue(InspirationTipsHelper.trackParamKeyOf(id), trackParam)
                            KvDelegate.getInstance().saveValue(InspirationTipsHelper.gotoUrlKeyOf(id), gotoUrl)
                            EventBus.getDefault().post(RefreshInputToolsEvent())
                        }
                    }

                    4060 -> {
                        // Same splash guard; the method returns while the splash ad is ready.
                        if (SplashAdHelper.isReady) return
                        val json = JSONObject(param)
                        val guideConfig = PushPermissionGuideImConfig.parse(json)
                        // parse returns null for data it does not accept. That case is only
                        // logged, and nothing is scheduled.
                        if (guideConfig != null) {
                            MDLog.i(
                                "messageset",
                                "4060 push guide source=${guideConfig.source} ts=${guideConfig.timestampSec}"
                            )
                            PushPermissionGuideManager.schedule(guideConfig)
                        } else {
                            MDLog.i("messageset", "4060 invalid push guide data=$param")
                        }
                    }

                    4046 -> {
                        // optString with an empty default means every field is a string, empty
                        // when absent.
                        val json = param?.let { JSONObject(it) }
                        val adUnitId = json?.optString("ad_unit_id", "") ?: ""
                        val source = json?.optString("source", "") ?: ""
                        val uniqueId = json?.optString("id", "") ?: ""
                        val type = json?.optString("type", "") ?: ""
                        // Without an ad unit id, the method returns.
                        if (TextUtils.isEmpty(adUnitId)) return
                        // Only the exact type "preload" preloads. Any other value, including an
                        // empty one, shows the ad.
                        if (type == "preload") {
                            // 预加载逻辑：需要获取 Activity 实例
                            var activity = AppStatusLifecycle.getActivities().firstOrNull { it is MainActivity }
                            activity?.let {
                                GoogleAdManager.preloadInsertAd(it, adUnitId, uniqueId, source)
                            }
                        } else {
                            // 展示逻辑
                            var activity = AppStatusLifecycle.getActivities().firstOrNull { it is MainActivity}
                            activity?.let {
                                GoogleAdManager.showInsertAd(it, adUnitId, uniqueId, source)
                            }
                        }
                    }
                    4050 -> {
                        EventBus.getDefault().post(RefreshVipDiscountEvent())
                    }

                    4045, 4048, 4049, 4053 ->{
                        // The body's arg1 is passed on as the content type, so one converter
                        // serves all four codes. A null result posts nothing.
                        val msg = FlowMessageManager.convertByType(photonMsg = message, contentType = body.arg1)
                        msg?.let {
                            it.chatType = 1
                            EventBus.getDefault().post(MessageReceiveEvent(it))
                        }
                    }

                    4052 -> {
                        val json = JSONObject(param)
                        val status = json.optString("status")
                        val botId = json.optString("botId")
                        val msgId = json.optString("imMsgId")
                        val generateId = json.optString("generateId")
                        val imageUrl = json.optString("imageUrl")
                        val timestamp = json.optLong("timestamp")

                        // Status "1" or "2" stops tracking the generateId, which convertMessage
                        // registered while the status was "0".
                        if (status == "1" || status == "2") {
                            GenerateImageStatusManager.removeGenerateId(generateId)
                        }

                        // Id tracking is updated even when the stored message is missing. In that
                        // case nothing is saved and no result event is posted.
                        val info = MessageDBHelper.findMessage2(botId, msgId)
                        info?.let {
                            val code = (it.body as? PhotonIMCustomBody)?.arg1

                            // A stored arg1 of 5002 is treated as a multi-picture message. Any
                            // other code is treated as a single-picture message.
                            if (code == 5002) {
                                //多图消息：更新对应图片的状态与地址
                                val morePhotonInfo = MorePicMessage.fromPhotonIM(it)
                                // Only the image whose generateId matches gets the new status and
                                // url. With no match, the message is saved unchanged.
                                morePhotonInfo.picData?.images?.find { it.generateId == generateId }?.let {
                                    it.status = status
                                    it.url = imageUrl
                                }
                                MessageDBHelper.saveMessage(morePhotonInfo)
                                EventBus.getDefault().post(MoreMessagePicResultEvent(botId, msgId, morePhotonInfo.picData?.originImMsgId ?: ""))
                            } else {

                                //单图消息：更新图片数据
                                val photoInfo = PicMessage.fromPhotonMessage(it)
                                // An existing pic is copied with the new fields. A message with no
                                // pic gets a fresh MessagePicData built from the payload.
                                photoInfo.pic = photoInfo.pic?.copy(status, botId, msgId, generateId,  imageUrl, timestamp)
                                    ?: MessagePicData(status, botId, msgId, generateId,  imageUrl, timestamp)
                                MessageDBHelper.saveMessage(photoInfo)
                                EventBus.getDefault().post(MessagePicResultEvent(botId, msgId, generateId, status, imageUrl))
                            }
                        }
                    }

                    5000 -> {
                        // This payload carries the complete picture set, so it replaces the stored
                        // picData as a whole instead of updating one image.
                        val picData = Gson().fromJson(param, MoreMessagePicData::class.java)
                        // Images that are done (status "1" or "2") leave tracking. A null
                        // generateId passes an empty string.
                        picData.images?.forEach {
                            if (it.status == "1" || it.status == "2") {
                                GenerateImageStatusManager.removeGenerateId(it.generateId ?: "")
                            }
                        }
                        val botId = picData.botId ?: ""
                        val imMsgId = picData.imMsgId ?: ""
                        val originImMsgId = picData.originImMsgId ?: ""
                        val info = MessageDBHelper.findMessage2(botId, imMsgId)
                        // An existing multi-picture message has its picData replaced and is saved
                        // again.
                        if (info != null) {
                            val morePicMessage = MorePicMessage.fromPhotonIM(info)
                            morePicMessage.picData = picData
                            MessageDBHelper.saveMessage(morePicMessage)
                            EventBus.getDefault().post(MoreMessagePicResultEvent(botId, imMsgId, originImMsgId))
                        } else if (originImMsgId.isNotEmpty() && MessageDBHelper.findMessage2(botId, originImMsgId) != null) {
                            //原消息存在而多图消息不存在时，新建多图消息入库
                            val timestampSec = picData.timestamp ?: (System.currentTimeMillis() / 1000)
                            // Reached only when the multi-picture row is missing but the original
                            // message it refers to exists. If both are missing, nothing is saved
                            // or posted.
                            val morePicMessage = MorePicMessage()
                            morePicMessage.id = imMsgId
                            morePicMessage.chatWith = botId
                            morePicMessage.chatType = 1
                            // The payload timestamp is in seconds and is stored in milliseconds.
                            // Example: 120 becomes 120000. A missing timestamp uses the current
                            // time in seconds.
                            morePicMessage.time = timestampSec * 1000L
                            morePicMessage.from = botId
                            // The bot is the sender and the current user the receiver, so isMeSend
                            // is false.
                            morePicMessage.to = UserManager.getInstance().userId ?: ""
                            morePicMessage.isMeSend = false
                            morePicMessage.sceneId = "0"
                            morePicMessage.picData = picData
                            MessageDBHelper.saveMessage(morePicMessage)
                            EventBus.getDefault().post(MoreMessagePicResultEvent(botId, imMsgId, originImMsgId))
                        }
                    }

                    4047 -> {
                        // The raw payload text is forwarded unparsed under the MkImSetEvent name.
                        EventBus.getDefault().post(AllEvent("MkImSetEvent", param))
                    }

                    4065 -> {
                        val json = JSONObject(param)
                        val botSessionId = json.optString("botSessionId")
                        val msgId = json.optString("msgId")
                        val generateId = json.optString("generateId")
                        val textArray = json.optJSONArray("textList")
                        val textList = ArrayList<String>()
                        if (textArray != null) {
                            for (i in 0 until textArray.length()) {
                                // Non-string or missing entries become empty strings, so the list
                                // keeps the array's length and order.
                                textList.add(textArray.optString(i, ""))
                            }
                        }
                        val icon = json.optString("icon")
                        val title = json.optString("title")
                        val tipsData = ServerChatTipsData(msgId, generateId, textList, icon, title)
                        // The tips are saved as JSON under the extra key serverChatTips on the
                        // stored message, written straight to PhotonIMDatabase without converting
                        // to BaseMessage.
                        MessageDBHelper.findMessage2(botSessionId, msgId)?.let {
                            it.extra["serverChatTips"] = Gson().toJson(tipsData)
                            PhotonIMDatabase.getInstance().saveOrUpdateMessage(it)
                        }
                        // The latest generateId is stored per session. The key is
                        // active_inspiration_gen_id_ followed by the session id.
                        KvDelegate.getInstance().saveValue("active_inspiration_gen_id_$botSessionId", generateId)
                        // The event is posted even when no stored message matched.
                        EventBus.getDefault().post(ServerChatTipsEvent(botSessionId, tipsData))
                    }

                    4066 -> {
                        val json = JSONObject(param)
                        val isPatrolAdmin = json.optBoolean("isPatrolAdmin", false)
                        // A missing section gives null, not zeroed counts.
                        val botCardData = toAdminCountData(json.optJSONObject("botCard"))
                        val galleryData = toAdminCountData(json.optJSONObject("gallery"))
                        val chatSquareData = toAdminCountData(json.optJSONObject("chatSquare"))
                        val timestamp = json.optLong("timestamp")
                        // Session state is updated before the event is posted, so subscribers that
                        // read AdminPatrolSession see the new values.
                        AdminPatrolSession.updateState(isPatrolAdmin, botCardData, galleryData, chatSquareData, timestamp)
                        EventBus.getDefault().post(AdminCountEvent(
                            isPatrolAdmin = isPatrolAdmin,
                            botCard = botCardData,
                            gallery = galleryData,
                            chatSquare = chatSquareData,
                            timestamp = timestamp
                        ))
                    }
                }
            } catch (e: Exception) {
                // Every failure in the branches above ends up here. Nothing is rethrown, so the
                // remaining handling for this message is skipped.
                Rifle.reportException(e)
            }
        }
    }

    /**
     * Called for messageType 1. The custom body's arg1 selects the subtype parser, and both
     * picture codes also register pending generation ids. A null body or an unlisted arg1 falls
     * through to the unsupported placeholder.
     */
    private fun convertMessage(message: PhotonIMMessage): BaseMessage {

        val body = message.body as? PhotonIMCustomBody

        // A body that is not a PhotonIMCustomBody gives a null arg1, which matches only the else
        // branch.
        val baseMessage = when (body?.arg1) {

            1 -> {
                convertFlowText(message)
            }

            2 -> {
                MultiRoundsMessage.fromPhotonMessage(message)
            }
            7300 -> {
                ShareCardMessage.fromPhotonIM(message)
            }

            3001 -> {
                NoticeMessage.fromPhotonMessage(message)
            }

            3002 -> {
                NoticeMessage2.fromPhotonIMMessage(message)
            }

            3004 -> {//引导
                GuideMessage.fromPhotonIM(message)
            }

            1001 -> {//故事任务
                StoryTaskMessage2.fromPhotonMessage(message)
            }

            3003 -> {
                MessageTipCard.fromPhotonIMMessage(message)
            }

            3005 -> {
                AdMessage.fromPhotonIM(message)
            }

            5001 -> {//图片
                // A picture still at status "0" has its generateId registered, so the 4052 and
                // 5000 handlers can later remove it once the status is "1" or "2".
                PicMessage.fromPhotonMessage(message).apply {
                    //图片状态为生成中时记录generateId
                    if (this.pic?.status == "0") {
                        this.pic?.generateId?.let {
                            GenerateImageStatusManager.addGenerateId(it)
                        }
                    }
                }
            }

            5002 -> {//多图消息
                // Each image at status "0" with a non-null generateId is registered separately.
                MorePicMessage.fromPhotonIM(message).apply {
                    this.picData?.images?.forEach {
                        if (it.status == "0") {
                            it.generateId?.let {
                                GenerateImageStatusManager.addGenerateId(it)
                            }
                        }
                    }
                }
            }

            10 -> {//融合回复
                MergeReplyMessage.fromPhotonIMMessage(message)
            }

            11 -> {//多次回复
                MoreReplyMessage.fromPhotonMessage(message)
            }

            12 -> {//多次回复+融合
                MoreMergeReplyMessage.fromPhotonIM(message)
            }
            13 -> {//用户自定义+故事融合
                CustomAndStoryMergeReplyMessage.fromPhotonMessage(message)
            }

            else -> {
                convertUnsupported(message)
            }
        }
        return baseMessage
    }

    private fun convertFlowText(message: PhotonIMMessage): FlowTextMessage {
        return FlowTextMessage.fromPhotonIMMessage(message)
    }

    /**
     * Parses the message as text, then replaces its content with a fixed notice that this version
     * does not support the message type. The rest of the TextMessage parsed from the message,
     * including its id, is kept.
     */
    private fun convertUnsupported(message: PhotonIMMessage): TextMessage {
        return TextMessage.fromPhotonIM(message).apply {
            text = "当前版本不支持此类型消息"
        }
    }

    /**
     * A null section gives null. Missing keys inside a section become 0 through optInt.
     */
    private fun toAdminCountData(json: JSONObject?): AdminCountData? {
        return json?.let {
            AdminCountData(
                completed = it.optInt("completed"),
                quota = it.optInt("quota"),
                remaining = it.optInt("remaining")
            )
        }
    }
}
