/*
 * Declares the tracking contract layered on BaseTrackerApi: session and distinct-id queries, and
 * page, timed, custom, view and dialog event tracking with JSONObject payloads. It also covers
 * flushing and tuning of flush interval, cache size, session timeout and data collection. It holds
 * no state or logic; behavior lives in implementing classes.
 */
package app.tracking2;

import android.app.Dialog;
import android.view.View;

import app.trackcore.BaseTrackerApi;

import org.json.JSONObject;

public interface AnalyticsApi extends BaseTrackerApi {

    void setFlag(String str, boolean z);

    boolean isClassIgnored(Class<?> cls);

    int getSessionId();

    String getDistinctId();

    void setPageName(String pageName);

    void trackPageEvent(String pageName, String eventName, JSONObject reqParams);

    void trackTimed(String timedString, JSONObject args, long timedStartString);

    void trackWithTime(String pageName, JSONObject args, long timedStartString);

    void trackEvent(String eventName, JSONObject args);

    void trackCustom(String eventName, JSONObject args);

    void flush();

    void trackView(View view, String pageName);

    void setDataCollectEnabled(boolean enabled);

    boolean isDataCollectEnabled();

    boolean isDebugMode();

    /**
     * The parameter is an int count of milliseconds, while setSessionTimeout takes a long.
     */
    void setFlushInterval(int milliseconds);

    void setMaxCacheSize(int maxCacheSize);

    void setSessionTimeout(long millis);

    void trackDialog(Dialog dialog, String eventName);

    void setViewTag(Object view, String tag);

    boolean isInitialized();

    boolean isRunning();

    long getSessionStartTime();

}
