/*
 * Classifies the device's current connection as wifi, a cellular generation or unknown, and checks
 * whether any network is connected. getNetwork computes the type once and then registers a
 * connectivity broadcast receiver. That receiver rewrites a shared cached value on every change,
 * so later calls only read that field. isNetworkAvailable walks the connectivity manager's
 * networks, and falls back to the older all-network-info query when the newer method is missing
 * from the runtime.
 */
package com.mm.rifle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.DeadSystemException;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取网络相关
 *
 */

public class NetworkUtil {

    public static final String NET_2G = "2g";//2g
    public static final String NET_3G = "3g";//3g
    public static final String NET_4G = "4g";//4g
    public static final String NET_5G = "5g";//5g
    public static final String NET_WIFI = "wifi";
    public static final String NET_UNKNOWN = "unknown";
    /**
     * Flipped to true by the first getNetwork call with a non-null context; getAndSet lets only
     * one caller register the receiver.
     */
    private static final AtomicBoolean isInit = new AtomicBoolean(false);
    /**
     * Last computed type, written first by the registering getNetwork call and afterwards by the
     * receiver; it stays unknown until then.
     */
    private static String sNetworkType = NET_UNKNOWN;

    public static String getNetwork(final Context context) {
        if (context == null) {
            return NET_UNKNOWN;
        }
        // The first value is computed before registering, so the caller that does the registration
        // gets a real answer rather than the default. Later callers read whatever the receiver
        // last stored.
        if (!isInit.getAndSet(true)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            sNetworkType = getNetworkInternal(context);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Recomputed on each connectivity change, using the context the system passes
                    // to the receiver.
                    sNetworkType = getNetworkInternal(context);
                }
            }, filter);
        }
        return sNetworkType;
    }

    private static String getNetworkInternal(Context context) {
        ConnectivityManager c = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        // A null manager or a throwing query both leave info null, which ends in unknown.
        try {
            info = c.getActiveNetworkInfo();
        } catch (Exception ignored) {
        }
        if (info != null) {
            // Wifi is decided by the connection type before the subtype is looked at.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NET_WIFI;
            }
            // Mobile subtypes map to a generation, e.g. NETWORK_TYPE_HSPAP gives 3g and
            // NETWORK_TYPE_LTE gives 4g. Any subtype not listed here falls through to unknown.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NET_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NET_3G;
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NET_4G;
            }
        }
        return NET_UNKNOWN;
    }

    /**
     * @param context applicationContext
     * @return true if network is available
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager c = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (c == null) {
            return false;
        }
        // Returns true on the first network whose state is CONNECTED; a null or empty list reaches
        // the final false.
        try {
            Network[] allNetworks = c.getAllNetworks();
            if (allNetworks != null) {
                for (Network network : allNetworks) {
                    try {
                        NetworkInfo networkInfo = c.getNetworkInfo(network);
                        if (networkInfo != null && NetworkInfo.State.CONNECTED.equals(networkInfo.getState())) {
                            return true;
                        }
                    } catch (Exception e) {
                        // A failure while reading one network only skips that network, so the
                        // remaining ones are still checked.
                        continue;
                    }
                }
            }
        } catch (NoSuchMethodError e2) {
            // getAllNetworks is absent on runtimes before API 21, which surfaces as
            // NoSuchMethodError, so the older query is used there instead.
            return isNetworkAvailableApiBelow21(c);
        } catch (Throwable throwable) {
            CrashLog.printErrStackTrace(throwable);
            // A dead system service is treated as having a network; every other error is logged
            // and reported as no network.
            if (DeadSystemException.class.equals(throwable.getClass())) {//如果系统异常则默认返回有网络
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    private static boolean isNetworkAvailableApiBelow21(ConnectivityManager c) {
        //noinspection deprecation
        NetworkInfo[] netInfos;
        try {
            //noinspection deprecation
            netInfos = c.getAllNetworkInfo();
            // Same rule as above: the first CONNECTED entry gives true, while a null array or a
            // throwing query gives false.
            if (netInfos == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        for (int index = 0; index < netInfos.length; index++) {
            if (netInfos[index].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
}
