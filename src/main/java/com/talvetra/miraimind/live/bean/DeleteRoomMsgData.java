/*
 * Holds the message ID and live ID that a delete event carries. It offers getters only, so none of
 * these methods assigns either field, and both stay null unless something outside them fills the
 * fields.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@Keep
public final class DeleteRoomMsgData implements Serializable {
    @Nullable
    private String imMsgId;
    @Nullable
    private String liveId;

    @Nullable
    public final String getImMsgId() {
        return this.imMsgId;
    }

    @Nullable
    public final String getLiveId() {
        return this.liveId;
    }
}
