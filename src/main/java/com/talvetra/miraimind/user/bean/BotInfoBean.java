/*
 * Holds a bot profile response as nested beans plus a few flat values. Most parts can only be read
 * through getters. editGoto, favorite, relationLevelSwitch and shareConfigBo also have setters, so
 * callers can change those four after the object is built.
 */
package com.talvetra.miraimind.user.bean;

import androidx.annotation.Keep;

import com.talvetra.miraimind.account.bean.ShareInfo;
import com.talvetra.miraimind.user.CommentInfo;
import com.talvetra.miraimind.user.GenerateImageConfig;

import org.jetbrains.annotations.Nullable;

@Keep
public final class BotInfoBean {
    @Nullable
    private BotInfoResp botInfoResp;
    @Nullable
    private CommentInfo commentInfo;
    @Nullable
    private ContentLevelBean contentLevel;
    @Nullable
    private CreatorResp creatorResp;
    @Nullable
    private CreatorTool creatorTool;
    @Nullable
    private String editGoto;
    /**
     * Boxed and nullable, so a missing value stays null and is distinct from 0; callers must
     * null-check before unboxing.
     */
    @Nullable
    private Integer favorite;
    @Nullable
    private GenerateImageConfig generateImageConfig;
    @Nullable
    private MetricCollect metricCollect;
    /**
     * Primitive, so it reads false until set, and an absent value cannot be told apart from an
     * explicit false.
     */
    private boolean relationLevelSwitch;
    @Nullable
    private ShareInfo shareConfigBo;
    @Nullable
    private TabResp tabResp;
    @Nullable
    private WorldviewResp worldviewResp;

    @Nullable
    public final BotInfoResp getBotInfoResp() {
        return this.botInfoResp;
    }

    @Nullable
    public final CommentInfo getCommentInfo() {
        return this.commentInfo;
    }

    @Nullable
    public final ContentLevelBean getContentLevel() {
        return this.contentLevel;
    }

    @Nullable
    public final CreatorResp getCreatorResp() {
        return this.creatorResp;
    }

    @Nullable
    public final CreatorTool getCreatorTool() {
        return this.creatorTool;
    }

    @Nullable
    public final String getEditGoto() {
        return this.editGoto;
    }

    @Nullable
    public final Integer getFavorite() {
        return this.favorite;
    }

    @Nullable
    public final GenerateImageConfig getGenerateImageConfig() {
        return this.generateImageConfig;
    }

    @Nullable
    public final MetricCollect getMetricCollect() {
        return this.metricCollect;
    }

    /**
     * Returns the primitive flag directly, so unlike the other getters here it never yields null.
     */
    public final boolean getRelationLevelSwitch() {
        return this.relationLevelSwitch;
    }

    @Nullable
    public final ShareInfo getShareConfigBo() {
        return this.shareConfigBo;
    }

    @Nullable
    public final TabResp getTabResp() {
        return this.tabResp;
    }

    @Nullable
    public final WorldviewResp getWorldviewResp() {
        return this.worldviewResp;
    }

    public final void setEditGoto(@Nullable String editGoto) {
        this.editGoto = editGoto;
    }

    public final void setFavorite(@Nullable Integer favorite) {
        this.favorite = favorite;
    }

    public final void setRelationLevelSwitch(boolean relationLevelSwitch) {
        this.relationLevelSwitch = relationLevelSwitch;
    }

    /**
     * Replaces the whole share configuration reference; passing null clears it.
     */
    public final void setShareConfigBo(@Nullable ShareInfo shareConfigBo) {
        this.shareConfigBo = shareConfigBo;
    }
}
