/*
 * Callback base that reads an integer statusCode from each status bundle and calls exactly one
 * abstract hook for it, or none for 9281.
 */
package prewarm;

import android.os.Bundle;

import remote.HsdpCallback;

public abstract class StatusDispatchCallback extends HsdpCallback {
    public StatusDispatchCallback(CallbackParams params) {}

    public abstract void onStarted();

    public abstract void onProgress();

    public abstract void onSuccess();

    public abstract void onNotAvailable();

    public abstract void onCanceled();

    public abstract void onInstalled();

    public abstract void onFailed();

    public abstract void onCompleted();

    /** Routes the bundle's status code to the matching handler; 9281 is ignored. */
    @Override
    public final void onStatus(Bundle bundle) {
        // A bundle without statusCode reads as 9270, which matches no case and so reaches
        // onUnexpectedStatus(9270).
        int statusCode = bundle.getInt("statusCode", 9270);
        if (statusCode != 9281) {
            // 9282 skips the switch and falls to onCompleted below; every other code returns from
            // inside the switch, so onCompleted runs only for 9282.
            if (statusCode != 9282) {
                // Example: statusCode 9273 calls onProgress only, while 9280 falls to default and
                // calls onUnexpectedStatus(9280).
                switch (statusCode) {
                    case 9271:
                        onStarted();
                        return;
                    case 9272:
                        onSuccess();
                        return;
                    case 9273:
                        onProgress();
                        return;
                    case 9274:
                        onNotAvailable();
                        return;
                    case 9275:
                        onCanceled();
                        return;
                    case 9276:
                        onInstalled();
                        return;
                    case 9277:
                        onFailed();
                        return;
                    default:
                        onUnexpectedStatus(statusCode);
                        return;
                }
            }
            onCompleted();
        }
    }
    /**
     * Gets the raw code for every value outside 9271 to 9277, 9281 and 9282.
     */
    public abstract void onUnexpectedStatus(int i);
}
