/*
 * Collects remote configuration that arrives as JSON groups keyed by numeric strings and turns it
 * into ContentValues columns. One shared instance is reached through getInstance. applyJson parses
 * each group into a values holder it creates when needed, and updateRecord later copies every
 * field into a ContentValues and discards the holder. deleteKeys reports the group keys this store
 * handles, the same 29 keys that applyJson accepts. The calls must run in order, applyJson for
 * each group and then updateRecord; calling updateRecord first writes nothing.
 */
package com.talvetra.miraimind;

import android.content.ContentValues;

import app.data.RecordSink;

import java.util.List;

import org.json.JSONObject;

public class ConfigStore implements RecordSink {

    /**
     * Staging holder for one batch of parsed config; each field is filled by one applyJson case
     * and read once by updateRecord. Fields of groups that did not arrive in the batch keep Java
     * defaults, 0 or null.
     */
    public static class ConfigValues {
        public String testConfig;
        public int searchFeedPageSize;
        public int homePrologueMaxLine;
        public int adExpirySec;
        public int userNewPushBanner;
        public int homeCardMultiImageGuide;
        public String mkInterceptImageType;
        public String themeColorRatio;
        public int liveTabEnterShow;
        public String androidFilterPayToken;
        public String mkInterceptType;
        public String imSplashInitEnable;
        public int useNewBotList;
        public int ratingAppealEntraceShow;
        public String mkInterceptScheme;
        public String mkSchemeIntentWhitelist;
        public String discoveryRankCreatorFilter;
        public int streamImTimeLogSwitch;
        public int adRewardedPreload;
        public int memoryWarningTips;
        public int memoryWarningLimit;
        public String dnsHosts;
        public int mkUseDns;
        public int mkHeadCache;
        public int mkUseDark;
        public String singleChatBottomOptionsOverlayTime;
        public int singleBotVoiceCallSwitch;
        public int singleBotVoiceCallGuideTimestamp;
        public int useNewGoogleSub;
        public String productId;
        public String dnsEnable;
    }

    /**
     * Null between batches; applyJson creates it on first use and updateRecord sets it back to
     * null after writing.
     */
    public ConfigStore.ConfigValues values;

    /**
     * Returns the one instance held by ConfigStoreHolder, created when that nested class is first
     * initialized.
     */
    public static ConfigStore getInstance() {
        return ConfigStore.ConfigStoreHolder.getInstance();
    }

    @Override
    public void deleteKeys(List<String> keys) {
        // Adds to the caller's list every group key this store parses, 29 in all, each matching a
        // case in applyJson; the list is changed in place and duplicates are not checked, so
        // calling this twice adds each key twice.
        keys.add("1");
        keys.add("4");
        keys.add("7");
        keys.add("16");
        keys.add("17");
        keys.add("18");
        keys.add("13");
        keys.add("19");
        keys.add("20");
        keys.add("21");
        keys.add("24");
        keys.add("22");
        keys.add("25");
        keys.add("28");
        keys.add("29");
        keys.add("30");
        keys.add("31");
        keys.add("32");
        keys.add("33");
        keys.add("34");

        keys.add("35");
        keys.add("36");
        keys.add("37");

        keys.add("39");
        keys.add("40");
        keys.add("41");
        keys.add("43");
        keys.add("44");
        keys.add("46");

    }

    /**
     * Writes nothing; this store puts its columns into ContentValues only from updateRecord.
     */
    @Override
    public void insertRecord(ContentValues cv) {

    }

