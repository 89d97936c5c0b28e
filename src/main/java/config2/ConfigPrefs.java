/*
 * Persists app settings in the system-level store of KV, one key per setting. Each getter reads
 * its key and falls back to a hard-coded default when nothing is stored, and each setter writes
 * that same key, so all state lives in KV and not in this object. Keys follow the pattern
 * config_v2_sp_<number>_<name>, and several numbers are shared by more than one key. Callers reach
 * the shared instance through getInstance, which delegates to the nested holder class.
 */
package config2;

import com.talvetra.framework.storage.kv.KV;

/**
 * The key string of each setting is written out separately in its getter and its setter, so a
 * rename must change both literals or the two methods will address different entries.
 */
public class ConfigPrefs {

    /**
     * INSTANCE is created when the JVM first initializes this holder, which happens once, on first
     * access, and not when ConfigPrefs itself is loaded.
     */
    public static class SingletonHolder {
        public static final ConfigPrefs INSTANCE = new ConfigPrefs();

        public static ConfigPrefs getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The implicit public constructor also allows other instances, but they read and write the
     * same KV keys as this one.
     */
    public static ConfigPrefs getInstance() {
        return ConfigPrefs.SingletonHolder.getInstance();
    }

    /**
     * Writes the key that getMkHeadCache, the last method in the class, reads with a default of 0.
     */
    public void setMkHeadCache(int isEnable) {
        KV.putSystemValue("config_v2_sp_36_mk_head_cache", isEnable);
    }

    public String getMkInterceptImageType() {
        return KV.getSystemString("config_v2_sp_21_mk_intercept_image_type", "");
    }

    public void setMkInterceptImageType(String config) {
        KV.putSystemValue("config_v2_sp_21_mk_intercept_image_type", config);
    }

    public String getMkInterceptScheme() {
        // The default is one comma-separated string of scheme prefixes, returned as-is; any
        // splitting into entries is left to the caller.
        return KV.getSystemString("config_v2_sp_29_mk_intercept_scheme", "alipayconnect://,intent://payment,paypay://payment");
    }

    public void setMkInterceptScheme(String config) {
        KV.putSystemValue("config_v2_sp_29_mk_intercept_scheme", config);
    }

    public String getMkInterceptType() {
        return KV.getSystemString("config_v2_sp_24_mk_intercept_type", "");
    }

    public void setMkInterceptType(String config) {
        KV.putSystemValue("config_v2_sp_24_mk_intercept_type", config);
    }

    public String getMkSchemeIntentWhitelist() {
        // Returns the raw stored string; the default holds one scheme prefix and no separator.
        return KV.getSystemString("config_v2_sp_29_mk_scheme_intent_whitelist", "octopus://payment");
    }

    public void setMkSchemeIntentWhitelist(String config) {
        KV.putSystemValue("config_v2_sp_29_mk_scheme_intent_whitelist", config);
    }

    public int getMkUseDark() {
        // Int flags such as this one read 0 when nothing is stored; the meaning of each number is
        // left to the callers.
        return KV.getSystemInt("config_v2_sp_37_mk_use_dark", 0);
    }

    public void setMkUseDark(int isEnable) {
        KV.putSystemValue("config_v2_sp_37_mk_use_dark", isEnable);
    }

    public int getMkUseDns() {
        return KV.getSystemInt("config_v2_sp_35_mk_use_dns", 0);
    }

    public void setMkUseDns(int isEnable) {
        KV.putSystemValue("config_v2_sp_35_mk_use_dns", isEnable);
    }

    public String getProductId() {
        return KV.getSystemString("config_v2_sp_18_product_id", "miraimind_as_konpeito_1000");
    }

    public void setProductId(String config) {
        KV.putSystemValue("config_v2_sp_18_product_id", config);
    }

    public int getRatingAppealEntranceShow() {
        return KV.getSystemInt("config_v2_sp_28_rating_appeal_entrace_show", 0);
    }

