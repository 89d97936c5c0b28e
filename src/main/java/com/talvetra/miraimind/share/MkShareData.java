/*
 * Holds one share record as ten immutable strings: a caller sets all of them once through the
 * constructor, and readers get them back through the getters. Every field is a String and the
 * class is Serializable, so an instance can pass whole through Java serialization.
 */
package com.talvetra.miraimind.share;

import androidx.annotation.NonNull;

import java.io.Serializable;

public final class MkShareData implements Serializable {
    /**
     * The androidx NonNull marks on these fields are only lint hints, and nothing in this class
     * checks for null at run time.
     */
    @NonNull
    private final String botAvatar;
    @NonNull
    private final String botId;
    @NonNull
    private final String botName;
    @NonNull
    private final String channelType;
    @NonNull
    private final String creatorId;
    @NonNull
    private final String creatorName;
    @NonNull
    private final String shareContent;
    @NonNull
    private final String shareId;
    @NonNull
    private final String shareUrl;
    @NonNull
    private final String source;

    /**
     * The arguments come in a different order from the field declarations: channelType is first,
     * and shareUrl comes before shareId. All ten are Strings, so swapping two still compiles, and
     * callers must match the arguments by name.
     */
    public MkShareData(@NonNull String channelType, @NonNull String botId, @NonNull String botName, @NonNull String botAvatar, @NonNull String shareContent, @NonNull String creatorId, @NonNull String creatorName, @NonNull String shareUrl, @NonNull String shareId, @NonNull String source) {
        this.channelType = channelType;
        this.botId = botId;
        this.botName = botName;
        this.botAvatar = botAvatar;
        this.shareContent = shareContent;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.shareUrl = shareUrl;
        this.shareId = shareId;
        this.source = source;
    }

    @NonNull
    public final String getBotAvatar() {
        return this.botAvatar;
    }

    @NonNull
    public final String getBotId() {
        return this.botId;
    }

    @NonNull
    public final String getBotName() {
        return this.botName;
    }

    @NonNull
    public final String getChannelType() {
        return this.channelType;
    }

    @NonNull
    public final String getCreatorId() {
        return this.creatorId;
    }

    @NonNull
    public final String getCreatorName() {
        return this.creatorName;
    }

    @NonNull
    public final String getShareContent() {
        return this.shareContent;
    }

    @NonNull
    public final String getShareId() {
        return this.shareId;
    }

    @NonNull
    public final String getShareUrl() {
        return this.shareUrl;
    }

    @NonNull
    public final String getSource() {
        return this.source;
    }
}
