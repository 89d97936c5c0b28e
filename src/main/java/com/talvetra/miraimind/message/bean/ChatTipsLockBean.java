/*
 * Immutable click-limit description held in ChatTipsBean.chatTipsLimit: a level, the available and
 * total counts, and the message shown once the limit is reached. Unlike the sibling beans it does
 * not extend LongFetchResponse. Every field is a nullable box set once by the constructor, so each
 * getter may return null.
 */
package com.talvetra.miraimind.message.bean;

import androidx.annotation.Keep;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ChatTipsLockBean {

    @Nullable private final Integer reachLimitLevel;
    /**
     * 可用次数
     */
    @Nullable private final Integer availableCount;
    /**
     * 总次数
     */
    @Nullable private final Integer limitCount;

    /**
     * 达到限制时的展示文案
     */
    @Nullable
    private final String reachLimitMsg;


    public ChatTipsLockBean(@Nullable Integer reachLimitLevel, @Nullable Integer availableCount,
                            @Nullable Integer limitCount, @Nullable String reachLimitMsg) {
        super();
        this.reachLimitLevel = reachLimitLevel;
        this.availableCount = availableCount;
        this.limitCount = limitCount;
        this.reachLimitMsg = reachLimitMsg;
    }

    @Nullable
    public final Integer getAvailableCount() {
        return availableCount;
    }

    @Nullable
    public final Integer getLimitCount() {
        return limitCount;
    }

    @Nullable
    public final Integer getReachLimitLevel() {
        return reachLimitLevel;
    }

    @Nullable
    public final String getReachLimitMsg() {
        return reachLimitMsg;
    }
}
