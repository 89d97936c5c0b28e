/*
 * Immutable response holder with a single nullable clickGoto string, returned by
 * GroupApi.getChatGoto; it adds only this field to LongFetchResponse.
 */
package com.talvetra.miraimind.message.bean;

import androidx.annotation.Keep;

import com.dd.base.LongFetchResponse;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ChatGotoBeanBean extends LongFetchResponse {

    @Nullable private final String clickGoto;


    public ChatGotoBeanBean(@Nullable String clickGoto) {
        super();
        this.clickGoto = clickGoto;
    }

    @Nullable
    public final String getClickGoto() {
        return clickGoto;
    }
}
