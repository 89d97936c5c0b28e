/*
 * Holds a room's member lists in memory: audience, mic, a join-time list, pending and standby.
 * addMember sends a member to the mic or audience list depending on whether its mic is on.
 * mergeMembers appends a batch to the join-time list and adds members not yet listed to the
 * audience list. Lookups scan the mic list before the audience list, then fall back to
 * CMRoomMembersHelper.selfMember. Merges also update that self member in place. setMembers and
 * clear reset the lists wholesale.
 */
package com.talvetra.android.audio_room_biz.manager

import android.text.TextUtils
import com.talvetra.android.audio_room_biz.entity.CMRoomMemberInfo

internal class RoomMemberInfoListCompose {
    @JvmField
    val audienceMembers = mutableListOf<CMRoomMemberInfo>()

    /**
     * Filled only by setMembers and mergeMembers; getLastJoinTime reads its last element, which
     * holds the largest joinTime only once a merge has sorted it.
     */
    @JvmField
    val membersByJoinTime = mutableListOf<CMRoomMemberInfo>()

    @JvmField
    val micMembers = mutableListOf<CMRoomMemberInfo>()

    /**
     * Only setPendingMembers and setStandbyMembers replace these two lists; clear leaves both
     * untouched.
     */
    @JvmField
    val pendingMembers = mutableListOf<CMRoomMemberInfo>()

    @JvmField
    val standbyMembers = mutableListOf<CMRoomMemberInfo>()

    fun addAudienceMember(roomMemberInfo: CMRoomMemberInfo) {
        audienceMembers.add(roomMemberInfo)
    }

    fun addMicMember(roomMemberInfo: CMRoomMemberInfo) {
        micMembers.add(roomMemberInfo)
    }

    /**
     * Returns true if any incoming member was not already in the audience or mic list. Example:
     * audience holds A, mic holds B, and the input is [B, C]; only C is added, and the result is
     * true.
     */
    fun mergeMembers(memberList: List<CMRoomMemberInfo>?): Boolean {
        var addedNewMember = false
        if (memberList != null && memberList.isNotEmpty()) {
            // Sorting runs whenever the stored list already has entries; an empty stored list
            // takes the plain append.
            if (membersByJoinTime.isNotEmpty()) {
                // The combined list is re-sorted ascending by joinTime, so later batches merge
                // into order; the first batch into an empty list keeps its given order.
                membersByJoinTime.addAll(memberList)
                membersByJoinTime.sortWith(Comparator(JoinTimeComparator.instance))
            } else {
                membersByJoinTime.addAll(memberList)
            }

            // The ids are collected before the loop from both visible lists, so a member already
            // on the mic is not also added to the audience.
            val userIds = HashSet<String?>()
            for (member in audienceMembers) {
                if (member.userId != null) {
                    userIds.add(member.userId)
                }
            }
            for (member in micMembers) {
                if (member.userId != null) {
                    userIds.add(member.userId)
                }
            }

            for (member in memberList) {
                if (userIds.contains(member.userId)) {
                    continue
                }

                // The current user's own entry is updated in place instead of adding the incoming copy
                val self = CMRoomMembersHelper.selfMember
                if (TextUtils.equals(member.userId, self?.userId)) {
                    self?.updateProfile(member)
                    self?.joinTime = member.joinTime
                    self?.roles = member.roles
                    self?.also { audienceMembers.add(it) }
                } else {
                    audienceMembers.add(member)
                }

                addedNewMember = true
            }
        }
        return addedNewMember
    }

    /**
     * Returns 1 only when the member lands in the audience list, and 0 for a mic member or null
     * input.
     */
    fun addMember(other: CMRoomMemberInfo?): Int {
        if (other == null) {
            return 0
        }
        // ownerMember is set when none exists or when the stored owner has a different userId; an
        // owner with the same id keeps the existing object.
        if (other.isRoomOwner) {
            if (CMRoomMembersHelper.ownerMember != null) {
                if (!TextUtils.equals(
                        CMRoomMembersHelper.ownerMember?.userId,
                        other.userId
                    )
                ) {
                    CMRoomMembersHelper.ownerMember = other
                }
            } else {
                CMRoomMembersHelper.ownerMember = other
            }
        }
        val mic = other.mic
        // A member with no mic info counts as audience.
        if (mic == null || !mic.isMicOn) {
            audienceMembers.add(other)
            return 1
        } else {
            micMembers.add(other)
            return 0
        }
    }

    fun clear() {
        audienceMembers.clear()
        micMembers.clear()
        membersByJoinTime.clear()
    }

    fun getLastJoinTime(): Long {
        if (membersByJoinTime.isNotEmpty()) {
            return membersByJoinTime[membersByJoinTime.size - 1].joinTime
        }
        // An empty list yields 0 rather than failing.
        return 0L
    }

