/*
 * Keeps the audio room's member state in one process-wide object: a cache looked up by normalized
 * user id, a list object that splits members into mic and audience groups, and separate references
 * to the current user and the room owner. Server snapshots enter through syncMembers, which merges
 * duplicates, fills the cache, resolves owner and self, then hands the lists over. Live events
 * (online, offline, leave, mute) then move single members between groups. Changes that affect the
 * mic or audience views end by posting a room event through CMRoomLinkManager, so listeners
 * re-read the lists after the change. clearAll empties everything when leaving a room.
 */
package com.talvetra.android.audio_room_biz.manager

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import cylara.CylaRaSDK
import com.talvetra.android.audio_room_biz.entity.CMRoomMemberInfo
import com.talvetra.android.audio_room_biz.entity.CMRoomMessage
import com.talvetra.android.audio_room_biz.entity.CMRoomMicBean
import com.talvetra.android.audio_room_link.statistics.Biz
import app.util4.GsonProvider
import app.log.Logger
import chat.room.event.RoomEvent
import roommember.UserIdKeys
import app.log3.EventTracker
import app.params.EventParams

object CMRoomMembersHelper {

    // region Member Data Access API

    fun getMember(userId: String?): CMRoomMemberInfo? {
        if (userId == null) return null
        return memberCache.findMember(UserIdKeys.normalize(userId))
    }

    /**
     * Same lookup as getMember but through the cache's findActiveMember query.
     */
    fun getCachedMember(userId: String?): CMRoomMemberInfo? {
        if (userId == null) return null
        return memberCache.findActiveMember(UserIdKeys.normalize(userId))
    }

    /**
     * The cached member receives the caller's list itself, while selfMember gets its own mutable
     * copy, so later role edits on self do not reach the caller's list. selfMember is matched on
     * the raw id, not the normalized one.
     */
    fun setRoles(userId: String?, roles: List<String>) {
        val target = getMember(userId)
        if (target != null) {
            target.roles = roles
        }
        if (selfMember != null && TextUtils.equals(selfMember?.getUserId(), userId)) {
            selfMember!!.roles = roles.toMutableList()
        }
    }

    /**
     * Applies the role to both the cached entry and selfMember, since they can be separate objects
     * for the same user; addRoleTo skips duplicates, so the role appears once even when both are
     * the same object.
     */
    fun grantRole(userId: String?, role: String) {
        addRoleTo(getMember(userId), role)
        if (selfMember != null && TextUtils.equals(selfMember?.getUserId(), userId)) {
            addRoleTo(selfMember, role)
        }
    }

    /**
     * Mirrors grantRole: the cached entry and, when the ids match, selfMember both lose the role.
     */
    fun revokeRole(userId: String?, role: String) {
        removeRoleFrom(getMember(userId), role)
        if (selfMember != null && TextUtils.equals(selfMember?.getUserId(), userId)) {
            removeRoleFrom(selfMember, role)
        }
    }

    /**
     * Full teardown for leaving a room: count, timer, both containers and the self and owner
     * references are reset, and the containers are emptied in place rather than replaced.
     */
    fun clearAll() {
        memberCount = 0
        stopTimer()
        memberCache.clearAll()
        memberList.clear()
        selfMember = null
        ownerMember = null
    }

    /**
     * Swaps in fresh containers but leaves selfMember, ownerMember, the count and the timer
     * untouched, unlike clearAll.
     */
    fun resetLists() {
        memberCache = RoomMemberCache()
        memberList = RoomMemberInfoListCompose()
    }

    fun getMemberListCopy() = memberList.getAudienceMembers()

    fun getMembers() = memberList.getMicMembers()

    fun getMemberListVersion() = memberList.getLastJoinTime()

    /**
     * Returns the owner id in normalized form, or an empty string when no owner is known.
     */
    fun getOwnerId(): String {
        return if (ownerMember == null) {
            ""
        } else {
            UserIdKeys.normalize(ownerMember?.getUserId())
        }
    }

