/*
 * Builds the trace log upload and trace config endpoints from the traceUrl host setting when
 * initTracer runs, and shares them through one lazily created instance. Both getters return empty
 * strings until initTracer has run.
 */
package com.galravan.photon.im;

class PrimaryConfigUrls extends ImTraceReporter {
    private String mlogUrl = "";
    private String configUrl = "";

    private static PrimaryConfigUrls instance;

    public static PrimaryConfigUrls getInstance() {
        if (instance == null) {
            synchronized (PrimaryConfigUrls.class) {
                if (instance == null) {
                    instance = new PrimaryConfigUrls();
                }
            }
        }

        return instance;
    }

    public PrimaryConfigUrls() {
    }

    @Override
    public final void initTracer(String deviceId, String env, String appId) {
        super.initTracer(deviceId, env, appId);

        mlogUrl = "https://" + ImUrlConfig.getInstance().traceUrl + env + "/" + appId + "/mlog";
        configUrl = "https://" + ImUrlConfig.getInstance().traceUrl + env + "/" + appId + "/config";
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
