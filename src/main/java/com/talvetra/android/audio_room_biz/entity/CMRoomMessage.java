/*
 * Serializable, mutable room event notification: an event type string plus many optional fields,
 * such as the user, avatar, mic numbers, room profile, mute and ban flags, and toast and tip text.
 * Every field has a plain getter and setter with no validation or copying. toString prints a
 * subset of the fields.
 */
package com.talvetra.android.audio_room_biz.entity;

import androidx.annotation.Keep;

import com.talvetra.android.audio_room_biz.api.CMRoomDetail;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 房间消息通知，包括各种状态更新
 */
@Keep
public final class CMRoomMessage implements Serializable {
    /**
     * 事件类型
     */
    @Nullable
    private String eventType;

    /**
     * Primitive, so an unset count reads as 0 and cannot be told apart from an explicit zero. No
     * range is enforced.
     */
    private int count;

    /**
     * Stored as given with no unit conversion, and 0 until set.
     */
    private long joinTime;

    /**
     * 房间号码
     */
    @Nullable
    private String roomId;

    /**
     * 房间用户角色
     */
    @Nullable
    private List<String> roles;

    /**
     * 用户id
     */
    @Nullable
    private String userId;

    /**
     * Held by reference, so later changes to the caller's list show through getExclusiveUserIds.
     */
    @Nullable
    private List<String> exclusiveUserIds;

    /**
     * Kept separately from the single micNumber field, and this class does not keep the two in
     * sync.
     */
    @Nullable
    private List<Integer> micNumbers;

    /**
     * 用户头像
     */
    @Nullable
    private String avatar;

    /**
     * 话筒编号
     */
    private int micNumber;

    /**
     * Toast消息
     */
    @Nullable
    private String text;

    /**
     * 文本内容
     */
    @Nullable
    private String tip;

    /**
     * room资料
     */
    @Nullable
    private CMRoomDetail roomProfile;

    /**
     * A field separate from text and tip; none of the three is derived from the others.
     */
    @Nullable
    private String message;

    /**
     * 房间结算人数
     */
    private int roomSettleMemberCount;

    /**
     * 更新了mute状态
     */
    private boolean mute;

    /**
     * Independent of the mute and banned flags, so setting one changes none of the others. 0 is
     * the unset default.
     */
    private long textMuteDuration;

    /**
     * 是否禁言
     */
    private boolean banned;

    /**
     * toString embeds this through its own toString, and a null value prints as the word null.
     */
    @Nullable
    private CMRoomMemberInfo userInfo;

    public final int getCount() {
        return count;
    }

    public final long getJoinTime() {
        return joinTime;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    @Nullable
    public final String getAvatar() {
        return avatar;
    }

    @Nullable
    public final CMRoomMemberInfo getUserInfo() {
        return userInfo;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setUserInfo(@Nullable CMRoomMemberInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Nullable
    public final String getEventType() {
        return eventType;
    }

    public final void setEventType(@Nullable String eventType) {
        this.eventType = eventType;
    }

    @Nullable
    public final String getMessage() {
        return message;
    }

    public final void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public final List<String> getRoles() {
        return roles;
    }

    /**
     * Keeps the caller's list reference without copying it or checking it for null.
     */
    public final void setRoles(@Nullable List<String> roles) {
        this.roles = roles;
    }

    @Nullable
    public final String getRoomId() {
        return roomId;
    }

    public final void setRoomId(@Nullable String roomId) {
        this.roomId = roomId;
    }

    public final int getRoomSettleMemberCount() {
        return roomSettleMemberCount;
    }

    public final void setRoomSettleMemberCount(int roomSettleMemberCount) {
        this.roomSettleMemberCount = roomSettleMemberCount;
    }

    @Nullable
    public final List<Integer> getMicNumbers() {
        return micNumbers;
    }

    public final void setMicNumbers(@Nullable List<Integer> micNumbers) {
        this.micNumbers = micNumbers;
    }

    public final int getMicNumber() {
        return micNumber;
    }

    public final void setMicNumber(int micNumber) {
        this.micNumber = micNumber;
    }

    /**
     * Boolean getter named getMute rather than isMute; it returns false until set.
     */
    public final boolean getMute() {
        return mute;
    }

    public final void setMute(boolean mute) {
        this.mute = mute;
    }

    @Nullable
    public final String getText() {
        return text;
    }

    public final void setText(@Nullable String text) {
        this.text = text;
    }

    /**
     * Prints only eventType, userId, roomId, avatar, userInfo and text, with text under the label
     * toast. Null fields appear as the word null.
     */
    @Override
    @NotNull
    public String toString() {
        return "RoomMessage{" +
                ", eventType='" + eventType + "', userid='" + userId + "', roomId='" + roomId + "', avatar='" + avatar + "', user=" + userInfo + ", toast='" + text + "'}";
    }

    @Nullable
    public final String getTip() {
        return tip;
    }

    public final void setTip(@Nullable String tip) {
        this.tip = tip;
    }

    public final long getTextMuteDuration() {
        return textMuteDuration;
    }

    public final void setTextMuteDuration(long textMuteDuration) {
        this.textMuteDuration = textMuteDuration;
    }

    public final boolean getBanned() {
        return banned;
    }

    public final void setBanned(boolean banned) {
        this.banned = banned;
    }

    /**
     * Returns the stored CMRoomDetail reference itself, so changes to it also affect this message.
     */
    @Nullable
    public final CMRoomDetail getRoomProfile() {
        return roomProfile;
    }

    public final void setRoomProfile(@Nullable CMRoomDetail roomProfile) {
        this.roomProfile = roomProfile;
    }

    @Nullable
    public final List<String> getExclusiveUserIds() {
        return exclusiveUserIds;
    }

    public final void setExclusiveUserIds(@Nullable List<String> exclusiveUserIds) {
        this.exclusiveUserIds = exclusiveUserIds;
    }
}
