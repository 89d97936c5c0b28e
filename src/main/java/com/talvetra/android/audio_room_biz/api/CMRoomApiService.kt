/*
 * Every room-server request follows one pattern: call runs the request lambda and parses the JSON
 * it returns into CMApiResponseEntity of the declared payload type. Any failure becomes
 * Result2.Failure. Most methods send uid as the acting user, and those taking a userId parameter
 * send that instead. A parse failure is tracked twice, once with the raw answer and once as a
 * general failure, and every failure's stack goes to Logger. joinRoom can skip the network when a
 * matching room detail is at hand.
 */
package com.talvetra.android.audio_room_biz.api

import android.util.Log
import app.async.Result2
import app.async.RoomApi
import app.log.Logger
import app.log3.EventTracker
import app.params.EventParams
import app.util4.GsonProvider
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.entity.CMApiResponseEntity
import com.talvetra.android.audio_room_biz.entity.CMHasRoomStatusInfoResponse
import com.talvetra.android.audio_room_biz.entity.RoomChannelRefreshTokenResponse
import com.talvetra.android.audio_room_link.statistics.Biz
import cylara.CylaRaSDK

/**
 * What CMRoomLinkManager calls: each request goes to the room server through [api] (the SDK's
 * RoomApi, CylaRaApiImpl unless the app sets its own) with the signed-in user's id (the common
 * info token) first, and its answer is parsed into a CMApiResponseEntity. A failed request or an
 * answer that can't be parsed comes back as Result2.Failure, never as a thrown exception.
 */
class CMRoomApiService(private val api: RoomApi) {

    /**
     * A getter rather than a stored value, so each request uses the token current at that moment.
     */
    private val uid: String
        get() = CylaRaSDK.config.commonInfo.token

    /**
     * inline with reified T, so the TypeToken keeps the full generic type; with an erased T, Gson
     * would fill data with untyped maps.
     */
    private suspend inline fun <reified T> call(crossinline request: suspend () -> String): Result2<CMApiResponseEntity<T>> =
        try {
            // A request that throws, for example a network error, skips the inner catch and
            // reaches the outer one directly.
            val json = request()
            try {
                // call<CMRoomDetail> parses data as a CMRoomDetail; call<Any> leaves data in
                // Gson's untyped form.
                Result2.Success(GsonProvider.gson.fromJson<CMApiResponseEntity<T>>(json, object : TypeToken<CMApiResponseEntity<T>>() {}.type))
            } catch (e: Throwable) {
                // An answer that can't be parsed is reported with its raw text, then as any failure
                EventTracker.create("yo").biz(Biz.Exception.value).action("GsonDeserialize")
                    .add(EventParams.content(json)).add(EventParams.stackTrace(Log.getStackTraceString(e))).commit()
                throw e
            }
        } catch (e: Throwable) {
            val stackTraceString = Log.getStackTraceString(e)
            EventTracker.create("yo").biz(Biz.Exception.value).action("runAsync")
                .add(EventParams.stackTrace(stackTraceString)).commit()
            Logger.log(stackTraceString)
            // Callers get every error as Failure, carrying the original throwable.
            Result2.Failure(e)
        }

    /** A detail already loaded for this room stands in for the join answer (ec 200, now). */
    suspend fun joinRoom(roomId: String, detail: CMRoomDetail?, map: Map<String, String>?): Result2<CMApiResponseEntity<CMRoomDetail>> {
        // Only a detail whose room id equals roomId counts; a null room or another id goes to the
        // server, and timeSec is in whole seconds, so 5250 ms becomes 5.
        if (detail != null && roomId == detail.room?.roomId) {
            return Result2.Success(CMApiResponseEntity<CMRoomDetail>().apply {
                ec = 200
                timeSec = System.currentTimeMillis() / 1000
                data = detail
            })
        }
        // On a miss, the server's answer is parsed as a CMRoomDetail, the same type getRoomProfile
        // returns.
        return call { api.joinRoom(uid, roomId, map) }
    }

    /**
     * Like most actions here the payload type is Any, so only the envelope fields are typed and
     * data stays untyped.
     */
    suspend fun kickRoom(roomId: String, targetUserId: String, map: Map<String, String>?) =
        call<Any> { api.kickRoom(uid, roomId, targetUserId, map) }

