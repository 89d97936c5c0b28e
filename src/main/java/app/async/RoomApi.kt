/*
 * Every call shares one shape: an accessToken first, then call-specific ids and options, then
 * optional headers last, and each returns a plain String that the caller must interpret. As
 * suspend functions, they can only be called from a coroutine or, from Java, with a Continuation
 * as the last argument. The null headers default is declared here, and Kotlin does not let
 * overrides redeclare it, so every implementation inherits it.
 */
package app.async

/**
 * Each method is a suspend call that returns the String result. headers may be null, and it is
 * null when the caller omits it.
 */
interface RoomApi {
    /**
     * uid may be null here, while accessToken and roomId are required.
     */
    suspend fun refreshAudioToken(accessToken: String, roomId: String, uid: String?, headers: Map<String, String>? = null): String

    /**
     * Takes a uid but no roomId.
     */
    suspend fun getRoomProfile(accessToken: String, uid: String, headers: Map<String, String>? = null): String

    /**
     * page and pageSize may be null. Any paging defaults are left to the implementation.
     */
    suspend fun getRoomMemberList(accessToken: String, roomId: String, page: Int?, pageSize: Int?, headers: Map<String, String>? = null): String

    /**
     * joinRoom also takes a uid and no roomId.
     */
    suspend fun joinRoom(accessToken: String, uid: String, headers: Map<String, String>? = null): String

    /**
     * micIndex may be null; roomId and uid are required.
     */
    suspend fun inviteMic(accessToken: String, roomId: String, uid: String, micIndex: Int?, headers: Map<String, String>? = null): String

    /**
     * Unlike most calls here, both roomId and uid are nullable.
     */
    suspend fun inviteJoinRoom(accessToken: String, roomId: String?, uid: String?, headers: Map<String, String>? = null): String

    /**
     * settleDNA is optional here and in every other call that takes it.
     */
    suspend fun roomSettleApplyList(accessToken: String, roomId: String, page: Int?, pageSize: Int?, settleDNA: String?, headers: Map<String, String>? = null): String

    /**
     * Same paging and settleDNA arguments as roomSettleApplyList.
     */
    suspend fun roomSettleMemberList(accessToken: String, roomId: String, page: Int?, pageSize: Int?, settleDNA: String?, headers: Map<String, String>? = null): String

    suspend fun removeRoomKickedUser(accessToken: String, roomId: String, uid: String, headers: Map<String, String>? = null): String

    /**
     * duration is a primitive int, so it can never be null. Its unit is not fixed by this
     * interface.
     */
    suspend fun mute(accessToken: String, roomId: String, uid: String, duration: Int, headers: Map<String, String>? = null): String

    suspend fun removeManager(accessToken: String, roomId: String, uid: String, headers: Map<String, String>? = null): String

    /**
     * micIndex and isClose are nullable boxed values. Null is passed on as is rather than turned
     * into 0 or false.
     */
    suspend fun releaseMic(accessToken: String, roomId: String, micIndex: Int?, isClose: Boolean?, headers: Map<String, String>? = null): String

    /**
     * lock is a nullable Boolean. Null is passed through as is.
     */
    suspend fun lockMic(accessToken: String, roomId: String, micIndex: Int?, lock: Boolean?, headers: Map<String, String>? = null): String

    suspend fun refuseInvite(accessToken: String, roomId: String, headers: Map<String, String>? = null): String

    /**
     * Both micIndex and uid may be null, unlike inviteMic, where uid is required.
     */
    suspend fun micAccept(accessToken: String, roomId: String, micIndex: Int?, uid: String?, headers: Map<String, String>? = null): String

    /**
     * Paged like the member lists, with both page values nullable.
     */
    suspend fun getRoomManagerList(accessToken: String, roomId: String, page: Int?, pageSize: Int?, headers: Map<String, String>? = null): String

    suspend fun roomMuteUser(accessToken: String, roomId: String, uid: String, headers: Map<String, String>? = null): String

