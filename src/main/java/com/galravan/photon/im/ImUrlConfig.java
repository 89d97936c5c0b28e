/*
 * Holds the API and access-point domains and the trace and statistics URLs derived from them, as
 * one process-wide instance. updateDomain recomputes every derived field from a DefaultDomain and
 * falls back to the built-in hosts for any value left null. The "hw" set has its own fallback
 * hosts, but when a DefaultDomain supplies a value it takes the same value as the normal set.
 */
package com.galravan.photon.im;

import java.util.LinkedList;

public final class ImUrlConfig {

    private static String tracePath = "/api/v1/trace/";
    private static String realtimeStatPath = "/api/v1/stat/realtime/";
    private static String periodicStatPath = "/api/v1/stat/periodic/";

    private static String apiHost = "im-api.example";
    private static String hwApiHost = "im-api-hw.example";
    private static String apHost = "im-ap.example";
    private static String hwApHost = "im-ap-hw.example";

    String traceUrl;
    String apiDomain;
    String realtimeStatUrl;
    String periodicStatUrl;
    String hwTraceUrl;
    String hwApiDomain;
    String hwRealtimeStatUrl;
    String hwPeriodicStatUrl;
    String apDomain;
    String hwApDomain;

    LinkedList<ApAddress> preBuildApList;

    public static final class InstanceHolder {
        public static ImUrlConfig instance = new ImUrlConfig();
    }

    public static ImUrlConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Runs with null, so the instance starts on the built-in hosts and with no prebuilt
     * access-point list.
     */
    private ImUrlConfig() {
        updateDomain(null);
    }

    public void updateDomain(DefaultDomain defaultDomain) {

        String apiDomain = null;
        String hwApiDomain = null;
        String apDomain = null;
        String hwApDomain = null;


        if (defaultDomain != null) {
            // 业务方传了默认的域名，使用传过来的域名
            apiDomain = defaultDomain.getDefaultAPIDomain();
            hwApiDomain = defaultDomain.getDefaultAPIDomain();

            apDomain = defaultDomain.getDefaultAPDomain();
            hwApDomain = defaultDomain.getDefaultAPDomain();

            // Replaced only when a DefaultDomain is passed, and it becomes null if that
            // DefaultDomain had no prebuilt addresses; a later call with null keeps the earlier
            // list.
            preBuildApList = defaultDomain.getPreBuildApList();
        }

        if (apiDomain == null) {
            apiDomain = ImUrlConfig.apiHost;
        }

        if (hwApiDomain == null) {
            hwApiDomain = ImUrlConfig.hwApiHost;
        }

        if (apDomain == null) {
            apDomain = ImUrlConfig.apHost;
        }

        if (hwApDomain == null) {
            hwApDomain = ImUrlConfig.hwApHost;
        }

        // normal
        this.traceUrl = String.format("%s%s", apiDomain, tracePath);
        this.apiDomain = String.format("%s", apiDomain);

        this.realtimeStatUrl = String.format("%s%s", apiDomain, realtimeStatPath);
        this.periodicStatUrl = String.format("%s%s", apiDomain, periodicStatPath);

        // hw
        this.hwTraceUrl = String.format("%s%s", hwApiDomain, tracePath);
        this.hwApiDomain = String.format("%s", hwApiDomain);

        this.hwRealtimeStatUrl = String.format("%s%s", hwApiDomain, realtimeStatPath);
        this.hwPeriodicStatUrl = String.format("%s%s", hwApiDomain, periodicStatPath);


        this.apDomain = apDomain;
        this.hwApDomain = hwApDomain;
    }

}
