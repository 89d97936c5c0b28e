/*
 * A Serializable bean that carries one raw room event: its type, the live and user IDs, a list of
 * exclusive user IDs, rank info, and an untyped key/value payload. Java serialization only
 * succeeds if the runtime List and Map objects, and every value in the map, are themselves
 * Serializable.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * 房间消息类型
 */
@Keep
public final class CylaRaMessageBean implements Serializable {
    /**
     * The payload is an untyped String-to-Object map, so readers must cast each value. The typed
     * room message classes in this package instead hold their eventData as a dedicated class.
     */
    @Nullable
    private Map<String, Object> eventData;
    @Nullable
    private String eventType;
    /**
     * Nullable, so callers must tell a null list apart from an empty one.
     */
    @Nullable
    private List<String> exclusiveUserIds;
    @Nullable
    private String liveId;
    @Nullable
    private List<MessageRankInfo> rankInfo;
    @Nullable
    private String userId;

    /**
     * Returns the stored map itself, not a copy, so changes made by a caller also change this
     * bean.
     */
    @Nullable
    public final Map<String, Object> getEventData() {
        return this.eventData;
    }

    @Nullable
    public final String getEventType() {
        return this.eventType;
    }

    @Nullable
    public final List<String> getExclusiveUserIds() {
        return this.exclusiveUserIds;
    }

    @Nullable
    public final String getLiveId() {
        return this.liveId;
    }

    @Nullable
    public final List<MessageRankInfo> getRankInfo() {
        return this.rankInfo;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setEventData(@Nullable Map<String, Object> eventData) {
        this.eventData = eventData;
    }

    public final void setEventType(@Nullable String eventType) {
        this.eventType = eventType;
    }

    public final void setExclusiveUserIds(@Nullable List<String> exclusiveUserIds) {
        this.exclusiveUserIds = exclusiveUserIds;
    }

    public final void setLiveId(@Nullable String liveId) {
        this.liveId = liveId;
    }

    public final void setRankInfo(@Nullable List<MessageRankInfo> rankInfo) {
        this.rankInfo = rankInfo;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }
}