    /**
     * The mic list is checked first, so a user present in both lists gets the mic entry back.
     * selfMember is returned on a matching id even if it is in neither list.
     */
    fun findMember(userId: String): CMRoomMemberInfo? {
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        for (member in micMembers) {
            if (member != null && member.userId == userId) {
                return member
            }
        }
        for (member in audienceMembers) {
            if (member != null && member.userId == userId) {
                return member
            }
        }
        val self = CMRoomMembersHelper.selfMember
        if (self != null && TextUtils.equals(userId, self.userId)) {
            return self
        }
        return null
    }

    fun findAudienceMember(userId: String?): CMRoomMemberInfo? {
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        for (member in audienceMembers) {
            if (member != null && TextUtils.equals(member.userId, userId)) {
                return member
            }
        }
        return null
    }

    fun getAudienceMembers(): List<CMRoomMemberInfo> {
        return audienceMembers
    }

    fun findMicMember(userId: String?): CMRoomMemberInfo? {
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        for (member in micMembers) {
            if (member != null && TextUtils.equals(member.userId, userId)) {
                return member
            }
        }
        return null
    }

    fun getMicMembers(): List<CMRoomMemberInfo> {
        return micMembers
    }

    fun setMembers(
        memberList: List<CMRoomMemberInfo>?,
        micMemberList: List<CMRoomMemberInfo>?,
        audienceMemberInfos: List<CMRoomMemberInfo>?
    ) {
        membersByJoinTime.clear()
        if (memberList != null && memberList.isNotEmpty()) {
            membersByJoinTime.addAll(memberList)
        }

        micMembers.clear()
        if (micMemberList != null && micMemberList.isNotEmpty()) {
            micMembers.addAll(micMemberList)
        }

        audienceMembers.clear()
        if (audienceMemberInfos != null && audienceMemberInfos.isNotEmpty()) {
            audienceMembers.addAll(audienceMemberInfos)
        }

    }

    fun removeAudienceMember(userId: String?): CMRoomMemberInfo? {
        if (TextUtils.isEmpty(userId)) {
            return null
        }

        val size = audienceMembers.size
        for (i in 0 until size) {
            val member = audienceMembers[i]
            if (TextUtils.equals(member.userId, userId)) {
                return audienceMembers.removeAt(i)
            }
        }

        // When no audience entry matches, selfMember is returned if its id matches and its mic is
        // absent or off, but no list is changed.
        val self = CMRoomMembersHelper.selfMember
        if (self != null) {
            val selfMic = self.mic
            if (selfMic == null || (selfMic != null && !selfMic.isMicOn())) {
                if (TextUtils.equals(userId, self.userId)) {
                    return self
                }
            }
        }
        return null
    }

    fun removeMicMember(userId: String?): CMRoomMemberInfo? {
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        val size = micMembers.size
        // The loop returns right after removeAt, so the shrinking list never meets the size
        // captured beforehand.
        for (i in 0 until size) {
            val member = micMembers[i]
            if (member != null && TextUtils.equals(member.userId, userId)) {
                return micMembers.removeAt(i)
            }
        }
        return null
    }

    // Bit flags: 16 when removed from the audience list, 1 when removed from the mic list
    fun removeMember(info: CMRoomMemberInfo?): Int {
        // A member in both lists yields 17. Each remove drops only the first element equal to info
        // by equals, not by userId.
        return (if (audienceMembers.remove(info)) 16 else 0) or (if (micMembers.remove(info)) 1 else 0)
    }

    fun setPendingMembers(infos: List<CMRoomMemberInfo>?) {
        pendingMembers.clear()
        if (infos != null && infos.isNotEmpty()) {
            pendingMembers.addAll(infos)
        }
    }

    fun setStandbyMembers(infos: List<CMRoomMemberInfo>?) {
        standbyMembers.clear()
        if (infos != null && infos.isNotEmpty()) {
            standbyMembers.addAll(infos)
        }
    }

    /**
     * Orders members by ascending joinTime, with null entries first; it is wrapped as a Comparator
     * for the sort in mergeMembers.
     */
    internal class JoinTimeComparator : Function2<CMRoomMemberInfo?, CMRoomMemberInfo?, Int> {
        companion object {
            @JvmStatic
            val instance = JoinTimeComparator()
        }

        override fun invoke(a: CMRoomMemberInfo?, b: CMRoomMemberInfo?): Int {
            if (a == null && b == null) {
                return 0
            }

            if (a == null) {
                return -1
            }

            if (b == null) {
                return 1
            }

            // Example: a joinTime of 5 against 9 gives a negative result, so the member who joined
            // at 5 sorts first.
            return a.joinTime.compareTo(b.joinTime)
        }
    }
}
