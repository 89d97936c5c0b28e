/*
 * Every method has a do-nothing default, so an app overrides only what it needs. The is*PushOpen
 * flags default to false and getServerType to 0.
 */
package com.galravan.photon.push;

import com.galravan.photon.push.msg.MoMessage;
import com.galravan.photon.push.notification.MoNotify;

/**
 * The app's side of the push client. The notification callbacks return true when the app has
 * handled the notification itself; on false the push client shows it, or opens it on a click.
 */
public abstract class PushMessageReceiver {

    public int getServerType() {
        return 0;
    }

    public boolean isHuaweiPushOpen() {
        return false;
    }

    public boolean isOppoPushOpen() {
        return false;
    }

    public boolean isMeizuPushOpen() {
        return false;
    }

    public boolean isMiPushOpen() {
        return false;
    }

    public boolean isVivoPushOpen() {
        return false;
    }

    public void onCommand(int type, int code, String message) {
    }

    /** reason is 0 with the token, otherwise the token could not be had and message says why. */
    public void onToken(int reason, String token, String message) {
    }

    public boolean onNotificationShow(MoNotify notify) {
        return false;
    }

    /**
     * DataProcessor.onPushClick asks this when a notification is tapped.
     */
    public boolean onNotificationMessageClicked(MoNotify notify) {
        return false;
    }

    /**
     * Receives the pass-through data exactly as sent, wrapped in a MoMessage.
     */
    public void onReceivePassThroughMessage(MoMessage message) {
    }
}
