/*
 * Builds PointEvent records for page views, launches, cold boots, terminations, clicks, custom,
 * message and JSON-payload events, and fills each one with the same block of common fields. Most
 * common fields come from getters that look up the ChatPagerAdapter bridger through BridgeLocator
 * and fall back to an empty string when it is absent or a call throws, so a missing bridger
 * empties fields rather than stopping the build. Every create method catches any exception, logs
 * it through TrackLog and returns null, so callers must check the result. Calls share two pieces
 * of static state: the sequence counter, which numbers events in build order, and the two
 * view-path fields, which getElementPath writes and getViewSuffix later reads when a click event
 * is built.
 */
package app.bridge2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI;
import com.talvetra.autotracker.android.sdk.bean.PointEvent;
import com.talvetra.autotracker.android.sdk.internal.beans.EventTypeNameEnum;
import com.talvetra.autotracker.android.sdk.visual.model.ViewNode;

import app.tracking2.ConfigHolder;
import app.track.util.ApiEndpoint;
import app.track.util.ElementUtils;
import app.track.util.SwipeGuideConfig;
import app.track.util.TrackLog;
import app.visual.ViewNodeFinder;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class PointEventFactory {
    /**
     * Every create method reads this through getGlobalSequence, which returns the value before
     * incrementing, so the first event gets "0" and the next "1". getAndIncrement is atomic, so
     * two threads building events at once get distinct numbers. Past Integer.MAX_VALUE the int
     * wraps, so 2147483647 is followed by -2147483648.
     */
    public static AtomicInteger sequenceCounter = new AtomicInteger(0);
    public static final long maxLongValue = Long.MAX_VALUE;

    // Takes the character of the original path at the position of the first '-' in the view path
    public static String getViewSuffix() {
        // Example: with getViewPath "a-b" and getViewOriginalPath "xyz", the first '-' is at index
        // 1, so the result is "y". Both paths must be non-empty and the view path must contain
        // '-', otherwise "" is returned. An original path shorter than index + 1 makes substring
        // throw inside the try, which also yields "". The static fields read here hold whatever
        // getElementPath stored most recently, which may belong to a different view.
        try {
            if (!TextUtils.isEmpty(getViewPath) && !TextUtils.isEmpty(getViewOriginalPath)) {
                if (!getViewPath.contains("-")) {
                    return "";
                }
                int index = getViewPath.indexOf("-");
                return getViewOriginalPath.substring(index, index + 1);
            }
            return "";
        } catch (Exception e) {
            TrackLog.logException(e);
            return "";
        }
    }
    
    /**
     * Returns the bridger's latitude unchanged, or "" when no bridger is registered, the bridger
     * returns null or an empty string, or the call throws. getLng, getOaid, getPlatformVersion,
     * getGuestId, getAbTestId and getAppBuildVersion apply the same fallback to their own bridger
     * values.
     */
    public static String getLat() {
        String result = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            String apiValue = "";
            if (bridger != null)
                apiValue = bridger.getLat();
            if (!TextUtils.isEmpty(apiValue))
                result = apiValue;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

    public static String getLng() {
        String result = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            String apiValue = "";
            if (bridger != null)
                apiValue = bridger.getLng();
            if (!TextUtils.isEmpty(apiValue))
                result = apiValue;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

    /**
     * Same fallback rules as getLat, applied to the bridger's OAID value; the result goes into
     * each event's a_oaid field.
     */
    public static String getOaid() {
        String result = "";
        try {
            ApiEndpoint.getBrand();
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            String apiValue = "";
            if (bridger != null)
                apiValue = bridger.getOaid();
            if (!TextUtils.isEmpty(apiValue))
                result = apiValue;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

    // 常量方法
    public static String getPageViewType() { return "PV"; }
    public static String getClickEventType() { return "AQ"; }
    /**
     * Type code used by createColdBootEvent; "PV" above is used by the page and page-JSON events.
     */
    public static String getPageStartEventType() { return "AS"; }

    /**
     * Resolves the hosting Activity through ElementUtils from the view's context and returns its
     * canonical class name. It returns "" for a null view, when no Activity is found, or on any
     * exception. getCanonicalName is null for anonymous and local classes, so a caller can also
     * receive null here.
     */
    public static String getActivityName(View view) {
        if (view == null) {
            return "";
        }
        try {
            Activity activity = ElementUtils.getActivity(view.getContext(), view);
            if (activity == null) {
                return "";
            }
            return activity.getClass().getCanonicalName();
        } catch (Exception e) {
            TrackLog.logException(e);
            return "";
        }
    }

    public static String getPlatformVersion() {
        String result = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            String apiValue = "";
            if (bridger != null)
                apiValue = bridger.getPlatformVersion();
            if (!TextUtils.isEmpty(apiValue))
                result = apiValue;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

    /**
     * Returns ConfigHolder's tag and substitutes "unknown" only when the tag is null. An empty tag
     * passes through as "", and "" also comes back if reading the holder throws.
     */
    public static String getAppName() {
        try {
            String apiValue = ConfigHolder.getInstance().tag;
            if (apiValue == null)
                apiValue = "unknown";
            return apiValue;
        } catch (Exception e) {
            TrackLog.logException(e);
            return "";
        }
    }

    /**
     * Returns whatever the tracker API's k0().g0() chain yields, or "" if that chain throws.
     */
    public static String getSdkVersion() {
        try {
            return MomoAutoTrackerAPI.k0().g0();
        } catch (Exception e) {
            TrackLog.logException(e);
            return "";
        }
    }

    public static String getPlatform() {
        return "android";
    }

    /**
     * Reads the device id from the SwipeGuideConfig instance obtained for the tracker API's static
     * E; any exception gives "".
     */
    public static String getSDeviceId() {
        try {
            return SwipeGuideConfig.getInstance(MomoAutoTrackerAPI.E).getDeviceId();
        } catch (Exception e) {
            TrackLog.logException(e);
            return "";
        }
    }

    /**
     * Unlike getLat, this passes the bridger's app version through without an empty check, so a
     * null from the bridger is returned as null. It returns "" only when no bridger is registered
     * or the call throws.
     */
    public static String getAppBuildTag() {
        String result = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            result = bridger == null ? "" : bridger.getAppVersion();
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return result;
    }

    /**
     * getEventId also calls this, so an event id embeds the user id as well, but the two lookups
     * are separate calls and can differ if the user changes between them.
     */
    public static String getUserId() {
        String result = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            String userId = bridger == null ? "" : bridger.getUserId();
            if (!TextUtils.isEmpty(userId))
                result = userId;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

    /**
     * Type code set on message events by createMessageEvent.
     */
    public static String getMessageEventType() { return "MC"; }

    /**
     * The last view path and original view path recorded by setViewPaths. They are static, so all
     * callers share one pair until the next getElementPath call replaces it.
     */
    public static String getViewPath;
    public static String getViewOriginalPath;

    /**
     * The only writer of the two path fields. getElementPath calls it with both paths from the
     * matched ViewNode, or with "" and "" when the view has an element id, which makes
     * getViewSuffix return "".
     */
    public static void setViewPaths(String path, String originalPath) {
        getViewPath = path;
        getViewOriginalPath = originalPath;
    }

    // 创建事件方法
    public static PointEvent createPageEvent(Context context, String activityName, String eventName, Long duration, long timestamp) {
        // Builds a page event named eventName on page activityName. The caller's timestamp, not
        // the current clock, becomes the client timestamp, so the event time can precede build
        // time.
        try {
            PointEvent event = new PointEvent();
            // The event id and sequence number are drawn before any other field, so an exception
            // later in the method still uses up a sequence number even though null is returned.
            event.setEvent_id(getEventId());
            event.setUser_id(getUserId());
            event.setEvent_name(eventName);
            event.setPage_name(activityName);
            // Page events are tagged with the page view type "PV".
            event.setEvent_type(getPageViewType());
            event.setClient_timestamp(String.valueOf(timestamp));
            event.setGlobal_sequence(getGlobalSequence());
            event.setServer_timestamp("");
            event.setLng(getLng());
            event.setLat(getLat());
            event.setIp(getIp());
            event.setApp_name(getAppName());
            event.setApp_version(getAppVersion(context));
            event.setApp_build_version(getAppBuildVersion());
            event.setSdk_version(getSdkVersion());
            event.setPlatform(getPlatform());
            event.setPlatform_version(getPlatformVersion());
            event.setDevice_brand(getDeviceBrand());
            event.setDevice_model(getDeviceModel());
            event.setDevice_id(getDeviceId());
            event.setGuest_id(getGuestId());
            // duration is concatenated into a JSON string: 1500 gives {"duration":1500} and a null
            // Long gives {"duration":null}.
            event.setKwargs("{\"duration\":" + duration + "}");
            event.setAb_test_id(getAbTestId());
            event.setRefer("");
            event.setS_device_id(getSDeviceId());
            event.setS_alias("");
            event.setS_class("");
            event.setA_oaid(getOaid());
            // The session id is read from PointEvent's static sessionId at build time, so each
            // event carries the session current at that moment.
            event.setSession_id(PointEvent.sessionId);
            return event;
        } catch (Exception e) {
            TrackLog.logException(e);
            return null;
        }
    }

    /**
     * Builds the app-launch event with its type from EventTypeNameEnum.APP_LAUNCH, the fixed name
     * "launch" and an empty page name. No kwargs are set, and the caller's timestamp becomes the
     * client time.
     */
    public static PointEvent createLaunchEvent(Context context, long timestamp) {
        try {
            PointEvent event = new PointEvent();
            event.setEvent_id(getEventId());
            event.setUser_id(getUserId());
            event.setEvent_type(EventTypeNameEnum.APP_LAUNCH.toString());
            event.setEvent_name("launch");
            event.setPage_name("");
            event.setClient_timestamp(String.valueOf(timestamp));
            event.setGlobal_sequence(getGlobalSequence());
            event.setServer_timestamp("");
            event.setLng(getLng());
            event.setLat(getLat());
            event.setIp(getIp());
            event.setApp_name(getAppName());
            event.setApp_version(getAppVersion(context));
            event.setApp_build_version(getAppBuildVersion());
            event.setSdk_version(getSdkVersion());
            event.setPlatform(getPlatform());
            event.setPlatform_version(getPlatformVersion());
            event.setDevice_brand(getDeviceBrand());
            event.setDevice_model(getDeviceModel());
            event.setDevice_id(getDeviceId());
            event.setGuest_id(getGuestId());
            event.setAb_test_id(getAbTestId());
            event.setRefer("");
            event.setS_device_id(getSDeviceId());
            event.setS_alias("");
            event.setS_class("");
            event.setA_oaid(getOaid());
            event.setSession_id(PointEvent.sessionId);
            return event;
        } catch (Exception e) {
            TrackLog.logException(e);
            return null;
        }
    }

    /**
     * Builds a page-start ("AS") event named by coldBootType on page activityName. Its kwargs
     * record the isColdBoot flag, so true gives {"cold_boot":true} and false gives
     * {"cold_boot":false}.
     */
    public static PointEvent createColdBootEvent(Context context, String activityName, String coldBootType, long timestamp, boolean isColdBoot) {
        try {
            PointEvent event = new PointEvent();
            event.setEvent_id(getEventId());
            event.setUser_id(getUserId());
            event.setEvent_name(coldBootType);
            event.setPage_name(activityName);
            event.setEvent_type(getPageStartEventType());
            event.setClient_timestamp(String.valueOf(timestamp));
            event.setGlobal_sequence(getGlobalSequence());
            event.setGlobal_sequence(getGlobalSequence());
            event.setServer_timestamp("");
            event.setLng(getLng());
            event.setLat(getLat());
            event.setIp(getIp());
            event.setApp_name(getAppName());
            event.setApp_version(getAppVersion(context));
            event.setApp_build_version(getAppBuildVersion());
            event.setSdk_version(getSdkVersion());
            event.setPlatform(getPlatform());
            event.setPlatform_version(getPlatformVersion());
            event.setDevice_brand(getDeviceBrand());
            event.setDevice_model(getDeviceModel());
            event.setDevice_id(getDeviceId());
            event.setGuest_id(getGuestId());
            String kwargs = "{\"cold_boot\":" + isColdBoot + "}";
            if (!TextUtils.isEmpty(kwargs)) {
                event.setKwargs(kwargs);
            }
            event.setAb_test_id(getAbTestId());
            event.setRefer("");
            event.setS_device_id(getSDeviceId());
            event.setS_alias("");
            event.setS_class("");
            event.setA_oaid(getOaid());
            event.setSession_id(PointEvent.sessionId);
            return event;
        } catch (Exception e) {
            TrackLog.logException(e);
            return null;
        }
    }

    /**
     * Builds the app-terminal event with type APP_TERMINAL, the fixed name "terminal", an empty
     * page name and no kwargs, stamped with the caller's timestamp.
     */
    public static PointEvent createTerminalEvent(Context context, long timestamp) {
        try {
            PointEvent event = new PointEvent();
            event.setEvent_id(getEventId());
            event.setUser_id(getUserId());
            event.setEvent_type(EventTypeNameEnum.APP_TERMINAL.toString());
            event.setClient_timestamp(String.valueOf(timestamp));
            event.setEvent_name("terminal");
            event.setPage_name("");
            event.setGlobal_sequence(getGlobalSequence());
            event.setServer_timestamp("");
            event.setLng(getLng());
            event.setLat(getLat());
            event.setIp(getIp());
            event.setApp_name(getAppName());
            event.setApp_version(getAppVersion(context));
            event.setApp_build_version(getAppBuildVersion());
            event.setSdk_version(getSdkVersion());
            event.setPlatform(getPlatform());
            event.setPlatform_version(getPlatformVersion());
            event.setDevice_brand(getDeviceBrand());
            event.setDevice_model(getDeviceModel());
            event.setDevice_id(getDeviceId());
            event.setGuest_id(getGuestId());
            event.setAb_test_id(getAbTestId());
            event.setRefer("");
            event.setS_device_id(getSDeviceId());
            event.setS_alias("");
            event.setS_class("");
            event.setA_oaid(getOaid());
            event.setSession_id(PointEvent.sessionId);
            return event;
        } catch (Exception e) {
            TrackLog.logException(e);
            return null;
        }
    }

    /**
     * Builds an event stamped with the current time and typed by eventType.toString(). A null view
     * returns null before anything is built, and a null eventType throws inside the try, which
     * also gives null. The view supplies only the context for getAppVersion. The kwargs come from
     * the stored view paths, so getElementPath must run for this same view first, otherwise the
     * suffix belongs to whichever view was handled last.
     */
    public static PointEvent createViewClickEvent(View view, String activityName, String eventName, Enum<?> eventType) {
        if (view == null) {
            return null;
        }
        try {
            PointEvent event = new PointEvent();
            event.setEvent_id(getEventId());
            event.setUser_id(getUserId());
            event.setEvent_name(eventName);
            event.setPage_name(activityName);
            String eventTypeStr = eventType.toString();
            event.setEvent_type(eventTypeStr);
            event.setClient_timestamp(getCurrentTimestamp());
            event.setGlobal_sequence(getGlobalSequence());
            event.setServer_timestamp("");
            event.setLng(getLng());
            event.setLat(getLat());
            event.setIp(getIp());
            event.setApp_name(getAppName());
            event.setApp_version(getAppVersion(view.getContext()));
            event.setApp_build_version(getAppBuildVersion());
            event.setSdk_version(getSdkVersion());
            event.setPlatform(getPlatform());
            event.setPlatform_version(getPlatformVersion());
            event.setDevice_brand(getDeviceBrand());
            event.setDevice_model(getDeviceModel());
            event.setDevice_id(getDeviceId());
            event.setGuest_id(getGuestId());
            // If the last element path came from an element id, the paths were cleared and no
            // kwargs are set. Otherwise the kwargs hold the single character from getViewSuffix,
            // for example "y".
            String viewSuffix = getViewSuffix();
            if (!TextUtils.isEmpty(viewSuffix)) {
                event.setKwargs(viewSuffix);
            }
            event.setAb_test_id(getAbTestId());
            event.setRefer("");
            event.setS_device_id(getSDeviceId());
            event.setS_alias("");
            event.setS_class("");
            event.setA_oaid(getOaid());
            event.setSession_id(PointEvent.sessionId);
            return event;
        } catch (Exception e) {
            TrackLog.logException(e);
            return null;
        }
    }

    /**
     * Builds a custom event whose kwargs are customJson after merging in properties and then the
     * super properties. customJson must be non-null and is changed in place, so the caller's
     * object keeps the merged keys afterwards. alias goes to s_alias, and activityName goes to
     * both page_name and s_class.
     */
    public static PointEvent createCustomEvent(Context context, String activityName, String eventName, Enum<?> eventType, JSONObject customJson, String alias, Map<String, String> properties) {
        try {
            PointEvent event = new PointEvent();
            event.setEvent_id(getEventId());
            event.setUser_id(getUserId());
            event.setEvent_name(eventName);
            event.setPage_name(activityName);
            String eventTypeStr = eventType.toString();
            event.setEvent_type(eventTypeStr);
            event.setClient_timestamp(getCurrentTimestamp());
            event.setGlobal_sequence(getGlobalSequence());
            event.setServer_timestamp("");
            event.setLng(getLng());
            event.setLat(getLat());
            event.setIp(getIp());
            event.setApp_name(getAppName());
            event.setApp_version(getAppVersion(context));
            event.setApp_build_version(getAppBuildVersion());
            event.setSdk_version(getSdkVersion());
            event.setPlatform(getPlatform());
            event.setPlatform_version(getPlatformVersion());
            event.setDevice_brand(getDeviceBrand());
            event.setDevice_model(getDeviceModel());
            event.setDevice_id(getDeviceId());
            event.setGuest_id(getGuestId());
            // Properties are written first and super properties after them, so on a shared key the
            // super property wins: properties {"k":"a"} with super properties {"k":"b"} leave
            // "k":"b".
            if (properties != null) {
                for (Map.Entry<String, String> prop : properties.entrySet()) {
                    customJson.put(prop.getKey(), prop.getValue());
                }
            }
            // Super properties come from the tracker API's k0().d0(); a null map is skipped.
            Map<String, String> superProps = MomoAutoTrackerAPI.k0().d0();
            if (superProps != null) {
                for (Map.Entry<String, String> sp : superProps.entrySet()) {
                    customJson.put(sp.getKey(), sp.getValue());
                }
            }
            // JSONObject.toString gives "{}" even for an empty object, so kwargs are always set
            // once this line is reached.
            String kwargsStr = customJson.toString();
            if (!TextUtils.isEmpty(kwargsStr)) {
                event.setKwargs(kwargsStr);
            }
            event.setAb_test_id(getAbTestId());
            event.setRefer("");
            event.setS_device_id(getSDeviceId());
            event.setS_alias(alias);
            event.setS_class(activityName);
            event.setA_oaid(getOaid());
            event.setSession_id(PointEvent.sessionId);
            return event;
        } catch (Exception e) {
            TrackLog.logException(e);
            return null;
        }
    }

    /**
     * Builds a message ("MC") event with an empty page name and the current time. messageJson
     * becomes the kwargs, and a null messageJson throws, so null is returned.
     */
    public static PointEvent createMessageEvent(Context context, String messageName, JSONObject messageJson) {
        try {
            PointEvent event = new PointEvent();
            event.setEvent_id(getEventId());
            event.setUser_id(getUserId());
            event.setEvent_name(messageName);
            event.setPage_name("");
            event.setEvent_type(getMessageEventType());
            event.setClient_timestamp(getCurrentTimestamp());
            event.setGlobal_sequence(getGlobalSequence());
            event.setServer_timestamp("");
            event.setLng(getLng());
            event.setLat(getLat());
            event.setIp(getIp());
            event.setApp_name(getAppName());
            event.setApp_version(getAppVersion(context));
            event.setApp_build_version(getAppBuildVersion());
            event.setSdk_version(getSdkVersion());
            event.setPlatform(getPlatform());
            event.setPlatform_version(getPlatformVersion());
            event.setDevice_brand(getDeviceBrand());
            event.setDevice_model(getDeviceModel());
            event.setDevice_id(getDeviceId());
            event.setGuest_id(getGuestId());
            event.setKwargs(messageJson.toString());
            event.setAb_test_id(getAbTestId());
            event.setRefer("");
            event.setS_device_id(getSDeviceId());
            event.setS_alias("");
            event.setS_class("");
            event.setA_oaid(getOaid());
            event.setSession_id(PointEvent.sessionId);
            return event;
        } catch (Exception e) {
            TrackLog.logException(e);
            return null;
        }
    }

    /**
     * Works like createMessageEvent, but the caller passes the type string and the page name
     * directly, so no enum conversion happens. jsonObject must be non-null or null is returned.
     */
    public static PointEvent createTypedJsonEvent(Context context, String eventName, String activityName, String eventType, JSONObject jsonObject) {
        try {
            PointEvent event = new PointEvent();
            event.setEvent_id(getEventId());
            event.setUser_id(getUserId());
            event.setEvent_name(eventName);
            event.setPage_name(activityName);
            event.setEvent_type(eventType);
            event.setClient_timestamp(getCurrentTimestamp());
            event.setGlobal_sequence(getGlobalSequence());
            event.setServer_timestamp("");
            event.setLng(getLng());
            event.setLat(getLat());
            event.setIp(getIp());
            event.setApp_name(getAppName());
            event.setApp_version(getAppVersion(context));
            event.setApp_build_version(getAppBuildVersion());
            event.setSdk_version(getSdkVersion());
            event.setPlatform(getPlatform());
            event.setPlatform_version(getPlatformVersion());
            event.setDevice_brand(getDeviceBrand());
            event.setDevice_model(getDeviceModel());
            event.setDevice_id(getDeviceId());
            event.setGuest_id(getGuestId());
            event.setKwargs(jsonObject.toString());
            event.setAb_test_id(getAbTestId());
            event.setRefer("");
            event.setS_device_id(getSDeviceId());
            event.setS_alias("");
            event.setS_class("");
            event.setA_oaid(getOaid());
            event.setSession_id(PointEvent.sessionId);
            return event;
        } catch (Exception e) {
            TrackLog.logException(e);
            return null;
        }
    }

    /**
     * Works like createCustomEvent but builds a fresh JSONObject from properties and super
     * properties, so no caller object is modified. When both maps are null or empty, the kwargs
     * become "{}".
     */
    public static PointEvent createCustomMapEvent(Context context, String activityName, String eventName, Enum<?> eventType, String alias, Map<String, String> properties) {
        PointEvent event;
        try {
            event = new PointEvent();
            event.setEvent_id(getEventId());
            event.setUser_id(getUserId());
            event.setEvent_name(eventName);
            event.setPage_name(activityName);
            String eventTypeStr = eventType.toString();
            event.setEvent_type(eventTypeStr);
            event.setClient_timestamp(getCurrentTimestamp());
            event.setGlobal_sequence(getGlobalSequence());
            event.setServer_timestamp("");
            event.setLng(getLng());
            event.setLat(getLat());
            event.setIp(getIp());
            event.setApp_name(getAppName());
            event.setApp_version(getAppVersion(context));
            event.setApp_build_version(getAppBuildVersion());
            event.setSdk_version(getSdkVersion());
            event.setPlatform(getPlatform());
            event.setPlatform_version(getPlatformVersion());
            event.setDevice_brand(getDeviceBrand());
            event.setDevice_model(getDeviceModel());
            event.setDevice_id(getDeviceId());
            event.setGuest_id(getGuestId());
            // Same override order as createCustomEvent: a super property replaces a property with
            // the same key.
            JSONObject propertiesJson = new JSONObject();
            if (properties != null) {
                for (Map.Entry<String, String> prop : properties.entrySet()) {
                    propertiesJson.put(prop.getKey(), prop.getValue());
                }
            }
            Map<String, String> superProps = MomoAutoTrackerAPI.k0().d0();
            if (superProps != null) {
                for (Map.Entry<String, String> sp : superProps.entrySet()) {
                    propertiesJson.put(sp.getKey(), sp.getValue());
                }
            }
            String kwargsStr = propertiesJson.toString();
            if (!TextUtils.isEmpty(kwargsStr)) {
                event.setKwargs(kwargsStr);
            }
            event.setAb_test_id(getAbTestId());
            event.setRefer("");
            event.setS_device_id(getSDeviceId());
            event.setS_alias(alias);
            event.setS_class(activityName);
            event.setA_oaid(getOaid());
            event.setSession_id(PointEvent.sessionId);
            return event;
        } catch (Exception e) {
            TrackLog.logException(e);
            return null;
        }
    }

    /**
     * Builds a page-view ("PV") event in which activityName fills event_name, page_name and
     * s_class. jsonObject becomes the kwargs and must be non-null, and the current time becomes
     * the client timestamp.
     */
    public static PointEvent createPageJsonEvent(Context context, String activityName, JSONObject jsonObject) {
        try {
            PointEvent event = new PointEvent();
            event.setEvent_id(getEventId());
            event.setUser_id(getUserId());
            event.setEvent_name(activityName);
            event.setPage_name(activityName);
            event.setEvent_type(getPageViewType());
            event.setClient_timestamp(getCurrentTimestamp());
            event.setGlobal_sequence(getGlobalSequence());
            event.setServer_timestamp("");
            event.setLng(getLng());
            event.setLat(getLat());
            event.setIp(getIp());
            event.setApp_name(getAppName());
            event.setApp_version(getAppVersion(context));
            event.setApp_build_version(getAppBuildVersion());
            event.setSdk_version(getSdkVersion());
            event.setPlatform(getPlatform());
            event.setPlatform_version(getPlatformVersion());
            event.setDevice_brand(getDeviceBrand());
            event.setDevice_model(getDeviceModel());
            event.setDevice_id(getDeviceId());
            event.setGuest_id(getGuestId());
            event.setKwargs(jsonObject.toString());
            event.setAb_test_id(getAbTestId());
            event.setRefer("");
            event.setS_device_id(getSDeviceId());
            event.setS_alias("");
            event.setS_class(activityName);
            event.setA_oaid(getOaid());
            event.setSession_id(PointEvent.sessionId);
            return event;
        } catch (Exception e) {
            TrackLog.logException(e);
            return null;
        }
    }

    /**
     * Applies the getLat fallback to the bridger's guest id.
     */
    public static String getGuestId() {
        String result = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            String apiValue = "";
            if (bridger != null)
                apiValue = bridger.getGuestId();
            if (!TextUtils.isEmpty(apiValue))
                result = apiValue;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

    /**
     * Passes the bridger's IP through without an empty check, so a null from the bridger stays
     * null. It returns "" only when no bridger is registered or the call throws.
     */
    public static String getIp() {
        String result = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            result = bridger == null ? "" : bridger.getIp();
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return result;
    }

    /**
     * Returns the bridger's own device brand, or "" when no bridger is registered, the value is
     * empty, or a call throws. getDeviceBrand instead returns the brand from ApiEndpoint.
     */
    public static String getDeviceTag() {
        String result = "";
        try {
            String deviceTag = BridgeLocator.getBridger(ChatPagerAdapter.class) == null ? "" : BridgeLocator.getBridger(ChatPagerAdapter.class).getDeviceBrand();
            if (!TextUtils.isEmpty(deviceTag))
                result = deviceTag;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

    /**
     * Wall-clock milliseconds as a decimal string; both client timestamps and event ids use it.
     */
    public static String getCurrentTimestamp() {
        String result;
        try {
            result = String.valueOf(System.currentTimeMillis());
        } catch (Exception e) {
            TrackLog.logException(e);
            result = "";
        }
        return result;
    }

    /**
     * Returns the package's versionName from PackageManager, but only when the bridger reports a
     * non-empty app version; otherwise it returns "". Only NameNotFoundException is caught here,
     * so a null context or an exception from the bridger passes up to the create method's try,
     * which turns it into a null event.
     */
    public static String getAppVersion(Context context) {
        String result = "";
        String apiVersion = "";
        String coreVersion = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            apiVersion = bridger == null ? "" : bridger.getAppVersion();
            coreVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            TrackLog.logException(e);
        }

        if (!TextUtils.isEmpty(apiVersion)) result = coreVersion;
        return result;
    }

    /**
     * Returns the brand from ApiEndpoint when the bridger's own device brand is non-empty;
     * otherwise, or on any exception, it returns "".
     */
    public static String getDeviceBrand() {
        String result = "";
       try {
            String brand = ApiEndpoint.getBrand();
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            String apiValue = "";
            if (bridger != null)
                apiValue = bridger.getDeviceBrand();
            if
            (!TextUtils.isEmpty(apiValue))
                result = brand;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

    public static String getDeviceId() {
        String result = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            result = bridger == null ? "" : bridger.getDeviceId();
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return result;
    }

 

    /**
     * Returns ApiEndpoint.getBrand() directly, or "" if that call throws.
     */
    public static String getSystemInfo() {
        try {
            return ApiEndpoint.getBrand();
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return "";
    }

    /**
     * Returns the model from ApiEndpoint when the bridger's own device model is non-empty;
     * otherwise, or on any exception, it returns "".
     */
    public static String getDeviceModel() {
        String result = "";
        try {
            String model = ApiEndpoint.getModel();
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            String apiValue = "";
            if (bridger != null)
                apiValue = bridger.getDeviceModel();
            if (!TextUtils.isEmpty(apiValue))
                result = model;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

    // Prefers "<activity>-<element id>", otherwise the visual view path, remembering the paths for getViewSuffix
    public static String getElementPath(View view) {
        // Example: element id "btn_ok" in activity com.example.MainActivity gives
        // "com.example.MainActivity-btn_ok" and clears the stored paths.
        if (view == null) {
            return "";
        }
        try {
            String elementId = ElementUtils.getElementId(view);
            if (!TextUtils.isEmpty(elementId)) {
                setViewPaths("", "");
                return getActivityName(view) + "-" + elementId;
            }
            // Without an element id, the ViewNode from ViewNodeFinder is used instead. A null node
            // returns "" and leaves the previously stored paths untouched, so a later
            // getViewSuffix still reflects the earlier view.
            ViewNode node = ViewNodeFinder.getInstance().getViewNode(view);
            if (node == null) {
                return "";
            }
            setViewPaths(node.getViewPath(), node.getViewOriginalPath());
            return node.getViewPath();
        } catch (Exception e) {
            TrackLog.logException(e);
            return "";
        }
    }
 
 
    /**
     * Joins the current time, the user id and a random UUID with '-'. With no user id the middle
     * part is empty, which gives "<millis>--<uuid>".
     */
    public static String getEventId() {
        try {
            // A random part keeps apart two events built in the same millisecond for the same user.
            // Example: "1700000000000-42-<uuid>".
            return getCurrentTimestamp() + "-" + getUserId() + "-" + UUID.randomUUID();
        } catch (Exception e) {
            TrackLog.logException(e);
        }
        return "";
    }

  

    public static String getGlobalSequence() {
        String result;
        try {
            result = String.valueOf(sequenceCounter.getAndIncrement());
        } catch (Exception e) {
            TrackLog.logException(e);
            result = "";
        }
        return result;
    }

     

    /**
     * Applies the getLat fallback to the bridger's A/B test id.
     */
    public static String getAbTestId() {
        String result = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            String apiValue = "";
            if (bridger != null)
                apiValue = bridger.getAbTestId();
            if (!TextUtils.isEmpty(apiValue))
                result = apiValue;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

    /**
     * Applies the getLat fallback to the bridger's build version; every create method puts this
     * value in app_build_version.
     */
    public static String getAppBuildVersion() {
        String result = "";
        try {
            ChatPagerAdapter bridger = BridgeLocator.getBridger(ChatPagerAdapter.class);
            String apiValue = "";
            if (bridger != null)
                apiValue = bridger.getAppBuildVersion();
            if (!TextUtils.isEmpty(apiValue))
                result = apiValue;
        } catch (Exception exception) {
            TrackLog.logException(exception);
        }
        return result;
    }

}
