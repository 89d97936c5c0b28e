/*
 * Installs the PhotonIM message receiver and sends incoming messages on by chat type. Normal and
 * read messages go through routeMessage; normal and room messages are also passed to CylaRaSDK.
 * routeMessage turns chat types 1 and 2 into BaseMessage events on EventBus, hands type 3 to the
 * converter, and only logs anything else. ImClientHelper calls init after each successful auth.
 */
package app.im

import app.im.bridge.MessageConverterProxy
import app.log.Logger
import cylara.CylaRaSDK
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import com.dd.base.im.bean.BaseMessage
import com.dd.base.im.event.FlowMessageReceiveEvent
import com.dd.base.im.event.LogMessageEvent
import com.dd.base.im.event.MessageReceiveEvent
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus

/**
 * Routeur des messages IM.
 * Gere la reception et le dispatch des messages.
 */
object ImMessageRouter {
    /**
     * Initialise le recepteur de messages IM.
     */
    @JvmStatic
    fun init() {
        Logger.info("ImClientHelper", "init")
        // A new receiver object is built on each init call and handed to the client.
        val receiver = object : PhotonIMClient.PhotonIMMessageReceiver() {
            override fun onReceiveMessage(
                photonIMMessage: PhotonIMMessage?,
                msgPacketId: String?,
                sendTimestamp: Long
            ) {
                // The base receiver runs first, before the message is logged or forwarded.
                super.onReceiveMessage(photonIMMessage, msgPacketId, sendTimestamp)
                Logger.info("ImClientHelper", "onReceiveMessage IM=>$photonIMMessage p1=>$msgPacketId p2=>$sendTimestamp")
                CylaRaSDK.onReceiveMessage(photonIMMessage, msgPacketId, sendTimestamp)
                routeMessage(photonIMMessage)
            }

            override fun onReceiveReadMessage(
                photonIMMessage: PhotonIMMessage?,
                msgPacketId: String?,
                sendTimestamp: Long
            ) {
                super.onReceiveReadMessage(photonIMMessage, msgPacketId, sendTimestamp)
                Logger.info("ImClientHelper", "onReceiveReadMessage IM=>$photonIMMessage p1=>$msgPacketId p2=>$sendTimestamp")
                // Read messages take the same route as normal ones but are not passed to
                // CylaRaSDK.
                routeMessage(photonIMMessage)
            }

            override fun onReceiveRoomMessage(photonIMMessage: PhotonIMMessage?) {
                super.onReceiveRoomMessage(photonIMMessage)
                Logger.info("ImClientHelper", "onReceiveRoomMessage IM=>$photonIMMessage")
                // Room messages go only to CylaRaSDK and never reach routeMessage.
                CylaRaSDK.onReceiveRoomMessage(photonIMMessage)
            }
        }
        PhotonIMClient.getInstance().setPhotonIMMessageReceiver(receiver)
    }

    /**
     * Route le message selon son type de conversation (1, 2 ou 3).
     */
    private fun routeMessage(message: PhotonIMMessage?) {
        // The serialized JSON is used only in the chat type 1 log line.
        val jsonStr = Gson().toJson(message)
        // A null message has a null chatType, so it falls through to the unrecognized branch.
        when (message?.chatType) {
            1 -> {
                val baseMessage: BaseMessage = MessageConverterProxy.toBaseMessage(message)
                val streamTag = baseMessage.extra["streamTag"]
                // A streamTag of "1" posts a FlowMessageReceiveEvent only. Any other value, or no
                // tag at all, posts a MessageReceiveEvent and also calls handleOutgoing. For
                // example, streamTag "0" takes the second path.
                if (streamTag == "1") {
                    EventBus.getDefault().post(FlowMessageReceiveEvent(baseMessage))
                } else {
                    EventBus.getDefault().post(MessageReceiveEvent(baseMessage))
                    MessageConverterProxy.handleOutgoing(baseMessage)
                }
                Logger.info("ImClientHelper", "\u6536\u5230\u666e\u901aIM = $jsonStr")
                // LogMessageEvent is posted for every chat type 1 message, streamed or not.
                EventBus.getDefault().post(LogMessageEvent(baseMessage))
            }
            2 -> {
                // Type 2 skips the streamTag check, handleOutgoing and the log events.
                val baseMessage: BaseMessage = MessageConverterProxy.toBaseMessage(message)
                EventBus.getDefault().post(MessageReceiveEvent(baseMessage))
            }
            3 -> {
                // Chat type 3 carries the server's custom pushes, which the converter handles by code.
                MessageConverterProxy.handleIncoming(message)
            }
            else -> {
                // Unrecognized chat types are only logged; no event is posted.
                Logger.info("ImClientHelper", "\u672a\u8bc6\u522b\u6d88\u606f\u7c7b\u578b")
            }
        }
    }
}
