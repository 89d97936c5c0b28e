/*
 * Watches connectivity broadcasts once init has registered a receiver. Each broadcast is debounced
 * by one second on the main thread, and then the active network is compared with the one last
 * recorded in currentNetwork or currentWifi. When the network is lost or changes identity, the
 * HttpDnsResolver is refreshed and every registered NetworkListener is called. getNetworkType and
 * isNetworkAvailable query ConnectivityManager directly, and before init they return 0 and false.
 */
package com.galravan.photon.im.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nx.HttpDnsResolver;

public final class NetworkMonitor {
    public static Context appContext;
    private static List<NetworkListener> listeners = Collections.synchronizedList(new ArrayList());
    public static NetworkInfo currentNetwork;
    public static WifiInfo currentWifi;
    /**
     * Starts as true, so the first broadcast reporting a disconnected state notifies the
     * listeners.
     */
    public static boolean connected = true;
    private static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (context != null) {
                if (intent != null) {
                    // Cancelling the pending tagged callback before posting a new one collapses a
                    // burst of broadcasts. Only the last broadcast within one second reaches
                    // handleNetworkChange.
                    MainThread2.removeCallbacksByTag("photonIMNetChanged");
                    MainThread2.postDelayedWithTag("photonIMNetChanged", new Runnable() {
                        @Override
                        public final void run() {
                            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo networkInfo = null;
                            try {
                                // If the lookup throws, networkInfo stays null and is handled as
                                // having no network.
                                networkInfo = connectivityManager.getActiveNetworkInfo();
                            } catch (Exception unused) {
                            }
                            handleNetworkChange(context, networkInfo);
                        }
                    });
                }
            }
        }

        public void handleNetworkChange(Context context, NetworkInfo networkInfo) {
            // A null network notifies on every call. A disconnected state notifies only on the
            // change from connected.
            if (networkInfo == null) {
                currentNetwork = null;
                currentWifi = null;
                notifyListeners();
            } else if (networkInfo.getDetailedState() != NetworkInfo.DetailedState.CONNECTED) {
                if (connected) {
                    currentNetwork = null;
                    currentWifi = null;
                    notifyListeners();
                }
                connected = false;
            } else {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiInfo connectionInfo = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
                    // Wi-Fi counts as a new network unless BSSID, SSID and network id all match
                    // the recorded values. The first Wi-Fi connection, when currentWifi is null,
                    // always notifies. Clearing currentNetwork makes a later return to mobile
                    // count as new as well.
                    if (connectionInfo == null || currentWifi == null || currentWifi.getBSSID() == null || !currentWifi.getBSSID().equals(connectionInfo.getBSSID()) || !currentWifi.getSSID().equals(connectionInfo.getSSID()) || currentWifi.getNetworkId() != connectionInfo.getNetworkId()) {
                        currentWifi = connectionInfo;
                        currentNetwork = null;
                        notifyListeners();
                    }
                } else if (currentNetwork == null || currentNetwork.getExtraInfo() == null || networkInfo.getExtraInfo() == null || !currentNetwork.getExtraInfo().equals(networkInfo.getExtraInfo()) || currentNetwork.getSubtype() != networkInfo.getSubtype() || currentNetwork.getType() != networkInfo.getType()) {
                    // When both extra infos are null and the subtype and type match, the new
                    // network is stored without notifying anyone.
                    if (currentNetwork == null || currentNetwork.getExtraInfo() != null || networkInfo.getExtraInfo() != null || currentNetwork.getSubtype() != networkInfo.getSubtype() || currentNetwork.getType() != networkInfo.getType()) {
                        currentNetwork = networkInfo;
                        currentWifi = null;
                        notifyListeners();
                    } else {
                        currentNetwork = networkInfo;
                        currentWifi = null;
                    }
                } else {
                    currentNetwork = networkInfo;
                    currentWifi = null;
                }
                connected = true;
            }
        }

        private void notifyListeners() {
            // The DNS resolver is refreshed before any listener runs.
            HttpDnsResolver.getResolver("").refresh();
            // Walks the list by index from the last-registered listener to the first. Each get
            // takes the synchronized list's lock separately, so the walk as a whole is not locked.
            for (int size = getListeners().size() - 1; size >= 0; size--) {
                ((NetworkListener) getListeners().get(size)).onNetworkChanged();
            }
        }
    };

    /**
     * Returns 0 for no context, no active network, an unknown subtype or an error. Other codes: 1
     * for GPRS, EDGE, CDMA, 1xRTT and iDEN; 2 for the UMTS, EVDO and HSPA family; 3 for LTE; 4 for
     * Wi-Fi; 5 for NR. For example, HSPA gives 2.
     */
    public static int getNetworkType() {
        int i = 1;
        if (appContext != null) {
            try {
                NetworkInfo activeNetworkInfo = ((ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (activeNetworkInfo == null) {
                    return 0;
                }
                if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 4;
                }
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 2;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 3;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return 5;
                    default:
                        return 0;
                }
                return i;
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static void init(Context context) {
        // Only the first call with a non-null context registers the receiver. Later calls are
        // ignored, so the receiver is registered once.
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            appContext.registerReceiver(receiver, intentFilter);
        }
    }

    public static void addListener(NetworkListener networkListener) {
        listeners.add(networkListener);
    }

    public static boolean isNetworkAvailable() {
        if (appContext == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is reported as available. A null active network is
        // reported as unavailable.
        if (connectivityManager == null) {
            return true;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Returns the live synchronized list itself, not a copy.
     */
    public static List getListeners() {
        return listeners;
    }

    public interface NetworkListener {
        void onNetworkChanged();
    }
}
