/*
 * Exposes room operations (joining, seats and microphones, managers, hosts, settled members,
 * kicks, mutes, profiles, audio tokens) as suspend functions that each return a String. Every
 * method moves its work onto Dispatchers.IO with withContext, so callers may invoke it from any
 * coroutine context. Most methods only forward their arguments to a request class that is
 * constructed and immediately invoked, or to a package-level function. Five methods (refuseInvite,
 * addManager, addHoster, acceptSettleApply, refuseSettleApply) build the request map inline and
 * post it through HttpClient. The object has no fields, so no state is shared between calls and
 * they need no particular order.
 */
package app.cylara.api

import app.async.RoomApi
import app.util4.ActionUtils
import app.util4.buildSafeMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Singleton RoomApi implementation with no properties, so concurrent calls from different
 * coroutines do not touch any state held here.
 */
object CylaRaApiImpl : RoomApi {

    /**
     * Like the other class-based methods, this builds the request object with params first and the
     * ids after it, then calls it with the trailing () inside the IO context, so construction and
     * the call both happen off the caller's dispatcher.
     */
    override suspend fun removeRoomKickedUser(
        userId: String,
        roomId: String,
        uid: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RemoveRoomKickedUserCoroutine(params, userId, roomId, uid)()
    }

    override suspend fun applySettleRoom(
        userId: String,
        roomId: String,
        remark: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        ApplySettleRoomCoroutine(params, userId, roomId, remark)()
    }

    override suspend fun quitRoom(
        userId: String,
        roomId: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // The call is fully qualified so it resolves to the package-level quitRoom rather than
        // this object's member of the same name; roomId stays nullable and is passed through as
        // given.
        app.cylara.api.quitRoom(params, userId, roomId)
    }

    override suspend fun removeRoomSettleUser(
        userId: String,
        roomId: String,
        remoteId: String,
        ownerId: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // ownerId is optional here and is forwarded as given, null included.
        RemoveRoomSettleUserCall(params, userId, roomId, remoteId, ownerId)()
    }

    override suspend fun getRoomHosterList(
        userId: String,
        roomId: String,
        page: Int?,
        size: Int?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // page and size are nullable and are passed through unchanged, so any default paging is
        // left to RoomHosterListCall.
        RoomHosterListCall(params, userId, roomId, page, size)()
    }

    override suspend fun micAccept(
        userId: String,
        roomId: String,
        musicNumber: Int?,
        muteStatus: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // Fully qualified so it targets the package-level micAccept and not this override.
        app.cylara.api.micAccept(params, userId, roomId, musicNumber, muteStatus)
    }

    override suspend fun refuseInvite(
        userId: String,
        roomId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // Caller params are copied in first and the fixed keys are written after them, so the
        // method arguments win on a clash: params {"roomId" to "9"} with roomId "5" posts roomId
        // "5".
        val map = buildSafeMap()
        if (params != null) {
            map.putAll(params)
        }
        map["userId"] = userId
        map["roomId"] = roomId
        // This endpoint comes from ApiEndpoints, while the other inline methods take their URLs
        // from RoomApiPaths; the result of HttpClient.post goes through ActionUtils.orEmpty before
        // being returned.
        ActionUtils.orEmpty(HttpClient.post(ApiEndpoints.refuseInviteUrl, map))
    }

    override suspend fun roomMuteUser(
        userId: String,
        roomId: String,
        uid: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RoomMuteUserCall(params, userId, roomId, uid)()
    }

    override suspend fun quitSettleRoom(
        userId: String,
        roomId: String,
        ownerId: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // Fully qualified so it targets the package-level quitSettleRoom; the nullable ownerId is
        // forwarded as is.
        app.cylara.api.quitSettleRoom(params, userId, roomId, ownerId)
    }

    override suspend fun getRoomManagerList(
        userId: String,
        roomId: String,
        page: Int?,
        size: Int?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RoomManagerListCall(params, userId, roomId, page, size)()
    }

    override suspend fun kickMic(
        userId: String,
        roomId: String,
        uid: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // kickMicCall is a plain function call, not an invoked request object, and takes params
        // before the ids like the others.
        kickMicCall(params, userId, roomId, uid)
    }

