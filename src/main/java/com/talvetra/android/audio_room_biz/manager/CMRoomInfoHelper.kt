/*
 * Holds the current audio room's detail as a process-wide singleton and exposes its fields (ids,
 * topic, mic seats, member counts, permissions) as properties that read and write through that
 * detail, falling back to defaults when none is loaded. Assigning roomDetail runs syncRoomData,
 * which pushes members, owner, hosts and managers into CMRoomMembersHelper and restores the
 * current user's text-mute countdown. The countdown is a coroutine that ticks once a second and
 * clears the mute when remainingSeconds reaches zero. updateRoomDetail creates the detail on first
 * use and merges later responses into it, while reset clears everything and posts a cleared event.
 */
package com.talvetra.android.audio_room_biz.manager

import android.text.TextUtils
import android.util.Log
import cylara.CylaRaSDK
import com.google.gson.reflect.TypeToken
import com.talvetra.android.audio_room_biz.api.CMRoomDetail
import com.talvetra.android.audio_room_biz.entity.CMRoomMemberInfo
import com.talvetra.android.audio_room_link.statistics.Biz
import app.params.EventParams
import app.util4.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.log.Logger
import chat.room.event.RoomEvent
import app.log3.EventTracker

object CMRoomInfoHelper {

    /**
     * Cleared by reset; nothing else shown here reads or writes it.
     */
    val pendingUserIds = mutableListOf<Long>()
    var roomDetail: CMRoomDetail? = null
        set(value) {
            field = value

            // Runs on every assignment, including null from reset. With null the member push is
            // skipped, but the timer check and self-mute restore still run.
            syncRoomData()
        }
    var cachedRoomDetail: CMRoomDetail? = null
    val roomId: String?
        get() = roomDetail?.room?.roomId

    val hasRoomId: Boolean
        get() = !TextUtils.isEmpty(roomId)

    val channelId: String?
        get() = roomDetail?.room?.channelId

    var settleApplyCount: Int
        get() = roomDetail?.settleApplyCount ?: 0
        set(value) {
            roomDetail?.settleApplyCount = value
        }

    var memberCount: Int
        get() = roomDetail?.memberCount ?: 0
        set(value) {
            roomDetail?.let {
                it.memberCount = value
            }
        }

    /**
     * With no detail or no micFreeType this is true; otherwise only 0 counts as free, so
     * micFreeType 1 gives false.
     */
    val isMicFree: Boolean
        get() = roomDetail?.room?.micFreeType?.let { it == 0 } ?: true

    val hasMoreMembers: Boolean
        get() = roomDetail?.members?.hasMore ?: false

    /**
     * 是否开启 计时器
     */
    var periodicTaskRunning = false

    /**
     * 计时器
     */
    private var periodicJob: Job? = null
    var remainingSeconds: Long = 0

    var pendingToken: String? = null
    @JvmField
    var needsMemberSync = false
    @JvmField
    var needsMicSync = false
    @JvmField
    var needsRoomSync = false

    /** The current user's mic state when the room detail came in (on mic, muted). */
    var defOnMic = false
    var defMute = false

    /** Set while a quit request of the live room is under way. */
    var isRoomQuitting = false

    /**
     * Clearing the flag and seconds here is what lets the next startCountdown pass its running
     * guard.
     */
    private fun stopPeriodicTask() {
        periodicJob?.let {
            if (!it.isCancelled) it.cancel()
        }
        periodicTaskRunning = false
        remainingSeconds = 0
    }

    /**
     * 创建定时任务
     */
    fun startPeriodicTask(interval: Long, action: () -> Unit) = GlobalScope.launch(Dispatchers.Default) {
        while (isActive) {
            action()
            delay(interval)
        }
    }

    /**
     * 设置是否开启禁言巡更
     */
    fun startCountdown(durationMillis: Long) {
        // A second call while a countdown runs is ignored, so setUserTextMute stops the task
        // before starting one with a new duration.
        if (periodicTaskRunning) return
        // Integer division drops partial seconds. For 3000 ms the ticks at 0 s, 1 s and 2 s give
        // 2, 1 and 0, so the mute clears about 2 s after the start.
        remainingSeconds = durationMillis / 1000
        periodicTaskRunning = true
        periodicJob = startPeriodicTask(1000L) {
            remainingSeconds -= 1
            if (remainingSeconds <= 0) {
                stopPeriodicTask()
                // With false, setUserTextMute stops the task again and resets the own member's
                // mute fields to false and 0.
                setUserTextMute(CylaRaSDK.config.commonInfo.token, false, 0L)
            }
        }
    }

