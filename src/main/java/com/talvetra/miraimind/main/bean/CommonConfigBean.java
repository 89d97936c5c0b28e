/*
 * Holds the app-wide configuration returned by MainApi.getCommonConfig: red-dot and evaluation
 * flags, feature switches, redirect URLs and host lists, dialog and voice texts, colour mode,
 * search tabs, comment items and quick-create settings. It is a plain mutable bean with a getter
 * for every field and a setter for all fields except commentItemList. No method derives or checks
 * a value, so callers must handle nulls and the string-typed switches themselves.
 */
package com.talvetra.miraimind.main.bean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

@Keep
public final class CommonConfigBean {

    /**
     * This is an int rather than a boolean, and no range is enforced here, so any number received
     * is stored as is.
     */
    private int visualNovelBottomBarRedDot;
    /**
     * The getter isEvaluation() returns this int, not a boolean, so callers must compare the
     * number themselves.
     */
    private int isEvaluation;
    private boolean isEnabledConvoMoment;
    @Nullable
    private String gotoUrl;
    /**
     * Because this is a boxed Boolean, it has three states: true, false, and null when never set.
     */
    @Nullable
    private Boolean isFirstDayUser;
    @Nullable
    private String chargeDialogTitle;

    @Nullable
    private String chatSettingPop;

    /**
     * This switch is held as a String, not a boolean, so callers must interpret the text, and null
     * means unset.
     */
    @Nullable
    private String voiceCallEnable;

    /**
     * This list is nullable, and null is kept apart from an empty list, so callers must check
     * both.
     */
    @Nullable
    private List<String> webWhiteHost;

    public int getVisualNovelBottomBarRedDot() {
        return visualNovelBottomBarRedDot;
    }

    public void setVisualNovelBottomBarRedDot(int visualNovelBottomBarRedDot) {
        this.visualNovelBottomBarRedDot = visualNovelBottomBarRedDot;
    }

    public int isEvaluation() {
        return isEvaluation;
    }

    public void setEvaluation(int evaluation) {
        isEvaluation = evaluation;
    }

    public boolean isEnabledConvoMoment() {
        return isEnabledConvoMoment;
    }

    public void setEnabledConvoMoment(boolean enabledConvoMoment) {
        isEnabledConvoMoment = enabledConvoMoment;
    }

    @Nullable
    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(@Nullable String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    @Nullable
    public Boolean isFirstDayUser() {
        return isFirstDayUser;
    }

    public void setFirstDayUser(@Nullable Boolean firstDayUser) {
        isFirstDayUser = firstDayUser;
    }

    @Nullable
    public Map<String, String> getOfficialCommunityGotoConfig() {
        return officialCommunityGotoConfig;
    }

    public void setOfficialCommunityGotoConfig(@Nullable Map<String, String> officialCommunityGotoConfig) {
        this.officialCommunityGotoConfig = officialCommunityGotoConfig;
    }

    /**
     * 跳转官方社区的配置
     */
    @Nullable
    private Map<String, String> officialCommunityGotoConfig;

    @Nullable
    private String colorMode;

    @Nullable
    private String defaultVoiceText;

    /**
     * Like voiceCallEnable, this is a string-typed switch that callers must interpret themselves.
     */
    @Nullable
    private String useAndroidUCrop;

    @Nullable
    public String getUseAndroidUCrop() {
        return useAndroidUCrop;
    }

    public void setUseAndroidUCrop(@Nullable String useAndroidUCrop) {
        this.useAndroidUCrop = useAndroidUCrop;
    }

    @Nullable
    private QuickCreateUgc quickCreateUgc;

    public final int getRegisterRewardCoin() {
        return this.registerRewardCoin;
    }

    public final void setRegisterRewardCoin(int registerRewardCoin) {
        this.registerRewardCoin = registerRewardCoin;
    }

    /**
     * Being a primitive int, this reads 0 when unset instead of null.
     */
    private int registerRewardCoin;

    @Nullable
    public final Boolean getShowMultiRoleCreatePageGuide() {
        return this.showMultiRoleCreatePageGuide;
    }

    public final void setShowMultiRoleCreatePageGuide(@Nullable Boolean showMultiRoleCreatePageGuide) {
        this.showMultiRoleCreatePageGuide = showMultiRoleCreatePageGuide;
    }

    /**
     * This starts as Boolean.FALSE rather than null, so a bean built by its constructor reports
     * false until set. setShowMultiRoleCreatePageGuide can still store null.
     */
    @Nullable
    private Boolean showMultiRoleCreatePageGuide = Boolean.FALSE;

    @Nullable
    public final String getVoiceCallEnable() {
        return this.voiceCallEnable;
    }

    public final void setVoiceCallEnable(@Nullable String voiceCallEnable) {
        this.voiceCallEnable = voiceCallEnable;
    }

    /**
     * 触发充值弹窗展示的文案
     */
    @Nullable
    public String getChargeDialogTitle() {
        return chargeDialogTitle;
    }

    public void setChargeDialogTitle(@Nullable String title) {
        this.chargeDialogTitle = title;
    }

    @Nullable
    public final List<CommentItemListBean> getCommentItemList() {
        return this.commentItemList;
    }

    /**
     * There is no setter for this list in the class, so only code that writes the field directly
     * can fill it.
     */
    @Nullable
    private List<CommentItemListBean> commentItemList;

    @Nullable
    public final QuickCreateUgc getQuickCreateUgc() {
        return this.quickCreateUgc;
    }

    public final void setQuickCreateUgc(@Nullable QuickCreateUgc quickCreateUgc) {
        this.quickCreateUgc = quickCreateUgc;
    }

    @Nullable
    public final List<SearchTabBean> getSearchTabs() {
        return this.searchTabs;
    }

    public final void setSearchTabs(@Nullable List<SearchTabBean> searchTabs) {
        this.searchTabs = searchTabs;
    }

    @Nullable
    private String imageGenerateTag;

    @Nullable
    public final String getImageGenerateTag() {
        return this.imageGenerateTag;
    }

    public final void setImageGenerateTag(@Nullable String imageGenerateTag) {
        this.imageGenerateTag = imageGenerateTag;
    }

    @Nullable
    public final String getDefaultVoiceText() {
        return this.defaultVoiceText;
    }

    public final void setDefaultVoiceText(@Nullable String defaultVoiceText) {
        this.defaultVoiceText = defaultVoiceText;
    }

    @Nullable
    private List<SearchTabBean> searchTabs;

    @Nullable
    public final List<String> getWebWhiteHost() {
        return this.webWhiteHost;
    }

    public final void setWebWhiteHost(@Nullable List<String> webWhiteHost) {
        this.webWhiteHost = webWhiteHost;
    }

    public final void setChatSettingPop(@Nullable String chatSettingPop) {
        this.chatSettingPop = chatSettingPop;
    }

    @Nullable
    public final String getChatSettingPop() {
        return this.chatSettingPop;
    }

    @Nullable
    public final String getColorMode() {
        return this.colorMode;
    }

    public final void setColorMode(@Nullable String colorMode) {
        this.colorMode = colorMode;
    }

}
