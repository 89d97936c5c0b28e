/*
 * Builds statistics events and forwards crash reports. Event helpers create a CustomEvent named by
 * an EventNames constant or by the caller, and attach string or number attributes such as network
 * type, user id or location outcome. They then pass it to sendEvent, while reportEventByName maps
 * an event name and loosely typed values to the matching helper. Exceptions go to
 * Rifle.reportException, gated first by the user's exception switch in EventSwitch and then by
 * isReportEnabled. Attribute values that may be null or empty go through describeString so they
 * show up as readable markers.
 */
package app.stats;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.framework.statistics.event.CustomEvent;
import com.talvetra.moarch.account.AccountHolder;
import com.mm.rifle.Rifle;

import app.common3.AppInfo;
import app.context.AppContext;
import app.util2.NetworkUtils;
import channel.ChannelProvider;
import version.VersionUtils;

import java.util.Map;

/**
 * Crash统计
 */
public class EventReporter {
    /**
     * Null events return before the switch is consulted, so they never trigger the lazy storage
     * read in EventSwitch.
     */
    public static void sendEvent(CustomEvent event) {
        if (event == null) {
            return;
        }
        // only reads the event switch; the event itself is not delivered
        EventSwitch.isEventEnabled();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either name returns at once.
     */
    public static void reportEventNow(String name, Map<String, String> attrs, Map<String, Number> values) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // only reads the event switch; the event itself is not delivered
        EventSwitch.isEventEnabled();
    }

    /**
     * Delegates straight to sendEvent, so both behave the same.
     */
    public static void sendEventNow(CustomEvent event) {
        sendEvent(event);
    }

    /**
     * Passes null attributes on to reportEventNow, which applies the same empty-name check.
     */
    public static void reportNumericEvent(@NonNull String name, @Nullable Map<String, Number> values) {
        reportEventNow(name, null, values);
    }

    /**
     * Passes null numeric values on to reportEventNow, which applies the same empty-name check.
     */
    public static void reportStringEvent(@NonNull String name, @Nullable Map<String, String> attrs) {
        reportEventNow(name, attrs, null);
    }

    public static void reportEventWithUserId(String name) {
        CustomEvent event = new CustomEvent(name);
        // The lookup sits in a try block, so a null account or a failing getter drops only the
        // momoid attribute and the event is still sent; describeString turns a null id into
        // "null".
        try {
            String userId = AccountHolder.getAccount().getUserId();
            event.putCustomAttribute("momoid", describeString(userId));
        } catch (Exception e) {
        }
        sendEvent(event);
    }

