/*
 * Carries one bot's display data: ids, names, media URLs, texts, labels and flags. Fields are read
 * through plain getters, and botSessionModel is the only one with a setter. originBotId derives a
 * non-null id, preferring originalBotId and falling back to botId.
 */
package com.talvetra.miraimind.user.bean;

import androidx.annotation.Keep;

import app.common2.CommonKt;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public final class BotInfoResp {
    @Nullable
    private String avatar;
    @Nullable
    private String backgroundColor;
    @Nullable
    private String backgroundPicUrl;
    @Nullable
    private String backgroundVideoUrl;
    @Nullable
    private String botId;
    @Nullable
    private String botName;
    @Nullable
    private String botSessionModel;
    /**
     * Primitive, so it is 0 when no value was set; sceneId below follows the same rule.
     */
    private int displayType;
    @Nullable
    private String gotoAction;
    @Nullable
    private String helloText;
    /**
     * May be null as well as empty, so callers iterating the labels must handle both.
     */
    @Nullable
    private List<String> labelNames;
    @Nullable
    private String longIntro;
    @Nullable
    private String originalBotId;
    private int sceneId;
    @Nullable
    private String selfDeleted;
    @Nullable
    private String statusText;
    @Nullable
    private String statusTextProfile;
    /**
     * Boxed Boolean with three states: true, false, and null for no value.
     */
    @Nullable
    private Boolean unbound;

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    @Nullable
    public final String getBackgroundPicUrl() {
        return this.backgroundPicUrl;
    }

    @Nullable
    public final String getBackgroundVideoUrl() {
        return this.backgroundVideoUrl;
    }

    @Nullable
    public final String getBotId() {
        return this.botId;
    }

    @Nullable
    public final String getBotName() {
        return this.botName;
    }

    @Nullable
    public final String getBotSessionModel() {
        return this.botSessionModel;
    }

    public final int getDisplayType() {
        return this.displayType;
    }

    @Nullable
    public final String getGotoAction() {
        return this.gotoAction;
    }

    @Nullable
    public final String getHelloText() {
        return this.helloText;
    }

    @Nullable
    public final List<String> getLabelNames() {
        return this.labelNames;
    }

    @Nullable
    public final String getLongIntro() {
        return this.longIntro;
    }

    @Nullable
    public final String getOriginalBotId() {
        return this.originalBotId;
    }

    public final int getSceneId() {
        return this.sceneId;
    }

    @Nullable
    public final String getSelfDeleted() {
        return this.selfDeleted;
    }

    @Nullable
    public final String getStatusText() {
        return this.statusText;
    }

    @Nullable
    public final String getStatusTextProfile() {
        return this.statusTextProfile;
    }

    @Nullable
    public final Boolean getUnbound() {
        return this.unbound;
    }

    /**
     * Never returns null: a null or empty originalBotId falls through to botId, and a null botId
     * becomes the empty string.
     */
    @NotNull
    public final String originBotId() {
        String originalId = this.originalBotId == null ? "" : this.originalBotId;
        // Traces: originalBotId "b7" gives "b7". originalBotId "" or null with botId "a1" gives
        // "a1". Both null gives "". A non-empty originalBotId always wins, even when botId
        // differs.
        return originalId.length() == 0 ? (this.botId == null ? "" : this.botId) : originalId;
    }

    /**
     * Accepts null, after which getBotSessionModel returns null.
     */
    public final void setBotSessionModel(@Nullable String botSessionModel) {
        this.botSessionModel = botSessionModel;
    }
}
