package app.appconfig

import android.content.ContentValues
import org.json.JSONObject

/**
 * The remote values that RemoteConfig, config3.RemoteConfig and debug.DebugConfig declare with
 * PrefField ("mark|key|type", I for Int): their marks join each config request, and a returned
 * config is kept under "config_v2_sp_<mark>_<key>", where ConfigPrefs and ConfigProvider read it.
 * Every field is a system value.
 */
object LocalConfigs {
    private val fields = listOf(
        "39|use_new_google_sub|I", "17|single_bot_voice_call_switch|I", "17|single_bot_voice_call_guide_timestamp|I",
        "22|live_tab_enter_show|I", "28|rating_appeal_entrace_show|I", "31|stream_im_time_log_switch|I",
        "32|ad_rewarded_preload|I", "33|memory_warning_tips|I", "34|memory_warning_limit|I", "35|mk_use_dns|I",
        "36|mk_head_cache|I", "37|mk_use_dark|I", "1|test|S", "4|search_feed_page_size|I",
        "16|single_chat_bottom_options_overlay_time|S", "18|product_id|S", "7|home_prologue_max_line|I",
        "13|dns_hosts|S", "19|dns_enable|S", "20|home_card_multi_image_guide|I", "21|mk_intercept_image_type|S",
        "24|mk_intercept_type|S", "25|use_new_bot_list|I", "29|mk_intercept_scheme|S",
        "29|mk_scheme_intent_whitelist|S", "30|discovery_rank_creator_filter|S", "40|ad_expiry_sec|I",
        "41|user_new_push_banner|I", "43|theme_color_ratio|S", "44|android_filter_pay_token|S",
        "46|im_splash_init_enable|S", "5|ugc_gif_max_size|I", "5|ugc_image_max_size|I",
        "6|msg_like_show_webpage|I", "8|use_android_ucrop|I", "9|bot_reward_switch|I", "11|im_retry_ip|S",
        "38|stream_im_merge_msg_timeout_limit|I", "3|show_test_menu|S",
    ).map { it.split('|') }.groupBy({ it[0] }, { it[1] to (it[2] == "I") })

    /** Values of the configs handled since the last fill, waiting to be written. */
    private val pending = ContentValues()

    fun addMarks(marks: MutableList<String>) {
        fields.keys.filterNot { it in marks }.forEach { marks.add(it) }
    }

    /** Returns false for a mark no local field declares, so the caller hands it on. */
    fun handleConfig(mark: String, config: JSONObject): Boolean {
        val keys = fields[mark] ?: return false
        synchronized(pending) {
            keys.filter { (key, _) -> config.has(key) }.forEach { (key, isInt) ->
                val name = "config_v2_sp_${mark}_$key"
                if (isInt) pending.put(name, config.optInt(key)) else pending.put(name, config.optString(key))
            }
        }
        return true
    }

    fun fillUserValues(values: ContentValues) {
    }

    fun fillSystemValues(values: ContentValues) {
        synchronized(pending) {
            values.putAll(pending)
            pending.clear()
        }
    }
}
