/*
 * Keeps one process-wide tracker. The bridge, the device source and the application are static and
 * set by the static setters, while init sets the context, options and debug mode on the instance.
 * Call setRequestBridge and init, then start: track drops every event until started is true and a
 * bridge is present. trackViewClick also drops clicks until options exist with auto tracking on.
 * Every getInstance variant returns the same instance and ignores its Context argument.
 */
package com.talvetra.autotracker.android.sdk;

import android.app.Application;
import android.content.Context;
import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.bridge2.RemoteRequester;
import app.log3.EventTracker;
import app.track.util.TrackLog;
import tracker.DeviceInfoSource;

/**
 * Entry point of the auto tracker: the application hands in the upload bridge, the device info and
 * the options, then starts it. Each tracked event is posted through the bridge to its save URL with
 * the device and user fields; the same bridge carries EventTracker records.
 */
public class MomoAutoTrackerAPI {

    public enum DebugMode {
        DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK
    }

    /** Extra fields added to every event. */
    public interface TrackerGlobalKwargs {
        Map<String, String> getGlobalKwargs();
    }

    /**
     * Created eagerly, so sharedInstance works before init, only with null options and a null
     * context.
     */
    private static final MomoAutoTrackerAPI INSTANCE = new MomoAutoTrackerAPI();
    private static RemoteRequester requester;
    private static DeviceInfoSource deviceInfoSource;
    private static Application application;

    private Context context;
    private AutoTrackOptions options;
    private DebugMode debugMode = DebugMode.DEBUG_OFF;
    private boolean started;

    public static void setRequestBridge(RemoteRequester bridge) {
        // The same bridge goes to EventTracker, so one bridge carries both kinds of upload.
        requester = bridge;
        EventTracker.setRequester(bridge);
    }

    public static void setDeviceInfoSource(DeviceInfoSource source) {
        deviceInfoSource = source;
    }

    public static void attachApplication(Application app) {
        application = app;
    }

    public static MomoAutoTrackerAPI init(Context context, AutoTrackOptions options, DebugMode debugMode) {
        // Keeps the application context, so the singleton never holds an activity.
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.options = options;
        INSTANCE.debugMode = debugMode;
        return INSTANCE;
    }

    public static MomoAutoTrackerAPI getInstance(Context context) {
        return INSTANCE;
    }

    public static MomoAutoTrackerAPI getInstance() {
        return INSTANCE;
    }

    public static MomoAutoTrackerAPI sharedInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        // Falls back to the attached Application while init has not run.
        return context != null ? context : application;
    }

    public DebugMode getDebugMode() {
        return debugMode;
    }

    public AutoTrackOptions getConfigOptions() {
        return options;
    }

    /** Posts one event; nothing is sent before start() or without a bridge. */
    public void track(String eventName, String eventType, JSONObject properties) {
        // The bridge is read once into a local, so a concurrent setRequestBridge cannot swap it
        // between the check and the post.
        RemoteRequester bridge = requester;
        if (!started || bridge == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("event", eventName);
        params.put("type", eventType);
        // A null properties object is sent as an empty JSON object.
        params.put("properties", properties != null ? properties.toString() : "{}");
        if (deviceInfoSource != null) {
            params.put("device_id", deviceInfoSource.deviceId());
            params.put("user_id", deviceInfoSource.getUserId());
            params.put("app_version", deviceInfoSource.appVersionName());
            params.put("os_version", deviceInfoSource.osVersion());
            params.put("device_model", deviceInfoSource.deviceModel());
        }
        if (options != null && options.trackerGlobalKwargs != null) {
            // Added last, so a global field overrides a field with the same key; for example, a
            // global "user_id" replaces the device source's value.
            params.putAll(options.trackerGlobalKwargs.getGlobalKwargs());
        }
        try {
            // Failures are only logged, so tracking never throws into the caller.
            bridge.postAsync(bridge.getAppSecret(), params, null);
        } catch (Exception e) {
            TrackLog.i(e);
        }
    }

    /** A click on a view, named by its id entry where it has one. */
    public void trackViewClick(View view) {
        if (view == null || options == null || !options.isAutoTrackEnabled()) return;
        String name = view.getClass().getSimpleName();
        try {
            // For example, a view whose id resource is named submit is reported as "submit", and a
            // view with no id keeps its simple class name, such as "Button".
            if (view.getId() != View.NO_ID) name = view.getResources().getResourceEntryName(view.getId());
        } catch (Exception ignored) {
            // Ids made in code have no entry name; the class name stands.
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("element_id", name);
            properties.put("element_type", view.getClass().getName());
        } catch (Exception e) {
            TrackLog.i(e);
        }
        track("$AppClick", "click", properties);
    }
}
