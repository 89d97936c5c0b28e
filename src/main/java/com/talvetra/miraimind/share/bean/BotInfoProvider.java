/*
 * Interface for holders of a nullable bot background image and creator name, each with its own
 * getter and setter.
 */
package com.talvetra.miraimind.share.bean;

import org.jetbrains.annotations.Nullable;

public interface BotInfoProvider {
    @Nullable
    public String getBotBgImage();

    @Nullable
    public String getCreatorName();

    void setBotBgImage(@Nullable String botBgImage);

    void setCreatorName(@Nullable String creatorName);
}
