package com.talvetra.hdata.android;

import android.content.Context;

/**
 * Stand-in for the hdata device-fingerprint SDK (its native part, Coded, has no library here): it
 * answers as a device with no fingerprint would, with the caller's default id and nothing collected.
 */
public class MDevice {

    public interface DnsProvider {
        Object get();
    }

    public interface CollectCallback {
        void onResult(String event, int type);
    }

    public static void init(Context context, DnsProvider dnsProvider) {
    }

    public static String getmmuid(Context context, String defaultValue) {
        return defaultValue;
    }

    public static String getMMuidV3(Context context) {
        return "";
    }

    public static void collect(String developerId, String userId, String cookie, String type,
                               String userAgent, String appName, CollectCallback callback) {
    }
}
