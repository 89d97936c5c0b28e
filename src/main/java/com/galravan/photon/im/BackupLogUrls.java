/*
 * Holds the real-time and periodic statistics log endpoints built from the hw stat hosts when
 * initReporter runs, shared through one lazily created instance. Both getters return empty strings
 * until initReporter has run.
 */
package com.galravan.photon.im;

class BackupLogUrls extends ImConnectReporter {
    private String primaryLogUrl = "";
    private String backupLogUrl = "";

    private static BackupLogUrls instance;

    public static BackupLogUrls getInstance() {
        if (instance == null) {
            synchronized (BackupLogUrls.class) {
                if (instance == null) {
                    instance = new BackupLogUrls();
                }
            }
        }

        return instance;
    }

    public BackupLogUrls() {
    }

    @Override
    public final void initReporter(String deviceId, String env, String platform, String appId) {
        super.initReporter(deviceId, env, platform, appId);
        // The path uses platform, not appId; e.g. env "prod" and platform "android" give the host
        // value followed directly by prod/android/log.
        primaryLogUrl = "https://" + ImUrlConfig.getInstance().hwRealtimeStatUrl + env + "/" + platform + "/log";
        backupLogUrl = "https://" + ImUrlConfig.getInstance().hwPeriodicStatUrl + env + "/" + platform + "/log";
    }

    @Override
    public final String getPeriodicUrl() {
        return backupLogUrl;
    }

    @Override
    public final String getRealTimeUrl() {
        return primaryLogUrl;
    }
}
