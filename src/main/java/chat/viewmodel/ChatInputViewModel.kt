/*
 * Sends the user's text messages from a chat and updates chat tips through the coin repository.
 * createAndSendMessage builds a local TextMessage, posts a pending MessageSendEvent so the chat
 * list can show it at once, then hands it to sendMessage2. sendMessage2 converts it for the IM
 * client and sends it with a 5000 timeout. The callback reports failures, posts the final
 * MessageSendEvent for the same message id, logs the user out on code 20001 and calls
 * reportClientSend. The flowId made at creation travels through all of these as the trace id.
 */
package chat.viewmodel

import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import app.analytics.SensorLogger
import app.util3.StringUtils
import app.chat.message.TextMessage
import app.common2.getUserIdOrEmpty
import app.common2.stringOrDefault
import app.common4.CommonParams
import app.common4.SendCountStore
import app.im.bridge.MessageConverterProxy
import app.log3.EventTracker
import app.params.EventParams
import app.storage.KvDelegate
import toast.BaseToast
import app.util3.NetUtils
import app.util7.ResourceUtils
import chat.coin.ChatCoinRepository
import com.galravan.mdlog.MDLog
import com.galravan.photon.im.PhotonIMClient
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.event.MessageSendEvent
import com.dd.base.user.UserManager
import com.google.gson.Gson
import com.talvetra.miraimind.R
import config2.ConfigPrefs
import org.greenrobot.eventbus.EventBus
import im.viewmodel.BaseViewModel
import java.util.UUID

class ChatInputViewModel : BaseViewModel() {

    /**
     * Created on first use, so the repository is only built once one of the edit methods runs.
     */
    private val repository by lazy { ChatCoinRepository() }

    val tipsData = MutableLiveData<String>()

    /**
     * The tips text is never passed to the repository; it is posted to tipsData only after
     * editGroupChatTips returns, so a throwing call leaves observers with the old tips.
     */
    fun editGroupTips(botId: String, sceneId: String, generateId: String, tips: String, groupId: String) {
        launchApi(
            block = {
                repository.editGroupChatTips(botId, sceneId, generateId, groupId)
                tipsData.postValue(tips)
            }
        )
    }

    /**
     * Same flow as editGroupTips, minus the group id.
     */
    fun editTips(botId: String, sceneId: String, generateId: String, tips: String) {
        launchApi(
            block = {
                repository.editChatTips(botId, sceneId, generateId)
                tipsData.postValue(tips)
            }
        )
    }


    companion object {
        fun createAndSendMessage(
            text: String,
            chatWithId: String,
            sence: String = "0",
            origin: String = "normal",
            chatType: Int = 1
        ): Pair<String, String> {
            // The literal key equals ALREADY_SEND_MSG_KEY, so reads through that constant see this
            // flag.
            KvDelegate.getInstance().saveValue("KEY_ALREADY_SEND_MSG", true)
            SendCountStore.addUpCount()
            //向聊天列表发送消息
            val message = TextMessage()
            val currentTimeMillis = System.currentTimeMillis()
            // Timestamp and random UUID joined by "&&", for example 1000 millis gives "1000&&"
            // followed by the UUID. It goes into the message extras and later becomes trace_id in
            // reportClientSend.
            val flowId = currentTimeMillis.toString() + "&&" + UUID.randomUUID()

            message.chatType = chatType
            message.text = text
            message.spannable = StringUtils.colorize(text, Color.parseColor("#99FFFFFF"))
            // This id is separate from flowId. Both the pending and the final MessageSendEvent
            // carry it, which lets the two events be matched.
            message.id = UUID.randomUUID().toString()
            message.time = currentTimeMillis
            message.status = 2
            message.from = getUserIdOrEmpty()
            message.to = chatWithId
            message.chatWith = chatWithId
            message.isMeSend = true
            // User info is shown only when the message is not a single chat, as decided by the
            // chatType set above.
            message.showUserInfo = !message.isSingleChat()
            message.sceneId = sence
            message.extra["ip"] = NetUtils.getIpAddress()
            message.extra["loginType"] =
                if (UserManager.getInstance().isUserLogin) "user" else "guest"
            message.extra["timeZone"] = CommonParams.timeZone
            message.extra["flowId"] = flowId
            message.extra["origin"] = origin
            message.extra["sendChannel"] = "android"
            //先给聊天列表发送一个消息
            EventBus.getDefault().post(
                MessageSendEvent(message.chatWith, message.id, false, -2, message = message)
            )
            // The length passed on is the character count of the raw text, used only for the
            // client_send metric.
            sendMessage2(message, text.length, flowId)
            // Returns the sent text together with the generated message id.
            return Pair(text, message.id)
        }

        fun sendMessage2(
            beforeSendMessage: BaseMessage,
            messageLength: Int,
            flowId: String
        ) {
            val protoMessage = MessageConverterProxy.toPhotonMessage(beforeSendMessage)

            PhotonIMClient.getInstance().sendMessage(protoMessage, 5000) { code, msg, retTime ->
                MDLog.i("sendmessage", "sendMessage code:$code,msg:$msg,retTime:$retTime")
                val success = (code == 0)

                // Only code -1 shows the connection toast; every non-zero code, -1 included, is
                // reported as an im_error event.
                if (!success) {
                    if (code == -1) {
                        BaseToast.show(ResourceUtils.getString(R.string.message_failed_to_send_please_check_your_internet_connection_and_try_again))
                    }

                    EventTracker.create("MiraiMind-basic")
                        .event("im_error")
                        .message("send fail")
                        .params(
                            EventParams.fromJson(
                                Gson().toJson(
                                    mapOf(
                                        "code" to code.toString(),
                                        "msg" to msg.stringOrDefault(),
                                        "retTime" to retTime.toString()
                                    )
                                )
                            )
                        )
                        .report()
                }
                // This event is posted for every result, success or not, so the pending entry
                // posted by createAndSendMessage is always settled. A null msg from the client is
                // passed on as the default string.
                EventBus.getDefault().post(
                    MessageSendEvent(
                        beforeSendMessage.chatWith,
                        beforeSendMessage.id,
                        success,
                        code,
                        msg.stringOrDefault(),
                        beforeSendMessage
                    )
                )
                // Runs after the final send event is posted, so the pending message is settled
                // before the logout.
                if (code == 20001) {
                    UserManager.getInstance().logout(true)
                }
                // Called for every result, success or failure.
                reportClientSend(messageLength, flowId)
            }
        }

        fun reportClientSend(messageLength: Int, flowId: String) {
            // The metric is logged only when this switch is exactly 1; any other value skips it.
            val streamImTimeLogMixed = ConfigPrefs.getInstance().getStreamImTimeLogSwitch()
            if (streamImTimeLogMixed == 1) {
                val info = UserManager.getInstance().loginInfo
                // If loginInfo is null, the region falls back to the default string instead of
                // failing.
                val params = hashMapOf(
                    "region" to info?.regionCode.stringOrDefault(),
                    "client_type" to "android",
                    "trace_id" to flowId,
                    "point_id" to "client_send",
                    "text_length" to messageLength.toString(),
                    "network_type" to NetUtils.getNetworkType()
                )
                SensorLogger.logMc(params, "client_send")
            }
        }

        /**
         * 是否发送过消息的Key
         */
        const val ALREADY_SEND_MSG_KEY = "KEY_ALREADY_SEND_MSG"
    }
}
