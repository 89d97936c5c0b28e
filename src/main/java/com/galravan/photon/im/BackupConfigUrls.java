/*
 * Builds the trace log upload and trace config endpoints from the hwTraceUrl host setting when
 * initTracer runs, and shares them through one lazily created instance. Both getters return empty
 * strings until initTracer has run.
 */
package com.galravan.photon.im;

class BackupConfigUrls extends ImTraceReporter {
    private String mlogUrl = "";
    private String configUrl = "";

    private static BackupConfigUrls instance;

    public static BackupConfigUrls getInstance() {
        if (instance == null) {
            synchronized (BackupConfigUrls.class) {
                if (instance == null) {
                    instance = new BackupConfigUrls();
                }
            }
        }

        return instance;
    }

    public BackupConfigUrls() {
    }

    @Override
    public final void initTracer(String deviceId, String env, String appId) {
        super.initTracer(deviceId, env, appId);

        mlogUrl = "https://" + ImUrlConfig.getInstance().hwTraceUrl + env + "/" + appId + "/mlog";
        configUrl = "https://" + ImUrlConfig.getInstance().hwTraceUrl + env + "/" + appId + "/config";
    }

    @Override
    public final String getStatusUrl() {
        return configUrl;
    }

    @Override
    public final String getUploadUrl() {
        return mlogUrl;
    }

}
