/*
 * A gift room message that carries its event data, gift details and rank info, and ranks itself
 * like ComingRoomMessage with a time score that falls after receipt. The decay runs over 20 s
 * instead of 12 s, so a gift keeps part of its score for longer. Callers must call updateTimeScore
 * before getScore to get a fresh total.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import java.util.List;

import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.Nullable;

@Keep
public final class GiftQueueRoomMessage extends BaseNormalRoomMessage {
    @Nullable
    private GiftQueueRoomMsgData eventData;
    @Nullable
    private GiftDetailBean giftDetail;
    @Nullable
    private List<MessageRankInfo> rankInfo;

    /**
     * Set when the object is built, and reset on each updateTimeScore call.
     */
    private long lastUpdateTime = System.currentTimeMillis();

    @Nullable
    public final GiftQueueRoomMsgData getEventData() {
        return this.eventData;
    }

    @Nullable
    public final GiftDetailBean getGiftDetail() {
        return this.giftDetail;
    }

    public final long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    @Nullable
    public final List<MessageRankInfo> getRankInfo() {
        return this.rankInfo;
    }

    /**
     * A null eventData adds 0. For example, an event score of 50 read 5 s after receipt gives 50 +
     * 30 = 80.
     */
    public final int getScore() {
        GiftQueueRoomMsgData eventData = this.eventData;
        return (eventData != null ? eventData.getScore() : 0) + this.getTimeScore();
    }

    public final void setEventData(@Nullable GiftQueueRoomMsgData eventData) {
        this.eventData = eventData;
    }

    public final void setGiftDetail(@Nullable GiftDetailBean giftDetail) {
        this.giftDetail = giftDetail;
    }

    public final void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public final void setRankInfo(@Nullable List<MessageRankInfo> rankInfo) {
        this.rankInfo = rankInfo;
    }

    public final void updateTimeScore() {
        this.lastUpdateTime = System.currentTimeMillis();
        // decays linearly from 40 to 0 over 20 seconds after receipt
        int timeScore = (int)(40 * (1 - (float)(System.currentTimeMillis() - this.getReceivedTime()) / 1000.0F / (float)20));
        this.setTimeScore(RangesKt.coerceAtLeast(timeScore, 0));
    }
}