    suspend fun kickMic(accessToken: String, roomId: String, uid: String, headers: Map<String, String>? = null): String

    suspend fun getRoomHosterList(accessToken: String, roomId: String, page: Int?, pageSize: Int?, headers: Map<String, String>? = null): String

    /**
     * uid may be null; only accessToken is required.
     */
    suspend fun quitRoom(accessToken: String, uid: String?, headers: Map<String, String>? = null): String

    /**
     * No room id is taken; the request depends on accessToken and headers alone.
     */
    suspend fun getUserHasRoomStatusInfo(accessToken: String, headers: Map<String, String>? = null): String

    /**
     * uid is required while settleDNA may be null; refuseSettleApply and removeRoomSettleUser take
     * the same arguments.
     */
    suspend fun acceptSettleApply(accessToken: String, roomId: String, uid: String, settleDNA: String?, headers: Map<String, String>? = null): String

    /**
     * Not paged, unlike the member, manager and host lists.
     */
    suspend fun getRoomKickedUserList(accessToken: String, roomId: String, headers: Map<String, String>? = null): String

    /**
     * kickRoom and kickMic take the same arguments.
     */
    suspend fun kickRoom(accessToken: String, roomId: String, uid: String, headers: Map<String, String>? = null): String

    /**
     * No uid is passed, only roomId and an optional settleDNA.
     */
    suspend fun quitSettleRoom(accessToken: String, roomId: String, settleDNA: String?, headers: Map<String, String>? = null): String

    /**
     * Takes neither a uid nor a micIndex, unlike releaseMic and lockMic.
     */
    suspend fun closeMic(accessToken: String, roomId: String, headers: Map<String, String>? = null): String

    /**
     * Every profile field may be null, so a caller can send only the fields it means to change.
     * Only accessToken and roomId are required.
     */
    suspend fun updateRoomProfile(accessToken: String, roomId: String, name: String?, cover: String?, description: String?, type: Int?, tags: String?, maxNumber: Int?, mode: Int?, headers: Map<String, String>? = null): String

    /**
     * signal is required and non-null, unlike most string arguments here.
     */
    suspend fun micChange(accessToken: String, roomId: String, commandCode: Int, micIndex: Int, signal: String, headers: Map<String, String>? = null): String

    suspend fun refuseSettleApply(accessToken: String, roomId: String, uid: String, settleDNA: String?, headers: Map<String, String>? = null): String

    suspend fun removeRoomSettleUser(accessToken: String, roomId: String, uid: String, settleDNA: String?, headers: Map<String, String>? = null): String

    /**
     * Needs only accessToken and roomId.
     */
    suspend fun disbandRoom(accessToken: String, roomId: String, headers: Map<String, String>? = null): String

    suspend fun removeMuteUser(accessToken: String, roomId: String, uid: String, headers: Map<String, String>? = null): String

    /**
     * inviteUid is the only optional argument besides headers.
     */
    suspend fun applySettleRoom(accessToken: String, roomId: String, inviteUid: String?, headers: Map<String, String>? = null): String

    /**
     * tags is required, and maxNumber, type and mode are primitive ints. name, cover and
     * description may be null.
     */
    suspend fun createRoom(accessToken: String, name: String?, cover: String?, description: String?, tags: String, maxNumber: Int, type: Int, mode: Int, headers: Map<String, String>? = null): String

    /**
     * addManager and removeManager take the same three required arguments.
     */
    suspend fun addManager(accessToken: String, roomId: String, uid: String, headers: Map<String, String>? = null): String

    /**
     * relHoster and addHoster take the same arguments as addManager.
     */
    suspend fun relHoster(accessToken: String, roomId: String, uid: String, headers: Map<String, String>? = null): String

    /**
     * Lists by uid rather than by roomId, paged with nullable page values.
     */
    suspend fun getUserManageRoomList(accessToken: String, uid: String, page: Int?, pageSize: Int?, headers: Map<String, String>? = null): String

    suspend fun addHoster(accessToken: String, roomId: String, uid: String, headers: Map<String, String>? = null): String
}
