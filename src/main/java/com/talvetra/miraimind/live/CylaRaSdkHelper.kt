/*
 * Turns two sources of live-room signals into EventBus posts. Callbacks from CMRoomLinkManager
 * become room-id events for quit, close, heartbeat result and heartbeat timeout. Custom IM room
 * messages from CylaRaSDK are decoded as a batch of events, filtered by exclusive recipients,
 * parsed into a bean per event type and posted as typed receive events. register attaches both
 * listeners and unregister detaches only the room listener. Parse failures go through fromJson2
 * and become null payloads, so a bad event is still posted, with a null bean.
 */
package com.talvetra.miraimind.live

import android.util.Log
import cylara.CylaRaSDK
import org.greenrobot.eventbus.EventBus
import chat.room.event.RoomEvent
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.manager.CMRoomLinkManager
import com.talvetra.android.audio_room_link.statistics.Biz
import com.talvetra.miraimind.live.bean.CylaRaMessageList
import com.talvetra.miraimind.live.bean.CalculateRankMessageEventData
import com.talvetra.miraimind.live.bean.ComingRoomMessage
import com.talvetra.miraimind.live.bean.DeleteRoomMessage
import com.talvetra.miraimind.live.bean.GiftQueueRoomMessage
import com.talvetra.miraimind.live.bean.NormalRoomMessage
import com.talvetra.miraimind.live.bean.UpDateComingMessage
import com.talvetra.miraimind.live.event.UpdateComingEvent
import app.common2.getUserIdOrEmpty
import app.live.CalculateRankMessageReceiveEvent
import app.live.DeleteRoomMessageReceiveEvent
import app.live.GiftQueueRoomMessageReceiveEvent
import app.live.JoinRoomMessageReceiveEvent
import app.live.NormalRoomMessageReceiveEvent
import app.live.RoomIdCarrier
import app.live.RoomIdEvent
import app.live.RoomIdPayload
import app.util4.GsonProvider
import app.log.Logger
import org.json.JSONObject
import app.params.EventParams
import rtc.events.NamedEvent
import rtc.events.RoomListener
import rtc.events.RtcEvent
import linkevent.RoomStatus
import app.async.toJson3
import app.log3.EventTracker

object CylaRaSdkHelper {

    private const val TAG = "CylaRaSdkHelper"

    /**
     * Both adds sit in one try, so if adding the room listener throws, the message receiver is
     * never added; the exception is only logged.
     */
    fun register() {
        try {
            CMRoomLinkManager.addListener(roomEventListener)
            // The same receiver is added on every call and unregister never removes it; the set
            // keeps it once, so registering again after a new login delivers each message once.
            CylaRaSDK.addListeners(messageReceiver, null)
        } catch (e: Exception) {
            Logger.errorWithStack(TAG, "e=>$e")
        }
    }

    /**
     * Catches Throwable, which is wider than the Exception caught in register.
     */
    fun unregister() {
        try {
            CMRoomLinkManager.removeListener(roomEventListener)
        } catch (e: Throwable) {
            Logger.errorWithStack(TAG, "e=>$e")
        }
    }
    
    /**
     * A single instance is created when the object is first used, so every register call passes
     * the same receiver.
     */
    private val messageReceiver = CylaRaMessageReceiver()

    /**
     * Only quit, close and heartbeat-result room events and the heartbeat-timeout named event
     * cause posts; RTC and status callbacks do nothing.
     */
    private val roomEventListener = object : RoomListener {
        override fun onRoomEvent(eventType: RoomEvent, map: Map<String, Any?>?) {
            when (eventType.type) {
                "joinRoomEvent" -> {

                }
                "quitRoomEvent" -> {
                    // A missing userId becomes an empty string, so it matches only when
                    // getUserIdOrEmpty() also returns an empty string; quits by other users post
                    // nothing.
                    if ((map?.get("userId") as? String
                            ?: "") == getUserIdOrEmpty()
                    ) {
                        EventBus.getDefault().post(RoomIdCarrier((map?.get("roomId") as? String ?: "")))
                    }
                }
                "closeRoomEvent" -> {
                    // Posted whoever closed the room, unlike the quit case, with an empty string
                    // when roomId is missing.
                    EventBus.getDefault().post(RoomIdCarrier((map?.get("roomId") as? String ?: "")))
                }
                "HeartBeatResult" -> {
                    if (map != null) {
                        // The data entry is turned into its string form and parsed as a JSON
                        // object; optString gives an empty string when roomId is absent.
                        val roomId = JSONObject("${map["data"]}").optString("roomId")
                        EventBus.getDefault().post(RoomIdEvent(roomId))
                    }
                }
            }
        }

        override fun onRtcEvent(eventType: RtcEvent, map: Map<String, Any?>?) {

        }

        override fun onNamedEvent(eventType: NamedEvent, map: Map<String, Any?>?) {
            // Posts RoomIdPayload, a different type from the RoomIdEvent posted on a heartbeat
            // result, so subscribers can tell a timeout apart from a heartbeat.
            if (eventType == NamedEvent.HeartbeatTimeout) {
                EventBus.getDefault()
                    .post(RoomIdPayload((map?.get("roomId") as? String) ?: ""))
            }
        }

        override fun onStatusEvent(eventType: RoomStatus, map: Map<String, Any?>?) {

        }

    }

    private class CylaRaMessageReceiver : PhotonIMClient.PhotonIMMessageReceiver() {

