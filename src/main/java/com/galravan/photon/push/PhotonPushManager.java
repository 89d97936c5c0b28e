/*
 * A process-wide singleton set up in order: init stores the application context, app id and
 * receiver, then register creates the FCM engine and starts it. The engine reports back through
 * the IPushBridge methods, and each one forwards to the receiver when one is set. For a
 * notification, the receiver is asked first. Only when it returns false is a system notification
 * built, and tapping it starts BlankActivity with the MoNotify as the "key_push_data" extra.
 */
package com.galravan.photon.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.galravan.photon.push.msg.MoMessage;
import com.galravan.photon.push.notification.MoNotify;
import com.galravan.photon.push.thirdparty.IPushBridge;
import com.galravan.photon.push.thirdparty.IPushEngine;
import com.galravan.photon.push.thirdparty.NotificationWrapper;
import com.galravan.photon.push.thirdparty.PushLogger;
import com.galravan.photon.push.thirdparty.fcm.FcmPushEngine;

/**
 * The push client: registers with FCM, hands the token and pass-through messages to the app's
 * receiver, and shows the notifications that the receiver leaves to it; a click opens
 * BlankActivity, which carries it out.
 */
public class PhotonPushManager implements IPushBridge {
    /** Notifications go to the channel they name. */
    public static boolean CHANNEL_MODE;
    /**
     * Static, and overwritten by every init call.
     */
    public static String APP_ID;

    private static final PhotonPushManager INSTANCE = new PhotonPushManager();

    /**
     * Holds the application context, so the singleton does not keep an Activity alive. It is null
     * until init, and while it is null, register and notification display do nothing.
     */
    private Context context;
    private PushMessageReceiver receiver;
    private IPushEngine engine;
    /**
     * Grows by one per shown notification, so the first one gets 1. It serves as both the
     * PendingIntent request code and the notification id, so each notification gets its own intent
     * and none replaces another.
     */
    private int notifyId;

    public static PhotonPushManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, PushMessageReceiver receiver) {
        this.context = context.getApplicationContext();
        APP_ID = appId;
        this.receiver = receiver;
    }

    public PushMessageReceiver getReceiver() {
        return receiver;
    }

    public void register() {
        if (context == null) return;
        // The engine is created on the first register call and reused afterwards. A register
        // before init returns without creating it.
        if (engine == null) engine = new FcmPushEngine(this);
        engine.register();
    }

    public void unRegister() {
        // Does nothing when register was never called.
        if (engine != null) engine.unregister();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onGetTokenResult(boolean success, String message) {
        PushLogger.i("token result:" + success + " " + message);
        // Only a failure is passed on, as reason -1 with no token. On success, the token arrives
        // separately through onReceiveAssistThirdToken.
        if (!success && receiver != null) receiver.onToken(-1, null, message);
    }

    @Override
    public void onReceiveAssistThirdToken(int type, String token) {
        // The channel type is dropped; the receiver gets reason 0 and the token.
        if (receiver != null) receiver.onToken(0, token, null);
    }

    @Override
    public void onReceiveAssistThirdNotification(int type, NotificationWrapper notification) {
        if (context == null) return;
        MoNotify notify = MoNotify.fromWrapper(notification, context.getPackageName());
        // When the receiver shows the notification itself, nothing is posted here.
        if (receiver != null && receiver.onNotificationShow(notify)) return;
        Intent intent = new Intent(context, BlankActivity.class)
                .putExtra("key_push_data", notify)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT replaces the extras if a request code repeats. Android 12 and later
        // require a mutability flag such as FLAG_IMMUTABLE on a PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ++notifyId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Without CHANNEL_MODE, or when the notification names no channel, the builder gets the
        // empty channel id. The app's own icon serves as the small icon.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_MODE && notify.channelId != null ? notify.channelId : "")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(notify.title)
                .setContentText(notify.desc)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same notifyId value as the request code above.
        if (manager != null) manager.notify(notifyId, builder.build());
    }

    @Override
    public void onReceivePassThroughMessage(int type, String data) {
        // The raw string is wrapped in a MoMessage unchanged; the channel type is dropped.
        if (receiver != null) receiver.onReceivePassThroughMessage(new MoMessage(data));
    }
}
