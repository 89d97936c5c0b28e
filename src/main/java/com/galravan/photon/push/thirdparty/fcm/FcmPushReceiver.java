/*
 * Receives Firebase Cloud Messaging callbacks and hands them to the bridge held statically by
 * FcmPushEngine. Each message is routed by the messageType entry of its data map. Type 1 becomes a
 * NotificationWrapper with the notification fields and a copy of the data map, and type 2 passes
 * only the data entry's string. Any other type, or a missing one, is only logged. Nothing is
 * forwarded while the bridge is still null.
 */
package com.galravan.photon.push.thirdparty.fcm;

import com.galravan.photon.push.thirdparty.NotificationWrapper;
import com.galravan.photon.push.thirdparty.PushLogger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

public class FcmPushReceiver extends FirebaseMessagingService {


    private static final String MSGTYPE_NOTIFICATION = "1";
    private static final String MSGTYPE_MSG = "2";
    private static final String MSYGTYPE = "messageType";
    private static final String DATA = "data";


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushLogger.i("fcm RemoteMessage.Data:" + remoteMessage.getData());

        if (FcmPushEngine.mIPushBridge == null) {
            PushLogger.i("fcm mIPushBridge == null");
            return;
        }
        //MessageType为1，是通知消息
        //MessageType为2，是透传消息
        String sign = remoteMessage.getData().get(MSYGTYPE);
        if (sign == null) {
            PushLogger.i("fcm RemoteMessage data == null");
            return;
        }
        if (sign.equals(MSGTYPE_NOTIFICATION)) {
            // A type-1 message may lack a notification payload; getNotification() returns null
            // for data-only messages, in which case only the data map is forwarded.
            RemoteMessage.Notification notification = remoteMessage.getNotification();

            NotificationWrapper nwWrapper = new NotificationWrapper();
            if (notification != null) {
                nwWrapper.title = notification.getTitle();
                nwWrapper.body = notification.getBody();
                nwWrapper.channelId = notification.getChannelId();
                nwWrapper.tag = notification.getTag();
                nwWrapper.icon = notification.getIcon();
                nwWrapper.clickAction = notification.getClickAction();
                nwWrapper.imageUrl = notification.getImageUrl();
                nwWrapper.link = notification.getLink();
                nwWrapper.sound = notification.getSound();
            }
            // A fresh HashMap receives every data entry, messageType included, so the wrapper does
            // not share the message's own map.
            nwWrapper.dataMap = new HashMap<>();
            for (String item : remoteMessage.getData().keySet()) {
                nwWrapper.dataMap.put(item, remoteMessage.getData().get(item));
            }

            FcmPushEngine.mIPushBridge.onReceiveAssistThirdNotification(105, nwWrapper);
        } else if (sign.equals(MSGTYPE_MSG)) {
            // Only the value under the data key is sent; for data {messageType: 2, data: hello}
            // the bridge gets hello, and if that key is absent it gets null.
            FcmPushEngine.mIPushBridge.onReceivePassThroughMessage(105, remoteMessage.getData().get(DATA));
        } else {
            PushLogger.i("fcm onMessageReceived: type unknow");
        }
    }

    /**
     * 新Token生成
     */
    @Override
    public void onNewToken(String token) {
        PushLogger.i("fcm token:" + token);
        // Without a bridge a refreshed token is only logged and is not kept for later.
        if (FcmPushEngine.mIPushBridge != null) {
            FcmPushEngine.mIPushBridge.onReceiveAssistThirdToken(105, token);
            FcmPushEngine.mIPushBridge.onGetTokenResult(true, null);
        }
    }

}
