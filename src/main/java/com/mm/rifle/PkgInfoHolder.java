/*
 * Caches the app's own PackageInfo in a static field and derives version strings from it.
 */
package com.mm.rifle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * package manager info cache
 */

public class PkgInfoHolder {

    private static PackageInfo mPackageInfo;

    /**
     * Only a successful lookup is kept; if it fails the field stays null and the next call queries
     * the package manager again.
     */
    public static PackageInfo getPkgInfo(Context context) {
        if (mPackageInfo != null) {
            return mPackageInfo;
        }
        try {
            mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            CrashLog.printErrStackTrace(e);
        }

        return mPackageInfo;
    }

    /**
     * @param context
     * @return app version code
     */
    public static String versionCode(Context context) {
        PackageInfo pkgInfo = getPkgInfo(context);
        if (pkgInfo == null) {
            return "unknown";
        } else {
            // From API 28 the long version code is used, which also carries the major version
            // bits; older runtimes read the int field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return pkgInfo.getLongVersionCode() + "";
            } else {
                return pkgInfo.versionCode + "";
            }
        }

    }

    /**
     * @param context
     * @return app version name
     */
    public static String versionName(Context context) {
        PackageInfo pkgInfo = getPkgInfo(context);
        if (pkgInfo == null) {
            return "";
        } else {
            return pkgInfo.versionName;
        }
    }
}
