/*
 * Keeps a process-wide flag saying whether the MAC address may be read, and sends a boot report
 * once that flag first turns true.
 */
package com.mm.rifle;

import android.content.Context;

class MacAddressHelper {
    public static final String DEFAULT_MAC_ADDRESS = "rifle_default_address";

    public static boolean canReadMacAddress = false;

    public static boolean hasReportCodeBoot = false;

    public static boolean canReadMacAddress() {
        return canReadMacAddress;
    }

    /**
     * Only a change of value gets past this check, and only a false-to-true change triggers the
     * boot report.
     */
    public static void setCanReadMacAddress(boolean canReadMacAddress) {
        if (canReadMacAddress == MacAddressHelper.canReadMacAddress) {
            return;
        }

        MacAddressHelper.canReadMacAddress = canReadMacAddress;

        if (canReadMacAddress) {
            tryReportCodeBoot();
        }
    }

    /**
     * Reports only when reading is allowed and no report has been made yet. The flag is set after
     * the call, so later calls skip the report.
     */
    public static void tryReportCodeBoot() {
        if (canReadMacAddress && !hasReportCodeBoot) {
            //获取mac地址成功后再上报启动
            CrashLog.i("reportCodeBoot");
            RifleApi.reportCodeBoot();
            hasReportCodeBoot = true;
        }
    }

    /**
     * Ignores context and always returns DEFAULT_MAC_ADDRESS.
     */
    public static String getIMEI(Context context) {
        CrashLog.i("read default imei");
        return DEFAULT_MAC_ADDRESS;
    }
}
