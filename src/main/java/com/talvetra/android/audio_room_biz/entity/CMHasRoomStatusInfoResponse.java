/*
 * Serializable holder for room status: whether the user has a room, whether they may manage one,
 * and the room id, all nullable.
 */
package com.talvetra.android.audio_room_biz.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@Keep
public class CMHasRoomStatusInfoResponse implements Serializable {

    /**
     * 用户是否有房间
     */
    @Nullable
    private Boolean hasRoom;
    /**
     * 是否可管理房间
     */
    @Nullable
    private Boolean hasManageRoom;

    /**
     * roomid
     */
    @Nullable
    private String roomId;

    /**
     * Stores the three values as given, and each may be null. The getters return the boxed
     * Booleans unchanged, so a null flag stays distinct from false for whoever reads it.
     */
    public CMHasRoomStatusInfoResponse(@Nullable Boolean hasRoom, @Nullable Boolean hasManageRoom, @Nullable String roomId) {
        this.hasRoom = hasRoom;
        this.hasManageRoom = hasManageRoom;
        this.roomId = roomId;
    }

    @Nullable
    public final Boolean getHasManageRoom() {
        return this.hasManageRoom;
    }

    @Nullable
    public final Boolean getHasRoom() {
        return this.hasRoom;
    }

    @Nullable
    public final String getRoomId() {
        return this.roomId;
    }

    public final void setHasManageRoom(@Nullable Boolean hasManageRoom) {
        this.hasManageRoom = hasManageRoom;
    }

    public final void setHasRoom(@Nullable Boolean hasRoom) {
        this.hasRoom = hasRoom;
    }

    public final void setRoomId(@Nullable String roomId) {
        this.roomId = roomId;
    }
}