    public void setRatingAppealEntranceShow(int isEnable) {
        KV.putSystemValue("config_v2_sp_28_rating_appeal_entrace_show", isEnable);
    }

    public int getSearchFeedPageSize() {
        // Falls back to 20; neither the read nor the write checks the range, so zero or negative
        // sizes pass through unchanged.
        return KV.getSystemInt("config_v2_sp_4_search_feed_page_size", 20);
    }

    public void setSearchFeedPageSize(int pageSize) {
        KV.putSystemValue("config_v2_sp_4_search_feed_page_size", pageSize);
    }

    public int getSingleBotVoiceCallGuideTimestamp() {
        // Defaults to 1 even with no stored value, so callers cannot tell a stored 1 from an
        // absent one.
        return KV.getSystemInt("config_v2_sp_17_single_bot_voice_call_guide_timestamp", 1);
    }

    public void setSingleBotVoiceCallGuideTimestamp(int config) {
        KV.putSystemValue("config_v2_sp_17_single_bot_voice_call_guide_timestamp", config);
    }

    public int getSingleBotVoiceCallSwitch() {
        return KV.getSystemInt("config_v2_sp_17_single_bot_voice_call_switch", 0);
    }

    public void setSingleBotVoiceCallSwitch(int isOpen) {
        KV.putSystemValue("config_v2_sp_17_single_bot_voice_call_switch", isOpen);
    }

    public String getSingleChatBottomOptionsOverlayTime() {
        // The 13-digit default is larger than an int can hold, so this setting is kept as a String
        // and callers must parse it, for example with Long.parseLong.
        return KV.getSystemString("config_v2_sp_16_single_chat_bottom_options_overlay_time", "1747324800000");
    }

    public void setSingleChatBottomOptionsOverlayTime(String config) {
        KV.putSystemValue("config_v2_sp_16_single_chat_bottom_options_overlay_time", config);
    }

    public int getStreamImTimeLogSwitch() {
        return KV.getSystemInt("config_v2_sp_31_stream_im_time_log_switch", 0);
    }

    public int getAdExpirySec() {
        // 60 * 60 makes the default 3600 seconds.
        return KV.getSystemInt("config_v2_sp_40_ad_expiry_sec", 60 * 60);
    }

    public void setStreamImTimeLogSwitch(int config) {
        KV.putSystemValue("config_v2_sp_31_stream_im_time_log_switch", config);
    }

    public void setAdExpirySec(int sec) {
        KV.putSystemValue("config_v2_sp_40_ad_expiry_sec", sec);
    }

    public String getTest() {
        return KV.getSystemString("config_v2_sp_1_test", "1");
    }

    public int getAdRewardedPreload() {
        return KV.getSystemInt("config_v2_sp_32_ad_rewarded_preload", 0);
    }

    public void setTest(String config) {
        KV.putSystemValue("config_v2_sp_1_test", config);
    }

    public void setAdRewardedPreload(int config) {
        KV.putSystemValue("config_v2_sp_32_ad_rewarded_preload", config);
    }

    public String getThemeColorRatio() {
        // The default is the text "3.0"; callers turning it into a number must cope with a stored
        // value that does not parse.
        return KV.getSystemString("config_v2_sp_43_theme_color_ratio", "3.0");
    }

    public String getAndroidFilterPayToken() {
        // This flag is a String defaulting to "1", unlike the int flags, so it has to be compared
        // as text.
        return KV.getSystemString("config_v2_sp_44_android_filter_pay_token", "1");
    }

    public void setThemeColorRatio(String config) {
        KV.putSystemValue("config_v2_sp_43_theme_color_ratio", config);
    }

    public void setAndroidFilterPayToken(String config) {
        KV.putSystemValue("config_v2_sp_44_android_filter_pay_token", config);
    }

    public int getUseNewBotList() {
        return KV.getSystemInt("config_v2_sp_25_use_new_bot_list", 0);
    }

