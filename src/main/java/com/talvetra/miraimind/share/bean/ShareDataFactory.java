/*
 * Converts a possibly null MkShareData into an ImageShareData by copying its share URL, content,
 * source, id, bot avatar and creator name. Each value goes through orEmptyString, including when
 * data itself is null.
 */
package com.talvetra.miraimind.share.bean;

import app.common2.CommonExtKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareDataFactory {
    @NotNull
    public static final ShareDataFactory INSTANCE = new ShareDataFactory();

    private ShareDataFactory() {
    }

    @NotNull
    public final ShareData fromOldData(@Nullable MkShareData data) {
        // The fifth argument joins content then URL, so content "Read this " with URL "u1" gives
        // "Read this u1". The first argument is an empty string, and the second and last are null.
        ImageShareData imageShareData = new ImageShareData("", null, CommonExtKt.orEmptyString(data != null ? data.getShareUrl() : null), CommonExtKt.orEmptyString(data != null ? data.getShareContent() : null), CommonExtKt.orEmptyString(data != null ? data.getShareContent() : null) + CommonExtKt.orEmptyString(data != null ? data.getShareUrl() : null), CommonExtKt.orEmptyString(data != null ? data.getSource() : null), CommonExtKt.orEmptyString(data != null ? data.getShareId() : null), null);
        // The old data's bot avatar fills the botBgImage slot.
        imageShareData.setBotBgImage(CommonExtKt.orEmptyString(data != null ? data.getBotAvatar() : null));
        imageShareData.setCreatorName(CommonExtKt.orEmptyString(data != null ? data.getCreatorName() : null));
        return imageShareData;
    }
}
