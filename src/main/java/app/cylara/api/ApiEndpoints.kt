/*
 * Holds the server URLs the request functions in this package post to, each built by appending a
 * path to one base URL taken from the SDK's common config.
 */
package app.cylara.api

import cylara.CylaRaSDK

object ApiEndpoints {
    /**
     * The URL values below are read from this once, when the object is first initialised, so
     * reassigning it later leaves them pointing at the old base.
     */
    var baseUrl = CylaRaSDK.config.commonInfo.url

    /**
     * Room endpoints sit directly under the base, while profile and mic endpoints add a /profile
     * or /mic segment.
     */
    val createRoomUrl: String = "$baseUrl/createRoom"
    val inviteJoinRoomUrl: String = "$baseUrl/inviteJoinRoom"
    val joinRoomUrl: String = "$baseUrl/joinRoom"
    val quitRoomUrl: String = "$baseUrl/quitRoom"
    val kickRoomUrl: String = "$baseUrl/kickRoom"
    /**
     * 修改房间
     */
    val updateRoomProfileUrl: String = "$baseUrl/profile/updateRoomProfile"
    /** 获取房间信息 */
    val getRoomProfileUrl: String =   "$baseUrl/profile/getRoomProfile"
    /** 解散房间 */
    val disbandRoomUrl: String =   "$baseUrl/disbandRoom"
    /** 接受上麦 */
    val micAcceptUrl: String =   "$baseUrl/mic/micAccept"
    /** 麦上主播主动换麦 */
    val micChangeUrl: String =   "$baseUrl/mic/micChange"
    /** 关闭麦位 */
    val closeMicUrl: String =   "$baseUrl/mic/closeMic"
    /** 踢用户下麦 */
    val kickMicUrl: String =   "$baseUrl/mic/kickMic"
    /** 邀请用户上麦 */
    val inviteMicUrl: String =   "$baseUrl/mic/inviteMic"
    /** 被邀请上麦后，主播主动拒绝 */
    val refuseInviteUrl: String =   "$baseUrl/mic/refuseInvite"
    /** 设置静音状态 */
    val muteUrl: String =   "$baseUrl/mic/mute"
    /** 锁麦 */
    val lockMicUrl: String =  "$baseUrl/mic/lockMic"
    /** 解锁麦 */
    val releaseMicUrl: String =  "$baseUrl/mic/releaseMic"
    /** 刷新音频token */
    val refreshAudioTokenUrl: String =  "$baseUrl/refreshAudioToken"
}
