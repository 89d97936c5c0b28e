/*
 * Keeps one AnalyticsMessages per application context in a static map and provides a helper that
 * releases the streams and connection left from an HTTP exchange. getInstance turns any context
 * into its application context before the lookup, so calls from different activities of one app
 * share an instance.
 */
package app.tracking2;

import android.content.Context;

import app.track.util.TrackLog;

import com.talvetra.autotracker.android.sdk.MomoAutoTrackerAPI;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class AnalyticsMessages {

    public static final String TAG = "MAT.MATAnalyticsMessages";

    public static final int MESSAGE_TRACK = 3;
    public static final int MESSAGE_FLUSH = 4;
    public static final int MESSAGE_OPT_IN = 5;

    public static final Map<Context, AnalyticsMessages> sInstances = new HashMap<Context, AnalyticsMessages>();

    public final Context context;
    public MomoAutoTrackerAPI tracker;

    public static AnalyticsMessages getInstance(final Context messageContext, final MomoAutoTrackerAPI tracker) {
        // Locking on the map makes the check-then-put atomic, so concurrent callers cannot create
        // two instances for one context.
        synchronized (sInstances) {
            Context appContext = messageContext.getApplicationContext();
            AnalyticsMessages ret;
            if (!sInstances.containsKey(appContext)) {
                ret = new AnalyticsMessages(appContext, tracker);
                sInstances.put(appContext, ret);
            } else {
                // An existing instance is returned as is; the tracker passed on this call is not
                // applied to it.
                ret = sInstances.get(appContext);
            }
            return ret;
        }
    }

    public AnalyticsMessages(final Context context, MomoAutoTrackerAPI tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    /**
     * Each resource is released in its own try, so an exception from one close is logged and the
     * rest still run. Null arguments are skipped, and the buffered stream is closed first so its
     * pending bytes are flushed before the other streams close.
     */
    public final void closeStreams(BufferedOutputStream bout, OutputStream out, InputStream in, HttpURLConnection connection) {
        // Ensure that we close the streams.
        try {
            if (bout != null) {
                bout.close();
            }
        } catch (Exception e) {
            TrackLog.logError(TAG, e.getMessage());
        }
        try {
            if (out != null) {
                out.close();
            }
        } catch (Exception e) {
            TrackLog.logError(TAG, e.getMessage());
        }
        try {
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            TrackLog.logError(TAG, e.getMessage());
        }
        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            TrackLog.logError(TAG, e.getMessage());
        }
    }

}
