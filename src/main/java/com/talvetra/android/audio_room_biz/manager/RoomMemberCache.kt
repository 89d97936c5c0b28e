/*
 * Keeps member records in four maps keyed by the user id after UserIdKeys.normalize: active
 * members, archived members, a roster and a reserved set. archiveMember moves a record from the
 * active map to the archived one. findMember checks the active map first, so an archived record is
 * returned only when no active record has that key. setRoster and setReserved replace their map's
 * whole contents on each call.
 */
package com.talvetra.android.audio_room_biz.manager

import android.text.TextUtils
import com.talvetra.android.audio_room_biz.entity.CMRoomMemberInfo
import roommember.UserIdKeys

internal class RoomMemberCache {
    @JvmField
    val membersById: MutableMap<String, CMRoomMemberInfo> = HashMap()
    @JvmField
    val archivedById: MutableMap<String, CMRoomMemberInfo> = HashMap()
    @JvmField
    var rosterMembersById: MutableMap<String, CMRoomMemberInfo> = HashMap()
    @JvmField
    var reservedMembersById: MutableMap<String, CMRoomMemberInfo> = HashMap()
    /**
     * Only the active and archived maps are emptied here; roster and reserved entries stay until
     * setRoster or setReserved runs again.
     */
    fun clearAll() {
        membersById.clear()
        archivedById.clear()
    }

    /**
     * The key is looked up as given and is not passed through UserIdKeys.normalize first.
     */
    fun findMember(userId: String): CMRoomMemberInfo? {
        return membersById[userId] ?: archivedById[userId]
    }

    fun findActiveMember(userId: String): CMRoomMemberInfo? {
        return membersById[userId]
    }

    fun isInRoster(userId: String): Boolean {
        return rosterMembersById?.get(userId) != null
    }

    fun isReserved(userId: String): Boolean {
        return reservedMembersById.get(userId) != null
    }

    fun archiveMember(info: CMRoomMemberInfo?): CMRoomMemberInfo? {
        if (info == null) {
            return null
        }
        // Removal uses the normalized userId, matching how keys are stored.
        val removed = membersById.remove(UserIdKeys.normalize(info.userId))
        // A record is archived only if it was present in the active map; a null result means
        // nothing moved.
        if (removed != null) {
            archivedById[UserIdKeys.normalize(info.userId)] = removed
        }
        return removed
    }

    fun addMember(member: CMRoomMemberInfo?) {
        if (member == null) {
            return
        }
        // A member whose userId is null or empty is skipped and never stored.
        if (!TextUtils.isEmpty(member.userId)) {
            membersById[UserIdKeys.normalize(member.userId)] = member
        }
    }

    /**
     * A null or empty list leaves the roster empty; when two members normalize to the same id, the
     * later one wins.
     */
    fun setRoster(members: List<CMRoomMemberInfo>?) {
        rosterMembersById.clear()
        if (members?.isEmpty() == false) {
            for (member in members) {
                rosterMembersById[UserIdKeys.normalize(member.userId)] = member
            }
        }
    }

    fun setReserved(members: List<CMRoomMemberInfo>?) {
        reservedMembersById.clear()
        if (members?.isEmpty() == false) {
            for (member in members) {
                reservedMembersById[UserIdKeys.normalize(member?.userId)] = member
            }
        }
    }
}
