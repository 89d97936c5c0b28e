/*
 * Turns tracking calls into PointEvent objects and hands them to a background dispatcher, where
 * each is saved to the shared EventDatabase. The report methods check their key argument, build an
 * event through PointEventFactory, and all funnel into reportEvent; flushEvents asks the database
 * to flush. Uploads happen in a batch listener that posts the batched events to the report URL and
 * removes them locally only when the server confirms. Every method is synchronized on the class,
 * but the lock covers only event creation and queuing, since storage and upload run later on the
 * dispatcher.
 */
package app.tracking2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.track.util.ApiHosts;
import app.track.util.HttpRequester;
import app.track.util.ParamsUtil;
import app.track.util.TaskDispatcher;
import app.track.util.TrackLog;
import app.bridge2.PointEventFactory;
import tracker.storage.EventDatabase;

import com.talvetra.autotracker.android.sdk.bean.PointEvent;

import java.util.Map;

import org.json.JSONObject;

public class EventReporter {

    /**
     * Each call installs a new batch listener on the singleton database before saving, replacing
     * the previous one; each listener captures only the database, so they all behave alike.
     */
    public static synchronized void reportEvent(final Context context, final PointEvent event) {
        try {
            TaskDispatcher.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The null check runs on the dispatcher thread, so a null event is dropped
                    // silently without touching the database.
                    if (event == null) {
                        return;
                    }
                    final EventDatabase eventDatabase = EventDatabase.getInstance(context);
                    eventDatabase.setListener(new EventDatabase.BatchListener() {
                        @Override
                        public void onBatchReady(String events, int count) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // The batch arrives as one string and is sent as the single events
                                // parameter after ParamsUtil converts the object to a parameter
                                // map.
                                jsonObject.put("events", events);
                                Map<String, String> params = ParamsUtil.toParamMap(jsonObject);
                                String ret = new HttpRequester().post(ApiHosts.getReportUrl(), params);
                                // A reply that is not valid JSON throws here and is logged, so
                                // that batch is not trimmed.
                                JSONObject object = new JSONObject(ret);
                                // The batch is trimmed only when the data flag is true.
                                if (object.optBoolean("data")) {
                                    eventDatabase.trimEvents(count);
                                }
                            } catch (Exception e) {
                                TrackLog.logException(e);
                            }
                        }
                    });
                    // The listener is set first, so it is in place for any batch the database
                    // reports as a result of this save.
                    eventDatabase.saveEvent(event);
                }
            });
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    public static synchronized void reportViewEvent(View view, String page, String name, Enum type) {
        if (view == null) {
            return;
        }
        try {
            PointEvent event = PointEventFactory.createViewClickEvent(view, page, name, type);
            // The queued task receives the view's application context rather than the view's own
            // context.
            reportEvent(view.getContext().getApplicationContext(), event);
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    public static synchronized void reportPageEvent(Context context, String sPage, String eventName, Enum type, JSONObject reqParams, String sAlias, Map<String, String> sKwargs) {
        try {
            // Null or empty page names are dropped before any event is built.
            if (TextUtils.isEmpty(sPage)) {
                return;
            }
            PointEvent event = PointEventFactory.createCustomEvent(context, sPage, eventName, type, reqParams, sAlias, sKwargs);
            reportEvent(context, event);
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    public static synchronized void reportCustomEvent(Context context, String name, JSONObject params) {
        // Only a null name is rejected; an empty name still produces an event.
        if (name == null) {
            return;
        }
        try {
            PointEvent event = PointEventFactory.createMessageEvent(context, name, params);
            reportEvent(context, event);
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    public static synchronized void reportEventWithPage(Context context, String sCateType, String sPage, String eventType, JSONObject reqParams) {
        if (sCateType == null) {
            return;
        }
        try {
            PointEvent event = PointEventFactory.createTypedJsonEvent(context, sCateType, sPage, eventType, reqParams);
            reportEvent(context, event);
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    public static synchronized void reportEventWithType(Context context, String sCateType, String eventType, JSONObject reqParams) {
        if (sCateType == null) {
            return;
        }
        try {
            // Same as reportEventWithPage except the page is always the empty string.
            PointEvent event = PointEventFactory.createTypedJsonEvent(context, sCateType, "", eventType, reqParams);
            reportEvent(context, event);
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    public static synchronized void reportPageEventWithKwargs(Context context, String sCateType, String eventType, Enum type, String sAlias, Map<String, String> sKwargs) {
        try {
            if (TextUtils.isEmpty(sCateType)) {
                return;
            }
            PointEvent event = PointEventFactory.createCustomMapEvent(context, sCateType, eventType, type, sAlias, sKwargs);
            reportEvent(context, event);
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    public static synchronized void reportEventLog(Context context, String reqString, JSONObject args) {
        try {
            if (TextUtils.isEmpty(reqString)) {
                return;
            }
            PointEvent event = PointEventFactory.createPageJsonEvent(context, reqString, args);
            // The event is logged in full before queuing.
            TrackLog.log("REPORTHELPER", "event:");
            TrackLog.log("REPORTHELPER", event.toString());
            reportEvent(context, event);
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }

    public static synchronized void flushEvents(final Context context) {
        try {
            TaskDispatcher.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Like saving, the flush is queued on the dispatcher instead of running on the
                    // caller's thread.
                    EventDatabase.getInstance(context).flush(true);
                }
            });
        } catch (Exception e) {
            TrackLog.logException(e);
        }
    }
}