    /**
     * Checks run in priority order, so a user who is both anchor and manager reports anchor.
     */
    fun getSelfRole(): String {
        return when {
            isAnchor() -> "anchor"
            isCoordinator() -> "coordinator"
            isManager() -> "manager"
            else -> "normal"
        }
    }

    /**
     * The owner is checked before the mic list because ownerMember may not appear in it; a member
     * counts only when its mic is on and sits at number 1.
     */
    fun getFirstMicMember(): CMRoomMemberInfo? {
        if (ownerMember?.mic != null && ownerMember!!.mic!!.isMicOn() && ownerMember!!.mic!!.number == 1) {
            return ownerMember
        }
        val microphones = memberList.getMicMembers()
        if (microphones.isEmpty()) {
            return null
        }
        for (uid in microphones) {
            if (uid.mic != null && uid.mic!!.isMicOn() && uid.mic!!.number == 1) {
                return uid
            }
        }
        return null
    }

    /**
     * Unknown users and members without a mic bean are left unchanged, because no bean is created
     * here, unlike setMemberMute. The second flag goes to setMute.
     */
    fun setMicState(userId: String?, enabled: Boolean, microphoneEnabled: Boolean) {
        val target = getMember(userId) ?: return
        if (target.mic != null) {
            target.mic!!.setMicOn(enabled)
            target.mic!!.setMute(microphoneEnabled)
        }
    }

    fun setSelfMicState(enabled: Boolean, microphoneEnabled: Boolean) {
        if (selfMember?.mic == null) return
        selfMember!!.mic!!.setMicOn(enabled)
        selfMember!!.mic!!.setMute(microphoneEnabled)
    }

    fun isMicOn(userId: String?): Boolean {
        return getMember(userId)?.mic?.isMicOn() == true
    }

    /**
     * Muted means the mute flag is set while the mic is on, so a member with mute set but the mic
     * off reports false.
     */
    fun isMicMuted(userId: String?): Boolean {
        val target = getMember(userId)
        val microphone = target?.mic ?: return false
        return microphone.isMicOn() && microphone.isMute()
    }

    fun isCoordinator() = selfMember?.isRoomCoordinator() == true

    fun isManager() = selfMember?.isRoomManager() == true

    /**
     * The current user is the anchor if flagged as room owner or if their id equals ownerMember's
     * id; with no self it is false.
     */
    fun isAnchor(): Boolean {
        return when {
            selfMember == null -> false
            selfMember!!.isRoomOwner() -> true
            ownerMember == null -> false
            else -> TextUtils.equals(ownerMember?.getUserId(), selfMember?.getUserId())
        }
    }

    fun isOwnerMicOn(): Boolean = ownerMember?.mic?.isMicOn() == true

    fun isSelfMicOn(): Boolean = selfMember?.mic?.isMicOn() == true

    fun isSelfMicMuted(): Boolean {
        val microphone = selfMember?.mic ?: return false
        return microphone.isMicOn() && microphone.isMute()
    }

    /**
     * Requires the coordinator role as well as a mic that is on at a host mic number; anything
     * else, including a missing mic bean, gives false.
     */
    fun isHostOnMic(): Boolean {
        if (selfMember == null || !isCoordinator()) {
            return false
        }
        val microphone = selfMember?.mic ?: return false
        return microphone.isMicOn() && microphone.isHostMicNumber()
    }

    fun setSelfMute(enabled: Boolean) {
        selfMember?.mic?.setMute(enabled)
    }

    /**
     * Mic members feed the list's pending group and the cache roster; audience members feed the
     * standby group and the cache reserve.
     */
    fun updateMemberLists(
        microphoneMembers: List<CMRoomMemberInfo>?,
        audienceMembers: List<CMRoomMemberInfo>?
    ) {
        memberList.setPendingMembers(microphoneMembers)
        memberCache.setRoster(microphoneMembers)
        memberList.setStandbyMembers(audienceMembers)
        memberCache.setReserved(audienceMembers)
    }

