/*
 * A room message whose only payload is a DeleteRoomMsgData, which names a message ID and a live
 * ID. It has no score or time fields of its own.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class DeleteRoomMessage extends BaseNormalRoomMessage {
    @Nullable
    private DeleteRoomMsgData eventData;

    @Nullable
    public final DeleteRoomMsgData getEventData() {
        return this.eventData;
    }

    public final void setEventData(@Nullable DeleteRoomMsgData eventData) {
        this.eventData = eventData;
    }
}
