/*
 * Serializable batch of room events with a user id, a room id and its own id. Each event is an
 * untyped map with string keys, left for callers to interpret.
 */
package com.talvetra.android.audio_room_biz.entity;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 事件列表
 */
@Keep
public final class CMRoomMessageList implements Serializable {

    /**
     * userId
     */
    @Nullable
    private String userId;

    /**
     * roomId
     */
    @Nullable
    private String roomId;

    /**
     * id
     */
    @Nullable
    private String id;

    /**
     * 房间事件内容
     */
    @Nullable
    private List<? extends Map<String, Object>> events;

    @Nullable
    public final String getId() {
        return id;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public final String getRoomId() {
        return roomId;
    }

    public final void setRoomId(@Nullable String roomId) {
        this.roomId = roomId;
    }

    @Nullable
    public final String getUserId() {
        return userId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }

    /**
     * Casts the wildcard list to List<Map<String, Object>> without copying it. The cast is
     * unchecked, so element types are not verified at runtime, and a null list passes through as
     * null.
     */
    @Nullable
    public final List<Map<String, Object>> getEvents() {
        return (List<Map<String, Object>>) events;
    }

    /**
     * Accepts a list of any Map subtype and stores the reference as is.
     */
    public final void setEvents(@Nullable List<? extends Map<String, Object>> events) {
        this.events = events;
    }
}
