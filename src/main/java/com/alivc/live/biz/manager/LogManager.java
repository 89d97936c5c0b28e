/*
 * Keeps one process-wide log configuration and pushes changes to at most one observer per live
 * mode. Each setter ignores invalid or unchanged values, updates the shared configuration, and
 * notifies every observer through the callback for the setting that changed. A newly registered
 * observer receives all three callbacks at once so it starts in sync. Every observer is handed the
 * same mutable configuration object. Neither the map nor the configuration is guarded by a lock.
 */
package com.alivc.live.biz.manager;

import android.text.TextUtils;

import com.alivc.live.annotations.AlivcLiveMode;
import com.alivc.live.pusher.AlivcLivePushLogLevel;

import java.util.HashMap;

import org.webrtc.utils.AlivcLog;

public class LogManager {

    public interface LogConfigObserver {
        void onLogLevelChanged(LogConfiguration configuration);

        void onConsoleEnabledChanged(LogConfiguration configuration);

        void onLogDirChanged(LogConfiguration configuration);
    }

    /**
     * The instance initializer sets the defaults. The empty path and -1 size are values
     * setLogDirPath can never store, because it rejects empty paths and non-positive sizes.
     */
    public static class LogConfiguration {
        public AlivcLivePushLogLevel logLevel;
        public boolean consoleEnabled;
        public String fileLogDirPath;
        public int maxPartFileSizeKb;

        {
            logLevel = AlivcLivePushLogLevel.AlivcLivePushLogLevelWarn;
            consoleEnabled = false;
            fileLogDirPath = "";
            maxPartFileSizeKb = -1;
        }

        @Override
        public String toString() {
            return "AlivcLiveLogConfiguration{" +
                    "logLevel=" + logLevel +
                    ", consoleEnabled=" + consoleEnabled +
                    ", fileLogDirPath='" + fileLogDirPath + '\'' +
                    ", maxPartFileSizeInKB=" + maxPartFileSizeKb +
                    '}';
        }
    }

    /**
     * Keyed by mode, so registering a second observer for the same mode replaces the first one.
     */
    private static final HashMap<AlivcLiveMode, LogConfigObserver> observers = new HashMap<>();

    private static final LogConfiguration configuration = new LogConfiguration();

    // A null observer unregisters the given mode; a new observer immediately receives the current configuration.
    public static void registerObserver(AlivcLiveMode liveMode, LogConfigObserver observer) {
        if (observer == null) {
            AlivcLog.i("AlivcLiveLogManager", "registerConfigurationUpdateObserver: [REM][" + liveMode + "]");
            observers.remove(liveMode);
            return;
        }
        AlivcLog.i("AlivcLiveLogManager", "registerConfigurationUpdateObserver: [ADD][" + liveMode + "][" + observer + "]");
        observers.put(liveMode, observer);

        observer.onLogLevelChanged(configuration);
        observer.onConsoleEnabledChanged(configuration);
        observer.onLogDirChanged(configuration);
    }

    public static void setLogLevel(AlivcLivePushLogLevel logLevel) {
        if (logLevel == null) {
            return;
        }
        // An unchanged level causes no log line and no notification, so observers hear only real
        // changes.
        if (configuration.logLevel == logLevel) {
            return;
        }
        AlivcLog.i("AlivcLiveLogManager", "setLogLevel: [" + logLevel + "]");
        configuration.logLevel = logLevel;
        for (LogConfigObserver observer : observers.values()) {
            observer.onLogLevelChanged(configuration);
        }
    }


    /**
     * Path and size are set together: both must be valid, and a change to either one triggers
     * onLogDirChanged. For example, the same path with 1024 and then 2048 KB notifies twice.
     */
    public static void setLogDirPath(String logDirPath, int maxPartFileSizeKb) {
        if (TextUtils.isEmpty(logDirPath)) {
            return;
        }
        if (maxPartFileSizeKb <= 0) {
            return;
        }
        if ((TextUtils.equals(logDirPath, configuration.fileLogDirPath)) && maxPartFileSizeKb == configuration.maxPartFileSizeKb) {
            return;
        }
        AlivcLog.i("AlivcLiveLogManager", "setLogDirPath: [" + logDirPath + "][" + maxPartFileSizeKb + "]");
        configuration.fileLogDirPath = logDirPath;
        configuration.maxPartFileSizeKb = maxPartFileSizeKb;
        for (LogConfigObserver observer : observers.values()) {
            observer.onLogDirChanged(configuration);
        }
    }


    public static void setConsoleEnabled(boolean enabled) {
        // Same early return as the other setters: repeating the current value notifies nobody.
        if (configuration.consoleEnabled == enabled) {
            return;
        }
        AlivcLog.i("AlivcLiveLogManager", "setConsoleEnabled: [" + enabled + "]");
        configuration.consoleEnabled = enabled;
        for (LogConfigObserver observer : observers.values()) {
            observer.onConsoleEnabledChanged(configuration);
        }
    }

}
