/*
 * A room message whose ranking score combines the event's own score with a time score that falls
 * after receipt. Callers must call updateTimeScore before getScore, because getScore only reads
 * the time score stored by the last update.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ComingRoomMessage extends BaseNormalRoomMessage {
    @Nullable
    private ComingRoomMsgData eventData;
    @Nullable
    private List<MessageRankInfo> rankInfo;

    /**
     * Set when the object is built, and reset on each updateTimeScore call.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    @Nullable
    public final ComingRoomMsgData getEventData() {
        return this.eventData;
    }

    public final long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    @Nullable
    public final List<MessageRankInfo> getRankInfo() {
        return this.rankInfo;
    }

    /**
     * A null eventData adds 0, so the result is only the time score. For example, an event score
     * of 10 read 3 s after receipt gives 10 + 30 = 40.
     */
    public final int getScore() {
        ComingRoomMsgData eventData = this.eventData;
        return (eventData != null ? eventData.getScore() : 0) + this.getTimeScore();
    }

    public final void setEventData(@Nullable ComingRoomMsgData eventData) {
        this.eventData = eventData;
    }

    public final void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public final void setRankInfo(@Nullable List<MessageRankInfo> rankInfo) {
        this.rankInfo = rankInfo;
    }

    public final void updateTimeScore() {
        this.lastUpdateTime = System.currentTimeMillis();
        // decays linearly from 40 to 0 over 12 seconds after receipt
        int timeScore = (int)(40 * (1 - (float)(System.currentTimeMillis() - this.getReceivedTime()) / 1000.0F / (float)12));
        this.setTimeScore(RangesKt.coerceAtLeast(timeScore, 0));
    }
}
