/*
 * Describes an icon inside a room message by its source string, alternate text and integer size.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@Keep
public final class NormalRoomMsgIconData implements Serializable {
    /**
     * Has no setter, so these methods leave it null unless something else fills it.
     */
    @Nullable
    private String alt;
    /**
     * Defaults to 0 when never set, so a reader must treat 0 as a possible value.
     */
    private int size;
    @Nullable
    private String src;

    @Nullable
    public final String getAlt() {
        return this.alt;
    }

    public final int getSize() {
        return this.size;
    }

    @Nullable
    public final String getSrc() {
        return this.src;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setSrc(@Nullable String src) {
        this.src = src;
    }
}
