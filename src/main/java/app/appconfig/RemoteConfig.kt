/*
 * Holds remotely configurable settings as mutable properties of one singleton, with one property
 * per remote key. Each property carries a PrefField annotation with its key, a default written as
 * text, isSysValue = true and a mark. The Kotlin initializer gives the value the property holds
 * before anything assigns it. Most switches are Ints that default to 0. Flags, a timestamp, a
 * ratio and comma-separated scheme lists are kept as Strings, and readers must parse these
 * themselves. The object declares no methods, so any caller can reassign any field directly.
 */
package app.appconfig

import app.prefs.PrefField
import config.RemoteConfigEntry

/**
 * Because this is a singleton, every reader shares the same field values, and an assignment made
 * anywhere is seen by all of them.
 */
@RemoteConfigEntry
object RemoteConfig {

    //[google支付] 是否使用新版的google订阅
    @PrefField(key = "use_new_google_sub", defValue = "0", isSysValue = true, mark = "39")
    var useNewGoogleSub: Int = 0

    // [声音] 是否开启单聊页机器人打电话
    // 0表示不开，1表示开
    @PrefField(key = "single_bot_voice_call_switch", defValue = "0", isSysValue = true, mark = "17")
    var singleBotVoiceCallSwitch: Int = 0

    /**
     * This uses the same mark, 17, as the voice call switch above it.
     */
    @PrefField(key = "single_bot_voice_call_guide_timestamp", defValue = "1", isSysValue = true, mark = "17")
    var singleBotVoiceCallGuideTimestamp: Int = 0

    /*
    [直播]
    主tab是否展示直播
    defaultValue: 0
     */
    @PrefField(key = "live_tab_enter_show", defValue = "0", isSysValue = true, mark = "22")
    var liveTabEnterShow: Int = 0


    /*
    App rating appeal
     */
    @PrefField(key = "rating_appeal_entrace_show", defValue = "0", isSysValue = true, mark = "28")
    var ratingAppealEntranceShow: Int = 0

    //【直播】为true时允许TimeLog相关打印
    @PrefField(key = "stream_im_time_log_switch", defValue = "0", isSysValue = true, mark = "31")
    var streamImTimeLogSwitch : Int = 0

    //是否开启激励广告预加载
    @PrefField(key = "ad_rewarded_preload", defValue = "0", isSysValue = true, mark = "32")
    var adRewardedPreload: Int = 0

    //是否开启内存警告提示
    @PrefField(key = "memory_warning_tips", defValue = "0", isSysValue = true, mark = "33")
    var memoryWarningTips: Int = 0

    //给出内存警告提示的内存大小上限
    @PrefField(key = "memory_warning_limit", defValue = "0", isSysValue = true, mark = "34")
    var memoryWarningLimit: Int = 0

    //是否使用DNS功能
    @PrefField(key = "mk_use_dns", defValue = "0", isSysValue = true, mark = "35")
    var mkUseDns: Int = 0

    //是否开启header缓存功能
    @PrefField(key = "mk_head_cache", defValue = "0", isSysValue = true, mark = "36")
    var mkHeadCache: Int = 0

    //是否开启黑色模式适配功能
    @PrefField(key = "mk_use_dark", defValue = "0", isSysValue = true, mark = "37")
    var mkUseDark: Int = 0

    /**
     * This is stored as a String, so reads compare text such as "1" rather than a number.
     */
    @PrefField(key = "test", defValue = "1", isSysValue = true, mark = "1")
    var testFlag: String = "1"

    //[搜索]
    //defaultValue：20
    @PrefField(key = "search_feed_page_size", defValue = "20", isSysValue = true, mark = "4")
    var searchFeedPageSize: Int = 20

    //[单人聊天页] 输入框上方浮层的截止时间戳（单位ms），当前时间戳大于该配置值则不再显示
    @PrefField(key = "single_chat_bottom_options_overlay_time", defValue = "1747324800000", isSysValue = true, mark = "16")
    var singleChatBottomOptionsOverlayTime: String = "1747324800000"

    //[交易服务] 订阅商品Id
    @PrefField(key = "product_id", defValue = "miraimind_as_konpeito_1000", isSysValue = true, mark = "18")
    var productId: String = "miraimind_as_konpeito_1000"

    @PrefField(key = "home_prologue_max_line", defValue = "2", isSysValue = true, mark = "7")
    var homePrologueMaxLine: Int = 2

    /**
     * The value is kept as text and nothing here parses it, so whoever reads it must decode it and
     * handle malformed input.
     */
    @PrefField(key = "dns_hosts", defValue = "{}", isSysValue = true, mark = "13")
    var dnsHosts: String = "{}"

    /**
     * This is a String flag defaulting to "0", separate from the Int field mkUseDns above, so the
     * two DNS switches are read and compared differently.
     */
    @PrefField(key = "dns_enable", defValue = "0", isSysValue = true, mark = "19")
    var dnsEnable: String = "0"

    @PrefField(key = "home_card_multi_image_guide", defValue = "1", isSysValue = true, mark = "20")
    var homeCardMultiImageGuide: Int = 1

    @PrefField(key = "mk_intercept_image_type", defValue = "", isSysValue = true, mark = "21")
    var mkInterceptImageType: String = ""

    @PrefField(key = "mk_intercept_type", defValue = "", isSysValue = true, mark = "24")
    var mkInterceptType: String = ""

    @PrefField(key = "use_new_bot_list", defValue = "0", isSysValue = true, mark = "25")
    var useNewBotList: Int = 1

    //[交易安全] 拦截的支付协议，用逗号隔开
    @PrefField(key = "mk_intercept_scheme", defValue = "alipayconnect://,intent://payment,paypay://payment", isSysValue = true, mark = "29")
    var mkInterceptScheme: String = "alipayconnect://,intent://payment,paypay://payment"

    //[交易安全] 支付协议的intent白名单
    @PrefField(key = "mk_scheme_intent_whitelist", defValue = "octopus://payment", isSysValue = true, mark = "29")
    var mkSchemeIntentWhitelist: String = "octopus://payment"

    /**
     * This is free text with the default "Recommend", and nothing here checks it against a set of
     * allowed values.
     */
    @PrefField(key = "discovery_rank_creator_filter", defValue = "Recommend", isSysValue = true, mark = "30")
    var discoveryRankCreatorFilter: String = "Recommend"

    //[广告] 广告过期时间；单位：秒
    @PrefField(
        key = "ad_expiry_sec",
        defValue = "3600",
        isSysValue = true,
        mark = "40"
    )
    /**
     * The default of 3600 seconds equals 60 minutes.
     */
    var adExpirySec: Int = 3600

    @PrefField(key = "user_new_push_banner", defValue = "3", isSysValue = true, mark = "41")
    var userNewPushBanner: Int = 3

    /**
     * The ratio is stored as the String "3.0", so readers must convert it to a floating-point
     * number and cope with remote text that does not parse.
     */
    @PrefField(key = "theme_color_ratio", defValue = "3.0", isSysValue = true, mark = "43")
    var themeColorRatio: String = "3.0"

    // [交易安全] Token 过滤开关
    @PrefField(key = "android_filter_pay_token", defValue = "1", isSysValue = true, mark = "44")
    var androidFilterPayToken: String = "1"

    // IM初始化流程开关
    @PrefField(key = "im_splash_init_enable", defValue = "1", isSysValue = true, mark = "46")
    var imSplashInitEnable: String = "1"
}