    @Override
    public void updateRecord(ContentValues cv) {

        // With no applyJson call since the last update there is nothing staged, so cv is left
        // unchanged instead of being filled with defaults.
        if (values == null) {
            return;
        }

        // Each column name embeds its group key, here 22, so a column can be traced back to the
        // applyJson case that set its field.
        cv.put("config_v2_sp_22_live_tab_enter_show", values.liveTabEnterShow);

        cv.put("config_v2_sp_44_android_filter_pay_token", values.androidFilterPayToken);

        cv.put("config_v2_sp_24_mk_intercept_type", values.mkInterceptType);

        cv.put("config_v2_sp_46_im_splash_init_enable", values.imSplashInitEnable);

        cv.put("config_v2_sp_25_use_new_bot_list", values.useNewBotList);
        cv.put("config_v2_sp_28_rating_appeal_entrace_show", values.ratingAppealEntraceShow);

        // Group 29 fills two fields, so both of its columns carry 29 in their names; group 17
        // below does the same.
        cv.put("config_v2_sp_29_mk_intercept_scheme", values.mkInterceptScheme);
        cv.put("config_v2_sp_29_mk_scheme_intent_whitelist", values.mkSchemeIntentWhitelist);

        cv.put("config_v2_sp_30_discovery_rank_creator_filter", values.discoveryRankCreatorFilter);

        cv.put("config_v2_sp_31_stream_im_time_log_switch", values.streamImTimeLogSwitch);

        cv.put("config_v2_sp_32_ad_rewarded_preload", values.adRewardedPreload);
        cv.put("config_v2_sp_33_memory_warning_tips", values.memoryWarningTips);
        cv.put("config_v2_sp_34_memory_warning_limit", values.memoryWarningLimit);

        cv.put("config_v2_sp_13_dns_hosts", values.dnsHosts);
        cv.put("config_v2_sp_35_mk_use_dns", values.mkUseDns);
        cv.put("config_v2_sp_36_mk_head_cache", values.mkHeadCache);

        cv.put("config_v2_sp_37_mk_use_dark", values.mkUseDark);

        cv.put("config_v2_sp_16_single_chat_bottom_options_overlay_time", values.singleChatBottomOptionsOverlayTime);

        cv.put("config_v2_sp_17_single_bot_voice_call_switch", values.singleBotVoiceCallSwitch);
        cv.put("config_v2_sp_17_single_bot_voice_call_guide_timestamp", values.singleBotVoiceCallGuideTimestamp);

        cv.put("config_v2_sp_39_use_new_google_sub", values.useNewGoogleSub);

        cv.put("config_v2_sp_18_product_id", values.productId);

        cv.put("config_v2_sp_19_dns_enable", values.dnsEnable);

        cv.put("config_v2_sp_1_test", values.testConfig);

        cv.put("config_v2_sp_4_search_feed_page_size", values.searchFeedPageSize);

        cv.put("config_v2_sp_7_home_prologue_max_line", values.homePrologueMaxLine);

        cv.put("config_v2_sp_40_ad_expiry_sec", values.adExpirySec);

        cv.put("config_v2_sp_41_user_new_push_banner", values.userNewPushBanner);

        cv.put("config_v2_sp_20_home_card_multi_image_guide", values.homeCardMultiImageGuide);

        cv.put("config_v2_sp_21_mk_intercept_image_type", values.mkInterceptImageType);

        cv.put("config_v2_sp_43_theme_color_ratio", values.themeColorRatio);

        // Clearing the holder makes the next batch start from a fresh ConfigValues, so values from
        // this batch are not written again by a later updateRecord.
        values = null;
    }