    override suspend fun getUserManageRoomList(
        userId: String,
        dataStatus: String,
        page: Int?,
        size: Int?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // dataStatus is required here, unlike roomSettleMemberList where it may be null.
        getUserManageRoomListCall(params, userId, dataStatus, page, size)
    }

    override suspend fun removeManager(
        userId: String,
        roomId: String,
        remoteId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RemoveManagerCoroutine(params, userId, roomId, remoteId)()
    }

    override suspend fun addManager(
        userId: String,
        roomId: String,
        remoteId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // Same merge order as refuseInvite: params first, then userId, roomId and remoteId
        // overwrite any caller entries with those keys.
        val map = buildSafeMap()
        if (params != null) {
            map.putAll(params)
        }
        map["userId"] = userId
        map["roomId"] = roomId
        map["remoteId"] = remoteId
        // Posted to RoomApiPaths.addManagerUrl; the target user goes under the key remoteId.
        ActionUtils.orEmpty(HttpClient.post(RoomApiPaths.addManagerUrl, map))
    }

    override suspend fun joinRoom(
        userId: String,
        roomId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        joinRoomCall(params, userId, roomId)
    }

    override suspend fun kickRoom(
        userId: String,
        roomId: String,
        remoteId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        kickRoomCall(params, userId, roomId, remoteId)
    }

    override suspend fun createRoom(
        userId: String,
        roomName: String?,
        roomType: String?,
        roomCover: String?,
        roomDescStatement: String,
        roomTag: Int,
        managerId: Int,
        musicSeat: Int,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // Arguments keep this method's parameter order, with params placed first.
        CreateRoomCoroutine(
            params,
            userId,
            roomName,
            roomType,
            roomCover,
            roomDescStatement,
            roomTag,
            managerId,
            musicSeat,
        )()
    }

    override suspend fun relHoster(
        userId: String,
        roomId: String,
        hostId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RelHosterCoroutine(params, userId, roomId, hostId)()
    }

    override suspend fun micChange(
        userId: String,
        roomId: String,
        mainTime: Int,
        musicNumber: Int,
        muteStatus: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // The arguments go in as musicNumber then mainTime, which differs from this method's own
        // parameter order, so any change to either signature has to keep the positions matched.
        app.cylara.api.micChange(params, userId, roomId, musicNumber, mainTime, muteStatus)
    }

    override suspend fun lockMic(
        userId: String,
        roomId: String,
        musicNumber: Int?,
        muteStatus: Boolean?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // muteStatus is a nullable Boolean here, while micAccept takes a String and mute takes an
        // Int for a parameter of the same name.
        lockMicCall(params, userId, roomId, musicNumber, muteStatus)
    }

    override suspend fun roomSettleMemberList(
        userId: String,
        roomId: String,
        page: Int?,
        size: Int?,
        dataStatus: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RoomSettleMemberListCall(params, userId, roomId, page, size, dataStatus)()
    }

    override suspend fun disbandRoom(
        userId: String,
        roomId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        DisbandRoomCoroutine(params, userId, roomId)()
    }

    override suspend fun addHoster(
        userId: String,
        roomId: String,
        hostId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // The host id is written under the key remoteId, not hostId, so the request uses the same
        // key that addManager uses for its target user.
        val map = buildSafeMap()
        if (params != null) {
            map.putAll(params)
        }
        map["userId"] = userId
        map["roomId"] = roomId
        map["remoteId"] = hostId
        ActionUtils.orEmpty(HttpClient.post(RoomApiPaths.addHosterUrl, map))
    }

    override suspend fun mute(
        userId: String,
        roomId: String,
        musicSeat: String,
        muteStatus: Int,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // musicSeat is a String here although createRoom and updateRoomProfile take it as an Int.
        app.cylara.api.mute(params, userId, roomId, musicSeat, muteStatus)
    }

    override suspend fun getUserHasRoomStatusInfo(
        userId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // The only call that needs no roomId; only the user id and params are sent.
        getUserHasRoomStatusInfoCall(params, userId)
    }

