/*
 * Carries a ComingCountData payload. Unlike ComingRoomMessage, it is a standalone Serializable
 * class that does not extend BaseNormalRoomMessage, so it has no received time or time score.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * 用来更新当前的进入人数的消息
 */
@Keep
public final class UpDateComingMessage implements Serializable {
    @Nullable
    private ComingCountData eventData;

    @Nullable
    public final ComingCountData getEventData() {
        return this.eventData;
    }

    public final void setEventData(@Nullable ComingCountData eventData) {
        this.eventData = eventData;
    }
}
