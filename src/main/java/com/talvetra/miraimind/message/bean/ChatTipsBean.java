/*
 * Immutable response holder for chat tips: the tip texts, the price shown for a click, and a
 * nested ChatTipsLockBean describing the click limit. All three fields are nullable and fixed by
 * the constructor, so callers must null-check each getter.
 */
package com.talvetra.miraimind.message.bean;

import androidx.annotation.Keep;

import com.dd.base.LongFetchResponse;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class ChatTipsBean extends LongFetchResponse {
    /**
     * 提示信息文本
     */
    @Nullable private final List<String> list;
    /**
     * 点击展示的价格
     */
    @Nullable private final Integer chatTipsPrice;
    /**
     * 聊天tips点击限制
     */
    @Nullable private final ChatTipsLockBean chatTipsLimit;


    public ChatTipsBean(@Nullable List<String> list, @Nullable Integer chatTipsPrice,
                        @Nullable ChatTipsLockBean chatTipsLimit) {
        super();
        this.list = list;
        this.chatTipsPrice = chatTipsPrice;
        this.chatTipsLimit = chatTipsLimit;
    }

    @Nullable
    public final ChatTipsLockBean getChatTipsLimit() {
        return chatTipsLimit;
    }

    @Nullable
    public final Integer getChatTipsPrice() {
        return chatTipsPrice;
    }

    /**
     * The constructor stores the list reference it receives and this getter returns that same
     * reference.
     */
    @Nullable
    public final List<String> getList() {
        return list;
    }
}
