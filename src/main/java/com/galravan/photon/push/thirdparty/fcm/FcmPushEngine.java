/*
 * Starts Firebase Cloud Messaging for the push layer: the constructor logs whether Google Play
 * services are available, stores the bridge in a static field, and asks Firebase for the current
 * token. The token result reaches the bridge later, on the Task callback. FcmPushReceiver reads
 * the same static bridge, so an engine must be built before incoming messages or token refreshes
 * are passed on.
 */
package com.galravan.photon.push.thirdparty.fcm;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;

import com.galravan.photon.push.thirdparty.IPushBridge;
import com.galravan.photon.push.thirdparty.IPushEngine;
import com.galravan.photon.push.thirdparty.PushLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FcmPushEngine implements IPushEngine {

    /**
     * Static so the messaging service, which the system creates on its own, can reach the bridge;
     * each new engine replaces it.
     */
    protected static IPushBridge mIPushBridge;

    public FcmPushEngine(IPushBridge iPushBridge){

        PushLogger.i("fcm support:" + onCheckGooglePlayServices(iPushBridge.getContext()));

        FcmPushEngine.mIPushBridge = iPushBridge;

        try {
            // The request is asynchronous; the catch below only sees exceptions thrown while
            // starting it, not failures reported through the task.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {

                @Override
                public void onComplete(@NonNull Task<String> task) {

                    if (!task.isSuccessful()) {
                        Exception e = task.getException();
                        mIPushBridge.onGetTokenResult(false, task.getException().toString());
                        return;
                    }

                    String token = task.getResult();
                    PushLogger.i("fcm callback token:" + token);
                    mIPushBridge.onReceiveAssistThirdToken(105, token);
                    mIPushBridge.onGetTokenResult(true, null);
                }
            });
        } catch (Exception ex) {
            PushLogger.printStack(ex);
        }
    }

    public static boolean onCheckGooglePlayServices(Context context) {
        // True only when the check returns 0, ConnectionResult.SUCCESS; any other result, such as
        // missing or outdated services, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }

    @Override
    public void clearNotify() {
        PushLogger.i("fcm clearNotify and do nothing");
    }

    @Override
    public void register() {
        PushLogger.i("fcm register and do nothing");
    }

    @Override
    public void unregister() {
        PushLogger.i("fcm unregister and do nothing");
    }

}