    public String getDiscoveryRankCreatorFilter() {
        return KV.getSystemString("config_v2_sp_30_discovery_rank_creator_filter", "Recommend");
    }

    public void setUseNewBotList(int isEnable) {
        KV.putSystemValue("config_v2_sp_25_use_new_bot_list", isEnable);
    }

    public void setDiscoveryRankCreatorFilter(String config) {
        KV.putSystemValue("config_v2_sp_30_discovery_rank_creator_filter", config);
    }

    public int getUseNewGoogleSub() {
        return KV.getSystemInt("config_v2_sp_39_use_new_google_sub", 0);
    }

    public String getDnsEnable() {
        // String flag defaulting to "0"; it is a separate key from the int read by getMkUseDns, so
        // the two settings change independently.
        return KV.getSystemString("config_v2_sp_19_dns_enable", "0");
    }

    public void setUseNewGoogleSub(int config) {
        KV.putSystemValue("config_v2_sp_39_use_new_google_sub", config);
    }

    public void setDnsEnable(String isOpen) {
        KV.putSystemValue("config_v2_sp_19_dns_enable", isOpen);
    }

    public int getUserNewPushBanner() {
        return KV.getSystemInt("config_v2_sp_41_user_new_push_banner", 3);
    }

    public String getDnsHosts() {
        // Defaults to the text of an empty JSON object, so a caller that parses it gets zero
        // entries instead of a parse error.
        return KV.getSystemString("config_v2_sp_13_dns_hosts", "{}");
    }

    public void setUserNewPushBanner(int config) {
        KV.putSystemValue("config_v2_sp_41_user_new_push_banner", config);
    }

    public void setDnsHosts(String dns) {
        KV.putSystemValue("config_v2_sp_13_dns_hosts", dns);
    }

    public int getHomeCardMultiImageGuide() {
        return KV.getSystemInt("config_v2_sp_20_home_card_multi_image_guide", 1);
    }

    public void setHomeCardMultiImageGuide(int config) {
        KV.putSystemValue("config_v2_sp_20_home_card_multi_image_guide", config);
    }

    public int getHomePrologueMaxLine() {
        // Falls back to 2 lines; the value is not range-checked.
        return KV.getSystemInt("config_v2_sp_7_home_prologue_max_line", 2);
    }

    public void setHomePrologueMaxLine(int maxLine) {
        KV.putSystemValue("config_v2_sp_7_home_prologue_max_line", maxLine);
    }

    public String getImSplashInitEnable() {
        return KV.getSystemString("config_v2_sp_46_im_splash_init_enable", "1");
    }

    public void setImSplashInitEnable(String isEnable) {
        KV.putSystemValue("config_v2_sp_46_im_splash_init_enable", isEnable);
    }

    public int getLiveTabEnterShow() {
        return KV.getSystemInt("config_v2_sp_22_live_tab_enter_show", 0);
    }

    public void setLiveTabEnterShow(int isEnable) {
        KV.putSystemValue("config_v2_sp_22_live_tab_enter_show", isEnable);
    }

    public int getMemoryWarningLimit() {
        return KV.getSystemInt("config_v2_sp_34_memory_warning_limit", 0);
    }

    public void setMemoryWarningLimit(int memoryWarningLimit) {
        KV.putSystemValue("config_v2_sp_34_memory_warning_limit", memoryWarningLimit);
    }

    public int getMemoryWarningTips() {
        return KV.getSystemInt("config_v2_sp_33_memory_warning_tips", 0);
    }

    public void setMemoryWarningTips(int memoryWarningTips) {
        KV.putSystemValue("config_v2_sp_33_memory_warning_tips", memoryWarningTips);
    }

    public int getMkHeadCache() {
        // Reads the key written by setMkHeadCache near the top of the class; with nothing stored
        // it returns 0.
        return KV.getSystemInt("config_v2_sp_36_mk_head_cache", 0);
    }
}
