/*
 * Turns screen on, screen off and user-present broadcasts into calls on a ScreenStateCallback.
 * setCallback stores the callback and registers the inner receiver on the given context, so it
 * must be called before any events arrive; unregisterReceiver ends delivery.
 */
package app.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galravan.mdlog.MDLog;

public class ScreenListener {

    public ScreenStateCallback callback;

    public Context context;

    public ScreenReceiver receiver;

    public static ScreenStateCallback getCallback(ScreenListener utils) {
        return utils.callback;
    }

    /**
     * 屏幕状态的接收者
     */
    public class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions other than the three filtered ones are ignored.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // getCallback has no null check, so the stored callback must be non-null when a
                // broadcast arrives.
                getCallback(ScreenListener.this).onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                getCallback(ScreenListener.this).onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                getCallback(ScreenListener.this).onUserPresent();
            }
        }
    }

    public ScreenListener(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }




    public void setCallback(ScreenStateCallback callback) {
        this.callback = callback;
        // Each call registers the same receiver with the context again.
        registerReceiver();
    }

    public final void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver() {
        // Failures, such as unregistering a receiver that is not registered, are logged and not
        // thrown.
        try {
            context.unregisterReceiver(receiver);
        } catch (Throwable e) {
            MDLog.printErrStackTrace("ScreenListenUtilsTag", e);
        }
    }

    public interface ScreenStateCallback {
        void onScreenOn();

        void onUserPresent();

        void onScreenOff();
    }


}