        /**
         * All events decoded from one message are stamped with that message's id, so beans from
         * the same batch share an id.
         */
        override fun onReceiveRoomMessage(message: PhotonIMMessage?) {
            // Only messages with chatType 4 and messageType 1 go on; null and all other messages
            // are dropped silently.
            if (message == null || message.chatType != 4 || message.messageType != 1) return

            val iMCustomBody = message.body as? PhotonIMCustomBody
            // A body that is not a PhotonIMCustomBody makes the safe call null, the comparison
            // false and the message ignored; when it matches, the smart cast lets data be read
            // below.
            if (iMCustomBody?.arg1 == 10000) {
                val dataJson = String(iMCustomBody.data, Charsets.UTF_8)
                Logger.info(TAG, "onReceiveRoomMessage dataJson: $dataJson")

                // A null result, either from a parse failure or from null events, means no event
                // from this message is posted.
                val listBean = fromJson2<CylaRaMessageList>(dataJson)


                listBean?.events?.forEach {
                    // A missing eventType becomes an empty string, and CylaRaEventType.from
                    // resolves it like any other type, reaching the else branch unless the shown
                    // cases match it.
                    val typeStr = it.eventType ?: ""
                    val type = CylaRaEventType.fromValue(typeStr)
                    // 如果发现是独享消息,但仍然发送给用户,则丢弃该消息
                    if (!it.exclusiveUserIds.isNullOrEmpty()
                        && !it.exclusiveUserIds!!.contains(getUserIdOrEmpty())
                    ) {
                        // Example: with exclusiveUserIds [a, b] and current user c, only this
                        // event is skipped and the loop goes on with the next one; a null or empty
                        // list lets the event through to everyone.
                        return@forEach
                    }
                    when (type) {
                        CylaRaEventType.MUTE_MSG,
                        CylaRaEventType.ADMIN_MSG,
                        CylaRaEventType.USER_MSG,
                        CylaRaEventType.NOTIFY_MSG,
                        CylaRaEventType.RULE_MSG -> {
                            // Each event is serialized back to JSON and parsed again into the bean
                            // type its branch needs.
                            val bean =
                                fromJson2<NormalRoomMessage>(it.toJson3())
                            bean?.id = message.id
                            EventBus.getDefault().post(NormalRoomMessageReceiveEvent(bean))
                        }
                        CylaRaEventType.GIFT_MSG,
                        CylaRaEventType.GIFT_QUEUE_MSG -> {
                            val bean = fromJson2<GiftQueueRoomMessage>(it.toJson3())
                            bean?.id = message.id
                            EventBus.getDefault().post(GiftQueueRoomMessageReceiveEvent(bean))
                        }
                        CylaRaEventType.DEL_MSG -> {
                            val bean = fromJson2<DeleteRoomMessage>(it.toJson3())
                            bean?.id = message.id
                            EventBus.getDefault().post(DeleteRoomMessageReceiveEvent(bean))
                        }
                        CylaRaEventType.JOIN_QUEUE_MSG -> {
                            val bean = fromJson2<ComingRoomMessage>(it.toJson3())
                            bean?.id = message.id
                            EventBus.getDefault().post(JoinRoomMessageReceiveEvent(bean))
                        }
                        CylaRaEventType.CALCULATE_RANK_EVENT -> {
                            val bean = fromJson2<CalculateRankMessageEventData>(it.toJson3())
                            bean?.id = message.id
                            EventBus.getDefault().post(CalculateRankMessageReceiveEvent(bean))
                        }
                        CylaRaEventType.AUDIENCE_RANK_TOP3_CHANGE_EVENT -> {
                            val bean = fromJson2<UpDateComingMessage>(it.toJson3())
                            // A missing bean, eventData or top3Users gives an empty list, and the
                            // event is posted with 0 and an empty string.
                            val list = bean?.eventData?.top3Users ?: arrayListOf()
                            EventBus.getDefault().post(UpdateComingEvent(0, "", list))
                        }
                        CylaRaEventType.AUDIENCE_COUNT_CHANGE_EVENT -> {
                            val bean = fromJson2<UpDateComingMessage>(it.toJson3())
                            // Uses 1 with the audience count string and an empty list, so the
                            // first argument tells the two kinds of UpdateComingEvent apart.
                            EventBus.getDefault().post(
                                UpdateComingEvent(
                                    1,
                                    bean?.eventData?.audienceCount ?: "",
                                    arrayListOf()
                                )
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }


        /**
         * Parses [json] into [T]; on failure the error is tracked and logged and null is returned.
         */
        private inline fun <reified T> fromJson2(json: String?): T? {
            // A null input returns null without any tracking or logging.
            if (json == null) return null
            return try {
                // The reified TypeToken keeps the full type of T, so generic bean types keep their
                // element types.
                GsonProvider.gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
            } catch (ex: Throwable) {
                val stackTrace = Log.getStackTraceString(ex)
                // Each failure sends the raw JSON and the stack trace before logging, so the
                // tracker gets the whole payload.
                EventTracker.module("yo")
                    .category(Biz.Exception.value)
                    .event("GsonDeserialize")
                    .param(EventParams.json(json))
                    .param(EventParams.stackTrace(stackTrace))
                    .send()
                Logger.errorWithStack(stackTrace)
                // Returning null rather than rethrowing lets the caller's forEach go on with the
                // remaining events.
                null
            }
        }
    }
}