    /**
     * roomId, groupId and roomName may be null; the answer's data is parsed as a CMRoomDetail.
     */
    suspend fun createRoom(roomId: String?, groupId: String?, roomName: String?, roomMode: String, roomType: Int, controlSet: Int, setting: Int, map: Map<String, String>?) =
        call<CMRoomDetail> { api.createRoom(uid, roomId, groupId, roomName, roomMode, roomType, controlSet, setting, map) }

    suspend fun inviteMic(roomId: String, remoteId: String, seatIndex: Int?, map: Map<String, String>?) =
        call<Any> { api.inviteMic(uid, roomId, remoteId, seatIndex, map) }

    /**
     * closeMic and the other methods that take a userId send that id, not uid, as the acting user.
     */
    suspend fun closeMic(userId: String, roomId: String, map: Map<String, String>?) =
        call<Any> { api.closeMic(userId, roomId, map) }

    suspend fun lockMic(userId: String, roomId: String, seatIndex: Int?, lock: Boolean?, map: Map<String, String>?) =
        call<Any> { api.lockMic(userId, roomId, seatIndex, lock, map) }

    suspend fun releaseMic(userId: String, roomId: String, seatIndex: Int?, lock: Boolean?, map: Map<String, String>?) =
        call<Any> { api.releaseMic(userId, roomId, seatIndex, lock, map) }

    suspend fun quitRoom(roomId: String, map: Map<String, String>?) =
        call<Any> { api.quitRoom(uid, roomId, map) }

    /**
     * Alias of quitRoom, with the same request and result.
     */
    suspend fun apiQuitRoom(roomId: String, map: Map<String, String>?) = quitRoom(roomId, map)

    /**
     * Refusing and accepting a settle apply send the same arguments; only the API call differs.
     */
    suspend fun refuseSettleApply(roomId: String, remoteId: String, reason: String?, map: Map<String, String>?) =
        call<Any> { api.refuseSettleApply(uid, roomId, remoteId, reason, map) }

    suspend fun acceptSettleApply(roomId: String, remoteId: String, reason: String?, map: Map<String, String>?) =
        call<Any> { api.acceptSettleApply(uid, roomId, remoteId, reason, map) }

    suspend fun refuseInvite(userId: String, roomId: String, map: Map<String, String>?) =
        call<Any> { api.refuseInvite(userId, roomId, map) }

    suspend fun micAccept(userId: String, roomId: String, seatIndex: Int?, reason: String?, map: Map<String, String>?) =
        call<Any> { api.micAccept(userId, roomId, seatIndex, reason, map) }

    /**
     * seatIndex and type are required here, unlike the optional seatIndex of the other mic calls.
     */
    suspend fun micChange(userId: String, roomId: String, seatIndex: Int, type: Int, source: String, map: Map<String, String>?) =
        call<Any> { api.micChange(userId, roomId, seatIndex, type, source, map) }

    suspend fun kickMic(roomId: String, targetUserId: String, map: Map<String, String>?) =
        call<Any> { api.kickMic(uid, roomId, targetUserId, map) }

    suspend fun mute(userId: String, roomId: String, remoteId: String, type: Int, map: Map<String, String>?) =
        call<Any> { api.mute(userId, roomId, remoteId, type, map) }

    /**
     * roomMuteUser pairs with removeMuteUser, as addManager does with removeManager and addHoster
     * with removeHoster; all act as uid on the given target.
     */
    suspend fun roomMuteUser(roomId: String, targetUserId: String, map: Map<String, String>?) =
        call<Any> { api.roomMuteUser(uid, roomId, targetUserId, map) }

    /** Without a target user the signed-in user's status is asked for. */
    suspend fun getUserHasRoomStatusInfo(targetUserId: String?, map: Map<String, String>?) =
        call<CMHasRoomStatusInfoResponse> { api.getUserHasRoomStatusInfo(targetUserId ?: uid, map) }

    suspend fun updateRoomProfile(userId: String, roomId: String, topic: String?, notice: String?, roomName: String?, roomType: Int?, groupId: String?, status: Int?, category: Int?, map: Map<String, String>?) =
        call<Any> { api.updateRoomProfile(userId, roomId, topic, notice, roomName, roomType, groupId, status, category, map) }

    suspend fun applySettleRoom(roomId: String, apply: String?, map: Map<String, String>?) =
        call<Any> { api.applySettleRoom(uid, roomId, apply, map) }

    suspend fun inviteJoinRoom(roomId: String, remoteId: String, map: Map<String, String>?) =
        call<Any> { api.inviteJoinRoom(uid, roomId, remoteId, map) }

