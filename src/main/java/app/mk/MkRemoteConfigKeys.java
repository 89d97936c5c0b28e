/*
 * Names of remote configuration switches and values as string constants, whose text covers
 * screenshots, logging, URL handling, safety checks, web config polling, bridges, request
 * dispatch, web pool reuse and offline disk monitoring. The class holds no state; INSTANCE is just
 * a shared empty object. Keys differ in prefix and casing ("mk", "MK", "fep", or none), so a
 * lookup needs the exact text given here.
 */
package app.mk;

import org.jetbrains.annotations.NotNull;

public final class MkRemoteConfigKeys {
    /**
     * Each field is a compile-time constant, so classes using it hold a copy of the text; editing
     * a value means recompiling them too.
     */
    @NotNull
    public static final String SCREEN_SHOT_CACHE_COUNT_KEY = "mkScreenShotCacheCount";
    @NotNull
    public static final String SCREEN_SHOT_CACHE_SIZE_KEY = "mkScreenShotCacheSize";
    @NotNull
    public static final String MUTI_GREY_ANDROID_DISABLE_KEY = "mkMutiGreyAndroidDisable";
    @NotNull
    public static final String WHITE_LOG_TRACKER_KEY = "mkWhiteLogTracker";
    @NotNull
    public static final String URL_COMPLEMENT_KEY = "mkUrlComplement";
    @NotNull
    public static final String OPEN_THIRD_PART_URL_INJECTION_KEY = "mkOpenThirdPartUrlInjection";
    /**
     * Several keys end in 'Percentage'; this class defines only the key strings, not the type or
     * range of their values.
     */
    @NotNull
    public static final String LOAD_THIRD_URL_LOG_PERCENTAGE_KEY = "mkLoadThirdUrlLogPercentage";
    /**
     * Unlike its neighbours this key has no 'mk' prefix, though its name pairs with the key above.
     */
    @NotNull
    public static final String CLEANWEBVIEW_LOAD_THIRD_URL_LOG_PERCENTAGE_KEY = "cleanwebviewLoadThirdUrlLogPercentage";
    @NotNull
    public static final String ANDROID_302_LOG_PERCENTAGE_KEY = "mkAndroid302LogPercentage";
    @NotNull
    public static final String DISABLE_JS_LOCATION_REPLACE_PERCENTAGE_KEY = "mkAndroidDisableJsLocationReplacePercentage";
    @NotNull
    public static final String USE_NEW_CLEAN_WEBVIEW_PERCENTAGE_KEY = "mkAndroidUseNewCleanWebviewPercentage";
    @NotNull
    public static final String DISABLE_CHECK_URL_ON_NEW_CLEAN_WEBVIEW_PERCENTAGE_KEY = "mkAndroidDisableCheckUrlOnNewCleanWebviewPercentage";
    @NotNull
    public static final String USE_DNS_DEFAULT_WHITE_HOSTS_PERCENTAGE_KEY = "mkUseDnsDefaultWhiteHostsPercentage";
    /**
     * The 'MK' prefix here is uppercase, unlike the 'mk' keys; the two spellings are different
     * strings.
     */
    @NotNull
    public static final String UI_ENHANCE_ENABLE_KEY = "MKUIEnhanceEnable";
    @NotNull
    public static final String UI_ENHANCE_WAIT_TIME_KEY = "MKUIEnhanceWaitTime";
    @NotNull
    public static final String LOG_ENHANCE_ENABLE_KEY = "MKLogEnhanceEnable";
    @NotNull
    public static final String LOG_BRIDGE_CALL_ENABLE_KEY = "MKLogBridgeCallEnable";
    @NotNull
    public static final String ALLOW_ALL_LOGS_KEY = "MKAllowAllLogs";
    /**
     * Four blacklist keys, split by host and by URL for the UI and log features.
     */
    @NotNull
    public static final String UI_BLACK_HOSTS_KEY = "MKUIBlackHosts";
    @NotNull
    public static final String UI_BLACK_URLS_KEY = "MKUIBlackUrls";
    @NotNull
    public static final String LOG_BLACK_HOSTS_KEY = "MKLogBlackHosts";
    @NotNull
    public static final String LOG_BLACK_URLS_KEY = "MKLogBlackUrls";
    @NotNull
    public static final String SAFETY_WHITE_HOSTS_KEY = "mkSafetyWhiteHosts";
    @NotNull
    public static final String DNS_DEFAULT_WHITE_HOSTS_KEY = "mkDnsDefaultWhiteHosts";
    @NotNull
    public static final String OPEN_BRIDGE_SAFETY_CHECK_KEY = "mkOpenBridgeSafetyCheck";
    @NotNull
    public static final String ALLOW_FILE_ACCESS_KEY = "mkAllowFileAccess";
    /**
     * Keys with the 'fep' prefix interleave with 'mk' keys here; their order in the class carries
     * no meaning.
     */
    @NotNull
    public static final String FEP_WEB_CONFIG_ENABLE_KEY = "fepWebConfigEnable";
    @NotNull
    public static final String ALLOW_SAFE_CHECKER_KEY = "mkAllowSafeChecker";
    @NotNull
    public static final String FEP_WEB_CONFIG_REGULAR_ENABLE_KEY = "fepWebConfigRegularEnable";
    @NotNull
    public static final String SAFE_PROTOCOLS_KEY = "mkSafeProtocols";
    @NotNull
    public static final String FEP_WEB_CONFIG_POLL_TIME_KEY = "fepWebConfigPollTime";
    @NotNull
    public static final String FDT_BRIDGE_ENABLE_KEY = "mkFDTBridgeEnable";
    @NotNull
    public static final String FEP_WEB_CONFIG_REQUEST_INTERVAL_KEY = "fepWebConfigRequestInterval";
    @NotNull
    public static final String SECOND_PKG_UPDATE_ENABLE_KEY = "mkSecondPkgUpdateEnable";
    @NotNull
    public static final String FEP_BLACK_BIDS_KEY = "fepBlackBids";
    @NotNull
    public static final String SECOND_PKG_FREQUENCY_KEY = "mkSecondPkgFrequency";
    @NotNull
    public static final String FEP_BLACK_HOSTS_KEY = "fepBlackHosts";
    /**
     * Key for injected script text; the script itself is not defined here.
     */
    @NotNull
    public static final String INJECTED_SCRIPT_KEY = "mkInjectedScript";
    @NotNull
    public static final String REPORT_BRIDGE_LIST_KEY = "reportBridgeList";
    @NotNull
    public static final String FOLD_DEVICE_MODEL_LIST_KEY = "foldDeviceModelList";
    @NotNull
    public static final String DISCARD_BRIDGE_LIST_KEY = "discardBridgeList";
    @NotNull
    public static final String DNS_REQUEST_NOT_SUPPORT_LOG_SWITCH_KEY = "mkDnsRequestNotSupportLogSwitch";
    @NotNull
    public static final String DISCARD_BRIDGE_ARGS_ENABLE_KEY = "discardBridgeArgsEnable";
    @NotNull
    public static final String DNS_REQUEST_NOT_SUPPORT_LOG_BLACKLIST_KEY = "mkDnsRequestNotSupportLogBlacklist";
    @NotNull
    public static final String DISCARD_MK_LOG_IP_ERROR_ENABLE_KEY = "discardMKLogIPErrorEnable";
    @NotNull
    public static final String ENABLE_ONLY_HTML_REDIRECT_KEY = "enableOnlyHtmlRedirect";
    @NotNull
    public static final String REQUEST_DISPATCH_ENABLE_KEY = "requestDispatchEnable";
    /**
     * Three keys for pool reuse: a maximum size, a placeholder switch and a cache timeout.
     */
    @NotNull
    public static final String REUSE_POOL_MAX_SIZE_KEY = "mkReusePoolMaxSize";
    @NotNull
    public static final String REUSE_POOL_PLACEHOLDER_ENABLE_KEY = "mkReusePoolPlaceholderEnable";
    @NotNull
    public static final String WEB_POOL_CACHE_TIMEOUT_KEY = "mkWebPoolCacheTimeout";
    /**
     * These five short keys carry no prefix; URL_KEY has the same text "url" as
     * MkBridgeEvents.URL_KEY, so the two are interchangeable as strings.
     */
    @NotNull
    public static final String BOOST_KEY = "boost";
    @NotNull
    public static final String URL_KEY = "url";
    @NotNull
    public static final String ENABLE_KEY = "enable";
    @NotNull
    public static final String BID_KEY = "bid";
    @NotNull
    public static final String VERSION_KEY = "version";
    @NotNull
    public static final String INJECT_JS_MONITOR_ANDROID_SWITCH_KEY = "mkInjectJsMonitorAndroidSwitch";
    /**
     * Offline disk monitor keys: a switch, a duration and a delete count.
     */
    @NotNull
    public static final String OFFLINE_DISK_MONITOR_SWITCH_KEY = "offlineDiskMonitorSwitch";
    @NotNull
    public static final String OFFLINE_DISK_MONITOR_DURATION_KEY = "offlineDiskMonitorDuration";
    @NotNull
    public static final String OFFLINE_DISK_MONITOR_DELETE_COUNT_KEY = "offlineDiskMonitorDeleteCount";
    @NotNull
    public static final String NEED_CHECK_LATEST_URL_SAFE_ANDROID_SWITCH_KEY = "mkNeedCheckLatestUrlSafeAndroidSwitch";
    @NotNull
    public static final String SCREEN_SHOT_ENABLE_KEY = "mkScreenShotEnable";
    /**
     * No explicit constructor exists, so the implicit public one lets callers create more
     * instances; they hold nothing.
     */
    public static final MkRemoteConfigKeys INSTANCE = new MkRemoteConfigKeys();
}
