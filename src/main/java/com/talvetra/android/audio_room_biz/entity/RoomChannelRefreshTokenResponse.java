/*
 * Serializable result of a token refresh that pairs a room id with a token. Both are nullable
 * strings with plain accessors and no validation.
 */
package com.talvetra.android.audio_room_biz.entity;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 刷新token接口
 */
@Keep
public class RoomChannelRefreshTokenResponse implements Serializable {
    /**
     * 房间号码
     */
    @Nullable
    private String roomId;

    /**
     * token
     */
    @Nullable
    private String token;

    @Nullable
    public final String getRoomId() {
        return roomId;
    }

    public final void setRoomId(@Nullable String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returned as stored, and null until set.
     */
    @Nullable
    public final String getToken() {
        return token;
    }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }
}