    /**
     * Null or empty roles are ignored, a missing list is created, and a role already present is
     * not added twice.
     */
    fun addRoleTo(
        microphone: CMRoomMemberInfo?,
        role: String?
    ) {
        if (microphone == null || TextUtils.isEmpty(role)) {
            return
        }
        if (microphone.roles == null) {
            microphone.roles = ArrayList()
        }
        if (microphone.roles?.contains(role) == false) {
            microphone.roles?.add(role!!)
        }
    }

    fun removeRoleFrom(
        microphone: CMRoomMemberInfo?,
        role: String?
    ) {
        if (microphone == null || TextUtils.isEmpty(role)) {
            return
        }
        if (microphone.roles != null && microphone.roles?.contains(role) == true) {
            microphone.roles?.remove(role)
        }
    }

    /**
     * Creates a mic bean when absent and forces the mic on, so a mute event also marks the member
     * as on mic, then notifies mic listeners.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setMemberMute(
        microphone: CMRoomMemberInfo?,
        shouldMute: Boolean
    ) {
        if (microphone != null) {
            if (microphone.mic == null) {
                microphone.mic = CMRoomMicBean()
            }
            microphone.mic?.setMute(shouldMute)
            microphone.mic?.setMicOn(true)
            notifyMicChanged()
        }
    }

    // Copies roles, join time and profile from the previous snapshot onto the matching fresh entry
    private fun copyMemberFields(
        target: CMRoomMemberInfo?,
        source: CMRoomMemberInfo?
    ) {
        // Nothing is copied unless both carry the same raw user id; roles are shared by reference,
        // not copied.
        if (source == null || !TextUtils.equals(source.getUserId(), target?.getUserId())) {
            return
        }
        target?.roles = source.roles
        target?.joinTime = source.joinTime
        target?.updateProfile(source)
    }

    /**
     * Folds audience entries that also appear among mic members into the mic entry and drops them
     * from the audience. Mic values win, and an audience value fills in only when the mic one is
     * unset. For example, mic [A, B] with audience [B, C] enriches B's mic entry and leaves the
     * audience as [C]. Either input being empty leaves everything unchanged.
     */
    private fun mergeMemberInfo(
        source: List<CMRoomMemberInfo>?,
        destination: MutableList<CMRoomMemberInfo>?
    ) {
        if (source.isNullOrEmpty()) {
            return
        }
        if (destination.isNullOrEmpty()) {
            return
        }
        val existing = HashMap<String?, CMRoomMemberInfo>()
        for (member in source) {
            val memberId = UserIdKeys.normalize(member.getUserId())
            existing[memberId] = member
        }
        val toAdd = ArrayList<CMRoomMemberInfo>()
        for (updated in destination) {
            val matched = existing[UserIdKeys.normalize(updated.getUserId())]
            if (matched != null) {
                if (matched.roles == null && updated.roles != null) {
                    matched.roles = updated.roles
                }
                if (matched.joinTime <= 0L && updated.joinTime > 0L) {
                    matched.joinTime = updated.joinTime
                }
                // Text mute set on either side wins and its duration travels with it; otherwise
                // only a missing duration is filled in.
                if (!matched.getTextMute() && updated.getTextMute()) {
                    matched.setTextMute(true)
                    matched.textMuteDuration = updated.textMuteDuration
                } else if (matched.textMuteDuration <= 0L && updated.textMuteDuration > 0L) {
                    matched.textMuteDuration = updated.textMuteDuration
                }
                matched.updateProfile(updated)
            } else {
                toAdd.add(updated)
            }
        }
        // The list is rewritten only when at least one entry was merged away, because equal sizes
        // mean nothing matched.
        if (toAdd.size != destination.size) {
            destination.clear()
            if (toAdd.isNotEmpty()) {
                destination.addAll(toAdd)
            }
        }
    }

