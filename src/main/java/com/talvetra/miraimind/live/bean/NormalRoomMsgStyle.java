/*
 * Holds one style entry as a pair of nullable strings: a style name and its value. Both have
 * getters and setters.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

@Keep
public final class NormalRoomMsgStyle implements Serializable {
    @Nullable
    private String style;
    @Nullable
    private String value;

    @Nullable
    public final String getStyle() {
        return this.style;
    }

    @Nullable
    public final String getValue() {
        return this.value;
    }

    public final void setStyle(@Nullable String style) {
        this.style = style;
    }

    public final void setValue(@Nullable String value) {
        this.value = value;
    }
}
