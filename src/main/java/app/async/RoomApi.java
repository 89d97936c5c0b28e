/*
 * Declares the room operations as suspending calls: every method takes an access token, its own
 * arguments, an optional header map and a Continuation that receives a String result. The nested
 * DefaultImpls class holds one static helper per operation. Each helper takes the same arguments
 * plus an int mask and a trailing Object, replaces every argument whose mask bit is set and which
 * has a default, and then forwards to the instance method. In each helper the header map defaults
 * to null, and updateRoomProfile's helper is the only one that also defaults other arguments.
 */
package app.async;

import java.util.Map;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RoomApi {
    /**
     * As the Java form of a Kotlin suspending function, the returned Object is either the String
     * result or the coroutine-suspended marker, in which case the result arrives later through
     * continuation. Here uid may be null, unlike in most operations that target a member.
     */
    @Nullable
    Object refreshAudioToken(@NotNull String accessToken, @NotNull String roomId, @Nullable String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object getRoomProfile(@NotNull String accessToken, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    /**
     * page and pageSize are boxed Integers, so either may be null; the same paging pair appears in
     * the manager, hoster, settle and manage-room lists.
     */
    @Nullable
    Object getRoomMemberList(@NotNull String accessToken, @NotNull String roomId, @Nullable Integer page, @Nullable Integer pageSize, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object joinRoom(@NotNull String accessToken, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object inviteMic(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable Integer micIndex, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object inviteJoinRoom(@NotNull String accessToken, @Nullable String roomId, @Nullable String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object roomSettleApplyList(@NotNull String accessToken, @NotNull String roomId, @Nullable Integer page, @Nullable Integer pageSize, @Nullable String settleDNA, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object roomSettleMemberList(@NotNull String accessToken, @NotNull String roomId, @Nullable Integer page, @Nullable Integer pageSize, @Nullable String settleDNA, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object removeRoomKickedUser(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    /**
     * duration is a primitive int, so it can never be null and every caller must supply a number.
     */
    @Nullable
    Object mute(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, int duration, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object removeManager(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    /**
     * micIndex and isClose are boxed and nullable, so either may reach the implementation as null.
     */
    @Nullable
    Object releaseMic(@NotNull String accessToken, @NotNull String roomId, @Nullable Integer micIndex, @Nullable Boolean isClose, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object lockMic(@NotNull String accessToken, @NotNull String roomId, @Nullable Integer micIndex, @Nullable Boolean lock, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object refuseInvite(@NotNull String accessToken, @NotNull String roomId, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object micAccept(@NotNull String accessToken, @NotNull String roomId, @Nullable Integer micIndex, @Nullable String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object getRoomManagerList(@NotNull String accessToken, @NotNull String roomId, @Nullable Integer page, @Nullable Integer pageSize, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object roomMuteUser(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object kickMic(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object getRoomHosterList(@NotNull String accessToken, @NotNull String roomId, @Nullable Integer page, @Nullable Integer pageSize, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object quitRoom(@NotNull String accessToken, @Nullable String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object getUserHasRoomStatusInfo(@NotNull String accessToken, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object acceptSettleApply(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable String settleDNA, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object getRoomKickedUserList(@NotNull String accessToken, @NotNull String roomId, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object kickRoom(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object quitSettleRoom(@NotNull String accessToken, @NotNull String roomId, @Nullable String settleDNA, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object closeMic(@NotNull String accessToken, @NotNull String roomId, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    /**
     * Every profile field after roomId is nullable. The defaults helper fills name, cover,
     * description and maxNumber with null when they are omitted, while type, tags and mode must
     * always be passed.
     */
    @Nullable
    Object updateRoomProfile(@NotNull String accessToken, @NotNull String roomId, @Nullable String name, @Nullable String cover, @Nullable String description, @Nullable Integer type, @Nullable String tags, @Nullable Integer maxNumber, @Nullable Integer mode, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    /**
     * commandCode and micIndex are primitive ints and signal is non-null, so the header map is the
     * only optional argument for this call.
     */
    @Nullable
    Object micChange(@NotNull String accessToken, @NotNull String roomId, int commandCode, int micIndex, @NotNull String signal, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object refuseSettleApply(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable String settleDNA, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object removeRoomSettleUser(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable String settleDNA, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object disbandRoom(@NotNull String accessToken, @NotNull String roomId, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object removeMuteUser(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object applySettleRoom(@NotNull String accessToken, @NotNull String roomId, @Nullable String inviteUid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    /**
     * Unlike updateRoomProfile, tags is non-null here and maxNumber, type and mode are primitive
     * ints, so name, cover and description are the only nullable fields besides headers.
     */
    @Nullable
    Object createRoom(@NotNull String accessToken, @Nullable String name, @Nullable String cover, @Nullable String description, @NotNull String tags, int maxNumber, int type, int mode, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object addManager(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object relHoster(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object getUserManageRoomList(@NotNull String accessToken, @NotNull String uid, @Nullable Integer page, @Nullable Integer pageSize, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    @Nullable
    Object addHoster(@NotNull String accessToken, @NotNull String roomId, @NotNull String uid, @Nullable Map<String, String> headers, @NotNull Continuation<? super String> continuation);

    /**
     * Each helper takes the receiver, the method's arguments, an int whose bit k marks the k-th
     * argument (counting accessToken as 0) as omitted, and a trailing Object. Each omitted
     * argument that has a default is swapped for that default, and then one ordinary call is made
     * on the receiver, so the implementation never sees the mask.
     */
    public static final class DefaultImpls {
        /**
         * refreshAudioToken has four value arguments before the continuation, so headers sits at
         * index 3 and uses bit 8.
         */
        public static Object refreshAudioToken$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            // A non-null last argument asks for a super call with defaults, which these helpers
            // reject with UnsupportedOperationException before reading any other argument.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshAudioToken");
            }
            // The bit weights are accessToken 1, roomId 2, uid 4 and headers 8, so a mask of 8
            // sends a null map and a mask of 0 keeps the caller's map.
            if ((i & 8) != 0) {
                map = null;
            }
            // The other arguments pass through unchanged whatever their mask bits say, since only
            // headers has a default.
            return roomApi.refreshAudioToken(str, str2, str3, map, continuation);
        }

        /**
         * The arguments are accessToken (bit 1), uid (bit 2) and headers (bit 4). A mask of 4
         * sends null headers, and any mask without bit 4 keeps the caller's map.
         */
        public static Object getRoomProfile$default(RoomApi roomApi, String str, String str2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRoomProfile");
            }
            if ((i & 4) != 0) {
                map = null;
            }
            return roomApi.getRoomProfile(str, str2, map, continuation);
        }

        /**
         * Headers is the fifth argument, after accessToken, roomId, page and pageSize, which gives
         * it bit 16. Null paging values pass through as given because they have no default here.
         */
        public static Object getRoomMemberList$default(RoomApi roomApi, String str, String str2, Integer num, Integer num2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRoomMemberList");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.getRoomMemberList(str, str2, num, num2, map, continuation);
        }

        /**
         * This has the same layout as getRoomProfile (accessToken, uid, headers), so headers is
         * bit 4, that is 1 << 2.
         */
        public static Object joinRoom$default(RoomApi roomApi, String str, String str2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: joinRoom");
            }
            if ((i & 4) != 0) {
                map = null;
            }
            return roomApi.joinRoom(str, str2, map, continuation);
        }

        /**
         * With accessToken, roomId, uid and micIndex ahead of it, headers is index 4 and bit 16.
         * micIndex stays null if the caller passed null, since only the map has a default.
         */
        public static Object inviteMic$default(RoomApi roomApi, String str, String str2, String str3, Integer num, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: inviteMic");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.inviteMic(str, str2, str3, num, map, continuation);
        }

        /**
         * roomId and uid are nullable but have no default, so they arrive exactly as passed.
         * Headers is index 3, so bit 8 selects the null default.
         */
        public static Object inviteJoinRoom$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: inviteJoinRoom");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.inviteJoinRoom(str, str2, str3, map, continuation);
        }

        /**
         * Five value arguments (accessToken, roomId, page, pageSize, settleDNA) precede headers,
         * so headers is index 5 and bit 32. For example, a mask of 32 forwards null, while a mask
         * of 0 forwards the given map.
         */
        public static Object roomSettleApplyList$default(RoomApi roomApi, String str, String str2, Integer num, Integer num2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: roomSettleApplyList");
            }
            if ((i & 32) != 0) {
                map = null;
            }
            return roomApi.roomSettleApplyList(str, str2, num, num2, str3, map, continuation);
        }

        /**
         * This uses the same argument layout, and the same bit 32 for headers, as
         * roomSettleApplyList. The bit is tied to the argument's position, so it moves if the
         * signature changes.
         */
        public static Object roomSettleMemberList$default(RoomApi roomApi, String str, String str2, Integer num, Integer num2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: roomSettleMemberList");
            }
            if ((i & 32) != 0) {
                map = null;
            }
            return roomApi.roomSettleMemberList(str, str2, num, num2, str3, map, continuation);
        }

        /**
         * The order is accessToken, roomId, uid, then headers, so headers is index 3 and bit 8.
         */
        public static Object removeRoomKickedUser$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeRoomKickedUser");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.removeRoomKickedUser(str, str2, str3, map, continuation);
        }

        /**
         * The mask is named i2 because i already holds duration. Headers is index 4, after the int
         * duration, and uses bit 16, and duration itself is never replaced.
         */
        public static Object mute$default(RoomApi roomApi, String str, String str2, String str3, int i, Map map, Continuation continuation, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: mute");
            }
            if ((i2 & 16) != 0) {
                map = null;
            }
            return roomApi.mute(str, str2, str3, i, map, continuation);
        }

        /**
         * Headers sits at index 3 after accessToken, roomId and uid, so bit 8 decides between the
         * caller's map and null.
         */
        public static Object removeManager$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeManager");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.removeManager(str, str2, str3, map, continuation);
        }

        /**
         * micIndex and isClose may be null but are forwarded as they are. Only bit 16, for headers
         * at index 4, triggers a default.
         */
        public static Object releaseMic$default(RoomApi roomApi, String str, String str2, Integer num, Boolean bool, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: releaseMic");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.releaseMic(str, str2, num, bool, map, continuation);
        }

        /**
         * The positions match releaseMic, with lock in place of isClose, so headers is again bit
         * 16.
         */
        public static Object lockMic$default(RoomApi roomApi, String str, String str2, Integer num, Boolean bool, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lockMic");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.lockMic(str, str2, num, bool, map, continuation);
        }

        /**
         * Only accessToken and roomId precede headers, so its bit is 4.
         */
        public static Object refuseInvite$default(RoomApi roomApi, String str, String str2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refuseInvite");
            }
            if ((i & 4) != 0) {
                map = null;
            }
            return roomApi.refuseInvite(str, str2, map, continuation);
        }

        /**
         * The order is accessToken, roomId, micIndex, uid, headers. Here uid comes after micIndex,
         * unlike in inviteMic, but headers still lands at index 4 and bit 16.
         */
        public static Object micAccept$default(RoomApi roomApi, String str, String str2, Integer num, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: micAccept");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.micAccept(str, str2, num, str3, map, continuation);
        }

        /**
         * In this paged list, headers is at index 4. When bit 16 is set, the caller left headers
         * out and null is forwarded.
         */
        public static Object getRoomManagerList$default(RoomApi roomApi, String str, String str2, Integer num, Integer num2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRoomManagerList");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.getRoomManagerList(str, str2, num, num2, map, continuation);
        }

        /**
         * Headers is at index 3 and uses bit 8, a layout that roomMuteUser shares with
         * removeMuteUser.
         */
        public static Object roomMuteUser$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: roomMuteUser");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.roomMuteUser(str, str2, str3, map, continuation);
        }

        /**
         * The order is accessToken, roomId, uid, headers, so headers uses bit 8, as in kickRoom.
         */
        public static Object kickMic$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: kickMic");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.kickMic(str, str2, str3, map, continuation);
        }

        /**
         * This has the same paging layout as getRoomManagerList, with headers on bit 16.
         */
        public static Object getRoomHosterList$default(RoomApi roomApi, String str, String str2, Integer num, Integer num2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRoomHosterList");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.getRoomHosterList(str, str2, num, num2, map, continuation);
        }

        /**
         * uid is nullable and has no default. Headers is index 2 and uses bit 4.
         */
        public static Object quitRoom$default(RoomApi roomApi, String str, String str2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: quitRoom");
            }
            if ((i & 4) != 0) {
                map = null;
            }
            return roomApi.quitRoom(str, str2, map, continuation);
        }

        /**
         * This is the shortest layout, accessToken then headers, so headers is index 1 and bit 2,
         * and a mask of 2 forwards null.
         */
        public static Object getUserHasRoomStatusInfo$default(RoomApi roomApi, String str, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserHasRoomStatusInfo");
            }
            if ((i & 2) != 0) {
                map = null;
            }
            return roomApi.getUserHasRoomStatusInfo(str, map, continuation);
        }

        /**
         * Four value arguments (accessToken, roomId, uid, settleDNA) come first, so headers is bit
         * 16. settleDNA is forwarded even when it is null.
         */
        public static Object acceptSettleApply$default(RoomApi roomApi, String str, String str2, String str3, String str4, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: acceptSettleApply");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.acceptSettleApply(str, str2, str3, str4, map, continuation);
        }

        /**
         * There is no uid or paging here, so headers follows roomId at index 2 and uses bit 4.
         */
        public static Object getRoomKickedUserList$default(RoomApi roomApi, String str, String str2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRoomKickedUserList");
            }
            if ((i & 4) != 0) {
                map = null;
            }
            return roomApi.getRoomKickedUserList(str, str2, map, continuation);
        }

        /**
         * Headers uses bit 8, after accessToken, roomId and uid.
         */
        public static Object kickRoom$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: kickRoom");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.kickRoom(str, str2, str3, map, continuation);
        }

        /**
         * settleDNA takes index 2, which pushes headers to index 3 and bit 8.
         */
        public static Object quitSettleRoom$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: quitSettleRoom");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.quitSettleRoom(str, str2, str3, map, continuation);
        }

        /**
         * Headers is at index 2, after accessToken and roomId, and uses bit 4.
         */
        public static Object closeMic$default(RoomApi roomApi, String str, String str2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closeMic");
            }
            if ((i & 4) != 0) {
                map = null;
            }
            return roomApi.closeMic(str, str2, map, continuation);
        }

        /**
         * This is the one helper with several defaults, all applied inline while building the
         * call. The bit weights follow the parameters: accessToken 1, roomId 2, name 4, cover 8,
         * description 16, type 32, tags 64, maxNumber 128, mode 256, headers 512. For example, a
         * mask of 4 | 128 | 512 = 644 forwards null name, null maxNumber and null headers, and
         * passes cover, description, type, tags and mode as given. Bits 32, 64 and 256 are never
         * checked, so type, tags and mode are always forwarded as received.
         */
        public static Object updateRoomProfile$default(RoomApi roomApi, String str, String str2, String str3, String str4, String str5, Integer num, String str6, Integer num2, Integer num3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateRoomProfile");
            }
            return roomApi.updateRoomProfile(str, str2, (i & 4) != 0 ? null : str3, (i & 8) != 0 ? null : str4, (i & 16) != 0 ? null : str5, num, str6, (i & 128) != 0 ? null : num2, num3, (i & 512) != 0 ? null : map, continuation);
        }

        /**
         * The mask is named i3 because i and i2 hold commandCode and micIndex. Headers is index 5,
         * after signal, so it uses bit 32.
         */
        public static Object micChange$default(RoomApi roomApi, String str, String str2, int i, int i2, String str3, Map map, Continuation continuation, int i3, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: micChange");
            }
            if ((i3 & 32) != 0) {
                map = null;
            }
            return roomApi.micChange(str, str2, i, i2, str3, map, continuation);
        }

        /**
         * This has the same layout as acceptSettleApply, so headers is bit 16 and a null settleDNA
         * passes through untouched.
         */
        public static Object refuseSettleApply$default(RoomApi roomApi, String str, String str2, String str3, String str4, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refuseSettleApply");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.refuseSettleApply(str, str2, str3, str4, map, continuation);
        }

        /**
         * The order is accessToken, roomId, uid, settleDNA, then headers, so bit 16 nulls the map.
         */
        public static Object removeRoomSettleUser$default(RoomApi roomApi, String str, String str2, String str3, String str4, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeRoomSettleUser");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.removeRoomSettleUser(str, str2, str3, str4, map, continuation);
        }

        /**
         * Two value arguments precede headers, so its bit is 4.
         */
        public static Object disbandRoom$default(RoomApi roomApi, String str, String str2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: disbandRoom");
            }
            if ((i & 4) != 0) {
                map = null;
            }
            return roomApi.disbandRoom(str, str2, map, continuation);
        }

        /**
         * This mirrors roomMuteUser: headers is at index 3 and uses bit 8.
         */
        public static Object removeMuteUser$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeMuteUser");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.removeMuteUser(str, str2, str3, map, continuation);
        }

        /**
         * inviteUid is nullable and has no default. Headers is at index 3 and uses bit 8.
         */
        public static Object applySettleRoom$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: applySettleRoom");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.applySettleRoom(str, str2, str3, map, continuation);
        }

        /**
         * Eight value arguments precede headers, weighted accessToken 1, name 2, cover 4,
         * description 8, tags 16, maxNumber 32, type 64, mode 128, so headers is bit 256. Only
         * that bit is tested, inline in the call, so name, cover and description are passed as
         * received even though they are nullable. The ints arrive as i, i2, i3 in the order
         * maxNumber, type, mode, unlike updateRoomProfile, where type comes before tags.
         */
        public static Object createRoom$default(RoomApi roomApi, String str, String str2, String str3, String str4, String str5, int i, int i2, int i3, Map map, Continuation continuation, int i4, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createRoom");
            }
            return roomApi.createRoom(str, str2, str3, str4, str5, i, i2, i3, (i4 & 256) != 0 ? null : map, continuation);
        }

        /**
         * Headers uses bit 8, after accessToken, roomId and uid, matching removeManager.
         */
        public static Object addManager$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addManager");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.addManager(str, str2, str3, map, continuation);
        }

        /**
         * This has the same layout as addHoster: headers is at index 3 and uses bit 8.
         */
        public static Object relHoster$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: relHoster");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.relHoster(str, str2, str3, map, continuation);
        }

        /**
         * This list is paged by uid instead of roomId. Headers is at index 4 and uses bit 16.
         */
        public static Object getUserManageRoomList$default(RoomApi roomApi, String str, String str2, Integer num, Integer num2, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserManageRoomList");
            }
            if ((i & 16) != 0) {
                map = null;
            }
            return roomApi.getUserManageRoomList(str, str2, num, num2, map, continuation);
        }

        /**
         * The order is accessToken, roomId, uid, headers. A mask of 8 forwards null headers, and
         * any mask without bit 8 keeps the caller's map.
         */
        public static Object addHoster$default(RoomApi roomApi, String str, String str2, String str3, Map map, Continuation continuation, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addHoster");
            }
            if ((i & 8) != 0) {
                map = null;
            }
            return roomApi.addHoster(str, str2, str3, map, continuation);
        }
    }
}