    /**
     * Members already in the cache keep their cached object, and only new ids are stored. The
     * room-member event and the true result depend only on whether the list reported a change.
     */
    fun addMembers(audienceList: List<CMRoomMemberInfo>?): Boolean {
        val changed = memberList.mergeMembers(audienceList)
        if (!audienceList.isNullOrEmpty()) {
            for (member in audienceList) {
                if (getMember(member.getUserId()) == null) {
                    storeMember(member)
                }
            }
        }
        if (changed) {
            notifyRoomMembers()
            return true
        }
        return false
    }

    /**
     * Duplicates by normalized id are ignored before the count moves. The list's result picks the
     * events: 0 posts both mic and room-member events, 1 posts only the room-member event, and any
     * other value posts none.
     */
    fun addMember(newMember: CMRoomMemberInfo?) {
        if (newMember == null) return
        if (findStoredMember(newMember) != null) return
        val mic = memberList.addMember(newMember)
        storeMember(newMember)
        memberCount += 1
        when (mic) {
            0 -> {
                notifyMicChanged()
                notifyRoomMembers()
            }
            1 -> {
                notifyRoomMembers()
            }
        }
    }

    private fun storeMember(member: CMRoomMemberInfo?) {
        memberCache.addMember(member)
    }

    private fun findStoredMember(member: CMRoomMemberInfo?): CMRoomMemberInfo? {
        if (member == null) return null
        return memberList.findMember(UserIdKeys.normalize(member.getUserId()))
    }

    /**
     * Resolves the current user by comparing ids with the SDK's commonInfo.token. A mic-list hit
     * inherits roles, join time and profile from the stale snapshot, while an audience hit is
     * returned as is. With no hit, the stale snapshot is appended to the audience list, so the
     * user still appears somewhere, and it is returned.
     */
    private fun findSelf(
        roster: List<CMRoomMemberInfo>?,
        carrier: MutableList<CMRoomMemberInfo>?,
        staleSelf: CMRoomMemberInfo?
    ): CMRoomMemberInfo? {
        if (!roster.isNullOrEmpty()) {
            for (member in roster) {
                if (member != null && TextUtils.equals(member.getUserId(), CylaRaSDK.config.commonInfo.token)) {
                    copyMemberFields(member, staleSelf)
                    return member
                }
            }
        }
        if (!carrier.isNullOrEmpty()) {
            for (member in carrier) {
                if (member != null && TextUtils.equals(member.getUserId(), CylaRaSDK.config.commonInfo.token)) {
                    return member
                }
            }
        }
        if (carrier != null && staleSelf != null) {
            carrier.add(staleSelf)
        }
        return staleSelf
    }

    /**
     * Takes the first member flagged as room owner, mic list first, and copies the stale owner's
     * fields onto it when the ids match; otherwise the old owner reference stays.
     */
    private fun findOwner(
        roster: List<CMRoomMemberInfo>?,
        carrier: List<CMRoomMemberInfo>?,
        staleOwner: CMRoomMemberInfo?
    ): CMRoomMemberInfo? {
        if (!roster.isNullOrEmpty()) {
            for (candidate in roster) {
                if (candidate.isRoomOwner()) {
                    copyMemberFields(candidate, staleOwner)
                    return candidate
                }
            }
        }
        if (!carrier.isNullOrEmpty()) {
            for (candidate in carrier) {
                if (candidate.isRoomOwner()) {
                    copyMemberFields(candidate, staleOwner)
                    return candidate
                }
            }
        }
        return staleOwner
    }

    /**
     * The cache's archiveMember result, if any, loses its mic bean so the departed user no longer
     * counts as on mic.
     */
    private fun clearMic(uid: CMRoomMemberInfo?) {
        val user = memberCache.archiveMember(uid)
        user?.mic = null
    }

    private fun storeMembers(memberList: List<CMRoomMemberInfo>?) {
        if (!memberList.isNullOrEmpty()) {
            for (member in memberList) {
                storeMember(member)
            }
        }
    }

    var selfMember: CMRoomMemberInfo? = null

