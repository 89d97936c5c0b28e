/*
 * A plain room message that holds styled display data and rank info. Unlike the coming and gift
 * messages, it declares no score method or update time of its own.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class NormalRoomMessage extends BaseNormalRoomMessage {
    @Nullable
    private NormalRoomMsgData eventData;
    @Nullable
    private List<MessageRankInfo> rankInfo;

    @Nullable
    public final NormalRoomMsgData getEventData() {
        return this.eventData;
    }

    @Nullable
    public final List<MessageRankInfo> getRankInfo() {
        return this.rankInfo;
    }

    public final void setEventData(@Nullable NormalRoomMsgData eventData) {
        this.eventData = eventData;
    }

    public final void setRankInfo(@Nullable List<MessageRankInfo> rankInfo) {
        this.rankInfo = rankInfo;
    }
}
