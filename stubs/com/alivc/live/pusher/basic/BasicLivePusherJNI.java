// Stands in for the Aliyun live SDK's (com.alivc.live, not served) native licence bridge. There is
// no licence service here, so every licence check refuses. The listener is typed Object because the
// listener type belongs to the caller's own LicenseManager.
package com.alivc.live.pusher.basic;

public final class BasicLivePusherJNI {
    private BasicLivePusherJNI() {
    }

    public static void setLiveLicenseListener(Object listener) {
    }

    public static void setNativeLicense(String key, String file) {
    }

    /** Always false: no licence can be verified here. */
    public static boolean verifyLicenseNative() {
        return false;
    }
}