    override suspend fun acceptSettleApply(
        userId: String,
        roomId: String,
        remoteId: String,
        ownerId: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // Besides the three fixed ids, ownerId is written into the map even when it is null, after
        // params, so a caller-supplied ownerId entry is replaced by the argument, null included.
        val map = buildSafeMap()
        if (params != null) {
            map.putAll(params)
        }
        map["userId"] = userId
        map["roomId"] = roomId
        map["remoteId"] = remoteId
        map["ownerId"] = ownerId
        // Posted to RoomApiPaths.acceptSettleApplyUrl and passed through ActionUtils.orEmpty like
        // the other inline requests.
        ActionUtils.orEmpty(HttpClient.post(RoomApiPaths.acceptSettleApplyUrl, map))
    }

    override suspend fun inviteJoinRoom(
        userId: String,
        roomId: String?,
        schemeUrl: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // roomId and schemeUrl may both be null and are forwarded unchanged.
        inviteJoinRoomCall(params, userId, roomId, schemeUrl)
    }

    override suspend fun roomSettleApplyList(
        userId: String,
        roomId: String,
        page: Int?,
        size: Int?,
        dataStatus: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RoomSettleApplyListCall(params, userId, roomId, page, size, dataStatus)()
    }

    override suspend fun closeMic(
        userId: String,
        roomId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        CloseMicCoroutine(params, userId, roomId)()
    }

    override suspend fun releaseMic(
        userId: String,
        roomId: String,
        musicNumber: Int?,
        muteStatus: Boolean?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // musicNumber and muteStatus are optional here and forwarded as they are.
        ReleaseMicCoroutine(params, userId, roomId, musicNumber, muteStatus)()
    }

    override suspend fun getRoomProfile(
        userId: String,
        roomId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RoomProfileCall(params, userId, roomId)()
    }

    override suspend fun removeMuteUser(
        userId: String,
        roomId: String,
        uid: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RemoveMuteUserCoroutine(params, userId, roomId, uid)()
    }

    override suspend fun refreshAudioToken(
        userId: String,
        roomId: String,
        tokenType: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // Fully qualified to reach the package-level refreshAudioToken; tokenType may be null.
        app.cylara.api.refreshAudioToken(params, userId, roomId, tokenType)
    }

    override suspend fun refuseSettleApply(
        userId: String,
        roomId: String,
        remoteId: String,
        ownerId: String?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // Built the same way as acceptSettleApply, with params first, then the ids, with a
        // nullable ownerId stored as given; only the URL differs.
        val map = buildSafeMap()
        if (params != null) {
            map.putAll(params)
        }
        map["userId"] = userId
        map["roomId"] = roomId
        map["remoteId"] = remoteId
        map["ownerId"] = ownerId
        ActionUtils.orEmpty(HttpClient.post(RoomApiPaths.refuseSettleApplyUrl, map))
    }

    override suspend fun getRoomKickedUserList(
        userId: String,
        roomId: String,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RoomKickedUserListCall(params, userId, roomId)()
    }

    override suspend fun getRoomMemberList(
        userId: String,
        roomId: String,
        page: Int?,
        size: Int?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        RoomMemberListCall(params, userId, roomId, page, size)()
    }

    override suspend fun inviteMic(
        userId: String,
        roomId: String,
        remoteId: String,
        muteStatus: Int?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // muteStatus is a nullable Int for this call.
        inviteMicCall(params, userId, roomId, remoteId, muteStatus)
    }

    override suspend fun updateRoomProfile(
        userId: String,
        roomId: String,
        roomName: String?,
        roomType: String?,
        roomCover: String?,
        roomDesc: Int?,
        roomPwd: String?,
        managerId: Int?,
        musicSeat: Int?,
        params: Map<String, String>?,
    ): String = withContext(Dispatchers.IO) {
        // roomPwd is passed ahead of roomDesc, the reverse of this method's parameter order, so
        // both signatures must stay aligned by position; every profile field except the ids is
        // nullable.
        updateRoomProfileCall(
            params,
            userId,
            roomId,
            roomName,
            roomType,
            roomCover,
            roomPwd,
            roomDesc,
            managerId,
            musicSeat,
        )
    }
}