    /**
     * 更新麦上用户的麦位状态
     */
    fun setMicBanned(micNumber: Int, mark: Boolean) {
        // Only seats whose micNumber matches change, in place; no seat is added when none matches.
        if (roomDetail?.micDtos.isNullOrEmpty()) return
        roomDetail?.micDtos?.forEach {
            if (micNumber == it.micNumber) {
                it.banned = mark
            }
        }
    }

    /**
     * 根据麦位下标返回麦位状态
     */
    fun isMicBanned(micNumber: Int): Boolean {
        if (roomDetail?.micDtos.isNullOrEmpty()) return false
        roomDetail?.micDtos?.let {
            for (i in it.indices) {
                if (it[i].micNumber == micNumber) {
                    return it[i].banned
                }
            }
        }
        return false
    }

    /**
     * 更新全部麦位状态
     */
    fun updateMicBanStatus(micNumbers: MutableList<Int>?, banState: Int) {
        if (roomDetail?.micDtos.isNullOrEmpty()) return
        if (micNumbers.isNullOrEmpty()) return
        // When at least as many numbers as seats are given, every seat is updated whatever the
        // numbers are. With 8 seats and 8 numbers, all change. banState 1 bans, and any other
        // value unbans.
        val isAll = (roomDetail?.micDtos?.size ?: 0) <= micNumbers.size
        roomDetail?.micDtos?.forEach {
            if (isAll || micNumbers.contains(it.micNumber)) {
                it.banned = if (banState == 1) true else false
            }
        }
    }

    /**
     * An empty page ends paging. Otherwise hasMore stays true only when addMembers reports an
     * addition and the server says there is more.
     */
    fun updateOffMicMembers(hasMore: Boolean, memberCount: Int, data: MutableList<CMRoomMemberInfo>?) {
        if (data.isNullOrEmpty()) {
            roomDetail?.members?.hasMore = false
        } else {
            CMRoomMembersHelper.memberCount = memberCount
            val hasAdd = CMRoomMembersHelper.addMembers(data)
            roomDetail?.members?.hasMore = hasAdd and hasMore
        }
    }

    var hasFollowOwner: Boolean
        get() = roomDetail?.roomExtraDto?.hasFollowOwner ?: false
        set(value) {
            roomDetail?.roomExtraDto?.hasFollowOwner = value
        }

    /**
     * 更新全部麦上用户
     */
    fun updateMicSeats(newRoomDetail: CMRoomDetail) {
        // Needs a loaded roomDetail because of the !!. When only one side has a seat list, the new
        // one is adopted as it is, including null.
        if (roomDetail!!.micDtos == null && newRoomDetail.micDtos != null || roomDetail!!.micDtos != null && newRoomDetail.micDtos == null) {
            roomDetail!!.micDtos = newRoomDetail.micDtos
            return
        }
        if (roomDetail!!.micDtos == null) return
        // Lists of different sizes are replaced outright. With equal sizes, only micNumber and
        // banned are compared index by index, so a change only in other seat fields keeps the old
        // list.
        if (roomDetail!!.micDtos?.let { old -> newRoomDetail.micDtos?.let { old.size != it.size } } == true) {
            roomDetail!!.micDtos = newRoomDetail.micDtos
        } else {
            val size = roomDetail!!.micDtos!!.size
            for (i in 0 until size) {
                val oldItem = roomDetail!!.micDtos!![i]
                val newItem = newRoomDetail.micDtos!![i]
                // 麦位号或禁麦状态不一致，直接覆盖全部
                if (oldItem.micNumber != newItem.micNumber || oldItem.banned != newItem.banned) {
                    roomDetail!!.micDtos = newRoomDetail.micDtos
                    break
                }
            }
        }
    }

    /**
     * 更新房间简介等信息
     */
    fun updateRoomInfo(roomInfo: CMRoomDetail.CMRoomInfoProfile?) {
        // Null fields leave current values. permissionType is applied only when it is 0 or 1. The
        // writes go through the property setters, so nothing happens without a loaded room.
        roomInfo?.let {
            it.topic?.let { topic = it }
            it.introduce?.let { introduce = it }
            it.coverUrl?.let { coverUrl = it }
            if (it.permissionType >= 0 && it.permissionType < 2) {
                permissionType = it.permissionType
            }
        }
    }

