/*
 * A Serializable wrapper that holds a batch of raw room events as a nullable list of
 * CylaRaMessageBean.
 */
package com.talvetra.miraimind.live.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class CylaRaMessageList implements Serializable {
    /**
     * Null and empty are distinct states, so callers must check for null before iterating.
     */
    @Nullable
    private List<CylaRaMessageBean> events;

    @Nullable
    public final List<CylaRaMessageBean> getEvents() {
        return this.events;
    }

    public final void setEvents(@Nullable List<CylaRaMessageBean> events) {
        this.events = events;
    }
}