    var ownerMember: CMRoomMemberInfo? = null

    private var timerStarted = false

    private var startNanos: Long = 0

    internal var memberCache = RoomMemberCache()

    internal var memberList = RoomMemberInfoListCompose()

    /**
     * Negative assignments are dropped, so a leave event at 0 leaves the count at 0 rather than
     * -1.
     */
    var memberCount = 0
        set(value) {
            if (value >= 0) {
                field = value
            }
        }

    /**
     * Mic-group changes post OnMicModelChangeEvent and audience changes post
     * OffMicModelChangeEvent below; neither carries a payload.
     */
    private fun notifyMicChanged() {
        CMRoomLinkManager.postEvent(RoomEvent.OnMicModelChangeEvent, emptyMap())
    }

    private fun notifyRoomMembers() {
        CMRoomLinkManager.postEvent(RoomEvent.OffMicModelChangeEvent, emptyMap())
    }

    /**
     * Repeated calls keep the first start time until stopTimer resets it.
     */
    fun startTimer() {
        if (timerStarted) {
            return
        }
        timerStarted = true
        startNanos = System.nanoTime()
    }

    fun stopTimer() {
        timerStarted = false
        startNanos = 0
    }

    // 处理用户在线事件
    fun handleUserOnline(roomMessage: CMRoomMessage?) {
        // Three cases: an audience member moves to the mic group, a mic member only changes seat,
        // or an unknown user is built from the message's user info and added to the mic group.
        if (roomMessage == null || TextUtils.isEmpty(roomMessage.getUserId())) {
            return
        }

        val loaded = memberList.removeAudienceMember(roomMessage.getUserId())
        if (loaded != null) {
            loaded.handleMicOnline(roomMessage.getMicNumber(), roomMessage.getMute())
            memberList.addMicMember(loaded)

            notifyMicChanged()
            notifyRoomMembers()
        } else {
            // 麦上列表已有该用户，只变更麦位，不需要刷新麦上列表
            val located = memberList.findMicMember(roomMessage.getUserId())
            if (located != null) {
                located.handleMicOnline(roomMessage.getMicNumber(), roomMessage.getMute())

                notifyMicChanged()
            } else {
                // 麦上列表没有该用户，需要添加到麦上列表
                if (roomMessage.getUserInfo() != null) {
                    var memberInfo: CMRoomMemberInfo?

                    try {
                        // A blank member is first built from an empty JSON object; if that throws
                        // or yields null, the failure path reports and logs it, and the message's
                        // own user info object is used instead.
                        memberInfo = GsonProvider.gson.fromJson(
                            "{}",
                            CMRoomMemberInfoTypeToken().type
                        )
                    } catch (graph: Throwable) {
                        val info = Log.getStackTraceString(graph)

                        EventTracker
                            .create("yo")
                            .biz(Biz.Exception.value)
                            .action("GsonDeserialize")
                            .param(EventParams.json("{}"))
                            .param(EventParams.error(info))
                            .commit()

                        Logger.log(info)

                        memberInfo = null
                    }

                    if (memberInfo == null) {
                        memberInfo = roomMessage.getUserInfo()
                    }
                    memberInfo?.handleMicOnline(
                        roomMessage.getMicNumber(),
                        roomMessage.getMute()
                    )

                    // Whichever object was chosen, its profile fields come from the message's user
                    // info. Only mic listeners are notified, as the audience group is unchanged.
                    memberInfo?.updateProfile(roomMessage.getUserInfo())
                    memberInfo?.let {
                        memberList.addMicMember(it)
                    }

                    notifyMicChanged()
                }
            }
        }
    }

    // 处理用户离线事件
    fun handleUserOffline(userId: String) {
        // A mic member is moved back to the audience with its mic state reset; both events are
        // posted even when the user was not on mic.
        val loaded = memberList.removeMicMember(userId)
        if (loaded != null) {
            loaded.handleMicOffline()
            memberList.addAudienceMember(loaded)
        }
        notifyMicChanged()
        notifyRoomMembers()
    }

