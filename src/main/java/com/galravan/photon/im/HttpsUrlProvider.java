package com.galravan.photon.im;

final class HttpsUrlProvider extends HistoryMessageApi {
    private static HttpsUrlProvider instance;

    public HttpsUrlProvider() {
    }

    public static HttpsUrlProvider selectApi() {
        if (instance == null) {
            synchronized (BackupConfigUrls.class) {
                if (instance == null) {
                    instance = new HttpsUrlProvider();
                }
            }
        }
        return instance;
    }

    @Override
    public final String getUserHistoryUrl() {
        // The domain is read on every call, so a later ImUrlConfig.updateDomain changes the
        // returned URL without recreating this object.
        return "https://" + ImUrlConfig.getInstance().apiDomain + userHistoryPath;
    }

    @Override
    public final String getGroupHistoryUrl() {
        return "https://" + ImUrlConfig.getInstance().apiDomain + groupHistoryPath;
    }

}
