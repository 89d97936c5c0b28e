/*
 * Defines a closed set of chat-room event kinds, each a singleton object carrying a fixed wire
 * string in type, and turns incoming type strings back into those objects. fromType compares the
 * string with each listed object's type and returns the first match. Anything else, including
 * null, becomes a fresh UnknownRoomEvent that keeps the raw string. Because known kinds are
 * objects, callers can dispatch on them with when and is checks.
 */
package chat.room.event

/**
 * Being sealed, every subtype is declared inside this class, so a when over RoomEvent can be
 * exhaustive.
 */
sealed class RoomEvent(val type: String) {
    companion object {
        /**
         * Matching is exact and case-sensitive, so "Message" or "leaveRoomEvent" match nothing and
         * give UnknownRoomEvent. A null type gives an UnknownRoomEvent whose type is the literal
         * "null", the same result as receiving the string "null". Each unmatched call creates a
         * new UnknownRoomEvent, and since it is a plain class, two such events with the same type
         * are not equal under ==.
         */
        fun fromType(type: String?): RoomEvent {
            // Only the objects named in these branches can be returned. HeartBeatResultEvent,
            // OnMicModelChangeEvent, OffMicModelChangeEvent and CMRoomDetailModelClearedEvent are
            // absent, so their strings also map to UnknownRoomEvent.
            return when (type) {
                // For example, fromType("message") returns the MessageEvent singleton itself, so
                // an identity comparison with === holds.
                MessageEvent.type -> MessageEvent
                JoinRoomEvent.type -> JoinRoomEvent
                // 其他事件
                QuitRoomEvent.type -> QuitRoomEvent
                // Wire strings differ in style: LeaveRoomEvent uses "leaveRoom" while
                // QuitRoomEvent and KickRoomEvent carry an Event suffix, so a new branch must copy
                // the object's string exactly.
                LeaveRoomEvent.type -> LeaveRoomEvent
                KickRoomEvent.type -> KickRoomEvent
                MicOnlineEvent.type -> MicOnlineEvent
                MicOfflineEvent.type -> MicOfflineEvent
                MicInviteEvent.type -> MicInviteEvent
                MicNumberChangeEvent.type -> MicNumberChangeEvent
                // 坐麦
                MicApplyEvent.type -> MicApplyEvent
                MicKickEvent.type -> MicKickEvent
                MicBannedEvent.type -> MicBannedEvent
                MicUnbannedEvent.type -> MicUnbannedEvent
                MuteMicEvent.type -> MuteMicEvent
                OpenMicEvent.type -> OpenMicEvent
                MuteOtherMicEvent.type -> MuteOtherMicEvent
                RefuseMicEvent.type -> RefuseMicEvent
                // 文字禁言
                RoomTextMuteEvent.type -> RoomTextMuteEvent
                RoomTextMuteCancelEvent.type -> RoomTextMuteCancelEvent
                SettleRoomMemberApplyEvent.type -> SettleRoomMemberApplyEvent
                SettleRoomMemberChangeEvent.type -> SettleRoomMemberChangeEvent
                // 房间管理
                AddRoomManageEvent.type -> AddRoomManageEvent
                RemoveRoomManageEvent.type -> RemoveRoomManageEvent
                AddRoomHostEvent.type -> AddRoomHostEvent
                RemoveRoomHostEvent.type -> RemoveRoomHostEvent
                UpdateRoomProfileEvent.type -> UpdateRoomProfileEvent

                else -> UnknownRoomEvent(type ?: "null")
            }
        }
    }

    /**
     * 心跳结果
     */
    object HeartBeatResultEvent : RoomEvent("HeartBeatResult")

    /**
     * 消息事件
     */
    object MessageEvent : RoomEvent("message")

    /**
     * 加入房间
     */
    object JoinRoomEvent : RoomEvent("joinRoomEvent")

    /**
     * 退出房间
     */
    object QuitRoomEvent : RoomEvent("quitRoomEvent")

    /**
     * 离开房间
     */
    object LeaveRoomEvent : RoomEvent("leaveRoom")

    /**
     * 被踢出房间
     */
    object KickRoomEvent : RoomEvent("kickRoomEvent")

    /**
     * 麦位用户上线
     */
    object MicOnlineEvent : RoomEvent("micOnline")

    /**
     * 麦位用户下线
     */
    object MicOfflineEvent : RoomEvent("micOffline")

    /**
     * 邀请上麦
     */
    object MicInviteEvent : RoomEvent("micInvite")
    /**
     * 踢下麦
     */
    object MicKickEvent : RoomEvent("micKick")

    /**
     * 麦位被禁
     */
    object MicBannedEvent : RoomEvent("micBanned")
    /**
     * 取消禁麦
     */
    object MicUnbannedEvent : RoomEvent("micUnbanned")
    /**
     * 麦位数量变化
     */
    object MicNumberChangeEvent : RoomEvent("micNumberChange")

    /**
     * 申请上麦
     */
    object MicApplyEvent : RoomEvent("micApply")

    /**
     * 上麦
     */
    object OnMicModelChangeEvent:RoomEvent("OnMicModelChange")

    /**
     * 下麦
     */
    object OffMicModelChangeEvent:RoomEvent("OffMicModelChange")

    /**
     * 闭麦
     */
    object MuteMicEvent : RoomEvent("muteMic")

    /**
     * 开麦
     */
    object OpenMicEvent : RoomEvent("openMic")

    /**
     * 关闭其他人的麦
     */
    object MuteOtherMicEvent : RoomEvent("muteOtherMic")

    /**
     * 拒绝上麦
     */
    object RefuseMicEvent : RoomEvent("refuseMic")

    /**
     * 禁止用户发言
     */
    object RoomTextMuteEvent : RoomEvent("roomTextMute")
    /**
     * 取消禁止用户发言
     */
    object RoomTextMuteCancelEvent : RoomEvent("roomTextMuteCancel")

    /**
     * 房间结算成员申请
     */
    object SettleRoomMemberApplyEvent : RoomEvent("settleRoomMemberApply")
    /**
     * 房间结算成员变化
     */
    object SettleRoomMemberChangeEvent : RoomEvent("settleRoomMemberChange")

    /**
     * 添加房管
     */
    object AddRoomManageEvent : RoomEvent("addRoomManage")

    /**
     * 添加房主
     */
    object AddRoomHostEvent : RoomEvent("addRoomHost")

    /**
     * 移除房管
     */
    object RemoveRoomManageEvent : RoomEvent("removeRoomManage")

    /**
     * 移除房主
     */
    object RemoveRoomHostEvent : RoomEvent("removeRoomHost")

    /**
     * 更新房间信息
     */
    object UpdateRoomProfileEvent : RoomEvent("updateRoomProfile")

    /**
     * 房间详情数据已清空
     */
    object CMRoomDetailModelClearedEvent : RoomEvent("CMRoomDetailModelCleared")
    /**
     * 未知事件，保留原始类型
     */
    class UnknownRoomEvent(type: String) : RoomEvent(type = type)
}