    @Override
    public boolean applyJson(String key, JSONObject json) {

        // Created even when the key is unknown and false is returned, so any applyJson call makes
        // the next updateRecord write a full row.
        if (this.values == null) {
            this.values = new ConfigStore.ConfigValues();
        }

        // Each case reads its fields with opt accessors, which return the given default when the
        // name is missing, so a group object without its field still sets the field and returns
        // true.
        switch (key) {
            case "1":

                values.testConfig = json.optString("test", "1");

                return true;
            case "4":

                // optInt also converts numeric strings: a value of "30" gives 30, while an empty
                // object or a non-numeric value gives the default 20.
                values.searchFeedPageSize = json.optInt("search_feed_page_size", 20);

                return true;
            case "7":

                values.homePrologueMaxLine = json.optInt("home_prologue_max_line", 2);

                return true;
            case "16":

                values.singleChatBottomOptionsOverlayTime = json.optString("single_chat_bottom_options_overlay_time", "1747324800000");

                return true;

            case "17":

                // Both fields of group 17 come from the same object, and each falls back on its
                // own default, 0 and 1, independently.
                this.values.singleBotVoiceCallSwitch = json.optInt("single_bot_voice_call_switch", 0);
                this.values.singleBotVoiceCallGuideTimestamp = json.optInt("single_bot_voice_call_guide_timestamp", 1);

                return true;
            case "18":

                values.productId = json.optString("product_id", "miraimind_as_konpeito_1000");

                return true;

            case "13":

                // The default is the text of an empty JSON object; the string is stored without
                // being parsed.
                values.dnsHosts = json.optString("dns_hosts", "{}");

                return true;
            case "19":

                values.dnsEnable = json.optString("dns_enable", "0");

                return true;

            case "20":

                values.homeCardMultiImageGuide = json.optInt("home_card_multi_image_guide", 1);

                return true;

            case "21":

                // The empty default means a missing field yields an empty string in the column,
                // not null.
                values.mkInterceptImageType = json.optString("mk_intercept_image_type", "");

                return true;

            case "24":

                values.mkInterceptType = json.optString("mk_intercept_type", "");

                return true;

            case "22":

                values.liveTabEnterShow = json.optInt("live_tab_enter_show", 0);

                return true;

            case "25":

                values.useNewBotList = json.optInt("use_new_bot_list", 0);

                return true;

            case "28":

                values.ratingAppealEntraceShow = json.optInt("rating_appeal_entrace_show", 0);

                return true;

            case "29":
                // Stored as one comma-separated string, exactly as received or defaulted; nothing
                // here splits the entries or checks them.
                values.mkInterceptScheme = json.optString("mk_intercept_scheme", "alipayconnect://,intent://payment,paypay://payment");
                values.mkSchemeIntentWhitelist = json.optString("mk_scheme_intent_whitelist", "octopus://payment");
                return true;

            case "30":

                values.discoveryRankCreatorFilter = json.optString("discovery_rank_creator_filter", "Recommend");

                return true;

            case "31":

                values.streamImTimeLogSwitch = json.optInt("stream_im_time_log_switch", 0);

                return true;

            case "32":

                values.adRewardedPreload = json.optInt("ad_rewarded_preload", 0);
                return true;
            case "33":

                values.memoryWarningTips = json.optInt("memory_warning_tips", 0);
                return true;
            case "34":

                values.memoryWarningLimit = json.optInt("memory_warning_limit", 0);
                return true;
            case "35":
                values.mkUseDns = json.optInt("mk_use_dns", 0);
                return true;

            case "36":
                values.mkHeadCache = json.optInt("mk_head_cache", 0);
                return true;

            case "37":
                values.mkUseDark = json.optInt("mk_use_dark", 0);
                return true;

            case "39":

                values.useNewGoogleSub = json.optInt("use_new_google_sub", 0);

                return true;

            case "40":

                values.adExpirySec = json.optInt("ad_expiry_sec", 3600);

                return true;
            case "41":

                values.userNewPushBanner = json.optInt("user_new_push_banner", 3);

                return true;
            case "43":
                values.themeColorRatio = json.optString("theme_color_ratio", "3.0");
                return true;

            case "44":
                values.androidFilterPayToken = json.optString("android_filter_pay_token", "1");
                return true;

            case "46":
                values.imSplashInitEnable = json.optString("im_splash_init_enable", "1");

                return true;

            // Unknown keys return false and leave every field unchanged, which tells the caller
            // that this store did not take the group.
            default:
                return false;
        }
    }

    public static class ConfigStoreHolder {
        /**
         * Built while the holder class is initialized, which the JVM does once, on first access,
         * so the single instance is created lazily without locking.
         */
        public static final ConfigStore instance = new ConfigStore();

        public static ConfigStore getInstance() {
            return ConfigStore.ConfigStoreHolder.instance;
        }
    }

}
