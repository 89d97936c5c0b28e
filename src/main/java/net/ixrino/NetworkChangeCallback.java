/*
 * Platform network callback that turns connectivity events into checks by the shared
 * NetNoticeCenter and logs each event. onAvailable, onLost and onUnavailable always queue a check.
 * onCapabilitiesChanged queues one only while lastState is -1 and then sets it to 0, so a run of
 * capability updates produces a single check. onLosing, onLost and onUnavailable reset lastState
 * to -1.
 */
package net.ixrino;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.annotation.RequiresApi;

import app.log.Logger;

/**
 * 支持API21及以上的网络状态检测
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public static final String TAG = "CustomNetworkCallback";
    /**
     * -1 means the next capability change should queue a check; 0 means one already did since the
     * last reset. Example: two capability changes after startup queue one check, and after onLost
     * the next capability change queues another.
     */
    public int lastState = -1;

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // lastState is not touched here, so a capability change that follows can still queue its
        // own check if the state is -1.
        NetNoticeCenter.getInstance().triggerCheck();
        Logger.info(TAG, "onAvailable");
    }

    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        if (lastState == -1) {
            NetNoticeCenter.getInstance().triggerCheck();
            lastState = 0;
        }
        Logger.info(TAG, "onCapabilitiesChanged");
    }

    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        super.onLinkPropertiesChanged(network, linkProperties);
        Logger.info(TAG, "onLinkPropertiesChanged");
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        super.onLosing(network, maxMsToLive);
        Logger.info(TAG, "onLosing2");
        // Only resets the state; no check is queued on this event.
        lastState = -1;
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        NetNoticeCenter.getInstance().triggerCheck();
        Logger.info(TAG, "onLost1");
        lastState = -1;
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        NetNoticeCenter.getInstance().triggerCheck();
        Logger.info(TAG, "onUnavailable");
        lastState = -1;
    }
}