    public static void reportErrorMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // The new Exception captures its stack trace here, so it starts inside this method rather
        // than at the point where the message arose.
        reportThrowable(new Exception(message));
    }

    public static void reportThrowable(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        // Two gates in order: the per-user exception switch, which is true whenever no account is
        // logged in, then isReportEnabled.
        if (!EventSwitch.isExceptionEnabled()) {
            return;
        }
        if (isReportEnabled()) {
            Rifle.reportException(throwable);
        }
    }

    public static void reportExceptionNow(Throwable throwable) {
        // Skips both the null check and the exception switch, so only isReportEnabled decides
        // whether the throwable reaches Rifle.
        if (isReportEnabled()) {
            Rifle.reportException(throwable);
        }
    }

    public static boolean isReportEnabled() {
        // True once AppContext is initialized, or in development or debug builds, so a release
        // build drops reports made before initialization.
        return AppContext.initialized || AppInfo.INSTANCE.isDevelopmentBuild() || AppInfo.INSTANCE.isDebugMode();
    }

    /**
     * Makes absent values visible in attributes: null gives "null", "" gives "empty", and "42"
     * comes back unchanged.
     */
    public static String describeString(String str) {
        if (str == null) {
            return "null";
        }
        if ("".equals(str)) {
            return "empty";
        }
        return str;
    }

    public static void reportBundleEvent(String name, Bundle about) {
        CustomEvent customEvent = new CustomEvent(name);
        // about must be non-null since keySet is read directly. Strings and numbers keep their
        // type, null values are skipped, and anything else is stored as its toString, so a Boolean
        // true becomes "true".
        for (String key : about.keySet()) {
            Object object = about.get(key);
            if (object instanceof String) {
                customEvent.putCustomAttribute(key, (String) object);
            } else if (object instanceof Number) {
                customEvent.putCustomAttribute(key, (Number) object);
            } else if (object != null) {
                customEvent.putCustomAttribute(key, object.toString());
            }
        }
        sendEvent(customEvent);
    }

    public static void reportQtError() {
        CustomEvent customEvent = new CustomEvent(EventNames.QT_ERROR);
        // Attaches a fixed Qt version label plus the distribution channel from ChannelProvider.
        customEvent.putCustomAttribute("qtversion", "Qt3.1.2_20160720");
        customEvent.putCustomAttribute("market", ChannelProvider.getChannel());
        sendEvent(customEvent);
    }

    public static void reportLocationResultType(int type, int resultType) {
        CustomEvent customEvent = new CustomEvent(EventNames.LOCATION_RESULT_TYPE);
        customEvent.putCustomAttribute("network", describeString(NetworkUtils.getNetworkType()));
        customEvent.putCustomAttribute("type", "" + type);
        // The result key embeds the type, so type 2 with resultType 5 yields type="2" and
        // result-2="5".
        customEvent.putCustomAttribute("result-" + type, "" + resultType);
        sendEvent(customEvent);
    }

    public static void reportEventWithType(String eventName, Object... params) {
        String type = null;
        // Only the first extra argument is used, converted with toString: reportEventWithType("E",
        // 3, "x") adds type="3", while no arguments or a null first one leave type unset.
        if (params != null && params.length > 0 && params[0] != null) {
            type = params[0].toString();
        }
        CustomEvent customEvent = new CustomEvent(eventName);
        if (type != null) {
            customEvent.putCustomAttribute("type", type);
        }
        sendEvent(customEvent);
    }

    public static void reportEventByName(String event, Object... values) {
        // Switching on a String throws NullPointerException for a null event, and names not listed
        // here, such as WAKE_BY_GETUI, do nothing.
        switch (event) {
            case EventNames.MESSAGE_SAVE_FAIL:
            case EventNames.MESSAGE_DECODE_FAIL:
            case EventNames.MESSAGE_DATA_FAIL:
            case EventNames.MESSAGE_PARSE_FAIL:
            case EventNames.REV_MSG_WHEN_GUEST:
            case EventNames.MESSAGE_RECONN_COUNT:
            case EventNames.MESSAGE_REOPEN_COUNT:
            case EventNames.MESSAGE_MEMREPEAT_FAIL:
            case EventNames.MESSAGE_DBREPEAT_FAIL:
                // These message failure events also carry the current user id.
                reportEventWithUserId(event);
                break;
            case EventNames.APP_OPENED:
            case EventNames.ALARM_WAKE:
            case EventNames.TASK_REMOVE:
            case EventNames.MULTPIC_PROCESS_FAILED:
            case EventNames.NEWINS_API_ERROR:
            case EventNames.AIDL_ERROR:
            case EventNames.PROCESS_UID_NOT_MATCH_ERROR:
            case EventNames.CONTENT_PROVIDER_ERROR:
            case EventNames.UID_NOT_MATCH_ERROR:
            case EventNames.KILL_REBOOT:
                // These events are sent with no attributes.
                sendEvent(new CustomEvent(event));
                break;
            case EventNames.QT_ERROR:
                reportQtError();
                break;
            case EventNames.COMMON:
                // values[0] must be a Bundle.
                reportBundleEvent(event, (Bundle) values[0]);
                break;
            case EventNames.LOCATION_RESULT:
                // The casts unbox the varargs directly, so values must hold Integer and Boolean
                // objects in this order; a wrong type throws ClassCastException and too few values
                // throw ArrayIndexOutOfBoundsException.
                reportLocationResult((int) values[0], (int) values[1], (boolean) values[2], (boolean) values[3]);
                break;
            case EventNames.LOCATION_RESULT_TYPE:
                reportLocationResultType((int) (values[0]), (int) (values[1]));
                break;
            case EventNames.REQUEST_LOCATION:
                reportLocationRequest((int) values[0], (boolean) values[1]);
                break;
            case EventNames.VERSION_STAT:
                reportVersionStat((String) values[0]);
                break;
            case EventNames.GOTO_ERROR:
                reportGotoError((String) values[0]);
                break;
        }
    }

    public static void reportVersionStat(String stamp) {
        String current = VersionUtils.getVersion(AppContext.getContext());
        // The event name itself carries the installed version: if getVersion returns "9.1" the
        // name is "VersionStat:9.1", and stamp is stored under momoid.
        String eventVersion = "VersionStat:" + current;
        CustomEvent customEvent = new CustomEvent(eventVersion);
        customEvent.putCustomAttribute("momoid", describeString(stamp));
        sendEvent(customEvent);
    }

    public static void reportLocationRequest(int timeOut, boolean needLocaService) {
        CustomEvent customEvent = new CustomEvent(EventNames.REQUEST_LOCATION);
        customEvent.putCustomAttribute("network", describeString(NetworkUtils.getNetworkType()));
        // The timeout goes under the type key, and open_gps holds needLocaService as "true" or
        // "false".
        customEvent.putCustomAttribute("type", "" + timeOut);
        customEvent.putCustomAttribute("open_gps", "" + needLocaService);
        sendEvent(customEvent);
    }

    public static void reportGotoError(String gotoStr) {
        CustomEvent customEvent = new CustomEvent(EventNames.GOTO_ERROR);
        // gotoStr is stored as given, without describeString, so a null string passes straight
        // into the event.
        customEvent.putCustomAttribute("goto", gotoStr);
        sendEvent(customEvent);
    }

    public static void reportLocationResult(int type, int result, boolean hasLatLon, boolean isTestLatLon) {
        CustomEvent customEvent = new CustomEvent(EventNames.LOCATION_RESULT);
        customEvent.putCustomAttribute("network", describeString(NetworkUtils.getNetworkType()));
        customEvent.putCustomAttribute("type", "" + type);
        customEvent.putCustomAttribute("result_code", "" + result);
        // Booleans are turned into text, so hasLatLon true is recorded as is_available_loc="true".
        customEvent.putCustomAttribute("is_available_loc", "" + hasLatLon);
        customEvent.putCustomAttribute("is_from_mock", "" + isTestLatLon);
        sendEvent(customEvent);
    }

    public static void reportVideoPageError(int code) {
        CustomEvent customEvent = new CustomEvent("Video_Page_Error");
        String userId = AccountHolder.getAccount().getUserId();
        // momoid is added only for a non-empty id, instead of recording "null" or "empty" as
        // describeString would.
        if (!TextUtils.isEmpty(userId)) {
            customEvent.putCustomAttribute("momoid", userId);
        }
        sendEvent(customEvent);
    }

    /**
     * Event name constants for failures in the new-message pipeline, covering providers, UI
     * sessions, database errors, handlers and observers.
     */
    public interface NewMsgEventNames {
        String PROVIDER_EMPTY = "NewMsg_Provider_Empty";
        /**
         * observer dispatch失败
         */
        String PROVIDER_DISPATCH_ERROR = "NewMsg_Provider_Dispatch_Error";
        String UI_SESSION_P_EMPTY = "NewMsg_UI_SessionP_Empty";
        String UI_SESSION_NULL = "NewMsg_UI_Session_NULL";
        String UI_CHAT_ACT_EMPTY = "NewMsg_UI_ChatAct_Empty";
        String DB_ERROR_FORBIDDEN = "NewMsg_DB_ERROR_Forbidden";
        String DB_ERROR_LOCK = "NewMsg_DB_ERROR_Lock";
        String DB_ERROR_OTHER = "NewMsg_DB_ERROR_Other";
        String NOTIFY_ERROR_PROCESS = "NewMsg_Notify_ERROR_Process";
        String HANDLER_NOT_START = "NewMsg_Handler_NotStart";
        /**
         * handler返回消息前发到主线程界面，接受失败
         */
        String HANDLER_SEND_TO_MAIN_FAILED = "NewMsg_Handler_SendToMainFailed";
        /**
         * handler返回消息前处理失败
         */
        String HANDLER_PROCESS_CONTENT_FAILED = "NewMsg_Handler_ProcessContentFailed";

        /**
         * 自定义观察者模式， observer debounce操作任务出错
         */
        String OBSERVER_DEBOUNCE_ERROR = "NewMsg_Observer_Debounce_Error";
        /**
         * 自定义观察者模式，observelistener oneByOne 处理出错
         */
        String OBSERVER_ONE_BY_ONE_ERROR = "NewMsg_Observer_OneByOne_Error";
        /**
         * 自定义观察者模式，后台观察者队列处理观察者出错
         */
        String OBSERVER_QUEUE_ERROR = "NewMsg_Observer_QUEUE_Error";
    }

    /**
     * Event name constants; reportEventByName switches on the ones it handles, and each string
     * value becomes the CustomEvent name.
     */
    public interface EventNames {
        String UID_NOT_MATCH_ERROR = "Event_Uid_NotMatch_Error";
        String PROCESS_UID_NOT_MATCH_ERROR = "Event_ProcessUid_NotMatch_Error";
        String CONTENT_PROVIDER_ERROR = "Event_ContentProvider_Error";
        String AIDL_ERROR = "Event_AIDL_Error";
        /**
         * 个推唤醒相关
         */
        String WAKE_BY_GETUI = "Event_WakeBy_Getui";
        String COMMON = "EVENT_COMMON";
        String PIP_FATAL_ERROR = "Event_pip_fatal_error";
        /**
         * 应用打开
         */
        String APP_OPENED = "Event_APP_OPENED";
        /**
         * AlarmManger 唤醒
         */
        String ALARM_WAKE = "Event_ALARM_WAKE";
        String TASK_REMOVE = "Event_TASK_REMOVE";
        String RELEASE_REBOOT = "Event_RELEASE_REBOOT";
        String KILL_REBOOT = "Event_KILL_REBOOT";
        /**
         * 多图选择发送失败
         */
        String MULTPIC_PROCESS_FAILED = "Event_MULTPIC_PROCESS_FAILED";

        String VERSION_STAT = "Event_VersionStat";


        /**
         * 请求位置信息
         */
        String REQUEST_LOCATION = "Event_Rqeuest_Location";
        /**
         * 获取位置信息
         */
        String LOCATION_RESULT = "Event_Location_Result";

        /**
         * 获取位置信息 精细化
         */
        String LOCATION_RESULT_TYPE = "Event_Location_Result_Type";

        /**
         * 获取到的QT是否有问题
         */
        String QT_ERROR = "QtError";
        /**
         * gvideo底层发来错误
         */
        String GVIDEO_KPERROR = "Event_Gvideo_kperror";
        /**
         * gvideo初始化开始
         */
        String GVIDEO_START = "Event_Gvideo_Start";
        /**
         * NEWINS 文件读取错误捕获
         */
        String NEWINS_FILE_ERROR = "Event_NewIns_File_Error";
        /**
         * 新视界网络接口错误捕获
         */
        String NEWINS_API_ERROR = "Event_NewIns_API_Error";

        /**
         * Goto异常错误捕获
         */
        String GOTO_ERROR = "Event_Goto_Error";

        /**
         * 消息存数据库失败
         */
        String MESSAGE_SAVE_FAIL = "Event_Message_Save_Fail";

        String MESSAGE_DECODE_FAIL = "Event_Message_Decode_Fail";

        String MESSAGE_DATA_FAIL = "Event_Message_Data_Fail";

        String MESSAGE_PARSE_FAIL = "Event_Message_Parse_Fail";

        String MESSAGE_LVS_SEND_FAILED = "Event_Message_Lvs_Send_Failed";

        String REV_MSG_WHEN_GUEST = "Event_Rev_Msg_When_Guest";

        String MESSAGE_RECONN_COUNT = "Event_Message_Reconn_Count";

        String MESSAGE_REOPEN_COUNT = "Event_Message_ReOpen_Count";

        String MESSAGE_MEMREPEAT_FAIL = "Event_Message_MemRepeat_Fail";

        String MESSAGE_DBREPEAT_FAIL = "Event_Message_DBRepeat_Fail";
    }
}
