/*
 * Turns Photon IM traffic and connection state changes into audio-room state updates. Single-chat
 * custom messages that pass a type filter go, as raw text, to the current link session. Room
 * custom messages are parsed into a list of event maps. Each event is gated on the stored room id,
 * tagged with its own JSON and the source message, then applied to the member and room-info
 * helpers. Every event that passes the gate is then forwarded through CMRoomLinkManager.postEvent.
 * A successful auth rejoins the stored room, and an IM kick forces the room to exit.
 */
package com.talvetra.android.audio_room_biz.manager

import android.text.TextUtils
import android.util.Log
import app.async.toJson3
import app.log3.EventTracker
import app.params.EventParams
import app.log.Logger
import app.util4.GsonProvider
import app.util4.toIntOrDefault
import app.util4.toLongOrDefault
import cylara.CylaRaSDK
import chat.room.event.RoomEvent
import com.galravan.photon.im.PhotonIMClient
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.messagebody.PhotonIMCustomBody
import com.talvetra.android.audio_room_biz.api.CMRoomDetail
import com.talvetra.android.audio_room_biz.entity.CMRoomMemberInfo
import com.talvetra.android.audio_room_biz.entity.CMRoomMessage
import com.talvetra.android.audio_room_biz.entity.CMRoomMessageList
import com.talvetra.android.audio_room_biz.entity.CMRoomMicBean
import com.talvetra.android.audio_room_link.statistics.Biz
import im.room.ImRoomJoinAndQuitHelper
import rtc.events.NamedEvent
import linkevent.RoomStatus

/**
 * Keeps no state of its own. It reads and writes the shared room state held by CMRoomInfoHelper
 * and CMRoomMembersHelper, so it depends on those helpers being set up before messages arrive.
 */
object CMRoomMessageReceiver : PhotonIMClient.PhotonIMMessageReceiver(), PhotonIMClient.PhotonIMStateListener  {

    /**
     * Named TypeToken subclasses keep the generic target type at runtime, so Gson knows what to
     * build from each payload.
     */
    private class MessageListTypeToken : com.google.gson.reflect.TypeToken<CMRoomMessageList>() {
    }

    private class RoomProfileTypeToken : com.google.gson.reflect.TypeToken<CMRoomDetail.CMRoomInfoProfile>() {
    }

    private class RoomMessageTypeToken : com.google.gson.reflect.TypeToken<CMRoomMessage>() {
    }

    /**
     * Deliberately lenient. It is true when the event has no roomId, when no room is stored
     * locally, or when the two ids match. Example: an event roomId of "42" with a stored "42"
     * gives true, with a stored "7" gives false, and with no stored id gives true.
     */
    fun Map<String, Any>.isCurrentRoom(): Boolean {
        return get("roomId")?.toString().isNullOrEmpty()
            || CMRoomInfoHelper.roomId.isNullOrEmpty()
            || CMRoomInfoHelper.roomId == get("roomId").toString()
    }

    /**
     * Handlers below test !isNotCurrentRoom(), which means the same as isCurrentRoom().
     */
    fun Map<String, Any>.isNotCurrentRoom(): Boolean {
        return !isCurrentRoom()
    }


    /**
     * Empty or null-equivalent text is ignored instead of being shown as a blank local line.
     */
    fun showNotice(text: String) {
        if (TextUtils.isEmpty(text)) return

        CMRoomMembersHelper.showLocalText(text, false, false)
    }

    /**
     * Handles one-to-one messages. Only chatType 3, messageType 0 with custom arg1 1101 reaches
     * the link session; everything else returns after the superclass call.
     */
    override fun onReceiveMessage(
        message: PhotonIMMessage?,
        s: String?,
        l: Long
    ) {
        super.onReceiveMessage(message, s, l)
        message ?: return
        if (message.chatType != 3 || message.messageType != 0) return
        val customBody = message.body as PhotonIMCustomBody
        if (customBody.arg1 != 1101) return
        // Kotlin's String(ByteArray) decodes as UTF-8.
        var data = String(customBody.data)
        // If no session is active, the payload is dropped without being logged.
        val messageLinkService = CMRoomLinkManager.currentSession
        messageLinkService?.postReceive(data)
    }

