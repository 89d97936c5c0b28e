/*
 * Callback base that reduces each status bundle to onSuccess or onError, passing the raw code to
 * onError.
 */
package prewarm;

import android.os.Bundle;

import remote.HsdpCallback;

public abstract class SuccessOrErrorCallback extends HsdpCallback {
    public SuccessOrErrorCallback(CallbackParams params) {}

    /** Status 9272 reports success, 9281 is ignored, anything else is an error. */
    @Override
    public final void onStatus(Bundle bundle) {
        // A missing statusCode reads as 9270 and is therefore reported as onError(9270).
        int statusCode = bundle.getInt("statusCode", 9270);
        if (statusCode != 9272) {
            if (statusCode != 9281) {
                onError(statusCode);
            }
        } else {
            onSuccess();
        }
    }

    public abstract void onError(int i);

    public abstract void onSuccess();
}
