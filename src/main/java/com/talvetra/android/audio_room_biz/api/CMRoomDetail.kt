/*
 * Holds a room's detail (profile, member lists, mic seats, RTC credentials and extra flags) and
 * merges a freshly fetched detail into the shared one held by CMRoomInfoHelper. onUpdate copies
 * the response into CMRoomInfoHelper.roomDetail. It then rebuilds the on-mic member list from the
 * new micDtos and hands it, with the off-mic members, to CMRoomMembersHelper. Finally it refreshes
 * mic seats and posts a NotInRoom quit event when the server says the user has left.
 * CMRoomInfoHelper.roomDetail must be non-null before onUpdate runs, because every access to it
 * uses !!.
 */
package com.talvetra.android.audio_room_biz.api

import androidx.annotation.Keep
import com.talvetra.android.audio_room_biz.entity.CMRoomMemberInfo
import com.talvetra.android.audio_room_biz.entity.CMRoomMicBean
import com.talvetra.android.audio_room_biz.manager.CMRoomInfoHelper
import com.talvetra.android.audio_room_biz.manager.CMRoomLinkManager
import com.talvetra.android.audio_room_biz.manager.CMRoomMembersHelper
import java.io.Serializable
import rtc.events.NamedEvent

@Keep
open class CMRoomDetail : Serializable {

    var micDtos: List<CMRoomMicSeatInfo>? = null

    @Keep
    open class RTCVendorInfo {

        /**
         * Setters are private, so code outside this class can only read these values, and nothing
         * in this class assigns them.
         */
        var vendor: String? = null
            private set
        var channelId: String? = null
            private set
        var channelKey: String? = null
            private set
        var appName: String? = null
            private set
        var appId: String? = null
            private set

    }

    @Keep
    open class CMRoomOffMicMembersInfo : Serializable {

        var hasMore: Boolean = false
        var totalDataCount: Int = 0

        var index = 0

        var data: List<CMRoomMemberInfo>? = null

    }

    open class CMRoomInfoProfile : Serializable {


        var ownerId: String? = null

        var roomId: String? = null

        var topic: String? = null

        var introduce: String? = null

        var coverUrl: String? = null

        var roomMode: String? = null

        var roomType = 0

        var permissionType = 0

        var micFreeType = 0

        var createTime: Long = 0

        var micCount = 0

        var keepaLive = 0

        var channelId: String? = null

        /**
         * Copies all thirteen fields, nulls and zeros included, so the given profile fully
         * replaces this one's values.
         */
        fun updateRoomProfile(roomInfoProfile: CMRoomInfoProfile) {
            ownerId = roomInfoProfile.ownerId
            roomId = roomInfoProfile.roomId
            topic = roomInfoProfile.topic
            introduce = roomInfoProfile.introduce
            coverUrl = roomInfoProfile.coverUrl
            roomMode =  roomInfoProfile.roomMode
            roomType = roomInfoProfile.roomType
            permissionType = roomInfoProfile.permissionType
            micFreeType = roomInfoProfile.micFreeType
            createTime = roomInfoProfile.createTime
            micCount = roomInfoProfile.micCount
            keepaLive = roomInfoProfile.keepaLive
            channelId = roomInfoProfile.channelId
        }

    }


    var source: String? = null


    var room: CMRoomInfoProfile? = null

    var members: CMRoomOffMicMembersInfo? = null

    var hosters: List<CMRoomMemberInfo>? = null

    var managers: List<CMRoomMemberInfo>? = null

    var owner: CMRoomMemberInfo? = null

    var meInfo: CMRoomMemberInfo? = null

    var memberCount = 0

    var settleApplyCount = 0

    var roomExtraDto: CMRoomExtraDtoInfo?= null

    var audioToken: String? = null

    var rtcVendorInfo: RTCVendorInfo? = null


