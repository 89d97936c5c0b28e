/*
 * Immutable response holder adding one nullable expireCount integer to LongFetchResponse; the
 * value is set once by the constructor and never changed afterwards.
 */
package com.talvetra.miraimind.message.bean;

import androidx.annotation.Keep;

import com.dd.base.LongFetchResponse;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ChatMemoBean extends LongFetchResponse {

    @Nullable private final Integer expireCount;


    public ChatMemoBean(@Nullable Integer expireCount) {
        super();
        this.expireCount = expireCount;
    }

    @Nullable
    public final Integer getExpireCount() {
        return expireCount;
    }
}
