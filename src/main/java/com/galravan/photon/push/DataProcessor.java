/*
 * Asks the app's receiver, which the PhotonPushManager singleton holds, whether it takes the
 * click.
 */
package com.galravan.photon.push;

import com.galravan.photon.push.notification.MoNotify;

/** Hands a clicked notification to the app's receiver first. */
public class DataProcessor {
    /** True when the app's receiver has handled the click. */
    public static boolean onPushClick(MoNotify notify) {
        PushMessageReceiver receiver = PhotonPushManager.getInstance().getReceiver();
        // Returns false when init has set no receiver, so the click counts as not handled.
        return receiver != null && receiver.onNotificationMessageClicked(notify);
    }
}
