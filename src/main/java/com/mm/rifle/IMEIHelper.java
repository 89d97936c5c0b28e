/*
 * Produces a device identifier once per process and caches it. It tries DeviceIdProvider on a
 * helper thread with a 500 ms limit, then the ANDROID_ID setting, then a random UUID if that
 * lookup throws.
 */
package com.mm.rifle;

import android.content.Context;
import android.provider.Settings;

import deviceid.DeviceIdProvider;

import java.util.UUID;

class IMEIHelper {

    private static volatile String IMEI;

    public IMEIHelper() {}

    /**
     * Synchronized, so concurrent first calls run only one lookup; later calls return the cached
     * value.
     */
    public static synchronized String getIMEI(Context context) {
        if (IMEI != null) {
            CrashLog.i("IMEIHelper: IMEI from memory cache: %s", IMEI);
            return IMEI;
        }
        final String[] ret = new String[1];
        long time = System.currentTimeMillis();
        final Object syncLocker = "syncLocker";
        // The caller holds syncLocker before starting the worker, so the worker's notify can only
        // run once wait has released the lock; a fast worker cannot notify before anyone waits.
        synchronized (syncLocker) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ret[0] = DeviceIdProvider.getMmuid_withoutMacAddress(context);
                    synchronized (syncLocker) {
                        syncLocker.notify();
                    }
                }
            });
            thread.start();
            try {
                // Returns on notify or after 500 ms; on a timeout ret[0] is normally still null,
                // and the fallbacks below are used.
                syncLocker.wait(500);
            } catch (Throwable e) {
                CrashLog.printErrStackTrace(e);
            } finally {
                try {
                    // The interrupt only signals the worker; any result it writes later is not
                    // read.
                    thread.interrupt();
                } catch (Throwable e) {
                    CrashLog.printErrStackTrace(e);
                }
                CrashLog.i("IMEIHelper: IMEI cost time: %dms", System.currentTimeMillis() - time);
                String imei = ret[0];
                try {
                    if(imei != null) {
                        CrashLog.i("IMEIHelper: IMEI from lib: %s", imei);
                        IMEI = imei;
                    } else {
                        // Reached when the worker produced nothing in time; if this lookup also
                        // yields null, IMEI stays null and the next call repeats the whole lookup.
                        IMEI = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        CrashLog.i("IMEIHelper: IMEI from android_id: %s", IMEI);
                    }
                } catch (Throwable e) {
                    CrashLog.printErrStackTrace(e);
                    IMEI = UUID.randomUUID().toString();
                    CrashLog.i("IMEIHelper: IMEI from UUID: %s", IMEI);
                }
            }
        }
        return IMEI;
    }
}