    // 从成员列表中移除用户
    fun handleUserLeave(userId: String) {
        // 从成员列表中移除用户
        val roster = findMember(userId)
        // removeMember returns flags. The 16 bit is checked first and posts only the room-member
        // event; otherwise the 1 bit posts both events. For example, 17 posts only the room-member
        // event, 1 posts both and 0 posts none. The mic cleanup and the count change run
        // regardless.
        if (roster != null) {
            val removeMember = memberList.removeMember(roster)
            if (removeMember and 16 == 16) {
                notifyRoomMembers()
            } else if (removeMember and 1 == 1) {
                notifyMicChanged()
                notifyRoomMembers()
            }

            clearMic(roster)

            memberCount -= 1
        }
    }

    private fun findMember(userId: String?): CMRoomMemberInfo? {
        return memberList.findMember(UserIdKeys.normalize(userId))
    }

    private fun findMemberByMessage(roomMessage: CMRoomMessage?): CMRoomMemberInfo? {
        if (roomMessage == null) return null
        return findMember(roomMessage.getUserId())
    }

    /** Shows [text] in the room's message list as a local message that no server sent. */
    fun showLocalText(text: String, fromSelf: Boolean, highlight: Boolean) {
        CMRoomLinkManager.postEvent(
            RoomEvent.MessageEvent,
            mapOf("text" to text, "roomId" to CMRoomInfoHelper.roomId, "fromSelf" to fromSelf, "highlight" to highlight)
        )
    }

    /**
     * Members in the list are muted through setMemberMute. The owner, when not in the list, is
     * handled directly: a missing owner mic bean is created switched on, but an existing one keeps
     * its on state.
     */
    fun handleMuteMessage(roomMessage: CMRoomMessage?, isMute: Boolean) {
        val loaded = findMemberByMessage(roomMessage)
        if (loaded != null) {
            setMemberMute(loaded, isMute)
        } else if (roomMessage != null && ownerMember != null && TextUtils.equals(
                roomMessage.getUserId(),
                ownerMember?.getUserId()
            )
        ) {
            if (ownerMember?.mic == null) {
                ownerMember?.mic = CMRoomMicBean()
                ownerMember?.mic?.setMicOn(true)
            }
            ownerMember?.mic?.setMute(isMute)
            notifyMicChanged()
        }
    }

    /**
     * Order matters here. Duplicates are merged out of a copy of the audience before caching, so
     * each user is cached once, and owner and self are looked up in the merged lists. Self is
     * stored again because findSelf may return the stale snapshot, which was not cached yet.
     */
    fun syncMembers(
        microphoneMembers: List<CMRoomMemberInfo>?,
        audienceMembers: List<CMRoomMemberInfo>?,
        ownerSnapshot: CMRoomMemberInfo?,
        selfSnapshot: CMRoomMemberInfo?
    ) {
        val audienceCopy = if (audienceMembers != null) ArrayList(audienceMembers) else ArrayList()
        mergeMemberInfo(microphoneMembers, audienceCopy)
        storeMembers(microphoneMembers)
        storeMembers(audienceCopy)
        ownerMember = findOwner(microphoneMembers, audienceCopy, ownerSnapshot)
        selfMember = findSelf(microphoneMembers, audienceCopy, selfSnapshot)
        selfMember?.let { storeMember(it) }
        // The room's default mic and mute flags follow self only when self has a mic bean;
        // otherwise the previous values stay.
        if (selfMember?.mic != null) {
            CMRoomInfoHelper.defOnMic = selfMember?.mic?.isMicOn() == true
            CMRoomInfoHelper.defMute = selfMember?.mic?.isMute() == true
        }

        // The list gets the original audience plus the merged copy, which may also hold the
        // appended stale self.
        memberList.setMembers(audienceMembers, microphoneMembers, audienceCopy)

        notifyMicChanged()
        notifyRoomMembers()
    }
}
