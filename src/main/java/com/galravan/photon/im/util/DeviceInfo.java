/*
 * Static readers of android.os.Build and of the app's package info, with no state of their own.
 * getOsVersion and getSystemVersion return the same value.
 */
package com.galravan.photon.im.util;

import android.content.pm.PackageInfo;
import android.os.Build;

/** The device and app facts the IM client puts in its user agent, auth packet and traces. */
public final class DeviceInfo {
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceInfo() {
        // Manufacturer and model joined by a single space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Same value as getSystemVersion, the Android release string.
     */
    public static String getOsVersion() {
        return getSystemVersion();
    }

    /** The app's version name; empty before AppContext is set up or when the package can't be read. */
    public static String getAppVersion() {
        // Any exception thrown while looking up the package is caught and turned into the empty
        // string, a missing package included. A null versionName also maps to empty.
        try {
            PackageInfo info = AppContext.getContext().getPackageManager().getPackageInfo(AppContext.getContext().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