    /**
     * Handles room broadcasts. The safe cast means a non-custom body yields null for arg1 and
     * fails the 10000 check, so only custom bodies get through.
     */
    override fun onReceiveRoomMessage(message: PhotonIMMessage?) {
        super.onReceiveRoomMessage(message)
        message ?: return
        if (message.chatType != 4 || message.messageType != 1) return
        if ((message.body as? PhotonIMCustomBody)?.arg1 != 10000) return
        val data = (message.body as? PhotonIMCustomBody)?.let { String(it.data) }.orEmpty()
        var originMessage: CMRoomMessageList? = null
        // A parse failure leaves originMessage null, so the event loop below is skipped entirely
        // after the exception is tracked with the raw payload.
        try {
            originMessage = GsonProvider.gson.fromJson(data, MessageListTypeToken().type)
        } catch (e: Throwable){
            val stack = Log.getStackTraceString(e)
            EventTracker.create("yo")
                .type(Biz.Exception.value)
                .action("GsonDeserialize")
                .params(EventParams.rawData(data))
                .params(EventParams.stackTrace(stack))
                .send()
            Logger.log(stack)
        }
        // Events are handled one at a time. return@forEach skips only the current event, not the
        // rest of the batch.
        originMessage?.events?.forEach {

            val eventType = it["eventType"].toString()
            val roomEvent = RoomEvent.fromType(eventType)

            // Until a room id is stored, only join events are processed. Any other event is
            // tracked as invalid and dropped, so events that arrive before the join are lost
            // rather than queued.
            if (roomEvent != RoomEvent.JoinRoomEvent &&
                !CMRoomInfoHelper.hasRoomId
            ) {
                EventTracker.create("yo")
                    .type(Biz.IM.value)
                    .action("isRoomValid")
                    .params(EventParams.eventType(eventType))
                    .params(EventParams.rawData(data))
                    .send()
                return@forEach
            }
            // The map is serialized before cm_dataString and cm_originMessage are added to it, so
            // the stored string holds the event exactly as received.
            val cm_dataString = GsonProvider.gson.toJson(it)
            it["cm_dataString"] = cm_dataString

            Logger.log("IM:eventType:${eventType}: $data")
            try {
                // Tracking runs only when logging other users' IM is enabled, or when the event's
                // userId equals the local token. A tracking failure is rethrown in debug builds
                // and swallowed otherwise, so release builds keep handling the event.
                if (CylaRaSDK.config.configuration.mulogIMOfOtherUser || TextUtils.equals(
                        CylaRaSDK.config.commonInfo.token,
                        it["userId"].toString()
                    )
                ){
                    EventTracker.create("yo")
                        .type(Biz.IM.value)
                        .action("onReceiveRoomMessage")
                        .params(EventParams.roomId(CMRoomInfoHelper.roomId))
                        .params(EventParams.eventType(eventType))
                        .params(EventParams.rawData(data))
                        .send()
                }
            } catch (th: Throwable) {
                val stack = Log.getStackTraceString(th)
                Logger.log("action:\n${stack}")
                EventTracker.create("yo")
                    .type(Biz.Exception.value)
                    .params(EventParams.stackTrace(stack))
                    .params(EventParams.errorMessage(th.message))
                    .params(EventParams.extra("")).send()
                if(CylaRaSDK.config.isDebug) {
                    throw th
                }
            }

            // Attaches the source IM message so that consumers of postEvent can read it from the
            // same map.
            it["cm_originMessage"] = message

            // Most branches act only when the event passes the lenient current-room check.
            when(roomEvent) {
                RoomEvent.AddRoomHostEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        CMRoomMembersHelper.grantRole(it["userId"].toString(), "coordinator")
                    }
                }
                RoomEvent.RemoveRoomHostEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        CMRoomMembersHelper.revokeRole(it["userId"].toString(), "coordinator")
                    }
                }
                RoomEvent.AddRoomManageEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        CMRoomMembersHelper.grantRole(it["userId"].toString(), "manager")
                    }
                }
                RoomEvent.RemoveRoomManageEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        CMRoomMembersHelper.revokeRole(it["userId"].toString(), "manager")
                    }
                }
                RoomEvent.MicApplyEvent,
                RoomEvent.MicInviteEvent -> {
                }
                // Join events are serialized again and parsed as a CMRoomMessage. A parse failure
                // is tracked and yields null, which skips adding the member.
                RoomEvent.JoinRoomEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        val info = it.toJson3()?.let {
                            try {
                                GsonProvider.gson.fromJson<CMRoomMessage>(it, RoomMessageTypeToken().type)
                            } catch (e: Throwable){
                                val stack = Log.getStackTraceString(e)
                                EventTracker.create("yo")
                                    .type(Biz.Exception.value)
                                    .action("GsonDeserialize")
                                    .params(EventParams.rawData(it))
                                    .params(EventParams.stackTrace(stack))
                                    .send()
                                Logger.log(stack)
                                null
                            }
                        }

                        // If the joiner is the owner, the existing owner object is updated in
                        // place rather than replaced. Otherwise the parsed userInfo is used.
                        info?.userInfo?.let {
                            val userInfo =  CMRoomMembersHelper.ownerMember
                                ?.takeIf { o -> TextUtils.equals(info.userId, o.userId) } ?: it
                            userInfo.apply {
                                // Fills in a default mic state with both flags false only when
                                // none is set. Roles are replaced only by a non-empty list, and
                                // joinTime only by a positive value. Example: an incoming joinTime
                                // of 0 keeps the earlier time.
                                mic = mic ?: CMRoomMicBean(false, false)
                                info.roles?.takeIf { r -> r.isNotEmpty() }?.also {
                                    roles = info.roles
                                }
                                joinTime = info.joinTime.takeIf { jt -> jt > 0 } ?: joinTime
                            }

                            CMRoomMembersHelper.addMember(userInfo)
                        }
                    }
                }

                // When the kicked user is the local user, the timer stops and the room force-exits
                // first. The user is then removed from the member list whether or not it is the
                // local user.
                RoomEvent.KickRoomEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        if (TextUtils.equals(it["userId"].toString(), CylaRaSDK.config.commonInfo.token)) {
                            CMRoomMembersHelper.stopTimer()
                            CMRoomLinkManager.forceExitRoom(NamedEvent.KickoutRoom, it)
                        }
                        CMRoomMembersHelper.handleUserLeave(it["userId"].toString())
                    }
                }

                // Unlike kick and quit, a leave event only acts when the user is the local user.
                // No handleUserLeave call is made here.
                RoomEvent.LeaveRoomEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        if (TextUtils.equals(it["userId"].toString(), CylaRaSDK.config.commonInfo.token)) {
                            CMRoomMembersHelper.stopTimer()
                            CMRoomLinkManager.forceExitRoom(NamedEvent.LeaveRoom, it)
                        }
                    }
                }

                RoomEvent.MessageEvent -> {
                }

                // Follows the same order as kick: stop the timer and exit if the user is local,
                // then remove the user.
                RoomEvent.QuitRoomEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        if (TextUtils.equals(it["userId"].toString(), CylaRaSDK.config.commonInfo.token)) {
                            CMRoomMembersHelper.stopTimer()
                            CMRoomLinkManager.forceExitRoom(NamedEvent.QuitRoom, it)
                        }
                        CMRoomMembersHelper.handleUserLeave(it["userId"].toString())
                    }
                }

                // If roomProfile is missing or fails to parse, info is null, and updateRoomInfo is
                // still called with that null.
                RoomEvent.UpdateRoomProfileEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        val info = it["roomProfile"].toJson3()?.let {
                            try {
                                GsonProvider.gson.fromJson<CMRoomDetail.CMRoomInfoProfile>(it, RoomProfileTypeToken().type)
                            } catch (e: Throwable){
                                val stack = Log.getStackTraceString(e)
                                EventTracker.create("yo")
                                    .type(Biz.Exception.value)
                                    .action("GsonDeserialize")
                                    .params(EventParams.rawData(it))
                                    .params(EventParams.stackTrace(stack))
                                    .send()
                                Logger.log(stack)
                                null
                            }
                        }
                        CMRoomInfoHelper.updateRoomInfo(info)
                    }
                }

                RoomEvent.RefuseMicEvent -> {
                }

                // The apply count is stored only when the local user is the anchor. A missing key
                // reaches toIntOrDefault as the string "null".
                RoomEvent.SettleRoomMemberApplyEvent -> {
                    if (!it.isNotCurrentRoom() && CMRoomMembersHelper.isAnchor()) {
                        CMRoomInfoHelper.settleApplyCount = it["count"].toString().toIntOrDefault()
                    }
                }

                // A missing key again becomes the string "null" before it is converted with
                // toIntOrDefault.
                RoomEvent.SettleRoomMemberChangeEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        CMRoomInfoHelper.memberCount = it["roomSettleMemberCount"].toString().toIntOrDefault()
                    }
                }

                // A mute is applied only when it targets the local user. The cancel branch below
                // applies to whichever userId the event carries.
                RoomEvent.RoomTextMuteEvent -> {
                    if (!it.isNotCurrentRoom() && TextUtils.equals(it["userId"].toString(), CylaRaSDK.config.commonInfo.token)) {
                        CMRoomInfoHelper.setUserTextMute(it["userId"].toString(), true, it["textMuteDuration"].toString().toLongOrDefault())
                    }
                }

                RoomEvent.RoomTextMuteCancelEvent -> {
                    if (!it.isNotCurrentRoom()) {
                        CMRoomInfoHelper.setUserTextMute(it["userId"].toString(), false, it["textMuteDuration"].toString().toLongOrDefault())
                    }
                }

                is RoomEvent.UnknownRoomEvent -> {
                }
                else -> {}
            }
            // Runs for every event that passed the room-id gate. This includes event types with
            // empty branches and events that the lenient check marked as belonging to another
            // room.
            CMRoomLinkManager.postEvent(roomEvent, it)
            try {
                // The room mismatch is tracked only after the event has already been forwarded.
                // Failures here are handled as they are above: rethrown in debug and swallowed
                // otherwise.
                if (!it.isCurrentRoom()) {
                    EventTracker.create("yo")
                        .type(Biz.IM.value)
                        .action("isNotCurrentRoomId")
                        .params(EventParams.roomId(CMRoomInfoHelper.roomId))
                        .params(EventParams.eventType(eventType))
                        .params(EventParams.rawData(data))
                        .send()
                }
            } catch (th: Throwable) {
                val stack = Log.getStackTraceString(th)
                Logger.log("action:\n${stack}")
                EventTracker.create("yo")
                    .type(Biz.Exception.value)
                    .params(EventParams.stackTrace(stack))
                    .params(EventParams.errorMessage(th.message))
                    .params(EventParams.extra("")).send()
                if(CylaRaSDK.config.isDebug) {
                    throw th
                }
            }
        }
    }

    /**
     * The first argument selects the branch: 1 is logged as auth success, 2 as auth failure and 3
     * as an IM kick. Any other value is only logged.
     */
    override fun onStateChange(i: Int, i1: Int, s: String?) {
        if (i == 1) {
            Logger.log(String.format("Auth Success i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s))
            with(CMRoomInfoHelper) {
                // After a reconnect, the stored room is joined again before AuthSuccess is posted,
                // so listeners that see AuthSuccess can assume the rejoin has been requested.
                if (hasRoomId){
                    ImRoomJoinAndQuitHelper.joinRoom(roomId, true)
                }
            }
            CMRoomLinkManager.postRoomEvent(RoomStatus.AuthSuccess, emptyMap<String, Any>())
        } else if (i == 2) {
            Logger.log(String.format("Auth Fail i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s))
        } else if (i == 3) {

            Logger.log(String.format("IM Kick i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s))
            // An IM kick leaves the room under the Logout event, with no event payload.
            CMRoomLinkManager.forceExitRoom(NamedEvent.Logout)

        } else {
            Logger.log(String.format("Auth else i = %1\$d,i1= %2\$d,s = %3\$s", i, i1, s))
        }
    }
}
