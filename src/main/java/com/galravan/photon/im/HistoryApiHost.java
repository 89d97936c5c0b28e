/*
 * Serves history API URLs built on the hwApiDomain host, and HistoryMessageApi picks this lazily
 * created instance when the session mode is 1.
 */
package com.galravan.photon.im;

final class HistoryApiHost extends HistoryMessageApi {
    private static HistoryApiHost instance;

    public HistoryApiHost() {
    }

    public static HistoryApiHost selectApi() {
        if (instance == null) {
            synchronized (BackupConfigUrls.class) {
                if (instance == null) {
                    instance = new HistoryApiHost();
                }
            }
        }

        return instance;
    }

    @Override
    public final String getUserHistoryUrl() {
        // Both paths come from the userHistoryPath and groupHistoryPath fields inherited from
        // HistoryMessageApi.
        return "https://" + ImUrlConfig.getInstance().hwApiDomain + userHistoryPath;
    }

    @Override
    public final String getGroupHistoryUrl() {
        return "https://" + ImUrlConfig.getInstance().hwApiDomain + groupHistoryPath;
    }
}
