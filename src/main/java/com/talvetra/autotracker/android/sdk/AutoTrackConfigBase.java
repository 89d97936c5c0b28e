/*
 * Plain holder of the auto tracker's settings. Every field is public and mutable and defaults to
 * zero, false or null, except autoTrackEnabled, which starts true.
 */
package com.talvetra.autotracker.android.sdk;

/**
 * The auto tracker's settings that AutoTrackOptions sets.
 */
public class AutoTrackConfigBase {
    public String serverUrl;
    public String remoteConfigUrl;
    public boolean autoTrackEnabled = true;
    public boolean detectAppEnterByActivity;
    public boolean supportJellyBeanSet;
    public boolean supportJellyBean;
    public boolean logEnabled;
    public boolean visualizedAutoTrackEnabled;
    public int autoTrackEventType;
    public int flushBulkSize;
    public int flushInterval;
    public long cacheSizeLimit;
    public MomoAutoTrackerAPI.TrackerGlobalKwargs trackerGlobalKwargs;
}