    /**
     * The cursor here is a String, while the member and list calls below take an Int cursor.
     */
    suspend fun roomSettleApplyList(roomId: String, status: Int?, type: Int?, nextcursor: String?, map: Map<String, String>?) =
        call<Any> { api.roomSettleApplyList(uid, roomId, status, type, nextcursor, map) }

    suspend fun roomSettleMemberList(roomId: String, nextCursor: Int?, count: Int?, permission: String?, map: Map<String, String>?) =
        call<Any> { api.roomSettleMemberList(uid, roomId, nextCursor, count, permission, map) }

    /**
     * Its CMRoomDetail is the type joinRoom accepts as detail, which lets a loaded profile stand
     * in for the join answer.
     */
    suspend fun getRoomProfile(roomId: String, map: Map<String, String>?) =
        call<CMRoomDetail> { api.getRoomProfile(uid, roomId, map) }

    /**
     * Alias of getRoomProfile: a search by room id is the same profile request.
     */
    suspend fun searchRoomProfile(roomId: String, map: Map<String, String>?) = getRoomProfile(roomId, map)

    suspend fun getRoomHosterList(roomId: String, nextCursor: Int?, count: Int?, map: Map<String, String>?) =
        call<Any> { api.getRoomHosterList(uid, roomId, nextCursor, count, map) }

    suspend fun getRoomMemberList(roomId: String, nextCursor: Int?, count: Int?, map: Map<String, String>?) =
        call<Any> { api.getRoomMemberList(uid, roomId, nextCursor, count, map) }

    suspend fun getRoomManagerList(roomId: String, nextCursor: Int?, count: Int?, map: Map<String, String>?) =
        call<Any> { api.getRoomManagerList(uid, roomId, nextCursor, count, map) }

    suspend fun addManager(roomId: String, userId: String, map: Map<String, String>?) =
        call<Any> { api.addManager(uid, roomId, userId, map) }

    suspend fun removeManager(roomId: String, userId: String, map: Map<String, String>?) =
        call<Any> { api.removeManager(uid, roomId, userId, map) }

    suspend fun addHoster(roomId: String, userId: String, map: Map<String, String>?) =
        call<Any> { api.addHoster(uid, roomId, userId, map) }

    /**
     * Sent through the API's relHoster call.
     */
    suspend fun removeHoster(roomId: String, userId: String, map: Map<String, String>?) =
        call<Any> { api.relHoster(uid, roomId, userId, map) }

    suspend fun removeMuteUser(roomId: String, targetUserId: String, map: Map<String, String>?) =
        call<Any> { api.removeMuteUser(uid, roomId, targetUserId, map) }

    suspend fun removeRoomKickedUser(roomId: String, userId: String, map: Map<String, String>?) =
        call<Any> { api.removeRoomKickedUser(uid, roomId, userId, map) }

    suspend fun getRoomKickedUserList(roomId: String, map: Map<String, String>?) =
        call<Any> { api.getRoomKickedUserList(uid, roomId, map) }

    suspend fun removeRoomSettleUser(roomId: String, remoteId: String, reason: String?, map: Map<String, String>?) =
        call<Any> { api.removeRoomSettleUser(uid, roomId, remoteId, reason, map) }

    suspend fun quitSettleRoom(roomId: String, channelId: String?, map: Map<String, String>?) =
        call<Any> { api.quitSettleRoom(uid, roomId, channelId, map) }

    /**
     * Uses the caller's userId and parses data as a RoomChannelRefreshTokenResponse.
     */
    suspend fun refreshAudioToken(userId: String, roomId: String, channelId: String?, map: Map<String, String>?) =
        call<RoomChannelRefreshTokenResponse> { api.refreshAudioToken(userId, roomId, channelId, map) }

    suspend fun disbandRoom(roomId: String, map: Map<String, String>?) =
        call<Any> { api.disbandRoom(uid, roomId, map) }

    /**
     * The TypeToken keeps List<Any>, so data is a list of untyped values; a null target asks about
     * the signed-in user.
     */
    suspend fun getUserManageRoomList(targetRemoteId: String?, roomId: String, nextCursor: Int?, count: Int?, map: Map<String, String>?) =
        call<List<Any>> { api.getUserManageRoomList(targetRemoteId ?: uid, roomId, nextCursor, count, map) }
}
