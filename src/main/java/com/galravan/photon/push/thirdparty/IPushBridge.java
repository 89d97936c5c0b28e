/*
 * PhotonPushManager implements this interface and hands itself to the FCM engine it creates.
 * getContext gives the engine the application context.
 */
package com.galravan.photon.push.thirdparty;

import android.content.Context;

/** What a push channel reports back; type names the channel (105 is FCM). */
public interface IPushBridge {
    Context getContext();

    void onGetTokenResult(boolean success, String message);

    void onReceiveAssistThirdToken(int type, String token);

    void onReceiveAssistThirdNotification(int type, NotificationWrapper notification);

    void onReceivePassThroughMessage(int type, String data);
}
