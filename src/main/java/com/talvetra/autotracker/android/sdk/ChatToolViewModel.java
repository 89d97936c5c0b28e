/*
 * Routes auto-tracked UI events to EventReporter. Clicks and page events go through
 * trackViewEvent, which asks BaseChatViewHolder for the event config list through a
 * ConfigFetchCallback. That callback ends in trackConfiguredEvent, which matches the view path or
 * page name against config element ids and decides the reported event name. trackEvent and
 * trackEventWithPage skip the config and route on a type string. The WebView helpers use
 * reflection to enable JavaScript and attach the report bridge once per view. All of this is
 * static: the retry budget and the page start-time map are shared process-wide, and the
 * synchronized methods serialize on the class.
 */
package com.talvetra.autotracker.android.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.talvetra.autotracker.android.sdk.bean.ConfigBean;
import com.talvetra.autotracker.android.sdk.internal.beans.EventTypeNameEnum;

import app.track.util.TrackLog;
import app.tracking2.EventReporter;
import app.tracking2.ReportJsInterface;
import app.bridge2.PointEventFactory;
import config.BaseChatViewHolder;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChatToolViewModel {

    public static final String LOG_TAG = "MomoAutoTrackerHelper";

    /**
     * Retry budget shared by every ConfigFetchCallback. It starts at 2, so all fetches together
     * get two reloads unless something assigns this public field.
     */
    public static int retryCount = 2;
    public static HashMap<Integer, Long> viewStartTimes = new HashMap<>();
    /**
     * Maps an item identifier to the time its PAGE_VIEW was handled. PAGE_DISAPPEAR removes the
     * entry to compute the duration, so each view start is paired with at most one disappear.
     */
    public static HashMap<Long, Long> itemStartTimes = new HashMap<>();

    public static int getRetryCount() {
        return retryCount;
    }

    /**
     * Post-decrement, so it returns the old value: with 2 it returns 2 and leaves 1.
     */
    public static int decrementRetryCount() {
        return retryCount--;
    }

    /**
     * Builds no report itself. It only packages the arguments into a ConfigFetchCallback, and the
     * report happens when BaseChatViewHolder passes the config list to that callback.
     */
    public static synchronized void trackViewEvent(final Context context, final View view, final String pageName, Enum eventTypeName, final long itemIdentifyHashCode) {
        if (context == null) {
            return;
        }
        try {
            BaseChatViewHolder.getInstance(context).loadConfig(new ConfigFetchCallback(context, view, pageName, eventTypeName, itemIdentifyHashCode));
        } catch (final Exception e) {
            TrackLog.i(e);
        }
    }

    public static synchronized void trackEventWithPage(final Context context, final String eventType, final String eventName, String pageName, JSONObject properties) {
        if (context == null) {
            return;
        }
        try {
            // The type string picks the reporter: "element" and "page" have fixed routes, and any
            // other value keeps pageName and the type.
            dispatchEventWithPage(context, eventType, eventName, pageName, properties);
        } catch (final Exception e) {
            try {
                TrackLog.i(e);
            } catch (Exception ex) {
                TrackLog.i(ex);
            }

        }
    }

    public static synchronized void trackEvent(final Context context, final String eventType, final String eventName, JSONObject properties) {
        if (context == null) {
            return;
        }
        try {
            dispatchEvent(context, eventType, eventName, properties);
        } catch (final Exception e) {
            try {
                TrackLog.i(e);
            } catch (Exception ex) {
                TrackLog.i(ex);
            }

        }
    }

    /**
     * getMethod finds only public methods, including inherited ones, and argsType must match the
     * parameter types exactly. A missing method or a failing invoke is logged and the call does
     * nothing.
     */
    public static void invokeWebViewMethod(View webView, String methodName, Object[] args, Class[] argsType) {
        if (webView == null) {
            TrackLog.c(LOG_TAG, "WebView has not initialized.");
            return;
        }

        try {
            Class<?> clazz = webView.getClass();
            Method method = clazz.getMethod(methodName, argsType);
            method.invoke(webView, args);
        } catch (Exception e) {
            TrackLog.i(e);
        }
    }

    public static void injectJavascriptBridge(View webView, Object jsBridge, String jsBridgeName) {
        try {
            Class<?> clazz = webView.getClass();
            // Enabling JavaScript is best effort. Any failure here is ignored so that
            // addJavascriptInterface below is still attempted.
            try {
                Method method = clazz.getMethod("getSettings");
                Object setting = method.invoke(webView);
                if (setting != null) {
                    method = setting.getClass().getMethod("setJavaScriptEnabled", boolean.class);
                    method.invoke(setting, true);
                }
            } catch (NoSuchMethodException e) {
            } catch (Exception e) {
            }
            Method method2 = clazz.getMethod("addJavascriptInterface", Object.class, String.class);
            method2.invoke(webView, jsBridge, jsBridgeName);
        } catch (Exception e) {
            TrackLog.i(e);
        }
    }

    public static boolean isEnabled() {
        return true;
    }

    /**
     * The bridge is attached before loadUrl because an Android WebView exposes an added JavaScript
     * interface only to pages loaded after it was added.
     */
    public static void loadWebViewUrl(View webview, String url) {
        prepareWebViewTracking(webview,url);
        invokeWebViewMethod(webview, "loadUrl", new Object[]{url},
                new Class[]{String.class});
    }

    public static void prepareWebViewTracking(View webview, String url) {
        if (webview == null) {
            TrackLog.c(LOG_TAG, "WebView has not initialized.");
            return;
        }
        injectBridgeIfEnabled(webview);
    }

    /**
     * 按配置上报事件
     *  @param context 上下文
     * @param pageName 页面
     * @param eventConfigs 事件配置
     * @param eventTypeName 事件类型
     * @param itemIdentifyHashCode 条目唯一标识
     */
    public static synchronized void trackConfiguredEvent(Context context, View view, String pageName, List<ConfigBean> eventConfigs, Enum eventTypeName, final long itemIdentifyHashCode, String sAlias, Map<String, String> sKwargs) {
        try {
            // A null or empty list becomes an empty list, so every loop below runs zero times. A
            // PAGE_VIEW then still reports, using pageName as the event name.
            if (null == eventConfigs || eventConfigs.isEmpty()) {
                eventConfigs = Collections.emptyList();
            }
            Boolean isMatchConfig = false;
            String allElementId = "";
            // 超全量标识
            for (int i = 0; i < eventConfigs.size(); i++) {
                // Finds the full-collection marker entry. If several entries match, the element id
                // of the last one wins.
                if (null != eventConfigs.get(i) && eventConfigs.get(i).getEventName().equals("h_admin_full_android")) {
                    isMatchConfig = true;
                    allElementId = eventConfigs.get(i).getElementId();
                }
            }
            Boolean isMatchedIndex = false;
            // Only MODULE_CLICK events that have a view reach the click matching.
            if (null != view && eventTypeName.equals(EventTypeNameEnum.MODULE_CLICK)) {
                String viewId = PointEventFactory.getViewPathForEvent(view);
                if (TextUtils.isEmpty(pageName)) {
                    // With no page name given, as from onViewClick, the page name is taken from
                    // the event name of the config entry whose element id equals the activity
                    // name. The last match wins.
                    String activityName = PointEventFactory.getActivityName(view);
                    // PC 后台页面的 id 存的是 activity 名字
                    for (int i = 0; i < eventConfigs.size(); i++) {
                        if (null != eventConfigs.get(i) && !TextUtils.isEmpty(eventConfigs.get(i).getElementId()) && eventConfigs.get(i).getElementId().equals(activityName)) {
                            pageName = eventConfigs.get(i).getEventName();
                        }
                    }
                }

                // Reports once for each config entry whose element id equals the view path, using
                // that entry's event name.
                if (!TextUtils.isEmpty(viewId)) {
                    for (int i = 0; i < eventConfigs.size(); i++) {
                        if (null != eventConfigs.get(i) && !TextUtils.isEmpty(eventConfigs.get(i).getElementId()) && eventConfigs.get(i).getElementId().equals(viewId)) {
                            isMatchedIndex = true;
                            EventReporter.reportViewEvent(view, pageName, eventConfigs.get(i).getEventName(), eventTypeName);
                        }
                    }
                }
                // 超全量匹配
                if (isMatchConfig && !TextUtils.isEmpty(allElementId) && !allElementId.equals("") && !isMatchedIndex) {
                    String userId = PointEventFactory.getUserId();
                    // Samples on the last character of the user id. For example, user id "10234"
                    // gives "4", and an element id "0,4,8" contains it, so the click is reported
                    // with the view path as its name. An empty user id makes substring throw, and
                    // the outer catch logs it.
                    if (allElementId.contains(userId.substring(userId.length() - 1, userId.length()))) {
                        EventReporter.reportViewEvent(view, pageName, viewId, eventTypeName);
                    }
                }
            }

            //页面事件
            if (!TextUtils.isEmpty(pageName) && eventTypeName.equals(EventTypeNameEnum.PAGE_VIEW)) {
                //开始显示RecyclerItem，按照唯一的Item标识存放开始显示时间戳
                itemStartTimes.put(itemIdentifyHashCode, System.currentTimeMillis());
                // Each matching entry reports once. When no entry matches, a single report uses
                // pageName for both page and event name.
                for (int i = 0; i < eventConfigs.size(); i++) {
                    if (null != eventConfigs.get(i) && !TextUtils.isEmpty(eventConfigs.get(i).getElementId()) && eventConfigs.get(i).getElementId().equals(pageName)) {
                        isMatchedIndex = true;
                        EventReporter.reportPageEventWithKwargs(context, pageName, eventConfigs.get(i).getEventName(), eventTypeName, sAlias, sKwargs);
                    }
                }
                if (!isMatchedIndex) {
                    EventReporter.reportPageEventWithKwargs(context, pageName, pageName, eventTypeName, sAlias, sKwargs);
                }
            }

            // App/RecyclerItem 生命周期事件 退出
            if (!TextUtils.isEmpty(pageName) && eventTypeName.equals(EventTypeNameEnum.PAGE_DISAPPEAR)) {

                //获取开始显示的时间戳,获取不到返回不发送事件。
                Long startTime = itemStartTimes.remove(itemIdentifyHashCode);
                // A disappear with no recorded start, such as a second disappear for the same
                // item, reports nothing.
                if (startTime == null) {
                    return;
                }
                // Duration in milliseconds: a start of 1000 and a current time of 3500 give 2500.
                Long viewVisibleTime = System.currentTimeMillis() - startTime;
                JSONObject properties = new JSONObject();
                properties.put("duration", viewVisibleTime);

                for (int i = 0; i < eventConfigs.size(); i++) {
                    if (null != eventConfigs.get(i) && !TextUtils.isEmpty(eventConfigs.get(i).getElementId()) && eventConfigs.get(i).getElementId().equals(pageName)) {
                        isMatchedIndex = true;
                        // A matched entry reports with the configured event name, unlike the
                        // unmatched path which passes pageName.
                        EventReporter.reportPageEvent(context, pageName, eventConfigs.get(i).getEventName(), eventTypeName, properties, sAlias, sKwargs);
                    }
                }
                if (!isMatchedIndex) {
                    EventReporter.reportPageEvent(context, pageName, pageName, eventTypeName, properties, sAlias, sKwargs);
                }
            }
        } catch (Exception e) {
            TrackLog.i(e);
        }
    }

    /**
     * 事件上报
     *
     * @param eventType 事件类型
     * @param eventName 事件名
     * @param pageName  页面名
     * @param eventAttr 事件属性
     */
    public static synchronized void dispatchEventWithPage(Context context, String eventType, String eventName, String pageName, JSONObject eventAttr) {
        try {
            // A null eventType matches neither literal and falls through to the last branch.
            if ("element".equals(eventType)) {
                EventReporter.reportCustomEvent(context, eventName, eventAttr);
            } else if ("page".equals(eventType)) {
                EventReporter.reportEventLog(context, eventName, eventAttr);
            } else {
                EventReporter.reportEventWithPage(context, eventName, pageName, eventType, eventAttr);
            }
        } catch (Exception e) {
            TrackLog.i(e);
        }
    }

    public static synchronized void dispatchEvent(Context context, String eventType, String eventName, JSONObject eventAttr) {
        try {
            if ("element".equals(eventType)) {
                EventReporter.reportCustomEvent(context, eventName, eventAttr);
            } else if ("page".equals(eventType)) {
                EventReporter.reportEventLog(context, eventName, eventAttr);
            } else {
                EventReporter.reportEventWithType(context, eventName, eventType, eventAttr);
            }
        } catch (Exception e) {
            TrackLog.i(e);
        }
    }

    public static void injectBridgeIfEnabled(View webview) {
        // A NoOpTracker instance means tracking is off, so no bridge is added.
        if (MomoAutoTrackerAPI.sharedInstance() instanceof NoOpTracker) {
            return;
        }
        // The gate is supportJellyBeanSet, which setSupportJellyBean sets to true whatever value
        // it is passed.
        if (isEnabled() && MomoAutoTrackerAPI.sharedInstance().getConfigOptions() != null
                && MomoAutoTrackerAPI.sharedInstance().getConfigOptions().supportJellyBeanSet) {
            injectBridge(webview);
        }
    }

    public static void injectBridge(View webview) {
        if (webview != null) {
            // The view tag marks the view as done, so the bridge is added only once per view even
            // if loadWebViewUrl runs again.
            Object bridgeObject = webview.getTag(R.id.sensors_analytics_tag_view_webview);
            if (bridgeObject == null) {
                bridgeObject = new Object();
                webview.setTag(R.id.sensors_analytics_tag_view_webview, bridgeObject);
                injectJavascriptBridge(webview, new ReportJsInterface(MomoAutoTrackerAPI.sharedInstance().getContext(), webview), "Momo_App_Report_Sdk_Bridge");
            }
        }
    }

    public static void onViewClick(View view) {
        if (view == null) {
            return;
        }

        try {
            // The application context is passed on so that the Activity is not held by the config
            // callback.
            Context context = view.getContext().getApplicationContext();
            // A null page name makes trackConfiguredEvent resolve the page from the activity. The
            // identifier -1 is never used by the click path.
            trackViewEvent(context, view, null, EventTypeNameEnum.MODULE_CLICK, -1);
        } catch (Exception ex) {
            TrackLog.i(ex);
        }
    }

    public static void onListItemClick(AdapterView<?> parent, View view,
                                       int position) {
        if (view == null) {
            return;
        }

        try {
            Context context = view.getContext().getApplicationContext();
            // Passes a null page name and the identifier -1, the same as onViewClick, but with the
            // LIST_VIEW type.
            trackViewEvent(context, view, null, EventTypeNameEnum.LIST_VIEW, -1);
        } catch (Exception ex) {
            TrackLog.i(ex);
        }
    }

    public static void onDialogButtonClick(DialogInterface dialog, int which) {

    }
}