    /**
     * 从外部 Model 到 内部 Model
     */
    fun updateRoomDetail(rep: CMRoomDetail?) {
        // A null response is ignored. On first use, a detail is built by parsing an empty JSON
        // object with Gson; if that throws, the error is reported and logged and the plain
        // constructor is used.
        if (rep != null) {
            if (roomDetail == null) {
                val parsed: CMRoomDetail? = try {
                    GsonProvider.gson.fromJson("{}", object : TypeToken<CMRoomDetail>() {}.type)
                } catch (t: Throwable) {
                    val error = Log.getStackTraceString(t)
                    EventTracker.start("yo")
                        .setBiz(Biz.Exception.value)
                        .setAction("GsonDeserialize")
                        .addParams(EventParams.raw("{}"))
                        .addParams(EventParams.message(error))
                        .report()
                    Logger.log(error)
                    null
                }
                // This assignment runs syncRoomData on the still-empty detail, before the response
                // is merged on the next line.
                roomDetail = parsed ?: CMRoomDetail()
            }
            // The response is merged into the existing instance. Since roomDetail is not
            // reassigned, syncRoomData does not run again for this or later updates.
            roomDetail!!.onUpdate(rep)
        }
    }

    var introduce: String?
        get() = roomDetail?.room?.introduce
        set(introduce) {
            roomDetail?.room?.introduce = introduce
        }

    /**
     * 设置用户禁言状态
     */
    fun setUserTextMute(userId: String?, textMute: Boolean, textMuteDuration: Long) {
        // The member entry is updated only if CMRoomMembersHelper finds it. The countdown is
        // touched only when userId equals the SDK commonInfo token.
        CMRoomMembersHelper.getMember(userId)?.let {
            it.textMute = textMute
            it.textMuteDuration = textMuteDuration
        }
        if (TextUtils.equals(userId, CylaRaSDK.config.commonInfo.token)) {
            CMRoomMembersHelper.selfMember?.let {
                it.textMute = textMute
                it.textMuteDuration = textMuteDuration
            }
            // The stop before the start is needed because startCountdown returns early while a
            // countdown is running. textMuteDuration is read as milliseconds.
            if (textMute) {
                stopPeriodicTask()
                startCountdown(textMuteDuration)
            } else {
                stopPeriodicTask()
            }
        }
    }

    var topic: String?
        get() = roomDetail?.room?.topic
        set(topic) {
            roomDetail?.room?.topic = topic
        }

    var permissionType: Int
        get() = roomDetail?.room?.permissionType ?: 0
        set(permissionType) {
            roomDetail?.room?.permissionType = permissionType
        }

    var coverUrl: String?
        get() = roomDetail?.room?.coverUrl
        set(coverUrl) {
            roomDetail?.room?.coverUrl = coverUrl
        }

    fun updateCMRoomDetailProfile(single: CMRoomDetail.CMRoomInfoProfile?) {
        if (single == null) return
        roomDetail?.room?.updateRoomProfile(single)
    }

    val isLiveRoomType: Boolean
        get() = roomDetail?.room?.roomType == 1

    val isPermissionRestricted: Boolean
        get() = permissionType == 1

    /**
     * roomDetail is cleared before the sync flags, so the syncRoomData this triggers still sees
     * the old needsMemberSync. stopPeriodicTask comes after it and cancels any countdown that sync
     * restarted.
     */
    fun reset() {
        pendingToken = null
        roomDetail = null
        needsMemberSync = false
        needsMicSync = false
        needsRoomSync = false

        pendingUserIds.clear()
        stopPeriodicTask()
        CMRoomLinkManager.postEvent(RoomEvent.CMRoomDetailModelClearedEvent, emptyMap())
    }

    /**
     * Members and counts are pushed first so that selfMember reflects the new detail before its
     * mute state is checked, and onLoaded is called last.
     */
    private fun syncRoomData() {
        roomDetail?.let { currentRoom ->
            CMRoomMembersHelper.memberCount = currentRoom.members?.totalDataCount ?: 0
            CMRoomMembersHelper.syncMembers(
                currentRoom.getOnMicRoomMemberInfoList(),
                currentRoom.members?.data ?: mutableListOf(),
                currentRoom.owner,
                currentRoom.meInfo
            )
            CMRoomMembersHelper.updateMemberLists(currentRoom.hosters, currentRoom.managers)
        }
        if (needsMemberSync) CMRoomMembersHelper.startTimer()
        CMRoomMembersHelper.selfMember?.let {
            // 自己已有禁言，设置自己禁言状态
            if (it.textMute) {
                // Restarts the countdown with the stored duration whenever a detail with a muted
                // self member is assigned.
                setUserTextMute(CylaRaSDK.config.commonInfo.token, true, it.textMuteDuration)
            }
        }
        roomDetail?.onLoaded()
    }
}
