/*
 * Holds the real-time and periodic statistics log endpoints built from the realtimeStatUrl and
 * periodicStatUrl hosts when initReporter runs, shared through one lazily created instance. Both
 * getters return empty strings until initReporter has run.
 */
package com.galravan.photon.im;

class PrimaryLogUrls extends ImConnectReporter {
    private String primaryLogUrl = "";
    private String backupLogUrl = "";

    private static PrimaryLogUrls instance;

    public static PrimaryLogUrls getInstance() {
        if (instance == null) {
            synchronized (PrimaryLogUrls.class) {
                if (instance == null) {
                    instance = new PrimaryLogUrls();
                }
            }
        }

        return instance;
    }

    public PrimaryLogUrls() {
    }

    @Override
    public final void initReporter(String deviceId, String env, String platform, String appId) {
        super.initReporter(deviceId, env, platform, appId);
        // The path uses platform, not appId; e.g. env "prod" and platform "android" give the host
        // value followed directly by prod/android/log.
        primaryLogUrl = "https://" + ImUrlConfig.getInstance().realtimeStatUrl + env + "/" + platform + "/log";
        backupLogUrl = "https://" + ImUrlConfig.getInstance().periodicStatUrl + env + "/" + platform + "/log";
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