    open fun onUpdate(response: CMRoomDetail) {
        val manager = CMRoomInfoHelper
        val remote: CMRoomInfoProfile? = response.room
        if (remote != null) {
            // An empty profile is created when none exists yet, before updateRoomInfo is called
            // with the remote profile.
            val local = manager.roomDetail!!.room
            if (local == null) {
                manager.roomDetail!!.room = CMRoomInfoProfile()
            }
            manager.updateRoomInfo(remote)
        }
        // These are overwritten unconditionally, so a null in the response clears the local value.
        manager.roomDetail!!.owner = response.owner
        manager.roomDetail!!.meInfo = response.meInfo
        manager.roomDetail!!.members = response.members
        manager.roomDetail!!.hosters = response.hosters
        manager.roomDetail!!.managers = response.managers
        manager.roomDetail!!.micDtos = response.micDtos


        // Runs only when the response carries members. The on-mic list is derived from the micDtos
        // just assigned above, so that assignment must come first.
        if (response.members != null) {
            val memberList = manager.roomDetail!!.getOnMicRoomMemberInfoList()
            val offMicMembersInfo = manager.roomDetail!!.members
            val remoteMemberList = offMicMembersInfo?.data
            CMRoomMembersHelper.syncMembers(memberList, remoteMemberList, manager.roomDetail!!.owner, manager.roomDetail!!.meInfo)
            CMRoomMembersHelper.updateMemberLists( manager.roomDetail!!.hosters,  manager.roomDetail!!.managers)
        }

        // Unlike the fields above, an absent roomExtraDto keeps the previous local value.
        if (response.roomExtraDto != null) {
            manager.roomDetail!!.roomExtraDto = response.roomExtraDto
        }

        // A response without members yields 0. For example, if the helper held 12, it is reset to
        // 0.
        val serverTotal = response.members?.totalDataCount ?: 0
        if (serverTotal != CMRoomMembersHelper.memberCount) {
            CMRoomMembersHelper.memberCount = serverTotal
        }
        // Taken from response.memberCount, which is separate from the totalDataCount written to
        // CMRoomMembersHelper above.
        manager.roomDetail!!.memberCount = response.memberCount
        manager.roomDetail!!.settleApplyCount = response.settleApplyCount
        manager.roomDetail!!.audioToken = response.audioToken
        manager.roomDetail!!.rtcVendorInfo = response.rtcVendorInfo
        manager.updateMicSeats(response)

        // The quit event is posted only when roomExtraDto is present and hasInRoom is false. Since
        // hasInRoom defaults to true, a response without the extra info never triggers it.
        if (response.roomExtraDto != null) {
          if (!response.roomExtraDto!!.hasInRoom) {
              CMRoomLinkManager.postQuitEvent(NamedEvent.NotInRoom, null)
          }
        }

    }

    /**
     * Returns the member of each occupied seat with a new CMRoomMicBean attached, mutating the
     * member objects held in micDtos. For example, seat 1 holding a muted user A and seat 2 empty
     * give [A], with mic.number 1, isMicOn true and mute true. A null or empty micDtos gives an
     * empty list.
     */
    fun getOnMicRoomMemberInfoList(): List<CMRoomMemberInfo> {
        val list: MutableList<CMRoomMemberInfo> = ArrayList()
        if (micDtos != null) {
            if (!micDtos!!.isEmpty()) {
                for (dto in micDtos!!) {
                    if (dto.micUserInfo != null) {
                        val profile = dto.micUserInfo

                        val mic = CMRoomMicBean()
                        mic.number  = dto.micNumber
                        mic.isMicOn = true

                        mic.setMute(dto.mute)

                        profile!!.mic = mic
                        list.add(profile)
                    }
                }
            }
        }
        return list
    }

    /**
     * Empty hook that subclasses may override.
     */
    open fun onLoaded() {

    }

    @Keep
    open class CMRoomMicSeatInfo : Serializable {
        var micNumber = 0
        var mute = false
        var banned = false
        var roomId: String? = null
        /**
         * Falls back to micUserInfo's userId when none was set directly. It is null only when both
         * are absent.
         */
        var userId: String? = null
            get() {
                if (field == null) {
                    return micUserInfo?.userId
                }
                return field
            }
        var micUserInfo: CMRoomMemberInfo? = null
    }


    @Keep
    open class CMRoomExtraDtoInfo {

        var hasFollowOwner : Boolean = false

        var hasInRoom: Boolean = true //是否在房间内

    }

}
